package dalvenix.zensator.cc.core.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds with rounded corners for dialogs.
 */
public class CornerUtils {

    /**
     * A solid rectangle of bgColor whose four corners have the given radius in pixels.
     */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
