/*
 * Robolectric tests of StartActivity. Each test seeds the DBFlow ad table and the storage
 * permission through start() before the activity is built, then checks views, dialogs, toasts and
 * started intents. Timed steps advance the paused main looper instead of waiting.
 */
package sollebex.nikunj.nikads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.util.Isonline;
import sollebex.nikunj.sketchmaker.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final String host = Isonline.host;
    private final int port = Isonline.port;

    /** Keeps the app offline (nothing listens on the port), so the stored table stays as each test sets it. */
    @Before
    public void offline() throws IOException {
        // The socket closes when the try ends, leaving the port with no listener, so connects are
        // refused at once instead of waiting out the 1.5 s timeout.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Isonline.port = closed.getLocalPort();
        }
        Isonline.host = "127.0.0.1";
    }

    @After
    public void restore() {
        Isonline.host = host;
        Isonline.port = port;
    }

    /**
     * Rows are saved and the permission granted before the build, so StartActivity finds both in
     * onCreate. Without the grant the activity asks for the permission, which answer() then
     * replies to.
     */
    private StartActivity start(boolean granted, String... apps) {
        for (String pkg : apps) {
            AdsResponce app = new AdsResponce();
            app.setName("App " + pkg);
            app.setPackagename(pkg);
            app.save();
        }
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        }
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(StartActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void storedAppsShowGridAndCardAtOnce() {
        // With the permission already granted and two rows stored, the grid and card show at once
        // and no dialog has appeared.
        StartActivity a = start(true, "com.example.one", "com.example.two");
        assertTrue(shown(a, R.id.recyler) && shown(a, R.id.card_start));
        assertEquals(View.GONE, a.findViewById(R.id.lay_loading).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyler)).getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAppsCardShowsAfterSixSeconds() {
        // With no stored apps the loading view shows first; 6000 ms of looper time runs the
        // delayed step that swaps it for the card.
        StartActivity a = start(true);
        assertTrue(shown(a, R.id.lay_loading) && !shown(a, R.id.card_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertTrue(shown(a, R.id.card_start) && !shown(a, R.id.recyler));
        assertEquals(View.GONE, a.findViewById(R.id.lay_loading).getVisibility());
    }

    /** Answers the pending permission prompt as the system does; returns whether another prompt follows. */
    private static boolean answer(StartActivity a, int result) {
        // Takes the permission prompt the activity started and returns what the system's
        // permission screen would, naming the permission and its grant state in the platform's
        // extras.
        Intent prompt = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // idle runs the activity's permission callback; peek leaves any new prompt queued for the
        // next answer.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).peekNextStartedActivityForResult() != null;
    }

    @Test
    public void deniedAsksAgainWhileRationaleAllowedElseSnackbarOpensSettings() {
        StartActivity a = start(false);
        // While a rationale is allowed, a denial brings another prompt and a toast. Once it is
        // not, no prompt follows, and a snackbar action opens this app's details in Settings.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        assertTrue(answer(a, PackageManager.PERMISSION_DENIED));
        assertEquals("Enable Permission for Editing", ShadowToast.getTextOfLatestToast());

        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        assertFalse(answer(a, PackageManager.PERMISSION_DENIED));
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void grantedThroughPromptShowsPrivacyNoticeThenScreen() {
        StartActivity a = start(false, "com.example.one");
        // The grant must be in place before the answer, so that the activity's own permission
        // check agrees with the result it receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        answer(a, PackageManager.PERMISSION_GRANTED);
        // Only this prompt path shows the privacy notice.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(a, R.id.recyler) && shown(a, R.id.card_start));
    }

    @Test
    public void startCardOpensSplash() {
        StartActivity a = start(true);
        // The card appears only after the 6 s delay, so the click waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        a.findViewById(R.id.card_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogThatRatesOrExits() {
        StartActivity a = start(true);
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the click's posted handling before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void gridTapOpensStorePage() {
        StartActivity a = start(true, "com.example.one");
        // idle lets the RecyclerView lay out so that child 0 exists; the cast holds only if the
        // cell's root view is the name TextView.
        shadowOf(Looper.getMainLooper()).idle();
        TextView cell = (TextView) ((RecyclerView) a.findViewById(R.id.recyler)).getChildAt(0);
        assertEquals("App com.example.one", cell.getText().toString());
        cell.performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.one", store.getDataString());
    }
}
