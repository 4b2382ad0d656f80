/*
 * A two-button alert with all of BaseAlertDialog's defaults; its chainable setters return
 * MaterialDialog.
 */
package dalvenix.zensator.cc.core.dialog;

import android.content.Context;

import dalvenix.zensator.cc.core.dialog.base.BaseAlertDialog;

/**
 * Two-button question dialog.
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }
}
