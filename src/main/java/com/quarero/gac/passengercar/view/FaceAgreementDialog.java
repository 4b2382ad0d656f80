/*
 * Builds a face-recognition agreement dialog on a ShareDialog layout. It wires cancel and confirm
 * rows, a checkbox whose state is copied into agreed, and a tappable agreement line that opens
 * WebViewActivity. Confirm is refused with a toast unless agreed is true. Otherwise it dismisses
 * with a positive result and then posts acceptance to the API on an IO thread, only logging the
 * outcome. Cancel dismisses with a negative result. The optional texts must be stored before
 * initViews runs, because it reads them only once.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.ShareDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import timber.log.Timber;

public class FaceAgreementDialog extends ShareDialog implements View.OnClickListener {
    private LinearLayout cancelLayout;
    private LinearLayout okLayout;
    private TextView contentView;
    private TextView agreementView;
    private TextView cancelView;
    private TextView okView;
    private CheckBox agreementCheckBox;
    /**
     * Starts true, so confirm succeeds before the checkbox is ever touched; only the checkbox
     * listener changes it afterwards.
     */
    private boolean agreed = true;

    /**
     * These three stay null unless the four-argument constructor sets them. initViews then keeps
     * the layout's own strings.
     */
    private String cancelText;
    private String okText;
    private String contentText;

    public FaceAgreementDialog(Activity activity) {
        // initViews must follow super, since it looks up views on the dialog the parent
        // constructor builds.
        super(activity, R.layout.activity_dialog_user_face_notice_layout, 167);
        initViews();
    }

    private void initViews() {
        cancelLayout = dialog.findViewById(R.id.lly_cance);
        okLayout = dialog.findViewById(R.id.lly_ok);
        contentView = dialog.findViewById(R.id.tv_content);
        agreementView = dialog.findViewById(R.id.textView_agreement);
        agreementCheckBox = dialog.findViewById(R.id.checkbox_agreement);
        cancelView = dialog.findViewById(R.id.textView_cancel);
        okView = dialog.findViewById(R.id.textView_ok);

        // Null or empty texts leave the text defined in the layout untouched.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }

        SpannableString agreementSpan = new SpannableString("我已阅读并同意签署《示例应用人脸识别服务协议》");
        // Index 9 is where the bracketed agreement title starts, after the nine-character lead-in.
        // The clickable and blue spans run from there to the end, and the lead-in is black.
        // Rewording the sentence means moving these offsets.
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
                                      // A transparent highlight stops LinkMovementMethod from
                                      // painting a coloured block over the link when it is
                                      // pressed.
                                      agreementView.setHighlightColor(context.getResources().getColor(R.color.custom_transparent));
                                  }
                              }, 9, agreementSpan.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0096FB)), 9,
                agreementSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementView.setText(agreementSpan);
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the box makes the next confirm tap show a toast instead of closing
                // the dialog.
                agreed = isChecked;
            }
        });

        cancelLayout.setOnClickListener(this);
        okLayout.setOnClickListener(this);

    }


    /**
     * Same as the first constructor, except the texts are stored before initViews so it can apply
     * them.
     */
    public FaceAgreementDialog(Activity activity, String contentText, String cancelText, String okText) {
        super(activity, R.layout.activity_dialog_user_face_notice_layout, 167);
        this.cancelText = cancelText;
        this.okText = okText;
        this.contentText = contentText;
        initViews();
    }

    private void submitFaceAgreement() {
        // The request runs on the IO scheduler and reports on the main thread. Success and error
        // are only logged through Timber, so a failure neither reopens the dialog nor tells the
        // user.
        AppControl.getApiService().saveUserFaceAccept()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        Timber.d("提交用户接受人脸认证信息 成功:%s", response.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("提交用户接受人脸认证信息 失败:%s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_cance:///关闭 退出
                dismissAndNotify(false);
                break;
            case R.id.lly_ok:
                // When ClickUtils.isFastDoubleClick returns true the tap is ignored, so a quick
                // second tap cannot post the acceptance again.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (!agreed) {
                        ToastUtils.showShort("请先点击同意服务协议");
                        return;
                    }
                    // The dialog is dismissed and its listener told yes before the request is
                    // sent, so the caller sees consent even if the post later fails.
                    dismissAndNotify(true);
                    submitFaceAgreement(); //提交人脸接受

                }
                break;
        }
    }
}
