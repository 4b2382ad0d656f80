/*
 * Second step of the phone change: it takes the old phone passed by the first screen, plus the new
 * phone, an SMS code and a password entered twice, and submits them through the presenter. The
 * submit button is enabled only while all four inputs are non-blank, and this is re-evaluated on
 * every edit of any of them. A successful code request starts a countdown on the get-code button.
 * A successful change stores the new user info, broadcasts the change and closes this screen.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.PicCodeBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.CountdownButtonHelper;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class ChangePhoneNumSecondActivity extends TLDBaseActivity<ChangePhoneNumContract.Presenter> implements ChangePhoneNumContract.View2, TextWatcher {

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
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;
    private FaceConfigBean faceConfig;
    /**
     * Created anew on each code-sent result and reset in onDestroy.
     */
    private CountdownButtonHelper countDownHelper;

    /**
     * Time of the last accepted submit click; it starts at zero, so the first click always passes.
     */
    private long lastClickTime;

    /**
     * 旧手机号
     */
    private String oldPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num_second);
        ButterKnife.bind(this);
        readOldPhone();
        bindTextWatchers();
    }

    @Override
    protected void onDestroy() {
        // The helper is reset and dropped so the screen no longer holds it.
        if (countDownHelper != null) {
            countDownHelper.reset();
            countDownHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ensures onActivityResult sees only a config received since this screen last resumed.
        faceConfig = null;
    }

    @Override
    protected String getTitleText() {
        return "确认新手机号";
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChangePhonePresenter(this, this);
    }

    private void readOldPhone() {
        // May be null if the screen is opened without the extra; it is passed on to changePhone as
        // is.
        oldPhone = getIntent().getStringExtra("oldPhone");
    }

    private void bindTextWatchers() {
        etMobile.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        etUserPwd.addTextChangedListener(this);
        etLoginCode.addTextChangedListener(this);
    }

    @Override
    public void onUserLoaded(User user) {
        AppControl.setCurrentUser(user);

    }

    @Override
    public void onOldPhoneLoaded(String oldPhone) {

    }

    @Override
    public void onPicCodeLoaded(PicCodeBean picCodeBean) {

    }

    @Override
    public void onCodeSent(String message) {
        showMessage(message);
        countDownHelper = new CountdownButtonHelper(btnLoginGetCode);
        countDownHelper.start();
    }

    @Override
    public void onPhoneChanged(UserInfo userInfo) {
        AppControl.setCurrentUserInfo(userInfo);
        // The broadcast only reaches receivers holding the named permission.
        sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        ActivityUtils.startActivitySafely(mContext, null);
        finish();
    }

    @Override
    public void onFaceVerified(Object response) {
    }

    @Override
    public void onFaceCheckCompleted() {

    }

    @Override
    public void onFaceConfigLoaded(FaceConfigBean faceConfigBean) {
        faceConfig = faceConfigBean;
    }

    @Override
    public void onRequestFailed(String message) {
        // Unlike the first screen, request errors are shown here.
        showMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mPresenter.onFaceResult(requestCode, resultCode, data, faceConfig == null ? null : faceConfig.getChannel());
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_login_get_code, R.id.btn_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_login_get_code:

                // No local check is made on the phone before the request.
                mPresenter.sendSmsCode(etMobile.getText().toString().trim());
                break;
            case R.id.btn_register_submit:

                long clickTime = System.currentTimeMillis();
                // Ignores submit taps less than 500 ms after the last accepted one. Taps at 1000
                // and 1300 ms leave lastClickTime at 1000, so a tap at 1600 passes with a 600 ms
                // gap.
                if ((clickTime - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = clickTime;

                // Sends an empty check key; the passwords go in as etUserPwd first, then
                // etLoginPwd as the confirmation.
                mPresenter.changePhone(oldPhone, etMobile.getText().toString().trim(), etLoginCode.getText().toString().trim(), "", etUserPwd.getText().toString().trim(), etLoginPwd.getText().toString().trim());
                break;
        }
    }

    private boolean isTextEmpty(TextView view) {
        return StringUtils.isBlank(view.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed blanks count as empty, so a field of only spaces keeps submit disabled.
        boolean enable = !isTextEmpty(etMobile) && !isTextEmpty(etLoginCode) && !isTextEmpty(etLoginPwd) && !isTextEmpty(etUserPwd);
        btnRegisterSubmit.setEnabled(enable);
        btnRegisterSubmit.setClickable(enable);
    }
}
