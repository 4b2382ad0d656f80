/*
 * Runs the "mine" tab: it shows the user's name or masked phone, a member badge and four wallet
 * counters, and sends taps on the page's rows to other screens. Views are bound with ButterKnife
 * in initView2 and released in onDestroyView. Each onResume fetches user info through a new
 * MainPresenter, and wallet info through the nested MineWalletPresenter singleton, whose callback
 * writes back through showWalletInfo. The MainPresenter2 created in initData receives this
 * fragment as its MainView, is started with the view, and answers the isLoggedIn checks that gate
 * most clicks. The update row runs a manual version check that may raise a non-cancelable dialog.
 */
package com.quarero.gac.passengercar.ui.main.mine;

import android.app.Activity;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.http.RL_HomeAdModel;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.JGModel;
import com.quarero.gac.passengercar.bean.MemberVo;
import com.quarero.gac.passengercar.bean.MyWalletInfoBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.UpdateEntity;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.about.AboutActivity;
import com.quarero.gac.passengercar.ui.about.AgreeMentActivity;
import com.quarero.gac.passengercar.ui.about.AgreeMentListWebActivity;
import com.quarero.gac.passengercar.ui.about.InvitationGiftActivity;
import com.quarero.gac.passengercar.ui.about.MJIntergralActivity;
import com.quarero.gac.passengercar.ui.about.SettingActivity;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainContract;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.main.message.MessageListActivity;
import com.quarero.gac.passengercar.ui.main.sharedseason.SharedSeasonActivity;
import com.quarero.gac.passengercar.ui.main.MainPresenter2;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayListActivity;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.MyWalletActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.ui.wallet.refund.BankRefundActivity;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.UpdateChecker;
import com.quarero.gac.passengercar.view.CircleImageView;

import java.util.List;

