/*
 * Points Isonline at a local listening socket so that the app finds itself online without the
 * internet. It then launches the launcher activity, lets about ten seconds of main-looper time
 * pass, and renders the decor view into a bitmap.
 */
package sollebex.nikunj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import sollebex.nikunj.nikads.view.util.Isonline;

/**
 * Starts the app under Robolectric, its host, as the system would: the MAIN/LAUNCHER activity through
 * its intent, with the manifest's permissions granted. Saves what the screen shows as a PNG under
 * target/. Not one of the tests: run it alone (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port. A listening socket with backlog 50 completes incoming connects
        // without calling accept(), so Isonline connects at once.
        try (ServerSocket network = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            Isonline.host = "127.0.0.1";
            Isonline.port = network.getLocalPort();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent's component names the launcher activity, which is loaded by
            // reflection so the test needs no compile-time reference to it.
            Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(start, launch).setup().get();
            // Forty rounds of 250 ms of looper time, 10 s in all, each followed by 50 ms of real
            // time so background threads can post their results.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            View screen = activity.getWindow().getDecorView();
            // The NATIVE graphics mode makes this draw produce real pixels; the size is whatever
            // the decor view has after the idle rounds.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // The path is relative to the working directory the test runs in.
            File png = new File("target", "start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(start.getName() + " started; screen saved to " + png.getAbsolutePath());
        }
    }
}
