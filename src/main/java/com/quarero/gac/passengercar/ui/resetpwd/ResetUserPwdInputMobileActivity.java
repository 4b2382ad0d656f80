/*
 * First step of resetting a password, where the user types a phone number. The next button is
 * enabled only while the trimmed text is exactly eleven characters long. Pressing it starts
 * ResetUserPwdActivity with that number as the "telphone" extra and closes this screen. The
 * presenter is the change-password one, and none of the click or text handlers here call it. Its
 * callbacks only show messages.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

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

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.userinfo.chang.ChangUserPwdContract;
import com.quarero.gac.passengercar.ui.userinfo.chang.ChangUserPwdPresenterImpl;

import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * Reuses ChangUserPwdContract's presenter and view, not the reset contract.
 */
public class ResetUserPwdInputMobileActivity extends TLDBaseActivity<ChangUserPwdContract.ChangUserPwdPresenter> implements ChangUserPwdContract.ChangUserPwdView {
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
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;

    @Override
    public void initPresenter() {
        mPresenter = new ChangUserPwdPresenterImpl(this, mContext);
    }

    /**
     * Serves both as the toolbar title in initView and as getTitleText's result.
     */
    String title="忘记密码";

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_input_mobile);
        ButterKnife.bind(this);
        initView();
        iniEvent();
    }

    private void iniEvent() {
        // Only afterTextChanged acts. The other two callbacks are left empty.
        accountTelphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = accountTelphone.getText().toString().trim();
                // Trims before measuring, so " 1234567890 " counts as ten characters and keeps the
                // button off, while any eleven non-space characters enable it.
                btnChangPwdSubmit.setEnabled(!StringHelper.isEmpty(s) && s.length() == 11);
            }
        });
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);

        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://点击返回
                finish();
                break;
            case R.id.btn_chang_pwd_submit://下一步
                Intent intent = new Intent(ResetUserPwdInputMobileActivity.this, ResetUserPwdActivity.class);
                // The trimmed text is passed on, matching what the watcher validated.
                intent.putExtra("telphone", accountTelphone.getText().toString().trim());
                startActivity(intent);
                // Finishing here means Back from the code screen does not return to number entry.
                finish();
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
    public void attachChangUserCode(String s) {
        showMessage(s);
    }

    @Override
    public void attachChangUserVoiceCode(String s) {
        showMessage(s);
    }

    @Override
    public void attachCheckCode(String s) {

    }
}
