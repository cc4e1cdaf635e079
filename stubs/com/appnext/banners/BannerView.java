// Stand-in for the Appnext SDK: a placeholder banner; a load answers a moment later.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.appnext.core.AppnextError;

public class BannerView extends TextView {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setText("Appnext banner");
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The size is ignored in this stub, while the Appnext SDK sizes the banner from it.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        final boolean fail = AppnextError.failWith != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(new AppnextError());
                } else {
                    listener.onAdLoaded(placementId);
                }
            }
        });
    }
}
