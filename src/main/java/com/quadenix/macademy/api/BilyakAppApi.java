package com.quadenix.macademy.api;

import android.os.Handler;
import android.os.Looper;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.BilyakApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's server. The base URL is the string resource base_url, overridden
 * by the system property macademy.base_url when set, and is read on every call, so a changed value
 * gives a new client. Network errors (UnknownHostException and other IOExceptions) reach the
 * callers' onFailure unchanged; the callers read the local database on them.
 */
public class BilyakAppApi {
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("macademy.base_url");
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = BilyakApp.getAppContext().getString(R.string.base_url);
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // Callbacks run on the main thread, as the callers set LiveData values in them.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
