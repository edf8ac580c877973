/*
 * Appends log text to files through FileUtils, holding one class-wide lock so concurrent calls to
 * appendToFile run one at a time; the other methods take a tag and message by level.
 */
package app.util;

public class FileLogger {

    public static final Object LOCK = new Object();

    public static void appendToFile(String content, String filePath, boolean autoTruncate) {
        synchronized (LOCK) {
            // Adds CRLF so each entry ends with a line break.
            FileUtils.append(content + "\r\n", filePath, autoTruncate);
        }
    }

    public static void writeLog(String msg, String fileName) {
        // Passes true for autoTruncate; its effect is decided inside FileUtils.append.
        appendToFile(msg, fileName, true);
    }

    public static void logTrace(String msg) {
    }

    public static void logInfo(String key, String msg) {
    }

    public static void logDebug(String key, String msg) {
    }

    public static void logThrowable(Throwable t) {
    }

    public static void logError(String key, String msg) {
    }

    public static void logWarning(String key, String msg) {
    }

    /**
     * Short names used by the network client; they log through the methods above.
     */
    public static void i(String msg) {
        logTrace(msg);
    }

    public static void e(String key, String msg) {
        logError(key, msg);
    }

    public static void d(String key, String msg) {
        logDebug(key, msg);
    }

    public static void logNotice(String msg) {
    }

    public static void logFine(String msg) {
    }
}
