/*
 * Shows one daily-rental order: it fills the header from the ReservationOrder passed in the launch
 * intent, then fills the full detail, costs, car inspection photos and parking-bill state from
 * presenter callbacks. onCreate binds views and issues the first queries, and onResume issues the
 * same two queries (parking bill and history order) again each time the page returns to the
 * foreground. showDzHistoryOrder stores the loaded model in orderModel, fills the cost lists and
 * evaluation buttons, and asks for the inspection-report status. That status leads to
 * loadCarReport and then showCarReport. handlePaymentStatus decides between a 15-minute pay
 * countdown and the finished-order layout. The join-activity and generate-report results set the
 * share id and poster URL that the share click later reads.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ChargeDetailAdapter;
import com.quarero.gac.passengercar.adapter.ChargeDetailAdapter2;
import com.quarero.gac.passengercar.adapter.ImageTwoAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.bean.DzHistoryOrderModel;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.main.pay.DailyOrderPayingActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveOrderStatus;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.view.ImageViewerDialog;
import com.quarero.gac.passengercar.view.MarqueTextView;
import com.quarero.gac.passengercar.view.ShareDialog;
import com.quarero.gac.passengercar.view.ShareDialog2;

import app.prefs.AppConstants;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日租订单详情页
 */

public class DailyOrderRentDetailActivity extends TLDBaseActivity<DailyRentDetailContract.DailyRentDetailPresenter> implements DailyRentDetailContract.DailyRentDetailView {

    /**
     * Intent key under which the caller puts the parcelable ReservationOrder that initIntentData
     * reads.
     */
    public static final String EXTRA_DATA = "data";

