// Stand-in for Facebook Audience Network (stubs/ads): no ad service here; an ad object that listeners report on.
package com.facebook.ads;

public interface Ad {
}
