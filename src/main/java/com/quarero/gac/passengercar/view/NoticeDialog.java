/*
 * Two-button confirm dialog built on the utility ShareDialog base, whose dialog, listener and tag
 * fields it uses. The constructor inflates the given layout through the base and then fills the
 * title, body and both button labels from its arguments. Each button reports to the base
 * listener's onResult, true for OK and false for cancel, together with the base tag.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class NoticeDialog extends ShareDialog implements View.OnClickListener {
    /**
     * 取消，确定
     */
    private TextView okButton, cancelButton;
    /**
     * Activity
     */
    private Activity activity;

    public NoticeDialog(Activity activity, String title, String content, String btnCancel, String btnOk) {
        // 加载布局
        super(activity, R.layout.activity_dialog_common_2_btn_notice_layout, 166);
        // 赋值Activity
        this.activity = activity;
        // 初始化控件
        setupViews(title, content, btnCancel, btnOk);
    }

    private void setupViews(String title, String content, String btnCancel, String btnOk) {

        okButton = dialog.findViewById(R.id.lly_ok);
        cancelButton = dialog.findViewById(R.id.lly_cancel);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        TextView titleTextView = dialog.findViewById(R.id.tvTitle);
        TextView contentTextView =  dialog.findViewById(R.id.tvContent);
        titleTextView.setText(title);
        contentTextView.setText(content);

        cancelButton.setText(btnCancel);
        okButton.setText(btnOk);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.lly_ok) {
            // Only the OK button is debounced, so a rapid repeat tap on it is dropped before the
            // listener sees it, while cancel taps always pass through.
            if (ClickUtils.isFastClick()) return;
            if (listener != null) listener.onResult(true, tag);
        } else if (view.getId() == R.id.lly_cancel) {
            if (listener != null) listener.onResult(false, tag);
        }
    }
}
