/*
 * Runs the second login step: it shows the caller's phone number masked, requests an SMS code as
 * soon as the screen opens, and checks the six-character code the user types.
 * VerificationCodeInput reports each edit. Reaching six characters sends the code to
 * AuthLoginPresenter, which answers through View2 callbacks such as onSendCodeSuccess,
 * onVerifySuccess or showMessage. Once the code is accepted, the User goes into AppControl and a
 * LoginPresenterImpl loads the profile. showUserInfo then stores the profile, sets RESULT_OK and
 * closes the screen.
 */
package com.quarero.gac.passengercar.ui.login.check;

import android.os.Bundle;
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

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.login.LoginContract;
import com.quarero.gac.passengercar.ui.login.LoginPresenterImpl;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.view.VerificationCodeInput;

import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * View2 receives code and verification results from mPresenter, while LoginView receives only the
 * profile result from userInfoPresenter.
 */
public class AuthLoginActivity extends TLDBaseActivity<AuthLoginContract.Presenter> implements AuthLoginContract.View2,
        VerificationCodeInput.InputCompleteListener, LoginContract.LoginView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.account_telphone)
    TextView accountTelphone;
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
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;

    /**
     * Display copy of the number, which initViews replaces with a masked form; mobile keeps the
     * unmasked value for every request.
     */
    private String userMobile;
    public final static String IS_SET_PWD = "isSetPwd";

    private CountdownButtonHelper countDownHelper;
    /**
     * Both values are handed to each new CountdownButtonHelper created in onSendCodeSuccess.
     */
    private int countdownSeconds = 60;
    private int countdownInterval = 1;
    private boolean isResending = false;
    private String title = "安全验证";

    private String mobile;
    private LoginPresenterImpl userInfoPresenter;
    private User user;

    @Override
    public void initPresenter() {
        // Both presenters get this activity as their view; userInfoPresenter is used only to load
        // the profile after verification.
        mPresenter = new AuthLoginPresenter(this, mContext);
        userInfoPresenter = new LoginPresenterImpl(this, mContext);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // Keeps the first three characters and those at index 7-10, so 13812345678 becomes
        // 138****5678; anything past eleven characters is dropped, and shorter values, including
        // the empty default, are shown as they are.
        if (userMobile.length() >= 11) {
            userMobile = userMobile.substring(0, 3) + "****" + userMobile.substring(7, 11);
        }
        accountTelphone.setText(userMobile);
        // Sends an SMS code request immediately with the unmasked number; a blank number gets a
        // prompt from the presenter instead.
        mPresenter.requestCode(mobile);
    }

    private void readIntentArgs() {
        userMobile = getIntent().getStringExtra("userMobile");
        user = (User) getIntent().getSerializableExtra("USER_VO");
        // A missing extra becomes empty so initViews can call length() on it.
        if (StringUtils.isBlank(userMobile)) {
            userMobile = "";
        }
        // Copied before initViews masks userMobile, so requests get the raw number.
        mobile = userMobile;
    }

    @Override
    public void onCodeDeleted() {
        // Any deletion that leaves fewer than six characters disables submit again.
        if (verificationCodeInput.getTextContent().length() != 6) {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    public void onCodeEntered() {
        // Six characters both enable submit and send the code for checking at once, so pressing
        // submit is not required.
        if (verificationCodeInput.getTextContent().length() == 6) {
            btnChangPwdSubmit.setEnabled(true);
            mPresenter.verifyCode(user, mobile, verificationCodeInput.getTextContent());
        } else {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user_mobile);
        // Fills the @BindView fields and wires the @OnClick handler through
        // AuthLoginActivity_ViewBinding; this must precede any view access.
        ButterKnife.bind(this);
        // The intent must be read first, because initViews masks userMobile and requests a code
        // with mobile.
        readIntentArgs();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Resets and drops any running countdown before the activity is torn down.
        if (countDownHelper != null) {
            countDownHelper.reset();
            countDownHelper = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_chang_pwd_get_code:
                mPresenter.requestCode(mobile);
                break;
            case R.id.btn_chang_pwd_submit:
                // Sends whatever the input holds; the presenter rejects only blank text, so
                // shorter codes still reach the server.
                mPresenter.verifyCode(user, mobile, verificationCodeInput.getTextContent());
                break;
            case R.id.tv_phonetics_code:
                // A successful voice request ends in onVoiceCodeSent2, which only shows the
                // message and starts no countdown.
                mPresenter.requestVoiceCode(mobile);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        //401 不提示给用户，重新获取验证码
        if ("401".equals(message)) {
            mPresenter.requestCode(mobile);
        } else {
            ToastUtils2.show(message);
        }
    }

    private void bindListeners() {
        verificationCodeInput.setInputCompleteListener(this);
    }

    @Override
    public void onVoiceCodeSent(String msg) {
    }

    @Override
    public void onVoiceCodeSent2(String msg) {
        showMessage(msg);
    }

    @Override
    public void onSmsCodeSent(String msg) {
    }

    @Override
    public void onSendCodeSuccess(String msg) {
        showMessage(msg);
        // Any earlier countdown is reset first, so repeated sends never leave two helpers driving
        // the same button.
        if (countDownHelper != null) {
            countDownHelper.reset();
            countDownHelper = null;
        }
        countDownHelper = new CountdownButtonHelper(btnLoginGetCode, "没有收到验证码点击获取验证码", countdownSeconds, countdownInterval);
        countDownHelper.start();
    }

    @Override
    public void onVerifySuccess(User user, String extra) {
        // Stores the verified User, then asks for the profile; showUserInfo closes the screen once
        // it arrives.
        AppControl.setCurrentUser(user);
        userInfoPresenter.getUserInfo();

    }

    @Override
    public void showUserInfo(UserInfo currentUserInfo) {
        AppControl.setCurrentUserInfo(currentUserInfo);
        // RESULT_OK tells the caller that verification and profile loading both finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoginError(String msg) {
        showMessage(msg);
    }

    @Override
    public void onLoginSuccess(User user) {
    }

    @Override
    public void onResetPwdError(String errorMsg) {
        showMessage(errorMsg);
    }

    @Override
    public void onResetPwdSuccess(String msg) {
        showMessage(msg);
        // The screen closes right after the success message is shown.
        finish();
    }

    @Override
    public void onCodeExpired(String message) {
    }

    @Override
    public void showSameDeviceDialog(User user, String code) {
    }
}
