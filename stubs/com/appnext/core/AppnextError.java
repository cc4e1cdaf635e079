// Stand-in for the Appnext SDK: an ad error.
package com.appnext.core;

public class AppnextError {

    /** Test switch: while set, loads answer with this error (e.g. "No Ads") instead of loaded. */
    public static String failWith;
}
