// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: a download request.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on its executor; progress (once bytes arrived: at most every 100 ms, and at the end)
 * and the result are delivered on the main looper. A non-2xx answer or any failure removes the partial file and
 * reports an ANError.
 */
public class ANRequest {

    private static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Collects the settings of a download. */
    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private boolean noCache;
        private Executor executor = DEFAULT_EXECUTOR;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder doNotCacheResponse() {
            this.noCache = true;
            return this;
        }

        /**
         * Priority is ignored in this stub, so downloads start in the order given; the library
         * uses it to order requests waiting in its queue.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public DownloadBuilder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    private final DownloadBuilder b;
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        this.b = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        b.executor.execute(() -> run(listener));
    }

    private void run(DownloadListener listener) {
        File file = new File(b.dirPath, b.fileName);
        try {
            Request.Builder request = new Request.Builder().url(b.url).tag(b.tag);
            if (b.noCache) {
                request.cacheControl(CacheControl.FORCE_NETWORK);
            }
            try (Response response = AndroidNetworking.getClient().newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    ANError error = new ANError(response);
                    MAIN.post(() -> listener.onError(error));
                    return;
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                long lastPost = 0;
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastPost >= 100) {
                            lastPost = now;
                            postProgress(done, total);
                        }
                    }
                }
                postProgress(done, total);
            }
            MAIN.post(listener::onDownloadComplete);
        } catch (Exception e) {
            file.delete();
            ANError error = new ANError(e);
            MAIN.post(() -> listener.onError(error));
        }
    }

    private void postProgress(long done, long total) {
        final DownloadProgressListener l = progressListener;
        if (l != null && done > 0) {
            MAIN.post(() -> l.onProgress(done, total));
        }
    }
}
