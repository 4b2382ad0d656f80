package dalvenix.zensator.cc.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog showing the given layout in the given theme, placed on the screen by gravity.
 */
public class GravityDialog extends Dialog {

    public GravityDialog(Context context, int layoutRes, int themeRes, int gravity) {
        super(context, themeRes);
        setContentView(layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
