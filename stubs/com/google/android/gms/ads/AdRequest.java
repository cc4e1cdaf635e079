// Stand-in for the Google Mobile Ads SDK: an ad request; no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {

    /** Test switch: while true, loads answer onAdFailedToLoad with ERROR_CODE_NO_FILL (3). */
    public static boolean noFill;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
