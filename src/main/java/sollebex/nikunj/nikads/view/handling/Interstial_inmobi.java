/*
 * Loads an InMobi interstitial and shows it once loading succeeds, all through the static show().
 * Each call builds a new InMobiInterstitial with a listener, stores it in the static
 * mInterstitialAd in place of the previous reference, and starts loading; the listener's success
 * callback then displays the ad. A failed load is only logged, and every other event goes straight
 * to the base listener.
 */
package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class Interstial_inmobi
{
/**
 * Holds only the most recently created interstitial; in this class nothing reads it apart from the
 * load call in show().
 */
private  static InMobiInterstitial mInterstitialAd;

    /**
     * The constructor does nothing; all behavior is in the static show().
     */
    public Interstial_inmobi()
    {

    }

    /**
     * Returns right after starting the load; the ad appears later from onAdLoadSucceeded, so the
     * caller cannot tell whether it will be shown.
     */
    public static void  show(Context context)
    {

        // InMobi placement id
        mInterstitialAd = new InMobiInterstitial(context, Long.parseLong("0000000000000"), new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                super.onAdLoadSucceeded(inMobiInterstitial);

                // Shows the interstitial that loaded, even if show() has since made a newer one.
                inMobiInterstitial.show();
                Log.e("sucessssssssssssssss","sucessssssssssssssss");
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                Log.e("errorrrrrrrrrrrrr","errorrrrrrrrrrrrr");
            }

            // The remaining overrides only call super, so these events behave as they do in
            // InterstitialAdEventListener itself.
            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                super.onAdReceived(inMobiInterstitial);
            }

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onAdClicked(inMobiInterstitial, map);
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                super.onAdWillDisplay(inMobiInterstitial);
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayed(inMobiInterstitial);
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayFailed(inMobiInterstitial);
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDismissed(inMobiInterstitial);
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                super.onUserLeftApplication(inMobiInterstitial);
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onRewardsUnlocked(inMobiInterstitial, map);
            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
            }
        });
        // Starts loading the instance just stored; its success callback is what displays it.
        mInterstitialAd.load();
    }
}
