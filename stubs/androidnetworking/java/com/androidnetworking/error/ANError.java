// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: why a download failed.
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * A failed request: either the server's non-2xx response or the exception that stopped it.
 */
public class ANError extends Exception {

    private final Response response;

    public ANError(Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
    }

    public ANError(Throwable cause) {
        super(cause);
        this.response = null;
    }

    /** The server's (closed) response, or null when none arrived. */
    public Response getResponse() {
        return response;
    }
}
