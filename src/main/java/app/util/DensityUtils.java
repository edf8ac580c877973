/*
 * Converts density-independent pixels to screen pixels by passing the value to ResHelper.
 */
package app.util;

public class DensityUtils {

    public static int dpToPx(int dp) {
        return ResHelper.dpToPx(dp);
    }
}
