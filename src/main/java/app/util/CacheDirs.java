/*
 * Resolves named folders under the app cache directory and creates them on demand.
 */
package app.util;

import android.content.Context;

import com.norveto.project.app.MApp;

import java.io.File;

/**
 * The app's cache folders (crash logs, ID photos, downloads) live under its external cache
 * directory, or the internal one when no external storage is mounted.
 */
public class CacheDirs {

    /**
     * Creates the folder when needed and returns its absolute path, ending with a separator.
     */
    public static String getDir(String name) {
        return createDir(name).getAbsolutePath() + File.separator;
    }

    public static File createDir(String name) {
        Context context = MApp.getContext();
        File base = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            // mkdirs also creates missing parents, so a name like "a/b" yields both levels.
            dir.mkdirs();
        }
        return dir;
    }
}
