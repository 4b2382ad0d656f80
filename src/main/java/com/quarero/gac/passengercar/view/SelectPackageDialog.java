/*
 * Confirm-or-cancel dialog built on the library BaseDialog. onCreateView inflates the layout,
 * stores both buttons and applies a white background with 5 dp rounded corners; onBeforeShow,
 * which depends on those stored buttons, attaches the click handlers. Each button dismisses the
 * dialog and then calls its own callback, onCancel or onConfirm, when a listener is set; without
 * one the buttons only close it.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.cc.core.dialog.utils.CornerUtils;
import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

public class SelectPackageDialog extends BaseDialog<SelectPackageDialog> {

    private TextView confirmButton,cancelButton;

    private OnPackageSelectListener listener;

    public interface OnPackageSelectListener {
        void onConfirm();
        void onCancel();
    }

    @Override
    public View onCreateView() {
        // Passes 0 to widthScale where the return-car dialog passes 0.85; the effect is decided by
        // BaseDialog.
        widthScale(0f);
        View view = View.inflate(getContext(), R.layout.dialog_select_package_layout, null);
        confirmButton = view.findViewById(R.id.btn_select_package_sure);
        cancelButton = view.findViewById(R.id.btn_select_package_cancel);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dipToPixels(5)));
        return view;
    }

    @Override
    public void onBeforeShow() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
               if(listener != null){
                   listener.onCancel();
               }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onConfirm();
                }
            }
        });
    }

    public SelectPackageDialog(Context context) {
        super(context);
    }

    public void setOnPackageSelectListener(OnPackageSelectListener listener) {
        this.listener = listener;
    }

}
