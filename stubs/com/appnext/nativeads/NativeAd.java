// Stand-in for the Appnext SDK: a native ad, whose content is a placeholder title. A load
// answers a moment later on the main thread, to the listener set by then.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class NativeAd {
    private NativeAdListener listener;
    private String title;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        final boolean fail = AppnextError.failWith != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(NativeAd.this, new AppnextError());
                } else {
                    // A fixed title stands in for the one the Appnext SDK takes from the served
                    // ad.
                    title = "Sample app";
                    listener.onAdLoaded(NativeAd.this, AppnextAdCreativeType.STATIC);
                }
            }
        });
    }

    public String getAdTitle() {
        return title;
    }
}
