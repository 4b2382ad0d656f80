/*
 * A one-button alert: count 1 and left text 确定, which refresh shows on the right-hand button view.
 */
package dalvenix.zensator.cc.core.dialog;

import android.content.Context;

import dalvenix.zensator.cc.core.dialog.base.BaseAlertDialog;

/**
 * A message with one button.
 */
public class MessageDialog extends BaseAlertDialog<MessageDialog> {

    public MessageDialog(Context context) {
        super(context);
        btnNum = 1;
        leftButtonText = "确定";
    }
}
