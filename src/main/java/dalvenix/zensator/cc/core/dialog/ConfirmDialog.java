package dalvenix.zensator.cc.core.dialog;

import android.content.Context;

import dalvenix.zensator.cc.core.dialog.base.BaseAlertDialog;

/**
 * Two-button confirmation ("取消" / "确定" unless set otherwise).
 */
public class ConfirmDialog extends BaseAlertDialog<ConfirmDialog> {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
