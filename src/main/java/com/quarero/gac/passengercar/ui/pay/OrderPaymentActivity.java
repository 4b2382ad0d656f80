/*
 * Shows a finished trip's fees and takes the user through payment. onCreate reads the
 * ReservationOrder from the intent and loadFees sends three requests to the PayPresenter; the show
 * and on methods below are this view's side of PaymentContract and fill the screen or close it.
 * Picking a subscription in the dialog, or receiving a coupon in showCouponDate, stores the choice
 * and calls calculateFee. The confirm tap sends the same stored coupon and subscription with the
 * pay type. A null order stops onCreate early, and every later request path checks for it again.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.OrderPaymentCalculateFeesBean;
import com.quarero.gac.passengercar.bean.OrderPaymentFeeDetailsBean;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UseableSubscribeBeanPackage;
import com.quarero.gac.passengercar.bean.request.CalculateTsOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.OrderPaymentRecommendSubscribeParams;
import com.quarero.gac.passengercar.bean.request.OrderPaymentUseableSubscribeParams;
import com.quarero.gac.passengercar.bean.request.PaymentDetailsFeeParams;
import com.quarero.gac.passengercar.bean.request.TsOrderPayParams;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.ui.trip.details.feeinfo.OrderDetailsFeeInfoActivity;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonHeadView;
import com.quarero.gac.passengercar.view.HorizontalCellView;
import com.quarero.gac.passengercar.view.HorizontalDivideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付页面：展示行程费用明细，可选套餐、优惠券与支付方式后发起支付。
 * Started with the finished order under "reservationOrder".
 */
