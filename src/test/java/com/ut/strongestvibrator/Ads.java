package com.ut.strongestvibrator;

import org.robolectric.shadows.ShadowLog;

/** Counts the interstitials that InterstitialFBModel's listener logged as displayed. */
final class Ads {
    static int interstitialsShown() {
        return (int) ShadowLog.getLogsForTag("FBAudienceNetwork").stream()
                .filter(log -> log.msg.equals("Interstitial ad displayed.")).count();
    }
}
