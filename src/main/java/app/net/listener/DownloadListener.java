package app.net.listener;

import java.io.File;

public interface DownloadListener {

    void onStart();

    void onProgress(int percent);

    void onError(String message);

    void onSuccess(String message, File file);

}
