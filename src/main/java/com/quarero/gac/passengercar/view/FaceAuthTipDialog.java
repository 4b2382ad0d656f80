/*
 * Shows a face-authentication tip with an agreement checkbox and link, in full or simple mode.
 * Simple mode comes from the title-and-content constructor; it fills those texts and hides the
 * cancel button and its divider. OK and cancel taps go to a FaceAuthTipCallback set through
 * setOnClickListener, and neither dismisses the dialog itself. A tap on the root layout dismisses
 * with a negative result. OK is refused with a toast while agreed is false.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.ShareDialog;

public class FaceAuthTipDialog extends ShareDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView agreementView;
    private CheckBox agreementCheckBox;
    private LinearLayout rootLayout;
    private Button cancelButton;
    private Button okButton;
    private View divider;

    /**
     * Starts true, so OK works before the checkbox is touched; only the checkbox listener changes
     * it.
     */
    private boolean agreed = true;

    private String contentText;
    private String titleText;
    /**
     * Must be set before initViews, which reads it once; only the three-argument constructor sets
     * it.
     */
    private boolean simpleMode;

    public interface FaceAuthTipCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * May stay null. OK and cancel taps then do nothing visible, and only the root tap still
     * closes the dialog.
     */
    private FaceAuthTipCallback callback;

    /**
     * Called by both constructors right after super, which must already have built the dialog
     * these lookups use.
     */
    void initViews() {
        divider = dialog.findViewById(R.id.view_line2);
        contentView = dialog.findViewById(R.id.textView_content);
        titleView = dialog.findViewById(R.id.textView_title);
        agreementCheckBox = dialog.findViewById(R.id.checkbox_agreement);
        cancelButton = dialog.findViewById(R.id.button_cancel);
        okButton = dialog.findViewById(R.id.button_ok);
        agreementView = dialog.findViewById(R.id.textView_agreement);
        rootLayout = dialog.findViewById(R.id.layout_root);
        // In simple mode only OK remains, so the callback's onCancel can only fire in full mode.
        if (simpleMode) {
            if (!TextUtils.isEmpty(contentText)) {
                contentView.setText(contentText);
            }
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
            }
            divider.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);

        }

        // The root layout presumably fills the dialog, and a tap on it counts as dismissing with a
        // negative result.
        rootLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        SpannableString agreementSpan = new SpannableString("我已阅读并同意签署《示例应用人脸识别服务协议》");
        agreementSpan.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(@NonNull View widget) {
                                      Intent intent = new Intent(context, WebViewActivity.class);
                                      intent.putExtra("title", "人脸识别服务协议");
                                      intent.putExtra("url", "https://service.example/static/recognition.html");
                                      context.startActivity(intent);
                                  }

                                  @Override
                                  public void updateDrawState(@NonNull TextPaint ds) {
                                      ds.setColor(context.getResources().getColor(R.color.color_0096FB));
                                      ds.setUnderlineText(false);
                                      agreementView.setHighlightColor(context.getResources().getColor(R.color.custom_transparent));
                                  }
                              }, 9, agreementSpan.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Offset 9 splits the nine-character lead-in, drawn black, from the bracketed title, which
        // is blue and clickable to the end. Rewording the sentence means moving the offset.
        agreementSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0096FB)), 9,
                agreementSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementView.setText(agreementSpan);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                // Cancel only informs the callback; closing the dialog is left to the caller.
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.button_ok:
                // The checkbox state is checked before the callback, so an unticked box never
                // reaches onConfirm.
                if (!agreed) {
                    ToastUtils.showShort("请勾选同意人脸识别协议");
                    return;
                }
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            case R.id.layout_root:
                // Root taps bypass the callback and report false through dismissAndNotify.
                dismissAndNotify(false);
                break;
            default:
                break;
        }
    }

    public FaceAuthTipDialog(Context context) {
        // simpleMode stays false, so both buttons, the divider and the layout's texts remain.
        super(context, R.layout.view_face_auth_tip, 167);
        initViews();
    }

    /**
     * Fields are set before initViews so simple mode and the texts take effect.
     */
    public FaceAuthTipDialog(Context context, String title, String content) {
        super(context, R.layout.view_face_auth_tip, 167);
        contentText = content;
        titleText = title;
        simpleMode = true;
        initViews();
    }


    /**
     * Despite its name, this stores the callback for OK and cancel, replacing any earlier one;
     * passing null disables both.
     */
    public void setOnClickListener(FaceAuthTipCallback callback) {
        this.callback = callback;
    }
}
