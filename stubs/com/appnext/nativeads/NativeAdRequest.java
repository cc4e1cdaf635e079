// Stand-in for the Appnext SDK: a native ad request.
package com.appnext.nativeads;

public class NativeAdRequest {
}
