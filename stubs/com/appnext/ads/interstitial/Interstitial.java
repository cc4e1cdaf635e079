// Stand-in for the Appnext SDK: an interstitial ad (see Ad).
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(placementId);
    }
}
