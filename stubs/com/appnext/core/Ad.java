// Stand-in for the Appnext SDK: a full-screen ad. A load answers a moment later on the main
// thread (to the callbacks set by then); a show of a loaded ad reports opened, plays it to the
// end, then reports closed, and of any other ad an error.
package com.appnext.core;

import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public abstract class Ad {
    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdOpened onAdOpened;
    private OnAdClosed onAdClosed;

    protected Ad(String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    /**
     * No ad is fetched in this stub: the outcome depends only on AppnextError.failWith as read
     * when loadAd is called, not on any served ad.
     */
    public void loadAd() {
        final String error = AppnextError.failWith;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = error == null;
                if (loaded) {
                    onAdLoaded.adLoaded(placementId);
                } else {
                    onAdError.adError(error);
                }
            }
        });
    }

    /** Called once a shown ad has played to the end. */
    protected void played() {
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    onAdError.adError("Ad Not Ready");
                    return;
                }
                loaded = false;
                onAdOpened.adOpened();
                played();
                onAdClosed.onAdClosed();
            }
        });
    }
}
