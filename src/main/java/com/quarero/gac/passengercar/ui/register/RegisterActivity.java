/*
 * Runs the sign-up form, which collects a mobile number, an SMS code, a password entered twice and
 * an optional yqm value. The submit button is enabled only while the four required fields are
 * non-blank. On submit the values are checked in a fixed order, then handed to
 * RegisterWebAgentActivity for a result, and this screen finishes when that returns RESULT_OK. The
 * presenter created in initPresenter handles the phone check and the voice-code send, and reports
 * back through the RegisterView callbacks. On first launch a full-screen guide image covers the
 * form until it is tapped or skipped.
 */
package com.quarero.gac.passengercar.ui.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gs.keyboard.KeyboardAttacher;
import com.gs.keyboard.KeyboardConfig;
import com.gs.keyboard.KeyboardType;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoIdActivity;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.AmountValidator;
import com.quarero.gac.passengercar.utils.ClickableLinkMovementMethod;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.ScreenUtils;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.WindowSecureUtils;

/**
 * The activity is its own TextWatcher, so a single instance is attached to all four required
 * inputs and each edit re-evaluates the submit button.
 */
public class RegisterActivity extends TLDBaseActivity<RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView, TextWatcher {

    /**
     * The same value is passed by openRegisterWebAgent and matched in onActivityResult; changing
     * one without the other stops this screen from closing after registration.
     */
    public static final int REQUEST_CODE = 1015;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.btn_login_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_user_yqm)
    EditText etUserYqm;
    @BindView(R.id.tv_useragreement)
    TextView tvUseragreement;
    @BindView(R.id.tv_user_tmp)
    TextView tvUserTmp;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.login_lypwd2)
    LinearLayout loginLypwd2;
    @BindView(R.id.lly_edit_code)
    LinearLayout llyEditCode;
    @BindView(R.id.lly_edit_yqm)
    LinearLayout llyEditYqm;
    @BindView(R.id.imageView_openFirst)
    ImageView imageView_openFirst;
    @BindView(R.id.button_jump)
    Button button_jump;

    /**
     * Created lazily on the first showLoading call and reused after that; it stays null until a
     * load has been shown.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Both labels must appear verbatim in the layout text of tvRegisterAgreement, because
     * setupAgreementText finds them with indexOf.
     */
    private String userAgreementLabel = "《示例用车用户服务协议》";
    private String privacyAgreementLabel = "《示例用车会员隐私协议》";

    /**
     * Replaced by each showError call and reset in onDestroy.
     */
    private CountdownButtonHelper codeTimer;
    ConfirmDialog permissionDialog;
    boolean agreementChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSecureUtils.setSecure(this, true);
        setContentView(R.layout.activity_register);
        // Binding must come before the three setup calls below, because they all read fields that
        // ButterKnife fills in.
        ButterKnife.bind(this);
        setupAgreementText();
        setupInputs();
        showFirstOpenGuide();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if showError never ran; resetting it before the activity goes away
        // stops the countdown from touching a destroyed button.
        if (codeTimer != null) {
            codeTimer.reset();
            codeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Wires the shared watcher and numeric keyboards, and starts the submit button disabled, since
     * no text change has fired yet to enable it.
     */
    private void setupInputs() {
        etMobile.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etUserPwd.addTextChangedListener(this);
        etLoginCode.addTextChangedListener(this);

        // A number-only keyboard that does not close on its own, attached to the two password
        // container layouts rather than to the EditTexts themselves.
        KeyboardConfig config = new KeyboardConfig()
                .setKeyboardType(KeyboardType.NUMBER)
                .setAutoClose(false);

        new KeyboardAttacher(loginLypwd, config);
        new KeyboardAttacher(loginLypwd2, config);
        btnRegisterSubmit.setEnabled(false);
        btnRegisterSubmit.setClickable(false);
    }

    /**
     * Sets the title and turns the two agreement labels inside the agreement text into clickable
     * spans that open WebViewActivity with a title and URL.
     */
    private void setupAgreementText() {
        tvTitle.setText(R.string.activity_register_title);
        String tvRegisterAgreementString = tvRegisterAgreement.getText().toString();
        // If either label is missing from the text, indexOf returns -1 and setSpan throws, so the
        // layout string and these fields must agree.
        int indexUserAgreement = tvRegisterAgreementString.indexOf(userAgreementLabel);
        int indexPrivacyAgreement = tvRegisterAgreementString.indexOf(privacyAgreementLabel);
        SpannableString ssb = new SpannableString(tvRegisterAgreementString);
        new ForegroundColorSpan(Color.RED);
        new ForegroundColorSpan(Color.RED);
        // The span covers the label from its start index to start plus label length; a
        // 12-character label found at index 5 spans 5 to 17. Exclusive ends keep text inserted at
        // either edge out of the link.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "示例用车用户服务协议");
                intent.putExtra("url", AppConstants.getUserPageUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super skips ClickableSpan's default link styling, so
                // the label gets only this parsed colour and no underline.
                int color = Color.parseColor("#FF7260");
                ds.setColor(color);
            }
        }, indexUserAgreement, (indexUserAgreement + userAgreementLabel.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "示例用车会员隐私协议");
                intent.putExtra("url", AppConstants.getSecretUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                int color = Color.parseColor("#FF7260");
                ds.setColor(color);
            }
        }, indexPrivacyAgreement, (indexPrivacyAgreement + privacyAgreementLabel.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterAgreement.setText(ssb);
        // 如果不设置的文本超链接不生效
        tvRegisterAgreement.setMovementMethod(new ClickableLinkMovementMethod());
    }

    @Override
    protected String getTitleText() {
        return "注册";
    }

    /**
     * A single handler for every bound clickable view, dispatched on view id.
     */
    @OnClick({R.id.imageView_openFirst, R.id.iv_left_icon, R.id.btn_login_get_code, R.id.button_jump,
            R.id.tv_useragreement, R.id.btn_register_submit, R.id.tv_phonetics_code, R.id.tv_user_tmp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_openFirst:
            case R.id.button_jump:
                // Tapping either the guide image or the skip button removes the overlay. Only the
                // skip button also stores the skip flag; the guide will not reappear anyway,
                // because showFirstOpenGuide set the register flag when it was first shown.
                ScreenUtils.clearFullscreen(this);
                imageView_openFirst.setVisibility(View.GONE);
                button_jump.setVisibility(View.GONE);
                if (view.getId() == R.id.button_jump) {
                    PrefStore.setSkipBoot(this, true);
                }
                break;
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_login_get_code:
                // Only the trimmed number goes to the presenter; its result comes back through
                // showError or showNotice.
                mPresenter.checkPhone(etMobile.getText().toString().trim());
                break;
            case R.id.tv_useragreement:
                break;
            case R.id.btn_register_submit:
                String userPwd = etUserPwd.getText().toString().trim();
                String loginPwd = etLoginPwd.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String code = etLoginCode.getText().toString().trim();
                String yqm = etUserYqm.getText().toString().trim();

                // The checks run in order, and the first failure shows an alert and returns. For
                // example, "1380013800" (10 characters) passes the blank check but fails the
                // length check. Only length is tested, not whether the characters are digits.
                if (StringUtils.isBlank(mobile)) {
                    DialogHelper.showAlert(this, "提示", "请输入手机号", "知道了");
                    return;
                }

                if (mobile.length() < 11) {
                    DialogHelper.showAlert(this, "提示", "请输入正确的手机号", "知道了");
                    return;
                }

                if (StringUtils.isBlank(code)) {
                    DialogHelper.showAlert(this, "提示", "请输入验证码", "知道了");
                    return;
                }

                // Codes shorter than 6 characters are rejected; longer codes pass this check.
                if (code.length() < 6) {
                    DialogHelper.showAlert(this, "提示", "请输入正确的验证码", "知道了");
                    return;
                }

                if (StringUtils.isBlank(userPwd)) {
                    DialogHelper.showAlert(this, "提示", "请输入密码", "知道了");
                    return;
                }

                if (StringUtils.isBlank(loginPwd)) {
                    DialogHelper.showAlert(this, "提示", "请输入确定密码", "知道了");
                    return;
                }

                // Equality is tested before strength, so a mismatch is reported even when both
                // entries are weak.
                if (!loginPwd.equals(userPwd)) {
                    DialogHelper.showAlert(this, "提示", "两次密码输入不一致", "知道了");
                    return;
                }

                // The strength rule lives in AmountValidator.isValidPassword; the alert text only
                // describes it to the user.
                if (!AmountValidator.isValidPassword(userPwd)) {
                    DialogHelper.showAlert(this, "提示", "密码必须8-20位大小写字母+特殊符号+数字组合密码", "知道了");
                    return;
                }
                // The fast-click guard runs after validation, so invalid taps still show their
                // alert every time.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // yqm is not validated and may be an empty string.
                openRegisterWebAgent(mobile, code, userPwd, loginPwd, yqm);

                break;
            case R.id.tv_phonetics_code:
                // The mobile number is sent without the length checks applied on submit.
                mPresenter.sendCode(etMobile.getText().toString().trim(), "1");
                break;
        }
    }

    private void openPermissionSettings() {
        PermissionUtils.openAppSettings(this);
        permissionDialog.dismiss();
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setMessage(getString(R.string.str_user_permission_phone_device)).setButtonTexts("关闭", "确定");
            permissionDialog.setCallbacks(this::dismissPermissionDialog, this::openPermissionSettings);
        }
        if (isDestroy()) {
            return;
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }


    /**
     * Carries every form value, including both password entries, as extras to
     * RegisterWebAgentActivity, and waits for its result.
     */
    private void openRegisterWebAgent(String phone, String code, String userPwd, String loginPwd, String yqm) {
        Intent intent = new Intent(RegisterActivity.this, RegisterWebAgentActivity.class);
        intent.putExtra("title", "示例用车用户协议");
        intent.putExtra("url", AppConstants.getUserPageUrl());
        intent.putExtra("mobile", phone);
        intent.putExtra("code", code);
        intent.putExtra("pwd", userPwd);
        intent.putExtra("yesPwd", loginPwd);
        intent.putExtra("yqm", yqm);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen; any other result leaves the filled form in place.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterPresenter(this, mContext);
    }

    @Override
    public void showNotice(String msg) {
        showMessage(msg);
    }

    /**
     * Stores the user globally; this callback does not navigate.
     */
    @Override
    public void onRegisterSuccess(User user) {
        AppControl.setCurrentUser(user);
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
        // Shows the message, then starts a new countdown on the get-code button.
        codeTimer = new CountdownButtonHelper(btnLoginGetCode);
        codeTimer.start();
    }

    @Override
    public void showLoading() {
        // Showing a dialog on a destroyed activity would fail, so the call is skipped.
        if (isDestroy()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.layout.dialog_loading);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // The null check covers a dismiss before any showLoading has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // The loaded userInfo is not read. The screen opens certification with isRegisterLast set
        // and finishes, so back does not return to the form.
        Intent intent = new Intent(this, CertificationAutoIdActivity.class);
        intent.putExtra("isRegisterLast", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoadError(String msg) {
        showMessage(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private boolean isFieldEmpty(final TextView view) {
        // Trimming means a whitespace-only field counts as empty for the submit button.
        String value = view.getText().toString().trim();
        return StringUtils.isBlank(value);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The yqm field is neither watched nor required, so it has no effect on whether submit is
        // enabled.
        boolean all_in = !isFieldEmpty(etMobile) && !isFieldEmpty(etLoginCode) && !isFieldEmpty(etLoginPwd) && !isFieldEmpty(etUserPwd);
        btnRegisterSubmit.setEnabled(all_in);
        btnRegisterSubmit.setClickable(all_in);
    }

    /**
     * Shows the full-screen guide only when both the skip flag and the register flag are unset,
     * then sets the register flag so the guide appears at most once.
     */
    void showFirstOpenGuide() {
        if (!PrefStore.isSkipBoot(RegisterActivity.this) && !PrefStore.isRegister(RegisterActivity.this)) {
            ScreenUtils.setFullscreen(this);
            imageView_openFirst.setVisibility(View.VISIBLE);
            button_jump.setVisibility(View.VISIBLE);
            PrefStore.setRegister(this, true);
        }
    }
}
