/*
 * Robolectric tests of the ad wrappers, using a host Activity and a temporary hosts file. The
 * static switches AppnextError.failWith and AdRequest.noFill make later loads fail. The test
 * records every listener call in events so outcomes can be compared in order. Callbacks arrive as
 * posted main-looper work, so each step idles the looper before checking.
 */
package sollebex.nikunj.nikads.view.handling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.core.AppnextError;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.i.NativeListner;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.Util;

/** The test itself is the listener of every ad, recording what it hears in events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest implements InterstialListner, RewardListner, NativeListner {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    /**
     * onAdFailedClick and onAdFailed both record failed, so the list does not tell which interface
     * reported it.
     */
    private final List<String> events = new ArrayList<>();

    public void onAdInstallClick() { events.add("install"); }
    public void onAdFailedClick() { events.add("failed"); }
    public void onAdCloseClick() { events.add("closed"); }
    public void onAdClosed(boolean rewarded) { events.add("closed " + rewarded); }
    public void onAdFailed() { events.add("failed"); }
    public void onAdLoaded() { events.add("loaded"); }

    @Before
    public void setUp() throws Exception {
        // Only a commented admob line, so isAdBlock stays false until a test writes an uncommented
        // one.
        hosts("127.0.0.1 localhost\n# 0.0.0.0 admob.com\n");
        // The switches are static and outlive a test, so each test starts with loads succeeding.
        AppnextError.failWith = null;
        AdRequest.noFill = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Points Util at a hosts file holding the given text. */
    private void hosts(String text) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes());
        // hostsFile is package-private in another package, so it is set by reflection, with null
        // as the target because the field is static.
        Field field = Util.class.getDeclaredField("hostsFile");
        field.setAccessible(true);
        field.set(null, file.getPath());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RelativeLayout layout() {
        RelativeLayout layout = new RelativeLayout(activity);
        // Setting it as content attaches the layout to the window and replaces the previous
        // content.
        activity.setContentView(layout);
        return layout;
    }

    @Test
    public void appnextShowBeforeLoadShowsLoadingUntilOpenedOrFailed() {
        // Showing before any load completes opens the loading dialog, which closes once the ad
        // opens or, on the second run, fails.
        new Base_appNext(activity).show();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());

        AppnextError.failWith = "No Ads";
        new Base_appNext(activity).show();
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void appnextBannerFillsOrHidesLayout() {
        RelativeLayout layout = layout();
        // Success adds one child and shows the layout; a failed load on the same layout hides it.
        Base_appNext.banner_show(activity, layout);
        idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(1, layout.getChildCount());

        AppnextError.failWith = "No Ads";
        Base_appNext.banner_show(activity, layout);
        idle();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void rewardReportsCloseOrFailure() {
        // A successful reward ad reports a single closed true; a failed one closes its loading
        // dialog and reports failed.
        new Base_appnext_reward(activity).show(this);
        idle();
        assertEquals("[closed true]", events.toString());

        events.clear();
        AppnextError.failWith = "No Ads";
        new Base_appnext_reward(activity).show(this);
        Dialog loading = ShadowDialog.getLatestDialog();
        idle();
        assertFalse(loading.isShowing());
        assertTrue(events.contains("failed"));
        assertFalse(events.contains("closed true"));
    }

    @Test
    public void inmobiShowsInterstitialOnceLoaded() {
        Interstial_inmobi.show(activity);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void admobBannerFillsOrHidesOnErrorOrBlock() throws Exception {
        RelativeLayout layout = layout();
        // The blocked layout gets no child at all, because Banner checks the hosts file before
        // creating an AdView.
        Banner.Admob(activity, layout);
        idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(1, layout.getChildCount());

        AdRequest.noFill = true;
        Banner.Admob(activity, layout);
        idle();
        assertEquals(View.GONE, layout.getVisibility());

        AdRequest.noFill = false;
        RelativeLayout blocked = layout();
        hosts("0.0.0.0 googleads.g.doubleclick.net admob.com\n");
        Banner.Admob(activity, blocked);
        idle();
        assertEquals(View.GONE, blocked.getVisibility());
        assertEquals(0, blocked.getChildCount());
    }

    /** Not loaded yet, loaded, failed to load, blocked. */
    @Test
    public void admobInterstitialReportsCloseOrFailure() throws Exception {
        // Trace: a show before the load finishes gives failed. After idle the ad shows and closes,
        // giving closed. noFill makes the next load fail, so its show gives failed. A loaded ad
        // shown once admob is in the hosts file gives failed.
        Base_am_interstial_new ad = new Base_am_interstial_new(activity);
        ad.ShowInterstial(this);
        idle();
        ad.ShowInterstial(this);
        idle();
        // Must be set before construction, because the load starts in the constructor.
        AdRequest.noFill = true;
        ad = new Base_am_interstial_new(activity);
        idle();
        ad.ShowInterstial(this);
        AdRequest.noFill = false;
        ad = new Base_am_interstial_new(activity);
        idle();
        hosts("0.0.0.0 admob.com\n");
        ad.ShowInterstial(this);
        idle();
        assertEquals("[failed, closed, failed, failed]", events.toString());
    }

    /** Shown with its title; loaded but kept hidden without showAd; hidden on error. */
    @Test
    public void nativeFillsWithTitleOrHides() {
        RelativeLayout layout = layout();
        // Native.Admob passes no listener, so only the two later calls add events: loaded from the
        // hidden show and failed from the error.
        Native.Admob(activity, layout, true);
        idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertFalse(((TextView) layout.getChildAt(0)).getText().toString().isEmpty());

        // With false, the same layout keeps one loaded child but stays hidden.
        Base_next_native.show(activity, layout, false, this);
        idle();
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(1, layout.getChildCount());

        AppnextError.failWith = "No Ads";
        RelativeLayout failed = layout();
        Base_next_native.show(activity, failed, true, this);
        idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals("[loaded, failed]", events.toString());
    }
}
