/*
 * Puts an AdMob banner into a RelativeLayout the caller supplies. The layout is centred and a new
 * AdView starts loading, and only the listener decides whether the layout shows the ad or is
 * hidden.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import sollebex.nikunj.nikads.BuildConfig;
import sollebex.nikunj.nikads.view.util.Util;

public class Banner {

    /**
     * As Base_appNext.banner_show, with AdMob; the layout is also hidden when ads are blocked.
     */
    public static void Admob(Activity activity, final RelativeLayout relativeLayout) {
        // The hosts check runs first, so a blocked device never creates an AdView or sends a
        // request.
        if (Util.isAdBlock()) {
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        relativeLayout.setGravity(Gravity.CENTER);

        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BuildConfig.admob_banner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing the layout first keeps a single ad in it when the same layout is filled
                // again.
                relativeLayout.removeAllViews();
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure, any earlier children stay in the layout but are hidden.
                relativeLayout.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
