// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: told how a download ended.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread once a download has finished or failed.
 */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError error);
}
