/*
 * Robolectric tests of MannualActivity, plus static checks that HomeActivityTest reuses on its
 * pages, which carry the same view ids. pattern builds the expected vibration array.
 * assertSeekBarsSetPulseAndPause drives the two bars. assertRoundButtonTogglesAndCountsStops
 * toggles the round button seven times and counts the interstitials logged under the
 * FBAudienceNetwork tag.
 */
package com.ut.strongestvibrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MannualActivityTest {
    private final MannualActivity activity = Robolectric.buildActivity(MannualActivity.class).setup().get();
    private final ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

    /** {0, pulse, pause}, then 15 pairs of 1 ms. */
    static long[] pattern(long pulse, long pause) {
        // 3 + 15 × 2 = 33 entries; for example, pattern(300, 100) starts {0, 300, 100, 1, 1} and
        // ends in 1.
        long[] pattern = new long[33];
        Arrays.fill(pattern, 1);
        pattern[0] = 0;
        pattern[1] = pulse;
        pattern[2] = pause;
        return pattern;
    }

    /** Touching a bar shows STOP; seekbar2 sets the pulse and seekbar1 the pause of a repeating pattern. */
    static void assertSeekBarsSetPulseAndPause(android.view.View root, ShadowVibrator vibrator) {
        SeekBar pause = root.findViewById(R.id.seekbar1);
        SeekBar pulse = root.findViewById(R.id.seekbar2);
        // The listener is called by hand because setProgress fires onProgressChanged but never
        // onStartTrackingTouch.
        shadowOf(pulse).getOnSeekBarChangeListener().onStartTrackingTouch(pulse);
        assertEquals("STOP", ((TextView) root.findViewById(R.id.txtstart)).getText().toString());
        pulse.setProgress(300);
        pause.setProgress(100);
        assertArrayEquals(pattern(300, 100), vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
    }

    @Test
    public void seekBarsSetPulseAndPause() {
        assertSeekBarsSetPulseAndPause(activity.getWindow().getDecorView(), vibrator);
    }

    /** Starts and stops with the round button; an interstitial shows on the first stop, then on every third. */
    static void assertRoundButtonTogglesAndCountsStops(android.view.View root, ShadowVibrator vibrator) {
        TextView label = root.findViewById(R.id.txtstart);
        // Counts are taken against this baseline because earlier steps, such as the menu click in
        // HomeActivityTest, have already logged a display.
        int shown = Ads.interstitialsShown();
        // These are running totals after each stop, so interstitials appear on stops 1, 4 and 7,
        // and none on 2, 3, 5 or 6.
        int[] shownAfterStop = {1, 1, 1, 2, 2, 2, 3};
        for (int stop = 0; stop < shownAfterStop.length; stop++) {
            root.findViewById(R.id.laystart).performClick();
            // {0, 500, 0} with repeat 0 loops 500 ms pulses with no gap, so the phone vibrates
            // until it is stopped.
            assertArrayEquals(new long[]{0, 500, 0}, vibrator.getPattern());
            assertEquals(0, vibrator.getRepeat());
            assertTrue(vibrator.isVibrating());
            assertEquals("STOP", label.getText().toString());
            root.findViewById(R.id.laystart).performClick();
            assertFalse(vibrator.isVibrating());
            assertEquals("START", label.getText().toString());
            assertEquals(shown + shownAfterStop[stop], Ads.interstitialsShown());
        }
    }

    @Test
    public void roundButtonStartsAndStops() {
        assertRoundButtonTogglesAndCountsStops(activity.getWindow().getDecorView(), vibrator);
    }

    @Test
    public void backReturnsToTheMenuAndStopsVibrating() {
        activity.findViewById(R.id.laystart).performClick();
        // img_back must stop vibration as well as navigate, just as back does on HomeActivity.
        activity.findViewById(R.id.img_back).performClick();
        assertFalse(vibrator.isVibrating());
        assertEquals(MenuOptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
