package sollebex.nikunj.sketchmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main3ActivityTest {

    private Bitmap photo;
    private Main3Activity activity;

    @Before
    public void pickPhoto() throws Exception {
        Bitmap bm = Bitmap.createBitmap(12, 10, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 12; x++) {
                bm.setPixel(x, y, Color.rgb(x * 20, y * 25, (x * y * 7) % 256));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SampleCropImage.png");
        FileOutputStream out = new FileOutputStream(file);
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Main2Activity.selectedImageUri = Uri.fromFile(file);
        photo = BitmapFactory.decodeFile(file.getPath());
        activity = Robolectric.buildActivity(Main3Activity.class).setup().get();
    }

    private void assertShows(Bitmap expected) {
        ImageView image = (ImageView) activity.findViewById(R.id.sketch_image);
        assertSame(Main3Activity.bp, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTrue(Main3Activity.bp.sameAs(expected));
    }

    @Test
    public void showsPencilSketchOfPickedPhoto() {
        assertShows(SketchFilters.pencilSketch(photo));
    }

    @Test
    public void effectButtonsShowTheirEffect() {
        activity.findViewById(R.id.edges).performClick();
        assertShows(SketchFilters.edgeDetect(photo));
        activity.findViewById(R.id.dither).performClick();
        assertShows(SketchFilters.dither(photo));
        activity.findViewById(R.id.blend).performClick();
        Bitmap paper = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch_paper);
        assertShows(SketchFilters.blend(photo, paper, 0.7f));
        activity.findViewById(R.id.pencil).performClick();
        assertShows(SketchFilters.pencilSketch(photo));
    }

    @Test
    public void colourButtonShowsAdvancetypoResult() {
        activity.findViewById(R.id.colour).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Advancetypo.class.getName(), started.intent.getComponent().getClassName());

        Advancetypo.finals = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        Advancetypo.finals.eraseColor(Color.RED);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertShows(Advancetypo.finals);
    }
}
