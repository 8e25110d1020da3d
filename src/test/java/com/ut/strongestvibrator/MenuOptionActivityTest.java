/*
 * Robolectric tests of MenuOptionActivity's navigation and exit dialog. The first test checks
 * which screen each menu button opens and that only presets shows an interstitial. The second
 * walks the back dialog through No, Rate us and Yes, checking the native ad inside it, the market
 * intent, and the thanks dialog whose confirm button finishes the activity.
 */
package com.ut.strongestvibrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuOptionActivityTest {

    private MenuOptionActivity menu() {
        // Each call builds a new activity, so a test can click again on a menu that is not already
        // finishing.
        return Robolectric.buildActivity(MenuOptionActivity.class).setup().get();
    }

    @Test
    public void presetsOpenHomeWithAnInterstitialAndManualOpensMannual() {
        MenuOptionActivity menu = menu();
        int shown = Ads.interstitialsShown();
        menu.findViewById(R.id.btn_present).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        assertEquals(shown + 1, Ads.interstitialsShown());

        // A second menu is used because the first is finishing after the presets click.
        MenuOptionActivity again = menu();
        again.findViewById(R.id.btn_custom).performClick();
        assertEquals(MannualActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The count is still shown + 1, so the manual button adds no interstitial.
        assertEquals(shown + 1, Ads.interstitialsShown());
    }

    private Dialog exitDialog(MenuOptionActivity menu) {
        menu.onBackPressed();
        // The latest dialog is the exit dialog that back has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAsksBeforeLeavingAndYesThanksThenCloses() {
        MenuOptionActivity menu = menu();
        Dialog dialog = exitDialog(menu);
        // Back only opens the dialog; the activity keeps running until the user confirms.
        assertFalse(menu.isFinishing());
        TextView title = dialog.findViewById(R.id.native_ad_title);
        assertEquals("Ad " + menu.getString(R.string.fb_native), title.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_ad_call_to_action).getVisibility());
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());

        exitDialog(menu).findViewById(R.id.txt_rateus).performClick();
        Intent market = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ut.strongestvibrator", market.getDataString());

        // The baseline is taken again so that only the Yes click's interstitial is counted.
        int shown = Ads.interstitialsShown();
        dialog = exitDialog(menu);
        dialog.findViewById(R.id.txt_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(shown + 1, Ads.interstitialsShown());
        SweetAlertDialog thanks = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thank You!", thanks.getTitleText());
        // Yes alone does not finish the activity; the thanks dialog's confirm button does.
        assertFalse(menu.isFinishing());
        thanks.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(menu.isFinishing());
    }
}
