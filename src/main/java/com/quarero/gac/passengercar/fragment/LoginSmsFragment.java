/*
 * Drives the SMS-code login page, with a phone field, a code field, a get-code button, and an
 * agreement prompt shown before a code can be requested. Text watchers report whether both fields
 * are filled to an IndexListener set from outside, and the host reads the values through
 * isInputValid, getPhoneNumber and getLoginCode. A click on the code button checks the
 * LoginActivity host's agreementChecked flag. If it is set, the presenter requests a code at once;
 * if not, the agreement dialog is shown, and accepting it ticks the host's checkbox and makes the
 * same request. The presenter answers through the LoginView callbacks: it starts the resend
 * countdown after a code is sent and finishes the host with RESULT_OK after login.
 */
package com.quarero.gac.passengercar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.IndexListener;
import com.quarero.gac.passengercar.ui.NativePrivacyActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.login.LoginContract;
import com.quarero.gac.passengercar.ui.login.LoginPresenterImpl;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import app.prefs.AgreementContent;

import java.util.Objects;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 短信登录fragment
 */
public class LoginSmsFragment extends BaseFragment<LoginContract.LoginPresenter> implements LoginContract.LoginView {
    /**
     * Assigned in onCreateView and released in onDestroyView; the bound view fields below are only
     * usable between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.btn_login_get_code)
    Button btnLoginGetCode;
    /**
     * A new helper replaces this one each time a code is sent, so only the latest countdown is
     * referenced.
     */
    private CountdownButtonHelper countDownTimer;
    /**
     * Passed, together with smsType, to every CountdownButtonHelper created in onSmsCodeSent.
     */
    private int countdownSeconds = 60;
    private int smsType = 1;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Every event sent to it carries page index 1 to identify this page.
     */
    private IndexListener loginListener;
    /**
     * Read once when the fragment object is constructed, so changing AppControl.debugMode
     * afterwards does not restyle an existing fragment.
     */
    private boolean useRedTheme = AppControl.debugMode;
    /**
     * Created lazily on the first showPermissionDialog call and reused after that.
     */
    ConfirmDialog permissionDialog;

    /**
     * 电话设备权限提示弹窗
     */
    private void showPermissionDialog() {

        // The dialog is built only once; later calls reuse it with its listeners already attached.
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(getActivity());
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);

            permissionDialog.setContent(getString(R.string.str_user_permission_phone_device))
                    .setButtonTexts("取消", "确定");

