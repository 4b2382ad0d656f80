/*
 * Runs the daily-rental order confirmation screen: it reads the car, rental dates, optional price
 * package, price calendars and protection options from the launching intent, fills the views, and
 * asks the view model for a fee quote. Each quote that arrives through reserveFeeResult redraws
 * the first-day tip, wallet, coupon, discount, activity and amount rows. The wallet checkbox,
 * coupon page result and protection selection each change the shared feeParams and request a fresh
 * quote. Paying checks the agreement box, builds a booking map from feeParams, and either books
 * directly or asks about insurance first. A booking result opens the payment screen and closes
 * this screen and ConfirmUseCarActivity.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.EnsureServiceAdapter;
import com.quarero.gac.passengercar.adapter.OrderTimeAdapter;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.CoupnoListBean;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.bean.DailyPricePackage;
import com.quarero.gac.passengercar.bean.DailyRentBookBean;
import com.quarero.gac.passengercar.bean.DailyRentUrlParam;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ShortRentOrderFeeParams;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse;
import com.quarero.gac.passengercar.databinding.ActivityDailyOrderVmBinding;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.calendar.CalendarSelectDialog;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.confirmusecar.ConfirmUseCarActivity;
import com.quarero.gac.passengercar.ui.main.pay.DailyOrderPayingActivity;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.UseCouponActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.view.ChargeDetailDialog2;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;

/**
 * 日租下单页
 */
public class DailyOrderVmActivity extends BaseVmActivity<ActivityDailyOrderVmBinding, DialyRentViewModel> {

    /**
     * Page title; initData writes it into the toolbar.
     */
    private String orderTitle = "确认订单";

    /**
     * Rental start and end read from the intent; readIntentData and bindOrderView dereference
     * both, so the launching screen must pass them.
     */
    Calendar startDate, endDate;

    /**
     * Car read from the data_car extra; bindOrderView and submitOrder check it for null before
     * use.
     */
    private Card car = null;
    /**
     * Copy of priceCalendars without its last entry, built in bindOrderView and shown in the date
     * strip.
     */
    List<DailyCarPriceResponse.PriceCalendar> selectedPriceCalendars;
    /**
     * Full price calendar list from the intent; it is also handed unchanged to the calendar
     * dialog.
     */
    List<DailyCarPriceResponse.PriceCalendar> priceCalendars = null;
    List<DailyCarPriceResponse.Protection> protections = null;
    DailyPricePackage pricePackage = null;

