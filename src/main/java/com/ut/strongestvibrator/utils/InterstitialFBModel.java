/*
 * Keeps one Audience Network interstitial ad loaded and ready. The constructor builds the ad from
 * a placement id string resource and starts the first load. showInterstitialAd displays the ad
 * only once loading has finished. After the ad is dismissed or fails to load, the listener calls
 * requestNewInterstitial again, which loads the next ad, so callers only keep the instance and
 * call showInterstitialAd.
 */
package com.ut.strongestvibrator.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ut.strongestvibrator.R;

public class InterstitialFBModel {

    Context context;
    /**
     * The same ad object is used for every load and is never replaced after construction.
     */
    InterstitialAd interstitialAd;

    public InterstitialFBModel(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial));

        // Set listeners for the Interstitial Ad and start loading it
        requestNewInterstitial();

    }

    /**
     * Sets the listener again before each load, so every load reports to the callbacks below.
     */
    private void requestNewInterstitial() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
                // Loads the next ad right after dismissal, so a later showInterstitialAd call has
                // one ready.
                requestNewInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Retries the load at once after any failure, with no delay or limit on attempts.
                requestNewInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        });

        // Load a new interstitial ad
        interstitialAd.loadAd();
    }


    public void showInterstitialAd() {
        // A call made before a load completes shows nothing and only logs.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("msg", "Failed to load InterstitialAd");
        }
    }

}