            // Listeners are given in the same order as the button texts above: the first only
            // dismisses, and the second opens app settings and then dismisses.
            permissionDialog.setOnButtonClickListeners(() -> dismissPermissionDialog(),  () -> onPermissionDenied());
        }
        // Skipping show() while the dialog is visible keeps repeated calls from stacking it.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
    * 添加输入监听器
    */
    private void addInputWatchers() {
        // Both fields share one rule: onPageFieldsIncomplete(1) while either trimmed field is
        // blank, onPageFieldsFilled(1) once both hold text.
        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Both fields are re-read instead of using editable, because completeness also
                // depends on the field that did not change.
                if (StringUtils.isBlank(accountTelphone.getText().toString().trim())
                        || StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    // loginListener stays null until setLoginListener is called, so edits made
                    // before that notify nobody.
                    if (loginListener != null) {
                        loginListener.onPageFieldsIncomplete(1);
                    }
                } else {
                    if (loginListener != null) {
                        loginListener.onPageFieldsFilled(1);
                    }
                }
            }
        });
        accountTelphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (StringUtils.isBlank(accountTelphone.getText().toString().trim())
                        || StringUtils.isBlank(etLoginCode.getText().toString().trim())) {
                    if (loginListener != null) {
                        loginListener.onPageFieldsIncomplete(1);
                    }
                } else {
                    if (loginListener != null) {
                        loginListener.onPageFieldsFilled(1);
                    }
                }
            }
        });
    }

    private void onPermissionDenied() {

        // Opens this app's system settings screen, then closes the prompt.
        PermissionUtils.openAppSettings(getActivity());
        permissionDialog.dismiss();
    }

    /**
     * 同意协议点击
     */
    private void onAgreeClick(AlertDialog dialog, View v) {
        // Requires a LoginActivity host, since the cast fails otherwise. Accepting ticks the host
        // checkbox, closes the dialog and requests a code for the trimmed phone number, so
        // agreeing doubles as the code request.
        LoginActivity loginActivity = (LoginActivity) getActivity();
        loginActivity.cbAgreement.setChecked(true);
        dialog.dismiss();
        presenter.getDefaultVerifyCode(accountTelphone.getText().toString().trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

    }


    @Override
    public void initData() {
        super.initData();
        // The presenter is built here with the host activity, and its results come back through
        // the LoginView methods below.
        presenter = new LoginPresenterImpl(this, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before addInputWatchers and the theme block, because both use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        addInputWatchers();
        // Only the red-theme branch changes the two input rows' backgrounds; the other branch
        // leaves them as inflated.
        if (useRedTheme) {
            loginLyt.setBackgroundResource(R.color.white);
            loginLypwd.setBackgroundResource(R.color.white);
            imageView.setBackgroundColor(Color.parseColor("#FE3F41"));
            btnLoginGetCode.setTextColor(Color.parseColor("#FE3F41"));
        } else {
            imageView.setBackgroundColor(Color.parseColor("#CFD0D1"));
            btnLoginGetCode.setTextColor(Color.parseColor("#2d9efc"));
        }
        return view;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so no view field may be used after this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showSameDeviceDialog(User user, String otherOperation) {

    }

    @Override
    public void showLoginError(String message) {
        showMessage(message);
    }

    @Override
    public void onVoiceCodeSent(String message) {
        showMessage(message);
    }

    @Override
    public void onSmsCodeSent(String message) {
        showMessage(message);
        // Each successful send creates a fresh helper from the button, its idle label, 60 seconds
        // and sms type 1, and starts it.
        countDownTimer = new CountdownButtonHelper(btnLoginGetCode,
                "获取验证码", countdownSeconds, smsType);
        countDownTimer.start();
    }

    @Override
    public void onLoginSuccess(User user) {
        // The user is stored first. Finishing with RESULT_OK is skipped when there is no host
        // activity, but the user stays stored either way.
        AppControl.setCurrentUser(user);

        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @OnClick({R.id.btn_login_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_get_code:
                LoginActivity loginActivity = (LoginActivity) getActivity();
                // Requires a LoginActivity host. Without accepted agreement, the request is not
                // sent here but deferred to the dialog's accept button.
                if (loginActivity.agreementChecked) {
                    presenter.getDefaultVerifyCode(accountTelphone.getText().toString().trim());
                } else {
                    showAgreementDialog(getActivity());
                }
                break;
        }
    }

    /**
     * Uses the same blank test as the text watchers; for example, a phone field holding only
     * spaces trims to empty and makes this false.
     */
    public boolean isInputValid() {
        return !StringUtils.isBlank(accountTelphone.getText()
                .toString().trim())
                && !StringUtils.isBlank(etLoginCode.getText()
                .toString().trim());
    }

    public String getLoginCode() {
        return etLoginCode.getText().toString().trim();
    }

    public String getPhoneNumber() {
        return accountTelphone.getText().toString().trim();
    }

    /**
     * Returns a dialog that is already shown. It is not cancelable, so only the two buttons wired
     * at the end can close it.
     */
    public AlertDialog showAgreementDialog(Context context) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agree, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDes = view.findViewById(R.id.tv_des);
        TextView tvDesTwo = view.findViewById(R.id.tv_des_two);
        TextView tvNoScan = view.findViewById(R.id.tv_scan_des);
        TextView tvGoScan = view.findViewById(R.id.tv_submit);
        View line = view.findViewById(R.id.line_vertical);

        tvTitle.setText("服务协议及隐私保护");
        tvGoScan.setText("已阅读并同意");
        line.setVisibility(View.VISIBLE);
        tvGoScan.setVisibility(View.VISIBLE);
        tvNoScan.setTextColor(Color.BLACK);

        SpannableStringBuilder style = new SpannableStringBuilder();
        // The span offsets below are character indices into this exact text. 24 to 36 covers the
        // first 《…》 title, and 37 to 48 runs from just after the second 《 through its closing 》.
        // Changing the text means recomputing them.
        String content = "为了更好地保障您的合法权益，请阅读并同意以下协议《“速达用车”用户协议》《“速达用车”隐私政策》，同意后将发送验证码到您手机";
        style.append(content);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // A second tap within 1000 ms is ignored, so one tap opens one page.
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NativePrivacyActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("content", AgreementContent.getUserAgreement());
                startActivity(intent);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NativePrivacyActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("content", AgreementContent.getPrivacyPolicy());
                startActivity(intent);
            }
        };
        // Exclusive-exclusive spans keep text inserted at either edge outside the link.
        style.setSpan(span1, 24, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2, 37, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int color = Color.parseColor("#2d9efc");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // One colour span covers both links, including the 《 at index 36 between them, which is
        // coloured but not clickable.
        style.setSpan(colorSpan, 24, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDes.setText(style);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());

        tvNoScan.setText("不同意");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder
                .setView(view)
                .setCancelable(false)
                .create();
        // The window background is set before show(), while gravity and width are changed
        // afterwards on the shown window.
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        dialog.show();

        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 240 dp is converted with the system display metrics and rounded; for example, it becomes
        // 720 px at a density of 3.0.
        lp.width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, Resources.getSystem().getDisplayMetrics()));
        dialog.getWindow().setAttributes(lp);
        // Declining only closes the dialog, and no code is requested.
        tvNoScan.setOnClickListener(v -> dismissDialog(dialog, v));

        tvGoScan.setOnClickListener(v -> onAgreeClick(dialog, v));
        return dialog;
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Setting this before the user types ensures that every completeness event reaches the
     * listener.
     */
    public void setLoginListener(IndexListener loginListener) {
        this.loginListener = loginListener;
    }
}
