// Stand-in for Facebook Audience Network (stubs/ads): no ad service here; the library's release build flag.
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
