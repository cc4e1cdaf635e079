/*
 * Wraps one Appnext rewarded video and reports its outcome to a RewardListner. The constructor
 * sets the callbacks that record readiness in loaded and completion in ended, then starts loading.
 * show() displays a loading dialog when the video has not loaded, clears ended, replaces the
 * close, open and error callbacks, and calls showAd. On close the listener learns whether the
 * video ended; on error it gets onAdFailed.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Dialog;
import android.content.Context;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

import sollebex.nikunj.nikads.BuildConfig;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.NikDailog;
import sollebex.nikunj.nikads.view.util.Util;

public class Base_appnext_reward {
    private RewardedVideo rewardedNormal;
    boolean loaded = false;
    boolean ended = false;
    Context context;

    public Base_appnext_reward(Context context) {
        this.context = context;
        rewardedNormal = new RewardedVideo(context, Util.getRandom(BuildConfig.appnext));
        rewardedNormal.setMode("15");
        // Errors before the first show() are ignored and leave loaded as it was; show() replaces
        // this callback.
        rewardedNormal.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {

            }
        });
        rewardedNormal.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                loaded = true;
            }
        });
        rewardedNormal.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                ended = true;
            }
        });
        // Loading starts only after the loaded and ended callbacks are in place.
        rewardedNormal.loadAd();

    }

    public void show(final RewardListner rewardListner) {

        // Show a loading dialog while the ad is not ready yet
        Dialog dialog = null;
        if (!loaded) {
            dialog = NikDailog.show(context);
        }

        // Reports whether videoEnded fired since this show().
        ended = false;
        rewardedNormal.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // The listener receives ended as it stands and decides on the reward itself.
                rewardListner.onAdClosed(ended);

            }
        });
        Dialog finalDialog = dialog;
        rewardedNormal.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened()
            {
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }

            }
        });
        rewardedNormal.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {

                if (finalDialog != null && finalDialog.isShowing())
                {
                    finalDialog.dismiss();
                }
                // The failure reaches the listener after the loading dialog, if one was shown, is
                // dismissed.
                rewardListner.onAdFailed();
            }
        });

        rewardedNormal.showAd();

        // A later show() puts up the loading dialog unless adLoaded fires again before it.
        loaded = false;

    }
}