import app.prefs.AppConstants;
import app.prefs.PrefStore;
import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class HomePageMineFragment extends BaseFragment<MainContract.MainPresenter> implements MainContract.MainView, View.OnClickListener {
    /**
     * Request code checked in onActivityResult; only a RESULT_OK result carrying this code
     * triggers a user-info reload.
     */
    public static final int LOGIN_REQUEST_CODE = 1000;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.spring_head)
    ImageView springHead;
    @BindView(R.id.iv_user_icon)
    CircleImageView userIcon;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_modou)
    TextView tvModou;
    @BindView(R.id.tv_modou_des)
    TextView tvModouDes;
    @BindView(R.id.iv_modou_spring)
    ImageView ivModouSpring;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.iv_yajin)
    ImageView ivYajin;
    @BindView(R.id.tv_yajin)
    TextView tvYajin;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.iv_spring_jifen)
    ImageView ivSpringJifen;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.iv_spring_yhq)
    ImageView ivSpringYhq;
    @BindView(R.id.tv_login_des)
    TextView tvLoginDes;
    @BindView(R.id.tv_member_class)
    TextView tvMemberClass;
    @BindView(R.id.iv_member_class)
    ImageView ivMemberClass;
    @BindView(R.id.rl_member_class)
    RelativeLayout rlMemberClass;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    /**
     * Holds the ButterKnife binding from initView2 so onDestroyView can release it.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_mine;
    }

    public void loadUserInfo() {
        // Builds a new MainPresenter on each call instead of using the presenter field, so this
        // request does not depend on the MainPresenter2 state.
        new MainPresenter().getUserInfo2(new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null body on success is ignored, which leaves the header as it was rather than
                // switching it to the logged-out look.
                if (userInfo != null) {
                    showUserInfo(userInfo);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStatusError(String s, String s1) {
                // Status errors go to the shared CallbackHelper, with the anonymous callback
                // itself passed as the source.
                CallbackHelper.notifyStatusError(this, s, s1);
            }
        });
    }

    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // A blank portrait id keeps whatever image the icon already shows, such as the default
            // head set by showLoggedOut.
            if (!StringUtils.isBlank(userInfo.getHeadPortraitId())) {
                ImageLoader2.loadImage(userInfo.getHeadPortraitId(), userIcon, activity);
            }
            String userPhone;
            // The real name is shown only when it is non-blank and the review type is exactly
            // "APPROVED"; in every other case the phone number is shown.
            if (!StringUtils.isBlank(userInfo.getName()) && "APPROVED".equals(userInfo.getReviewType())) {
                userPhone = userInfo.getName();
                tvAccount.setText(userPhone);
            } else {
                userPhone = userInfo.getPhone();
                // Only an 11-character phone is masked, keeping the first three and last four
                // characters; for example "12345678901" becomes "123****8901". Any other length,
                // or an empty value, is shown as it is.
                if (!TextUtils.isEmpty(userPhone) && userPhone.length() == 11) {
                    userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11);
                }
                tvAccount.setText(userPhone);
            }
            // A successful load hides the login hint but leaves the member row as it is; the row
            // becomes visible only when showMemberInfo runs.
            tvLoginDes.setVisibility(View.GONE);
        } else {
            // A null argument restores the logged-out header: the login prompt text, a hidden
            // member row that still takes space (INVISIBLE), and a visible login hint.
            tvAccount.setText("去登录");
            rlMemberClass.setVisibility(View.INVISIBLE);
            tvLoginDes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMemberInfo(MemberVo memberVo) {
        // Returns early when no member data came back, so the row keeps its previous visibility
        // and badge.
        if (ObjectUtils.isEmpty(memberVo)) {
            return;
        }
        rlMemberClass.setVisibility(View.VISIBLE);
        // Levels "1" through "5" each pick their own icon. Any other value, including null, keeps
        // icon_member_1.
        int des = R.mipmap.icon_member_1;
        if ("1".equals(memberVo.memberLevel)) {
            des = R.mipmap.icon_member_1;

        } else if ("2".equals(memberVo.memberLevel)) {
            des = R.mipmap.icon_member_2;
        } else if ("3".equals(memberVo.memberLevel)) {
            des = R.mipmap.icon_member_3;
        } else if ("4".equals(memberVo.memberLevel)) {
            des = R.mipmap.icon_member_4;
        } else if ("5".equals(memberVo.memberLevel)) {
            des = R.mipmap.icon_member_5;
        }
        // The level name gets the member suffix appended; if levelName is null, String.format
        // prints "null" in front of the suffix.
        tvMemberClass.setText(String.format("%s会员", memberVo.levelName));
        ivMemberClass.setImageResource(des);
    }

    /**
     * Puts the page back into its logged-out look, and msg is not used. The deposit counter gets
     * the same currency suffix that showWalletInfo appends, so the four counters look alike
     * whether they come from here or from a wallet load.
     */
    public void showLoggedOut(String msg) {
        tvAccount.setText("去登录");
        tvLoginDes.setVisibility(View.VISIBLE);
        rlMemberClass.setVisibility(View.INVISIBLE);
        userIcon.setImageResource(R.mipmap.normal_mine_head);

        MineWalletPresenter.getInstance().setAmountText("0", tvModou);
        MineWalletPresenter.getInstance().setAmountText("0元", tvDeposit);
        MineWalletPresenter.getInstance().setAmountText("0", tvIntegral);
        MineWalletPresenter.getInstance().setAmountText("0", tvCoupon);
    }

    @Override
    public void initData() {
        // The presenter gets this fragment as its view and the host activity. initView2 starts it
        // and onClick asks it for the login state.
        presenter = new MainPresenter2(this, activity);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Binding must come before applySpringTheme, which changes the bound views and would hit
        // null fields if it ran first.
        unbinder = ButterKnife.bind(this, rootView);
        presenter.start();
        applySpringTheme();
    }

    private void applySpringTheme() {
        // The debugMode flag picks one of two header skins. When it is set, the spring-styled
        // background and head show, and the modou, deposit, integral and coupon text labels are
        // swapped for image labels. When it is clear, the text labels and the plain background are
        // used.
        if (AppControl.debugMode) {
            llTop.setBackgroundResource(R.mipmap.min_spring_top_bg);
            springHead.setVisibility(View.VISIBLE);
            tvModouDes.setVisibility(View.GONE);
            ivModouSpring.setVisibility(View.VISIBLE);
            ivYajin.setVisibility(View.VISIBLE);
            tvYajin.setVisibility(View.GONE);
            tvJifen.setVisibility(View.GONE);
            ivSpringJifen.setVisibility(View.VISIBLE);
            tvYhq.setVisibility(View.GONE);
            ivSpringYhq.setVisibility(View.VISIBLE);
        } else {
            tvModouDes.setVisibility(View.VISIBLE);
            ivModouSpring.setVisibility(View.GONE);
            springHead.setVisibility(View.GONE);
            llTop.setBackgroundResource(R.mipmap.mine_top_bg);
            ivYajin.setVisibility(View.GONE);
            tvYajin.setVisibility(View.VISIBLE);
            tvJifen.setVisibility(View.VISIBLE);
            ivSpringJifen.setVisibility(View.GONE);
            tvYhq.setVisibility(View.VISIBLE);
            ivSpringYhq.setVisibility(View.GONE);
        }
    }


    /**
     * Called from MineWalletPresenter's success callback. The deposit amount is
     * string-concatenated with the currency suffix, so a null deposit would show as "null"
     * followed by the suffix.
     */
    public void showWalletInfo(MyWalletInfoBean walletInfoBean) {
        MineWalletPresenter.getInstance().setAmountText(walletInfoBean.getModou(), tvModou);
        MineWalletPresenter.getInstance().setAmountText(walletInfoBean.getDeposit() + "元", tvDeposit);
        MineWalletPresenter.getInstance().setAmountText(walletInfoBean.getStringegral(), tvIntegral);
        MineWalletPresenter.getInstance().setAmountText(walletInfoBean.getCoupon(), tvCoupon);
    }

    /**
     * This and every MainView callback down to showCarSwitchConfig has an empty body, as do
     * setState and showLoading2, so whatever the presenter sends through them leaves this page
     * unchanged.
     */
    @Override
    public void showPairText(String label, String value) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showCityName(String cityName) {

    }

    @Override
    public void showJGModels(List<JGModel> jgModels) {

    }

    @Override
    public void hideCarTypeList() {

    }

    @Override
    public void showCardCost(Card card, boolean b, float modouDeduct, CostPackageResponse packageInfos) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFailure() {

    }

    @Override
    public void showHome() {

    }

    @Override
    public void showReservationOrder(ReservationOrder orderDetailBean) {

    }

    public void setState(boolean isFromNav) {

    }

    @Override
    public void showFirstOrderGift(FirstOrderGiftResultBean bean) {

    }

    @Override
    public void showCapsulePopup(FirstOrderCapsulePopupResultBean bean) {

    }

    @Override
    public void showMenuConfig() {

    }

    @Override
    public void showMenuText(String text) {

    }

    @Override
    public void showHomeAds(List<RL_HomeAdModel> list) {

    }

    @Override
    public void showOnwayPayInfo(TsOrderOnwayPayInfoBean info) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showBindResult(Boolean result) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRetry() {

    }

    public void showLoading2() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoginPage() {

    }

    @Override
    public void showUserDetail(UserInfo userInfo) {

    }

    @Override
    public void showPublicUserInfo(UserInfoForPublic userInfoForPublic) {

    }

    @Override
    public void showCarReportStatus(CheckCarReportStatusBean checkCarReportStatusBean) {

    }

    @Override
    public void showCarReportSkip(CheckCarReportSkipBean skipBean) {

    }

    @Override
    public void showUserCity(UserCity userCity) {

    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showPair(String s, String s1) {

    }

    @Override
    public void showFaceStatus(Boolean aBoolean) {

    }

    @Override
    public void showFaceConfig(FaceConfigBean faceConfigBean, FaceConfigType faceConfigType) {

    }

    @Override
    public void showCarSwitchConfig(CarSwitchConfigBean carSwitchConfigBean) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result is ignored; onResume reloads the user info
        // anyway once the page is shown again.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
            loadUserInfo();
        }
    }


    @Override
    @OnClick({R.id.rl_member_class, R.id.iv_user_icon, R.id.iv_right_icon, R.id.ll_coupon, R.id.rl_yaoqing_youli, R.id.ll_my_wallet, R.id.tv_account, R.id.ll_deposit, R.id.ll_integral, R.id.ll_modou, R.id.rl_jiaofei, R.id.rl_update, R.id.rl_about, R.id.rl_feedback, R.id.rl_authority, R.id.rl_regulations, R.id.rl_mosi_fuli, R.id.card_my_order, R.id.rl_guide, R.id.rl_member_center, R.id.rl_violation})
    public void onClick(View v) {
        // A tap for which isFastClick(500L) returns true is dropped before any branch runs, so the
        // switch handles at most one of a quick burst of taps.
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.card_my_order:
                // Most cases are gated on presenter.isLoggedIn(). A false result only skips the
                // navigation here, and whatever the presenter does for a logged-out user happens
                // inside that call.
                if (presenter.isLoggedIn()) jumpTo(TripNewActivity.class);
                break;
            case R.id.iv_right_icon:
                if (presenter.isLoggedIn()) jumpTo(MessageListActivity.class);
                break;
            case R.id.iv_user_icon:
                // The profile screen is started through ActivityUtils rather than jumpTo, so it is
                // launched without going through the fragment's own navigation helper.
                if (presenter.isLoggedIn()) ActivityUtils.startActivity(UserDetailInfoActivity.class);
                break;
            case R.id.ll_my_wallet:
                if (presenter.isLoggedIn()) jumpTo(MyWalletActivity.class);
                break;
            case R.id.tv_account:
                presenter.isLoggedIn();
                break;
            case R.id.ll_deposit:
                if (presenter.isLoggedIn()) {
                    // The deposit flow checks three things in order: cached user info must exist,
                    // identity review must be "APPROVED", and then the foregift state picks the
                    // screen. A failed first or second check shows a message or alert and opens
                    // nothing.
                    UserInfo userInfo = AppControl.getUserInfo();
                    if (userInfo == null) {
                        showMessage("登录已失效，请重新登录");
                        return;
                    }
                    if (!StringUtils.equalsSafe(userInfo.getReviewType(), "APPROVED")) {
                        DialogHelper.showAlert(getActivity(), "提示", "您的账户暂未通过个人身份认证，请前往个人信息进行相关认证。", "知道了");
                        return;
                    }
                    // Only the exact foregift state "REFUND_FAIL" leads to the bank refund screen;
                    // every other value, including null, opens the deposit screen.
                    if ("REFUND_FAIL".equals(userInfo.getForegiftType())) {
                        jumpTo(BankRefundActivity.class);
                    } else {
                        jumpTo(NewDepositActivity.class);
                    }
                }
                break;
            case R.id.ll_integral:
                if (presenter.isLoggedIn()) {

                    // The integral row adds a second double-click check on top of the 500 ms
                    // guard, so it is filtered twice.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    User user = AppControl.getLoginUser();
                    if (ObjectUtils.isEmpty(user)) {
                        showMessage("登录已失效，请重新登录");
                        return;
                    }
                    // The aid defaults to an empty string and is built into the integral page URL
                    // with the page title passed as an extra.
                    String aid = "";
                    if (null != user) {
                        aid = user.getAid();
                    }
                    Intent intent = new Intent(getActivity(), MJIntergralActivity.class);
                    intent.putExtra("title", "我的积分");
                    intent.putExtra("url", AppConstants.getIntegralUrl(aid));
                    startActivity(intent);
                }
                break;
            case R.id.ll_modou:
                if (presenter.isLoggedIn()) {
                    // The modou and coupon rows both open WebViewActivity with a title and a URL
                    // from AppConstants, and neither depends on the cached user.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "摩豆");
                    intent.putExtra("url", AppConstants.getModouUrl());
                    startActivity(intent);
                }
                break;
            case R.id.ll_coupon:

                if (presenter.isLoggedIn()) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "优惠券");
                    intent.putExtra("url", AppConstants.getCouponActivityUrl());
                    startActivity(intent);
                }
                break;
            case R.id.rl_update:
                // Passing true marks this as a manual check, so the "already latest" toast and any
                // error message are shown to the user.
                checkUpdate(true);
                break;
            case R.id.rl_feedback:
                if (presenter.isLoggedIn()) jumpTo(FeedbackActivity.class);
                break;
            case R.id.rl_about:
                // About, shared season, guide and regulations open without any login check.
                jumpTo(AboutActivity.class);
                break;
            case R.id.rl_jiaofei:
                if (presenter.isLoggedIn()) {
                    jumpTo(PlatformPayListActivity.class);
                }
                break;
            case R.id.rl_authority:
                // Both branches open SettingActivity with show_feedback set to true, so the login
                // state makes no difference to this row.
                if (presenter.isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_feedback", true);
                    jumpWithBundle(SettingActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_feedback", true);
                    jumpWithBundle(SettingActivity.class, bundle);
                }
                break;
            case R.id.rl_mosi_fuli:
                jumpTo(SharedSeasonActivity.class);
                break;
            case R.id.rl_member_center:
            // The member center row and the member badge share one handler that builds the member
            // page URL from the login user's aid.
            case R.id.rl_member_class:
                if (presenter.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "会员中心");
                    intent.putExtra("url", AppConstants.getMemberActivityUrl(AppControl.getLoginUser().getAid()));
                    startActivity(intent);
                }
                break;
            case R.id.rl_violation:

                if (presenter.isLoggedIn()) {
                    // The violation page opens only when the presenter reports a login and a login
                    // user is also cached; no title extra is passed, unlike the other web pages.
                    if (AppControl.getLoginUser() != null) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "https://trip.example/vehicle-manager/violation");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_guide:
                Intent intent1 = new Intent(getActivity(), AgreeMentListWebActivity.class);
                intent1.putExtra("title", "用车指南");
                intent1.putExtra("url", AppConstants.getNewbieGuideUrl());
                startActivity(intent1);
                break;
            case R.id.rl_regulations:
                Intent intent = new Intent(getActivity(), AgreeMentActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yaoqing_youli:
                // The invitation row checks the cached login user directly instead of asking the
                // presenter; without one it sends the user to LoginActivity and stops.
                User user = AppControl.getLoginUser();
                if (user == null) {
                    this.jumpTo(LoginActivity.class);
                    return;
                }
                this.jumpTo(InvitationGiftActivity.class);
                break;
        }

    }

    private void checkUpdate(final boolean isManual) {
        new UpdateChecker().checkUpdate(new RequestCallback<UpdateEntity>() {
            @Override
            public void onSuccess(UpdateEntity entity) {
                // A null entity means no update data came back. The toast is shown only for a
                // manual check, so the automatic path stays silent.
                if (entity == null) {
                    if (isManual) {
                        Toast.makeText(requireActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The OSS status is stored as a string before the popup decides anything, so it is
                // saved even when no dialog follows.
                PrefStore.setOssStatus(requireActivity(), "" + entity.getUseOssStatus());
                applyVersionPopup(entity, isManual);
            }

            private void applyVersionPopup(UpdateEntity entity, boolean isManual) {
                // The dialog appears only when the server version number is strictly greater than
                // 2650. For example, 2651 shows the dialog, while 2650 or less falls through to
                // the "already latest" toast, and only when the check is manual.
                if (entity.getVersionNo() > 2650) {
                    final SingleButtonDialog dialog = new SingleButtonDialog(requireActivity());
                    // The left button reads as exit for a forced update and as cancel otherwise;
                    // the right button starts the download.
                    dialog.setButtonTexts(entity.isForceUpdate() ? "退出" : "取消", "前往下载");
                    dialog.setTitleText("版本更新");
                    dialog.setContentText(entity.getDescription());
                    dialog.show();
                    // The dialog cannot be closed by an outside touch or the back key, so the user
                    // has to press one of its two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // The button listeners are attached after show(). The download button leaves
                    // the dialog open, so the user can still press the other button afterwards.
                    dialog.setOnButtonClickListeners(() -> dismissAndCheckForce(dialog, entity), () -> openDownload(entity));
                } else if (isManual) {
                    Toast.makeText(requireActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            // Closes the dialog; for a forced update it also closes the screen, as MainActivity's
            // update dialog does.
            private void dismissAndCheckForce(SingleButtonDialog dialog, UpdateEntity entity) {
                dialog.dismiss();
                if (entity.isForceUpdate()) {
                    requireActivity().finish();
                }
            }

            private void openDownload(UpdateEntity entity) {
                // The download URL from the update entity is handed to PermissionUtils together
                // with the current activity.
                PermissionUtils.openDownloadUrl(requireActivity(), entity.getDownloadUrl());
            }

            @Override
            public void onError(String msg) {
                // Errors are shown only for a manual check, so a failed background check gives the
                // user no message.
                if (isManual) {
                    showMessage(msg);
                }
            }



            @Override
            public void onStatusError(String s, String s1) {
                CallbackHelper.notifyStatusError(this, s, s1);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. A wallet response that arrives later then finds
        // tvModou null and is skipped.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run again each time the page resumes, so returning from the wallet, deposit
        // or login screens shows fresh values.
        loadUserInfo();
        MineWalletPresenter.getInstance().loadWalletInfo(this);
    }

    /**
     * Wallet counters of the "mine" page: loads the wallet info and writes each amount into its
     * view.
     */
    static class MineWalletPresenter {

        /**
         * Created eagerly and holds no state of its own, so the one shared instance can serve any
         * fragment passed into loadWalletInfo.
         */
        private static final MineWalletPresenter INSTANCE = new MineWalletPresenter();

        static MineWalletPresenter getInstance() {
            return INSTANCE;
        }

        /**
         * Only sets the text as given; amount formatting, such as the currency suffix, is done by
         * the caller.
         */
        void setAmountText(String amount, TextView textView) {
            textView.setText(amount);
        }

        /**
         * Fetches the wallet info and hands it to the page; a failed request leaves the counters
         * as they are.
         */
        void loadWalletInfo(HomePageMineFragment fragment) {
            new MainPresenter().getMyWalletInfo(new RequestCallback<MyWalletInfoBean>() {
                @Override
                public void onSuccess(MyWalletInfoBean data) {
                    // The tvModou check skips the update once the fragment's views are unbound,
                    // and a null body is ignored as well.
                    if (data != null && fragment.tvModou != null) {
                        fragment.showWalletInfo(data);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        }
    }
}
