package sollebex.nikunj.sketchmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancetypoTest {

    private static final int PHOTO = Color.RED, SKETCH = Color.GRAY;

    private static Uri write(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(PHOTO);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(format, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Starts the screen on the given photo and a grey sketch, and waits until it has loaded. */
    private Advancetypo start(Uri photo, boolean first) throws Exception {
        Main2Activity.selectedImageUri = photo;
        Main3Activity.bp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Main3Activity.bp.eraseColor(SKETCH);
        Advancetypo.first = first;
        Advancetypo activity = Robolectric.buildActivity(Advancetypo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        while (activity.findViewById(R.id.pro).getVisibility() != View.GONE) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.findViewById(R.id.scratch_view).getWidth() > 0);
        return activity;
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags a finger across the middle of the layer and taps done; returns the view's side. */
    private static int eraseMiddleAndDone(Advancetypo activity, boolean reset) {
        View scratch = activity.findViewById(R.id.scratch_view);
        int side = scratch.getWidth();
        touch(scratch, MotionEvent.ACTION_DOWN, side * 0.4f, side / 2f);
        touch(scratch, MotionEvent.ACTION_MOVE, side * 0.6f, side / 2f);
        touch(scratch, MotionEvent.ACTION_UP, side * 0.6f, side / 2f);
        if (reset) {
            activity.findViewById(R.id.refresh).performClick();
        }
        activity.findViewById(R.id.eraser).performClick();
        return side;
    }

    @Test
    public void erasedPartShowsPhotoColours() throws Exception {
        Advancetypo activity = start(write("photo.png", 30, 30, Bitmap.CompressFormat.PNG), false);
        int side = eraseMiddleAndDone(activity, false);

        assertEquals(side, Advancetypo.finals.getWidth());
        assertEquals(PHOTO, Advancetypo.finals.getPixel(side / 2, side / 2));
        assertEquals(SKETCH, Advancetypo.finals.getPixel(side / 2, side / 4));
        assertEquals(SKETCH, Advancetypo.finals.getPixel(5, 5));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        TextView label = (TextView) ((ViewGroup) activity.findViewById(R.id.eraser)).getChildAt(0);
        assertSame(new Nikss_textview(activity, null, 0).getTypeface(), label.getTypeface());
    }

    @Test
    public void wholeLayerErasedShowsPhoto() throws Exception {
        Advancetypo activity = start(write("photo.png", 30, 30, Bitmap.CompressFormat.PNG), false);
        View scratch = activity.findViewById(R.id.scratch_view);
        int side = scratch.getWidth();
        touch(scratch, MotionEvent.ACTION_DOWN, 0, 0);
        for (int y = 0; y <= side + 20; y += 20) {
            touch(scratch, MotionEvent.ACTION_MOVE, side, y);
            touch(scratch, MotionEvent.ACTION_MOVE, 0, y + 10);
        }
        activity.findViewById(R.id.eraser).performClick();

        assertEquals(side, Advancetypo.finals.getWidth());
        assertEquals(PHOTO, Advancetypo.finals.getPixel(5, 5));
        assertEquals(PHOTO, Advancetypo.finals.getPixel(side / 2, side / 2));
    }

    @Test
    public void missingPhotoClosesWithMessage() throws Exception {
        Advancetypo activity = start(Uri.fromFile(new File("/no/such/photo.png")), false);
        assertTrue(activity.isFinishing());
        assertEquals("Cannot open image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBringsLayerBack() throws Exception {
        Advancetypo activity = start(write("photo.png", 30, 30, Bitmap.CompressFormat.PNG), false);
        int side = eraseMiddleAndDone(activity, true);

        assertEquals(SKETCH, Advancetypo.finals.getPixel(side / 2, side / 2));
    }

    @Test
    public void tipDialogOnFirstUseOnly() throws Exception {
        Uri photo = write("photo.png", 30, 30, Bitmap.CompressFormat.PNG);
        start(photo, true);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertFalse(Advancetypo.first);
        tip.findViewById(R.id.cancle).performClick();
        assertFalse(tip.isShowing());

        start(photo, Advancetypo.first);
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cropBoundsAndExifRotation() throws Exception {
        Uri jpeg = write("photo.jpg", 30, 20, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Advancetypo activity = start(jpeg, false);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.eraser_mainimage)).getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(30, shown.getHeight());

        Bitmap b = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        assertNull(activity.CropBitmapTransparency(b));
        b.setPixel(3, 5, Color.BLUE);
        b.setPixel(10, 8, Color.BLUE);
        Bitmap cropped = activity.CropBitmapTransparency(b);
        assertEquals(8, cropped.getWidth());
        assertEquals(4, cropped.getHeight());
    }
}
