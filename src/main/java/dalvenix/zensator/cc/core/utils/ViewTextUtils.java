package dalvenix.zensator.cc.core.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Texts of the home screen's bottom tabs: the selected tab's label is bold, the others normal.
 */
public class ViewTextUtils {

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setSelectedTabText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void setNormalTabText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setTypeface(Typeface.DEFAULT);
        }
    }
}
