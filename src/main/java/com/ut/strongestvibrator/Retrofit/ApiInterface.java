/*
 * Declares a Retrofit endpoint that posts a form-encoded package id and returns the server's reply
 * as a MainMorePojo.
 */
package com.ut.strongestvibrator.Retrofit;

import com.ut.strongestvibrator.Retrofit.MoreData.MainMorePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("upswing-app/get-app-list")
    @FormUrlEncoded
    Call<MainMorePojo> getMoreApp(@Field("package_id")String packageId);
}
