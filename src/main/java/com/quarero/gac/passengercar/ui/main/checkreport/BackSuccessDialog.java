/*
 * A dialog that inflates its layout in the constructor and wires the confirm text view to close
 * it. Nothing is reported back to whoever showed it.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarero.gac.passengercar.R;

public class BackSuccessDialog extends Dialog {
    public BackSuccessDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_checkcar_report_back_success);
        TextView confirmTv = findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping confirm only dismisses the dialog.
                dismiss();
            }
        });
    }
}
