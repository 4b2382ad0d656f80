/*
 * Shows the running cost of a trip order still under way and lets the rider pay it from the wallet
 * balance plus a third-party method. initData creates the presenter, and initView2 binds views and
 * starts a 10-second poll of presenter.fetchOnWayPayInfo whose replies land in showOnWayPayInfo.
 * The submit button asks the presenter to check payment, and the answer arrives on
 * PayPresenterContract.booleanEvent in handlePayStatus, which opens the WeChat mini program or
 * calls submitPayment. orderId, useWallet, payType and payInfo are shared by these paths, so
 * setOrderId must run before the first poll.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.view.PackageUsageDialog;

import app.prefs.AppConstants;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * View side of the on-way pay contract; several contract callbacks are left empty because this
 * screen draws everything from showOnWayPayInfo.
 */
public class OrderTsOnWayPayFragment extends BaseFragment<PayContract.OnWayPayPresenter> implements PayContract.OnWayPayView {
    private final String className = OrderTsOnWayPayFragment.class.getCanonicalName();
    /**
     * Set by ButterKnife.bind in initView2 and released in onDestroyView; it is null before
     * initView2 runs.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;//时长
    @BindView(R.id.tv_total_duration_minute)
    TextView tvTotalDurationMinute;//时长
    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;//费用
    @BindView(R.id.tv_routedetail_sheet_enter)
    TextView tvRoutedetailSheetEnter;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.tv_distance)
    TextView tvDistance;//里程
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;

    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;

    /**
     * Created lazily by startPayStatusTimer; disposed in onPause, onDestroy and
     * finishPayAndReturn.
     */
    private TimerHelper payTimer;
    //自由模式的套餐包
    @BindView(R.id.ll_pay_by_package)
    LinearLayout llModelPackage;

