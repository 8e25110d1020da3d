/*
 * Checks InterstitialFBModel through the FBAudienceNetwork log. The application loads one
 * interstitial at start-up, and each show logs displayed, dismissed and then a fresh load, so
 * back-to-back shows both go through.
 */
package com.ut.strongestvibrator.utils;

import static org.junit.Assert.assertEquals;

import com.ut.strongestvibrator.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterstitialFBModelTest {

    private static List<String> adLog() {
        return ShadowLog.getLogsForTag("FBAudienceNetwork").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void showsTheLoadedAdThenLoadsTheNext() {
        InterstitialFBModel model = MyApplication.getInstance().interstitialFBModel;
        // Exactly one load has been logged so far, from the application's start-up.
        assertEquals(List.of("Interstitial ad is loaded and ready to be displayed!"), adLog());
        model.showInterstitialAd();
        // The second show works only because dismissing the first ad triggered a reload.
        model.showInterstitialAd();
        String shownAndReloaded = "Interstitial ad displayed.,Interstitial ad dismissed.,Interstitial ad is loaded and ready to be displayed!";
        assertEquals("Interstitial ad is loaded and ready to be displayed!," + shownAndReloaded + "," + shownAndReloaded, String.join(",", adLog()));
    }
}
