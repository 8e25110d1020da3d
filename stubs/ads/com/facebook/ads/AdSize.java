// Stand-in for Facebook Audience Network (stubs/ads): no ad service here; the banner's size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
