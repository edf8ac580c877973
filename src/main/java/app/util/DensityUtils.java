package app.util;

public class DensityUtils {

    public static int dpToPx(int dp) {
        return (int) (dp * ResHelper.getResources().getDisplayMetrics().density + 0.5f);
    }
}
