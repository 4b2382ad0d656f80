/*
 * Lets the user submit an employee number and password for the company chosen on the previous
 * screen, which arrives as the companyNo extra. The account and password fields share one
 * TextWatcher, this activity. It enables the submit button only while the trimmed account is
 * non-blank, and it clears a lone leading 0 as it is typed. A submit click hands the trimmed
 * account, the raw password and companyNo to the presenter, which validates and sends them. On
 * success the presenter calls onSubmitSuccess, which reports RESULT_OK and closes the screen.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class CompanyCertificationActivity extends TLDBaseActivity<CompanyCertificationContract.CompanyCertificationPresenter> implements TextWatcher, CompanyCertificationContract.CompanyCertificationView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_region_account)
    TextView tvRegionAccount;
    @BindView(R.id.et_region_account)
    EditText etRegionAccount;
    @BindView(R.id.tv_region_account_pwd)
    TextView tvRegionAccountPwd;
    @BindView(R.id.et_region_account_pwd)
    EditText etRegionAccountPwd;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;

    /**
     * Returned by getTitleText and also written into the title bar by initTitleBar, so changing it
     * changes both.
     */
    String certificationTitle = "公司认证";
    private String companyNo;

    /**
     * Copied from the isRegisterLast extra and false when the caller omits it; it only changes
     * what onSubmitSuccess does.
     */
    private boolean registerLast;

    @Override
    protected String getTitleText() {
        return this.certificationTitle;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void initPresenter() {
        mPresenter = new CompanyCertificationPresenterImpl(this, mContext);
    }

    /**
     * A missing extra leaves companyNo null, and the presenter forwards that value unchanged to
     * the request.
     */
    private void readIntentExtras() {
        companyNo = getIntent().getStringExtra("companyNo");
        registerLast = getIntent().getBooleanExtra("isRegisterLast", false);
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(certificationTitle);
        // Resource 0 removes any background the title view got from its layout.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * Only the account is checked, so an empty password still enables the button; a
     * whitespace-only account such as "  " trims to blank and keeps the button disabled.
     */
    private boolean isInputValid() {
        if (StringUtils.isBlank(etRegionAccount.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    private void bindTextWatchers() {
        etRegionAccount.addTextChangedListener(this);
        etRegionAccountPwd.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = s.toString();
        // A lone leading "0" is rejected right away
        if (s == etRegionAccount.getText() && s.toString().length() == 1 && txt.equals("0")) {
            // Applies to the account field only. Clearing edits s, so this watcher sees the now empty text
            // again before the button state below is set.
            s.clear();
        }
        // Runs after edits in either field, so the button state is recomputed on every change to
        // the account or the password.
        btnRegisterSubmit.setEnabled(isInputValid());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certification);
        // Must run before initTitleBar and bindTextWatchers, which use the bound view fields.
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        bindTextWatchers();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_register_submit:
                // The account is trimmed, but the password is sent exactly as typed, spaces
                // included.
                mPresenter.submit(etRegionAccount.getText().toString().trim(),
                        etRegionAccountPwd.getText().toString(), companyNo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitSuccess(String content) {
        showMessage(content);
        // Set before finishing so a caller that used startActivityForResult, such as the search
        // screen, receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        // When isRegisterLast was passed as true, another activity start is requested before this
        // screen closes.
        if (registerLast) {
            ActivityUtils.startActivitySafely(mContext,
                    null);
            finish();
        }
        finish();
    }

}
