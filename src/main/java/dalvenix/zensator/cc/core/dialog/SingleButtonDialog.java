package dalvenix.zensator.cc.core.dialog;

import android.content.Context;

import dalvenix.zensator.cc.core.dialog.base.BaseAlertDialog;

/**
 * A notice with one button unless set otherwise.
 */
public class SingleButtonDialog extends BaseAlertDialog<SingleButtonDialog> {

    public SingleButtonDialog(Context context) {
        super(context);
        btnNum = 1;
        leftButtonText = "确定";
        leftButtonTextColor = rightButtonTextColor;
    }
}
