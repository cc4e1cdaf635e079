// Stand-in for the Appnext SDK: a rewarded video ad (see Ad); no video is played.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Ad {
    public RewardedVideo(Context context, String placementId) {
        super(placementId);
    }

    public void setMode(String mode) {
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
    }
}
