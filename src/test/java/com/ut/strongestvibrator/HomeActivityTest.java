/*
 * Robolectric tests of HomeActivity, reached the way a user reaches it. The constructor opens the
 * menu, clicks presets, launches HomeActivity from the intent that click queued, and keeps a
 * shadow of the system vibrator. Helpers find a page's fragment in the support FragmentManager and
 * read which drawable resource a button's background was inflated from. The tests cover preset
 * patterns and highlights, reuse MannualActivityTest's round-button and seek-bar checks, and check
 * that removing a page or going back stops vibration.
 */
package com.ut.strongestvibrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ut.strongestvibrator.fragments.Mannual_Fragment;
import com.ut.strongestvibrator.fragments.Option_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final HomeActivity home;
    private final ShadowVibrator vibrator;

    public HomeActivityTest() {
        // setup() drives the menu through create, start and resume, so its buttons exist before
        // the click.
        MenuOptionActivity menu = Robolectric.buildActivity(MenuOptionActivity.class).setup().get();
        menu.findViewById(R.id.btn_present).performClick();
        // getNextStartedActivity takes the intent the click queued, so HomeActivity is built from
        // exactly what the menu sent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        vibrator = shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // The pager's default off-screen limit of one keeps both of the two fragments attached, so
        // either type can be found here while page 0 is showing.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // An AssertionError makes a missing page count as a test failure rather than an error.
        throw new AssertionError(type + " is not shown");
    }

    private View page(Class<? extends Fragment> type) {
        return fragment(type).requireView();
    }

    private static int backgroundOf(View button) {
        // Drawables have no useful equality, so backgrounds are compared by the resource id the
        // shadow recorded at inflation.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void presetsStartTheirPatternAndHighlightTheirButton() {
        View presets = page(Option_Fragment.class);
        int[] buttons = {R.id.btn_slow, R.id.btn_medium, R.id.btn_fast};
        // Expected arrays per button; for example, fast gives {0, 1200, 200, 1, 1, …, 1}, 33
        // entries long.
        long[][] patterns = {MannualActivityTest.pattern(700, 500), MannualActivityTest.pattern(800, 300), MannualActivityTest.pattern(1200, 200)};
        for (int i = 0; i < buttons.length; i++) {
            presets.findViewById(buttons[i]).performClick();
            assertArrayEquals(patterns[i], vibrator.getPattern());
            // Repeat index 0 loops the whole pattern from its start until it is cancelled.
            assertEquals(0, vibrator.getRepeat());
            assertEquals("STOP", ((TextView) presets.findViewById(R.id.txtstart)).getText().toString());
            for (int other : buttons) {
                // Only the pressed preset shows button_press; the other two show button.
                assertEquals(other == buttons[i] ? R.drawable.button_press : R.drawable.button, backgroundOf(presets.findViewById(other)));
            }
        }
        // While running, laystart acts as stop: the label returns to START, the vibrator goes off
        // and no preset stays highlighted.
        presets.findViewById(R.id.laystart).performClick();
        assertEquals("START", ((TextView) presets.findViewById(R.id.txtstart)).getText().toString());
        assertFalse(vibrator.isVibrating());
        for (int button : buttons) {
            assertEquals(R.drawable.button, backgroundOf(presets.findViewById(button)));
        }
        TextView adTitle = presets.findViewById(R.id.native_ad_title);
        // The title is "Ad " plus the fb_native string, which is what NativeAd.getAdvertiserName
        // gives for that placement, so this shows the page loaded its native ad.
        assertEquals("Ad " + home.getString(R.string.fb_native), adTitle.getText().toString());
    }

    @Test
    public void presetsRoundButtonStartsAndStops() {
        MannualActivityTest.assertRoundButtonTogglesAndCountsStops(page(Option_Fragment.class), vibrator);
    }

    @Test
    public void manualPageSeekBarsSetPulseAndPause() {
        MannualActivityTest.assertSeekBarsSetPulseAndPause(page(Mannual_Fragment.class), vibrator);
    }

    @Test
    public void closingEitherPageStopsItsVibration() {
        page(Option_Fragment.class).findViewById(R.id.btn_fast).performClick();
        // commitNow runs the fragment's teardown at once, so the next assertion already sees its
        // effect.
        removePage(Option_Fragment.class);
        assertFalse(vibrator.isVibrating());
        page(Mannual_Fragment.class).findViewById(R.id.laystart).performClick();
        removePage(Mannual_Fragment.class);
        assertFalse(vibrator.isVibrating());
    }

    private void removePage(Class<? extends Fragment> type) {
        home.getSupportFragmentManager().beginTransaction().remove(fragment(type)).commitNow();
    }

    @Test
    public void backReturnsToTheMenuAndStopsVibrating() {
        page(Option_Fragment.class).findViewById(R.id.btn_fast).performClick();
        home.onBackPressed();
        assertFalse(vibrator.isVibrating());
        // Back always goes to the menu, not to whichever activity came before.
        assertEquals(MenuOptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
