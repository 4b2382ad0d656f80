/*
 * Shows a bottom sheet where the user picks Alipay or WeChat, and reports the choice as a display
 * label. The sheet and its click handlers are built on the first show call and reused after that,
 * so a later call with another listener still reports to the first one.
 */
package com.quarero.gac.passengercar.daily_pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.databinding.DialogPayTypeSelectBinding;

public class PayTypeDialog {


    private BottomSheetDialog dialog;

    public void show(Context context, PayTypeListener listener) {
        if (dialog == null) {
            DialogPayTypeSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.dialog_pay_type_select, null, false);
            // Alipay starts selected. The boxes themselves are not clickable, so only row clicks
            // change the selection, and each row click checks one box and clears the other.
            binding.alipayCheckBox.setChecked(true);
            binding.wechatCheckBox.setChecked(false);
            binding.wechatCheckBox.setClickable(false);
            binding.alipayCheckBox.setClickable(false);
            binding.alipayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.alipayCheckBox.setChecked(true);
                    binding.wechatCheckBox.setChecked(false);
                }
            });
            binding.wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.alipayCheckBox.setChecked(false);
                    binding.wechatCheckBox.setChecked(true);
                }
            });
            binding.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // With these handlers exactly one box is always checked, so the label is 支付宝
                    // or 微信. These are the strings the fragment's startPay compares.
                    String alipay = binding.alipayCheckBox.isChecked() ? "支付宝"
                            : binding.wechatCheckBox.isChecked() ? "微信" : "不使用第三方支付";
                    listener.onPayTypeSelected(alipay);
                }
            });
            // A theme id of 0 lets the dialog use its default theme.
            dialog = new BottomSheetDialog(context, 0);
            dialog.setCancelable(true);
            dialog.setContentView(binding.getRoot());

        }
        dialog.show();
    }

    public interface PayTypeListener {
        void onPayTypeSelected(String payType);
    }
}
