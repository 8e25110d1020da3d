/*
 * Lets the user shape a repeating vibration with two seek bars, start or stop it from one tapped
 * area, and shows a banner ad below. Each bar's listener stores its progress in a field and
 * rebuilds the whole pattern from both fields, so moving either bar restarts the vibration at
 * once. Tapping the area while it reads STOP cancels the vibration and steps a stored counter that
 * decides when a full-screen ad is shown; otherwise the tap starts a steady buzz. The label text
 * is the only record of whether a pattern is running.
 */
package com.ut.strongestvibrator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ut.strongestvibrator.MyApplication;
import com.ut.strongestvibrator.R;
import com.ut.strongestvibrator.utils.SharedPreferencesSingleton;

public class Mannual_Fragment extends Fragment  {

    Vibrator vibrator;
    SeekBar customSeekbar;
    SeekBar seekBar2;
    RelativeLayout laystart;
    TextView txtstart;
    /**
     * Last progress of the first bar; it is passed as the second setVibrator argument, which lands
     * at pattern index 2, a pause in milliseconds.
     */
    int timeduration=0;
    /**
     * Last progress of the second bar; it is passed as the first setVibrator argument, which lands
     * at pattern index 1, the time the motor is on.
     */
    int vibration=0;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mannual_fragment, null);
        customSeekbar = view.findViewById(R.id.seekbar1);
        seekBar2 = view.findViewById(R.id.seekbar2);
        laystart = view.findViewById(R.id.laystart);
        txtstart = view.findViewById(R.id.txtstart);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // One animation instance is shared by both bar listeners; when a drag begins on either bar
        // it is started and the label flips to STOP.
        final Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_free);
        customSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                timeduration = progress;
                // Restarts the repeating pattern on every progress step, using the other bar's
                // stored value; for example 500 on the second bar and 200 here give 500 ms on, 200
                // ms off, then fifteen 1 ms on/off pairs.
                setVibrator(vibration, timeduration, 1, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                txtstart.setText("STOP");
                laystart.startAnimation(anim);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                vibration = progress;
                setVibrator(vibration, timeduration, 1, 1);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                txtstart.setText("STOP");
                laystart.startAnimation(anim);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        laystart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_free);
                // STOP means a pattern or buzz is active, so this branch stops it and the other
                // one starts it.
                if (txtstart.getText().equals("STOP")) {

                    // The stored count (10 is passed as its default) is compared with 2: at 2 or
                    // more the interstitial is shown and the count reset to 0, otherwise it goes
                    // up by one, so from 0 the ad comes on every third stop.
                    if(SharedPreferencesSingleton.getPreferenceInt(SharedPreferencesSingleton.COUNT, 10,getActivity())>=2){

                        MyApplication.getInstance().interstitialFBModel.showInterstitialAd();
                        SharedPreferencesSingleton.setPreferenceInt(SharedPreferencesSingleton.COUNT,0,getActivity());
                    }else{
                        SharedPreferencesSingleton.setPreferenceInt(SharedPreferencesSingleton.COUNT, SharedPreferencesSingleton.getPreferenceInt(SharedPreferencesSingleton.COUNT,10,getActivity())+1,getActivity());
                    }
                    animstop();
                } else {
                    // A 0 ms wait, 500 ms on and 0 ms off, repeated from index 0, gives an
                    // unbroken vibration until cancel is called.
                    vibrator.vibrate(new long[]{0, 500, 0}, 0);
                    txtstart.setText("STOP");
                    laystart.startAnimation(anim);

                }
            }
        });
        // The banner is built and loaded each time the view is created and added to
        // banner_container in the inflated layout.
        adView = new AdView(getActivity(), getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.loadAd();
        return view;
    }
    /**
     * Builds a 33-entry pattern in the platform's wait, on, off, on… order: index 0 is a zero
     * wait, index 1 holds the first argument as on time, index 2 the second as off time, and
     * indices 3 to 32 alternate the third (on) and fourth (off) arguments fifteen times.
     */
    public void setVibrator(int mDelayTime, int mVibrationDuration, int mSleepDuration, int mVibrationCount) {
        long[] pattern = new long[33];
        pattern[0] = 0;
        pattern[1] = mDelayTime;
        pattern[2] = mVibrationDuration;
        pattern[3] = mSleepDuration;
        pattern[4] = mVibrationCount;
        pattern[5] = mSleepDuration;
        pattern[6] = mVibrationCount;
        pattern[7] = mSleepDuration;
        pattern[8] = mVibrationCount;
        pattern[9] = mSleepDuration;
        pattern[10] = mVibrationCount;
        pattern[11] = mSleepDuration;
        pattern[12] = mVibrationCount;

        pattern[13] = mSleepDuration;
        pattern[14] = mVibrationCount;
        pattern[15] = mSleepDuration;
        pattern[16] = mVibrationCount;
        pattern[17] = mSleepDuration;
        pattern[18] = mVibrationCount;
        pattern[19] = mSleepDuration;
        pattern[20] = mVibrationCount;
        pattern[21] = mSleepDuration;
        pattern[22] = mVibrationCount;
        pattern[23] = mSleepDuration;
        pattern[24] = mVibrationCount;
        pattern[25] = mSleepDuration;
        pattern[26] = mVibrationCount;
        pattern[27] = mSleepDuration;
        pattern[28] = mVibrationCount;
        pattern[29] = mSleepDuration;
        pattern[30] = mVibrationCount;
        pattern[31] = mSleepDuration;
        pattern[32] = mVibrationCount;

        // Repeat index 0 loops the whole pattern until cancel; with the arguments 300, 100, 1, 1
        // one cycle lasts 300 + 100 + 30 = 430 ms.
        vibrator.vibrate(pattern, 0);
    }
    private void animstop() {
        txtstart.setText("START");
        // The animation and the motor are stopped together with the label change, so all three
        // stay in step.
        laystart.clearAnimation();
        vibrator.cancel();
    }
    @Override
    public void onDestroyView() {
        // A repeating pattern keeps running after the page is gone unless it is cancelled.
        vibrator.cancel();
        super.onDestroyView();
    }
}
