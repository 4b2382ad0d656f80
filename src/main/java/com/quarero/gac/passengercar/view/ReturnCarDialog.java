/*
 * One-button confirmation dialog built on the library BaseDialog. onCreateView inflates the
 * layout, stores the return-car button and gives the view a white background with 5 dp rounded
 * corners; onBeforeShow then wires that button, so it relies on onCreateView having run first.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.cc.core.dialog.utils.CornerUtils;
import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

public class ReturnCarDialog extends BaseDialog<ReturnCarDialog> {

    private TextView returnCarButton;

    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(getContext(), R.layout.dialog_confirmation_return_car_layout, null);
        returnCarButton = view.findViewById(R.id.tv_return_car);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dipToPixels(5)));
        return view;
    }

    public ReturnCarDialog(Context context) {
        super(context);
    }

    @Override
    public void onBeforeShow() {
        returnCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the optional confirm callback, so with no
                // listener set the button only closes it.
                dismiss();
               if(listener != null){
                   listener.onConfirm();
               }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

}
