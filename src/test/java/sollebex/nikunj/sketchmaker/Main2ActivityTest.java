package sollebex.nikunj.sketchmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private final Uri picked = Uri.parse("content://media/external/images/media/7");

    private Main2Activity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    /** Taps the gallery and returns the picked image as the system would; returns uCrop's request. */
    private IntentForResult pickFromGallery(Main2Activity activity) {
        activity.findViewById(R.id.gallary).performClick();
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(222, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void assertCropOf(Main2Activity activity, Uri source, IntentForResult crop) {
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(source, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage.png")),
                crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
    }

    @Test
    public void galleryPickStartsCropIntoCache() {
        Main2Activity activity = start(true);
        assertCropOf(activity, picked, pickFromGallery(activity));
        assertEquals(picked, Main2Activity.selectedImageUri);
    }

    @Test
    public void cameraWritesToNewMediaStoreEntryThenCrops() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        controller.get().findViewById(R.id.camera).performClick();
        // Turned while the camera is open.
        Main2Activity activity = controller.recreate().get();
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(111, capture.requestCode);

        ShadowContentResolver.InsertStatement insert =
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertTrue(insert.getContentValues().getAsString(MediaStore.Images.Media.TITLE).endsWith(".jpg"));
        Uri entry = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(entry.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertCropOf(activity, entry, shadowOf(activity).getNextStartedActivityForResult());

        activity.findViewById(R.id.camera).performClick();
        capture = shadowOf(activity).getNextStartedActivityForResult();
        entry = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(entry, shadowOf(activity.getContentResolver()).getDeletedUris().get(0));
    }

    @Test
    public void cropResultOpensMain3AfterInterstitial() {
        Main2Activity activity = start(true);
        IntentForResult crop = pickFromGallery(activity);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertEquals(cropped, Main2Activity.selectedImageUri);

        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null
                        && Main3Activity.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        assertNotNull(next);
    }

    @Test
    public void cropError() {
        Main2Activity activity = start(true);
        Intent error = new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("Bad crop"));
        IntentForResult crop = pickFromGallery(activity);
        shadowOf(activity).receiveResult(crop.intent, UCrop.RESULT_ERROR, error);
        assertEquals("Bad crop", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapWithoutPermissionShowsToast() {
        Main2Activity activity = start(false);
        activity.findViewById(R.id.camera).performClick();
        assertEquals("Please Allow Permission to Make Sketch Maker", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.gallary).performClick();
        assertEquals("Please Allow Permission to Make Sketch Maker", ShadowToast.getTextOfLatestToast());
        // Only the permission prompts were started: no camera, no gallery.
        for (IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, r.intent.getAction());
        }
    }
}
