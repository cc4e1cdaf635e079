// Stand-in for the Appnext SDK: a rewarded video ad (see Ad); no video is shown, and a shown
// ad reports its video ended.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Ad {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(placementId);
    }

    public void setMode(String mode) {
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected void played() {
        onVideoEnded.videoEnded();
    }
}
