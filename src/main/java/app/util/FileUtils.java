/*
 * File helpers for log writing. append creates missing parent folders and, when asked, restarts a
 * file once it exceeds MAX_LOG_SIZE. Write failures are printed rather than thrown.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class FileUtils {

    /**
     * A log file that has grown past this size starts over when autoTruncate is set.
     */
    public static final long MAX_LOG_SIZE = 1024 * 1024;

    /**
     * Delegates the directory lookup to CacheDirs.
     */
    public static String getDirectory(String name) {
        return CacheDirs.getDir(name);
    }

    public static void append(String content, String filePath, boolean autoTruncate) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The file is opened in overwrite mode only when autoTruncate is set and the file already
        // exceeds 1,048,576 bytes. For example, a file of 1,048,577 bytes then holds just the new
        // content. A missing file has length 0 and is appended to.
        boolean append = !(autoTruncate && file.length() > MAX_LOG_SIZE);
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), Charset.forName("UTF-8"))) {
            writer.write(content);
        } catch (IOException e) {
            // Callers get no signal of a failed write.
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Gives false for a directory or a missing path, without trying to delete.
        return file.isFile() && file.delete();
    }
}
