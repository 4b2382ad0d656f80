// Stand-in for the Android-PickerView library (com.contrarywind / com.bigkoo, not served): the
// dialog that holds the wheels, with a title and cancel / confirm buttons.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final String title;
    private final String submitText;
    private final String cancelText;
    private final boolean outSideCancelable;
    private AlertDialog dialog;

    BasePickerView(Context context, String title, String submitText, String cancelText, boolean outSideCancelable) {
        this.context = context;
        this.title = title;
        this.submitText = submitText == null || submitText.isEmpty() ? "确定" : submitText;
        this.cancelText = cancelText == null || cancelText.isEmpty() ? "取消" : cancelText;
        this.outSideCancelable = outSideCancelable;
        this.wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called with the confirm button, after the wheels are read. */
    abstract void onSubmit();

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(wheels)
                    .setPositiveButton(submitText, (d, which) -> onSubmit())
                    .setNegativeButton(cancelText, null)
                    .create();
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Listeners get null as their view here; the library passes them the view that was clicked to
     * confirm.
     */
    static View noView() {
        return null;
    }
}
