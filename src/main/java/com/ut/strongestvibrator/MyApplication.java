/*
 * Application set up at process start. It initializes Audience Network, creates the shared
 * interstitial model and asynchronously fetches remote data keyed by the package name to fill
 * privacy_policy. Activities reach both through getInstance.
 */
package com.ut.strongestvibrator;

import android.app.Application;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.ut.strongestvibrator.Retrofit.ApiClient;
import com.ut.strongestvibrator.Retrofit.ApiInterface;
import com.ut.strongestvibrator.Retrofit.MoreData.MainMorePojo;
import com.ut.strongestvibrator.utils.InterstitialFBModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {
    /**
     * Until onCreate reassigns it, getInstance returns an object built with new whose
     * interstitialFBModel is still null.
     */
    public static MyApplication ourInstance = new MyApplication();
    public InterstitialFBModel interstitialFBModel;
    public String privacy_policy = "";

    public static MyApplication getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        this.interstitialFBModel = new InterstitialFBModel(this);
        ourInstance = this;
        // Test mode depends on the ads library's own debug flag, not on this app's BuildConfig.
        if (com.facebook.ads.BuildConfig.DEBUG) {
            AdSettings.setTestMode(true);
        }
        getDataByRetrofit();
    }

    private void getDataByRetrofit() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MainMorePojo> call = apiService.getMoreApp(getPackageName());
        call.enqueue(new Callback<MainMorePojo>() {
            @Override
            public void onResponse(Call<MainMorePojo> call, Response<MainMorePojo> response) {
                try {
                    // Only status 1 stores the policy. A null body or any other exception is
                    // swallowed, so privacy_policy keeps its previous value.
                    if (response.body().getStatus() == 1) {
                        MyApplication.this.privacy_policy = response.body().getPrivacyPolicy();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MainMorePojo> call, Throwable t) {
                // Network failures are only logged, with an empty tag.
                Log.e("", t.toString());
            }
        });
    }
}
