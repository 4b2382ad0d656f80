/*
 * Shows a wallet screen with the balance, the deposit state, and rows that lead to the deposit,
 * invoice history, virtual currency, coupon, wallet details and enterprise card screens. In
 * onCreate, ButterKnife binds the layout's views into the annotated fields, and then initView sets
 * up the title bar and decides whether the enterprise row appears. Every onStart asks the
 * presenter to start and to load wallet info, and showUserInfo writes a UserInfo's balance and
 * deposit state into the views. All taps on the listed views arrive in onViewClicked, which
 * dispatches on the view id.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.BusinessCardInfo;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceHistoryActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.ui.wallet.details.WalletDetailsActivity;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.NewCouponActivity;
import com.quarero.gac.passengercar.ui.wallet.virtual.VirtualCurrencyActivity;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class WalletActivity extends TLDBaseActivity<WalletContract.WalletPresenter> implements WalletContract.WalletView {


    /**
     * These fields are filled by WalletActivity_ViewBinding, so each one is null before
     * ButterKnife.bind runs and again after unbind.
     */
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.v_enterprise)
    View vEnterprise;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @Override
    public void initPresenter() {
        // onStart calls mPresenter without a null check, so this must have run before the activity
        // starts.
        mPresenter = new WalletPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_wallet_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated ids up
        // in the content view; initView runs last because it uses the bound fields.
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs each time the activity comes back to the foreground, not only on creation, so
        // the wallet load repeats after returning from any screen opened here.
        mPresenter.start();
        mPresenter.loadWalletInfo();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_wallet_title);
        // Passing 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        tvRightTitle.setVisibility(View.GONE);
        UserInfoForPublic user_2 = AppControl.getUserInfoForPublic();
        if (user_2 != null) {
            List<UserInfoForPublic.DepartmentBean> department = user_2.getDepartment();
            // Only the first department's approval status decides visibility: statuses
            // [APPROVALNULL, X] hide the row, while [X, APPROVALNULL] show it. A null user or a
            // null or empty department list also hides the row.
            if (department != null && department.size() > 0) {
                String approvalStatus = department.get(0).getApprovalStatus();
                if (StringHelper.isEquals("APPROVALNULL", approvalStatus)) {
                    llEnterprise.setVisibility(View.GONE);
                } else {
                    llEnterprise.setVisibility(View.VISIBLE);
                }
            } else {
                llEnterprise.setVisibility(View.GONE);
            }
        } else {
            llEnterprise.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every listed id. ll_coupon and tv_retreat_money have no bound field and
     * appear only as click targets.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_deposit, R.id.ll_invoice, R.id.ll_pay, R.id.ll_coupon, R.id.ll_enterprise, R.id.tv_right_title, R.id.tv_retreat_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_deposit:

                // Deposit needs a UserInfo whose review type equals APPROVED, and any other value
                // shows a notice dialog instead. A missing UserInfo is reported as an expired
                // login.
                UserInfo userInfo = AppControl.getUserInfo();
                if (userInfo != null) {
                    if (!StringHelper.isEquals(userInfo.getReviewType(), "APPROVED")) {
                        DialogShowUtil.showNotice(WalletActivity.this, "提示", "您的账户暂未通过个人身份认证，请前往个人信息进行相关认证。", "知道了");
                    } else {
                        startActivity(NewDepositActivity.class);
                    }
                } else {
                    showMessage("登录已失效，请重新登录");
                }

                break;
            case R.id.ll_invoice:
                startActivity(InvoiceHistoryActivity.class);
                break;
            case R.id.ll_pay:
                startActivity(VirtualCurrencyActivity.class);
                break;
            case R.id.ll_coupon:
                // Coupons only check that AppControl.getLoginUser() is non-null, while deposit checks
                // getUserInfo.
                if (AppControl.getLoginUser() != null) {
                    startActivity(NewCouponActivity.class);
                } else {
                    showMessage("登录已失效，请重新登录");
                }
                break;
            case R.id.tv_retreat_money:
                // Both dialog buttons only dismiss it. The listeners can be attached after show
                // because they run only on a later tap.
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.setTitle("温馨提示");
                dialog.content("功能暂未开放！")
                        .btnText("取消", "确定")
                        .show();
                dialog.setOnBtnClickL(
                        () -> dialog.dismiss(),
                        () -> dialog.dismiss());
                break;
            case R.id.tv_right_title:
                startActivity(WalletDetailsActivity.class);
                break;
            case R.id.ll_enterprise:
                //企业用车卡
                startActivity(EnterPriseCardActivity.class);
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // A null info leaves the previous balance and deposit text as they were.
        if (info == null) {
            return;
        }
        // Concatenating with an empty string shows the raw amount, while the deposit amount goes
        // through MoneyUtils.formatMoney.
        tvBalance.setText(info.getAccountAmount() + "");
        String foregiftType = info.getForegiftType();
        // The deposit row is disabled only while REFUNDING. An unlisted type leaves the text empty
        // and the row's enabled state unchanged. For example, NORMAL shows the formatted foregift
        // amount and enables the row.
        String foregiftTypeString = "";
        if (foregiftType.equals("NORMAL")) {
            foregiftTypeString = MoneyUtils.formatMoney(info.getForegiftAmount());
            llDeposit.setEnabled(true);
        } else if (foregiftType.equals("REFUNDING")) {
            foregiftTypeString = "退款中";
            llDeposit.setEnabled(false);
        } else if (foregiftType.equals("INSUFFICIENT")) {
            foregiftTypeString = "押金不足";
            llDeposit.setEnabled(true);
        } else if (foregiftType.equals("UNPAID")) {
            // For UNPAID, isFree picks between a credit-verified message and a prompt to pay the
            // deposit, and both cases enable the row.
            if (info.isFree()) {
                foregiftTypeString = "已认证芝麻信用";
                llDeposit.setEnabled(true);
            } else {
                foregiftTypeString = "您尚未充值押金";
                llDeposit.setEnabled(true);
            }
        }

        tvDeposit.setText(foregiftTypeString);
    }

    public void attachBusinessCardIndo(BusinessCardInfo info) {

    }
}
