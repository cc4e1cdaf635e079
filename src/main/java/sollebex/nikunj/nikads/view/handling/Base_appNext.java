/*
 * Wraps one Appnext interstitial and provides a static banner helper. The constructor picks a
 * placement with Util.getRandom over BuildConfig.appnext, starts loading and tracks readiness in
 * loaded, which the load callback sets and errors clear. show() puts up a loading dialog when
 * loaded is false, installs callbacks that dismiss that dialog when the ad opens or fails, calls
 * showAd and clears loaded. banner_show loads a banner on its own and adds it to the given layout
 * only after it loads.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import sollebex.nikunj.nikads.BuildConfig;
import sollebex.nikunj.nikads.view.util.NikDailog;
import sollebex.nikunj.nikads.view.util.Util;

public class Base_appNext {

    /**
     * One interstitial per instance; each call to show() registers its callbacks again, replacing
     * the ones set before.
     */
    Interstitial interstitial_Ad;
    boolean loaded = false;
    Context context;

    public Base_appNext(Context context) {
        this.context = context;
        interstitial_Ad = new Interstitial(context, Util.getRandom(BuildConfig.appnext));
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String placementId) {
                Log.e("Loaded", "" + placementId);
                loaded = true;
            }
        });

        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Each known error string only logs its own message; every case, known or not,
                // then goes on to clear loaded.
                switch (error) {
                    case "No Ads":
                        Log.e("appnext", "no ads");
                        break;
                    case "Ad Not Ready":
                        Log.e("appnext", "not ready");
                        break;
                    case "Connection Error":
                        Log.e("appnext", "connection problem");
                        break;
                    case "Internal error":
                        Log.e("appnext", "internal");
                        break;
                    default:
                        Log.v("appnext", "other error");
                }
                loaded = false;

            }
        });
    }

    public void show() {

        // Show a loading dialog while the ad is not ready yet
        Dialog dialog = null;
        // The loading dialog is dismissed when the ad opens or fails.
        if (!loaded) {
            dialog = NikDailog.show(context);
        }
        // The close callback is empty, so closing the ad starts nothing further.
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });
        // dialog is assigned after its declaration, so it is not effectively final; this copy lets
        // the anonymous callbacks capture it.
        Dialog finalDialog = dialog;
        interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
            }
        });
        // Replaces the constructor's error callback. After the first show(), errors close the
        // loading dialog and no longer reset loaded.
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Log.e("adError", "adError: ");
                if (finalDialog != null && finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
            }
        });

        interstitial_Ad.showAd();
        // loaded is cleared right after showAd, so a later show() puts up the loading dialog
        // unless adLoaded fires again in between.
        loaded = false;

    }

    public static void banner_show(Context context, final RelativeLayout relativeLayout) {
        // Centers whatever the layout holds, which is the banner once it has loaded.
        relativeLayout.setGravity(Gravity.CENTER);

        final BannerView banner = new BannerView(context);
        // Each call builds a new BannerView with its own randomly chosen placement from the same
        // list.
        banner.setPlacementId(Util.getRandom(BuildConfig.appnext));
        banner.setBannerSize(BannerSize.BANNER);
        banner.loadAd(new BannerAdRequest());
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);

                // On a load error the whole container is hidden, so no empty space is left.
                relativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(String bannerId) {
                super.onAdLoaded(bannerId);

                // Clearing the layout first means a repeated call replaces the old banner instead
                // of stacking a second one.
                relativeLayout.removeAllViews();
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.addView(banner);
            }

            @Override
            public void adImpression() {
                // The impression and click overrides only pass the event to BannerListener.
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

    }

}
