/*
 * Fetches a URL with Retrofit and streams the response body to a fixed APK path on a new
 * background thread. Start, whole-percent progress and success are reported on that thread.
 * Invalid URLs, HTTP errors, network failures and write errors all go through postError, which
 * runs onError on the main thread, and a failed write deletes the partial file. A listener
 * therefore receives calls on two different threads.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.net.client.DownloadService;
import app.net.client.RetrofitClient;
import app.net.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the update APK into DOWNLOAD_CACHE/APP_NAME.apk. Start, progress and success are
 * reported from the writing thread; errors are posted to the main thread.
 */
public class FileDownloader {

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void downloadApk(String url, final DownloadListener callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            postError(callback, "invalid url: " + url);
            return;
        }
        // The base URL is the URL's root, and the full URL goes to fetchData, so a URL on any host
        // works.
        DownloadService service = RetrofitClient.getInstance()
                .setBaseUrl(httpUrl.resolve("/").toString())
                .create(DownloadService.class);
        service.fetchData(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    postError(callback, "download failed: HTTP " + response.code());
                    return;
                }
                // Retrofit on Android delivers onResponse on the main thread, so the body is read
                // and written on a separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        writeFile(response.body(), new File(AppConfig.DOWNLOAD_CACHE, AppConfig.APP_NAME + ".apk"), callback);
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The message passed on can be null when the throwable has none.
                postError(callback, t.getMessage());
            }
        });
    }

    public void writeFile(ResponseBody body, File file, DownloadListener callback) {
        callback.onStart();
        // contentLength is -1 when the length is unknown, and then no progress is reported at all.
        long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        // The file is built from a directory and a name, so getParentFile is not null here.
        file.getParentFile().mkdirs();
        // try-with-resources closes both streams even when reading or writing throws.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    // The multiplication is done in long before dividing; 5,000,000 of 20,000,000
                    // gives 25. Reporting only changes means at most 101 progress calls.
                    int percent = (int) (written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(percent);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            // The partial file is deleted so no truncated APK is left at the final path.
            file.delete();
            postError(callback, e.getMessage());
            return;
        }
        // Reached only after the try block has closed both streams, so the file is complete when
        // success is reported.
        callback.onSuccess("download complete", file);
    }

    public void postError(final DownloadListener callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }
}