    /**
     * Request state shared by every fee quote and by submitOrder; wallet, coupon, package,
     * protection and activity handling all write into it.
     */
    private ShortRentOrderFeeParams feeParams = new ShortRentOrderFeeParams();
    /**
     * Coupon returned by the coupon page; null means no coupon is applied, which allows the
     * first-day offer.
     */
    private CoupnoListBean.DateBean selectedCoupon;
    /**
     * True only when the server applies the first-day price and no coupon is chosen; it then
     * blocks the marketing activity.
     */
    private boolean firstDayFlag = false;
    private OrderTimeAdapter timeAdapter;
    EnsureServiceAdapter guaranteeAdapter;
    /**
     * Holds the first non-empty unpaid amount from a quote; later quotes never overwrite it, so
     * the coupon page receives the amount from that first quote.
     */
    private String unpaidAmount = "";
    /**
     * Rebuilt on every fee quote and passed to the charge detail dialog; it stays null until the
     * first quote arrives.
     */
    DailyOrderDetailVo orderDetail;


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_order_vm;
    }

    /**
     * Redraws the fee section from one quote, keeping the three discounts exclusive: the first-day
     * offer, a coupon or package, and the marketing activity. It relies on timeAdapter, which
     * bindOrderView creates before the first quote is requested.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateFeeView(ReserveRentBookOrderFeeBean reserveRentBookOrderFeeBean){
        orderDetail = new DailyOrderDetailVo();

        // Recomputed on each quote because selecting or clearing a coupon changes whether the
        // first-day price can apply.
        firstDayFlag = reserveRentBookOrderFeeBean.isUseFirstDayAmount() && ObjectUtils.isEmpty(selectedCoupon);
        //新老用户标记展示首日
        if (reserveRentBookOrderFeeBean.isUseFirstDayAmount() && ObjectUtils.isEmpty(pricePackage) && selectedCoupon == null) {
            // The first-day tip and the highlighted first cell both use the price of the first
            // cost calendar entry; with no entries the tip is hidden.
            if (reserveRentBookOrderFeeBean.getOrderRentalCostCalendars() != null && reserveRentBookOrderFeeBean.getOrderRentalCostCalendars().size() > 0) {
                binding.tvFirstDayTip.setVisibility(View.VISIBLE);
                binding.tvFirstDayTip.setText(String.format("短租新用户可享首单首日%s元", formatPrice(reserveRentBookOrderFeeBean.getOrderRentalCostCalendars().get(0).getPrice())));

                timeAdapter.setHighlightFirst(true);
                timeAdapter.prependPrice(formatPrice(reserveRentBookOrderFeeBean.getOrderRentalCostCalendars().get(0).getPrice()));
            } else {
                binding.tvFirstDayTip.setVisibility(View.GONE);
                timeAdapter.setHighlightFirst(false);
            }
        } else {
            // Here a package or coupon is present, or no first-day price applies; the first cell
            // still shows the quoted price but is not highlighted.
            if (reserveRentBookOrderFeeBean.getOrderRentalCostCalendars() != null && reserveRentBookOrderFeeBean.getOrderRentalCostCalendars().size() > 0) {
                timeAdapter.prependPrice(formatPrice(reserveRentBookOrderFeeBean.getOrderRentalCostCalendars().get(0).getPrice()));
            }
            // The server still reports the first-day price while another discount is chosen, so
            // the tip explains that they cannot be combined.
            if (reserveRentBookOrderFeeBean.isUseFirstDayAmount()) {
                binding.tvFirstDayTip.setVisibility(View.VISIBLE);
                binding.tvFirstDayTip.setText("首日优惠不可与其他优惠同时使用");
                timeAdapter.setHighlightFirst(false);
            } else {
                binding.tvFirstDayTip.setVisibility(View.GONE);
                timeAdapter.setHighlightFirst(false);
            }
        }

        // Deduction amounts are parsed as whole integers; a null coupon amount becomes 0, while
        // null red packet and wallet amounts leave those fields at their defaults.
        if (reserveRentBookOrderFeeBean.getCouponDeductibleAmount() != null) {
            orderDetail.couponLess = Integer.parseInt(reserveRentBookOrderFeeBean.getCouponDeductibleAmount());
        } else {
            orderDetail.couponLess = 0;
        }
        if (reserveRentBookOrderFeeBean.getRedPacketDeductibleAmount() != null) {
            orderDetail.redPackageLess = Integer.parseInt(reserveRentBookOrderFeeBean.getRedPacketDeductibleAmount());

        }

        if (reserveRentBookOrderFeeBean.getUseAccountAmount() != null) {
            orderDetail.walletLess = Integer.parseInt(reserveRentBookOrderFeeBean.getUseAccountAmount());
        }

        //摩豆支付
        if (reserveRentBookOrderFeeBean.getAccountAmount() != null && Double.parseDouble(reserveRentBookOrderFeeBean.getAccountAmount()) > 0) {
            binding.llWallet.setVisibility(View.VISIBLE);
            binding.tvWalletBalance.setText("摩豆支付(剩余" + MoneyUtils.formatMoney(Double.valueOf(reserveRentBookOrderFeeBean.getAccountAmount())) + "个)");
        } else {
            binding.llWallet.setVisibility(View.GONE);
        }
        // The deduction is shown only when the quote returned a used amount and the wallet flag
        // sent was "true"; a checked box without an amount shows zero.
        if (!TextUtils.isEmpty(reserveRentBookOrderFeeBean.getUseAccountAmount()) &&
                feeParams.wallet.equals("true")) {
            binding.tvWalletDeduct.setText("-" + MoneyUtils.formatMoney(Double.valueOf(reserveRentBookOrderFeeBean.getUseAccountAmount())));
        } else if (binding.cbWallet.isChecked()) {
            binding.tvWalletDeduct.setText("-￥0.00");
        } else {
            binding.tvWalletDeduct.setText("");
        }

        // Captured only while empty, so the coupon page gets the first non-empty unpaid amount.
        if (TextUtils.isEmpty(unpaidAmount)) {
            unpaidAmount = reserveRentBookOrderFeeBean.getUnpaidAmount();
        }

        //实付金额
        if (!TextUtils.isEmpty(reserveRentBookOrderFeeBean.getUnpaidAmount())) {
            binding.tvPayAmount.setText(MoneyUtils.formatMoney(Double.valueOf(reserveRentBookOrderFeeBean.getUnpaidAmount())));
        } else {
            binding.tvPayAmount.setText("0.00");
        }

        // Total discount is shown only when it is above zero.
        if (reserveRentBookOrderFeeBean.getAllDiscountAmount() > 0) {
            binding.tvDiscountAmount.setVisibility(View.VISIBLE);
            binding.tvDiscountAmount.setText("已减 ￥" + MoneyUtils.formatMoney(Double.valueOf(reserveRentBookOrderFeeBean.getAllDiscountAmount() + "")));
        } else {
            binding.tvDiscountAmount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(reserveRentBookOrderFeeBean.getOrderRentalCost())) {
            binding.tvRentalCost.setText(MoneyUtils.formatMoney(Double.parseDouble(reserveRentBookOrderFeeBean.getOrderRentalCost())));
        }

        // A named coupon shows its deduction in grey on white; otherwise the row shows the
        // available coupon count in white on red, with 0 when the count is null.
        if (selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getCouponName())) {
            binding.tvCoupon.setText("减" + MoneyUtils.formatMoney(Double.valueOf(reserveRentBookOrderFeeBean.getCouponDeductibleAmount())) + "元(" + selectedCoupon.getCouponName() + ")");
            binding.tvCoupon.setTextColor(context.getColor(R.color.color_797979));
            binding.tvCoupon.setBackgroundColor(context.getColor(R.color.white));
        } else {
            binding.tvCoupon.setTextColor(context.getColor(R.color.white));
            binding.tvCoupon.setBackgroundColor(context.getColor(R.color.red));

            if (reserveRentBookOrderFeeBean.getOrderCouponCount() != null) {
                binding.tvCoupon.setText(reserveRentBookOrderFeeBean.getOrderCouponCount() + "张可用");
            } else {
                binding.tvCoupon.setText("0张可用");
            }
        }


        // Clearing activityCode and activityVersion here makes submitOrder leave them out of the
        // booking.
        if (TextUtils.isEmpty(reserveRentBookOrderFeeBean.getActivityCode())) {
            //无营销活动
            binding.llActivity.setVisibility(View.GONE);
            feeParams.activityVersion = "";
            feeParams.activityCode = "";
        } else {
            // 有营销活动提示
            binding.llActivity.setVisibility(View.VISIBLE);

            // Coupon, package and first-day offer are checked in that order; any one of them
            // disables and unchecks the activity and clears its code.
            if (!TextUtils.isEmpty(feeParams.couponId)) {
                // 选择优惠券,不能与营销叠加
                binding.tvActivityTitle.setText("优惠活动 无法与优惠券同时使用");
                binding.tvActivityDeduct.setVisibility(View.GONE);
                binding.cbActivity.setClickable(false);
                binding. ivActivityDesc.setVisibility(View.GONE);
                binding.cbActivity.setChecked(false);
                feeParams.activityVersion = "";
                feeParams.activityCode = "";
            } else if (!TextUtils.isEmpty(feeParams.packageId)) {
                // 选择套餐,不能与营销叠加
                binding.tvActivityTitle.setText("优惠活动 无法与套餐同时使用");
                binding.tvActivityDeduct.setVisibility(View.GONE);
                binding.cbActivity.setClickable(false);
                binding. ivActivityDesc.setVisibility(View.GONE);
                binding.cbActivity.setChecked(false);
                feeParams.activityVersion = "";
                feeParams.activityCode = "";
            } else if (firstDayFlag) {
                // 首日优惠,不能与营销叠加
                binding.tvActivityTitle.setText("优惠活动 无法与其他优惠活动同时使用");
                binding.tvActivityDeduct.setVisibility(View.GONE);
                binding.cbActivity.setClickable(false);
                binding. ivActivityDesc.setVisibility(View.GONE);
                binding.cbActivity.setChecked(false);
                feeParams.activityVersion = "";
                feeParams.activityCode = "";
            } else {
                // 营销活动可用
                binding.tvActivityDeduct.setVisibility(View.VISIBLE);
                binding.tvActivityTitle.setText("优惠活动 " + reserveRentBookOrderFeeBean.getActivityStrength());
                // The activity amount is formatted from cents and its absolute value is used, so
                // either sign shows as a deduction.
                binding.tvActivityDeduct.setText("-￥" + MoneyUtils.formatMoneyFromCents(Math.abs(reserveRentBookOrderFeeBean.getActivityDeductibleAmount())));
                binding.tvActivityDesc.setText(reserveRentBookOrderFeeBean.getActivityDesc());
                binding.cbActivity.setChecked(true);
                feeParams.activityVersion = reserveRentBookOrderFeeBean.getActivityVersion();
                feeParams.activityCode = reserveRentBookOrderFeeBean.getActivityCode();

                // Activity figures for the charge detail dialog are filled only when the activity
                // is applied.
                orderDetail.activityStrength = reserveRentBookOrderFeeBean.getActivityStrength();
                orderDetail.activityDeductibleAmount = reserveRentBookOrderFeeBean.getActivityDeductibleAmount();
            }

        }

    }

    @Override
    public DialyRentViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DialyRentViewModel.class);
    }

    /**
     * Null or empty prices give the literal "0" instead of a formatted zero.
     */
    private String formatPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            return MoneyUtils.formatMoney(Double.parseDouble(price));
        }
        return "0";
    }


    /**
     * 读取传递过来的参数
     */
    private void readIntentData() {
        // Intent keys: data_car, STRING_START_DATE, STRING_END_DATE, data_package, data_price and
        // data_service.
        Intent intent = getIntent();
        car = intent.getParcelableExtra("data_car");
        startDate =  (Calendar) intent.getSerializableExtra("STRING_START_DATE");

        endDate = (Calendar) intent.getSerializableExtra("STRING_END_DATE");

        pricePackage = (DailyPricePackage) intent.getSerializableExtra("data_package");
        priceCalendars = (List<DailyCarPriceResponse.PriceCalendar>) intent.getSerializableExtra("data_price");
        protections = (List<DailyCarPriceResponse.Protection>) intent.getSerializableExtra("data_service");

        if (car != null) {
            feeParams.vin = car.getVehicleVin();
        }

        if (protections != null && protections.size() > 0) {
            binding.llProtection.setVisibility(View.VISIBLE);
        } else {
            binding.llProtection.setVisibility(View.GONE);
        }

        // Pick-up and return times are sent as start-of-day epoch milliseconds in string form, so
        // the time of day is dropped.
        feeParams.bookPickUpTime = String.valueOf(CalendarUtils.getStartOfDayMillis(startDate.getTime()));
        feeParams.bookReturnTime = String.valueOf(CalendarUtils.getStartOfDayMillis(endDate.getTime()));
        // Starts from walletFlag, which is "false"; onWalletChecked changes it later.
        feeParams.wallet = walletFlag;
        if (pricePackage != null) {
            feeParams.packageId = "" + pricePackage.id;
        }

        // The views and adapters must exist before the quote is requested, because updateFeeView
        // writes into timeAdapter.
        bindOrderView();
        viewModel.fetchReserveFee(feeParams);
    }
    String walletFlag = "false";

    /**
     * Reacts to a rental-type conflict reported by the view model. "SR" and "TS" open the trip
     * page with that type as lob; "SC" sets result 457 with an SC extra. Each of these marks
     * booking finished and closes ConfirmUseCarActivity and this screen; other values do nothing.
     */
    private void handleNavigation(String type) {
        switch (type) {
            case "SR":
            case "TS":
                Intent intent = new Intent(this, TripNewActivity.class);
                intent.putExtra("lob", type);
                startActivity(intent);
                viewModel.bookingFinished.setValue(true);
                ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
                finish();
                break;
            case "SC":
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("SC", "showSc");
                setResult(457, intent1);
                viewModel.bookingFinished.setValue(true);
                ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
                finish();
                break;

        }

    }

    /**
     * Builds the date strip and the protection list; bindOrderView calls it before it replaces the
     * strip data.
     */
    private void initAdapters() {
        timeAdapter = new OrderTimeAdapter(this);
        timeAdapter.setOnDateClickListener(this::onCalendarClick);
        // Five columns with vertical scrolling off, so the strip lays out as a fixed block inside
        // the page.
        binding.rvOrderTime.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvOrderTime.setNestedScrollingEnabled(false);
        binding.rvOrderTime.setAdapter(timeAdapter);

        // Shows at most the first five calendar entries.
        if (priceCalendars.size() > 5) {
            List<DailyCarPriceResponse.PriceCalendar> list = priceCalendars.subList(0, 5);
            timeAdapter.setData(list);
        } else {
            timeAdapter.setData(priceCalendars);
        }

        // guaranteeAdapter is created only when protections exist; submitOrder and showPriceDetail
        // treat a null adapter as no protection selected.
        if (protections == null || protections.size() == 0) {
            binding.rvProtection.setVisibility(View.GONE);
        } else {
            binding.rvProtection.setVisibility(View.VISIBLE);
            guaranteeAdapter = new EnsureServiceAdapter(this);
            binding.rvProtection.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.rvProtection.setAdapter(guaranteeAdapter);
            guaranteeAdapter.setSelectListener(this::onGuaranteeSelected);
            guaranteeAdapter.setProtections(protections);

        }
    }


    /**
     * Rental length in whole days, set in bindOrderView and used to price protections in
     * showPriceDetail.
     */
    int days = 1;

    /**
     * 绑定车辆信息到View
     */
    @SuppressLint("SetTextI18n")
    private void bindOrderView() {
        if (car != null) {
            ImageLoader2.loadImage(car.getPicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, binding.ivCar, this);
            binding.tvCarName.setText(String.format("%s %s", car.getSeriesNameex(), car.getModelName()));
            binding.tvPlateNo.setText(car.getPlateLicenseNo());

            if (car.getLimited() == 1) {
                binding.tvLimited.setVisibility(View.VISIBLE);
            } else {
                binding.tvLimited.setVisibility(View.GONE);
            }

            if (!ObjectUtils.isEmpty(car.getSourceName())) {
                binding.tvCarSource.setVisibility(View.VISIBLE);
                binding.tvCarSource.setMaxEms(10);
                binding.tvCarSource.setGravity(Gravity.LEFT);
                binding.tvCarSource.setText(car.getSourceName());
            } else {
                binding.tvCarSource.setVisibility(View.GONE);
            }
        }

        String startStr = TimeUtils.date2String(startDate.getTime(), "MM月dd日");
        String endStr = TimeUtils.date2String(endDate.getTime(), "MM月dd日");
        // 租期天数,单位为一天的毫秒数
        days = (int) TimeUtils.getTimeSpan(endDate.getTimeInMillis(), startDate.getTimeInMillis(), 86400000);
        binding. tvRentDate.setText(String.format("%s-%s 共%s天", startStr, endStr, days));


        initAdapters();

        // With a package, rental cost comes from its fare price, and the date strip, first-day tip
        // and coupon row are hidden, so no coupon can be chosen.
        if (!ObjectUtils.isEmpty(pricePackage)) {
            binding.includePackage.llPackage.setVisibility(View.VISIBLE);
            binding.includePackage.tvPackageName.setText(pricePackage.name);
            binding.includePackage.tvPackageDayPrice.setText(MoneyUtils.formatMoneyFromCents(pricePackage.dayPrice));
            binding.includePackage.tvPackageOriginalPrice.setText(String.format("原价:¥%s", MoneyUtils.formatMoneyFromCents(pricePackage.originalPrice)));
            binding.includePackage.tvPackageOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            binding.tvRentalCost.setText(MoneyUtils.toYuanString(pricePackage.farePrice));

            binding.tvRentalCostLabel.setText("已选套餐");
            binding.rvOrderTime.setVisibility(View.GONE);
            binding.tvFirstDayTip.setVisibility(View.GONE);
            timeAdapter.setHighlightFirst(false);
            binding.llCoupon.setVisibility(View.GONE);
        } else {
            binding.includePackage.llPackage.setVisibility(View.GONE);
            binding.llCoupon.setVisibility(View.VISIBLE);
        }

        // An empty calendar list returns here, skipping the coupon text reset and applyUiMode.
        if (priceCalendars != null) {
            if (priceCalendars.size() == 0) {
                return;
            }

            selectedPriceCalendars = new ArrayList<>();
            selectedPriceCalendars.addAll(priceCalendars);
            // The last calendar entry is dropped before display, so 7 entries give 6 candidates,
            // of which the first 5 are shown, and 3 entries show 2.
            selectedPriceCalendars.remove(selectedPriceCalendars.size() - 1);
            if (priceCalendars.size() > 5) {
                List<DailyCarPriceResponse.PriceCalendar> showList = selectedPriceCalendars.subList(0, 5);
                timeAdapter.setData(showList);
            } else {
                timeAdapter.setData(selectedPriceCalendars);
            }
        }

        binding.tvCoupon.setText("0张可用");
        // The label itself is not clickable, so taps reach llCoupon, whose listener opens the
        // coupon page.
        binding.tvCoupon.setClickable(false);

        applyUiMode();
    }

    private void toggleLoading(boolean value) {
        if (value) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    private void openLimitAgreement(View view) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "限行协议");
        intent.putExtra("url", AppConstants.getRestrictionAgreementUrl(context));
        startActivity(intent);
    }

    /**
     * Opens the charge breakdown from the texts already on screen plus orderDetail, listing each
     * selected protection.
     */
    private void showPriceDetail(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        List<CommonItemVo> protectionList = new ArrayList<>();
        if (guaranteeAdapter != null && guaranteeAdapter.getSelectedProtections() != null) {
            for (DailyCarPriceResponse.Protection item : guaranteeAdapter.getSelectedProtections()) {
                CommonItemVo commonItemVo = new CommonItemVo();
                commonItemVo.name = item.protectionName;
                // Each protection costs its daily price times days, for example 20 for 3 days
                // gives "60" before parseYuan.
                commonItemVo.value = MoneyUtils.parseYuan(item.protectionPrice * days +"" );
                commonItemVo.type = 0;
                protectionList.add(commonItemVo);
            }
        }
        new ChargeDetailDialog2(this, 0,
                binding.tvRentDate.getText().toString(),
                binding.tvRentalCost.getText().toString(),
                binding.tvPayAmount.getText().toString(),
                protectionList ,orderDetail).show();
    }

    /**
     * The flag is sent as the string "true" or "false", and a new quote reflects the change.
     */
    private void onWalletChecked(CompoundButton view, boolean isChecked) {
        feeParams.wallet = isChecked == true ? "true" : "false";
        viewModel.fetchReserveFee(feeParams);
    }

    /**
     * 跳转优惠券列表
     */
    private void openCouponPage(View view) {
        // Opens the coupon picker for this car and city; the result returns under request code
        // 101.
        if (TextUtils.isEmpty(unpaidAmount)) {
            return;
        }
        if (binding.cbActivity.isChecked()) {
            showMessage("优惠券不可与优惠活动同时使用");
        }
        Intent intent = new Intent(this, UseCouponActivity.class);
        // unpaidAmount is read as cents by Long.valueOf. An empty amount returns early above; a
        // value with a decimal point throws NumberFormatException, so this needs a fee result with
        // an integer amount.
        intent.putExtra("canDeductibleAmount", MoneyUtils.formatMoneyFromCents(Long.valueOf(unpaidAmount)));
        intent.putExtra("modelName", car.getSeriesNameex());
        intent.putExtra("vehicleSystemName", car.getModelName());
        // Scene 3 and the selected city code are passed to the coupon page with the car names.
        intent.putExtra("userScene", 3);
        intent.putExtra("cityCode", PrefStore.getSelectedCityCode());
        startActivityForResult(intent, 101);
    }

    /**
     * 支付
     */
    private void onPayClick(View view) {
        // Ignores repeated fast taps and requires the agreement checkbox before submitting.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            showMessage("请阅读并同意用车规定、服务协议");
            return;
        }
        submitOrder();
    }

    /**
     * Shows the activity description that updateFeeView last wrote into tvActivityDesc.
     */
    private void showActivityDesc(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        new ActivityDesDialog(context, binding.tvActivityDesc.getText().toString()).show();
    }

    /**
     * Only the fifth cell, index 4, opens the calendar dialog, with the current dates and the full
     * price list.
     */
    private void onCalendarClick(DailyCarPriceResponse.PriceCalendar item, int position) {
        if (position == 4) {
            //选择时间
            CalendarSelectDialog calendarSelectDialog = new CalendarSelectDialog(this, startDate, endDate, priceCalendars);
            calendarSelectDialog.show();
        }
    }

    private void onGuaranteeSelected(DailyCarPriceResponse.Protection item, int position) {
        // This local StringBuilder is unrelated to the field of the same name; ids are joined with
        // a trailing comma, for example 3 and 7 give "3,7,".
        StringBuilder selectedPriceCalendars = new StringBuilder();
        for (int i = 0; i < guaranteeAdapter.getSelectedProtections().size(); i++) {
            selectedPriceCalendars.append(guaranteeAdapter.getSelectedProtections().get(i).id);
            selectedPriceCalendars.append(",");
        }
        feeParams.guaranteeIds = selectedPriceCalendars.toString();
        viewModel.fetchReserveFee(feeParams);
    }

    /**
     * 适配春节模式
     */
    private void applyUiMode() {
        // Picks the pay button and checkbox drawables for the normal or Spring Festival UI mode;
        // other modes leave the layout defaults.
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {//默认模式
            binding.btnPay.setBackgroundResource(R.drawable.btn_selector_pay);
            binding.cbWallet.setButtonDrawable(R.drawable.mobje_agreement_selector_check_box);
            binding.cbAgreement.setButtonDrawable(R.drawable.mobje_agreement_selector_check_box);

        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) { //春节模式
            binding.btnPay.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);
            binding.cbWallet.setButtonDrawable(R.drawable.mobje_agreement_selector_check_box);
            binding.cbAgreement.setButtonDrawable(R.drawable.mobje_agreement_selector_check_box_spring);
        }
    }


    /**
     * Passes the displayed pay amount and the booking number, id and creation date to the payment
     * screen, then closes ConfirmUseCarActivity and this screen.
     */
    private void goToPaying(DailyRentBookBean dailyRentBookBean) {
        DailyOrderDetailVo dailyOrderDetailVo = new DailyOrderDetailVo();
        dailyOrderDetailVo.orderAmountShow = binding.tvPayAmount.getText().toString();
        dailyOrderDetailVo.orderNo = dailyRentBookBean.getNo();
        dailyOrderDetailVo.orderId = dailyRentBookBean.getId();
        dailyOrderDetailVo.createDate = dailyRentBookBean.getCreatedDate() + "";
        Intent packageIntent = new Intent(this, DailyOrderPayingActivity.class);
        packageIntent.putExtra("data", dailyOrderDetailVo);
        packageIntent.putExtra("isNewType", true);
        startActivityForResult(packageIntent, 1912);
        ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful coupon page result is handled; a null coupon clears couponId, and both
        // paths request a new quote.
        if (resultCode == RESULT_OK && requestCode == 101) {
            selectedCoupon = data.getParcelableExtra("coupon_bean");
            if (selectedCoupon != null) {
                feeParams.couponId = String.valueOf(selectedCoupon.getId());
                viewModel.fetchReserveFee(feeParams);
            } else {
                feeParams.couponId = "";
                viewModel.fetchReserveFee(feeParams);
            }
        }
    }

    /**
     * 提交订单
     */
    public void submitOrder() {
        if (ObjectUtils.isEmpty(car)) {
            showMessage("车辆信息异常，请重新选择");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("vin", car.getVehicleVin());
        params.put("wallet", feeParams.wallet);

        params.put("couponId", feeParams.couponId);
        params.put("orderPackageId", feeParams.packageId);
        params.put("bookPickUpTime", feeParams.bookPickUpTime);
        params.put("bookReturnTime", feeParams.bookReturnTime);
        if (!TextUtils.isEmpty(feeParams.activityCode)) {
            params.put("activityCode", feeParams.activityCode);
        }
        if (!TextUtils.isEmpty(feeParams.activityVersion)) {
            params.put("activityVersion", feeParams.activityVersion);
        }

        // 保障服务
        if (guaranteeAdapter != null) {
            // Protection ids are rebuilt from the adapter at submit time rather than trusting the
            // last value stored in feeParams.
            StringBuilder guaranteeBuilder = new StringBuilder();
            for (int i = 0; i < guaranteeAdapter.getSelectedProtections().size(); i++) {
                guaranteeBuilder.append(guaranteeAdapter.getSelectedProtections().get(i).id);
                guaranteeBuilder.append(",");
            }
            feeParams.guaranteeIds = guaranteeBuilder.toString();

            if (!TextUtils.isEmpty(feeParams.guaranteeIds)) {
                // Splitting drops the trailing empty item, so "3,7," becomes two ids.
                String[] guaranteeIds = feeParams.guaranteeIds.split(",");
                if (guaranteeIds != null) {
                    params.put("orderGuaranteeIds", guaranteeIds);
                }
                viewModel.bookDailyRent(params, this);
            } else {
                // No protection selected leads to the insurance prompt instead of booking
                // directly.
                showBuyInsuranceDialog(params);
            }

        } else {
            // With no protection list at all, the insurance prompt is shown too.
            showBuyInsuranceDialog(params);
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Wires the view model outputs: quotes redraw fees, loading toggles the spinner, messages
        // become long toasts, conflicts navigate, and booking results open payment.
        viewModel.reserveFeeResult.observe(this, this::updateFeeView);
        viewModel.bookLoading.observe(this, this::toggleLoading);
        viewModel.toastMessage.observe(this, this::showLongToast);
        viewModel.rentTypeConflict.observe(this, this::handleNavigation);

        viewModel.bookResult.observe(this, this::goToPaying);

    }

    @Override
    public void initListener() {
        binding.tvLimited.setOnClickListener(this::openLimitAgreement);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvPriceDetail.setOnClickListener(this::showPriceDetail);
        binding.cbWallet.setOnCheckedChangeListener(this::onWalletChecked);
        binding.llCoupon.setOnClickListener(this::openCouponPage);
        binding.btnPay.setOnClickListener(this::onPayClick);
        binding.ivActivityDesc.setOnClickListener(this::showActivityDesc);

    }

    @Override
    public void initData() {
        // Reads the intent and binds the order first, then sets up the toolbar and agreement text.
        readIntentData();

        binding.ivBack.setImageResource(R.mipmap.top_back_btn);
        binding.tvTitle.setText(orderTitle);
        binding.tvTitle.setBackgroundResource(0);
        binding.ivTitleRight.setVisibility(View.GONE);
        binding.tvTitleRight.setVisibility(View.GONE);


        //协议解析
        DailyRentUrlParam param = viewModel.fetchUrlParam(car.getVehicleVin());
        RentAgreementHelper rentAgreementHelper = new RentAgreementHelper();
        rentAgreementHelper.bindAgreementText(this, param, binding.tvAgreement, binding.tvAgreement);

    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * Asks whether to book without protection: the left button, "立即下单", books with the given
     * params, and the right button runs nothing here.
     */
    public void showBuyInsuranceDialog(HashMap<String, Object> params) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(context, "提示", "建议您购买出行保障,若未购买需", "要您自己承担理赔", "立即下单", "前往购买", new DialogFactory.DialogCallback() {
            @Override
            public void left() {
                viewModel.bookDailyRent(params, DailyOrderVmActivity.this);

            }

            @Override
            public void right() {


            }
        });
    }

}