public class OrderPaymentActivity extends TLDBaseActivity<PaymentContract.PaymentPresenter>
        implements PaymentContract.PaymentView {

    @BindView(R.id.headview)
    CommonHeadView headView;
    @BindView(R.id.tv_amount_total)
    TextView tvTotalAmount;
    @BindView(R.id.tv_has_pay_amount)
    TextView tvHasPayAmount;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_drive_mileage)
    TextView tvDriveMileage;
    @BindView(R.id.hcv_subscribe)
    HorizontalCellView hcvSubscribe;
    @BindView(R.id.hdv_subscribe)
    HorizontalDivideView hdvSubscribe;
    @BindView(R.id.hcv_combo)
    HorizontalCellView hcvCombo;
    @BindView(R.id.hdv_combo)
    HorizontalDivideView hdvCombo;
    @BindView(R.id.hcv_tickets)
    HorizontalCellView hcvTickets;
    @BindView(R.id.hdv_tickets)
    HorizontalDivideView hdvTickets;
    @BindView(R.id.hcv_redmoney_car)
    HorizontalCellView hcvRedmoneyCar;
    @BindView(R.id.hdv_redmoney_car)
    HorizontalDivideView hdvRedmoneyCar;
    @BindView(R.id.hcv_partment_discount)
    HorizontalCellView hcvPartmentDiscount;
    @BindView(R.id.hdv_partment_discount)
    HorizontalDivideView hdvParatmentDiscount;
    @BindView(R.id.hcv_mobje_beans)
    HorizontalCellView hcvMobjeBeans;
    @BindView(R.id.hdv_mobje_beans)
    HorizontalDivideView hdvMobjeBeans;
    @BindView(R.id.hcv_pay_type)
    HorizontalCellView hcvPayType;
    @BindView(R.id.ll_recommend_subscribe)
    LinearLayout llRecommendSubscribe;
    @BindView(R.id.rv_recommend_subscribe)
    RecyclerView rvRecommendSubscribe;
    @BindView(R.id.ll_see_subscribe)
    LinearLayout llSeeSubscribe;
    @BindView(R.id.tv_see_subscribe)
    TextView tvSeeSubscribe;
    @BindView(R.id.iv_see_subscribe_arrow)
    ImageView ivSeeSubscribeArrow;
    @BindView(R.id.tv_wait_pay_title)
    TextView tvWaitPayTitle;
    @BindView(R.id.tv_wait_pay_amount)
    TextView tvWaitPayAmount;
    @BindView(R.id.tv_return_amount)
    TextView tvReturnAmount;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.ll_return_modo)
    LinearLayout llReturnModo;
    @BindView(R.id.tv_return_modou)
    TextView tvReturnModou;
    @BindView(R.id.tv_wait_pay_modou)
    TextView tvWaitPayMoDou;
    @BindView(R.id.tv_mo)
    TextView tvMo;
    @BindView(R.id.tv_monum)
    TextView tvMoNum;

    /**
     * 支付方式：0 微信，1 支付宝（与 PayPresenter.requestTsOrderPay 的取值一致）
     */
    private String payType = "0";
    /**
     * Read once from the "reservationOrder" extra. When it is null, onCreate stops after a
     * message, and calculateFee and the confirm tap return without sending anything.
     */
    private ReservationOrder reservationOrder;
    /**
     * Holds the last non-null answer given to showFeeDetails. Until then the combo tap does
     * nothing and coupon selection is opened with an empty deductible amount.
     */
    private OrderPaymentFeeDetailsBean feeDetails;
    /**
     * Never null: it starts empty and showUseableSubscribes swaps a null answer for an empty list.
     * The subscription dialog's positions index into this list.
     */
    private List<OrderPaymentUseableSubscribeBean> useableSubscribes = new ArrayList<>();
    /**
     * Null means no subscription; calculateFee and the pay request then send empty product and
     * card ids.
     */
    private OrderPaymentUseableSubscribeBean selectedSubscribe;
    /**
     * Null means no coupon; its id goes into both the recalculation and the pay request, so the
     * amount shown and the amount paid use the same coupon.
     */
    private CoupnoListBean.DateBean selectedCoupon;

    @Override
    protected String getTitleText() {
        return "订单支付";
    }

    @Override
    public void initPresenter() {
        // Every request on this page goes through this PayPresenter instance.
        mPresenter = new PayPresenter(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        ButterKnife.bind(this);
        // The header's back arrow closes the page.
        headView.setLeftClick(v -> finish());
        rvRecommendSubscribe.setLayoutManager(new LinearLayoutManager(this));
        // Null when the extra is missing or is not a parcelable ReservationOrder; the check comes
        // after start() and showPayType.
        reservationOrder = getIntent().getParcelableExtra("reservationOrder");
        // payFlagEvent belongs to the PayPresenter class rather than to this instance, so it is
        // set to false here before start() runs.
        PayPresenter.payFlagEvent.setValue(false);
        mPresenter.start();
        // Runs before the order check, so the pay type cell shows WeChat even when the page stops
        // early.
        showPayType();
        if (reservationOrder == null) {
            showMessage("订单信息错误！");
            return;
        }
        // The order's time is shown as minutes and its odometer as kilometres; the combo dialog
        // later reads these two texts back.
        tvUseTime.setText(reservationOrder.getTime() + "分钟");
        tvDriveMileage.setText(reservationOrder.getOdometer() + "公里");
        // Called only after the null check, because loadFees reads the order without checking it.
        loadFees();
    }

    /**
     * 请求费用明细与可用套餐
     */
    private void loadFees() {
        // Sends three requests one after another without waiting for any answer: fee details,
        // usable subscriptions and recommended subscriptions, all keyed by the order id and the
        // vehicle's city code.
        PaymentDetailsFeeParams params = new PaymentDetailsFeeParams();
        params.setUseScene("1");
        params.setCityCode(reservationOrder.getVehicleCityCode());
        // A missing model package leaves the model name unset instead of failing.
        if (reservationOrder.getModelPackageInfo() != null) {
            params.setModelName(reservationOrder.getModelPackageInfo().getName());
        }
        params.setVehicleSystemName(reservationOrder.getVehicleSeriesName());
        params.setOrderId(String.valueOf(reservationOrder.getId()));
        params.setIsDepartmentUser("0");
        mPresenter.requestFeeDetails(params);

        OrderPaymentUseableSubscribeParams subscribeParams = new OrderPaymentUseableSubscribeParams();
        subscribeParams.setOrderId(String.valueOf(reservationOrder.getId()));
        subscribeParams.setCityCode(reservationOrder.getVehicleCityCode());
        mPresenter.requestUseableSubscribe(subscribeParams, false);

        OrderPaymentRecommendSubscribeParams recommendParams = new OrderPaymentRecommendSubscribeParams();
        recommendParams.setOrderId(String.valueOf(reservationOrder.getId()));
        recommendParams.setCityCode(reservationOrder.getVehicleCityCode());
        mPresenter.requestRecommendSubscribe(recommendParams);
    }

    /**
     * 选择套餐或优惠券后重新计费
     */
    private void calculateFee() {
        // calculateFee is reached from the dialog callback and from showCouponDate, so it checks
        // the order again instead of relying on onCreate.
        if (reservationOrder == null) {
            return;
        }
        CalculateTsOrderFeeParams params = new CalculateTsOrderFeeParams();
        params.setOrderId(String.valueOf(reservationOrder.getId()));
        params.setCityCode(reservationOrder.getVehicleCityCode());
        params.setVehicleSystemName(reservationOrder.getVehicleSeriesName());
        if (reservationOrder.getModelPackageInfo() != null) {
            params.setModelName(reservationOrder.getModelPackageInfo().getName());
        }
        // An empty string stands for no coupon or subscription. The same three expressions build
        // the pay request, so both requests always carry the same choice.
        params.setCouponId(selectedCoupon != null ? String.valueOf(selectedCoupon.getId()) : "");
        params.setSubscribeProductId(selectedSubscribe != null ? selectedSubscribe.getType() : "");
        params.setSubscribeCardId(selectedSubscribe != null ? selectedSubscribe.getSubscribeUserId() : "");
        params.setWallet("false");
        // The answer arrives in showCalculatedFees, which updates only the total, unpaid and
        // refund amounts.
        mPresenter.requestCalculateFee(params);
    }

    /**
     * Acts on a view according to its id. Ids not listed here fall through to default and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hcv_subscribe:
                // Every loaded subscription is offered as usable, with an unusable count of zero.
                UseableSubscribeBeanPackage beanPackage = new UseableSubscribeBeanPackage();
                beanPackage.setBeanList(useableSubscribes);
                beanPackage.setUseableCount(useableSubscribes.size());
                beanPackage.setUnUsableCount(0);
                // The current subscription's card and product ids are passed so the dialog can
                // mark them; both are empty when nothing is selected.
                OrderPaymentSelectSubscribeDialogUtil.show(this,
                        selectedSubscribe != null ? selectedSubscribe.getSubscribeUserId() : "",
                        selectedSubscribe != null ? selectedSubscribe.getType() : "",
                        beanPackage, new OrderPaymentSelectSubscribeDialogUtil.DialogCallback() {
                            // Moving the selection inside the dialog changes nothing here; only
                            // onConfirm stores a choice.
                            @Override
                            public void onSelected(int position) {
                            }

                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onConfirm(int position) {
                                // A position outside the list, such as -1, or 2 when the list
                                // holds 2 items, clears the choice. The cell then shows "不使用" and
                                // the fee is recalculated without a subscription.
                                selectedSubscribe = position >= 0 && position < useableSubscribes.size()
                                        ? useableSubscribes.get(position) : null;
                                hcvSubscribe.setContentInfo(selectedSubscribe != null ? selectedSubscribe.getName() : "不使用");
                                calculateFee();
                            }
                        });
                break;
            case R.id.hcv_combo:
                // Needs the fee details and their model package. The dialog gets the displayed
                // texts, for example "30分钟" and "12公里", not raw numbers.
                if (feeDetails != null && feeDetails.getOrderModelPackage() != null) {
                    OrderPackageDialog.showPackageDialog(this, tvUseTime.getText().toString(),
                            tvDriveMileage.getText().toString(), feeDetails.getOrderModelPackage());
                }
                break;
            case R.id.hcv_tickets:
                if (reservationOrder != null) {
                    // Passes the deductible amount, which is empty until the fee details arrive,
                    // then the model name, series name, city code and 1. A coupon later given to
                    // showCouponDate triggers recalculation.
                    mPresenter.openCouponSelection(feeDetails != null ? feeDetails.getCanDeductibleAmount() : "",
                            reservationOrder.getModelPackageInfo() != null ? reservationOrder.getModelPackageInfo().getName() : "",
                            reservationOrder.getVehicleSeriesName(), reservationOrder.getVehicleCityCode(), 1);
                }
                break;
            case R.id.hcv_pay_type:
                // Switches between "0" and "1"; any value other than "0" becomes "0".
                payType = "0".equals(payType) ? "1" : "0";
                showPayType();
                break;
            case R.id.tv_confirm_pay:
                // Without an order no pay request is built.
                if (reservationOrder == null) {
                    return;
                }
                TsOrderPayParams params = new TsOrderPayParams();
                params.setOrderId(String.valueOf(reservationOrder.getId()));
                params.setPayType(payType);
                params.setPayChannel("1");
                params.setCouponId(selectedCoupon != null ? String.valueOf(selectedCoupon.getId()) : "");
                params.setSubscribeProductId(selectedSubscribe != null ? selectedSubscribe.getType() : "");
                params.setSubscribeCardId(selectedSubscribe != null ? selectedSubscribe.getSubscribeUserId() : "");
                params.setWallet("false");
                mPresenter.requestTsOrderPay(params);
                break;
            // Passes the order on under the same "reservationOrder" key this page reads, which may
            // be null.
            case R.id.tv_see_details:
                Intent intent = new Intent(this, OrderDetailsFeeInfoActivity.class);
                intent.putExtra("reservationOrder", reservationOrder);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than "0" is shown as Alipay.
     */
    private void showPayType() {
        hcvPayType.setContentInfo("0".equals(payType) ? "微信支付" : "支付宝支付");
    }

    /**
     * 金额以分为单位
     */
    private static String yuan(String cents) {
        // Null or empty input gives "0.00" without parsing.
        if (TextUtils.isEmpty(cents)) {
            return "0.00";
        }
        try {
            // The parsed double goes to MoneyUtils.formatMoney. A string such as "abc" throws
            // NumberFormatException and also ends as "0.00".
            return MoneyUtils.formatMoney(Double.parseDouble(cents));
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens started from this page are handed to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showFeeDetails(OrderPaymentFeeDetailsBean dateBean) {
        // A null answer is ignored, so the amounts already on screen stay.
        if (dateBean == null) {
            return;
        }
        // Stored for the later combo and coupon taps.
        feeDetails = dateBean;
        tvTotalAmount.setText(yuan(dateBean.getExpectAmount()) + "元");
        tvHasPayAmount.setText(yuan(dateBean.getPaidAmount()) + "元");
        tvWaitPayAmount.setText(yuan(dateBean.getUnpaidAmount()) + "元");
        tvReturnAmount.setText(yuan(dateBean.getRefundAmount()) + "元");
        hcvRedmoneyCar.setContentInfo(yuan(dateBean.getRedMoney()) + "元");
        hcvPartmentDiscount.setContentInfo(yuan(dateBean.getDepartmentCardDiscount()) + "元");
        hcvMobjeBeans.setContentInfo(yuan(dateBean.getAccountAmountUse()) + "元");
        // An empty or null count shows "暂无可用". A count such as "3" is shown as "3张可用" without
        // being parsed.
        hcvTickets.setContentInfo(TextUtils.isEmpty(dateBean.getCouponCount()) ? "暂无可用" : dateBean.getCouponCount() + "张可用");
        hcvCombo.setContentInfo(dateBean.getOrderModelPackage() != null ? dateBean.getOrderModelPackage().getName() : "");
    }

    @Override
    public void showCalculatedFees(OrderPaymentCalculateFeesBean data) {
        if (data == null) {
            return;
        }
        // Only these three amounts change. The paid amount, red money, department discount and
        // bean amounts stay as showFeeDetails set them.
        tvTotalAmount.setText(yuan(data.getExpectAmount()) + "元");
        tvWaitPayAmount.setText(yuan(data.getUnpaidAmount()) + "元");
        tvReturnAmount.setText(yuan(data.getRefundAmount()) + "元");
    }

    @Override
    public void showUseableSubscribes(List<OrderPaymentUseableSubscribeBean> dateBeans, boolean useSubscribe) {
        // Replaces the whole list. A null answer becomes empty and the cell shows "暂无可用"; two
        // items show "2个可用".
        useableSubscribes = dateBeans != null ? dateBeans : new ArrayList<>();
        hcvSubscribe.setContentInfo(useableSubscribes.isEmpty() ? "暂无可用" : useableSubscribes.size() + "个可用");
    }

    @Override
    public void showRecommendSubscribes(List<OrderPaymentRecommendSubscribeBean> dateBeans) {
        // Only shows or hides the section: hidden for a null or empty list.
        llRecommendSubscribe.setVisibility(dateBeans == null || dateBeans.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCouponDate(CoupnoListBean.DateBean data) {
        // A null coupon shows "不使用" and is recalculated as no coupon.
        selectedCoupon = data;
        hcvTickets.setContentInfo(data != null ? data.getCouponName() : "不使用");
        calculateFee();
    }

    @Override
    public void showTsOrderPay(TsOrderPayBean data) {
    }

    @Override
    public void showHsbPay(HsbPayBean data) {
        // The HsbPayBean goes unchanged to MiniProgramPayUtils.startAliPayWeb.
        MiniProgramPayUtils.startAliPayWeb(this, data);
    }

    @Override
    public void onPayStarted() {
        showMessage("支付成功");
        finish();
    }

    @Override
    public void showPayMessage(boolean success, String msg) {
        // Success closes the page. A failure shows its message, but only when the message is
        // non-empty.
        if (success) {
            finish();
        } else if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
        }
    }

    @Override
    public void showCancelOrder(CancelOrderBean bean) {
    }

    @Override
    public void showHsbPayResult(Object data) {
    }

    @Override
    public void showPayUrl(String data) {
    }

    @Override
    public void showPayResult(Boolean data) {
    }

    @Override
    public void showCancelOrderError(String data) {
        // Empty or null messages are not shown.
        if (!TextUtils.isEmpty(data)) {
            showMessage(data);
        }
    }

    @Override
    public void onPaidCheck(Boolean data) {
        // Only Boolean.TRUE closes the page; false or null leave it open.
        if (Boolean.TRUE.equals(data)) {
            finish();
        }
    }

    @Override
    public void onPayCheckResult(Boolean result) {
    }

    @Override
    public void dismissPayDialog() {
        // Closes the loading indicator of the base activity.
        dismissLoading();
    }

    @Override
    public void onPayTimeout() {
        // Only a message is shown, and the page stays open so the user can pay again.
        showMessage("支付超时，请重新支付");
    }
}
