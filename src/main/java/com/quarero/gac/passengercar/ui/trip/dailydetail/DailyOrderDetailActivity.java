/*
 * Shows the full record of one daily rental order, taking a ReservationOrder from the launching
 * intent and filling the page from presenter callbacks. On create it fills the header from that
 * order and asks the presenter for the parking-bill status and the trip detail. showOrderDetail
 * then fills the addresses, rental period, cost lists, discounts and vehicle-check photos, and
 * finally applies status rules, which start a payment countdown for unpaid orders. showStopBill,
 * showJoinActivity and showShare store state that the click handler later reads to open the
 * parking-bill upload, payment, share or main screens. The shared fields reservationOrder,
 * tripDetail, the stop-bill fields and the share fields connect those callbacks to the clicks.
 */
package com.quarero.gac.passengercar.ui.trip.dailydetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ChargeDetailAdapter;
import com.quarero.gac.passengercar.adapter.ChargeDetailAdapter2;
import com.quarero.gac.passengercar.adapter.ImageTwoAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.response.DailyOrderTripDetail;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.pay.DailyOrderPayingActivity;
import com.quarero.gac.passengercar.ui.trip.TripActivity;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.OrderStatusUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.view.ImageViewerDialog;
import com.quarero.gac.passengercar.view.MarqueTextView;
import com.quarero.gac.passengercar.view.ShareDialog;
import com.quarero.gac.passengercar.view.ShareDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Implements the view side of DailyOrderDetailContract: the presenter made in initPresenter calls
 * back into showOrderDetail, showStopBill, showJoinActivity and showShare.
 */
