package com.jalvivia.luxurydriver.Webservice;

import android.os.Handler;
import android.os.Looper;

import com.jalvivia.luxurydriver.Helper.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance that every APIInterface call goes through. The system property
 * api.base.url points it at another server than AppConstants.BASE_URL, such as one on this
 * machine.
 */
public class ApiClient {

    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", AppConstants.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // The answers reach the screens on the main thread, whatever the runtime.
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
