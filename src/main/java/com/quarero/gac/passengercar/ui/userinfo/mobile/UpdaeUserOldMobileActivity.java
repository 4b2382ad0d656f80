/*
 * Confirms the user's current mobile number with a one-time code before the flow moves on to the
 * new-number screen. onCreate binds the views, reads the number from the "userMobile" extra, shows
 * it masked and asks the presenter for an SMS code straight away. The get-code, voice-code and
 * submit clicks all pass the full number to the presenter. The presenter answers through the view
 * callbacks: a sent code starts the resend countdown, a passed check opens
 * UpdaeUserNewMobileActivity, and a failure only shows a toast. A TextWatcher on the code field
 * keeps the submit button disabled until at least six characters are typed.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import android.content.Intent;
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
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;

import dalvenix.zensator.cc.core.utils.StringHelper;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * 更新用户手机号，验证旧手机号
 */
public class UpdaeUserOldMobileActivity extends TLDBaseActivity<UpdaeUserMobileContract.UpdaeUserMobilePresenter> implements UpdaeUserMobileContract.UpdaeUserMobileView, TextWatcher {
    public static final String ISSETPWDKEY = "isSetPwd";
    private int codeTime = 60;  //倒计时总时间
    private int interval = 1;   //倒计时间隔 秒

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;  //手机号
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    /**
     * Holds the unmasked number that every presenter call uses, because phone is overwritten with
     * the masked text for display.
     */
    private String telphone; //账户手机号
    private CountdownButtonHelper countDownButtonHelper;
    private boolean isSetPwd = false;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;// 发送语音验证码
    String title = "修改手机号";
    String phone;

    @Override
    public void initPresenter() {
        mPresenter = new UpdaeUserMobilePresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_mobile);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Resets the countdown helper and drops the reference, so its countdown does not outlive
        // the activity.
        if (countDownButtonHelper != null) {
            countDownButtonHelper.reset();
            countDownButtonHelper = null;
        }
        super.onDestroy();
    }

    private void initEvent() {
        etChangCode.addTextChangedListener(this);
    }

    private void initIntent() {
        phone = getIntent().getStringExtra("userMobile");
        // The copy is taken here because initView runs next and replaces phone with its masked
        // form; telphone keeps the full number for the presenter.
        telphone = phone;
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        accountTelphone.setHint("请输入旧手机号");
        etChangCode.setHint("请输入验证码");

        // Only numbers of at least 11 characters are masked and trigger the automatic code
        // request; shorter ones leave the field empty, although the buttons still send telphone.
        // Example: "12345678901" keeps characters 0 to 2 and 7 to 10, so it becomes "123****8901".
        if (phone.length() >= 11) {
            // 手机号脱敏显示
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            accountTelphone.setText(phone);
            mPresenter.getLoginSms(telphone); //获取验证码
        }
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
                // 校验验证码
                mPresenter.checkCode(telphone, etChangCode.getText().toString().trim());
                break;
            case R.id.tv_phonetics_code:
                // 语音验证码
                mPresenter.getPhoneticsSms(telphone);
                break;
        }
    }

    @Override
    public void attachChangUserMobile(String message) {
        showMessage(message);
        finish();
    }

    @Override
    public void onChangUserMobileFail(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(message);
    }

    @Override
    public void attachChangUserCode(String message) {
        showMessage(message);
        //验证码获取成功，刷新验证码倒计时
        countDownButtonHelper = new CountdownButtonHelper(btnLoginGetCode, "重新发送", codeTime, interval);
        countDownButtonHelper.start();
    }

    @Override
    public void attachCheckCode(String checkCodeString) {
        // The code string the presenter returns is not forwarded, and the new-number activity
        // receives no extras.
        startActivity(new Intent(this, UpdaeUserNewMobileActivity.class));
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String strAuthCode = etChangCode.getText().toString().trim();
        // The code is trimmed before its length is checked. "12345" and " 12345 " disable submit,
        // while "123456" or anything longer enables it.
        if (StringHelper.isEmpty(strAuthCode) || strAuthCode.length() < 6) {
            btnChangPwdSubmit.setEnabled(false);
        } else {
            btnChangPwdSubmit.setEnabled(true);
        }
    }
}
