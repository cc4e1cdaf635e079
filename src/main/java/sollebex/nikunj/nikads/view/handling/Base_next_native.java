/*
 * Loads an Appnext native ad into a caller's RelativeLayout, using a placement chosen by
 * Util.getRandom from BuildConfig.appnext. When Util.isAdBlock returns true, the layout is hidden
 * and nothing is requested. On load the layout is refilled with a TextView holding the ad title
 * and the optional NativeListner is told; on error the layout is hidden and the listener is told
 * of the failure.
 */
package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;

import sollebex.nikunj.nikads.BuildConfig;
import sollebex.nikunj.nikads.view.i.NativeListner;
import sollebex.nikunj.nikads.view.util.Util;

public class Base_next_native {

    /**
     * The overloads default showAd to false and the listener to null.
     */
    protected static void show(Context context, RelativeLayout nativeLayout) {
        show(context, nativeLayout, false);
    }

    protected static void show(Context context, RelativeLayout nativeLayout, boolean isLoadNow) {

        // The isLoadNow flag of this overload is passed on as showAd, so it decides whether the
        // layout is visible after loading.
        show(context, nativeLayout, isLoadNow, null);

    }

    protected static void show(Context context, final RelativeLayout nativeLayout, boolean showAd, NativeListner nativeListner) {
        // A blocked ad returns before any request, so a given listener is never called on this
        // path.
        if (Util.isAdBlock()) {
            nativeLayout.setVisibility(View.GONE);
            Log.e("ShowInterstial", "Ad is blocked");
            return;
        }
        NativeAd nativeAd = new NativeAd(context, Util.getRandom(BuildConfig.appnext));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad, AppnextAdCreativeType creativeType) {
                // The ad's title fills the layout, which is shown now only when showAd is set.
                TextView title = new TextView(context);
                title.setText(ad.getAdTitle());
                // Removing the old views first keeps a repeated call from stacking titles.
                nativeLayout.removeAllViews();
                nativeLayout.addView(title);
                nativeLayout.setVisibility(showAd ? View.VISIBLE : View.GONE);
                if (nativeListner != null) {
                    nativeListner.onAdLoaded();
                }
            }

            @Override
            public void onError(NativeAd ad, AppnextError appnextError) {
                nativeLayout.setVisibility(View.GONE);
                if (nativeListner != null) {
                    nativeListner.onAdFailed();
                }
            }
        });
        // Loading starts only after the listener is attached.
        nativeAd.loadAd(new NativeAdRequest());
    }
}
