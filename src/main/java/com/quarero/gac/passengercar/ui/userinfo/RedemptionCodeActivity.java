/*
 * Lets the user enter a redemption code, confirm it in a two-button dialog and pass the trimmed
 * code to the presenter's showName. Results come back through showUpdateResult, which shows any
 * error text and, on success, a one-button dialog that closes the screen. A code supplied in the
 * launching intent is prefilled. A TextWatcher keeps the submit button enabled only while the
 * field holds non-blank text. Clicks on the back icon and the submit button reach onViewClicked
 * through the ButterKnife binding made in onCreate.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class RedemptionCodeActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter> implements UserDetailInfoContract.UserDetailInfoView, TextWatcher {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_redemption_code)
    EditText etRedemptionCode;
    @BindView(R.id.btn_redemption_code_submit)
    Button btnRedemptionCodeSubmit;
    private String redemptionTitle = "兑换码";
    /**
     * Filled from the "redeem_code_key" intent extra in onCreate. getStringExtra gives null when
     * the extra is absent, and initCodeInput treats that the same as an empty code.
     */
    private String redeemCode = "";

    @Override
    public void initPresenter() {
        mPresenter = new CompanyInfoPresenter(this, this);
    }

    @Override
    protected String getTitleText() {
        return redemptionTitle;
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {}

    @Override
    public void showUpdateResult(boolean isSuccess, String errinfo) {
        // Error text is shown whenever it is non-blank, whatever isSuccess is, so a success that
        // carries a message shows both the message and the dialog.
        if (!StringUtils.isBlank(errinfo)) {
            showMessage(errinfo);
        }

        if (isSuccess) {
            CommonDialog dialog = new CommonDialog(RedemptionCodeActivity.this);
            dialog.title("提示");
            dialog.content("兑换成功，请至钱包中查看。");
            dialog.contentTextColor(Color.parseColor("#FF000000"));
            dialog.btnText("确定");
            dialog.btnNum(1);
            dialog.btnTextColor(Color.parseColor("#2d9efc"));
            dialog.btnTextSize(14);
            dialog.setCanceledOnTouchOutside(false);
            // Pressing the single button dismisses the dialog and then finishes this activity.
            dialog.setOnBtnClickL(() -> closeAndFinish(dialog));
            // The dialog is built first but shown only when isDestroy() reports the activity still
            // alive.
            if (isDestroy()) return;
            dialog.show();
        }
    }

    private void closeAndFinish(CommonDialog dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void showMessage6(String error) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_code);
        ButterKnife.bind(this);

        redeemCode = getIntent().getStringExtra("redeem_code_key");

        initTitleBar();
        initCodeInput();
    }

    private void initTitleBar() {
        //初始化标题栏
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(redemptionTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    private void initCodeInput() {
        // The listener is attached before the prefilled text is set, so setText fires
        // afterTextChanged and the submit button's state matches the prefilled code. setSelection
        // then puts the cursor after the last character.
        etRedemptionCode.addTextChangedListener(this);
        if (!TextUtils.isEmpty(redeemCode)) {
            etRedemptionCode.setText(redeemCode);
            etRedemptionCode.setSelection(etRedemptionCode.getText().length());
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_redemption_code_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_redemption_code_submit:
                showConfirmDialog();
                break;
        }
    }

    private void showConfirmDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.title("提示");
        dialog.content("确认兑换码是否正确");
        dialog.contentTextColor(Color.parseColor("#FF000000"));
        dialog.btnText("取消", "确定");
        dialog.btnNum(2);
        dialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        dialog.btnTextSize(14, 14);
        dialog.setCanceledOnTouchOutside(false);
        // The first callback only dismisses. The second dismisses and then submits through
        // dismissAndSubmit.
        dialog.setOnBtnClickL(() -> dismissDialog(dialog), () -> dismissAndSubmit(dialog));
        if (isDestroy()) return;
        dialog.show();
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private void dismissAndSubmit(CommonDialog dialog) {
        dialog.dismiss();
        // The field is read at confirmation time and trimmed, so " AB12 " is passed as "AB12".
        String code = etRedemptionCode.getText().toString().trim();

        mPresenter.showName(code);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty: "   " trims to "", so the button is set both
        // disabled and not clickable.
        boolean state = isCodeEmpty(etRedemptionCode);

        btnRedemptionCodeSubmit.setEnabled(!state);
        btnRedemptionCodeSubmit.setClickable(!state);
    }

    @Override
    public void onBackPressed() {
        // super is not called. Back only finishes, with no result set.
        finish();
    }

    private boolean isCodeEmpty(TextView view) {
        return StringUtils.isBlank(view.getText().toString().trim());
    }
}
