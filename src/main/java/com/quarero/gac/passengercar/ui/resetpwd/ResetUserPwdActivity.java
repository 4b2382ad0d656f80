/*
 * Second step of resetting a password. It takes the phone number handed over by the previous
 * screen, shows it masked, and asks the presenter for an SMS code right away. A successful send
 * starts a countdown on the get-code button. The six-digit code typed into VerificationCodeInput
 * is checked either automatically when complete or by the submit button. A successful check opens
 * ResetUserPwdActivity2 with the code and the number. User actions go out through presenter calls,
 * and results come back through the attach* and fail callbacks.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import android.content.Intent;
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

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.view.VerificationCodeInput;

import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * Acts as the presenter's view, receiving results as attach* callbacks, and as the code input's
 * listener, reacting to each digit typed or deleted.
 */
public class ResetUserPwdActivity extends TLDBaseActivity<ResetUserPwdContract.ResetUserPwdPresenter>
        implements ResetUserPwdContract.ResetUserPwdView, VerificationCodeInput.InputCompleteListener {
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
     * Length and step of the resend countdown. Both are passed unchanged to CountdownButtonHelper.
     */
    private int codeTime = 60;
    private int interval = 1;//间隔
    /**
     * Stays null until the first successful send. Each successful send builds a new helper, and
     * onDestroy resets it and clears the field.
     */
    private CountdownButtonHelper countDownButtonHelper;

    @Override
    public void initPresenter() {
        mPresenter = new ResetUserPwdPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return "获取验证码";
    }

    /**
     * Display copy of the number. initView overwrites it with the masked form, so every request
     * uses telphone instead.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_user_pwd);
        ButterKnife.bind(this);
        // Must run before initView, which reads both phone and telphone.
        initIntent();
        // Falls back to false when the starting intent has no ISSETPWDKEY extra.
        isSetPwd=getIntent().getBooleanExtra(ISSETPWDKEY,false);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        if (countDownButtonHelper != null) {
            // Runs only if a code was ever sent, and the countdown is reset before the superclass
            // tears the activity down.
            countDownButtonHelper.reset();
            countDownButtonHelper = null;
        }
        super.onDestroy();
    }
    private  void initIntent(){
         // The starting intent is expected to carry a "telphone" extra, because initView calls
         // phone.length() on it.
         phone=getIntent().getStringExtra("telphone");
        telphone=phone;
    }

    private void initEvent() {
        verificationCodeInput.setInputCompleteListener(this);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText("获取验证码");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // Only a number of at least 11 characters is masked. For example, "12345678901" is shown
        // as "123****8901".
        if (phone.length() >= 11) {
            // Only characters 0–2 and 7–10 are kept, so anything after the eleventh character is
            // dropped from the display.
            phone=phone.substring(0,3)+"****"+phone.substring(7,11);
        }
        accountTelphone.setText(phone);
        // The first code is requested as soon as the screen opens, using the unmasked number.
        mPresenter.getLoginSms(telphone);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit,
            R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://点击返回
                finish();
                break;
            case R.id.btn_chang_pwd_get_code://获取验证码
              mPresenter.getLoginSms(telphone);
                break;
            case R.id.btn_chang_pwd_submit:
                // Sends whatever the code input holds. onCodeEntered and onCodeDeleted disable
                // this button whenever that is not six characters.
                mPresenter.checkCode(telphone, verificationCodeInput.getTextContent());
                break;
            case R.id.tv_phonetics_code:
                // Asks for the code by voice call instead of text message. The presenter reports
                // back through attachChangUserVoiceCode.
                mPresenter.getPhoneticsSms(telphone);
                break;
        }
    }

    @Override
    public void attachChangUserPwd(String s) {
        showMessage(s);
        finish();
    }

    @Override
    public void onChangUserPwdFail(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(message);
    }

    @Override
    public void attachChangUserCode(String s) {
        showMessage(s);
        // Starts a resend countdown on the get-code button, passing the label text together with
        // codeTime (60) and interval (1).
        countDownButtonHelper = new CountdownButtonHelper(btnLoginGetCode, "没有收到验证码点击获取验证码",
                codeTime, interval);
        countDownButtonHelper.start();

    }

    @Override
    public void attachCheckCode(String s) {
        Intent intent = new Intent(ResetUserPwdActivity.this, ResetUserPwdActivity2.class);
        // Forwards the verified code and the unmasked number to the next step. This screen then
        // finishes, so Back skips it.
        intent.putExtra("code", verificationCodeInput.getTextContent());
        intent.putExtra("telphone", telphone);
        startActivity(intent);
        finish();
    }

    @Override
    public void attachChangUserVoiceCode(String s) {
        showMessage(s);
    }
    private String telphone;

    @Override
    public void onCodeEntered() {
        // Six characters trigger the check immediately, making the submit button a second route to
        // the same presenter call.
        if(verificationCodeInput.getTextContent().length()==6){
            btnChangPwdSubmit.setEnabled(true);
            mPresenter.checkCode(telphone, verificationCodeInput.getTextContent());
        }else{
            btnChangPwdSubmit.setEnabled(false);
        }
    }
private boolean isSetPwd = false;
    public static final String ISSETPWDKEY="isSetPwd";
    @Override
    public void onCodeDeleted() {
        // Deleting any digit drops the count below six, which disables submit until the input is
        // complete again.
        if(verificationCodeInput.getTextContent().length()!=6){
            btnChangPwdSubmit.setEnabled(false);
        }
    }
}
