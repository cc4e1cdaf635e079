/*
 * Loading starts in the constructor and finishes later, so ShowInterstial shows an ad only on an
 * instance created some time before the call. Otherwise it reports failure through the listener
 * right away.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollebex.nikunj.nikads.BuildConfig;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * Holds one AdMob interstitial per instance, loaded when created.
 */
public class Base_am_interstial_new {

    InterstitialAd interstitialAd;

    public Base_am_interstial_new(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(BuildConfig.admob_interstitial);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With no ad to show (blocked, not loaded yet, failed) reports the failure at once.
     */
    public void ShowInterstial(final InterstialListner interstialListner) {
        // The block check comes before isLoaded, so even a loaded ad is refused once the hosts
        // file names admob.
        if (Util.isAdBlock() || !interstitialAd.isLoaded()) {
            interstialListner.onAdFailedClick();
            return;
        }
        // The listener is attached only here, so a failed load reaches no listener and shows up
        // only as a later onAdFailedClick.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstialListner.onAdCloseClick();
            }

            @Override
            public void onAdLeftApplication() {
                interstialListner.onAdInstallClick();
            }
        });
        interstitialAd.show();
    }
}
