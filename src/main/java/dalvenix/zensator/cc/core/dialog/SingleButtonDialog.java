package dalvenix.zensator.cc.core.dialog;

import android.content.Context;

import dalvenix.zensator.cc.core.dialog.base.BaseAlertDialog;

/**
 * A notice with two buttons unless set otherwise (callers that want one set the count or give one button text).
 */
public class SingleButtonDialog extends BaseAlertDialog<SingleButtonDialog> {

    public SingleButtonDialog(Context context) {
        super(context);
        leftButtonTextColor = rightButtonTextColor;
    }
}
