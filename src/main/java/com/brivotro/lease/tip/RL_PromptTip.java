/*
 * Shows a dialog with a caller-supplied message and a confirm button that closes it; the tip type
 * goes straight to the Tip constructor.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.util.Tip;

/**
 * 自定义弹窗
 */
public class RL_PromptTip extends Tip {

    public RL_PromptTip(final Context context, final Integer tipType, String text) {
        super(context,  R.layout.rl_tip_prompt, tipType);

        // dialog is set up by the Tip constructor, so the views can only be looked up after super
        // returns.
        TextView tv = dialog.findViewById(R.id.toast_text);
        tv.setText(text);
        dialog.findViewById(R.id.confirm_text_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipClose();
                    }
                }
        );
    }

}
