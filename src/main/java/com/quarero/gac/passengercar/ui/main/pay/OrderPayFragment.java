/*
 * Drives the order payment screen. It shows amounts, coupons, wallet use and the chosen payment
 * label for one order, and turns the submit button into a pay or refund request. The host hands in
 * an order through setOrder, then initView2 binds the views; only when an order is present does it
 * start the presenter, the observers and the polling. Presenter callbacks such as
 * showReservationOrder, showPaymentDetail, showPayAmount and showDailyOrderDetail fill the views
 * and keep shared fields like paymentDetail, isPickedUp and totalPayAmount up to date. Business
 * type 2 has its own detail request and payment launch, while other types go through the payment
 * detail and coupon flow. A success from payResult, showPaySuccess or an activity result ends in
 * onPayFinished, which branches on whether the order is picked up.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.DailyOrderPayDetail;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.MarqueTextView;
import com.quarero.gac.passengercar.view.ChargeDetailDialog;

import app.prefs.AppConstants;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.LoadingDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of PayContract: the presenter built in initData calls back into the show
 * and set methods here, and this class forwards user actions to that presenter. Most methods read
 * and write the same order, amount and label fields, so the order in which the callbacks arrive
 * decides what is on screen.
 */
public class OrderPayFragment extends BaseFragment<PayContract.PayPresenterContract> implements PayContract.PayViewContract {
    Unbinder unbinder;
    @BindView(R.id.cbPayModeAlipay)
    CheckBox cbPayModeChooseAlipay;
    @BindView(R.id.cbPayModeWechat)
    CheckBox cbPayModeChooseWechat;
    @BindView(R.id.tvCostPaymentTitle)
    TextView tvTitle;
    @BindView(R.id.tvCopeWith)
    TextView tvCopeWith;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvTotalDuration)
    TextView tvTotalDuration;
    @BindView(R.id.tvTotalDurationMinute)
    TextView tvTotalDurationMinute;
    @BindView(R.id.tvAccountAmount)
    TextView tvAccountAmount;
    /**
     * Built lazily by showPayTypeDialog on first use and reused afterwards, together with the row
     * and checkbox fields below it.
     */
    private BottomSheetDialog payTypeDialog;
    private LinearLayout llAlipayMode;
    private LinearLayout llWechatMode;
    private LinearLayout llUnionPayMode;
    private CheckBox cbAlipayChoose;
    private CheckBox cbWechatChoose;
    private CheckBox cbUnionPayChoose;
    private Button btnPayModeSubmit;
    private TextView tvPayModeName;
    private boolean isPaying;
    private ReservationOrder reservationOrder;
    private String vehicleBrandName;
    private String vehicleSeriesName;
    private String vehicleCityCode;
    private double canDeductibleAmount;//可抵扣额的金额
    /**
     * 当前支付订单的支付通道
     * 1支付宝，0微信
     */
    private int payChannel = 1;
    @BindView(R.id.tv_paid_view)
    TextView tvPaidView;
    /**
     * Set to false when the coupon picker is opened from onViewClicked and back to true once
     * onDateSelected receives a result.
     */
    private boolean useCoupon = true;
    /**
     * 实际优惠金额
     */
    private double couponDeduction = 0.0;
    /**
     * Assigned together with totalPayAmount from the payment detail amount in showPaymentDetail.
     */
    private double payAmount;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.rb_wallet)
    RadioButton cbWallet;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.tv_routedetail_sheet_enter)
    TextView tvRoutedetailSheetEnter;
    //优惠金额
    @BindView(R.id.tv_coupon_name)
    MarqueTextView tvCouponName;
    private boolean isDeductionDisabled = false;
    @BindView(R.id.llyts)
    LinearLayout llyTimesView;

    @BindView(R.id.llyrz)
    LinearLayout llyTimingView;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_pay_by_package)
    LinearLayout llModelPackage;
    @BindView(R.id.llyrr)
    LinearLayout llyDailyPayView;
    /**
     * Last count passed to setPayType, including a negative value that signals a failed count.
     */
    private int couponCount;

    @BindView(R.id.tvCouponount)
    TextView tvCouponount;
    /**
     * 套餐名称
     */
    @BindView(R.id.tvModelPackageName)
    TextView tvModelPackageName;

    /**
     * 选择支付方式的请求码
     */
    private final int payRequestCode = 500;
    /**
     * 不可免计费
     */
    private double disregardCost;

    /**
     * Serves as button text and also as a marker: onViewClicked compares the submit button text
     * with this label to choose the refund request over payment, so any text change must stay in
     * step with it.
     */
    private final String refundLabel = "申请退款";
    private final String prepayLabel = "需提前缴费";
    /**
     * Cached by showPaymentDetail and read by showPayAmount, the coupon picker and the package
     * detail screen; it stays null until the first payment detail arrives.
     */
    private PaymentDetail paymentDetail;
    /**
     * Cached by showDailyOrderDetail so that showFeeDetail can build its item list without another
     * request.
     */
    private DailyOrderPayDetail dailyOrderPayDetail;
    /**
     * Message from showPaySuccess that onPayFinished passes to the return location screen under
     * the "msg" extra.
     */
    private String noticeMessage = "";
    /**
     * 1.时租2.日租
     */
    private int businessType = 0;

    private int retryCount = 0;

    /**
     * Set by showPaySuccess; after that, showReservationOrder still stores incoming orders but
     * stops re-rendering the payment views.
     */
    private boolean payResultReceived = false;

    /**
     * 当前订单业务场景
     */
    private int businessScene = 2;

    /**
     * 跳转返回code
     */
    private final int pendingRequestCode = 110;
    private boolean canPay = true;
    /**
     * 是否取车
     */
    private boolean isPickedUp = false;
    /**
     * 应支付金额
     */
    private double totalPayAmount = 0;

    @BindView(R.id.tvRedMoney)
    TextView tvRedMoney;
    //红包
    @BindView(R.id.ll_red_view)
    LinearLayout llRed;
    //企业折扣
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_discount_num)
    TextView tvDiscountNum;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_notice_text)
    TextView tvNoticeText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_order;
    }

    @Override
    public void initData() {
        // The presenter must exist before initView2 runs, because initView2 and the observers it
        // sets up call into it right away.
        presenter = new OrderPayPresenter(this, activity);
    }

    /**
     * The wallet radio is locked as checked and cannot be clicked directly; its state changes only
     * through the ll_wallet row click. Submit stays disabled until an amount callback enables it.
     */
    private void initWalletState() {
        cbWallet.setEnabled(false);
        cbWallet.setPressed(false);
        cbWallet.setClickable(false);
        cbWallet.setChecked(true);
        btnPaySubmit.setEnabled(false);
        applyUiMode();
    }

    /**
     * Runs when the presenter's booleanEvent fires. With confirmed true it launches the payment
     * for the current label or channel; with false it sends a server-side request instead, using
     * the order number for type 2 and the order id for other types.
     */
    private void submitPay(Boolean confirmed) {

        if (confirmed) {
            if (businessType == 2) {
                if (payChannel == 1) {

                    // For type 2, channel 1 asks the presenter for the data that showHsbPay later
                    // opens in a web page.
                    presenter.requestHsbPay(reservationOrder.getNo(), payChannel, cbWallet.isChecked());
                } else {
                    String payPrice = tvCopeWith.getText().toString().trim();

                    // The parameter string starts with '&' and is passed as-is to the mini program
                    // launcher, so its key names are part of the contract with that page.
                    String checkId = "&orderNo=" + reservationOrder.getNo() +
                            "&payChannel=" + payChannel +
                            "&userId=" + AppControl.getUserInfo().getId() +
                            "&isModou=" + cbWallet.isChecked() +
                            "&businessRules=" + 2 +
                            "&businessScene=" + 2;

                    String orderNo = reservationOrder.getNo();
                    String idenId = "" + 0;
                    if (!TextUtils.isEmpty(payPrice)) {

                        // The displayed price is turned into a rounded count of hundredths, kept
                        // as a double string: "12.34" becomes 1234.0 and then "1234.0". An empty
                        // price leaves "0".
                        idenId = "" + (double) Math.round(Double.parseDouble(payPrice) * 100.0);
                    }
                    MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(orderNo, idenId, checkId);
                }
            } else {
                // For other business types, the label text rather than payChannel decides the
                // route, so tvPayName must already hold one of the known labels.
                if ("微信".equals(tvPayName.getText().toString().trim())) {
                    /**
                     * 传输参数
                     */
                    PayContract.PayPresenterContract.stringEvent.setValue("" + reservationOrder.getId());
                    String checkId = "&orderId=" + reservationOrder.getId() +
                            "&wallet=" + cbWallet.isChecked() +
                            "&payType=" + 14 +
                            "&businessRules=" + 1 +
                            "&businessScene=" + 2;

                    String idenId = "" + 0;
                    if (!TextUtils.isEmpty(tvCopeWith.getText().toString().trim())) {

                        // Here the raw price is parsed and printed as a double without scaling, so
                        // "12.30" is sent as "12.3".
                        idenId = "" + Double.parseDouble(tvCopeWith.getText().toString().trim());
                    }
                    MiniProgramPayUtils.launchWxMiniProgramPay(idenId, checkId);
                } else {
                    // Any other label, including the no-third-party labels, goes through
                    // requestPayByType, which maps only the two known labels to a pay type.
                    requestPayByType("" + reservationOrder.getId(), tvPayName.getText().toString().trim(), cbWallet.isChecked());

                }
            }
        } else {
            // The unconfirmed path skips the client-side launch and lets the presenter request the
            // payment with the current wallet flag.
            if (businessType == 2) {
                presenter.requestPayByParams(reservationOrder.getNo(), payChannel, cbWallet.isChecked());
            } else {
                requestPayByType("" + reservationOrder.getId(), tvPayName.getText().toString().trim(), cbWallet.isChecked());
            }
        }


    }

    /**
     * Finishes a successful payment. A picked-up order returns to the car control view with its
     * need-pay amount cleared; otherwise, unless the order is cancelled, it opens the return
     * location screen carrying the order and the notice message.
     */
    private void onPayFinished() {
        dismissLoading();
        FragmentActivity activity = getActivity();
        if (isPickedUp) {

            // Polling is stopped here because the picked-up order no longer needs to be refreshed
            // while the host switches views.
            if (!ObjectUtils.isEmpty(payPollTimer)) {
                payPollTimer.dispose();
            }
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setLoading(true);
                mainActivity.showEmptyView();
                // The amount is zeroed on the shared order object before it is passed on, so the
                // control view receives an order with nothing left to pay.
                reservationOrder.setNeedPayAmount(0.0);
                mainActivity.showControlCar(reservationOrder);
            }
        } else {

            // Without an attached activity nothing can be started, so the user is only told the
            // result is still being checked.
            if (ObjectUtils.isEmpty(activity)) {
                showMessage("支付结果查询中，请前往历史订单进行评价");
                return;
            }
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setLoading(true);
            }
            // A cancelled order stays on this screen after the loading flag is set, with no
            // navigation.
            if (reservationOrder.getStatus().equals("CANCELLED")) {
                return;
            } else {

                Intent intent = new Intent(activity, ConfirmReturnLocationActivity.class);
                // The order payment is set from totalPayAmount after a round trip through the
                // two-decimal formatter, so the return screen receives the value as formatted, not
                // the raw double.
                reservationOrder.setPayment(Double.parseDouble(MoneyUtils.formatTwoDecimals(totalPayAmount)));
                intent.putExtra("reservationOrder", reservationOrder);
                intent.putExtra("msg", noticeMessage);
                startActivity(intent);
                // The empty view is shown after the new activity starts; any exception from the
                // host is caught and printed so the navigation already made is kept.
                try {

                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;

                        mainActivity.showEmptyView();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reapplies the themed drawables whenever a "UI_MODE_CHANGE" broadcast arrives while the
     * receiver is registered.
     */
    private BroadcastReceiver uiModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyUiMode();
        }
    };

    private void registerUiModeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UI_MODE_CHANGE");
        // Registered on the host activity from initView2 and unregistered in onDestroy; the two
        // calls must stay paired or onDestroy will try to unregister a receiver that was never
        // registered.
        activity.registerReceiver(uiModeReceiver, filter);
    }

    /**
     * Observer for OrderPayPresenter.payResult. Only the left button of the success dialog
     * continues to onPayFinished, and a failure just shows the failed dialog.
     */
    private void showPayDialog(Boolean result) {

        if (result) {
            new DialogFactory().showPaySuccessDialog(getContext(), new DialogFactory.DialogCallback() {
                @Override
                public void left() {
                    onPayFinished();
                }
            });
            // For type 2 orders a "FIRST_ORDER_GIFT" broadcast is sent right after the success
            // dialog appears, without waiting for the user.
            if (reservationOrder != null && reservationOrder.getBusinessType() == 2) {
                getActivity().sendBroadcast(new Intent("FIRST_ORDER_GIFT"));
            }
        } else {
            new DialogFactory().showPayFailedDialog(getContext());
        }
    }

    /**
     * Re-requests the amount for the current wallet choice: the daily detail for type 2 or the pay
     * amount for other types. Wallet toggles, coupon picks and pay type changes all call it, and a
     * null order makes it do nothing.
     */
    private void refreshPaymentState() {
        if (ObjectUtils.isNotEmpty(reservationOrder)) {

            if (reservationOrder.getBusinessType() == 2) {
                presenter.requestDailyOrderDetail(true, reservationOrder.getNo(), cbWallet.isChecked());
            } else {
                presenter.requestPayAmount(reservationOrder.getNo(), String.valueOf(reservationOrder.getId()), cbWallet.isChecked(), isPickedUp);
            }
        }
    }

    /**
     * Fixes the pay label before enabling submit. A total of 0 or below shows "无需选择第三方支付"; a
     * positive total keeps "支付宝", "微信" or "银联" and replaces any other text with "不使用第三方支付".
     */
    private void updateSubmitButton(double totalAmount, String text) {

        if (totalAmount <= 0.0) {

            tvPayName.setText("无需选择第三方支付");
        } else {

            String payName = tvPayName.getText().toString().trim();
            if (!StringUtils.equalsSafe("支付宝", payName)
                    && !StringUtils.equalsSafe("微信", payName)
                    && !StringUtils.equalsSafe("银联", payName)) {

                tvPayName.setText("不使用第三方支付");
            }
        }
        btnPaySubmit.setEnabled(true);
        btnPaySubmit.setClickable(true);

        btnPaySubmit.setText(text);
    }

    /**
     * Only the normal and spring festival modes change the drawables; any other mode leaves the
     * current ones in place.
     */
    private void applyUiMode() {

        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            cbWallet.setButtonDrawable(R.drawable.selector_check_box);
            btnPaySubmit.setBackgroundResource(R.drawable.btn_selector_pay);
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            cbWallet.setButtonDrawable(R.drawable.selector_check_box_spring);
            btnPaySubmit.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);
        }
    }

    /**
     * Fee detail for type 2 orders. The dialog type is 2 for a TOBEREFUND order and 1 otherwise,
     * and each order info entry becomes one dialog item.
     */
    private void showFeeDetail() {
        if (ObjectUtils.isEmpty(dailyOrderPayDetail)) {
            showMessage("费用明细信息异常");
            return;
        }
        int isType;
        if (ObjectUtils.equals("TOBEREFUND", reservationOrder.getStatus())) {
            isType = 2;
        } else {
            isType = 1;
        }
        List<CommonItemVo> commonItemVos = new ArrayList<>();
        if (!ObjectUtils.isEmpty(dailyOrderPayDetail.orderInfoVO)) {
            for (DailyOrderPayDetail.OrderInfoVO orderInfoVO : dailyOrderPayDetail.orderInfoVO) {
                CommonItemVo vo = new CommonItemVo();
                vo.name = orderInfoVO.name;
                // Amounts go through toYuanString and are parsed back to a double, so each item
                // value matches the text the money helper would print.
                vo.value = Double.parseDouble(MoneyUtils.toYuanString(orderInfoVO.amount));
                vo.type = isType;
                commonItemVos.add(vo);
            }
        }
        // The two empty strings and the null argument are passed through to ChargeDetailDialog;
        // the total comes from the daily detail amount.
        ChargeDetailDialog chargeDetailDialog = new ChargeDetailDialog(activity,
                isType,
                "",
                "",
                MoneyUtils.toYuanString(dailyOrderPayDetail.amount),
                commonItemVos,
                null);
        chargeDetailDialog.show();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Order of steps matters: the views must be bound before anything below touches them, and
        // the order must already have been handed in through setOrder, or the presenter start,
        // listeners, polling and payResult observer are all skipped.
        super.initView2(savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        if (reservationOrder != null) {
            presenter.start();
            // The wallet listener is attached before initWalletState checks the radio; its
            // isPressed guard lets that programmatic check pass without an extra refresh.
            bindWalletListener();
            initWalletState();
            bindPayState();
            // The fragment is the lifecycle owner, so success or failure dialogs are delivered
            // only while the fragment is active.
            OrderPayPresenter.payResult.observe(this, this::showPayDialog);
        }

        // The mode receiver is registered even when no order was set, which keeps it paired with
        // the unconditional unregister in onDestroy.
        registerUiModeReceiver();

    }

    /**
     * 显示日租支付详情
     */
    @Override
    public void showDailyOrderDetail(DailyOrderPayDetail dailyOrderPayDetail) {
        // Renders the type 2 detail. A picked-up order only updates the button text from
        // amountIfModou; other orders also set the title, the visible rows and the displayed
        // amount. The detail is cached for showFeeDetail, and an empty detail changes nothing.
        if (ObjectUtils.isEmpty(dailyOrderPayDetail)) {
            return;
        }
        this.dailyOrderPayDetail = dailyOrderPayDetail;
        String btnNotice = "";
        // For picked-up orders the button always quotes amountIfModou, whatever the wallet state.
        if (isPickedUp) {
            //品牌日租+取车态业务
            btnNotice = "需支付金额" + MoneyUtils.toYuanString(dailyOrderPayDetail.amountIfModou) + "元";
        } else {
            tvTitle.setText("应支付");
            tvPaidView.setVisibility(View.GONE);
            if (ObjectUtils.equals("TOBEREFUND", reservationOrder.getStatus())) {
                btnNotice = refundLabel;
                llyDailyPayView.setVisibility(View.GONE);
                tvTitle.setText("可退款");
            } else {
                llyTimesView.setVisibility(View.VISIBLE);
                llModelPackage.setVisibility(View.GONE);
                llCoupon.setVisibility(View.GONE);
                llyDailyPayView.setVisibility(View.GONE);
                // With the wallet checked the button quotes amountIfModou, otherwise the plain
                // amount; for example, 5000 and 3000 from the server give two different button
                // texts for the same order.
                if (cbWallet.isChecked()) {
                    btnNotice = "需支付金额" + MoneyUtils.toYuanString(dailyOrderPayDetail.amountIfModou) + "元";
                } else {

                    btnNotice = "需支付金额" + MoneyUtils.toYuanString(dailyOrderPayDetail.amount) + "元";
                }
            }
            // The absolute value is shown so that a refund amount reads as positive under the
            // "可退款" title.
            tvCopeWith.setText(MoneyUtils.toYuanString(Math.abs(dailyOrderPayDetail.amount)));
        }

        btnPaySubmit.setEnabled(true);
        btnPaySubmit.setClickable(true);
        btnPaySubmit.setText(btnNotice);
    }

    /**
     * Handles a success message. It records the message, stops showReservationOrder from
     * re-rendering, clears the host loading flag and disables submit. A picked-up type 2 order
     * finishes at once; otherwise the pay number is requested again to confirm.
     */
    @Override
    public void showPaySuccess(String msg) {
        if (reservationOrder != null && reservationOrder.getBusinessType() == 2) {
            getActivity().sendBroadcast(new Intent("FIRST_ORDER_GIFT"));
        }
        noticeMessage = msg;
        payResultReceived = true;
        FragmentActivity activity = getActivity();
        boolean isInstance = activity instanceof MainActivity;

        if (isInstance) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setLoading(false);
        }
        btnPaySubmit.setEnabled(false);
        // A picked-up type 2 order needs no further confirmation, so it goes straight to
        // onPayFinished and skips the requestPayNo attempts.
        if (reservationOrder.getBusinessType() == 2 && isPickedUp) {
            onPayFinished();
            return;
        }

        // For other type 2 orders the host resets its order view before the confirmation request
        // is sent.
        if (reservationOrder.getBusinessType() == 2 && isInstance) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.resetOrderView();
        }

        // retryCount is reset so that setLoading(false) allows exactly one more requestPayNo. If
        // requestPayNo throws, the status is queried directly instead.
        try {
            // Without a context the fragment is detached, so no confirmation request is made at
            // all.
            if (getContext() != null) {
                retryCount = 0;
                presenter.requestPayNo(reservationOrder.getNo());
                retryCount++;
            }
        } catch (Exception e) {

            presenter.queryPayResult(reservationOrder.getNo(), isPickedUp);
        }
    }

    /**
     * Result of a pay status query. Success finishes the payment. A failure with state
     * "DROPPED_OFF" only informs the user, an empty state resets the host order view, and any
     * other state is queried again after one second.
     */
    @Override
    public void onPayResult(boolean success, String orderState) {

        if (success) {
            btnPaySubmit.setEnabled(true);
            dismissLoading();
            onPayFinished();
        } else {
            // The order is already dropped off, so the host's loading flag is set and the user is
            // pointed to the order history instead of retrying.
            if ("DROPPED_OFF".equals(orderState)) {
                FragmentActivity activity1 = getActivity();
                if (activity1 instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity1;
                    mainActivity.setLoading(true);
                }
                showMessage("支付结果查询中，请前往历史订单进行评价");
                btnPaySubmit.setEnabled(true);
                dismissLoading();
                return;
            }

            if (ObjectUtils.isEmpty(orderState)) {
                FragmentActivity activity1 = getActivity();
                if (activity1 instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity1;
                    mainActivity.resetOrderView();
                }
                dismissLoading();
                return;
            }

            // Each unresolved state schedules one more query, so the queries repeat about once a
            // second until a success, "DROPPED_OFF" or an empty state ends the chain, or the
            // context goes away.
            new TimerHelper().startDelay(1000L, new TimerHelper.TickListener() {
                @Override
                public void onTick(long seconds) {
                    if (getContext() != null) {
                        presenter.queryPayResult(reservationOrder.getNo(), isPickedUp);
                    }
                }

            });
        }
    }

    @Override
    public void showReservationOrder(ReservationOrder reservationOrder) {
        if (reservationOrder != null) {
            // A returned order with an id of 0 or below takes the id of the order held before;
            // this step needs an order to be held already.
            if (reservationOrder.getId() <= 0) {
                reservationOrder.setId(this.reservationOrder.getId());
            }
        }
        this.reservationOrder = reservationOrder;
        if (!ObjectUtils.isEmpty(reservationOrder)) {
            // Once a payment result has been received the new order is kept but the views are not
            // redrawn, so a late order refresh cannot undo the finished state.
            if (!payResultReceived) {
                businessType = this.reservationOrder.getBusinessType();
                // 日租支付视图
                if (this.reservationOrder.getBusinessType() == 2) {
                    // A picked-up type 2 order shows the prepay title and the order's need-pay
                    // amount, then asks for the daily detail with false as the first argument.
                    if ("PICKED_UP".equals(this.reservationOrder.getStatus())) {
                        isPickedUp = true;
                        llyTimingView.setVisibility(View.GONE);
                        llyTimesView.setVisibility(View.VISIBLE);
                        llModelPackage.setVisibility(View.GONE);
                        llCoupon.setVisibility(View.GONE);
                        double Amount = 0;
                        if (ObjectUtils.isNotEmpty(AppControl.getUserInfo())) {
                            Amount = AppControl.getUserInfo().getAccountAmount();
                        }
                        // The balance from the stored user info is shown with two decimals and a
                        // "个" suffix; with no user info it shows 0.
                        tvAccountAmount.setText(String.format("%s个", MoneyUtils.formatTwoDecimals(Amount)));
                        tvTitle.setText(prepayLabel);
                        tvPaidView.setVisibility(View.GONE);
                        tvCopeWith.setText(MoneyUtils.formatTwoDecimals(this.reservationOrder.getNeedPayAmount()));
                        tvNoticeText.setVisibility(View.VISIBLE);
                        presenter.requestDailyOrderDetail(false, this.reservationOrder.getNo(), cbWallet.isChecked());
                    } else {
                        // Any other type 2 status pre-checks the wallet, disables submit until the
                        // detail arrives and hides the timed rows before requesting the daily
                        // detail with true.
                        isPickedUp = false;
                        cbWallet.setChecked(true);
                        btnPaySubmit.setEnabled(false);
                        double Amount = 0;
                        if (ObjectUtils.isNotEmpty(AppControl.getUserInfo())) {
                            Amount = AppControl.getUserInfo().getAccountAmount();
                        }
                        tvAccountAmount.setText(String.format("%s个", MoneyUtils.formatTwoDecimals(Amount)));
                        llyTimesView.setVisibility(View.GONE);
                        llyTimingView.setVisibility(View.GONE);
                        if (ObjectUtils.equals("TOBEREFUND", this.reservationOrder.getStatus())) {
                            llyDailyPayView.setVisibility(View.GONE);
                        } else {
                            llyDailyPayView.setVisibility(View.GONE);
                        }
                        presenter.requestDailyOrderDetail(true, this.reservationOrder.getNo(), cbWallet.isChecked());

                    }
                } else {

                    // For other business types a "DROPPED_OFF" order is handed back to the host to
                    // refresh the order state, and no payment detail is requested.
                    String orderStatus = this.reservationOrder.getStatus();
                    if (ObjectUtils.equals("DROPPED_OFF", orderStatus) && getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.setLoading(true);
                        mainActivity.refreshOrderState();
                        return;
                    }
                    llyTimesView.setVisibility(View.VISIBLE);
                    llyTimingView.setVisibility(View.VISIBLE);
                    llyDailyPayView.setVisibility(View.GONE);
                    // Both timing rows are shown, and the rest of the screen is filled when
                    // showPaymentDetail receives the detail for this order id.
                    presenter.requestPaymentDetail(String.valueOf(this.reservationOrder.getId()));
                }
            }
        }
    }

    /**
     * Stores the order for this screen and derives businessScene from its business type. It can be
     * called before the view exists, which is how initView2 later finds an order.
     */
    public void setOrder(ReservationOrder reservationOrder) {
        // A change of vehicle number clears the chosen coupon before the new order replaces
        // the old one. A null vehicle number on the incoming order skips this check.
        if (reservationOrder != null
                && this.reservationOrder != null
                && reservationOrder.getVehicleNo() != null
                && !reservationOrder.getVehicleNo().equals(this.reservationOrder.getVehicleNo())) {
            presenter.clearCoupon();
        }
        this.reservationOrder = reservationOrder;
        if (reservationOrder != null && reservationOrder.getBusinessType() > 0) {

            // Type 1 gives scene 1, type 2 gives scene 3 and any other positive type gives scene
            // 2; a type of 0 or below leaves the previous scene, which starts at 2. The scene is
            // passed to the coupon requests.
            switch (this.reservationOrder.getBusinessType()) {

                case 1:
                    businessScene = this.reservationOrder.getBusinessType();
                    break;
                case 2:
                    businessScene = 3;
                    break;
                default:
                    businessScene = 2;
                    break;
            }
        }
    }

    /**
     * Same behaviour as setOrder, including the coupon reset when the vehicle number changes.
     */
    public void updateOrder(ReservationOrder reservationOrder) {
        setOrder(reservationOrder);
    }

    @Override
    public void setPayType(int count) {
        // The count text is shown only while no coupon name is displayed, so a chosen coupon is
        // not replaced by the count.
        couponCount = count;
        if (count >= 0) {

            if (tvCouponName != null && tvCouponName.getText().toString().trim().isEmpty()) {

                tvCouponount.setVisibility(View.VISIBLE);
                tvCouponName.setVisibility(View.GONE);
                tvCouponount.setText(count + "张可用");
            }
        } else {
            showMessage("优惠券张数获取失败");
        }
    }

    /**
     * Intentionally empty: the pay item label is set directly in tvPayName by the callers.
     */
    @Override
    public void showPayItem(PayItem payItem) {
    }

    @Override
    public void onDateSelected(CoupnoListBean.DateBean bean) {
        // The amount is re-requested before the coupon is applied, so a refresh happens whether or
        // not a coupon was chosen.
        refreshPaymentState();
        // A null result means no coupon: the deduction returns to 0 and the count text is shown
        // again.
        if (bean == null) {
            // 未选择优惠券
            useCoupon = true;
            tvCouponount.setVisibility(View.VISIBLE);
            tvCouponName.setVisibility(View.VISIBLE);
            tvCouponName.setVisibility(View.GONE);
            couponDeduction = 0;
            return;
        }
        // The coupon mode is read as a string: "1" and "2" treat the value as a fixed amount
        // capped at the deductible amount, and "0" treats it as a rate applied to the deductible
        // amount.
        String preferentialPrice = bean.getPreferentiAlway() + "";
        String couponName = bean.getCouponName();
        double deduction = bean.getPreferentialPrice();
        // The cap comes from canDeductibleAmount, which showPaymentDetail stores, so a coupon
        // picked before any detail arrives is capped at 0.
        double maxDeductionAmount = canDeductibleAmount;
        String deductionValue = "不使用优惠券";
        if (!StringUtils.isBlank(preferentialPrice)) {
            if (preferentialPrice.equals("1")) {
                String reducePrice = "";
                // 判断优惠券面额是否大于可抵扣额
                if (deduction > maxDeductionAmount) {
                    // 如果优惠券面额大于可抵扣额，则只能抵扣最大可抵扣额
                    reducePrice = MoneyUtils.formatTwoDecimals(maxDeductionAmount);
                } else {
                    // 优惠券面额小于等于可抵扣额，正常计算实际优惠金额
                    reducePrice = MoneyUtils.formatTwoDecimals(deduction);
                }
                deductionValue = "减" + reducePrice;
                couponDeduction = Double.parseDouble(reducePrice);
            } else if (preferentialPrice.equals("0")) {
                // Example: a value of 8 with 50 deductible gives (1 - 0.8) * 50 = 10, shown as
                // "减10.00".
                String discountAmount = MoneyUtils.formatTwoDecimals((1.0 - deduction / 10.0) * maxDeductionAmount);
                deductionValue = "减" + discountAmount;
                couponDeduction = Double.parseDouble(discountAmount);
            } else if (preferentialPrice.equals("2")) {
                String reducePrice = "";
                // 判断优惠券面额是否大于可抵扣额
                if (deduction > maxDeductionAmount) {
                    // 如果优惠券面额大于可抵扣额，则只能抵扣最大可抵扣额
                    reducePrice = MoneyUtils.formatTwoDecimals(maxDeductionAmount);
                } else {
                    // 优惠券面额小于等于可抵扣额，正常计算实际优惠金额
                    reducePrice = MoneyUtils.formatTwoDecimals(deduction);
                }

                deductionValue = "减" + reducePrice;
                couponDeduction = Double.parseDouble(reducePrice);
            }
        } else {
            // A blank mode string uses the same cap as the fixed amount case; a parse failure is
            // printed and leaves the "不使用优惠券" text.
            try {
                String reducePrice = "";
                // 判断优惠券面额是否大于可抵扣额
                if (deduction > maxDeductionAmount) {
                    // 如果优惠券面额大于可抵扣额，则只能抵扣最大可抵扣额
                    reducePrice = MoneyUtils.formatTwoDecimals(maxDeductionAmount);
                } else {
                    // 优惠券面额小于等于可抵扣额，正常计算实际优惠金额
                    reducePrice = MoneyUtils.formatTwoDecimals(deduction);
                }

                deductionValue = "减" + reducePrice;
                couponDeduction = Double.parseDouble(reducePrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The coupon name is appended in parentheses, so "减10.00" with a name of A becomes
        // "减10.00元(A)".
        deductionValue += "元(" + couponName + ")";
        tvCouponount.setVisibility(View.GONE);
        tvCouponName.setVisibility(View.VISIBLE);
        tvCouponName.setText(deductionValue);
        useCoupon = true;
        if (this.tvCouponName != null && this.tvCouponName.getText().toString().trim().isEmpty()) {

            showPaymentDetail(this.paymentDetail);
        }
    }

    @Override
    public void showPayAmount(double totalAmount) {

        tvTitle.setText("应支付");
        String btnNotice;
        btnNotice = "需支付金额" + MoneyUtils.formatTwoDecimals(totalAmount) + "元";
        tvPaidView.setVisibility(View.GONE);

        if (!isPickedUp) {

            // Example: a total of -12.5 shows "12.50" under "可退款" and sets the refund label, which
            // onViewClicked then treats as a refund request.
            if (totalAmount < 0) {
                btnPaySubmit.setEnabled(true);
                btnPaySubmit.setClickable(true);
                btnNotice = refundLabel;
                btnPaySubmit.setText(btnNotice);
                tvTitle.setText("可退款");
                tvCopeWith.setText(MoneyUtils.formatTwoDecimals(Math.abs(totalAmount)));
            } else {
                // When an amount is already paid the title changes to the order total and the paid
                // part is shown separately, for example "(已付款8.00元)".
                if (!ObjectUtils.isEmpty(paymentDetail)) {

                    tvCopeWith.setText(MoneyUtils.formatTwoDecimals(paymentDetail.getAmountPayable()));
                    if (paymentDetail.getPaidAmountOnWay() > 0) {
                        tvTitle.setText("订单总金额");
                        tvPaidView.setText(String.format("(已付款%s元)", MoneyUtils.formatTwoDecimals(paymentDetail.getPaidAmountOnWay())));
                        tvPaidView.setVisibility(View.VISIBLE);
                    } else {
                        tvPaidView.setVisibility(View.GONE);
                    }
                }
                updateSubmitButton(totalAmount, btnNotice);
            }
        } else {

            tvTitle.setText(prepayLabel);
            updateSubmitButton(totalAmount, btnNotice);
        }
    }

    @Override
    public void showLoading() {
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (isVisible()) {
            loadingDialog.show();
        }
    }

    @Override
    public void setLoading(boolean isFinish) {
        if (isFinish) {
            presenter.queryPayResult(reservationOrder.getNo(), isPickedUp);
        } else {
            // Together with onPaySuccessMessage this gives requestPayNo two tries. The first call
            // runs with retryCount 0→1, the retry runs with 1→2, and from then on every failure
            // falls back to queryPayResult.
            if (retryCount > 1) {
                presenter.queryPayResult(reservationOrder.getNo(), isPickedUp);
            } else {
                retryCount++;
                presenter.requestPayNo(reservationOrder.getNo());
            }
        }
    }

    @Override
    public void showHsbPay(HsbPayBean hsbPayBean) {
        if (hsbPayBean != null) {

            hsbPayBean.payType = "PAYTYPE_FS_ING";
            MiniProgramPayUtils.startAliPayWeb(getActivity(), hsbPayBean);

        }
    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;

        if ("PICKED_UP".equals(reservationOrder.getStatus())) {
            isPickedUp = true;
        } else {
            isPickedUp = false;
        }
        int odometer = reservationOrder.getOdometer();
        tvDistance.setText(String.format("%d", odometer));
        // The time value is split by 60 into a quotient and a remainder: 135 shows as 2 and 15.
        int minute = paymentDetail.getTime();
        int day = minute / 60;
        int hour = minute % 60;
        tvTotalDuration.setText(String.format("%d", day));
        tvTotalDurationMinute.setText(String.format("%d", hour));

        if (isPickedUp) {
            tvTitle.setText(prepayLabel);
            tvPaidView.setVisibility(View.GONE);
            tvCopeWith.setText(MoneyUtils.formatTwoDecimals(reservationOrder.getNeedPayAmount()));
            tvNoticeText.setVisibility(View.VISIBLE);
        } else {
            tvNoticeText.setVisibility(View.GONE);
            double amount = paymentDetail.getAmountPayable();
            // If showPayAmount already set the "可退款" title, the refund amount it wrote is kept
            // instead of being replaced with the payable amount.
            if (!ObjectUtils.equals(tvTitle.getText().toString(), "可退款")) {
                tvCopeWith.setText(MoneyUtils.formatTwoDecimals(amount));

                if (paymentDetail.getPaidAmountOnWay() > 0) {
                    tvTitle.setText("订单总金额");
                    tvPaidView.setText(String.format("(已付款%s元)", MoneyUtils.formatTwoDecimals(paymentDetail.getPaidAmountOnWay())));
                    tvPaidView.setVisibility(View.VISIBLE);
                } else {
                    tvPaidView.setVisibility(View.GONE);
                }
            } else {
                tvPaidView.setVisibility(View.GONE);
            }
        }

        // onDateSelected caps coupon deductions with this value, so it must be set before a coupon
        // result is handled.
        canDeductibleAmount = paymentDetail.getCanDeductibleAmount();

        ModelPackageBean modelPackageBean = paymentDetail.getModelPackageInfo();
        if (modelPackageBean != null) {
            String modelPackageName = modelPackageBean.getName();
            // The package price arrives in hundredths: 9900 shows as "99.00元".
            String price = MoneyUtils.formatTwoDecimals(modelPackageBean.getPrice() / 100.0);
            tvModelPackageName.setText(modelPackageName + "(" + price + "元)");
            llModelPackage.setVisibility(View.VISIBLE);
            llCoupon.setVisibility(View.GONE);
        } else {

            llModelPackage.setVisibility(View.GONE);
            // The coupon row appears only without a package, with a positive deductible amount and
            // while the order is not picked up.
            if (canDeductibleAmount > 0.0) {

                llCoupon.setVisibility(View.VISIBLE);
                if (isPickedUp) {

                    llCoupon.setVisibility(View.GONE);
                }
            } else {

                llCoupon.setVisibility(View.GONE);
            }
        }
        // 不可优惠金额
        disregardCost = paymentDetail.getDisregardCost();
        String available = MoneyUtils.formatTwoDecimals(paymentDetail.getAccountAmount());
        tvAccountAmount.setText(String.format("%s个", available));
        // The amount request goes out before payAmount and totalPayAmount are set from this
        // detail, so the amount shown later comes from the separate showPayAmount callback.
        refreshPaymentState();
        payAmount = totalPayAmount = paymentDetail.getAmount();
        double redMoney = paymentDetail.getRedMoney();
        String isRedPackage = paymentDetail.getIfRedPackage();
        tvRedMoney.setText("¥" + MoneyUtils.formatTwoDecimals(redMoney));
        // The red packet row needs both the "1" flag and a positive amount; the amount text is set
        // either way.
        if ("1".equals(isRedPackage) && redMoney > 0) {
            llRed.setVisibility(View.VISIBLE);
        } else {
            llRed.setVisibility(View.GONE);
        }

        String discount = paymentDetail.getDepartmentDiscount();

        // A blank discount or exactly "10.0" hides the row; any other text such as "8.5" is shown
        // as "8.5折".
        if (!StringUtils.isBlank(discount) && !StringUtils.equalsSafe("10.0", discount)) {

            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountNum.setText(discount + "折");
        } else {

            llDiscount.setVisibility(View.GONE);
            tvDiscountNum.setText("");
        }
        vehicleBrandName = reservationOrder.getVehicleBrandName();
        vehicleSeriesName = reservationOrder.getVehicleSeriesName();
        vehicleCityCode = reservationOrder.getVehicleCityCode();

        // Coupons are loaded only while no coupon name is displayed and the order is not picked
        // up, so a chosen coupon is not reloaded on every refresh.
        if (tvCouponName != null
                && tvCouponName.getText().toString().trim().isEmpty()&&!isPickedUp) {

            presenter.loadCoupons(canDeductibleAmount + "", vehicleBrandName, vehicleSeriesName, vehicleCityCode, businessScene);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result first; this method then handles the pay type picker
        // result and the payment result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        // A result for payRequestCode carries the chosen label under "pay_type", and that label
        // becomes the text submitPay and updateSubmitButton check.
        if (resultCode == Activity.RESULT_OK && payRequestCode == requestCode) {
            String payType = data.getStringExtra("pay_type");
            presenter.showPayItem(data.getStringExtra("pay_type"));
            tvPayName.setText(payType);
        }
        // The payment result code reuses showPaySuccess for "success"; any other value only shows
        // a short failure toast.
        if (AppConstants.PAY_RESULT_CODE == resultCode && data != null) {
            String result = data.getStringExtra("data");
            if ("success".equals(result)) {
                this.showPaySuccess("支付成功");

            } else {
                ToastUtils.showShort("支付失败");
            }
        }
    }

    @OnCheckedChanged({R.id.cbPayModeAlipay, R.id.cbPayModeWechat})
    public void onCheckedChanged(CompoundButton buttonView) {
        if (!buttonView.isPressed()) return;
        if (buttonView.getId() == R.id.cbPayModeAlipay) {
            if (buttonView.isChecked()) {
                cbPayModeChooseWechat.setChecked(false);
                payChannel = 1;
                btnPaySubmit.setEnabled(true);
            } else {
                btnPaySubmit.setEnabled(false);
            }
        } else if (buttonView.getId() == R.id.cbPayModeWechat) {
            if (buttonView.isChecked()) {
                cbPayModeChooseAlipay.setChecked(false);
                payChannel = 0;
                btnPaySubmit.setEnabled(true);
            } else {
                btnPaySubmit.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Polling is stopped and the mode receiver removed here; the receiver must have been
        // registered in initView2.
        super.onDestroy();
        if (!ObjectUtils.isEmpty(payPollTimer)) {

            payPollTimer.dispose();
        }
        activity.unregisterReceiver(uiModeReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, none of the bound view fields may be used until the view is bound again.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoading();
    }

    @Override
    public void onPause() {
        // Polling stops while the screen is paused and is restarted from onResume through
        // bindPayState.
        super.onPause();
        dismissLoading();
        if (!ObjectUtils.isEmpty(payPollTimer)) {

            payPollTimer.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the submit observer and restarts polling or refreshes the order each time the
        // screen returns.
        bindPayState();
    }

    @OnClick({R.id.ll_pay_type, R.id.btn_pay_submit, R.id.ll_wallet, R.id.ll_coupon, R.id.tv_routedetail_sheet_enter, R.id.tv_coupon_name, R.id.ll_pay_by_package, R.id.tv_department_discount})
    public void onViewClicked(View view) {
        int itemId = view.getId();
        if (itemId == R.id.ll_wallet) {
            // Tapping the wallet row toggles the locked radio in code and then refreshes the
            // amount for the new choice.
            presenter.showPayItem("余额支付");
            cbWallet.setChecked(!cbWallet.isChecked());
            refreshPaymentState();
        } else if (itemId == R.id.ll_coupon || itemId == R.id.tv_coupon_name) {

            useCoupon = false;

            if (this.paymentDetail != null) {
                // 获取可抵扣金额
                double canDeductibleAmount = this.paymentDetail.getCanDeductibleAmount();
                // 获取其他车辆信息
                vehicleBrandName = reservationOrder.getVehicleBrandName();
                vehicleSeriesName = reservationOrder.getVehicleSeriesName();
                vehicleCityCode = reservationOrder.getVehicleCityCode();

                presenter.openCouponSelection(String.valueOf(canDeductibleAmount), vehicleBrandName, vehicleSeriesName, vehicleCityCode, businessScene);
            }


        } else if (itemId == R.id.btn_pay_submit) {
            // Taps within one second of the previous one are ignored, so a double tap cannot send
            // two payments.
            if (ClickUtils.isFastClick(1000L)) {
                return;
            }
            String payName = tvPayName.getText().toString().trim();

            // When the button carries the refund label the tap becomes a refund request and no
            // payment is attempted.
            if (ObjectUtils.equals(btnPaySubmit.getText().toString(), refundLabel)) {
                // 申请退款
                presenter.requestOrderAction(String.valueOf(reservationOrder.getId()), reservationOrder.getNo(), this.cbWallet.isChecked(), reservationOrder.getBusinessType());
                return;
            } else {
                // A picked-up order of another business type also asks for the order again before
                // the payment check runs.
                if (isPickedUp && businessType != 2) {
                    presenter.requestReservationOrder(reservationOrder.getNo());
                }
            }

            // 日租支付
            if (businessType == 2) {
                if (!TextUtils.isEmpty(payName) && !ObjectUtils.equals(payName, "支付宝")
                                &&!ObjectUtils.equals(payName, "微信")
                                && ObjectUtils.equals(payName, "不使用第三方支付") && !cbWallet.isChecked() ) {
                    showMessage("请选择支付方式");
                    return;
                } else {
                    // The label decides the channel for type 2, so a choice made in the bottom
                    // sheet overrides the one from the channel checkboxes.
                    if (ObjectUtils.equals(payName, "支付宝")) {
                        payChannel = 1;
                    } else if (ObjectUtils.equals(payName, "微信")) {
                        payChannel = 0;
                    }
                }
            }
            // The presenter carries the submission on from here; submitPay runs only when
            // booleanEvent fires.
            presenter.checkPayEnabled();
        } else if (itemId == R.id.tv_routedetail_sheet_enter) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showMessage("您当前无网络链接");
                return;
            }
            // Type 2 charges are shown in a dialog built from the cached daily detail instead of
            // opening the charges screen.
            if (businessType == 2) { // 单独处理日租订单
                showFeeDetail();
                return;
            }
            Intent chargesIntent = new Intent(getContext(), DetailsofChargesActivity.class);
            chargesIntent.putExtra("data", this.reservationOrder);
            chargesIntent.putExtra("isshow", false);
            chargesIntent.putExtra("IS_COMPLETED_ORDER", false);
            startActivity(chargesIntent);
        } else if (itemId == R.id.ll_pay_type) {
            String payName = tvPayName.getText().toString().trim();
            // When no third-party payment is needed the label itself is shown as a message instead
            // of the picker.
            if (StringUtils.equalsSafe("无需选择第三方支付", payName)) {

                showMessage(payName);
            } else {

                showPayTypeDialog();
            }
        } else if (itemId == R.id.ll_pay_by_package) {
            // The package screen receives the package info, time and odometer from the cached
            // detail, and nothing opens before a detail has arrived.
            if (this.paymentDetail != null) {

                Intent intent = new Intent(getContext(), PayPackageDetailActivity.class);
                intent.putExtra("modelPackageInfo", this.paymentDetail.getModelPackageInfo());
                intent.putExtra("time", this.paymentDetail.getTime());
                intent.putExtra("odometer", this.paymentDetail.getOdometer());
                startActivity(intent);
            }
        } else if (itemId == R.id.tv_department_discount) {
            //企业折扣说明
            showDiscountDialog();
        }
    }

    @Override
    public void hideLoading() {
        btnPaySubmit.setEnabled(false);
        btnPaySubmit.setClickable(false);
        btnPaySubmit.setText("此方式暂不支持");
    }

    private void showDiscountDialog() {
        // One-button notice about the company discount, closed only with its confirm button
        // because outside taps are ignored.
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitleText("提示");
        commonDialog.setTitleTextSize(16.0F);
        commonDialog.setMessage("该折扣为企业内部优惠折扣，仅限分时租赁对私订单支付使用。");
        commonDialog.setContentTextSize(14.0F);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setConfirmText("确定");
        commonDialog.setButtonCount(1);
        commonDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
        commonDialog.btnTextSize(14.0F);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnConfirmListener(() -> commonDialog.dismiss());
        commonDialog.show();
    }

    private void showPayTypeDialog() {
        // The sheet is inflated once; later calls reuse it, so the previous selection is still
        // shown when it opens again.
        if (payTypeDialog == null) {

            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_type_select, null);
            llAlipayMode = view.findViewById(R.id.ll_pay_mode_choose_alipay);
            llWechatMode = view.findViewById(R.id.ll_pay_mode_choose_wechat);
            llUnionPayMode = view.findViewById(R.id.ll_pay_mode_choose_yl);
            cbAlipayChoose = view.findViewById(R.id.cb_pay_mode_choose_alipay);
            cbWechatChoose = view.findViewById(R.id.cb_pay_mode_choose_wechat);
            cbUnionPayChoose = view.findViewById(R.id.cb_pay_mode_choose_yl);
            btnPayModeSubmit = view.findViewById(R.id.btn_pay_mode_choose_submit);
            // The default check is set before the listeners are attached, so it does not run the
            // exclusivity logic.
            cbAlipayChoose.setChecked(true);
            llAlipayMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbAlipayChoose.setChecked(true);
                }
            });
            // Each checkbox unchecks the other two when it becomes checked, keeping at most one
            // channel selected; the row clicks only check their own box.
            cbAlipayChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbWechatChoose.setChecked(false);
                        cbUnionPayChoose.setChecked(false);
                    }
                }
            });
            llWechatMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbWechatChoose.setChecked(true);
                }
            });
            cbWechatChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbAlipayChoose.setChecked(false);
                        cbUnionPayChoose.setChecked(false);
                    }
                }
            });

            llUnionPayMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbUnionPayChoose.setChecked(true);
                }
            });
            cbUnionPayChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbWechatChoose.setChecked(false);
                        cbAlipayChoose.setChecked(false);
                    }
                }
            });
            // The submit maps the checked box to its label, with "不使用第三方支付" when none is checked,
            // and stores it in tvPayName before refreshing the amount.
            btnPayModeSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payTypeDialog.dismiss();
                    String payName = "";
                    if (cbAlipayChoose.isChecked()) {
                        payName = "支付宝";
                    } else if (cbWechatChoose.isChecked()) {
                        payName = "微信";
                    } else if (cbUnionPayChoose.isChecked()) {
                        payName = "银联";
                    } else {
                        payName = "不使用第三方支付";

                    }
                    presenter.showPayItem(payName);
                    tvPayName.setText(payName);
                    refreshPaymentState();
                }
            });
            payTypeDialog = new BottomSheetDialog(getContext(), 0);
            payTypeDialog.setCancelable(true);
            payTypeDialog.setContentView(view);
        }
        payTypeDialog.show();
    }

    /**
     * Shared polling timer, created by startPayPolling and disposed in onPause, onDestroy,
     * onPayFinished and bindPayState.
     */
    private TimerHelper payPollTimer;

    private void startPayPolling() {
        // The timer is reused once created, and each call restarts the 10-second interval on it.
        if (payPollTimer == null) {

            payPollTimer = new TimerHelper();
        }
        payPollTimer.startInterval(10000L, new TimerHelper.TickListener() {
            @Override
            public void onTick(long seconds) {
                try {
                    // Ticks are skipped while no user is logged in, and any exception from the
                    // order request is printed so the interval keeps running.
                    if (AppControl.getLoginUser() == null) {
                        return;
                    }
                    presenter.requestReservationOrder(reservationOrder.getNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindPayState() {
        // Registers submitPay for booleanEvent with this fragment as lifecycle owner, then picks
        // polling or a single order request by status.
        PayContract.PayPresenterContract.booleanEvent.observe(this, this::submitPay);
        if (reservationOrder != null) {
            // A "PICKED_UP" order is polled every 10 seconds; any other status stops polling and
            // asks for the order once.
            if ("PICKED_UP".equals(reservationOrder.getStatus())) {
                startPayPolling();
            } else {
                if (!ObjectUtils.isEmpty(payPollTimer)) {

                    payPollTimer.dispose();
                }
                // Type 2 orders that are not picked up disable submit and show only the daily row,
                // except TOBEREFUND, which hides that row too.
                if (reservationOrder.getBusinessType() == 2) {
                    btnPaySubmit.setEnabled(false);
                    llyTimesView.setVisibility(View.GONE);
                    llyTimingView.setVisibility(View.GONE);
                    if (ObjectUtils.equals("TOBEREFUND", reservationOrder.getStatus())) {
                        llyDailyPayView.setVisibility(View.GONE);
                    } else {
                        llyDailyPayView.setVisibility(View.VISIBLE);
                    }
                }
                presenter.requestReservationOrder(reservationOrder.getNo());
            }
        }
    }

    private void bindWalletListener() {
        // The isPressed guard makes the listener react only to user presses; toggles made in code
        // are followed by explicit refreshPaymentState calls instead.
        cbWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                refreshPaymentState();
            }
        });
    }

    @Override
    public void showHsbPayWithType(HsbPayBean hsbPayBean, int payType) {
        if (1 == payType) {

            if (hsbPayBean != null) {

                hsbPayBean.payType = "PAYTYPE_DZ_ROAD";
                MiniProgramPayUtils.startAliPayWeb(getActivity(), hsbPayBean);

            }

        }
    }

    /**
     * 调用支付方式接口
     *
     * @param orderId 订单id
     * @param Name    支付名称
     * @param isWallet 是否使用钱包
     */
    public void requestPayByType(String orderId, String Name, boolean isWallet) {

        // Maps "支付宝" to "1" and "微信" to "0"; any other label leaves the pay type as an empty
        // string, which is still sent to the presenter together with the order id and the wallet
        // flag.
        TsOrderPayParams params = new TsOrderPayParams();
        params.setOrderId(String.valueOf(orderId));
        String payType = "";
        switch (Name) {
            case "支付宝":
                payType = "1";
                break;
            case "微信":
                payType = "0";
                break;
        }
        params.setPayType(payType);
        params.setWallet(String.valueOf(isWallet));
        presenter.submitPay(params);
    }

}
