// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: told how far a download got.
package com.androidnetworking.interfaces;

/**
 * Called on the main thread while bytes arrive; totalBytes is -1 when the server sends no length.
 */
public interface DownloadProgressListener {

    void onProgress(long bytesDownloaded, long totalBytes);
}
