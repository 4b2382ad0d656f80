/*
 * Converts dp to whole pixels, rounding to nearest: 3 dp at density 1.5 is 4.5, which becomes 5.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
