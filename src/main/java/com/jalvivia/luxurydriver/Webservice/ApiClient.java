package com.jalvivia.luxurydriver.Webservice;

import android.os.Handler;
import android.os.Looper;

import com.jalvivia.luxurydriver.Helper.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance that every APIInterface call goes through, once for each base URL.
 * The system property api.base.url points it at another server than AppConstants.BASE_URL, such
 * as one on this machine.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("api.base.url", AppConstants.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The answers reach the screens on the main thread, whatever the runtime.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
