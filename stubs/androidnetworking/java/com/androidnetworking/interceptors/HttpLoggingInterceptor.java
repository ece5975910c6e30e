// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: the logging levels.
package com.androidnetworking.interceptors;

/**
 * Holder of the logging level names; the logging itself is okhttp's interceptor.
 */
public final class HttpLoggingInterceptor {

    public enum Level {
        BASIC,
        BODY
    }

    private HttpLoggingInterceptor() {
    }
}