    @BindView(R.id.tv_pay_by_package_name)
    TextView tvModelPackageName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPaidView)//已支付金额
            TextView tvPaidView;
    @BindView(R.id.tv_notice_text)
    TextView tvNoticeText;

    @BindView(R.id.llyTimingView)
    LinearLayout llyTimingView;
    @BindView(R.id.llyTimesView)
    LinearLayout llyTimesView;


    @BindView(R.id.tv_mobje_title)
    TextView tvMobjeTitle;
    @BindView(R.id.tv_mobje_use)
    TextView tvMobjeUse;
    @BindView(R.id.tv_wait_pay_amount)
    TextView tvWaitPayAmount;


    //  付款方式弹窗
    private BottomSheetDialog payTypeDialog;
    /**
     * These dialog views stay null until showPayTypeDialog first runs.
     */
    private CheckBox cbAlipay;
    private CheckBox cbWechat;
    private Button btnPayTypeSubmit;
    private LinearLayout llyAlipayChoose;
    private LinearLayout llyWechatChoose;

    private String orderId;
    /**
     * Request code that onActivityResult matches to read back a "pay_type" label.
     */
    private final int requestCodePay = 500;
    /**
     * Latest reply from the poll, possibly null; it feeds the fee-detail screen, the package
     * dialog and the WeChat amount.
     */
    private TsOrderOnwayPayInfoBean payInfo;
    /**
     * Starts true to match the selected icon that resetWalletState sets; each toggle is sent to
     * the server with the next fetch.
     */
    private boolean useWallet = true;
    /**
     * 0 means no method picked yet, 1 Alipay, 2 WeChat, and -1 means nothing is left to pay;
     * submit is refused only for 0.
     */
    private int payType = 0; // 不使用第三方支付

    /**
     * Does nothing until the first pay info has arrived.
     */
    private void showPackageDetailDialog() {
        if (payInfo != null) {
            new PackageUsageDialog(activity, payInfo).show();
        }
    }

    private void showPayTypeDialog() {
        // The dialog is built once and reused, so the checkbox state survives between openings.
        if (payTypeDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_type_select, null);
            //支付宝付款按钮
            llyAlipayChoose = (LinearLayout) view.findViewById(R.id.ll_pay_mode_choose_alipay);
            //微信付款按钮
            llyWechatChoose = (LinearLayout) view.findViewById(R.id.ll_pay_mode_choose_wechat);
            cbAlipay = (CheckBox) view.findViewById(R.id.cb_pay_mode_choose_alipay);
            cbWechat = (CheckBox) view.findViewById(R.id.cb_pay_mode_choose_wechat);
            btnPayTypeSubmit = (Button) view.findViewById(R.id.btn_pay_mode_choose_submit);
            // Disabled boxes ignore direct taps, so only the row listeners below change them, and
            // Alipay starts checked.
            cbAlipay.setEnabled(false);
            cbWechat.setEnabled(false);
            cbAlipay.setChecked(true);
            //设置支付宝按钮中选框的点击事件
            llyAlipayChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cbAlipay.isChecked()) {

                        cbAlipay.setChecked(true);
                        cbWechat.setChecked(false);
                    }
                }
            });
            //设置微信支付按钮中选框的点击事件
            llyWechatChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cbWechat.isChecked()) {
                        cbWechat.setChecked(true);
                        cbAlipay.setChecked(false);
                    }
                }
            });
            // 确定按钮
            btnPayTypeSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the checked box to payType and writes the matching label into
                    // tvPayName, which submitPayment later reads back to choose the code.
                    payTypeDialog.dismiss();
                    payType = 0;
                    String tips;
                    if (cbAlipay.isChecked()) {
                        payType = 1;
                        tips = "支付宝";
                    } else if (cbWechat.isChecked()) {
                        payType = 2;
                        tips = "微信";
                    } else {
                        tips = "不使用第三方支付";
                    }
                    presenter.showPayItem(tips);
                    tvPayName.setText(tips);
                }
            });
            // Passing 0 as the theme makes the dialog use the default bottom sheet theme.
            payTypeDialog = new BottomSheetDialog(getContext(), 0);
            payTypeDialog.setCancelable(true);
            payTypeDialog.setContentView(view);
        }
        payTypeDialog.show();
    }

    /**
     * Each tick every 10000 ms refetches pay info with the current wallet choice, and the reply
     * goes to showOnWayPayInfo.
     */
    private void startPayStatusTimer() {
        if (payTimer == null) {
            payTimer = new TimerHelper();
        }
        payTimer.startInterval(10000, new TimerHelper.TickListener() {
            @Override
            public void onTick(long tick) {
                try {
                    // Polling is skipped while no user is logged in; exceptions are printed so one
                    // failed tick does not stop the interval.
                    if (AppControl.getLoginUser() != null)
                        presenter.fetchOnWayPayInfo(orderId, useWallet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs from initView2. onPause disposes the timer, and each onResume starts polling again.
     */
    private void observePayStatus() {
        // The observer is tied to this fragment's lifecycle, so it receives results only while the
        // fragment is started.
        PayContract.PayPresenterContract.booleanEvent.observe(this, confirmed -> handlePayStatus(confirmed));
        startPayStatusTimer();
    }

    /**
     * The submit button stays disabled until showOnWayPayInfo has filled in the amounts once.
     */
    private void resetWalletState() {
        ivWallet.setImageResource(R.mipmap.selected_green);
        btnPaySubmit.setEnabled(false);
    }

    /**
     * With payType 2 a confirmation launches the WeChat mini program, while Alipay, wallet-only
     * and unconfirmed cases all go through submitPayment using the label in tvPayName.
     */
    private void handlePayStatus(Boolean confirmed) {
        if (confirmed) {
            if (payType == 2) {
                // The order id is posted before launch so other observers can match the mini
                // program result to this order.
                PayContract.PayPresenterContract.stringEvent.setValue(orderId);
                String thirdCallbackUrl = "&orderId=" + orderId + "&wallet=" + useWallet + "&payType=14&businessRules=1&businessScene=2";
                // Amount is the unpaid remainder from the latest pay info, turned from fen into
                // yuan: 1250 is sent as "12.5", and missing pay info sends "0".
                MiniProgramPayUtils.launchWxMiniProgramPay(payInfo != null ? String.valueOf(Double.valueOf(payInfo.getUnpaidAmount()) / 100) : "0", thirdCallbackUrl);
            } else {
                submitPayment(orderId + "", tvPayName.getText().toString().trim(), useWallet);
            }
        } else {
            submitPayment(orderId, tvPayName.getText().toString().trim(), useWallet);
        }
    }

    /**
     * Disposing the timer here stops further polls once payment is finished or has failed, before
     * MainActivity shows its empty view and reloads the order state.
     */
    private void finishPayAndReturn() {
        dismissLoading();
        FragmentActivity activity = getActivity();

        if (!ObjectUtils.isEmpty(payTimer))
            payTimer.dispose();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setLoading(true);
            mainActivity.showEmptyView();
            mainActivity.refreshOrderState();

        }
    }


    private void initDefaults() {
    }

    /**
     * The value is split by 60: "125" shows 2 in tvTotalDuration and 5 in tvTotalDurationMinute,
     * and a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    private void showDuration(String mins) {
        if (!TextUtils.isEmpty(mins)) {
            int totalTime = Integer.valueOf(mins);
            int minutes = totalTime / 60;
            int seconds = totalTime % 60;
            // 分钟设置
            tvTotalDuration.setText(String.valueOf(minutes));
            // 秒数设置
            tvTotalDurationMinute.setText(String.valueOf(seconds));
        }
    }

    /**
     * Left empty; this screen shows pay info only through showOnWayPayInfo.
     */
    @Override
    public void showPayItem(PayItem item) {

    }

    @Override
    public void setPayType(int type) {

    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {

    }

    @Override
    public void showDailyOrderDetail(DailyOrderPayDetail payDetail) {

    }

    @Override
    public void showReservationOrder(ReservationOrder orderDetail) {

    }

    @Override
    public void onDateSelected(CoupnoListBean.DateBean dateBean) {

    }

    /**
     * Amount fields arrive as strings and are parsed with Double.valueOf, which throws on null or
     * non-numeric text, except for the package price, which is guarded.
     */
    @Override
    public void showOnWayPayInfo(TsOrderOnwayPayInfoBean payInfo) {
        FragmentActivity activity = getActivity();
        // The map is updated before the null check, so MainActivity also receives a null payInfo.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateMapPayInfo(payInfo);
        }
        this.payInfo = payInfo;
        if (payInfo != null) {
            // 设置应付
            tvCopeWith.setText(MoneyUtils.formatMoney(Math.abs(Double.valueOf(payInfo.getExpectAmount()))));
            double pay = Double.valueOf(payInfo.getPaidAmount());
            // The paid note appears only when something has already been paid, for example
            // "(已支付12.50元)".
            if (pay > 0) {
                tvPaidView.setVisibility(View.VISIBLE);
                tvPaidView.setText(String.format("(已支付%s元)", MoneyUtils.formatMoney(pay)));
            } else {
                tvPaidView.setVisibility(View.GONE);
            }
            // 设置时间消耗
            showDuration(payInfo.getPaymentExpense().getDurationTime());
            // 设置里程
            double distance = Double.valueOf(payInfo.getPaymentExpense().getDistance());
            tvDistance.setText(String.format("%s", distance));

            if (payInfo.getOrderModelPackage() != null) {
                llModelPackage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payInfo.getOrderModelPackage().getPrice())) {
                    String price = payInfo.getOrderModelPackage().getPrice();
                    try {
                        tvModelPackageName.setText(MoneyUtils.formatMoney(Double.valueOf(price)) + "元");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvModelPackageName.setText("");
                    }
                } else {
                    tvModelPackageName.setText("");
                }
            } else {
                llModelPackage.setVisibility(View.GONE);
            }

            // The wallet row is hidden when the balance is zero or less, so it cannot be toggled
            // then.
            double mobjeNum = Double.valueOf(payInfo.getAccountAmount());
            tvMobjeTitle.setText(String.format("摩豆支付(剩余%s个)", MoneyUtils.formatMoney(mobjeNum)));
            if (mobjeNum <= 0) {
                llWallet.setVisibility(View.GONE);
            } else {
                llWallet.setVisibility(View.VISIBLE);
            }
            tvMobjeUse.setText(String.format("-%s", MoneyUtils.formatMoney(Double.valueOf(payInfo.getAccountAmountUse()))));

            double unpayAmount = Double.valueOf(payInfo.getUnpaidAmount());
            String unpayAmountStr = MoneyUtils.formatMoney(unpayAmount);
            String unpayTextStr = String.format("待支付：%s元", unpayAmountStr);
            SpannableStringBuilder unpayAmountSpan = new SpannableStringBuilder();
            unpayAmountSpan.append(unpayTextStr);
            // "待支付：" is four characters, so the amount starts at index 4: for "12.50" the larger
            // size and color cover indexes 4 to 9.
            unpayAmountSpan.setSpan(new RelativeSizeSpan(1.4f), 4, unpayAmountStr.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            unpayAmountSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF635E")), 4, unpayAmountStr.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colors the last two characters of the text, which are the final amount character and
            // the "元" suffix.
            unpayAmountSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF635E")), unpayTextStr.length() - 2, unpayTextStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWaitPayAmount.setText(unpayAmountSpan);

            // 如果没有待支付则不需要选择第三方支付
            if (unpayAmount <= 0) {
                tvPayName.setText("无需选择第三方支付");
                // -1 lets the submit button proceed without a third-party method and makes the
                // pay-type row show a message instead of the dialog.
                payType = -1;
            } else {
                // A method the rider has already picked survives each poll; otherwise the label
                // asks them to choose.
                if (payType != 1 && payType != 2) {
                    payType = 0;
                    tvPayName.setText("请选择第三方支付");
                }
            }
            // Enabled on every non-null reply, undoing the disabled state set by resetWalletState.
            btnPaySubmit.setEnabled(true);
        }
    }

    /**
     * A failed fetch makes MainActivity reload the order state, which may replace this screen.
     */
    @Override
    public void onPayInfoError() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshOrderState();
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Binding must come first, because resetWalletState and the pay-info callbacks write to
        // the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        presenter.start();
        initDefaults();
        resetWalletState();
        observePayStatus();
    }

    @Override
    public void initData() {
        // initData runs before initView2 here, so the presenter exists when initView2 calls start.
        presenter = new OnWayPayPresenterImpl(this, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ts_onway_pay_order;
    }

    /**
     * On failure the screen is refreshed only when errMsg is empty; a non-empty message leaves the
     * screen and loading dialog as they are.
     */
    @Override
    public void onPayResult(boolean success, String errMsg) {
        if (success) {
            btnPaySubmit.setEnabled(true);
            dismissLoading();
            finishPayAndReturn();
        } else {
            if (ObjectUtils.isEmpty(errMsg)) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.setLoading(true);
                    mainActivity.refreshOrderState();
                }
                dismissLoading();
            }
        }
    }

    @Override
    public void showError(String errMsg) {
        finishPayAndReturn();
    }

    @Override
    public void showHsbPay(HsbPayBean bean) {
        if (bean != null) {
            // The tag tells the Alipay web page which pay scene started it; showHsbPayWithType
            // uses a different tag.
            bean.payType = "PAYTYPE_FS_ING";
            MiniProgramPayUtils.startAliPayWeb(getActivity(), bean);
        }
    }

    @Override
    public void showPayAmount(double payAmount) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null)
            presenter.onActivityResult(requestCode, resultCode, data);
        // Code 500 returns a pay method label that becomes the new tvPayName text; code 11001
        // carries a "data" extra where "success" counts as a paid order.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodePay) {
            String stringExtra = data.getStringExtra("pay_type");
            presenter.showPayItem(data.getStringExtra("pay_type"));
            tvPayName.setText(stringExtra);
        }
        if (AppConstants.ERROR_CODE_11001 == resultCode) {
            if (data != null) {
                String data1 = data.getStringExtra("data");
                if ("success".equals(data1)) {
                    onPayResult(true, "");
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the timer in onDestroy as well covers a destroy that is not preceded by
        // onPause.
        if (!ObjectUtils.isEmpty(payTimer)) payTimer.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null, so no view callback may run later.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
        // Polling stops whenever the screen is paused and restarts in onResume.
        if (!ObjectUtils.isEmpty(payTimer)) payTimer.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs after initView2, so polling resumes each time the fragment returns to the
        // foreground.
        startPayStatusTimer();
    }

    @OnClick({R.id.ll_pay_type, R.id.btn_pay_submit, R.id.ll_wallet, R.id.tv_routedetail_sheet_enter, R.id.tv_package_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wallet:
                presenter.showPayItem("余额支付");
                // Toggling the wallet refetches the amounts, since the unpaid remainder depends on
                // whether the balance is used.
                useWallet = !useWallet;
                ivWallet.setImageResource(useWallet ? R.mipmap.selected_green : R.mipmap.unselected);
                tvMobjeUse.setVisibility(useWallet ? View.VISIBLE : View.GONE);
                // Turning the wallet off clears the chosen method, so the next reply shows the
                // "please choose" label again.
                if (!useWallet) payType = 0;
                if (AppControl.getLoginUser() != null)
                    presenter.fetchOnWayPayInfo(orderId, useWallet);
                break;
            case R.id.btn_pay_submit:
                // Taps within 1000 ms of the last one are ignored.
                if (ClickUtils.isFastClick(1000)) return; // 快速点击
                // Only 0 is blocked; -1 (nothing to pay), 1 and 2 go on to the presenter's check,
                // whose result returns through booleanEvent.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                    return;
                }
                presenter.checkPayEnabled();
                break;
            case R.id.tv_routedetail_sheet_enter:
                if (payInfo != null) {
                    Intent intent = new Intent(activity, TsOrderOnWayPayDetailsActivity.class);
                    intent.putExtra("data", payInfo);
                    startActivity(intent);
                } else {
                    NetLogReporter.saveSceneLog("查看费用明细数据为空");
                }
                break;
            case R.id.ll_pay_type: {
                String payName = tvPayName.getText().toString().trim();
                // When nothing is left to pay, the label itself is shown as a message instead of
                // opening the method dialog.
                if (StringUtils.equalsSafe("无需选择第三方支付", payName)) {
                    showMessage(payName);
                } else {
                    showPayTypeDialog();
                }
                break;
            }
            case R.id.tv_package_title:
                showPackageDetailDialog();
                break;
        }
    }

    @Override
    public void showHsbPayWithType(HsbPayBean bean, int type) {
        // Only type 1 starts the Alipay web page; any other type or a null bean is ignored.
        if (1 == type && bean != null) {
            bean.payType = "PAYTYPE_DZ_ROAD";
            MiniProgramPayUtils.startAliPayWeb(getActivity(), bean);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once, cannot be cancelled, and is shown only while the fragment is
        // visible.
        if (activity == null) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (isVisible()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoading(boolean show) {

    }

    /**
     * Must be called before polling or submitting, because every fetch and payment request uses
     * this id.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Maps the label to the server code: "支付宝" becomes "1", "微信" becomes "0", and anything else,
     * such as the wallet-only label, becomes "". The parameter payType shadows the field, so the
     * field is left unchanged.
     */
    public void submitPayment(String currentTradeNo, String payType, boolean userWallet) {
        TsOrderPayParams p = new TsOrderPayParams();
        p.setOrderId(currentTradeNo);
        switch (payType) {
            case "支付宝":
                payType = "1";
                break;
            case "微信":
                payType = "0";
                break;
            default:
                payType = "";
                break;
        }
        p.setPayType(payType);
        p.setWallet(String.valueOf(userWallet));
        this.presenter.submitPay(p);
    }
}