    @BindView(R.id.tvOrderTime)
    MarqueTextView tvOrderTime;
    @BindView(R.id.tvRentalDays)
    TextView tvRentalDays;
    @BindView(R.id.rvRentalDays)
    RecyclerView rvRentalDays;
    @BindView(R.id.rvSelectService)
    RecyclerView rvSelectService;
    @BindView(R.id.rvSelectDiscount)
    RecyclerView rvSelectDiscount;
    @BindView(R.id.rvOrderCosts)
    RecyclerView rvOrderCosts;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.tvOnWayFees)
    TextView tvOnWayFees;
    @BindView(R.id.rvOnWays)
    RecyclerView rvOnWays;
    @BindView(R.id.rvBuckFee)
    RecyclerView rvBuckFee;
    @BindView(R.id.rvBuJmx)
    RecyclerView rvBuJmx;
    @BindView(R.id.rvBjdf)
    RecyclerView rvBjdf;
    @BindView(R.id.btnBuckFeePaying)
    Button btnBuckFeePaying;
    @BindView(R.id.btnRefundFeePaying)
    Button btnRefundFeePaying;
    @BindView(R.id.llyOrderTimeReal)
    LinearLayout llyOrderTimeReal;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvParkingBill)
    TextView tvParkingBill;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rvEndCheck)
    RecyclerView rvEndCheck;
    @BindView(R.id.rvEndReason)
    RecyclerView rvEndReason;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_ping_jia)
    TextView tvPingJia;
    @BindView(R.id.tvReturnReason)
    TextView tvReturnReason;
    @BindView(R.id.tvStartVehicleDescription)
    TextView tvStartVehicleDescription;
    /**
     * Order from the launch intent; its number and id drive every presenter query, and it may be
     * null if the extra is missing, which the null checks in loadOrderData and onResume allow for.
     */
    ReservationOrder order;
    /**
     * Rental-day rows; uses ChargeDetailAdapter2 and receives only names and texts, with no
     * amounts.
     */
    ChargeDetailAdapter2 rentalDaysAdapter;
    /**
     * 订单金额
     */
    ChargeDetailAdapter orderCostsAdapter;
    /**
     * 已选保障
     */
    ChargeDetailAdapter selectServiceAdapter;
    /**
     * 已选优惠
     */
    ChargeDetailAdapter selectDiscountAdapter;
    /**
     * The rows of the extra-cost block; buJmxAdapter and bjdfAdapter below are filled in the same
     * block from two more item lists.
     */
    ChargeDetailAdapter buckFeeAdapter;
    /**
     * Rows of the refunded-cost block, filled from the model's refund items.
     */
    ChargeDetailAdapter returnServiceAdapter;
    /**
     * 待退款费用
     */
    ChargeDetailAdapter refundFeeAdapter;
    /**
     * 在途金额
     */
    ChargeDetailAdapter onWaysAdapter;
    ChargeDetailAdapter buJmxAdapter;
    ChargeDetailAdapter bjdfAdapter;


    @BindView(R.id.vStartView_past)
    View vStartViewPast;
    @BindView(R.id.vStartViewNew)
    View vStartViewNew;
    @BindView(R.id.traffic_control_icon)
    TextView trafficControlIcon;
    @BindView(R.id.tvPartnerName)
    TextView tvPartnerName;
    @BindView(R.id.vEndView_past)
    View vEndViewPast;
    @BindView(R.id.vEndViewNew)
    View vEndViewNew;
    @BindView(R.id.imageView_share)
    ImageView imageView_share;
    @BindView(R.id.iv_new_use_car)
    ImageView ivNewUseCar;
    @BindView(R.id.tv_new_use_car_name)
    TextView tvNewUseCarName;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ll_ping_jia)
    LinearLayout llPingJia;
    @BindView(R.id.tv_new_use_car_no)
    TextView tvNewUseCarNo;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvOrderPriceCar)
    TextView tvOrderPriceCar;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvSelectDays)
    TextView tvSelectDays;
    @BindView(R.id.tvBuckFeePrices)
    TextView tvBuckFeePrices;
    @BindView(R.id.rvReturnService)
    RecyclerView rvReturnService;
    @BindView(R.id.tvReturnPriceAll)
    TextView tvReturnPriceAll;
    @BindView(R.id.tvRefundFees)
    TextView tvRefundFees;
    @BindView(R.id.rvRefundFee)
    RecyclerView rvRefundFee;
    @BindView(R.id.llyPaying)
    LinearLayout llyPaying;
    @BindView(R.id.tvOrderTimeReal)
    TextView tvOrderTimeReal;

    /**
     * Title text shown by initTitleBar; getTitleText returns null, so the title bar is set up only
     * through this field.
     */
    private String defaultTitle = "行程详情";

    /**
     * Created lazily by startCountdown and reused; disposed on expiry, when the order leaves the
     * pay-pending state, and in onDestroy.
     */
    private TimerHelper countdownTimer;
    /**
     * Booked pick-up time in milliseconds, copied here by handlePaymentStatus only;
     * updatePayCountdown measures the pay deadline from it.
     */
    private long bookPickUpTime;

    ImageTwoAdapter takeCarPicAdapter;
    ImageTwoAdapter returnCarPicAdapter;
    ImageTwoAdapter endDiscussPicAdapter;
    @BindView(R.id.rvStartCheckNew)
    RecyclerView rvStartCheckNew;
    @BindView(R.id.ll_take_car_pic)
    LinearLayout llTakeCarPic;
    @BindView(R.id.rvReturnCheck)
    RecyclerView rvReturnCheck;
    @BindView(R.id.ll_return_car_pic)
    LinearLayout llReturnCarPic;
    @BindView(R.id.llyOnWays)
    LinearLayout llyOnWays;
    @BindView(R.id.llyPushFees)
    LinearLayout llyPushFees;
    @BindView(R.id.llyBuckFees)
    LinearLayout llyBuckFee;
    @BindView(R.id.llyReturnPrice)
    LinearLayout llyReturnPrice;
    @BindView(R.id.llyRefundFees)
    LinearLayout llyRefundFees;
    @BindView(R.id.mtvStartCarPlace)
    MarqueTextView mtvStartCarPlace;
    @BindView(R.id.mtvEndCarPlace)
    MarqueTextView mtvEndCarPlace;
    @BindView(R.id.ll_back_reason)
    View llBackReason;//提前还车原因
    @BindView(R.id.tv_back_reason)
    TextView tvBackReason;//提前还车原因内容
    @BindView(R.id.rvStartCheck)
    RecyclerView rvStartCheck;
    @BindView(R.id.ll_start_discuss)
    LinearLayout llStartDiscuss;
    @BindView(R.id.rv_start_discuss)
    RecyclerView rvStartDiscuss;
    @BindView(R.id.rv_start_discuss_pic)
    RecyclerView rvStartDiscussPic;

    @BindView(R.id.ll_end_discuss)
    LinearLayout llEndDiscuss;//车辆补充描述
    @BindView(R.id.rv_end_discuss_pic)
    RecyclerView rvEndDiscussPic;

    /**
     * Set by showGenerateResult only when the server returns a positive id; the ShareDialog is
     * built with it.
     */
    private int shareId;
    /**
     * Turned on only when showJoinActivity gets code 0; it selects ShareDialog over ShareDialog2
     * on the share click.
     */
    private boolean shareEnabled;
    /**
     * Poster image URL from showGenerateResult; the poster share refuses to start while it is
     * empty.
     */
    private String posterUrl;


    /**
     * Reads the order and the plate number from the intent; when the "carplate" extra is missing
     * or empty, the plate falls back to the order's own plate, so a null order with no plate extra
     * cannot be handled here.
     */
    private void initIntentData() {
        if (getIntent() != null) {
            order = getIntent().getParcelableExtra(EXTRA_DATA);
            carPlate = getIntent().getStringExtra("carplate");
            if (TextUtils.isEmpty(carPlate)) {
                carPlate = order.getPlateLicenseNo();
            }
        }
    }

    /**
     * Sets the initial state before any server data arrives: sections that depend on later
     * callbacks start hidden, the header shows what the intent order already holds, and every cost
     * list gets its adapter so the later fill methods can call setItems on it.
     */
    private void initViews() {
        initTitleBar();
        trafficControlIcon.setVisibility(View.GONE);
        tvPartnerName.setVisibility(View.GONE);
        vStartViewNew.setVisibility(View.GONE);
        vEndViewNew.setVisibility(View.GONE);
        llyBuckFee.setVisibility(View.GONE);
        llBackReason.setVisibility(View.GONE);
        // Vehicle picture, name and plate shown here are replaced by showDzHistoryOrder once the
        // full order loads and carries vehicle data.
        if (!ObjectUtils.isEmpty(order)) {
            tvOrderNo.setText(String.format("订单编号：%s", order.getNo()));
            tvStatus.setText(ReserveOrderStatus.getStatusText(order.getStatus(), order.getPaymentStatus()));
            ImageLoader2.loadImage(this, ivNewUseCar, order.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr);
            tvNewUseCarName.setText(String.format("%s %s", order.getVehicleSeriesName(), order.getVehicleBrandName()));
            tvNewUseCarNo.setText(order.getPlateLicenseNo());
            // A canceled-unpaid order cannot be shared, so the share icon is hidden;
            // showDzHistoryOrder repeats this check on the fresh status.
            if (ReserveOrderStatus.canceledUnpaid.equals(order.getPaymentStatus())) {
                imageView_share.setVisibility(View.GONE);
            }
        }
        // The copy action is always offered; the tv_copy click itself refuses when the plate text
        // is empty.
        tvCopy.setVisibility(View.VISIBLE);
        rentalDaysAdapter = new ChargeDetailAdapter2(this);
        rvRentalDays.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvRentalDays.setAdapter(rentalDaysAdapter);

        // Each call creates its own adapter, so these fields must be assigned here before
        // fillCostLists or fillCostItems run.
        orderCostsAdapter = createChargeAdapter(rvOrderCosts);
        selectServiceAdapter = createChargeAdapter(rvSelectService);
        selectDiscountAdapter = createChargeAdapter(rvSelectDiscount);
        buckFeeAdapter = createChargeAdapter(rvBuckFee);
        returnServiceAdapter = createChargeAdapter(rvReturnService);
        refundFeeAdapter = createChargeAdapter(rvRefundFee);
        onWaysAdapter = createChargeAdapter(rvOnWays);
        buJmxAdapter = createChargeAdapter(rvBuJmx);
        bjdfAdapter = createChargeAdapter(rvBjdf);
        // Runs after the views are bound because it changes the background of btnBuckFeePaying.
        setPayButtonBackground();
    }

    private void initListeners() {
    }

    /**
     * 创建通用金额展示适配器并设置到 RecyclerView
     */
    private ChargeDetailAdapter createChargeAdapter(RecyclerView rv) {
        ChargeDetailAdapter adapter = new ChargeDetailAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * Builds a two-column image grid whose taps open a preview. The layout manager turns off
     * vertical scrolling and nested scrolling is disabled, so the grid never scrolls by itself.
     */
    private ImageTwoAdapter createImageAdapter(RecyclerView rv) {
        ImageTwoAdapter adapter = new ImageTwoAdapter(this);
        adapter.setOnItemClickListener((data, position) -> showImagePreview(data, position));
        rv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * 显示图片预览对话框
     */
    private void showImagePreview(ImageEntity item, int position) {
        // Images without a path are ignored, so a tap on an empty slot opens nothing.
        if (ObjectUtils.isEmpty(item.getPath())) {
            return;
        }
        List<String> picList = new ArrayList<>(1);
        picList.add(item.getPath());
        // Only the tapped image is handed to the viewer, at index 0; the position argument is not
        // used to page through the others.
        new ImageViewerDialog(this, picList, 0, false).show();
    }


    /**
     * 拨打客服热线
     */
    private void callService(View view) {
        // A fast repeated tap is dropped so the dialer is not launched twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        String phoneNum = "4000000000";
        PhoneUtils.call(getBaseContext(), phoneNum);
    }

    /**
     * 跳转评价/查看评价页
     */
    private void openEvaluate(DzHistoryOrderModel model, boolean canEvaluate, View view) {
        // Builds the evaluation page URL and opens it in WebViewActivity; the same URL with
        // detail=true opens the page in view mode.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        int id = model.getId();
        String no = model.getNo();
        String url;
        // For example, id 42 and no "A1" append "&type=sc&id=42&no=A1", and in view mode also
        // "&detail=true".
        if (canEvaluate) {
            url = AppConstants.getEvaluateUrl() + "&type=sc&id=" + id + "&no=" + no;
        } else {
            url = AppConstants.getEvaluateUrl() + "&type=sc&id=" + id + "&no=" + no + "&detail=" + true;
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Refreshes the pay-countdown label each tick; the deadline is the booked pick-up time plus 15
     * minutes (15 * 60 * 1000 = 900000 ms).
     */
    private void updatePayCountdown() {
        long payDeadline = bookPickUpTime + 15 * 60 * 1000;
        // The span to the deadline is measured in seconds (unit 1000 ms) and formatted as a clock
        // string; a pick-up booked at 10:00:00 gives a deadline of 10:15:00, so at 10:05:30 the
        // span is 570 seconds.
        String timeStr = CalendarUtils.formatClock(TimeUtils.getTimeSpanByNow(payDeadline, 1000));
        tvTiming.setText(String.format("剩余支付时间：%s", timeStr));

        // Expiry is detected only by the formatted text equalling "00:00", so it depends on the
        // exact output of CalendarUtils.formatClock.
        boolean isExpired = ObjectUtils.equals("00:00", timeStr);
        // Stops the timer before reloading so the toast and the reload run once per expiry.
        if (isExpired && !ObjectUtils.isEmpty(countdownTimer)) {
            countdownTimer.dispose();
            ToastUtils.showShort("订单已取消");
            mPresenter.queryOrderDetail(order.getNo());
        }
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(defaultTitle);
        // Resource id 0 removes any background the title view had.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * Fills the order-cost, extra-cost, refunded, pending-refund and on-way sections, and shows or
     * hides each block. It reads orderModel for the status text, so showDzHistoryOrder must store
     * the model before calling it.
     */
    private void fillCostLists(DzHistoryOrderModel model) {
        // 订单费用（应付/已付/待缴/待退/已退）
        if (ObjectUtils.isNotEmpty(model.getOrderSummaryCost())) {
            // Amounts go through MoneyUtils.formatMoney and back to double, so each row shows the
            // formatted value rather than the raw one.
            double all = Double.parseDouble(MoneyUtils.formatMoney(model.getOrderSummaryCost().getAllCost()));
            double paid = Double.parseDouble(MoneyUtils.formatMoney(model.getOrderSummaryCost().getPaidCost()));
            // The payable and paid rows are always added; the unpaid, pending-refund and refunded
            // rows are added only when nonzero, so the list holds two to five rows.
            List<CommonItemVo> costs = new ArrayList<>(6);

            CommonItemVo vo = new CommonItemVo();
            vo.name = "应付费用";
            vo.value = all;
            vo.type = 6;
            costs.add(vo);

            vo = new CommonItemVo();
            vo.name = "已付费用";
            vo.value = paid;
            vo.type = 6;
            costs.add(vo);

            if (model.getOrderSummaryCost().getUnpaidCost() != 0) {
                double unpaid = Double.parseDouble(MoneyUtils.formatMoney(model.getOrderSummaryCost().getUnpaidCost()));
                vo = new CommonItemVo();
                vo.name = "待缴费用";
                vo.value = unpaid;
                vo.type = 6;
                costs.add(vo);
            }
            if (model.getOrderSummaryCost().getNeedRefundCost() != 0) {
                double refund = Double.parseDouble(MoneyUtils.formatMoney(model.getOrderSummaryCost().getNeedRefundCost()));
                vo = new CommonItemVo();
                vo.name = "待退费用";
                vo.value = refund;
                vo.type = 6;
                costs.add(vo);
            }
            if (model.getOrderSummaryCost().getRefundCost() != 0) {
                double refunded = Double.parseDouble(MoneyUtils.formatMoney(model.getOrderSummaryCost().getRefundCost()));
                vo = new CommonItemVo();
                vo.name = "已退费用";
                vo.value = refunded;
                vo.type = 6;
                costs.add(vo);
            }
            orderCostsAdapter.setItems(costs);
        }

        // 额外费用
        if (ObjectUtils.isNotEmpty(model.getOrderExtraCost()) && ObjectUtils.isNotEmpty(model.getOrderExtraCost())) {
            double extraAll = model.getOrderExtraCost().getAllCost();
            if (model.getOrderSummaryCost() != null && model.getOrderSummaryCost().getUnpaidCost() <= 0) {
                btnBuckFeePaying.setVisibility(View.GONE);
            } else {
                btnBuckFeePaying.setVisibility(View.VISIBLE);
            }
            llyBuckFee.setVisibility(View.VISIBLE);
            // All three lists use type 5; a null or empty list leaves that adapter with the rows
            // it already held.
            fillCostItems(model.getItemFromOrderExtraCost(), buckFeeAdapter, 5);
            fillCostItems(model.getItemFristOrderCost(), buJmxAdapter, 5);
            fillCostItems(model.getItemBottomOrderCost(), bjdfAdapter, 5);
            tvBuckFeePrices.setText("¥" + MoneyUtils.formatTwoDecimals(extraAll));
        } else {
            llyBuckFee.setVisibility(View.GONE);
        }

        // 已退费用
        if (ObjectUtils.isNotEmpty(model.getOrderRefund()) && ObjectUtils.isNotEmpty(model.getItemFromOrderRefund()) && model.getItemFromOrderRefund().size() > 0) {
            llyReturnPrice.setVisibility(View.VISIBLE);
            fillCostItems(model.getItemFromOrderRefund(), returnServiceAdapter, 5);
            String refundAll = MoneyUtils.formatMoney(model.getOrderRefund().getAllCost());
            tvReturnPriceAll.setText("¥" + refundAll);
        } else {
            llyReturnPrice.setVisibility(View.GONE);
        }

        // 退款费用（待退款）
        if (ObjectUtils.isNotEmpty(model.getOrderNeedRefund()) && ObjectUtils.isNotEmpty(model.getItemFromOrderNeedRefund()) && model.getItemFromOrderNeedRefund().size() > 0) {
            llyRefundFees.setVisibility(View.VISIBLE);
            fillCostItems(model.getItemFromOrderNeedRefund(), refundFeeAdapter, 5);
            String needRefundAll = MoneyUtils.formatMoney(model.getOrderNeedRefund().getAllCost());
            tvRefundFees.setText("¥"+needRefundAll);

            // The label defaults to applying for a refund; when the status text reads "退款中" it
            // becomes a support call, and btnBuckFeePaying is hidden. Because this block runs
            // after the extra-cost block, this hide overrides the visibility chosen there.
            btnRefundFeePaying.setText("申请退款");
            String btnStatus = ReserveOrderStatus.getStatusText(orderModel.getStatus(), orderModel.getPaymentStatus());
            if (btnStatus.equals("退款中")) {
                btnRefundFeePaying.setText("联系客服");
                btnBuckFeePaying.setVisibility(View.GONE);
            }

        } else {
            llyRefundFees.setVisibility(View.GONE);
        }

        // 在途费用
        if (ObjectUtils.isNotEmpty(model.getOrderOnWayCost()) && ObjectUtils.isNotEmpty(model.getItemFromOnWayCost()) && model.getItemFromOnWayCost().size() > 0) {
            llyOnWays.setVisibility(View.VISIBLE);
            fillCostItems(model.getItemFromOnWayCost(), onWaysAdapter, 5);
            tvOnWayFees.setText("¥" + MoneyUtils.formatMoney(model.getOrderOnWayCost().getAllCost()));
        } else {
            llyOnWays.setVisibility(View.GONE);
        }
    }

    /**
     * 将通用的 Item 列表填充到适配器（可复用）
     */
    private void fillCostItems(List<DzHistoryOrderModel.Item> src, ChargeDetailAdapter adapter, int topSpaceType) {
        // A null or empty source skips setItems, so the adapter keeps the rows from any earlier
        // load.
        if (!ObjectUtils.isEmpty(src)) {
            List<CommonItemVo> items = new ArrayList<>(6);
            for (DzHistoryOrderModel.Item item : src) {
                CommonItemVo vo = new CommonItemVo();
                vo.name = item.name;
                vo.content = item.info;
                // Each value goes through MoneyUtils.formatTwoDecimals and is parsed back, so the
                // row carries the rounded amount; the type value is passed through to the adapter
                // for every row.
                vo.value = Double.parseDouble(MoneyUtils.formatTwoDecimals(item.value));
                vo.type = topSpaceType;
                items.add(vo);
            }
            adapter.setItems(items);
        }
    }

    /**
     * 设置评价/查看评价按钮显示及点击
     */
    private void setupEvaluateButtons(DzHistoryOrderModel model) {
        // Decides which evaluation controls show, and wires them to the model of this load; the
        // listeners are replaced on every load, so a click always uses the latest model.
        String evaluationStatus = model.getEvaluationStatus();
        String status = model.getStatus();
        String payStatus = model.getPaymentStatus();
        boolean isUseCarFond = false;
        // The evaluation bar is shown only for done or refunding orders, and only while
        // ReserveOrderStatus.isWithinDays accepts the return time.
        if (ReserveOrderStatus.isDoneOrRefunding(status, payStatus)) {
            isUseCarFond = ReserveOrderStatus.isWithinDays(model.getReturnTime());
        }
        findViewById(R.id.ll_ping_jia).setVisibility(isUseCarFond ? View.VISIBLE : View.GONE);
        if (!isUseCarFond) {
            // With the bar hidden, the root margins are zeroed; the cast needs layout_root to sit
            // inside a RelativeLayout.
            LinearLayout rootView = findViewById(R.id.layout_root);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            rootView.requestLayout();
        }
        // The support button shows for a picked-up, paid order, and it does not depend on the
        // evaluation bar.
        boolean isUseCar = ReserveOrderStatus.isPickUpPaid(status, payStatus);
        findViewById(R.id.tv_kefu).setVisibility(isUseCar ? View.VISIBLE : View.GONE);
        // An evaluation status that isZeroFlag accepts means not yet evaluated, so the button
        // invites an evaluation; any other status switches it to view mode with the other style.
        boolean canEvaluate = ReserveOrderStatus.isZeroFlag(evaluationStatus);
        TextView pingJiaButton = findViewById(R.id.tv_ping_jia);
        pingJiaButton.setBackgroundResource(canEvaluate ? R.drawable.drawable_pingjia : R.drawable.drawable_see_ping_jia);
        pingJiaButton.setTextColor(getResources().getColor(canEvaluate ? R.color.pingjia : R.color.see_pingjia));
        pingJiaButton.setText(canEvaluate ? "去评价" : "查看评价");

        findViewById(R.id.tv_kefu).setOnClickListener(this::callService);
        pingJiaButton.setOnClickListener((view) -> openEvaluate(model, canEvaluate, view));
    }

    /**
     * Only the normal and spring-festival UI modes change the button; any other mode keeps the
     * background from the layout.
     */
    private void setPayButtonBackground() {
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            btnBuckFeePaying.setBackgroundResource(R.drawable.selector_yq_login_btn_confirm_bg);
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            btnBuckFeePaying.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);
        }
    }

    /**
     * 将逗号分割的图片路径串转为适配器数据并设置
     */
    private void setImageList(String imageUrlString, ImageTwoAdapter adapter) {
        // Splits a comma-separated string into image entries; "a.jpg, b.jpg" becomes "a.jpg" and
        // "b.jpg" with spaces removed. A single value without commas is added as is, and an empty
        // string leaves the adapter unchanged.
        if (!ObjectUtils.isEmpty(imageUrlString)) {
            List<ImageEntity> imageEntities = new ArrayList<>(4);
            if (imageUrlString.contains(",")) {
                String[] urls = imageUrlString.split(",");
                for (String u : urls) {
                    imageEntities.add(new ImageEntity(1, u.replace(" ", "")));
                }
            } else {
                imageEntities.add(new ImageEntity(1, imageUrlString));
            }
            adapter.setData(imageEntities);
        }
    }

    /**
     * Draws the label at once so the time shows before the first tick, then ticks every second
     * through onCountdownTick; the timer object is created once and reused on later loads.
     */
    private void startCountdown() {
        updatePayCountdown();
        if (countdownTimer == null) {
            countdownTimer = new TimerHelper();
        }
        countdownTimer.startInterval(1000L, this::onCountdownTick);
    }

    /**
     * Fills the pick-up and return inspection sections. The four side photos are added only when
     * the first one (LB) is set, and then all four are added even if some are empty. The extra
     * photos are added in order and stop at the first empty one: with pic1 and pic2 set, pic3
     * empty and pic4 set, only two are shown.
     */
    @Override
    public void showCarReport(CheckCarReportStatusBean data) {

        if (data != null) {

            //取车照
            if (!TextUtils.isEmpty(data.getTakePicLB())) {
                llTakeCarPic.setVisibility(View.VISIBLE);
                List<String> mList = new ArrayList<>();
                mList.add(data.getTakePicLB());
                mList.add(data.getTakePicRB());
                mList.add(data.getTakePicLA());
                mList.add(data.getTakePicRA());
                DailyOrderRentDetailCarPicAdapter takePicAdapter = new DailyOrderRentDetailCarPicAdapter(mContext, mList);
                rvStartCheckNew.setAdapter(takePicAdapter);
                setPreviewClick(takePicAdapter, mList);
            } else {
                llTakeCarPic.setVisibility(View.GONE);
            }

            //取车描述
            if (!TextUtils.isEmpty(data.getComment())) {
                llStartDiscuss.setVisibility(View.VISIBLE);
                String mstr = data.getComment();
                // Each comma-separated piece of the comment becomes one row; String.split never
                // returns null, so the list always has at least one entry.
                String[] split = mstr.split("\\,");
                if (split != null) {
                    // Arrays.asList gives a fixed-size list backed by the array, so the adapter
                    // must not add or remove rows.
                    List<String> list = Arrays.asList(split);
                    DailyOrderRentDetailDiscussAdapter takeDiscussAdapter = new DailyOrderRentDetailDiscussAdapter(mContext, list);
                    rvStartDiscuss.setAdapter(takeDiscussAdapter);
                }
            } else {
                llStartDiscuss.setVisibility(View.GONE);
            }

            //取车描述图片
            if (!TextUtils.isEmpty(data.getCommentPic1())) {
                List<String> mList = new ArrayList<>();
                mList.add(data.getCommentPic1());
                if (!TextUtils.isEmpty(data.getCommentPic2())) {
                    mList.add(data.getCommentPic2());
                    if (!TextUtils.isEmpty(data.getCommentPic3())) {
                        mList.add(data.getCommentPic3());
                        if (!TextUtils.isEmpty(data.getCommentPic4())) {
                            mList.add(data.getCommentPic4());
                        }
                    }
                }
                DailyOrderRentDetailCarPicAdapter takePicAdapter = new DailyOrderRentDetailCarPicAdapter(mContext, mList);
                rvStartDiscussPic.setAdapter(takePicAdapter);
                setPreviewClick(takePicAdapter, mList);
            }

            //取车照片和描述显示隐藏
            if (TextUtils.isEmpty(data.getTakePicLB()) && TextUtils.isEmpty(data.getComment())) {
                vStartViewNew.setVisibility(View.GONE);
            } else {
                vStartViewNew.setVisibility(View.VISIBLE);
            }

            //还车照
            if (!TextUtils.isEmpty(data.getReturnPicLB())) {
                llReturnCarPic.setVisibility(View.VISIBLE);
                List<String> mList = new ArrayList<>();
                mList.add(data.getReturnPicLB());
                mList.add(data.getReturnPicRB());
                mList.add(data.getReturnPicLA());
                mList.add(data.getReturnPicRA());
                DailyOrderRentDetailCarPicAdapter returnPicAdapter = new DailyOrderRentDetailCarPicAdapter(mContext, mList);
                rvReturnCheck.setAdapter(returnPicAdapter);
                setPreviewClick(returnPicAdapter, mList);
            } else {
                llReturnCarPic.setVisibility(View.GONE);
            }

            //车辆补充描述
            if (!TextUtils.isEmpty(data.getReplenishPic1())) {
                llEndDiscuss.setVisibility(View.VISIBLE);
                List<String> mList = new ArrayList<>();
                mList.add(data.getReplenishPic1());
                if (!TextUtils.isEmpty(data.getReplenishPic2())) {
                    mList.add(data.getReplenishPic2());
                    if (!TextUtils.isEmpty(data.getReplenishPic3())) {
                        mList.add(data.getReplenishPic3());
                        if (!TextUtils.isEmpty(data.getReplenishPic4())) {
                            mList.add(data.getReplenishPic4());
                        }
                    }
                }
                DailyOrderRentDetailCarPicAdapter endPicAdapter = new DailyOrderRentDetailCarPicAdapter(mContext, mList);
                rvEndDiscussPic.setAdapter(endPicAdapter);
                setPreviewClick(endPicAdapter, mList);
            } else {
                llEndDiscuss.setVisibility(View.GONE);
            }

            //还车照片和车辆补充描述显示隐藏
            if (TextUtils.isEmpty(data.getReturnPicLB()) && TextUtils.isEmpty(data.getReplenishPic1())) {
                vEndViewNew.setVisibility(View.GONE);
            } else {
                vEndViewNew.setVisibility(View.VISIBLE);
            }

            //提前还车原因
            if (!TextUtils.isEmpty(data.getAdvanceReason())) {
                llBackReason.setVisibility(View.VISIBLE);
                tvBackReason.setText(data.getAdvanceReason());
            } else {
                llBackReason.setVisibility(View.GONE);
            }
        } else {
            // With no report, both inspection areas and the early-return reason stay hidden.
            vStartViewNew.setVisibility(View.GONE);
            vEndViewNew.setVisibility(View.GONE);
            llBackReason.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the share id and poster URL for the share click; a missing or non-positive id leaves
     * both fields as they were.
     */
    @Override
    public void showGenerateResult(GenerateBean data) {
        if (data != null && data.getShareId() > 0) {
            shareId = data.getShareId();
            if (!TextUtils.isEmpty(data.getPosterUrl())) {
                posterUrl = data.getPosterUrl();
            }
        }
    }

    /**
     * Code 0 enables sharing and asks for a share report, whose result arrives in
     * showGenerateResult; code 1 changes only the icon and keeps the ShareDialog2 path; other
     * codes change nothing.
     */
    @Override
    public void showJoinActivity(JoinActivityBean data) {
        if (data != null) {
            switch (data.getCode()) {
                case 0:
                    shareEnabled = true;
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    mPresenter.generateReport(order.getBusinessType(), order.getId(), order.getNo(), 1, 1);
                    break;
                case 1:
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * Parking-bill state from showStopBill, forwarded by the tvParkingBill click. Until
     * showStopBill runs, the type is empty, so the click counts it as already submitted.
     */
    private String parkingBillType = "";
    private List<String> parkingBillPics;
    private String rejectedReason = "";
    private double parkingAmount;
    String carPlate;

    /**
     * Stores the bill state and sets the label; an unknown type leaves the previous label.
     * ONLINECHECKED shares the approved label, and ONLINEREFUSED and EXPIRED share the refused
     * label.
     */
    @Override
    public void showStopBill(StopBillBean data) {
        if (data == null) {
            return;
        }
        parkingBillType = data.getType();
        parkingBillPics = data.getPics();
        rejectedReason = data.getRejectedReason();
        parkingAmount = data.getAmount();
        if (StringUtils.equalsSafe("UNCOMMITTED", parkingBillType)) {
            tvParkingBill.setText("上传停车费票据");
        } else if (StringUtils.equalsSafe("REVIEWING", parkingBillType)) {
            tvParkingBill.setText("停车票据审核中");
        } else if (StringUtils.equalsSafe("APPROVED", parkingBillType)) {
            tvParkingBill.setText("停车票据审核通过");
        } else if (StringUtils.equalsSafe("REFUSED", parkingBillType)) {
            tvParkingBill.setText("停车票据审核拒绝");
        } else if (StringUtils.equalsSafe("ONLINECHECKED", parkingBillType)) {
            tvParkingBill.setText("停车票据审核通过");
        } else if (StringUtils.equalsSafe("ONLINEREFUSED", parkingBillType)) {
            tvParkingBill.setText("停车票据审核拒绝");
        } else if (StringUtils.equalsSafe("EXPIRED", parkingBillType)) {
            tvParkingBill.setText("停车票据审核拒绝");
        }
    }

    /**
     * One ButterKnife handler for every clickable control, chosen by view id.
     */
    @OnClick({R.id.imageView_share, R.id.iv_left_icon, R.id.btnSubmit, R.id.btnBuckFeePaying, R.id.btnRefundFeePaying, R.id.tvParkingBill, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_share://分享
                // With sharing enabled, the ShareDialog uses the server share id; otherwise
                // ShareDialog2 shares by order number. In both cases the icon is hidden before the
                // dialog shows, and a result reports RESULT_OK to the caller.
                if (shareEnabled) {
                    ShareDialog shareDialog = new ShareDialog(this, shareId);
                    shareDialog.setOnButtonClickListener(new ShareDialog.OnShareActionListener() {
                        @Override
                        public void onAction(int type) {
                            // Action 1 shares the poster as an image; it needs the URL from
                            // showGenerateResult.
                            if (type == 1) {
                                if (TextUtils.isEmpty(posterUrl)) {
                                    ToastUtils.showLong("分享图片链接不能为空");
                                    return;
                                }
                                // The download and save run on a background thread, and the file
                                // is shared only if it exists afterwards. It is saved under a
                                // fixed name, so each share writes over the last poster.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String picPath = PicSaveUtil.downloadAndSaveImage(posterUrl, DailyOrderRentDetailActivity.this, 1002, "1231.jpg");
                                        File imageFile = new File(picPath);
                                        if (imageFile.exists()) {
                                            WeChatShareHelper weChatShareHelper = new WeChatShareHelper(DailyOrderRentDetailActivity.this);
                                            weChatShareHelper.shareFileImage(1, picPath);
                                        }
                                    }
                                }).start();

                            }
                        }
                    });
                    shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                        @Override
                        public void onResult(Object target, Integer orientation) {
                            setResult(Activity.RESULT_OK);
                            imageView_share.setVisibility(View.GONE);
                        }
                    });
                    imageView_share.setVisibility(View.GONE);
                    shareDialog.show();
                } else {
                    com.quarero.gac.passengercar.utils.ShareDialog shareDialog = new ShareDialog2(this, order.getNo());
                    shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                        @Override
                        public void onResult(Object target, Integer orientation) {
                            setResult(Activity.RESULT_OK);
                            imageView_share.setVisibility(View.GONE);
                        }
                    });
                    imageView_share.setVisibility(View.GONE);
                    shareDialog.show();
                }
                break;
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // For an order returned but unpaid, the current reservation order is fetched
                // first, and its payment amount becomes the amount shown on the pay page.
                if (ReserveOrderStatus.isReturnUnpaid(orderModel.getStatus(), orderModel.getPaymentStatus())) {
                    new MainPresenter().fetchReservationOrder(new RequestCallback<ReservationOrder>() {
                        @Override
                        public void onSuccess(ReservationOrder data) {
                            if (data == null) {
                                showMessage("数据异常");
                                return;
                            }
                            // The pay page gets the order number and creation time from orderModel
                            // and the amount from the fresh fetch, formatted by
                            // MoneyUtils.formatMoney.
                            DailyOrderDetailVo vo = new DailyOrderDetailVo();
                            vo.orderNo = orderModel.getNo();
                            vo.createDate = orderModel.getCreateTimeStr();
                            vo.orderAmountShow = MoneyUtils.formatMoney(data.getPayment());
                            Intent intent = new Intent(DailyOrderRentDetailActivity.this, DailyOrderPayingActivity.class);
                            intent.putExtra("data", vo);
                            intent.putExtra("isNewType", false);
                            // Started for a result with request code 1912; this class does not
                            // override onActivityResult, and onResume reloads the order when the
                            // user comes back.
                            startActivityForResult(intent, 1912);
                        }

                        @Override
                        public void onError(String message) {
                            showMessage(message);
                        }

                        @Override
                        public void onStatusError(String errCode, String errMsg) {
                            CallbackHelper.notifyStatusError(this, errCode, errMsg);
                        }
                    });
                }
                // This check runs apart from the unpaid check above and sends a book-paid order to
                // the main screen.
                if (ReserveOrderStatus.isBookPaid(orderModel.getStatus(), orderModel.getPaymentStatus())) {
                    gotoMainAndBack();
                }
                break;
            case R.id.btnBuckFeePaying:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The extra-cost button only goes back to the main screen; no payment starts from
                // this page.
                gotoMainAndBack();
                break;
            case R.id.btnRefundFeePaying:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // While a refund is in progress, the button dials the fixed support number instead
                // of leaving the page.
                if (ReserveOrderStatus.isRefunding(orderModel.getStatus(), orderModel.getPaymentStatus())) {
                    PhoneUtils.call(this, "4000000000");
                    return;
                }
                gotoMainAndBack();
                break;
            case R.id.tvParkingBill:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The order, bill type and plate are always passed; the photos, rejection reason
                // and amount are added only once a bill has been submitted.
                Intent intent = new Intent(this, UploadParkingBillActivity.class);
                intent.putExtra("data", order);
                intent.putExtra("type", parkingBillType);
                intent.putExtra("carplate", carPlate);
                if (!StringUtils.equalsSafe("UNCOMMITTED", parkingBillType)) {
                    // The cast needs StopBillBean.getPics to return an ArrayList or null.
                    ArrayList<String> pics = (ArrayList<String>) parkingBillPics;
                    intent.putStringArrayListExtra("pics", pics);
                    intent.putExtra("rejectedReason", rejectedReason);
                    intent.putExtra("amount", parkingAmount);
                    intent.putExtra("carplate", carPlate);
                }
                startActivity(intent);
                break;
            case R.id.tv_copy:
                // Copies the plate text shown on screen, so it copies whichever plate the latest
                // load displayed.
                if (TextUtils.isEmpty(tvNewUseCarNo.getText().toString().trim())) {
                    showMessage("车牌号信息为空");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tvNewUseCarNo.getText().toString().trim());
                cm.setPrimaryClip(mClipData);
                showMessage("车牌号复制成功");
                break;
        }
    }


    /**
     * The flags only ever go from false to true, so once either report exists, every later status
     * callback reloads the report details.
     */
    @Override
    public void showCarReportStatus(CheckCarReportStatusBean data) {
        if (data == null) {
            return;
        }
        if (data.getReturnReport()) {
            returnReportDone = true;
        }
        if (data.getTakeReport()) {
            takeReportDone = true;
        }
        if (takeReportDone || returnReportDone) {
            if (order != null) {
                mPresenter.loadCarReport(order.getNo());
            }
        }
    }

    /**
     * Fills the page from the loaded history order. The order of steps matters: orderModel is
     * assigned before fillCostLists and handlePaymentStatus, which read it. setupEvaluateButtons
     * and the report-status request run first, using only the argument.
     */
    @Override
    public void showDzHistoryOrder(DzHistoryOrderModel data) {
        if (!ObjectUtils.isEmpty(data)) {
            setupEvaluateButtons(data);
            mPresenter.checkCarReportStatus(data.getNo());
            this.orderModel = data;

            // Vehicle data from the loaded order replaces the header from the intent order; here
            // the name is series plus model, while initViews used series plus brand.
            if(data.getOrderVehicle() != null){
                DzHistoryOrderModel.OrderVehicle ov = data.getOrderVehicle();
                ImageLoader2.loadImage(this, ivNewUseCar, ov.getModelPic(), R.mipmap.car_loading, R.mipmap.car_loaderr);
                tvNewUseCarName.setText(String.format("%s %s", ov.getSeriesName(), ov.getModelName()));
                tvNewUseCarNo.setText(data.getOrderVehicle().getPlateLicenseNo());
            }
            tvStatus.setText(ReserveOrderStatus.getStatusText(data.getStatus(), data.getPaymentStatus()));
            if (ReserveOrderStatus.canceledUnpaid.equals(data.getPaymentStatus())) {
                imageView_share.setVisibility(View.GONE);
            }

            // 站点地址
            if(data.getOrderLocationPickUp() != null){
                mtvStartCarPlace.setText(ObjectUtils.isEmpty(data.getOrderLocationPickUp().getLocationAddress()) ? "暂无" : data.getOrderLocationPickUp().getLocationAddress());
            }else{
                mtvStartCarPlace.setText("");
            }

            if(data.getOrderLocationReturn() != null){
                mtvEndCarPlace.setText(ObjectUtils.isEmpty(data.getOrderLocationReturn().getLocationAddress()) ? "暂无" : data.getOrderLocationReturn().getLocationAddress());
            }else{
                mtvEndCarPlace.setText("");
            }
            // This local shadows the bookPickUpTime field; the field is set only in
            // handlePaymentStatus.
            long bookPickUpTime = data.getBookPickUpTime();
            long bookReturnTime = data.getBookReturnTime();
            long pickUpTimes = data.getPickUpTime();
            long returnTimes = data.getReturnTime();

            //预定时间
            String orderTimeStr = CalendarUtils.formatDate(bookReturnTime);
            String orderTimeStrs = CalendarUtils.formatDate(bookPickUpTime);
            tvOrderTime.setText(String.format("预定租期:%s - %s", ObjectUtils.isEmpty(bookPickUpTime) ? "" : orderTimeStrs, ObjectUtils.isEmpty(bookReturnTime) ? "" : orderTimeStr));
            //实际时间
            String pickUpTime = CalendarUtils.formatDateTime(pickUpTimes);
            String returnTime = CalendarUtils.formatDateTime(returnTimes);
            tvOrderTimeReal.setText(String.format("实际租期:%s - %s", pickUpTime, returnTime));

            // Whole days between the booked return and pick-up times, with the remainder dropped:
            // 3 days and 5 hours gives 3.
            int selectDays = (int) TimeUtils.getTimeSpan(data.getBookReturnTime(), data.getBookPickUpTime(), (60 * 60 * 24 * 1000));
            tvSelectDays.setText(String.format("共%s天", selectDays));

            if (data.getOrderBookCost() != null) {
                tvOrderPrice.setText("¥" + MoneyUtils.formatMoney(data.getOrderBookCost().getAllCost()));
                tvOrderPriceCar.setText(MoneyUtils.formatMoney(data.getOrderBookCost().getOrderRentalCost()));
            }
            fillCostLists(data);
            //租天花费
            if (!ObjectUtils.isEmpty(data.getOrderBookCost()) && data.getOrderBookCost().getItemFromOrderRentalCostCalendar().size() > 0) {
                List<CommonItemVo> rentDays = new ArrayList<>(6);
                for (int i = 0; i < data.getOrderBookCost().getItemFromOrderRentalCostCalendar().size(); i++) {
                    CommonItemVo vo = new CommonItemVo();
                    DzHistoryOrderModel.Item item = data.getOrderBookCost().getItemFromOrderRentalCostCalendar().get(i);
                    vo.name = item.name;
                    vo.content = item.info;
                    rentDays.add(vo);
                }
                rentalDaysAdapter.setItems(rentDays);
            }

            //已选保障
            if (!ObjectUtils.isEmpty(data.getOrderBookCost())) {
                fillCostItems(data.getOrderBookCost().getItemFromOrderGuarantees(), selectServiceAdapter, 5);

                List<CommonItemVo> discountList = new ArrayList<>(2);
                String couponDeductibleCost = data.getOrderBookCost().getCouponDeductibleCost();
                // The coupon amount is a string; it must parse as a number, and a zero or empty
                // value adds no row.
                if (!TextUtils.isEmpty(couponDeductibleCost) && Double.parseDouble(couponDeductibleCost) != 0) {
                    CommonItemVo vo = new CommonItemVo();
                    vo.name = "优惠券抵扣金额";
                    vo.value = Double.parseDouble(MoneyUtils.formatTwoDecimals(Double.parseDouble(data.getOrderBookCost().getCouponDeductibleCost())));
                    vo.type = -1;
                    discountList.add(vo);
                }
                // This deduction row is always added, even when the amount is 0, so the discount
                // list always has at least this row.
                CommonItemVo vo = new CommonItemVo();
                vo.name = "摩豆抵扣金额";
                vo.value = Double.parseDouble(MoneyUtils.formatMoney(data.getOrderBookCost().getUseAccountAmount()));
                vo.type = -1;
                discountList.add(vo);

                // The activity row also carries the activity text as content and uses type -2
                // instead of -1.
                if (data.getOrderBookCost().getActivityDeductibleAmount() != 0) {
                    vo = new CommonItemVo();
                    vo.name = "优惠活动";
                    vo.value = Double.parseDouble(MoneyUtils.formatMoney(data.getOrderBookCost().getActivityDeductibleAmount()));
                    vo.content = data.getOrderBookCost().getActivityStrength();
                    vo.type = -2;
                    discountList.add(vo);
                }
                selectDiscountAdapter.setItems(discountList);
            }

            // Runs last, after orderModel and the cost lists are set, so the countdown or
            // parking-bill choice uses this load's status.
            handlePaymentStatus(data);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new DailyRentDetailPresenterImpl(this, this);
    }

    /**
     * Back simply finishes this screen; gotoMainAndBack goes through here, so a change to this
     * method also changes those paths.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Normalizes the business type: any value other than 2 becomes 1 (for example 0 or 3 become
     * 1), and generateReport later reads this value. It then requests the parking bill and the
     * history order, which arrive in showStopBill and showDzHistoryOrder.
     */
    private void loadOrderData() {
        if (!ObjectUtils.isEmpty(order)) {
            if(order.getBusinessType() != 2){
                order.setBusinessType(1);
            }
            mPresenter.queryStopBill(order.getNo());
            mPresenter.loadDzHistoryOrder(String.valueOf(order.getId()),order.getNo());
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_order_rent_detail);
        ButterKnife.bind(this);

        // Intent data must be read before initViews, which fills the header from the order, and
        // views must be set up before loadOrderData triggers callbacks that fill them.
        initIntentData();
        initViews();
        initListeners();
        loadOrderData();
    }

    /**
     * Disposing the timer stops ticks from updating views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    private void onCountdownTick(long tick) {
        updatePayCountdown();
    }

    /**
     * Set by showCarReportStatus; either one being true is enough to load the report details.
     */
    private boolean takeReportDone = false;
    private boolean returnReportDone = false;

    /**
     * This also runs right after onCreate, so on first start the two queries go out twice. On a
     * return from the pay or parking-bill screens, it reloads the state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新订单状态
        if (!ObjectUtils.isEmpty(order)) {
            mPresenter.queryStopBill(order.getNo());
            mPresenter.loadDzHistoryOrder(String.valueOf(order.getId()),order.getNo());
        }
    }

    /**
     * A tap previews only the tapped photo; the bounds check ignores positions outside the list,
     * and the viewer gets true here, where the ImageTwoAdapter preview passes false.
     */
    private void setPreviewClick(DailyOrderRentDetailCarPicAdapter takePicAdapter, List<String> mList) {
        if (takePicAdapter != null) {
            takePicAdapter.setItemClickListener(new DailyOrderRentDetailCarPicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mList != null && mList.size() > position) {
                        List<String> picList = new ArrayList<>(1);
                        picList.add(mList.get(position));
                        new ImageViewerDialog(DailyOrderRentDetailActivity.this, picList, 0, true).show();
                    }
                }
            });
        }
    }

    /**
     * The presenter asks for a refresh by leaving for the main screen and closing this page.
     */
    @Override
    public void refreshOrder() {
        gotoMainAndFinish();
    }

    /**
     * Opens the main screen with the menu hidden, closes any open TripNewActivity, and then
     * finishes this page.
     */
    private void gotoMainAndFinish() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showMenu", false);
        ActivityUtils.startActivitySafely(mContext, intent);
        com.blankj.utilcode.util.ActivityUtils.finishActivity(TripNewActivity.class);
        finish();
    }

    /**
     * Same as gotoMainAndFinish, except that it ends through onBackPressed.
     */
    private void gotoMainAndBack(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showMenu", false);
        ActivityUtils.startActivitySafely(mContext, intent);
        com.blankj.utilcode.util.ActivityUtils.finishActivity(TripNewActivity.class);
        onBackPressed();
    }

    /**
     * Starts as an empty model so the click handlers have a non-null model before the first load;
     * showDzHistoryOrder replaces it.
     */
    private DzHistoryOrderModel orderModel = new DzHistoryOrderModel();

    /**
     * Chooses between the pay-pending layout with the countdown and the finished layout. The
     * status comes from orderModel, which the caller has already set to the same model as the
     * argument.
     */
    private void handlePaymentStatus(DzHistoryOrderModel model) {
        if (ReserveOrderStatus.isReturnUnpaid(orderModel.getStatus(), orderModel.getPaymentStatus())) {

            tvTiming.setVisibility(View.VISIBLE);
            llyPaying.setVisibility(View.VISIBLE);
            llyOrderTimeReal.setVisibility(View.GONE);
            //待支付
            btnSubmit.setText("立即支付");
            // The countdown base is copied into the field before startCountdown, because
            // updatePayCountdown reads the field.
            this.bookPickUpTime = model.getBookPickUpTime();
            startCountdown();

        } else {

            // Leaving the pay-pending state stops any countdown that an earlier load started.
            if (countdownTimer != null) {
                countdownTimer.dispose();
            }
            tvTiming.setVisibility(View.GONE);
            llyPaying.setVisibility(View.GONE);
            llyOrderTimeReal.setVisibility(View.VISIBLE);

            // The parking-bill entry only ever turns visible here; no branch hides it again.
            if (ReserveOrderStatus.isReturnOrFinish(orderModel.getStatus())) {
                tvParkingBill.setVisibility(View.VISIBLE);
            }
        }
    }

}