public class DailyOrderDetailActivity extends TLDBaseActivity<DailyOrderDetailContract.DailyOrderDetailPresenter>
        implements DailyOrderDetailContract.DailyOrderDetailView {


    /**
     * vStartView and vEndView start hidden in initViews and are shown only for orders whose status
     * is not TOBEPAID.
     */
    @BindView(R.id.vStartView)
    View                vStartView;
    @BindView(R.id.vEndView)
    View                vEndView;
    @BindView(R.id.tvOrderNo)
    TextView            tvOrderNo;
    @BindView(R.id.tvStatus)
    TextView            tvStatus;
    @BindView(R.id.tvTiming)
    TextView            tvTiming;

    @BindView(R.id.iv_new_use_car)
    ImageView        ivNewUseCar;
    @BindView(R.id.tv_new_use_car_no)
    TextView         tvNewUseCarNo;
    @BindView(R.id.tv_new_use_car_name)
    TextView         tvNewUseCarName;
    /**
     * Hidden by fillCostDetails when the makeup info has items but a status other than "0".
     */
    @BindView(R.id.btnBuckFeePaying)
    Button           btnBuckFeePaying;


    @BindView(R.id.mtvStartCarPlace)
    MarqueTextView mtvStartCarPlace;
    @BindView(R.id.mtvEndCarPlace)
    MarqueTextView mtvEndCarPlace;
    @BindView(R.id.llyOrderTimeReal)
    LinearLayout   llyOrderTimeReal;
    @BindView(R.id.tvOrderTime)
    TextView       tvOrderTime;
    @BindView(R.id.tvOrderTimeReal)
    TextView       tvOrderTimeReal;
    @BindView(R.id.tvOrderPrice)
    TextView       tvOrderPrice;
    @BindView(R.id.tvRentalDays)
    TextView       tvRentalDays;
    @BindView(R.id.tvSelectDays)
    TextView       tvSelectDays;
    @BindView(R.id.tvOrderPriceCar)
    TextView       tvOrderPriceCar;
    @BindView(R.id.tvBuckFeePrices)
    TextView       tvBuckFeePrices;
    @BindView(R.id.tvReturnPriceAll)
    TextView       tvReturnPriceAll;
    @BindView(R.id.tvRefundFees)
    TextView       tvRefundFees;
    @BindView(R.id.tvOnWayFees)
    TextView       tvOnWayFees;
    /**
     * Its text comes from showStopBill, and updateStatusView makes it visible only for PAID
     * orders.
     */
    @BindView(R.id.tvParkingBill)
    TextView       tvParkingBill;
    /**
     * Made visible, together with the countdown text, only for TOBEPAID orders.
     */
    @BindView(R.id.llyPaying)
    LinearLayout   llyPaying;
    @BindView(R.id.btnSubmit)
    Button         btnSubmit;
    @BindView(R.id.iv_left_icon)
    ImageView      ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView      ivRightIcon;
    @BindView(R.id.iv_title)
    ImageView      ivTitle;
    /**
     * Shown at start only for business type 2 PAID orders; the share click hides it until a dialog
     * result shows it again.
     */
    @BindView(R.id.imageView_share)
    ImageView      imageView_share;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.traffic_control_icon)
    TextView       trafficControlIcon;
    @BindView(R.id.tvPartnerName)
    TextView       tvPartnerName;

    @BindView(R.id.rvOrderCosts)
    RecyclerView   rvOrderCosts;
    @BindView(R.id.rvStartCheck)
    RecyclerView   rvStartCheck;
    @BindView(R.id.rvRentalDays)
    RecyclerView   rvRentalDays;
    @BindView(R.id.rvSelectDiscount)
    RecyclerView   rvSelectDiscount;
    @BindView(R.id.rvBuckFee)
    RecyclerView   rvBuckFee;
    @BindView(R.id.rvReturnService)
    RecyclerView   rvReturnService;
    @BindView(R.id.rvRefundFee)
    RecyclerView   rvRefundFee;
    @BindView(R.id.rvOnWays)
    RecyclerView   rvOnWays;
    @BindView(R.id.rvCarDamage)
    RecyclerView   rvCarDamage;
    @BindView(R.id.rvEndCheck)
    RecyclerView   rvEndCheck;
    @BindView(R.id.rvEndReason)
    RecyclerView   rvEndReason;

    @BindView(R.id.tvStartVehicleDescription)
    TextView tvStartVehicleDescription;
    @BindView(R.id.tvStartDamageDescription)
    TextView tvStartDamageDescription;
    @BindView(R.id.tvReturnReason)
    TextView tvReturnReason;

    /**
     * The optional cost sections start hidden and become visible in fillCostDetails only when
     * their list has items.
     */
    @BindView(R.id.llyBuckFees)
    LinearLayout llyBuckFee;
    @BindView(R.id.llyOnWays)
    LinearLayout llyOnWays;
    @BindView(R.id.llyRefundFees)
    LinearLayout llyRefundFees;
    @BindView(R.id.llyPushFees)
    LinearLayout llyPushFees;
    @BindView(R.id.llyReturnPrice)
    LinearLayout llyReturnPrice;


    /**
     * Receives the summary rows (payable, paid, unpaid, refunded, pending refund) that
     * fillCostDetails rebuilds on every call.
     */
    ChargeDetailAdapter tripCostAdapterMain;
    /**
     * Despite its name it is bound to rvReturnService and receives the refundInfo items.
     */
    ChargeDetailAdapter tripCostAdapter;
    ChargeDetailAdapter serviceAdapter;
    ImageTwoAdapter     startCheckAdapter;
    ImageTwoAdapter     endCheckAdapter;
    ImageTwoAdapter     carDamageAdapter;
    ImageTwoAdapter     endReasonAdapter;
    /**
     * Bound to rvRefundFee and receives the noRefundInfo items, the amounts still to be refunded.
     */
    ChargeDetailAdapter refundCostAdapter;
    ChargeDetailAdapter onWayCostAdapter;
    ChargeDetailAdapter discountAdapter;
    ChargeDetailAdapter makeupFeeAdapter;
    /**
     * Lists rental-day items from orderAmountDeatil; unlike the other charge lists these rows
     * carry only name and content, no value.
     */
    ChargeDetailAdapter2 rentalDaysAdapter;


    /**
     * Created on the first startCountdown call and disposed in onDestroy or when the countdown
     * reaches "00:00".
     */
    private TimerHelper countDownTimer;
    @BindView(R.id.rvSelectService)
    RecyclerView rvSelectService;
    /**
     * Holds the parsed start time of an unpaid order in milliseconds; the payment deadline shown
     * is this value plus fifteen minutes.
     */
    private long deadlineMillis;

    /**
     * shareId and posterUrl are filled only by showShare and read by the share dialog branch of
     * onViewClicked.
     */
    private int        shareId;
    private String     posterUrl;
    /**
     * The stop-bill fields mirror the last StopBillBean passed to showStopBill and are forwarded
     * to UploadParkingBillActivity.
     */
    private List<String> stopBillPics;
    /**
     * Used both for the toolbar text in initViews and as the base-class title in getTitleText.
     */
    private String defaultTitle = "行程详情";
    private String stopBillType = "";
    private String stopBillRejectedReason = "";
    private double stopBillAmount;


    /**
     * Key for the incoming ReservationOrder; the same key carries the order on to
     * UploadParkingBillActivity.
     */
    public static final String EXTRA_DATA = "data";

    ReservationOrder reservationOrder;

    /**
     * Set in showOrderDetail; the pay button reads it, so payment can only start after the detail
     * has arrived.
     */
    private DailyOrderTripDetail tripDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_daily_detail);
        // Binding has to happen before initViews and initAdapters, since both touch the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        initAdapters();
    }


    @Override
    protected String getTitleText() {
        return defaultTitle;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DailyOrderDetailPresenterImpl(this, this);
    }

    @Override
    public void onBackPressed() {
        // Both the back icon and goToMainAndExit route through here, so they all simply finish
        // this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops further ticks from updating views after the screen is gone.
        if (null != countDownTimer) {
            countDownTimer.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again for the parking-bill status each time the screen comes back, so the label
        // reflects an upload made in UploadParkingBillActivity; on first launch this repeats the
        // request already sent from initViews.
        if (!ObjectUtils.isEmpty(reservationOrder)) {
            mPresenter.requestStopBill(reservationOrder.getNo());
        }
    }


    /**
     * 显示取车、车辆损坏、还车的检查信息
     */
    private void showVehicleValidate(DailyOrderTripDetail detail) {
        //车辆检查（取车）
        if (!ObjectUtils.isEmpty(detail.pickUpVehicleValidate)) {
            // Each of the three check sections is optional; a missing one leaves its text and
            // photo grid empty.
            tvStartVehicleDescription.setText(detail.pickUpVehicleValidate.describe);
            fillImages(detail.pickUpVehicleValidate.picUrl, startCheckAdapter);
        }

        //车辆损坏
        if (!ObjectUtils.isEmpty(detail.breakVehicleValidate)) {
            // The "%s" format turns a null description into the text "null" instead of passing
            // null to setText.
            tvStartDamageDescription.setText(String.format("%s", detail.breakVehicleValidate.describe));
            fillImages(detail.breakVehicleValidate.picUrl, carDamageAdapter);
        }

        //车辆检查（还车）
        if (!ObjectUtils.isEmpty(detail.returnVehicleValidate)) {
            tvReturnReason.setText(String.format("还车原因：%s", detail.returnVehicleValidate.returnVehicleReason));
            fillImages(detail.returnVehicleValidate.picUrl, endCheckAdapter);
            // The return section fills two grids: the vehicle-check photos and the photos backing
            // the return reason.
            fillImages(detail.returnVehicleValidate.returnVehicleReasonPicUrl, endReasonAdapter);
        }
    }

    //订单状态
    private void updateStatusView(DailyOrderTripDetail detail) {
        // Keyed on the status carried by the intent extra, not on detail.orderStatus; statuses
        // other than the two listed change nothing here.
        switch (reservationOrder.getStatus()) {
            case "TOBEPAID":
                tvTiming.setVisibility(View.VISIBLE);
                llyPaying.setVisibility(View.VISIBLE);
                llyOrderTimeReal.setVisibility(View.GONE);

                btnSubmit.setText("立即支付");
                // The start time must be in "yyyy-MM-dd HH:mm:ss" form; updateCountdown adds
                // fifteen minutes to this value to get the deadline.
                deadlineMillis = TimeUtils.string2Date(detail.startTime, "yyyy-MM-dd HH:mm:ss").getTime();
                startCountdown();
                break;
            case "PAID":
                tvParkingBill.setVisibility(View.VISIBLE);
                break;
        }
        //显示车况
        if (!ObjectUtils.equals("TOBEPAID", reservationOrder.getStatus())) {
            vStartView.setVisibility(View.VISIBLE);
            vEndView.setVisibility(View.VISIBLE);
            showVehicleValidate(detail);
        }
    }


    /**
     * showOrderDetail writes into the adapters created here, so they must exist before that
     * callback arrives.
     */
    private void initAdapters() {

        rentalDaysAdapter = new ChargeDetailAdapter2(this);
        rvRentalDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRentalDays.setAdapter(rentalDaysAdapter);

        // Seven charge lists share one vertical setup through createChargeAdapter; the
        // field-to-view pairing decides which section each list fills.
        tripCostAdapterMain = createChargeAdapter(rvOrderCosts);
        serviceAdapter = createChargeAdapter(rvSelectService);
        discountAdapter = createChargeAdapter(rvSelectDiscount);
        makeupFeeAdapter = createChargeAdapter(rvBuckFee);
        tripCostAdapter = createChargeAdapter(rvReturnService);
        refundCostAdapter = createChargeAdapter(rvRefundFee);
        onWayCostAdapter = createChargeAdapter(rvOnWays);

        startCheckAdapter = createImageAdapter(rvStartCheck);
        endCheckAdapter = createImageAdapter(rvEndCheck);
        carDamageAdapter = createImageAdapter(rvCarDamage);
        endReasonAdapter = createImageAdapter(rvEndReason);
    }

    private ChargeDetailAdapter createChargeAdapter(RecyclerView recyclerView) {
        ChargeDetailAdapter adapter = new ChargeDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private ImageTwoAdapter createImageAdapter(RecyclerView recyclerView) {
        ImageTwoAdapter adapter = new ImageTwoAdapter(this);
        // Tapping a photo opens it alone in the viewer via showImagePreview.
        adapter.setOnItemClickListener(this::showImagePreview);
        // Two photos per row; vertical scrolling is turned off and nested scrolling disabled below
        // so the grid lays out at full height and the enclosing page does the scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void initViews() {
        // The toolbar is set up here rather than from the layout, and the right icon,
        // traffic-control badge and partner name are hidden for this screen.
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(defaultTitle);
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);
        trafficControlIcon.setVisibility(View.GONE);
        tvPartnerName.setVisibility(View.GONE);
        vStartView.setVisibility(View.GONE);
        vEndView.setVisibility(View.GONE);
        // The makeup-fee section starts hidden and fillCostDetails shows it only when there are
        // makeup items.
        llyBuckFee.setVisibility(View.GONE);


        // If the extra fails the ObjectUtils.isEmpty check, no request is sent and the header keeps its layout
        // defaults.
        reservationOrder = getIntent().getParcelableExtra(EXTRA_DATA);
        if (!ObjectUtils.isEmpty(reservationOrder)) {
            // The header is filled from the extra first and later overwritten by showOrderDetail
            // with the values from the trip detail.
            tvOrderNo.setText(String.format("订单编号：%s", reservationOrder.getNo()));
            tvStatus.setText(OrderStatusUtils.getOrderStatusText(reservationOrder.getStatus()));
            ImageLoader2.loadImage(this, ivNewUseCar, reservationOrder.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr);
            tvNewUseCarName.setText(String.format("%s %s", reservationOrder.getVehicleSeriesName(), reservationOrder.getVehicleBrandName()));
            tvNewUseCarNo.setText(reservationOrder.getPlateLicenseNo());
            // The share icon appears only when both hold: business type 2 and status PAID.
            if (reservationOrder.getBusinessType() == 2 && reservationOrder.getStatus().equals("PAID")) {
                imageView_share.setVisibility(View.VISIBLE);
            }
            // Any business type other than 2 is rewritten to 1 before showJoinActivity passes it
            // to requestShare; for example a type of 3 is sent as 1.
            if (reservationOrder.getBusinessType() != 2) {
                reservationOrder.setBusinessType(1);
            }
            //请求停车费票据状态
            mPresenter.requestStopBill(reservationOrder.getNo());
            //请求行程详情数据
            mPresenter.requestOrderDetail(reservationOrder.getNo());
        }
    }

    /**
     * Only the tapped image is shown, at index 0. Entries whose path fails the ObjectUtils.isEmpty check open
     * nothing.
     */
    private void showImagePreview(ImageEntity data, int position) {
        if (ObjectUtils.isEmpty(data.getPath())) {
            return;
        }
        // Only the tapped image is passed, so the viewer starts at index 0 and cannot page to the
        // other photos in the grid.
        List<String> images = new ArrayList<>(1);
        images.add(data.getPath());
        new ImageViewerDialog(this, images, 0, false).show();
    }

    private void updateCountdown() {
        // The deadline is start plus 60 × 15 × 1000 = 900000 ms, measured from now in whole
        // seconds; for a 10:00:00 start checked at 10:14:30 the span is 30 seconds before
        // formatClock turns it into text.
        String  time       = CalendarUtils.formatClock(TimeUtils.getTimeSpanByNow(deadlineMillis + 60 * 15 * 1000, 1000));
        tvTiming.setText(String.format("剩余支付时间：%s", time));
        // The timer is only disposed once the formatted text is exactly "00:00" and a timer
        // exists; the first call from startCountdown runs before the timer is created, so an
        // expiry seen then is caught on the next tick.
        if (ObjectUtils.equals("00:00", time) && !ObjectUtils.isEmpty(countDownTimer)) {
            countDownTimer.dispose();
            ToastUtils.showShort("订单已取消");
            finish();
        }
    }

    /**
     * 费用的相关说明
     */
    private void fillCostDetails(DailyOrderTripDetail detail) {
        // 费用明细
        double priceTotal = 0;
        // Both totals stay 0 when there is no orderCostDetail, so the payable and paid rows are
        // always added, showing zero in that case.
        double pricePaid = 0;
        if (ObjectUtils.isNotEmpty(detail.orderCostDetail)) {
            // Amounts go through formatMoney's text and back through Double.parseDouble, so
            // formatMoney must return a plain number or parsing throws NumberFormatException.
            priceTotal = Double.parseDouble(MoneyUtils.formatMoney(detail.orderCostDetail.amountPayable));
            pricePaid = Double.parseDouble(MoneyUtils.formatMoney(detail.orderCostDetail.amountPaid));
        }
        // Summary rows are appended in a fixed order: payable, paid, unpaid (TOBEPAID only),
        // makeup unpaid, refunded and pending refund.
        List<CommonItemVo> data = new ArrayList<>(6);
        CommonItemVo chargeDetail = new CommonItemVo();
        chargeDetail.name = "应付费用";
        chargeDetail.value = priceTotal;
        chargeDetail.type = 4;
        data.add(chargeDetail);
        CommonItemVo chargeDetailPaid = new CommonItemVo();
        chargeDetailPaid.name = "已付费用";
        chargeDetailPaid.value = pricePaid;
        chargeDetailPaid.type = 4;
        data.add(chargeDetailPaid);

        //待付费用
        if (ObjectUtils.equals(detail.orderStatus,"TOBEPAID")) {
            CommonItemVo chargeDetailUnPay = new CommonItemVo();
            chargeDetailUnPay.name = "待付费用";
            chargeDetailUnPay.value = ObjectUtils.isNotEmpty(detail.orderCostDetail) ?  Double.parseDouble(MoneyUtils.formatMoney(detail.orderCostDetail.amountNoPay)) : 0;
            chargeDetailUnPay.type = 4;
            data.add(chargeDetailUnPay);
        }
        // 待付款
        double priceBuckFee = 0;
        //补款
        if (ObjectUtils.isNotEmpty(detail.makeupInfo)) {
            // The makeup branch needs a non-empty item list; with no items the section stays
            // hidden and no makeup row is added.
            if (ObjectUtils.isNotEmpty(detail.makeupInfo.detailList) && detail.makeupInfo.detailList.size() > 0) {
                // Only makeup status "0" counts as owed; any other status leaves priceBuckFee at 0
                // and hides the pay button, but a 0 row is still added, e.g. status "1" with a
                // total of 50 shows 0 in the summary.
                if (ObjectUtils.equals(detail.makeupInfo.status, "0")) {
                    priceBuckFee = detail.makeupInfo.totalAmount;
                } else {
                    btnBuckFeePaying.setVisibility(View.GONE);
                }
                llyBuckFee.setVisibility(View.VISIBLE);
                fillChargeItems(detail.makeupInfo.detailList, makeupFeeAdapter, 5);
                CommonItemVo chargeDetailUnPay = new CommonItemVo();
                chargeDetailUnPay.name = "待付费用";
                chargeDetailUnPay.value = Double.parseDouble(MoneyUtils.formatMoney(priceBuckFee));
                chargeDetailUnPay.type = 4;
                data.add(chargeDetailUnPay);

                // The section total shows totalAmount whatever the makeup status is, unlike the
                // summary row above.
                tvBuckFeePrices.setText(MoneyUtils.formatMoney(detail.makeupInfo.totalAmount));
            }
        }

        //退款
        if (ObjectUtils.isNotEmpty(detail.refundInfo)) {
            //退款费用
            if (ObjectUtils.isNotEmpty(detail.refundInfo.detailList) && detail.refundInfo.detailList.size() > 0) {
                llyReturnPrice.setVisibility(View.VISIBLE);
                // Refund items go to tripCostAdapter, the list bound to rvReturnService, and the
                // refunded total becomes a summary row.
                fillChargeItems(detail.refundInfo.detailList, tripCostAdapter, 5);
                CommonItemVo refundedDetail = new CommonItemVo();
                refundedDetail.name = "已退费用";
                refundedDetail.value = Double.parseDouble(MoneyUtils.formatMoney(detail.refundInfo.totalAmount));
                refundedDetail.type = 4;
                data.add(refundedDetail);

                tvReturnPriceAll.setText(MoneyUtils.formatMoney(detail.refundInfo.totalAmount));
            }
        }

        //待退款费用
        if (ObjectUtils.isNotEmpty(detail.noRefundInfo)) {
            if (ObjectUtils.isNotEmpty(detail.noRefundInfo.detailList) && detail.noRefundInfo.detailList.size() > 0) {
                llyRefundFees.setVisibility(View.VISIBLE);
                // Pending refund items fill rvRefundFee through refundCostAdapter and add their
                // own summary row.
                fillChargeItems(detail.noRefundInfo.detailList, refundCostAdapter, 5);
                CommonItemVo refundedDetail = new CommonItemVo();
                refundedDetail.name = "待退费用";
                refundedDetail.value = Double.parseDouble(MoneyUtils.formatMoney(detail.noRefundInfo.totalAmount));
                refundedDetail.type = 4;
                data.add(refundedDetail);

                tvRefundFees.setText(MoneyUtils.formatMoney(detail.noRefundInfo.totalAmount));
            }
        }

        // 路上费用
        if (ObjectUtils.isNotEmpty(detail.routePaymentInfo)) {
            // Route payments fill only their own section and total; unlike the other sections they
            // add no summary row.
            if (ObjectUtils.isNotEmpty(detail.routePaymentInfo.detailList) && detail.routePaymentInfo.detailList.size() > 0) {
                llyOnWays.setVisibility(View.VISIBLE);
                fillChargeItems(detail.routePaymentInfo.detailList, onWayCostAdapter, 5);
                tvOnWayFees.setText(MoneyUtils.formatMoney(detail.routePaymentInfo.totalAmount));
            }
        }

        // The summary list is replaced as a whole, so calling this again does not duplicate rows.
        tripCostAdapterMain.setItems(data);
    }

    /**
     * A list that fails the ObjectUtils.isEmpty check leaves the adapter's current items in place rather than
     * clearing them.
     */
    private void fillChargeItems(List<DailyOrderTripDetail.Item> details, ChargeDetailAdapter adapter, int type) {
        // Each item's name, info and formatted value become one row, and the caller's type is
        // copied onto every row; every call in this class passes 5.
        if (!ObjectUtils.isEmpty(details)) {
            List<CommonItemVo> data = new ArrayList<>(6);
            for (DailyOrderTripDetail.Item detail : details) {
                CommonItemVo fee = new CommonItemVo();
                fee.name = detail.name;
                fee.content = detail.info;
                // Same formatMoney round trip as in fillCostDetails, so a value whose text does
                // not parse makes this throw.
                fee.value = Double.parseDouble(MoneyUtils.formatMoney(detail.value));
                fee.type = type;
                data.add(fee);
            }
            adapter.setItems(data);
        }
    }

    private void fillImages(String urls, ImageTwoAdapter adapter) {
        // An empty or null string leaves the adapter's current photos in place.
        if (!ObjectUtils.isEmpty(urls)) {
            List<ImageEntity> data = new ArrayList<>(4);
            // A comma-separated value is split and spaces are stripped from each part, so "a.jpg,
            // b.jpg" becomes "a.jpg" and "b.jpg"; a single URL without a comma is used as-is,
            // spaces and all.
            if (urls.contains(",")) {
                String[] split = urls.split(",");
                for (String url : split) {
                    data.add(new ImageEntity(1, url.replace(" ", "")));

                    timber.log.Timber.d("urls:%s", url);
                }
            } else {
                data.add(new ImageEntity(1, urls));
            }
            // Each entry is tagged with type 1 before the list is handed to the adapter in full.
            adapter.setData(data);
        }
    }

    private void startCountdown() {
        // The label is updated at once so it shows a time before the first tick arrives.
        updateCountdown();
        // An existing helper is reused, so a second call does not create another timer object.
        if (null == countDownTimer) {
            countDownTimer = new TimerHelper();
        }
        // Registers onCountdownTick with a 1000L interval on the helper.
        countDownTimer.startInterval(1000L, this::onCountdownTick);
    }

    private void onCountdownTick(long time) {
        // The tick value is ignored; each tick recomputes the remaining time from the clock, so a
        // late tick does not make the display drift.
        updateCountdown();
    }


    @OnClick({R.id.imageView_share, R.id.iv_left_icon, R.id.btnSubmit, R.id.btnBuckFeePaying, R.id.btnRefundFeePaying, R.id.tvParkingBill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_share:
                // isShareEnabled is true only after showJoinActivity received code 0; otherwise
                // the ShareDialog2 branch below is used.
                if (isShareEnabled) {
                    ShareDialog shareDialog = new ShareDialog(this, shareId);
                    shareDialog.setOnButtonClickListener(new ShareDialog.OnShareActionListener() {
                        @Override
                        public void onAction(int action) {
                            switch (action) {
                                case 1:
                                    // Only action 1 is handled, and only if showShare supplied a
                                    // poster URL.
                                    if (TextUtils.isEmpty(posterUrl)) {
                                        ToastUtils.showLong("分享图片链接不能为空");
                                        return;
                                    }
                                    // Downloading the poster is done off the main thread; the
                                    // share to WeChat runs only if the saved file exists.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String path = PicSaveUtil.downloadAndSaveImage(posterUrl, DailyOrderDetailActivity.this, 1002, "1231.jpg");
                                            File file = new File(path);
                                            if (file.exists()) {
                                                WeChatShareHelper helper = new WeChatShareHelper(DailyOrderDetailActivity.this);
                                                helper.shareFileImage(1, path);
                                            }
                                        }
                                    }).start();
                                    break;
                            }
                        }
                    });
                    // A result from the dialog sets RESULT_OK for the caller and shows the share
                    // icon again.
                    shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                        @Override
                        public void onResult(Object o, Integer type) {
                            setResult(RESULT_OK);
                            imageView_share.setVisibility(View.VISIBLE);
                        }
                    });
                    // The icon is hidden while the dialog is open and comes back in the result
                    // listener above.
                    imageView_share.setVisibility(View.GONE);
                    shareDialog.show();
                } else {
                    // The fallback dialog needs only the order number.
                    com.quarero.gac.passengercar.utils.ShareDialog shareDialog = new ShareDialog2(this, reservationOrder.getNo());
                    shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                        @Override
                        public void onResult(Object o, Integer type) {
                            setResult(RESULT_OK);
                            imageView_share.setVisibility(View.VISIBLE);
                        }
                    });
                    imageView_share.setVisibility(View.GONE);
                    shareDialog.show();
                }
                break;
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btnSubmit://底部按钮
                // Rapid repeat taps are dropped so the payment or main screen is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Keyed on the status from the intent extra; any status other than the three
                // listed does nothing.
                switch (reservationOrder.getStatus()) {
                    case "TOBEPAID"://待支付
                        DailyOrderDetailVo data = new DailyOrderDetailVo();
                        // Reads tripDetail, which showOrderDetail sets, to build the payment data
                        // from the detail's order number, start time and total fee.
                        data.orderNo = tripDetail.orderNo;
                        data.createDate = tripDetail.startTime;
                        data.orderAmountShow = MoneyUtils.formatMoney(tripDetail.orderTotalFee);
                        Intent intent = new Intent(this, DailyOrderPayingActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("isNewType", false);
                        // Started for a result; no result handling appears in this class.
                        startActivityForResult(intent, 1912);
                        break;
                    case "TOBEREFUND"://待退款
                    case "DROPPED_OFF":
                        //返回主页
                        goToMainAndExit();
                        break;
                }
                break;
            // Both pay buttons do the same thing: go back to the main screen and leave this one.
            case R.id.btnBuckFeePaying:
            case R.id.btnRefundFeePaying:
                //返回主页
                if (ClickUtils.isFastClick()) {
                    return;
                }
                goToMainAndExit();
                break;
            case R.id.tvParkingBill:
                //上传停车费用单据
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent2 = new Intent(this, UploadParkingBillActivity.class);
                // The upload screen always gets the order and the current bill type from the last
                // showStopBill call.
                intent2.putExtra(EXTRA_DATA, reservationOrder);
                intent2.putExtra("type", stopBillType);
                // For any type other than UNCOMMITTED the earlier pictures, reject reason and
                // amount are passed on; the cast needs stopBillPics to be an ArrayList or null.
                if (!StringUtils.equalsSafe("UNCOMMITTED", stopBillType)) {
                    intent2.putStringArrayListExtra("pics", (ArrayList<String>) stopBillPics);
                    intent2.putExtra("rejectedReason", stopBillRejectedReason);
                    intent2.putExtra("amount", stopBillAmount);
                }
                startActivity(intent2);
                break;
        }
    }

    private void goToMainAndExit() {
        // Opens the main screen with showMenu false, closes any open TripActivity, then finishes
        // this screen through onBackPressed.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showMenu", false);
        ActivityUtils.startActivitySafely(mContext, intent);
        com.blankj.utilcode.util.ActivityUtils.finishActivity(TripActivity.class);
        onBackPressed();
    }

    /*
     *  分享数据
     * */
    @Override
    public void showShare(GenerateBean generateBean) {
        // Ignored unless the share id is positive; an empty poster URL keeps the previously stored
        // one.
        if (null != generateBean && generateBean.getShareId() > 0) {
            shareId = generateBean.getShareId();
            posterUrl = !TextUtils.isEmpty(generateBean.getPosterUrl()) ? generateBean.getPosterUrl() : posterUrl;
        }
    }

    /*
     *  是否有活动
     * */
    private boolean isShareEnabled;

    @Override
    public void showJoinActivity(JoinActivityBean joinActivityBean) {
        if (null != joinActivityBean) {
            // Code 0 enables the share flow, switches to the red icon and asks for share data with
            // the business type that initViews normalised; code 1 just sets the plain share icon,
            // and any other code changes nothing.
            switch (joinActivityBean.getCode()) {
                case 0:
                    isShareEnabled = true;
                    imageView_share.setBackgroundResource(R.mipmap.icon_red);
                    mPresenter.requestShare(reservationOrder.getBusinessType(), reservationOrder.getId(), reservationOrder.getNo(), 1, 1);
                    break;
                case 1:
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    break;
            }
        }
    }

    @Override
    public void showOrderDetail(DailyOrderTripDetail detail) {
        // An empty detail is ignored, so tripDetail keeps its previous value and nothing on screen
        // changes.
        if (ObjectUtils.isEmpty(detail)) {
            return;
        }
        tripDetail = detail;

        // Overwrites the header filled from the intent extra; the name here joins series and
        // model, whereas initViews joins series and brand.
        ImageLoader2.loadImage(this, ivNewUseCar, detail.vehiclePicUrl, R.mipmap.car_loading, R.mipmap.car_loaderr);
        tvNewUseCarName.setText(String.format("%s %s", detail.seriesName, detail.modelName));//车型
        tvNewUseCarNo.setText(detail.plateNumber); //车牌号
        mtvStartCarPlace.setText(ObjectUtils.isEmpty(detail.pickUpAddress) ? "暂无" : detail.pickUpAddress); //取车地点
        mtvEndCarPlace.setText(ObjectUtils.isEmpty(detail.returnAddress) ? "暂无" : detail.returnAddress); // 还车地点


        // substring(0, 10) keeps the "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" time; empty
        // times print as "".
        tvOrderTime.setText(String.format("预定租期：%s - %s", //预定
                ObjectUtils.isEmpty(detail.startTime) ? "" : detail.startTime.substring(0, 10),
                ObjectUtils.isEmpty(detail.endTime) ? "" : detail.endTime.substring(0, 10)));
        tvOrderTimeReal.setText(String.format("实际租期：%s - %s", detail.actualStartTime, detail.actualEndTime));//实际


        // The whole-day count comes from integer division by 86400000 ms, so an end 74 hours after
        // the start gives 3 days.
        int selectDays = (int) TimeUtils.getTimeSpan(detail.endTime, detail.startTime, 86400000);
        tvSelectDays.setText(String.format("共%s天", selectDays));
        tvOrderPrice.setText(MoneyUtils.formatMoney(detail.orderTotalFee));//订单

        Date   startDate       = TimeUtils.string2Date(detail.startTime, "yyyy-MM-dd HH:mm:ss");
        Date   endDate         = TimeUtils.string2Date(detail.endTime, "yyyy-MM-dd HH:mm:ss");
        String rentalTimeStart = TimeUtils.date2String(startDate, "MM月dd日");
        String rentalTimeEnd   = TimeUtils.date2String(endDate, "MM月dd日");
        // The same day count is worked out again from the parsed dates for the short range label,
        // so both labels agree when both times parse.
        long   selectDaysShow  = TimeUtils.getTimeSpan(endDate.getTime(), startDate.getTime(), 86400000);
        tvRentalDays.setText(String.format("%s-%s 共%s天", rentalTimeStart, rentalTimeEnd, (int) selectDaysShow));
        tvOrderPriceCar.setText(MoneyUtils.formatMoney(detail.orderAmount));

        // The cost sections are filled before the rental-day and discount lists, and the status
        // rules run last.
        fillCostDetails(detail);

        // 计费详情
        if (!ObjectUtils.isEmpty(detail.orderAmountDeatil) &&
                detail.orderAmountDeatil.size() > 0) {

            if (detail.isPackage) {
                // For a package order the first rental item's name is appended to the day count in
                // brackets.
                tvSelectDays.setText(String.format("共%s天 (%s)", selectDays, detail.orderAmountDeatil.get(0).name));
            }
            List<CommonItemVo> data = new ArrayList<>(6);
            for (DailyOrderTripDetail.Item detailInner : detail.orderAmountDeatil) {
                CommonItemVo fee = new CommonItemVo();
                fee.name = detailInner.name;
                fee.content = detailInner.info;
                data.add(fee);
            }
            rentalDaysAdapter.setItems(data);
        }

        //增值服务
        if (!ObjectUtils.isEmpty(detail.orderCostDetail)) {
            // Value-added services come from serviceGuarantee inside orderCostDetail and stay
            // empty when that is missing.
            fillChargeItems(detail.orderCostDetail.serviceGuarantee, serviceAdapter, 5);
        }

        //选中优惠
        if (!ObjectUtils.isEmpty(detail.orderCostDetail)) {
            List<CommonItemVo> discountList = new ArrayList<>(5);
            // Only positive deductions are listed, each row with type -1; with all three at zero
            // the discount list is set empty.
            if (detail.orderCostDetail.walletLess > 0) {
                CommonItemVo itemDiscountM = new CommonItemVo();
                itemDiscountM.name = "摩豆抵扣";
                itemDiscountM.value = Double.parseDouble(MoneyUtils.formatMoney(detail.orderCostDetail.walletLess));
                itemDiscountM.type = -1;
                discountList.add(itemDiscountM);
            }
            if (detail.orderCostDetail.redPackageLess > 0) {
                CommonItemVo itemDiscountM = new CommonItemVo();
                itemDiscountM.name = "红包车";
                itemDiscountM.value = Double.parseDouble(MoneyUtils.formatMoney(detail.orderCostDetail.redPackageLess));
                itemDiscountM.type = -1;
                discountList.add(itemDiscountM);
            }
            if (detail.orderCostDetail.cardDiscountAmount > 0) {
                CommonItemVo itemDiscountM = new CommonItemVo();
                itemDiscountM.name = "优惠券抵扣";
                itemDiscountM.value = Double.parseDouble(MoneyUtils.formatMoney(detail.orderCostDetail.cardDiscountAmount));
                itemDiscountM.type = -1;
                discountList.add(itemDiscountM);
            }
            discountAdapter.setItems(discountList);
        }

        // Status handling runs last because it may start the countdown and fill the vehicle-check
        // grids from this detail.
        updateStatusView(detail);
    }

    @Override
    public void showStopBill(StopBillBean bean) {
        if (bean == null) {
            return;
        }
        // All four fields are stored before the label is chosen, so a later tap on the
        // parking-bill text forwards this bean's values.
        stopBillType = bean.getType();
        stopBillPics = bean.getPics();
        stopBillRejectedReason = bean.getRejectedReason();
        stopBillAmount = bean.getAmount();
        // Each known type sets a fixed label; ONLINECHECKED shares the APPROVED text,
        // ONLINEREFUSED and EXPIRED share the REFUSED text, and an unknown type leaves the label
        // unchanged.
        if (StringUtils.equalsSafe("UNCOMMITTED", stopBillType)) {//未提交
            tvParkingBill.setText("上传停车费票据");
        } else if (StringUtils.equalsSafe("REVIEWING", stopBillType)) {//审核中
            tvParkingBill.setText("停车票据审核中");
        } else if (StringUtils.equalsSafe("APPROVED", stopBillType)) {//审核通过
            tvParkingBill.setText("停车票据审核通过");
        } else if (StringUtils.equalsSafe("REFUSED", stopBillType)) {//审核拒绝
            tvParkingBill.setText("停车票据审核拒绝");
        } else if (StringUtils.equalsSafe("ONLINECHECKED", stopBillType)) {
            tvParkingBill.setText("停车票据审核通过");
        } else if (StringUtils.equalsSafe("ONLINEREFUSED", stopBillType)) {
            tvParkingBill.setText("停车票据审核拒绝");
        } else if (StringUtils.equalsSafe("EXPIRED", stopBillType)) {
            tvParkingBill.setText("停车票据审核拒绝");
        }
    }
}
