/*
 * Reads the current display metrics of the context's resources on each call; sizes are in pixels.
 */
package adconfig;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion for the ad demo screens.
 */
public class DisplayUtils {
    public static float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Adds 0.5 before truncating to round: 10 dp at density 2.75 is 27.5, which gives 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
