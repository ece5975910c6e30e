package com.quadenix.macademy.api;

import android.os.Handler;
import android.os.Looper;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.BilyakApp;

import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's server. The base URL is the string resource base_url, overridden
 * by the system property macademy.base_url when set, and is read on every call, so a changed value
 * gives a new client. A server that refuses the connection is reported as an UnknownHostException,
 * the failure by which the callers recognise "no internet" (the base URL may be an IP address, which
 * needs no name lookup); other IOExceptions reach the callers' onFailure unchanged.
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
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                try {
                    return chain.proceed(chain.request());
                } catch (ConnectException e) {
                    UnknownHostException offline = new UnknownHostException(e.getMessage());
                    offline.initCause(e);
                    throw offline;
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
