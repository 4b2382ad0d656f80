/*
 * Screen for entering a new phone number and a verification code, then submitting the change.
 * Clicks on the buttons are forwarded to the presenter with trimmed text, and the presenter
 * reports back through the view callbacks. A successful code request starts a resend countdown on
 * the get-code button, and a successful change shows a dialog that closes the screen. A text
 * watcher on both inputs keeps the submit button enabled only when the inputs meet minimum
 * lengths.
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
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.cc.core.utils.StringHelper;
import dalvenix.zensator.cc.core.utils.ToastUtils2;

/**
 * Serves as its own TextWatcher, so one afterTextChanged handles edits to either field.
 */
public class UpdaeUserNewMobileActivity extends TLDBaseActivity<UpdaeUserMobileContract.UpdaeUserMobilePresenter> implements UpdaeUserMobileContract.UpdaeUserMobileView, TextWatcher {
    /**
     * Returned by getTitleText and also written into the title view in initView.
     */
    String title = "修改手机号";
    public static final String ISSETPWDKEY = "isSetPwd";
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
    /**
     * Created anew on each successful code request, and reset and cleared in onDestroy.
     */
    private CountdownButtonHelper countDownButtonHelper;//获取验证码计时器

    /**
     * Passed to CountdownButtonHelper as its length and step each time a code is sent.
     */
    private int codeTime = 60;
    private int interval = 1;

    private boolean isSetPwd = false;

    @Override
    public void initPresenter() {
        mPresenter = new UpdaeUserMobilePresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * The layout must be set before ButterKnife.bind finds the views, and initView and initEvent
     * run after binding because they use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_mobile);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Resetting the countdown before the activity is torn down stops it from updating the
        // button afterwards.
        if (countDownButtonHelper != null) {
            countDownButtonHelper.reset();
            countDownButtonHelper = null;
        }
        super.onDestroy();
    }

    private void initEvent() {
        accountTelphone.addTextChangedListener(this);
        etChangCode.addTextChangedListener(this);
    }


    private void initView() {
        // Both focus flags are set so the phone field can take focus by touch.
        accountTelphone.setFocusable(true);
        accountTelphone.setFocusableInTouchMode(true);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // Passing 0 removes any background on the title view.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        accountTelphone.setHint("请输入新手机号");
        etChangCode.setHint("请输入验证码");
        btnChangPwdSubmit.setText("提交");

    }


    /**
     * One handler serves all four clickable views and switches on the view id.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_get_code:
                // Text is trimmed here, so a phone of only spaces reaches the presenter as empty
                // and gets its prompt.
                mPresenter.getLoginSms(accountTelphone.getText().toString().trim());
                break;
            // The submit button's enabled state, set by afterTextChanged, decides whether this
            // click can happen at all.
            case R.id.btn_chang_pwd_submit:
                mPresenter.changUserMobile(accountTelphone.getText().toString().trim(), etChangCode.getText().toString().trim());
                break;
            case R.id.tv_phonetics_code:
                mPresenter.getPhoneticsSms(accountTelphone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void attachChangUserCode(String result) {
        showMessage(result);
        // The countdown runs for codeTime steps of interval, that is 60 and 1, and shows the
        // resend label on btnLoginGetCode.
        countDownButtonHelper = new CountdownButtonHelper(btnLoginGetCode, "重新发送", codeTime, interval);
        countDownButtonHelper.start();
    }

    @Override
    public void attachChangUserMobile(String result) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.title("提示");
        dialog.content(result);
        dialog.contentTextColor(Color.parseColor("#FF000000"));
        dialog.btnText("知道了");
        dialog.btnNum(1);
        dialog.btnTextColor(Color.parseColor("#2d9efc"));
        // The dialog cannot be dismissed by touching outside, so the button is the only way out
        // and it always finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();

    }

    @Override
    public void attachCheckCode(String result) {

    }

    @Override
    public void onChangUserMobileFail(String message) {
        // Failures are shown as a toast through showMessage.
        showMessage(message);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after either field changes and rechecks both. For example, a 10-character phone
     * disables submit whatever the code holds, while an 11-character phone with a 6-character code
     * enables it. The checks use length only, with no digit check.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String telPhone = accountTelphone.getText().toString().trim();
        String pwd = etChangCode.getText().toString().trim();
        if (StringHelper.isEmpty(telPhone) || StringHelper.isEmpty(pwd) || telPhone.length() < 11 || pwd.length() < 6) {
            btnChangPwdSubmit.setEnabled(false);
        } else {
            btnChangPwdSubmit.setEnabled(true);
        }

    }

}
