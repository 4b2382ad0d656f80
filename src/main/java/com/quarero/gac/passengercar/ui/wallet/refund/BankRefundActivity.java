/*
 * Lets the user request a deposit refund to a bank card. The user types a name and card number and
 * picks a bank from a dialog filled with the presenter's bank list. A combined text stream enables
 * submit only when all three inputs meet the length rules. Submit sends the name, card number and
 * selected bank's number to the presenter. The answer comes back in onRefundResult: on success the
 * form gives way to a success panel showing the amount, and the button becomes a close button; on
 * failure a two-button dialog shows the message. The title-bar text opens the refund history
 * screen.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.BankDictInfo;
import com.quarero.gac.passengercar.bean.BankRefundDetails;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.ChooseBankDialog;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import timber.log.Timber;

public class BankRefundActivity extends TLDBaseActivity<BankRefundContract.RefundPresenter> implements BankRefundContract.RefundView, ChooseBankDialog.BankSelectListener {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.llay_failure)
    LinearLayout llayFailure;
    @BindView(R.id.llay_success)
    LinearLayout llaySuccess;
    @BindView(R.id.llay_bank)
    LinearLayout llayBbank;
    @BindView(R.id.tv_bank_success)
    TextView tvBankSuccess;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_redemption_code_submit)
    Button btnRedemptionCodeSubmit;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    /**
     * Null until the presenter calls showBankList. The bank dialog gets whatever list is stored at
     * the moment of the click.
     */
    private List<BankDictInfo> bankList;
    /**
     * Set only through onBankSelected, and its bank number is what gets submitted.
     */
    private BankDictInfo selectedBank;

    private void initViews() {
        tvTitle.setText("退押金");
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);

        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        tvRightTitle.setVisibility(View.VISIBLE);


        // combineLatest emits once every one of the three text streams has emitted. Submit is
        // enabled when the name has at least 2 characters, the card has 16 to 19 characters and a
        // bank name is shown. For example, "Li" with a 19-character card and a chosen bank enables
        // it, but a 15-character card keeps it disabled.
        rx.Observable.combineLatest(RxTextView.textChanges(etUserName),
                RxTextView.textChanges(etBankCard),
                RxTextView.textChanges(tvBankName), (CharSequence etUserNameContent, CharSequence etBankCardContent, CharSequence tvBankNameContent) ->
                etUserNameContent.length() >= 2 &&
                        (etBankCardContent.length() == 16 || etBankCardContent.length() == 18 || etBankCardContent.length() == 17 || etBankCardContent.length() == 19) &&
                        !StringUtils.isEmpty(tvBankNameContent))
                .subscribe(canSubmit -> bindSubmitEnabled(canSubmit));

        // The bank list is requested at start so the selection dialog has data when opened.
        mPresenter.requestBankList();
    }

    @Override
    public void onBankSelected(BankDictInfo bank) {
        // Setting the bank name text also feeds the combineLatest stream above, which re-checks
        // whether submit is enabled.
        this.selectedBank = bank;

        if (tvBankName != null) {
            tvBankName.setText(bank.getBankName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the layout is set and before initViews, because initViews uses the
        // bound fields.
        setContentView(R.layout.activity_bank_refund_deposit);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void initPresenter() {
        mPresenter = new RefundPresenterImpl(this, this);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.btn_redemption_code_submit, R.id.rl_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_right_title: // 跳明细
                if (ClickUtils.isFastClick()) return;
                startActivity(BankRefundDetailsActivity.class);
                break;
            case R.id.btn_redemption_code_submit:
                // After a successful refund the button reads "确认", so tapping it closes the screen
                // instead of submitting again.
                if ("确认".equals(btnRedemptionCodeSubmit.getText().toString())) {
                    finish();
                    return;
                }

                // The name is trimmed but the card number is sent as typed.
                String userName = etUserName.getText().toString().trim();
                String cardNumber = etBankCard.getText().toString();
                String bankName = tvBankName.getText().toString();

                // The empty-card message is shown before the fast-click guard, so it always
                // appears.
                if (TextUtils.isEmpty(cardNumber)) {
                    showMessage("银行卡号不能为空");
                    return;
                }
                if (ClickUtils.isFastClick()) return;
                // Sends the selected bank's number, not the text shown in tvBankName.
                mPresenter.submitRefund(userName, cardNumber, selectedBank.getBankNumber());
                break;
            case R.id.rl_bank_name:
                // 弹出银行选择框
                new ChooseBankDialog(mContext)
                        .setBankList(bankList)
                        .setBankSelectListener(this)
                        .show();
                break;
        }
    }

    /**
     * 提交是否可用
     */
    private void bindSubmitEnabled(Boolean enabled) {
        // Applies RxView's enabled action to the submit button.
        RxView.enabled(btnRedemptionCodeSubmit).call(enabled);
    }

    @Override
    protected String getTitleText() {
        return "退押金";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefundResult(boolean result, String message) {
        if (result) {
            String drawback, showText;
            try {
                // The message carries the amount in hundredths; for example, "12345" becomes
                // 123.45 and is shown as "¥123.45". A parse failure is only logged, and the
                // success panel still appears with tvMoney unchanged.
                double m = Double.parseDouble(message);
                drawback = MoneyUtils.formatTwoDecimals(m / 100.0);
                showText = String.format("¥%s", drawback);
                tvMoney.setText(showText);
            } catch (Exception e) {
                Timber.d("退款金额异常");
            }

            llaySuccess.setVisibility(View.VISIBLE);
            tvBankSuccess.setVisibility(View.VISIBLE);
            llayFailure.setVisibility(View.GONE);
            llayBbank.setVisibility(View.GONE);

            btnRedemptionCodeSubmit.setText("确认");
        } else {
            // Skips the failure dialog when the activity is already destroyed.
            if (isDestroy()) return;
            final CommonDialog dialog = new CommonDialog(this);
            dialog.title("提交失败");
            dialog.titleTextColor(Color.parseColor("#FF000000"));
            dialog.content(message)
                    .btnText("取消", "重新填写")
                    .btnNum(2);
            dialog.btnTextColor(Color.parseColor("#949494"), Color.parseColor("#2196F3"));
            // Both buttons only dismiss the dialog, leaving the form as filled in.
            dialog.setOnBtnClickListener(() -> confirmDialog(dialog),
                    () -> cancelDialog(dialog));
            dialog.show();
        }
    }

    private static void confirmDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    private static void cancelDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Refund history is shown by BankRefundDetailsActivity, so this screen ignores it.
     */
    @Override
    public void showRefundDetails(List<BankRefundDetails> refundDetailses) {
        // nothing
    }

    @Override
    public void showBankList(List<BankDictInfo> bankLists) {
        bankList = bankLists;
    }
}
