/*
 * Entry screen. On the first launch it shows a non-cancelable terms dialog; its OK button clears
 * the IS_FIRST flag and starts the timed handoff. On later launches it goes straight to the
 * handoff, which waits four seconds, replaces itself with the menu and requests an interstitial.
 */
package com.ut.strongestvibrator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ut.strongestvibrator.utils.SharedPreferencesSingleton;

public class SplashActivity extends Activity {
    /**
     * Delay in milliseconds before the handoff to the menu: 4000 ms, that is 4 seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The default is true, so a missing preference counts as a first launch.
        if (SharedPreferencesSingleton.getPreferenceBoolean(SharedPreferencesSingleton.IS_FIRST, true, this)) {
            showAboutUs("\" The main use of this application is to use the vibration of your phone. \"\n\nWe don't responsible for wrong use of the app.");
        } else {
            splash();
        }
    }

    void splash() {
        // After the delay the runnable opens the menu and requests the interstitial.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The splash is finished, so back from the menu does not return here.
                SplashActivity.this.finish();
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MenuOptionActivity.class));
                SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                MyApplication.getInstance().interstitialFBModel.showInterstitialAd();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    public void showAboutUs(String contentText) {
        ViewHolder holder = new ViewHolder(R.layout.alert_dialog_terms_of_use);
        // Because the dialog is not cancelable and other view ids are ignored, only btnOk closes
        // it and continues to the splash delay.
        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(holder).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialogPlus, View view) {
                if (view.getId() == R.id.btnOk) {
                    dialogPlus.dismiss();
                    // IS_FIRST is cleared only after OK, so a first launch that is left before OK
                    // shows the terms again next time.
                    SharedPreferencesSingleton.setPreferenceBoolean(SharedPreferencesSingleton.IS_FIRST, false, SplashActivity.this);
                    SplashActivity.this.splash();
                }
            }
        }).setCancelable(false).create();
        dialog.show();
        // tvContent is looked up in the shown dialog's content and filled with the passed text.
        TextView titleText = (TextView) dialog.findViewById(R.id.tvContent);
        titleText.setText(contentText);
    }
}
