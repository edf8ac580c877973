/*
 * One check for whether an Activity can still take UI work.
 */
package app.util;

import android.app.Activity;

public class ActivityUtil {

    /**
     * True while the activity can still show windows: it exists, is not finishing and is not
     * destroyed.
     */
    public static boolean isAlive(Activity activity) {
        // The null test comes first, so a null activity returns false without any call on it.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
