/*
 * Shows a confirm/cancel dialog. On confirm it closes itself and asks PhoneUtils to call a fixed
 * service number with the given context; cancel only closes it.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarero.gac.passengercar.R;

import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class CallServiceDialog extends Dialog {

    public CallServiceDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_call_service);
        if (getWindow() != null) {
            // A transparent window background keeps the default dialog frame from being drawn
            // behind the layout.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog whether or not the call starts.
                dismiss();
                PhoneUtils.call(context, "4000000000");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
