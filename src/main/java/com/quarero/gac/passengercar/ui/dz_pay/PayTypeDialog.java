/*
 * Shows a reusable bottom sheet where the user picks Alipay or WeChat and passes the chosen label
 * to a callback on submit. The sheet and its listeners are built on the first show call only, so
 * that call's context and callback are kept for the life of this object and later calls just show
 * the same sheet again.
 */
package com.quarero.gac.passengercar.ui.dz_pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.databinding.DialogDzPayTypeSelectBinding;

public class PayTypeDialog {

    private BottomSheetDialog dialog;

    public void show(Context context, PayTypeCallback callback) {
        if (dialog == null) {
            DialogDzPayTypeSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.dialog_dz_pay_type_select, null, false);
            // Starts with Alipay chosen; since each row click flips both boxes, exactly one stays
            // checked as long as only these listeners change them, so tapping either row swaps the
            // choice, e.g. Alipay on, then any row tap gives WeChat.
            binding.cbPayModeChooseAlipay.setChecked(true);
            binding.cbPayModeChooseWechat.setChecked(false);
            binding.llPayModeChooseAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.cbPayModeChooseAlipay.setChecked(!binding.cbPayModeChooseAlipay.isChecked());
                    binding.cbPayModeChooseWechat.setChecked(!binding.cbPayModeChooseWechat.isChecked());
                }
            });

            binding.llPayModeChooseWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.cbPayModeChooseAlipay.setChecked(!binding.cbPayModeChooseAlipay.isChecked());
                    binding.cbPayModeChooseWechat.setChecked(!binding.cbPayModeChooseWechat.isChecked());
                }
            });

            binding.btnPayModeChooseSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the label is read; the third label is only
                    // returned when neither box is checked.
                    dialog.dismiss();
                    String payType = binding.cbPayModeChooseAlipay.isChecked() ? "支付宝" : binding.cbPayModeChooseWechat.isChecked() ? "微信" : "不使用第三方支付";

                    callback.onPayTypeSelected(payType);
                }
            });
            dialog = new BottomSheetDialog(context, 0);
            dialog.setCancelable(true);
            dialog.setContentView(binding.getRoot());
        }
        dialog.show();
    }

    public interface PayTypeCallback {
        void onPayTypeSelected(String payType);
    }
}
