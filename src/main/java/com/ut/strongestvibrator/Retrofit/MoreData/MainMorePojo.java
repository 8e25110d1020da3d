/*
 * Gson target for the app-list reply. Status is an Integer, so a missing field reads as null
 * rather than 0.
 */
package com.ut.strongestvibrator.Retrofit.MoreData;

import com.google.gson.annotations.SerializedName;

/**
 * The app-list answer: {"status": 1, "privacy_policy": "<url>"}.
 */
public class MainMorePojo {
    private Integer status;
    @SerializedName("privacy_policy")
    private String privacyPolicy;

    public Integer getStatus() {
        return status;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
