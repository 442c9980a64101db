/*
 * Singleton downloader sharing one OkHttp client. download enqueues the request, and on OkHttp's
 * worker thread the response body is streamed to saveDir/saveName in 8 KB chunks while progress
 * records are built. Listener calls are posted through a main-looper handler. A malformed URL,
 * network error, non-2xx status or write error ends in onDownloadFailed, and when the failure
 * occurs after a response arrives, the partial file is deleted.
 */
package com.valvivia.xfont.jing.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file off the main thread. Every callback arrives on the main thread: the
 * progress while bytes come in, then onDownloadSuccess, then a last progress with isFinish() true.
 */
public class DownloadUtils {
    private static final DownloadUtils INSTANCE = new DownloadUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    public void download(String url, String saveDir, String saveName, OnDownloadListener listener) {
        Request request;
        try {
            // A malformed URL makes the builder throw; the failure is still posted through the
            // handler rather than reported on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            mainHandler.post(listener::onDownloadFailed);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, saveName);
                try (ResponseBody body = response.body()) {
                    // A non-success status or a missing body is turned into an IOException, so it
                    // takes the same delete-and-fail path.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    // OkHttp gives -1 here when the server sends no length.
                    long total = body.contentLength();
                    long start = SystemClock.elapsedRealtime();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            ProgressInfo info = progress(done, total, start, false);
                            // Posts only when the whole-number percent changes, so there is at
                            // most one post per new percent value rather than one per 8 KB chunk.
                            if (info.getPercent() != lastPercent) {
                                lastPercent = info.getPercent();
                                mainHandler.post(() -> listener.onDownloading(info));
                            }
                        }
                    }
                    ProgressInfo last = progress(done, total, start, true);
                    // Both calls go in one posted block, so the listener sees success before the
                    // final progress with isFinish true.
                    mainHandler.post(() -> {
                        listener.onDownloadSuccess();
                        listener.onDownloading(last);
                    });
                } catch (IOException e) {
                    // Removes the partial file, so a failed download leaves nothing at the target
                    // name.
                    file.delete();
                    mainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    private static ProgressInfo progress(long done, long total, long start, boolean finish) {
        // At least 1 ms, so the rate never divides by zero; for example, 500,000 bytes after 250
        // ms give 2,000,000 bytes per second.
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
        return new ProgressInfo(done, total, done * 1000 / elapsed, finish);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(ProgressInfo progressInfo);

        void onDownloadFailed();
    }
}
