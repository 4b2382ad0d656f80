/*
 * Screen for choosing how a deposit refund is paid out and entering the receiving account. Clicks
 * on any of the three payout rows or their checkboxes go to the presenter as a mode string, and
 * the presenter calls back attachRefundMode so the checkboxes are redrawn from its choice. The
 * submit button stays disabled until the account field holds non-blank text, and pressing it hands
 * control to the presenter's confirmRefund.
 */
package com.quarero.gac.passengercar.ui.wallet.depositrefund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;

import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 押金退款
 */

public class DepositRefundActivity extends TLDBaseActivity<DepositRefundContract.DepositRefundPresenter> implements DepositRefundContract.DepositRefundView, TextWatcher {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_deposit_refund_alipay)
    LinearLayout llDepositRefundAliPay;
    @BindView(R.id.cb_deposit_refund_alipay)
    CheckBox cbDepositRefundAliPay;
    @BindView(R.id.ll_deposit_refund_wechat)
    LinearLayout llDepositRefundWeChat;
    @BindView(R.id.cb_deposit_refund_wechat)
    CheckBox cbDepositRefundWeChat;
    @BindView(R.id.ll_deposit_refund_yl)
    LinearLayout llDepositRefundYl;
    @BindView(R.id.cb_deposit_refund_yl)
    CheckBox cbDepositRefundYl;
    @BindView(R.id.et_deposit_refund_account)
    EditText etDepositRefund;
    @BindView(R.id.btn_deposit_refund_immediately)
    Button btnDepositRefundImme;

    /**
     * Used both as the screen title and as the name returned by getTitleText.
     */
    private String titleName = "退款";

    @Override
    public void initPresenter() {

        // The activity serves as both the view callback and the Activity context the presenter
        // needs for its dialog.
        mPresenter = new DepositRefundPresenterImpl(this,this);
    }

    @Override
    protected String getTitleText() {
        return titleName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deposit_refund);
        // Binding must run after setContentView so the views exist, and before initView and
        // initEvent, which dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();

    }

    private void initView() {

        // set style
        tvTitle.setText(titleName);
        // Resource 0 removes any title background.
        tvTitle.setBackgroundResource(0);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);

        tvRightTitle.setText("");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        tvRightTitle.setVisibility(View.GONE);
        // Starts disabled because the account field is empty on entry; afterTextChanged enables it
        // once text is typed.
        btnDepositRefundImme.setEnabled(false);
    }

    private void initEvent() {

        // The activity itself is the watcher; only afterTextChanged does any work.
        etDepositRefund.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_left_icon,R.id.ll_deposit_refund_alipay, R.id.cb_deposit_refund_alipay, R.id.ll_deposit_refund_wechat, R.id.cb_deposit_refund_wechat, R.id.ll_deposit_refund_yl, R.id.cb_deposit_refund_yl, R.id.btn_deposit_refund_immediately})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_deposit_refund_alipay:
            // A CheckBox toggles itself on click, so a tap on an already checked box unchecks it
            // first; the presenter then calls attachRefundMode, which checks it again.
            case R.id.cb_deposit_refund_alipay:
                mPresenter.chooseRefundMode("alipay");
                break;
            case R.id.ll_deposit_refund_wechat:
            case R.id.cb_deposit_refund_wechat:
                mPresenter.chooseRefundMode("wechat");
                break;
            case R.id.ll_deposit_refund_yl:
            case R.id.cb_deposit_refund_yl:
                mPresenter.chooseRefundMode("yl");
                break;
            case R.id.btn_deposit_refund_immediately:

                mPresenter.confirmRefund();
                break;
        }
    }

    @Override
    public void attachRefundMode(String mode) {
        updateRefundMode(mode);
    }

    /**
     * Both refund outcome callbacks leave the screen unchanged.
     */
    @Override
    public void refundSuccess() {
    }

    @Override
    public void refundFail() {
    }

    /**
     * Closes the screen with finish instead of the default back handling; the left icon click also
     * routes here.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s and trims it, so an entry of only spaces is judged like an
        // empty one and keeps the button disabled.
        String refundAccount = etDepositRefund.getText().toString().trim();
        if (StringHelper.isEmpty(refundAccount)) {
            btnDepositRefundImme.setEnabled(false);
        } else {
            btnDepositRefundImme.setEnabled(true);
        }
    }

    /**
     * Exactly one checkbox ends checked for a known mode; any other string leaves all three as
     * they were.
     */
    private void updateRefundMode(String mode) {
        if (StringHelper.isEquals("alipay", mode)) {
            cbDepositRefundAliPay.setChecked(true);
            cbDepositRefundWeChat.setChecked(false);
            cbDepositRefundYl.setChecked(false);
        } else if (StringHelper.isEquals("wechat", mode)) {
            cbDepositRefundAliPay.setChecked(false);
            cbDepositRefundWeChat.setChecked(true);
            cbDepositRefundYl.setChecked(false);
        } else if (StringHelper.isEquals("yl", mode)) {
            cbDepositRefundAliPay.setChecked(false);
            cbDepositRefundWeChat.setChecked(false);
            cbDepositRefundYl.setChecked(true);
        }
    }
}
