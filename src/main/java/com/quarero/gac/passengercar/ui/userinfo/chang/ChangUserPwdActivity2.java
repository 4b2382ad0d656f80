/*
 * Screen for changing or setting the account password. It shows the stored phone number masked,
 * takes the new password twice plus a verification code, and passes them to ChangPwdPresenterImpl
 * when buttons are tapped. The phone used in requests comes from AppControl's user info, not from
 * the masked field. Text watchers on both password fields keep the submit button enabled only
 * while both fields are non-blank. After a text code is sent, a CountdownButtonHelper runs on the
 * get-code button and is reset in onDestroy.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.utils.PermissionUtils;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.WindowSecureUtils;

public class ChangUserPwdActivity2 extends TLDBaseActivity<ChangPwdContract.ChangPwdPresenter> implements ChangPwdContract.ChangPwdView, TextWatcher {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.et_chang_pwd)
    EditText etChangPwd;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.et_yes_chang_pwd)
    EditText etYesChangPwd;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.login_lypwd)
    LinearLayout loginLypwd;
    @BindView(R.id.login_lypwd2)
    LinearLayout loginLypwd2;
    @BindView(R.id.lly_edit_code)
    LinearLayout llyEditCode;
    /**
     * 验证码倒计时助手
     */
    private CountdownButtonHelper countdownHelper;

    // 倒计时时长
    private int countdownSeconds = 60;
    // 倒计时间隔
    private int countdownInterval = 1;
    /**
     * Intent extra keys read in onCreate. Callers opening this screen pass the mode flag and the
     * code under these names.
     */
    public static final String EXTRA_IS_SET_PWD = "isSetPwd";
    public static final String EXTRA_CODE = "code";
    private String code;
    private String userPhone;
    /**
     * Chooses the title and submit label in initViews. It stays false when the extra is absent.
     */
    private boolean isSetPwd = false;

    /**
     * Built on the first showPermissionDialog call and reused afterwards. Its cancel button closes
     * the screen and its confirm button opens the app settings.
     */
    ConfirmDialog confirmDialog;

    /**
     * 显示权限提醒弹窗
     */
    private void showPermissionDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("温馨提示");
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setContent(getString(R.string.str_user_permission_phone_device));
            confirmDialog.setButtonText("取消", "确定");
            confirmDialog.setButtonListeners(
                    () -> {
                        exitPage();
                    }, () -> {
                        openPermissionSettings();
                    });
        }
        // The dialog is built even when the activity is already destroyed, but it is not shown
        // then.
        if (isDestroy()) {
            return;
        }
        // Because the same instance is reused, this avoids calling show on a dialog that is
        // already visible.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 初始化软键盘
     */
    private void initKeyboards() {
        etChangPwd.addTextChangedListener(this);
        etYesChangPwd.addTextChangedListener(this);
        // Both password containers share one config: a numeric keyboard with keys in a fixed
        // order.
        KeyboardConfig keyboardConfig = new KeyboardConfig().setKeyboardType(KeyboardType.NUMBER).setRandomKeys(false);
        new KeyboardAttacher(loginLypwd, keyboardConfig);
        new KeyboardAttacher(loginLypwd2, keyboardConfig);

    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // When isSetPwd is true, the title and button use the chang_user_pwd_submit text;
        // otherwise they use the set_pwd text.
        if (isSetPwd) {
            btnChangPwdSubmit.setText(R.string.activity_chang_user_pwd_submit);
            tvTitle.setText(R.string.activity_chang_user_pwd_submit);
        } else {
            tvTitle.setText(R.string.activity_setting_set_pwd);
            btnChangPwdSubmit.setText(R.string.activity_setting_set_pwd);
        }
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        //脱敏手机号处理
        String phoneNnm = AppControl.getUserInfo().getPhone();
        StringBuilder builder = new StringBuilder();
        // Masking keeps the first three characters and those at index 7 to 10, so 13800001234
        // becomes 138****1234. This needs a phone at least 11 characters long, or substring
        // throws.
        builder.append(phoneNnm.substring(0, 3));
        builder.append("****");
        builder.append(phoneNnm.substring(7, 11));
        String num = builder.toString();
        // The unmasked number is kept for requests, while the field shows only the masked form.
        userPhone = AppControl.getUserInfo().getPhone();

        accountTelphone.setText(num);
    }

    private void exitPage() {
        // The dialog is dismissed before finishing so it does not outlive the activity window.
        confirmDialog.dismiss();
        finish();
    }

    private void openPermissionSettings() {
        // Opens the system settings for this app, then closes the dialog while the screen stays
        // open.
        PermissionUtils.openAppSettings(this);
        confirmDialog.dismiss();
    }

    @Override
    public void onVerifySuccess(String msg) {

    }

    @Override
    public void onResetPwdSuccess(String msg) {
        showMessage(msg);
        // The screen closes right after the success text is shown.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs for edits in either password field, since both register this activity as their
        // watcher. Values are trimmed, so input of spaces only counts as blank.
        String pwd = etChangPwd.getText().toString().trim();
        String yesPwd = etYesChangPwd.getText().toString().trim();
        if (StringUtils.isBlank(pwd) || StringUtils.isBlank(yesPwd)) {
            btnChangPwdSubmit.setEnabled(false);
        } else {
            // Focusable and clickable are set only when enabling; disabling changes just the
            // enabled state.
            btnChangPwdSubmit.setEnabled(true);
            btnChangPwdSubmit.setFocusable(true);
            btnChangPwdSubmit.setClickable(true);
        }
    }

    @Override
    public void onErrorMessage(String error) {
        showMessage(error);

    }

    @Override
    public void onCodeSent(String msg) {
        showMessage(msg);
        // A fresh helper is made for every send: 60 seconds, ticking every 1 second, with the
        // get-code label passed as the button text.
        countdownHelper = new CountdownButtonHelper(
                btnLoginGetCode,
                "获取验证码",
                countdownSeconds,
                countdownInterval
        );
        countdownHelper.start();
    }

    @Override
    public void onVoiceCodeSent(String msg) {
        // Voice sends only show the message; no countdown starts.
        showMessage(msg);
    }

    @Override
    public void initPresenter() {
        // mContext is passed as the presenter's Activity argument.
        mPresenter = new ChangPwdPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window security is turned on before the layout is set.
        WindowSecureUtils.setSecure(this, true);
        setContentView(R.layout.activity_chang_user_pwd2);
        // Binding must follow setContentView so the views exist. initViews and initKeyboards then
        // rely on the bound fields.
        ButterKnife.bind(this);
        // Extras are read before initViews, which depends on isSetPwd.
        isSetPwd = getIntent().getBooleanExtra(EXTRA_IS_SET_PWD, false);
        code = getIntent().getStringExtra(EXTRA_CODE);
        initViews();
        initKeyboards();
    }

    @Override
    protected void onDestroy() {
        // The countdown is reset and dropped before the base class teardown runs.
        if (countdownHelper != null) {
            countdownHelper.reset();
            countdownHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit, R.id.btn_chang_pwd_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_submit:
                // Both password fields are trimmed, but the code is sent untrimmed, and the
                // captcha is always empty from this screen.
                mPresenter.resetPassword(userPhone, etChangPwd.getText().toString().trim(),
                        etYesChangPwd.getText().toString().trim(), etChangCode.getText().toString(),"");

                break;
            case R.id.btn_chang_pwd_get_code:
                // Only the text-code request is wired to a button here; this screen never calls
                // requestVoiceCode.
                mPresenter.requestCode(userPhone);


                break;

        }
    }

}
