/*
 * Runs the wallet page. onCreate binds the views, styles the deposit cell, shows or hides the
 * enterprise card entry from the cached public user info, then starts the wallet presenter and
 * asks it for wallet info. showUserInfo, the view callback, fills the balance and a deposit text
 * chosen by the deposit state. Taps on the rows open web pages with title and url extras or other
 * wallet activities, some only with a logged-in user.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.ui.about.MJIntergralActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.ui.wallet.refund.BankRefundActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.ScreenUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.view.HorizontalCellView;
import com.quarero.gac.passengercar.view.HorizontalDivideView;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

import java.util.List;
import java.util.Locale;

import app.prefs.AppConstants;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 我的钱包
 */
public class MyWalletActivity extends TLDBaseActivity<WalletContract.WalletPresenter> implements WalletContract.WalletView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.hcv_wallet)
    HorizontalCellView hcvWallet;
    @BindView(R.id.hcv_deposite)
    HorizontalCellView hcvDeposite;
    @BindView(R.id.hcv_subscribe)
    HorizontalCellView hcvSubscribe;
    @BindView(R.id.hcv_tickets)
    HorizontalCellView hcvTickets;
    @BindView(R.id.hcv_exchange_code)
    HorizontalCellView hcvExchangeCode;
    /**
     * The entry and the divider in hdvEnterpriseCard are always shown or hidden together.
     */
    @BindView(R.id.hcv_enterprise_card)
    HorizontalCellView hcvEnterpriseCard;
    @BindView(R.id.hdv_enterprise_card)
    HorizontalDivideView hdvEnterpriseCard;
    @BindView(R.id.hcv_bonus_points)
    HorizontalCellView hcvBonusPoints;

    /**
     * Styles the deposit cell's right-hand text as a tinted badge with 10dp side padding and 2dp
     * top and bottom padding, converted to pixels; if the cell has no content view nothing is
     * styled.
     */
    private void initDepositView() {
        TextView rightTV = hcvDeposite.getContentView();
        if (rightTV == null) return;
        rightTV.setBackgroundResource(R.drawable.shape_fee9e6_border_none_radiu_3);
        rightTV.setTextColor(getResources().getColor(R.color.color_FF635E));
        rightTV.setPadding(ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 2), ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 2));
    }

    /**
     * 判断 企业卡入口显示与隐藏
     */
    private void updateEnterpriseCardVisibility() {
        // Decides from the first department only: APPROVALNULL hides the entry and any other
        // status shows it, while a missing user or an empty department list hides it. This runs
        // once from initViews, so changes to the cached info are not reflected while the page
        // stays open.
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            List<UserInfoForPublic.DepartmentBean> department = userInfoForPublic.getDepartment();
            if (department != null && department.size() > 0) {
                String approvalStatus = department.get(0).getApprovalStatus();//审批状态
                if (StringUtils.equals("APPROVALNULL", approvalStatus)) {
                    hcvEnterpriseCard.setVisibility(View.GONE);
                    hdvEnterpriseCard.setVisibility(View.GONE);
                } else {
                    hcvEnterpriseCard.setVisibility(View.VISIBLE);
                    hdvEnterpriseCard.setVisibility(View.VISIBLE);
                }
            } else {
                hcvEnterpriseCard.setVisibility(View.GONE);
                hdvEnterpriseCard.setVisibility(View.GONE);
            }
        } else {
            hcvEnterpriseCard.setVisibility(View.GONE);
            hdvEnterpriseCard.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_wallet_title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    private void initViews() {
        initTitleBar();
        initDepositView();
        updateEnterpriseCardVisibility();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null answer leaves the page as it is.
        if (userInfo == null) {
            return;
        }
        // 钱包余额
        hcvWallet.setContentInfo(String.format("%s", userInfo.getAccountAmount()));
        // 显示押金信息。
        String depositText = "";
        // An unknown or null state matches no branch, so the text stays empty and the cell's
        // enabled state is not changed.
        String foregiftType = userInfo.getForegiftType();
        if ("NORMAL".equals(foregiftType)) {//您已缴纳押金
            depositText = MoneyUtils.formatTwoDecimals(userInfo.getForegiftAmount());
            hcvDeposite.setEnabled(true);
        } else if ("REFUNDING".equals(foregiftType)) {//退款中
            depositText = "退款中";
            hcvDeposite.setEnabled(false);
        } else if ("INSUFFICIENT".equals(foregiftType)) {//押金不足
            depositText = "押金不足";
            hcvDeposite.setEnabled(true);
        } else if ("UNPAID".equals(foregiftType)) {// 您尚未充值押金
            // For free users the pre-authorization amount is first stored in the static
            // AppConstants field, and the shown text is built from that stored value.
            if (userInfo.isFree()) {
                AppConstants.CACHED_VALUE = userInfo.preAuthAmount;
                depositText = String.format(Locale.CHINA, "预授权%s元", AppConstants.CACHED_VALUE);
                hcvDeposite.setEnabled(true);
            } else {
                depositText = "您尚未充值押金";
                hcvDeposite.setEnabled(true);
            }
        } else if ("REFUND_FAIL".equals(foregiftType)) {//退款失败
            depositText = "退款失败";
            hcvDeposite.setEnabled(true);
            // Only this state recolours the cell's text.
            hcvDeposite.getContentView().setTextColor(Color.parseColor("#EB6474"));
        }
        // This check reads the cached user from AppControl rather than the argument, and when it
        // passes its text replaces whatever the deposit state chose.
        if (AppControl.getUserInfo().isWhiteListState() && AppControl.getUserInfo().isShowWhiteListExemptionDeposit()) {
            double whiteListExemptionDeposit = AppControl.getUserInfo().getWhiteListExemptionDeposit();
            depositText = "免押金" + MoneyUtils.formatTwoDecimals(whiteListExemptionDeposit) + "元";
            hcvDeposite.setEnabled(true);
        }
        hcvDeposite.setContentInfo(depositText);
    }

    /**
     * Binding must precede initViews; start is called on the presenter before loadWalletInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initViews();
        mPresenter.start();
        mPresenter.loadWalletInfo();
    }

    @OnClick({R.id.iv_left_icon, R.id.hcv_deposite, R.id.hcv_enterprise_card, R.id.hcv_bonus_points,
            R.id.hcv_wallet, R.id.hcv_tickets, R.id.hcv_subscribe, R.id.hcv_exchange_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Web rows open WebViewActivity with a page title and a url taken from AppConstants.
            case R.id.hcv_exchange_code:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "兑换码");
                intent.putExtra("url", AppConstants.getExchangeCodeUrl());
                startActivity(intent);
                break;
            case R.id.hcv_enterprise_card:
                startActivity(EnterPriseCardActivity.class);
                break;
            case R.id.hcv_tickets:
                // Coupons need a logged-in user; without one only a message is shown.
                if (AppControl.getLoginUser() == null) {
                    showMessage("登录已失效，请重新登录");
                    return;
                }
                Intent ticketsIntent = new Intent(mContext, WebViewActivity.class);
                ticketsIntent.putExtra("title", "优惠券");
                ticketsIntent.putExtra("url", AppConstants.getTicketsUrl());
                startActivity(ticketsIntent);
                break;
            case R.id.hcv_wallet:
                Intent walletIntent = new Intent(mContext, WebViewActivity.class);
                walletIntent.putExtra("title", "摩豆");
                walletIntent.putExtra("url", AppConstants.getWalletUrl());
                startActivity(walletIntent);
                break;
            case R.id.hcv_deposite:
                // The deposit row first requires an approved identity review and shows an alert
                // otherwise. A failed refund leads to the bank refund page and every other state
                // to the deposit page. A missing cached user only shows the login-expired message.
                UserInfo userInfo = AppControl.getUserInfo();
                if (userInfo != null) {
                    String reviewType = userInfo.getReviewType();
                    if (!StringUtils.equals(reviewType, "APPROVED")) {
                        DialogHelper.showAlert(MyWalletActivity.this, "提示", "您的账户暂未通过个人身份认证，请前往个人信息进行相关认证。", "知道了");
                        return;
                    }
                    String foregiftType = userInfo.getForegiftType();
                    if ("REFUND_FAIL".equals(foregiftType)) {
                        startActivity(BankRefundActivity.class);
                    } else {
                        startActivity(NewDepositActivity.class);
                    }
                } else {
                    showMessage("登录已失效，请重新登录");
                }
                break;
            case R.id.hcv_subscribe:
                Intent subIntent = new Intent(mContext, WebViewActivity.class);
                subIntent.putExtra("title", "订阅");
                subIntent.putExtra("url", AppConstants.getSubscribeUrl());
                startActivity(subIntent);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.hcv_bonus_points:
                // Fast repeat taps are ignored before the login check, and the points page url is
                // built from the user's aid.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                User userinfo = AppControl.getLoginUser();
                if (ObjectUtils.isEmpty(userinfo)) {
                    showMessage("登录已失效，请重新登录");
                    return;
                }
                String userId = "";
                if (userinfo != null) {
                    userId = userinfo.getAid();
                }
                Intent intergralIntent = new Intent(this, MJIntergralActivity.class);
                intergralIntent.putExtra("title", "我的积分");
                intergralIntent.putExtra("url", AppConstants.getIntegralUrl(userId));
                startActivity(intergralIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The presenter gets this view and the activity context.
        mPresenter = new WalletPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_wallet_title);
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

}
