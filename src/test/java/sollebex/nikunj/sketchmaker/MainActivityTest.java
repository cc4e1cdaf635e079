package sollebex.nikunj.sketchmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import su.levenetc.android.textsurface.TextSurface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int count(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : px) if (p == color) n++;
        return n;
    }

    @Test
    public void splashPlaysIntroThenStartsMain2Activity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View surface = activity.findViewById(R.id.surface);
        idle(900);
        assertEquals(0, count(surface, Color.WHITE));
        idle(3800);
        assertTrue(count(surface, Color.WHITE) > 100);
        assertTrue(count(surface, Color.YELLOW) > 100);
        idle(3100);
        assertEquals(0, count(surface, Color.WHITE) + count(surface, Color.YELLOW));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedSplashStartsMain2ActivityOnce() {
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        idle(7800);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(Main2Activity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void cookieThumperSample1ShowsTitle() {
        TextSurface surface = new TextSurface(RuntimeEnvironment.getApplication());
        surface.layout(0, 0, 400, 200);
        int grey = Color.parseColor("#d1d1d1");
        CookieThumperSample1.play(surface, surface.getContext().getAssets());
        idle(400);
        int half = count(surface, grey);
        idle(1400);
        int full = count(surface, grey);
        assertTrue(half > 20 && full > half * 3 / 2);
    }
}
