// Stand-in for the Appnext SDK: the kind of creative a native ad carries.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
