// Stand-in for Facebook Audience Network (stubs/ads): no ad service here; test mode changes nothing.
package com.facebook.ads;

public class AdSettings {
    public static void setTestMode(boolean testMode) {
    }
}
