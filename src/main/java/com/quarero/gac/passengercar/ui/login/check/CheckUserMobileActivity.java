/*
 * Runs a phone verification screen. On start it masks the incoming mobile number for display and
 * asks the presenter to send a text code. The user can request a text or voice code again, and
 * entering six characters or tapping submit logs in with that code through a second presenter,
 * LoginPresenterImpl. Both presenters report back to this activity as their view: the check
 * presenter through the attach callbacks and showMessage, and the login presenter through
 * onLoginSuccess, showLoginError and showUserInfo. The screen returns RESULT_OK and finishes only
 * after the user info has been stored.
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

import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * 登录页面
 */
public class CheckUserMobileActivity extends TLDBaseActivity<CheckUserMobileContract.CheckUserMobilePresenter> implements CheckUserMobileContract.CheckUserMobileView, VerificationCodeInput.InputCompleteListener, LoginContract.LoginView {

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
     * Unmasked number sent with every request. initView overwrites phone with the masked form, so
     * requests must read this field and not phone.
     */
    private String telphone;
    /**
     * Countdown attached to the get-code button, or null. It is replaced on each successful
     * text-code send and reset in onDestroy.
     */
    private CountdownButtonHelper countDownButtonHelper;
    /**
     * Countdown length and step passed to CountdownButtonHelper, 60 with a step of 1.
     */
    private int codeTime = 60;
    private int interval = 1;
    public final static String ISSETPWDKEY = "isSetPwd";
    private boolean isSetPwd = false;//是否设置密码
    String phone;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void initPresenter() {
        // The login field holds a second presenter that also reports to this activity, because the
        // activity implements LoginView as well.
        mPresenter = new CheckUserMobilePresenterImpl(this, mContext);
        login = new LoginPresenterImpl(this, mContext);
    }

    private LoginPresenterImpl login;
    String title = "安全验证";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user_mobile);
        ButterKnife.bind(this);
        // initIntent must run before initView, which masks phone and sends the first code using
        // telphone. ButterKnife.bind runs first so that the views initView touches are non-null.
        initIntent();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Resets the helper before destruction so the countdown is no longer tied to
        // btnLoginGetCode once the activity is gone.
        if (countDownButtonHelper != null) {
            countDownButtonHelper.reset();
            countDownButtonHelper = null;
        }
        super.onDestroy();
    }

    private void initIntent() {

        phone = getIntent().getStringExtra("userMobile");
        // A missing or empty extra is replaced by an 11-character default, which gives the masking
        // in initView enough characters.
        if (StringHelper.isEmpty(phone)) {
            phone = "10000000000";
        }
        telphone = phone;

    }

    private void initEvent() {
        verificationCodeInput.setInputCompleteListener(this);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        //显示手机号
        phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        accountTelphone.setText(phone);
        // Requests a text code as soon as the screen opens, because getLoginSms clears verifType;
        // on success this reaches attachChangUserCode and starts the countdown.
        mPresenter.getLoginSms(telphone);
    }

    /**
     * One handler serves four views and dispatches on the clicked id. The ViewBinding class
     * attaches it through debouncing listeners.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_chang_pwd_get_code:
                mPresenter.getLoginSms(telphone);
                break;
            case R.id.btn_chang_pwd_submit:
                //提交
                login.loginWithCode(telphone, verificationCodeInput.getTextContent(), "1");
                break;
            case R.id.tv_phonetics_code:
                //点击获取语音验证码
                mPresenter.getPhoneticsSms(telphone);
                break;


            default:
                break;
        }
    }

    @Override
    public void showSameDeviceDialog(User user, String mPhoneNum) {

    }

    @Override
    public void attachChangUserPwd(String message) {
        showMessage(message);
        finish();
    }

    @Override
    public void onChangUserPwdFail(String message) {
        showMessage(message);
    }

    @Override
    public void onSmsCodeSent(String message) {

    }

    @Override
    public void onVoiceCodeSent(String message) {

    }

    @Override
    public void showMessage(String message) {
        // A message of exactly "401" triggers a new text-code request instead of a toast. Because
        // login errors and presenter failures also arrive here, a "401" from either one causes a
        // resend.
        if ("401".equals(message)) {
            mPresenter.getLoginSms(telphone);
        } else {
            ToastUtils2.show(message);
        }
    }

    @Override
    public void attachChangUserCode(String message) {

        // The presenter calls this only after a text code is sent; voice results go to
        // attachChangUserVoiceCode, so they never start the countdown.
        showMessage(message);
        //获取验证码开始倒计时
        if (countDownButtonHelper != null) {
            // The previous helper is reset first so that two countdowns never drive the same
            // button.
            countDownButtonHelper.reset();
            countDownButtonHelper = null;
        }
        // Counts from codeTime (60) in steps of interval (1) on btnLoginGetCode and shows the
        // given label afterwards.
        countDownButtonHelper = new CountdownButtonHelper(btnLoginGetCode, "没有收到验证码点击获取验证码", codeTime, interval);
        countDownButtonHelper.start();
    }

    @Override
    public void attachChangUserVoiceCode(String message) {
        showMessage(message);
    }

    @Override
    public void attachCheckCode(String message) {

    }

    @Override
    public void onCodeEntered() {//输入完成
        //调登录接口
        if (verificationCodeInput.getTextContent().length() == 6) {
            btnChangPwdSubmit.setEnabled(true);

            //提交
            login.loginWithCode(telphone, verificationCodeInput.getTextContent(), "1");
        } else {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    public void onCodeDeleted() {//删除后
        // This only ever disables submit; re-enabling it happens in onCodeEntered.
        if (verificationCodeInput.getTextContent().length() != 6) {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    /**
     * Stores the user, and its once token when present, then fetches user info. The screen closes
     * only after that info arrives in showUserInfo.
     */
    @Override
    public void onLoginSuccess(User user) {
        AppControl.setCurrentUser(user);
        if(user != null && user.getDetails() != null) {
            SharePreferenceHelper.put(CheckUserMobileActivity.this, "onceToken", user.getDetails().getOnceToken());
        }
        login.getUserInfo();
    }

    @Override
    public void showLoginError(String errormsg) {
        // Routed through showMessage, so a "401" login error requests a new text code.
        showMessage(errormsg);
    }

    @Override
    public void showUserInfo(UserInfo user) {
        // User info is stored before setResult and finish, so the caller already has it when it
        // receives RESULT_OK.
        AppControl.setCurrentUserInfo(user);
        setResult(RESULT_OK);
        finish();
    }
}
