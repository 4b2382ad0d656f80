/*
 * Runs the first step of changing or setting the account password: it masks and shows the stored
 * phone number, asks for an SMS code as soon as it opens, and collects the six-digit code. Taps
 * and code-entry events go to the presenter, which calls back through the view methods here. A
 * successful send starts a countdown on the get-code button. A successful code check opens
 * ChangUserPwdActivity2 with the entered code and the isSetPwd flag, then closes this screen.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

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

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.view.TmVerificationCodeInput;
import com.quarero.gac.passengercar.view.VerificationCodeInput;

public class ChangUserPwdActivity extends TLDBaseActivity<ChangUserPwdContract.ChangUserPwdPresenter> implements ChangUserPwdContract.ChangUserPwdView, TmVerificationCodeInput.Listener, VerificationCodeInput.InputCompleteListener {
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
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    /**
     * 验证码时间 默认60s
     */
    private int codeTime = 60;
    /**
     * 倒计时时间 默认1s
     */
    private int interval = 1;
    /**
     * 计时器
     */
    private CountdownButtonHelper countDownButtonHelper;

    /**
     * Full, unmasked phone number, passed to every presenter call; only the masked copy is shown
     * on screen.
     */
    private String telphone;
    public static final String ISSETPWDKEY = "isSetPwd";
    /**
     * Read from the launching intent; it picks the title and button labels and is forwarded
     * unchanged to the next screen.
     */
    private boolean isSetPwd = false;

    @Override
    public void initPresenter() {
        mPresenter = new ChangUserPwdPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_user_pwd);
        ButterKnife.bind(this);
        // Read before initView because initView branches on it; an intent without the extra leaves
        // it false.
        isSetPwd = getIntent().getBooleanExtra(ISSETPWDKEY,false);
        initView();
        initEvent();
    }


    private void initEvent() {
        verificationCodeInput.setInputCompleteListener(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        if(isSetPwd){
            btnChangPwdSubmit.setText(R.string.activity_chang_user_pwd_submit);
            tvTitle.setText(R.string.activity_chang_user_pwd_submit);
        }else {
            tvTitle.setText(R.string.activity_setting_set_pwd);
            btnChangPwdSubmit.setText(R.string.activity_setting_set_pwd);
        }
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        String phone = AppControl.getUserInfo().getPhone();
        // Needs a phone of at least 11 characters, or substring throws; for example "12345678901"
        // is shown as "123****8901", which keeps characters 0-2 and 7-10.
        String returnPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        telphone = AppControl.getUserInfo().getPhone();
        accountTelphone.setText(returnPhone);
        // A code is requested on every open, so the user does not have to tap get-code first.
        mPresenter.getLoginSms(telphone);
    }

    @Override
    public void onComplete(String content) {
    }


    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_get_code:
                mPresenter.getLoginSms(telphone);
                break;
            case R.id.btn_chang_pwd_submit:
                mPresenter.checkCode(telphone, verificationCodeInput.getTextContent());
                break;
            case R.id.tv_phonetics_code:
                mPresenter.getPhoneticsSms(telphone);
                break;
        }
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
    public void attachChangUserCode(String message) {
        showMessage(message);
        // Each successful send builds a new helper on the get-code button, using codeTime 60 and
        // interval 1, and replaces the previous reference.
        countDownButtonHelper = new CountdownButtonHelper(btnLoginGetCode, "没有收到验证码点击获取验证码", codeTime, interval);
        countDownButtonHelper.start();
    }

    @Override
    public void attachCheckCode(String message) {
        Intent intent = new Intent(this, ChangUserPwdActivity2.class);
        intent.putExtra(ISSETPWDKEY,isSetPwd);
        // The code is read again from the input view at this moment rather than taken from the
        // check request.
        intent.putExtra("code", verificationCodeInput.getTextContent());
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Null until a send succeeds; otherwise the helper from the latest send is reset and
        // dropped before the activity is destroyed.
        if (countDownButtonHelper != null) {
            countDownButtonHelper.reset();
            countDownButtonHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void attachChangUserVoiceCode(String message) {
        showMessage(message);
    }

    @Override
    public void onCodeEntered() {
        // Reaching six characters both enables submit and sends the check at once, so tapping
        // submit is only a second way to send the same check.
        if (verificationCodeInput.getTextContent().length() == 6) {
            btnChangPwdSubmit.setEnabled(true);
            mPresenter.checkCode(telphone, verificationCodeInput.getTextContent());
        } else {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    public void onCodeDeleted() {
        // Any deletion that leaves fewer than six characters disables submit again.
        if (verificationCodeInput.getTextContent().length() != 6) {
            btnChangPwdSubmit.setEnabled(false);
        }
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }
}
