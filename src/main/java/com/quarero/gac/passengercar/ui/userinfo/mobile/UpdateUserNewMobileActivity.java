/*
 * Lets the user enter a new mobile number and a verification code and submit them, with every
 * action delegated to UserMobilePresenter. The activity watches both fields and enables the submit
 * button only when the inputs are long enough. The get-code and voice-code buttons ask the
 * presenter for a text or voice code, and when a send succeeds onCodeSent starts a countdown on
 * the get-code button. After a successful change the presenter calls showSuccessDialog, whose
 * single button closes the screen.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import android.graphics.Color;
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

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * 更换手机号界面
 */
public class UpdateUserNewMobileActivity extends TLDBaseActivity<UserMobileContract.UserMobilePresenterContract> implements UserMobileContract.UserMobileView, TextWatcher {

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
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    private CountdownButtonHelper sendCodeCountdown;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    ConfirmDialog permissionDialog;

    /**
     * Countdown settings handed to CountdownButtonHelper each time a code is sent successfully.
     */
    private int countdownSeconds = 60;
    private int countdownInterval = 1;
    private boolean isVoiceMode = false;
    public static final String IS_SET_PWD_KEY = "isSetPwd"; // 是否为设置密码
    /**
     * Shared by initViews for the title bar and by getTitleText for the base class.
     */
    String titleText = "修改手机号";

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setTitle("温馨提示");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setContent(getString(R.string.str_user_permission_phone_device))
                    .setButtonTexts("取消", "确定");
            permissionDialog.setOnButtonClickListeners(this::dismissPermissionDialog, this::onPermissionDenied);
        }
        if (!permissionDialog.isShowing())
            permissionDialog.show();
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    /**
     * The activity is the TextWatcher for both fields, so an edit to either one re-runs
     * afterTextChanged.
     */
    private void registerTextWatchers() {
        accountTelphone.addTextChangedListener(this);
        etChangCode.addTextChangedListener(this);
    }

    private void onPermissionDenied() {
        PermissionUtils.openAppSettings(this);
        permissionDialog.dismiss();
    }

    /**
     * Touches bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initViews() {
        accountTelphone.setFocusable(true);
        accountTelphone.setFocusableInTouchMode(true);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        accountTelphone.setHint("请输入新手机号");
        etChangCode.setHint("请输入验证码");
        btnChangPwdSubmit.setText("提交");
    }

    private void closeDialogAndFinish(CommonDialog dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void showSuccessDialog(String text) {
        // Touching outside is disabled, so the only way out is the button, which dismisses the
        // dialog and then finishes the activity.
        final CommonDialog dialog=new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setContent(text);
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts("知道了");
        dialog.setButtonCount(1);
        dialog.setButtonTextColor(Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(()->{closeDialogAndFinish(dialog);});
        dialog.show();
    }

    @Override
    public void onChangeResult(String message) {
        showMessage(message);
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so presenter results come back through the
        // UserMobileView methods below.
        this.mPresenter = new UserMobilePresenter(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return titleText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on every change, ignoring s, because neither field alone decides
        // the button state.
        String phone = accountTelphone.getText().toString().trim();
        String code = etChangCode.getText().toString().trim();
        // Lengths are only minimums: a 10-character phone or a 5-character code keeps submit
        // disabled, while 11 and 6 or more characters enable it. submitMobileChange repeats these
        // checks.
        if (StringUtils.isBlank(phone) || StringUtils.isBlank(code) || phone.length() < 11 || code.length() < 6) {
            btnChangPwdSubmit.setEnabled(false);
        } else {
            btnChangPwdSubmit.setEnabled(true);
        }
    }

    @Override
    public void onCodeSent(String message) {
        showMessage(message);
        // A new helper is made on every successful send and replaces the reference, so onDestroy
        // resets only the latest one.
        sendCodeCountdown = new CountdownButtonHelper(btnLoginGetCode, "重新发送", countdownSeconds, countdownInterval);
        sendCodeCountdown.start();
    }

    @Override
    public void onHintMessage(String message) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToast(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_mobile);
        // Binding must come before initViews and registerTextWatchers, which both use the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        registerTextWatchers();
    }

    @Override
    protected void onDestroy() {
        // Resets the latest countdown and drops the reference before the activity is torn down.
        if (sendCodeCountdown != null) {
            sendCodeCountdown.reset();
            sendCodeCountdown = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();

                break;

            case R.id.btn_chang_pwd_get_code:
                // Sends the trimmed number; the presenter rejects a blank one and clears voiceFlag
                // for a text code.
                mPresenter.requestCode(accountTelphone.getText().toString().trim());
                break;
            case R.id.btn_chang_pwd_submit:
                // Repeated fast taps on submit are ignored, on top of the debouncing done by the
                // view binding.
                if (ClickUtils.isFastClick()) return;

                mPresenter.submitMobileChange(accountTelphone.getText().toString().trim(),etChangCode.getText().toString().trim());
                break;
            case R.id.tv_phonetics_code:
                // Follows the same path as the get-code button, but the presenter sets voiceFlag
                // to 1 for a voice code.
                mPresenter.requestVoiceCode(accountTelphone.getText().toString().trim());
                break;
        }
    }
}
