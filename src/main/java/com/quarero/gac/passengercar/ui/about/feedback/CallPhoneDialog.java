/*
 * Shows a bottom sheet that lets the user call a phone number or cancel. The sheet, its layout and
 * its click handlers are built on the first call to show, and later calls show that same sheet
 * again.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.databinding.CallPhoneBottomDialogBinding;

public class CallPhoneDialog {

    private BottomSheetDialog bottomSheet;

    public void show(final Context context, final String phoneNumber) {
        // Creation happens only while no sheet exists, so the layout is inflated and the listeners
        // are attached once per instance.
        if (bottomSheet == null) {
            final CallPhoneBottomDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.call_phone_bottom_dialog, null, false);
            binding.llRoot.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            binding.llCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dalvenix.zensator.cc.core.utils.PhoneUtils.callPhone(context, phoneNumber);
                }
            });
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes the shared sheet; the sheet is assigned below, before it can
                    // be shown or clicked.
                    bottomSheet.dismiss();
                }
            });
            bottomSheet = new BottomSheetDialog(context, 0);
            bottomSheet.setCancelable(true);
            bottomSheet.setContentView(binding.getRoot());
        }

        bottomSheet.show();
    }

    public interface PhoneCallback {
        void onSelected(String phoneNumber);
    }
}
