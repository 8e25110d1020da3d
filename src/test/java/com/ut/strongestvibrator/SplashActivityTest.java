/*
 * Runs SplashActivity as the launcher would and checks the first-run flow. A terms text blocks
 * navigation until OK is pressed, and the menu then opens about four seconds later along with one
 * interstitial. A second launch skips the terms because IS_FIRST is now stored as false.
 */
package com.ut.strongestvibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ut.strongestvibrator.utils.SharedPreferencesSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Building from the manifest's launcher intent starts the splash as a tap on the home
        // screen would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private void assertMenuOpensAfterAboutFourSeconds(SplashActivity splash) {
        // Nothing starts after 3900 ms, and the menu opens after 100 ms more, so the delay lies in
        // (3.9 s, 4.0 s].
        ShadowLooper.idleMainLooper(3900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(MenuOptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchAsksForTermsOnceThenOpensTheMenu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The Robolectric application must be the MyApplication instance itself, so MyApplication
        // is the manifest's application class.
        assertTrue(MyApplication.getInstance() == RuntimeEnvironment.getApplication());
        SplashActivity splash = launch();
        View decor = splash.getWindow().getDecorView();
        TextView content = decor.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().contains("vibration of your phone"));

        content.performClick();
        // After five idle seconds without OK, the terms are still shown and nothing has started,
        // so tapping the text itself does nothing.
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertTrue(content.isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());

        int shown = Ads.interstitialsShown();
        decor.findViewById(R.id.btnOk).performClick();
        // The default passed is true, so a key that was never written would fail this check.
        assertFalse(SharedPreferencesSingleton.getPreferenceBoolean(SharedPreferencesSingleton.IS_FIRST, true, splash));
        assertMenuOpensAfterAboutFourSeconds(splash);
        assertEquals(shown + 1, Ads.interstitialsShown());
        assertFalse(content.isShown());

        SplashActivity again = launch();
        // On the second launch IS_FIRST is already false, so the terms view is never inflated.
        assertNull(again.getWindow().getDecorView().findViewById(R.id.tvContent));
        assertMenuOpensAfterAboutFourSeconds(again);
    }
}
