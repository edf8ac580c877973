/*
 * Keeps one process-wide armed flag that every screen shares. checkExit flips the flag, and a
 * delayed disarm runnable on the handler clears it after EXIT_WINDOW_MS. A screen should call
 * setHandler before the first checkExit, or a main-looper handler is created on demand.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * "Press back again to leave": the first back press shows a hint and arms the exit for two
 * seconds; a second press in that window confirms it. The screens give it their main-thread
 * handler, which disarms the exit when the window closes.
 */
public class DoubleBackExit {

    public static final long EXIT_WINDOW_MS = 2000;
    public static DoubleBackExit instance;

    /**
     * The handler the disarm runnable is posted to and removed from, so the same handler must
     * serve both calls.
     */
    public Handler handler;
    public boolean exitArmed;
    public final Runnable disarm = new Runnable() {
        @Override
        public void run() {
            exitArmed = false;
        }
    };

    public static DoubleBackExit getInstance() {
        // Created lazily on first use, so all screens share the same flag and handler.
        if (instance == null) {
            synchronized (DoubleBackExit.class) {
                if (instance == null) {
                    instance = new DoubleBackExit();
                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * True on the second back press within the window, false (with the hint shown) otherwise.
     */
    public boolean checkExit(Activity activity) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Any pending disarm is removed first, so a timer from an earlier press cannot clear a new
        // arming. With presses at 0 ms and 1500 ms, the second returns true. With presses at 0 ms
        // and 2500 ms, the flag was already cleared, so the second press arms again.
        handler.removeCallbacks(disarm);
        if (exitArmed) {
            exitArmed = false;
            return true;
        }
        exitArmed = true;
        ToastHelper.showToast(activity, "Tekan sekali lagi untuk keluar");
        handler.postDelayed(disarm, EXIT_WINDOW_MS);
        return false;
    }
}
