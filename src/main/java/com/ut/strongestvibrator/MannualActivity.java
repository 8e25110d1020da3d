/*
 * Lets the user drive the vibrator by hand with two seek bars. The first bar sets the off gap and
 * the second the on length of a repeating pattern, and each change restarts vibration through
 * setVibrator. The START/STOP text in txtstart is the shared state that the start button reads.
 * Touching either bar switches it to STOP and starts the pulse animation. A tap while it reads
 * STOP stops everything through animstop and advances a stored counter that gates an interstitial;
 * otherwise it starts a fixed 500 ms loop. Leaving by back or destroy cancels the vibration.
 */
package com.ut.strongestvibrator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ut.strongestvibrator.utils.SharedPreferencesSingleton;

public class MannualActivity extends AppCompatActivity {
    private AdView adView;
    SeekBar customSeekbar;
    ImageView img_back;
    RelativeLayout laystart;
    SeekBar seekBar2;
    TextView txtstart;
    Vibrator vibrator;
    /**
     * Each holds the last progress of one bar and starts at 0, so moving only the second bar to
     * 200 gives the pattern 0, 200, 0 followed by the short tail.
     */
    int timeduration = 0;
    int vibration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mannual);
        this.customSeekbar = findViewById(R.id.seekbar1);
        this.seekBar2 = findViewById(R.id.seekbar2);
        this.laystart = findViewById(R.id.laystart);
        this.txtstart = findViewById(R.id.txtstart);
        this.img_back = findViewById(R.id.img_back);
        // The back arrow reuses onBackPressed, so it returns to the menu and cancels vibration the
        // same way the system back key does.
        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MannualActivity.this.onBackPressed();
                MannualActivity.this.finish();
            }
        });
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        final Animation anim_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibration_free);
        this.customSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MannualActivity.this.timeduration = progress;
                // fromUser is not checked, so any progress change calls setVibrator; the pulse
                // argument comes from the second bar and the pause from this one.
                MannualActivity.this.setVibrator(MannualActivity.this.vibration, MannualActivity.this.timeduration, 1, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching a bar relabels the button to STOP, so the next tap on laystart takes
                // the stop path.
                MannualActivity.this.txtstart.setText("STOP");
                MannualActivity.this.laystart.startAnimation(anim_in);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MannualActivity.this.vibration = progress;
                MannualActivity.this.setVibrator(MannualActivity.this.vibration, MannualActivity.this.timeduration, 1, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MannualActivity.this.txtstart.setText("STOP");
                MannualActivity.this.laystart.startAnimation(anim_in);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.laystart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation anim = AnimationUtils.loadAnimation(MannualActivity.this.getApplicationContext(), R.anim.anim_vibration_free);
                // The label text is the only on/off state; STOP means a pattern may be running.
                if (MannualActivity.this.txtstart.getText().equals("STOP")) {
                    // Shows an interstitial once the stop counter reaches 2, then resets it
                    if (SharedPreferencesSingleton.getPreferenceInt(SharedPreferencesSingleton.COUNT, 10, MannualActivity.this) < 2) {
                        SharedPreferencesSingleton.setPreferenceInt(SharedPreferencesSingleton.COUNT, SharedPreferencesSingleton.getPreferenceInt(SharedPreferencesSingleton.COUNT, 10, MannualActivity.this) + 1, MannualActivity.this);
                    } else {
                        // With no stored count, the default of 10 fails the < 2 test, so the first
                        // stop shows the ad and stores 0. After that, stops move the count from 0
                        // to 1 and from 1 to 2, and the third stop shows the ad again.
                        MyApplication.getInstance().interstitialFBModel.showInterstitialAd();
                        SharedPreferencesSingleton.setPreferenceInt(SharedPreferencesSingleton.COUNT, 0, MannualActivity.this);
                    }
                    MannualActivity.this.animstop();
                    return;
                }
                // Off 0 ms, then on 500 ms, then off 0 ms, repeated from index 0, so the phone
                // vibrates without a break until cancel is called.
                MannualActivity.this.vibrator.vibrate(new long[]{0, 500, 0}, 0);
                MannualActivity.this.txtstart.setText("STOP");
                MannualActivity.this.laystart.startAnimation(anim);
            }
        });
        // The banner takes its placement id from a string resource, goes into banner_container and
        // starts loading at once.
        this.adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
    }

    // Builds a 33-entry pattern (the short pair repeated 15 times) and repeats it from the start
    public void setVibrator(int pulse, int pause, int shortPulse, int shortPause) {
        // With shortPulse and shortPause at 1, the tail is 15 pairs of 1 ms on and 1 ms off, about
        // 30 ms before the cycle restarts at index 0.
        long[] pattern = {0, pulse, pause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause, shortPulse, shortPause};
        // Repeat index 0 loops the whole array until cancel. With pulse 300 and pause 100, one
        // cycle is 300 ms on, 100 ms off, then about 30 ms of 1 ms pairs, so about 430 ms in all.
        this.vibrator.vibrate(pattern, 0);
    }

    /**
     * Resets the label to START so the next tap starts again; the seek bars and their stored
     * values stay as they are.
     */
    private void animstop() {
        this.txtstart.setText("START");
        this.laystart.clearAnimation();
        this.vibrator.cancel();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MenuOptionActivity.class));
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
        finish();
        // Vibration is cancelled here because a repeating pattern keeps running after the screen
        // is left.
        this.vibrator.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed with the activity to release the ad view.
        if (this.adView != null) {
            this.adView.destroy();
        }
        // Also covers ends without the back path, such as a recreation; the new screen shows START.
        this.vibrator.cancel();
        super.onDestroy();
    }
}
