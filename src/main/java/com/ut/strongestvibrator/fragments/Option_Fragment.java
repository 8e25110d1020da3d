/*
 * Offers three fixed vibration presets, a start/stop area and a native ad on one page. Each preset
 * button builds a repeating pattern through setVibrator, highlights itself, resets the other two
 * buttons and starts a pulsing animation whose speed differs for the fast preset. The start/stop
 * area toggles on the label text: from STOP it cancels everything, steps the shared ad counter and
 * may show an interstitial; otherwise it starts a continuous buzz and clears all highlights. The
 * native ad is requested once per view creation and, when its listener reports the matching ad
 * loaded, is inflated into the page's container.
 */
package com.ut.strongestvibrator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ut.strongestvibrator.MyApplication;
import com.ut.strongestvibrator.R;
import com.ut.strongestvibrator.utils.SharedPreferencesSingleton;

import java.util.ArrayList;
import java.util.List;

public class Option_Fragment extends Fragment implements View.OnClickListener {

    Vibrator vibrator;
    RelativeLayout laystart;
    TextView txtstart;
    Button btn_fast, btn_medium, btn_slow;
    Animation loadAnimation;
    /**
     * Current ad request; onAdLoaded compares the loaded ad against this field and drops any other
     * result.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root must hold the start area, the three preset buttons and the native ad
        // and ad-choices containers that inflateAd later looks up in it.
        View view = inflater.inflate(R.layout.main_activity, null);

        loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_free);

        laystart = view.findViewById(R.id.laystart);
        txtstart = view.findViewById(R.id.txtstart);

        btn_slow = view.findViewById(R.id.btn_slow);
        btn_medium = view.findViewById(R.id.btn_medium);
        btn_fast = view.findViewById(R.id.btn_fast);

        laystart.setOnClickListener(this);
        btn_slow.setOnClickListener(this);
        btn_medium.setOnClickListener(this);
        btn_fast.setOnClickListener(this);

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Passes the inflated root so the ad, when it arrives later, can find its containers in
        // this view.
        loadNativeAd(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Fresh animation used only by the start branch of the toggle below; each preset loads its
        // own.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_free);
        switch (view.getId()) {

            case R.id.btn_slow:

                // Slow and medium share the 250 animation, while fast uses the 500 one.
                laystart.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_250));
                txtstart.setText("STOP");
                // Slow: 700 ms on, 500 ms off, then fifteen 1 ms on/off pairs, about 1230 ms per
                // cycle.
                setVibrator(700, 500, 1, 1);
                btn_slow.setBackgroundResource(R.drawable.button_press);
                btn_medium.setBackgroundResource(R.drawable.button);
                btn_fast.setBackgroundResource(R.drawable.button);
                break;

            case R.id.btn_medium:
                // Medium: 800 ms on, 300 ms off, about 1130 ms per cycle including the thirty 1 ms
                // steps.
                setVibrator(800, 300, 1, 1);
                txtstart.setText("STOP");
                laystart.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_250));
                btn_slow.setBackgroundResource(R.drawable.button);
                btn_medium.setBackgroundResource(R.drawable.button_press);
                btn_fast.setBackgroundResource(R.drawable.button);
                break;

            case R.id.btn_fast:
                // Fast: 1200 ms on, 200 ms off, about 1430 ms per cycle; its off time is the
                // shortest of the three, not its cycle.
                setVibrator(1200, 200, 1, 1);
                txtstart.setText("STOP");
                laystart.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_vibration_500));
                btn_slow.setBackgroundResource(R.drawable.button);
                btn_medium.setBackgroundResource(R.drawable.button);
                btn_fast.setBackgroundResource(R.drawable.button_press);
                break;
            case R.id.laystart:
                // A preset press also sets STOP, so tapping here after choosing a preset stops
                // that preset.
                if (txtstart.getText().equals("STOP")) {
                    // Same counter and key as the manual page, so stops on both pages count
                    // together: from 0, two stops raise it to 2 and the third shows the
                    // interstitial and resets it.
                    if(SharedPreferencesSingleton.getPreferenceInt(SharedPreferencesSingleton.COUNT, 10,getActivity())>=2){

                        MyApplication.getInstance().interstitialFBModel.showInterstitialAd();
                        SharedPreferencesSingleton.setPreferenceInt(SharedPreferencesSingleton.COUNT,0,getActivity());
                    }else{
                        SharedPreferencesSingleton.setPreferenceInt(SharedPreferencesSingleton.COUNT, SharedPreferencesSingleton.getPreferenceInt(SharedPreferencesSingleton.COUNT,10,getActivity())+1,getActivity());
                    }
                    animstop();
                } else {
                    // Continuous buzz of 500 ms on with 0 ms off, looped from index 0; no preset
                    // is highlighted in this mode.
                    vibrator.vibrate(new long[]{0, 500, 0}, 0);
                    txtstart.setText("STOP");
                    laystart.startAnimation(anim);
                    btn_slow.setBackgroundResource(R.drawable.button);
                    btn_medium.setBackgroundResource(R.drawable.button);
                    btn_fast.setBackgroundResource(R.drawable.button);
                }
                break;
        }
    }

    /**
     * Same layout as the manual page: index 1 is on time from the first argument, index 2 off time
     * from the second, and indices 3 to 32 alternate the third and fourth arguments fifteen times.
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

        // Repeat index 0 loops until cancel is called from animstop or onDestroyView.
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Resets label, animation, motor and all three button backgrounds so no preset looks active
     * after a stop.
     */
    private void animstop() {
        txtstart.setText("START");
        laystart.clearAnimation();
        vibrator.cancel();
        btn_slow.setBackgroundResource(R.drawable.button);
        btn_medium.setBackgroundResource(R.drawable.button);
        btn_fast.setBackgroundResource(R.drawable.button);
    }
    @Override
    public void onDestroyView() {
        // A repeating pattern keeps running after the page is gone unless it is cancelled.
        vibrator.cancel();
        super.onDestroyView();
    }
    private void loadNativeAd(final View v) {
        // The placement id comes from the fb_native string resource, and a new NativeAd replaces
        // the field on every view creation.
        nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.d("Error Ad:", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore ads that are not the current request
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd, v);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();

    }

    /**
     * Called only from onAdLoaded; it unregisters the ad from earlier views first, then builds the
     * ad layout inside native_ad_container, fills its text fields and registers it for
     * interaction.
     */
    private void inflateAd(NativeAd nativeAd, View v) {
        nativeAd.unregisterView();
        nativeAdLayout = v.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with attachToRoot false so layout params come from the container, while the
        // explicit addView does the attaching.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = v.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdLayout);
        // Clearing first keeps a single options view in the container if the ad is inflated again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

// Setting the Text
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

// Clickable areas of the ad
        List<View> clickableViews = new ArrayList<>();
        // Body, social text and sponsored label stay out of this list, so taps on them are not
        // passed to the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the ad to its root layout together with the media view and icon view it is to
        // fill.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
