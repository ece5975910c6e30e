// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: the entry point, handing downloads on to okhttp.
package com.androidnetworking;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

/**
 * Holds the shared okhttp client and starts download requests.
 */
public final class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    public static synchronized void initialize(Context context) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public static void enableLogging() {
        enableLogging(HttpLoggingInterceptor.Level.BASIC);
    }

    /**
     * Logs requests to logcat. BODY logs headers only: okhttp's body logging would read whole downloads into memory.
     */
    public static synchronized void enableLogging(HttpLoggingInterceptor.Level level) {
        okhttp3.logging.HttpLoggingInterceptor logging =
                new okhttp3.logging.HttpLoggingInterceptor(message -> Log.d("AndroidNetworking", message));
        logging.setLevel(level == HttpLoggingInterceptor.Level.BASIC
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
                : okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS);
        client = new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    /** A download of url into dirPath/fileName. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
