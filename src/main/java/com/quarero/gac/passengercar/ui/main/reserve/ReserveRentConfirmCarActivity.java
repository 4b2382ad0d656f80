/*
 * Shows the confirmation screen for a reserved short-term car rental and turns the user's choices
 * into a priced booking order. Pickup and return points, times and car series arrive as Intent
 * extras and seed a ReserveRentBookOrderFeeParams. Every choice that changes the price (package,
 * guarantee services, coupon, wallet balance) updates those params and calls requestFee, and the
 * presenter answers through showOrderFee, which redraws the package, service, coupon, decrease,
 * deposit and total sections. Submitting checks the agreement box and login first, then goes
 * through the presenter; submitOrder builds a ReserveRentBookOrderParams, and the presenter's
 * callbacks either open payment or show a dialog chosen by an error code. The fields packageId,
 * returnTimeMillis, rentDays, couponId and decreaseChecked are shared by the fee display, the
 * price calendar and the final order, so a change to one of them must keep the others in step.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.content.Intent;
import com.blankj.utilcode.util.ActivityUtils;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ReserveRentConfirmFeeListAdapter;
import com.quarero.gac.passengercar.adapter.ReserveRentConfirmPackageListAdapter;
import com.quarero.gac.passengercar.adapter.ReserveRentConfirmServiceFeeListAdapter;
import com.quarero.gac.passengercar.adapter.ReserveRentConfirmServiceListAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.AdvanceOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderFeeParams;
import com.quarero.gac.passengercar.bean.request.ReserveRentBookOrderParams;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.home.ReserveTimeUtils;
import com.quarero.gac.passengercar.ui.pay.CashierActivity;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayListActivity;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.DateUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.CommonHeadView;
import com.quarero.gac.passengercar.view.HorizontalDivideView;
import app.prefs.AppConstants;
import app.prefs.PrefStore;
import dalvenix.zensator.cc.core.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 预约用车流程
 */

public class ReserveRentConfirmCarActivity extends TLDBaseActivity<BookOrderContract.BookOrderPresenter> implements BookOrderContract.BookOrderView {

    private final String tag = ReserveRentConfirmCarActivity.class.getCanonicalName();
    @BindView(R.id.headView)
    CommonHeadView headView;
    @BindView(R.id.tv_take_address)
    TextView tvTakeAddress;
    @BindView(R.id.tv_take_time)
    TextView tvTakeTime;
    @BindView(R.id.tv_return_address)
    TextView tvReturnAddress;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_fee_total)
    TextView tvFeeTotal;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.iv_car_pic)
    ImageView ivCarPic;
    @BindView(R.id.rv_service_fee)
    RecyclerView rvServiceFee;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.rv_fee_list)
    RecyclerView rvFeeList;
    @BindView(R.id.tv_fee_days)
    TextView tvFeeDays;
    @BindView(R.id.tv_rent_days)
    TextView tvRentDays;
    @BindView(R.id.view_jichu)
    View viewJiChu;
    @BindView(R.id.view_chuxing)
    View viewChuXing;
    @BindView(R.id.view_feed)
    View viewFeed;
    @BindView(R.id.ll_jichu_msg)
    LinearLayout llJichuMsg;
    @BindView(R.id.ll_feed_msg)
    LinearLayout llFeedMsg;
    @BindView(R.id.ll_chuxing_msg)
    LinearLayout llChuXingMsg;
    @BindView(R.id.ll_package_info)
    LinearLayout llPackageInfo;
    @BindView(R.id.ll_service_info)
    LinearLayout llServiceInfo;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_feed_info)
    LinearLayout llFeedInfo;
    @BindView(R.id.ll_car_data)
    LinearLayout llCarData;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.ll_service_fee_info)
    LinearLayout llServiceFeeInfo;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_service_details)
    TextView tvServiceDetails;
    @BindView(R.id.ll_energy_fee_info)
    LinearLayout llEnergyFeeInfo;
    @BindView(R.id.tv_service_fee_name)
    TextView tvServiceFeeName;
    @BindView(R.id.tv_energy_fee_name)
    TextView tvEnergyFeeName;
    @BindView(R.id.tv_energy_fee_details)
    TextView tvEnergyFeeDetails;
    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;
    @BindView(R.id.tv_jichu_msg)
    TextView tvJiChuMsg;
    @BindView(R.id.tv_chuxing_msg)
    TextView tvChuXingMsg;
    @BindView(R.id.tv_feed_msg)
    TextView tvFeedMsg;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rv_package)
    RecyclerView rvPackage;
    @BindView(R.id.tv_discount_package_title)
    TextView tvPackageTitle;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.ll_mobje_bean)
    LinearLayout llMobjeBean;
    @BindView(R.id.tv_bean_value)
    TextView tvBeanValue;
    @BindView(R.id.tv_paid_amount)
    TextView tvPaidAmount;
    @BindView(R.id.tv_first_use_flag)
    TextView tvFirstUseFlag;
    @BindView(R.id.tv_deposit_avoid)
    TextView tvDepositAvoid;
    @BindView(R.id.tv_mobje_title)
    TextView tvMobjeTitle;
    @BindView(R.id.line)
    HorizontalDivideView line;
    @BindView(R.id.tv_reduction)
    TextView tv_reduction;
    @BindView(R.id.iv_modou)
    ImageView ivMoDou;
    @BindView(R.id.ll_other_return_support)
    LinearLayout llOtherReturnSupport;
    @BindView(R.id.tv_decrease_desc)
    TextView tvDecreaseDesc;
    @BindView(R.id.tv_decrease_text)
    TextView tvDecreaseText;
    @BindView(R.id.tv_decrease_cost)
    TextView tvDecreaseCost;
    @BindView(R.id.iv_decrease)
    ImageView ivDecrease;
    @BindView(R.id.ll_root_decrease)
    LinearLayout llRootDecrease;
    @BindView(R.id.feed_details)
    TextView feedDetails;
    @BindView(R.id.rl_daily_rent_package)
    RelativeLayout rlDailyRentPackage;
    @BindView(R.id.iv_daily_rent_confirm)
    ImageView ivDailyRentConfirm;
    @BindView(R.id.tv_price_daily)
    TextView tvPriceDaily;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.rl_decrease)
    RelativeLayout rlDecrease;
    @BindView(R.id.ll_rzj)
    LinearLayout llRzj;

    /**
     * Adapters are created in initViews and read later by bindListeners, showOrderFee,
     * selectPackage and submitOrder, so none of those may run before initViews.
     */
    private ReserveRentConfirmFeeListAdapter feeAdapter;
    private ReserveRentConfirmServiceListAdapter serviceAdapter;
    private ReserveRentConfirmPackageListAdapter packageAdapter;
    private ReserveRentConfirmServiceFeeListAdapter serviceFeeAdapter;

    /**
     * Starts unchecked, so the first tap on the commit button opens the agreement dialog. It is
     * toggled by iv_agreement and set to true by agreeAgreement.
     */
    private boolean agreementChecked = false;
    /**
     * Mirrors walletUse and goes to the fee request as the string "true" or "false" through
     * orderParams.setWallet; showOrderFee compares that string with "true" before it shows the
     * wallet deduction.
     */
    private boolean walletChecked = true;
    /**
     * Whether the decrease offer is applied. submitOrder attaches activityCode and activityVersion
     * only while this is true, and a coupon, a package or the first-day offer clears it through
     * resetDecrease.
     */
    private boolean decreaseChecked = true;
    /**
     * Copy of orderFeeBean.isDecrease() from the latest fee result. onActivityResult reads it to
     * decide whether a coupon choice has to switch the decrease offer off or on.
     */
    private boolean isDecrease = false;
    /**
     * Text that resetDecrease writes into tvDecreaseText. Each caller first sets it to the reason
     * the offer can't be used, such as a package, a coupon or the first-day offer.
     */
    private String decreaseText = "";
    /**
     * Latest fee result from the presenter, null until the first showOrderFee. The coupon picker
     * extras and the price calendar both read it.
     */
    private ReserveRentBookOrderFeeBean orderFeeBean;
    /**
     * Fee request object, created in onCreate before readIntentExtras fills it. The package,
     * guarantee, coupon and wallet handlers change it in place and then call requestFee.
     */
    private ReserveRentBookOrderFeeParams orderParams;
    private String cityCode; // 城市Code
    private String takeCarPointAddress;
    private String takeCarPointNo;
    private String returnCarPointAddress;
    private String returnCarPointNo;
    private String takeCarTime;
    private String returnCarTime;
    private String modelCode;
    private String seriesId;
    private String serviceConfigId;
    private String seriesVersion;
    private String guaranteeIds;
    private String couponId;
    private String couponName;
    /**
     * Selected package id. Null or empty means the daily-rent option, which showOrderFee
     * highlights and which is the only state in which coupons are offered.
     */
    private String packageId;
    /**
     * Day count of the last chosen package, compared with rentDays to decide which return time the
     * calendar and the order use.
     */
    private String packageDays;
    /**
     * Pickup time plus packageDays whole days, kept as a millisecond string. It replaces
     * returnCarTime once the package covers at least rentDays.
     */
    private String returnTimeMillis;
    /**
     * Day count currently on screen, recomputed by refreshTimes from the pickup time and whichever
     * return time it was given.
     */
    private String rentDays;
    /**
     * Wallet choice sent as a boolean with the final order; toggleWallet flips it.
     */
    private boolean walletUse = true;
    private boolean differentPoint;
    private String activityCode;
    /**
     * Parsed from the fee result, or -1 when the result carries no version.
     */
    private int activityVersion;
    /**
     * Rent days from the first refreshTimes call, which uses the requested return time. It is kept
     * afterwards as the lower bound below which a shorter package falls back to returnCarTime.
     */
    private String initialRentDays = null;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_rent_confirm_car);
        ButterKnife.bind(this);
        // orderParams must exist before readIntentExtras, which writes the pickup, return and
        // series fields into it.
        orderParams = new ReserveRentBookOrderFeeParams();
        readIntentExtras();
        // initViews must follow readIntentExtras, because its first refreshTimes call formats the
        // times read from the extras.
        initViews();
        // bindListeners sets a listener on feeAdapter, which initViews creates, so this order is
        // required.
        bindListeners();
        // First fee request. onResume asks again right after onCreate, so a fresh start sends two
        // requests with the same params.
        requestFee();

        // Hides the view_line divider under the package list once the list is scrolled to its end,
        // and shows it again otherwise. The check runs on every scroll-state change.
        rvPackage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //是否滑动到底部,隐藏下划线
                if (isListAtBottom(recyclerView)) {
                    findViewById(R.id.view_line).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    //判断RecyclerView列表是否已经滑动到底部
    public boolean isListAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // At the bottom when the visible extent plus the scrolled offset reaches the full range.
        // For example, extent 400 plus offset 600 against a range of 1000 returns true, and offset
        // 500 returns false. A null view returns false.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fee is refetched on every resume; the views and adapters built in onCreate are
        // kept, so the package choice and the shown return time stay as they were.
        requestFee();
    }

    @Override
    protected void onDestroy() {
        // Each of the three CommonDialog fields is dismissed if it is showing, then set to null
        // before the window goes away.
        if (agreementDialog != null) {
            if (agreementDialog.isShowing()) {
                agreementDialog.dismiss();
            }
            agreementDialog = null;
        }

        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }

        if (commonDialog != null) {
            if (commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        // Passes the requested return time, so this first call also fixes initialRentDays.
        refreshTimes(returnCarTime);
        bindInfoText();
        initPackageAdapter();
        initServiceAdapter();
        initFeeAdapter();
        initPlaceholder();
        initServiceFeeAdapter();
        llMobjeBean.setOnClickListener(this::onMobjeClick);

        // Highlights one of the JiChu, ChuXing and Feed tabs from the scroll position, measured
        // against the tops of llCarData, tvRentDays and llFeedInfo. The three checks run in order
        // and a later match overrides an earlier one, so the deepest passed section wins. With
        // tops 300, 800 and 1500, scrollY 900 highlights ChuXing and scrollY 1600 highlights Feed.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = tvRentDays.getTop();
                int carDataTop = llCarData.getTop();
                int feedInfoTop = llFeedInfo.getTop();

                // Near the top (scrollY 0 to 19) the tab bar is hidden. Between 20 and the top of
                // llCarData its visibility is left as it was.
                if (scrollY >= 0 && scrollY < 20) {
                    tabLayout.setVisibility(View.GONE);
                }

                if (scrollY > carDataTop) {
                    tabLayout.setVisibility(View.VISIBLE);
                    tvJiChuMsg.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    viewJiChu.setVisibility(View.VISIBLE);

                    tvChuXingMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewChuXing.setVisibility(View.GONE);

                    tvFeedMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewFeed.setVisibility(View.GONE);


                }
                // A top of 0 skips the check; otherwise every positive scrollY would select this
                // section.
                if (height != 0 && scrollY > height) {
                    tabLayout.setVisibility(View.VISIBLE);
                    tvJiChuMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewJiChu.setVisibility(View.GONE);

                    tvChuXingMsg.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    viewChuXing.setVisibility(View.VISIBLE);

                    tvFeedMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewFeed.setVisibility(View.GONE);
                }
                if (feedInfoTop != 0 && scrollY > feedInfoTop) {
                    tabLayout.setVisibility(View.VISIBLE);
                    tvJiChuMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewJiChu.setVisibility(View.GONE);

                    tvChuXingMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewChuXing.setVisibility(View.GONE);

                    tvFeedMsg.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    viewFeed.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void bindListeners() {
        feedDetails.setOnClickListener(this::onFeeDetailClick);
        headView.setLeftClick(this::onBackClick);
        headView.setRightClick(this::onRuleClick);
        tvServiceInfo.setOnClickListener(this::onServiceInfoClick);

        // Only the all-dates callback acts: it opens the day-by-day price sheet built in
        // showPriceDetail from the latest fee result.
        feeAdapter.setFeeOnItemClick(new ReserveRentConfirmFeeListAdapter.FeeItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onAllDateClick() {
                showPriceDetail();
            }
        });

    }

    /**
     * Opens FeedRulerActivity on the operation-fees page with its title; onServiceInfoClick opens
     * the same page.
     */
    private void onFeeDetailClick(View view) {
        Intent intent = new Intent(mContext, FeedRulerActivity.class);
        intent.putExtra("url", AppConstants.getOperationFeesUrl());
        intent.putExtra("title", "费用明细");
        mContext.startActivity(intent);
    }

    /**
     * Request code used when showAdvanceOrder starts CashierActivity.
     */
    private static final int cashierRequestCode = 0x133;

    private void initFeeAdapter() {
        feeAdapter = new ReserveRentConfirmFeeListAdapter(mContext);
        rvFeeList.setAdapter(feeAdapter);
    }

    private void initPackageAdapter() {
        packageAdapter = new ReserveRentConfirmPackageListAdapter();
        rvPackage.setAdapter(packageAdapter);
        // Package taps go to selectPackage with the adapter position.
        packageAdapter.setListener(this::selectPackage);
    }

    private void initServiceFeeAdapter() {
        serviceFeeAdapter = new ReserveRentConfirmServiceFeeListAdapter();
        rvServiceFee.setAdapter(serviceFeeAdapter);
    }

    private void initServiceAdapter() {
        serviceAdapter = new ReserveRentConfirmServiceListAdapter(mContext);
        rvService.setAdapter(serviceAdapter);
        // Every change in the selected guarantees is copied into orderParams as the adapter's id
        // string and triggers a new fee request, so the totals follow the current selection.
        serviceAdapter.setOnServiceSelectedListener(new ReserveRentConfirmServiceListAdapter.OnServiceSelectedListener() {
            @Override
            public void onServiceSelected(int position) {
                guaranteeIds = serviceAdapter.getSelectedIdsString();
                orderParams.setGuaranteeIds(guaranteeIds);
                requestFee();
            }
        });
    }

    private void initPlaceholder() {
    }

    /**
     * Header's right button opens the rule page in FeedRulerActivity.
     */
    private void onRuleClick(View view) {
        Intent intent = new Intent(mContext, FeedRulerActivity.class);
        intent.putExtra("url", AppConstants.getRuleUrl());
        intent.putExtra("title", "规则说明");
        mContext.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    public void initPresenter() {
        mPresenter = new ReserveRentPresenterImpl(this, mContext);
    }

    private void onServiceInfoClick(View view) {
        Intent intent = new Intent(mContext, FeedRulerActivity.class);
        intent.putExtra("url", AppConstants.getOperationFeesUrl());
        intent.putExtra("title", "费用明细");
        mContext.startActivity(intent);
    }

    /**
     * Redraws both addresses and times and recomputes rentDays from the pickup time and the given
     * return time. That may be returnCarTime or a package-derived returnTimeMillis, and the
     * parameter shadows the field of the same name. Times are millisecond strings, shown as the
     * date, the weekday in brackets, then the time.
     */
    private void refreshTimes(String returnCarTime) {
        tvTakeAddress.setText(takeCarPointAddress);
        if (!TextUtils.isEmpty(takeCarTime)) {
            // Long.valueOf throws on a non-numeric value, so the time extras must be plain
            // millisecond strings.
            String day = CalendarUtils.formatByType(Long.valueOf(takeCarTime), 4);
            String week = CalendarUtils.getWeekdayFromMillis(String.valueOf(takeCarTime));
            String time = CalendarUtils.formatByType(Long.valueOf(takeCarTime), 13);
            tvTakeTime.setText(day + "(" + week + ")" + time);
        }
        tvReturnAddress.setText(returnCarPointAddress);
        if (!TextUtils.isEmpty(returnCarTime)) {
            String day = CalendarUtils.formatByType(Long.valueOf(returnCarTime), 4);
            String week = CalendarUtils.getWeekdayFromMillis(String.valueOf(returnCarTime));
            String time = CalendarUtils.formatByType(Long.valueOf(returnCarTime), 13);

            tvReturnTime.setText(day + "(" + week + ")" + time);
        }

        // Days are counted only when both times are present; otherwise rentDays keeps its previous
        // value.
        if (!TextUtils.isEmpty(takeCarTime) && !TextUtils.isEmpty(returnCarTime)) {
            String days = ReserveTimeUtils.calcRentDays(takeCarTime, returnCarTime);
            rentDays = days;

            // Set only once, on the first call that has both times.
            if (initialRentDays == null) {
                initialRentDays = ReserveTimeUtils.calcRentDays(takeCarTime, returnCarTime);
            }
            tvRentDays.setText("租期 " + ReserveTimeUtils.calcRentDays(takeCarTime, returnCarTime) + "天");
            tvFeeDays.setText("共" + ReserveTimeUtils.calcRentDays(takeCarTime, returnCarTime) + "天");
        }
    }

    /**
     * Copies the booking choices from the calling screen into fields and orderParams, and shows
     * the car name and picture. differentPoint defaults to false, which makes submitOrder send
     * SAME_LOCATION.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            cityCode = intent.getStringExtra("cityCode");
            takeCarPointAddress = intent.getStringExtra("takeCarPointAddress");
            takeCarPointNo = intent.getStringExtra("takeCarPointNo");
            returnCarPointAddress = intent.getStringExtra("returnCarPointAddress");
            returnCarPointNo = intent.getStringExtra("returnCarPointNo");
            seriesId = intent.getStringExtra("carSeriesId");
            serviceConfigId = intent.getStringExtra("carSeriesConfigId");
            seriesVersion = intent.getStringExtra("carSeriesVersion");
            modelCode = intent.getStringExtra("carModelCode");
            String carModelName = intent.getStringExtra("carSeriesName");
            String carModelPic = intent.getStringExtra("carSeriesPic");
            takeCarTime = intent.getStringExtra("takeCarTime");
            returnCarTime = intent.getStringExtra("returnCarTime");
            differentPoint = intent.getBooleanExtra("differentPoint", false);

            // Only these fields go into the fee request here; the pickup and return point numbers
            // are sent later, with the order itself in submitOrder.
            orderParams.setSeriesId(seriesId);
            orderParams.setServiceConfigId(serviceConfigId);
            orderParams.setVersion(seriesVersion);
            orderParams.setBookPickUpTime(takeCarTime);
            orderParams.setBookReturnTime(returnCarTime);

            tvCarName.setText(carModelName);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.dialog_add_bg);
            options.error(R.drawable.dialog_add_bg);

            // Glide shows dialog_add_bg while the picture loads and when it fails to load.
            Glide.with(this).load(carModelPic).apply(options).into(ivCarPic);
        }
        // Runs even without an Intent, so the fee request always starts with wallet "true".
        orderParams.setWallet(walletChecked + "");
    }

    /**
     * Sends the current orderParams to the presenter; the answer arrives in showOrderFee. Nothing
     * is sent while orderParams is still null.
     */
    private void requestFee() {
        if (orderParams != null) {
            mPresenter.requestOrderFee(orderParams);
        }
    }

    /**
     * Builds the agreement sentence so that its two bracketed titles open their documents.
     */
    private void bindInfoText() {
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append("我已阅读并同意签署《\"预约短租\"用车规定》、《\"预约短租\"共享汽车租赁服务协议》");
        // Offsets 9 to 21 cover the first bracketed title and 22 to 40 the second, counted in
        // characters of the appended text, which is 40 long. Editing the sentence means
        // recomputing both ranges and their color spans.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Returns without opening the page when ClickUtils.isClickedWithin(1000L) reports
                // a recent click.
                if (ClickUtils.isClickedWithin(1000L)) {
                    return;
                }
                Intent intent = new Intent(mContext, FeedRulerActivity.class);
                intent.putExtra("url", AppConstants.getAppointmentSortRegulationUrl());
                intent.putExtra("title", "“预约短租”用车规定");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the color from the ForegroundColorSpan but removes the default link
                // underline.
                ds.setUnderlineText(false);
            }
        }, 9, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), 9, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isClickedWithin(1000L)) {
                    return;
                }
                Intent intent = new Intent(mContext, FeedRulerActivity.class);
                intent.putExtra("url", AppConstants.getAppointmentSortLeaseUrl());
                intent.putExtra("title", "“预约短租”共享汽车租赁服务协议");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 22, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#038AE6")), 22, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spanString);
        // LinkMovementMethod is what makes the ClickableSpans react to taps inside the TextView.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({2131299469, 2131298831, 2131298337, 2131298227, 2131298207, 2131297275, 2131299419, 2131298255,
            2131298193, 2131298236})
    public void onViewClick(View view) {
        // Dispatches taps on the views bound through @OnClick by their resource id.
        switch (view.getId()) {
            case R.id.iv_agreement:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Flips the agreement flag and swaps the checkbox icon to match.
                if (agreementChecked) {
                    agreementChecked = false;
                    ivAgreement.setImageResource(R.mipmap.mobje_icon_agreement_ic_n);
                } else {
                    agreementChecked = true;
                    ivAgreement.setImageResource(R.mipmap.mobje_icon_agreement_ic_s);
                }
                break;
            case R.id.tv_commit_order:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Submission needs the agreement first, then a logged-in user. Only then does the
                // presenter reload the fee; the order itself is built in submitOrder when
                // onBookingStart is called.
                if (!agreementChecked) {
                    showAgreementDialog();
                    return;
                }
                if (AppControl.getLoginUser() == null) {
                    showLoginDialog();
                    return;
                }
                mPresenter.reloadOrderFee();
                break;
            case R.id.ll_coupon:
                //选择优惠券
                Intent intent = new Intent(mContext, ReserveRentCouponListActivity.class);
                // Extras are added only once a fee result exists, and each only when it is
                // non-empty.
                if (orderFeeBean != null) {
                    if (!TextUtils.isEmpty(orderFeeBean.getCanDeductibleAmount())) {
                        intent.putExtra("mayPreferentialPrice", orderFeeBean.getCanDeductibleAmount());
                    }
                    if (!TextUtils.isEmpty(modelCode)) {
                        intent.putExtra("modelCode", modelCode);
                    }
                    if (!TextUtils.isEmpty(seriesId)) {
                        intent.putExtra("vehicleSystemCode", seriesId);
                    }

                    if (!TextUtils.isEmpty(cityCode)) {
                        intent.putExtra("cityCode", cityCode);
                    }

                    if (orderFeeBean.isDecrease()) {
                        // Reached only when the result has a decrease offer, so the expression
                        // reduces to decreaseChecked: true while the offer is applied, false
                        // otherwise.
                        intent.putExtra("isDecrease", !orderFeeBean.isDecrease() ? false : decreaseChecked ? true : false);
                    }
                }
                // The chosen coupon comes back in onActivityResult under the same request code,
                // 8195.
                startActivityForResult(intent, 8195);
                break;
            case R.id.ll_jichu_msg:
                // Tab taps scroll to the section top and set the same highlight the scroll
                // listener would.
                scrollView.scrollTo(0, llCarData.getTop());
                tabLayout.setVisibility(View.VISIBLE);
                tvJiChuMsg.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewJiChu.setVisibility(View.VISIBLE);

                tvChuXingMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewChuXing.setVisibility(View.GONE);

                tvFeedMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewFeed.setVisibility(View.GONE);
                break;
            case R.id.ll_chuxing_msg:
                scrollView.scrollTo(0, tvRentDays.getTop());
                tabLayout.setVisibility(View.VISIBLE);
                tvJiChuMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewJiChu.setVisibility(View.GONE);
                tvChuXingMsg.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewChuXing.setVisibility(View.VISIBLE);
                tvFeedMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewFeed.setVisibility(View.GONE);
                break;
            case R.id.ll_feed_msg:
                scrollView.scrollTo(0, llFeedInfo.getTop());
                tabLayout.setVisibility(View.VISIBLE);
                tvJiChuMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewJiChu.setVisibility(View.GONE);

                tvChuXingMsg.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                viewChuXing.setVisibility(View.GONE);

                tvFeedMsg.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewFeed.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_daily_rent_package:
                // Choosing the daily-rent option clears the selected package, restores the
                // requested return time, ticks the decree offer again and requests the fee anew.
                // It does nothing when no package is selected.
                if (!TextUtils.isEmpty(packageId)) {
                    packageId = "";
                    orderParams.setPackageId("");
                    packageAdapter.setSelectedPosition(-1);
                    refreshTimes(returnCarTime);
                    decreaseChecked = true;
                    requestFee();
                }
                break;
            case R.id.tv_decrease_desc:
                ToastUtils.showLong("sss");
                break;
            default:
                break;
        }
    }

    private CommonDialog agreementDialog;

    private void showAgreementDialog() {
        // Built once and reused; onDestroy releases it.
        if (agreementDialog == null) {
            agreementDialog = new CommonDialog(this);
            agreementDialog.setContentGravity(Gravity.LEFT);
            agreementDialog.setContentTextColor(Color.parseColor("#FF000000"));
            agreementDialog.setTitleText("温馨提示");
            agreementDialog.setContentText("请先阅读并同意签署《\"预约短租\"用车规定》、《共享汽车租赁服务协议》");
            agreementDialog.setButtonTexts("取消", "同意签署");
            agreementDialog.setButtonCount(2);
            agreementDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
            agreementDialog.setCanceledOnTouchOutside(false);
            // Listeners follow the order of setButtonTexts: cancel only dismisses, while agree
            // also ticks the agreement box.
            agreementDialog.setOnButtonClickListeners(() -> dismissAgreement(), () -> agreeAgreement());
        }
        // No dialog is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (!agreementDialog.isShowing()) {
            agreementDialog.show();
        }
    }

    private void dismissAgreement() {
        agreementDialog.dismiss();
    }

    private void agreeAgreement() {
        agreementDialog.dismiss();
        agreementChecked = true;
        ivAgreement.setImageResource(R.mipmap.mobje_icon_agreement_ic_s);
    }


    private void onMobjeClick(View view) {
        toggleWallet();
    }


    /**
     * Applies a package choice and moves the displayed return time. Example: pickup T with 2 rent
     * days initially. A 3-day package exceeds 2, so the notice shows and the return becomes T+3
     * days (rentDays turns 3). A 2-day package is then at most 3 and at least the initial 2, so
     * the return becomes T+2 days. A 1-day package is below 2, so the requested return time is
     * shown.
     */
    private void selectPackage(int index) {
        packageAdapter.setSelectedPosition(index);
        // Position -1 or an empty slot clears the package and redraws the times from the requested
        // return time. The -1 test comes first, so get(-1) is never evaluated.
        if (index == -1 || packageAdapter.getData().get(index) == null) {
            refreshTimes(returnCarTime);
            packageId = "";
            orderParams.setPackageId("");
        } else {
            packageId = packageAdapter.getData().get(index).getPackageId();
            orderParams.setPackageId(packageId);
            if (!TextUtils.isEmpty(packageAdapter.getData().get(index).getPackageDays())) {
                packageDays = packageAdapter.getData().get(index).getPackageDays();
                double canUseDays = Double.valueOf(packageDays);
                double beforeDays = Double.valueOf((rentDays));

                // A package longer than the days now shown extends the booking, so the user is
                // told that the period changed.
                if (canUseDays > beforeDays) {
                    showPeriodChangedDialog();
                }
                // Whole days are converted with long arithmetic: 3 days adds 3 × 86,400,000 =
                // 259,200,000 ms to the pickup time.
                returnTimeMillis = "" + (Long.parseLong(this.takeCarTime) + Long.parseLong(packageAdapter.getData().get(index).getPackageDays()) * 24 * 60 * 60 * 1000);
                if (canUseDays <= beforeDays) {
                    if (canUseDays >= Double.valueOf(initialRentDays)) {
                        refreshTimes(returnTimeMillis);
                    } else {
                        refreshTimes(this.returnCarTime);
                    }
                } else {
                    refreshTimes(returnTimeMillis);
                }
            }
            // Any package choice drops the coupon, since showOrderFee only offers coupons without
            // a package.
            couponId = "";
            orderParams.setCouponId(couponId);
        }

        requestFee();
    }

    private void toggleWallet() {
        // The assignment flips walletUse and tests the new value, so each tap alternates between
        // using and not using the wallet before the fee is requested again.
        if (walletUse = !walletUse) {
            walletChecked = true;
            ivMoDou.setImageResource(R.mipmap.icon_checkcar_reason_selected);
        } else {
            walletChecked = false;
            ivMoDou.setImageResource(R.mipmap.icon_checkcar_reason_unselected);
        }
        orderParams.setWallet(walletChecked + "");
        requestFee();
    }

    /**
     * Stores the fee result and redraws every price-dependent section from it. The section choices
     * also depend on packageId, couponName, decreaseChecked and the logged-in user, so this method
     * must run again after any of them changes.
     */
    @Override
    public void showOrderFee(ReserveRentBookOrderFeeBean feeBean) {
        orderFeeBean = feeBean;
        if (orderFeeBean != null) {
            // The first package with an empty packageId is the daily-rent option, shown in
            // rlDailyRentPackage; the rest go to rvPackage.
            if (orderFeeBean.getOrderPackages() != null && orderFeeBean.getOrderPackages().size() > 0) {
                llPackageInfo.setVisibility(View.VISIBLE);
                int singleIndex = -1;
                for (int i = 0; i < orderFeeBean.getOrderPackages().size(); i++) {
                    if (TextUtils.isEmpty(orderFeeBean.getOrderPackages().get(i).getPackageId())) {
                        singleIndex = i;
                        break;
                    }
                }
                // Only a logged-in user sees this split. Without a user the daily-rent row is
                // hidden and the package list keeps whatever data it had.
                if (PrefStore.getUser(mContext) != null) {
                    List<ReserveRentBookOrderFeeBean.OrderPackagesDTO> multiPackages = new ArrayList<>();
                    // A copy is used, so removing the daily-rent entry leaves the bean's own list
                    // intact for the index lookup below.
                    multiPackages.addAll(orderFeeBean.getOrderPackages());
                    if (singleIndex != -1) {
                        multiPackages.remove(singleIndex);
                        rlDailyRentPackage.setVisibility(View.VISIBLE);
                        ReserveRentBookOrderFeeBean.OrderPackagesDTO dailyPackage = orderFeeBean.getOrderPackages().get(singleIndex);
                        // The daily price texts are refreshed while they are empty or while no
                        // package is selected.
                        if (TextUtils.isEmpty(tvPriceDaily.getText().toString()) || TextUtils.isEmpty(packageId)) {
                            tvPriceDaily.setText("¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(dailyPackage.getPackageAvgAmount()).doubleValue()) + " /日均");
                        }
                        if (TextUtils.isEmpty(tvPriceDaily.getText().toString()) || TextUtils.isEmpty(packageId)) {
                            tvPackagePrice.setText("¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(dailyPackage.getPackageAmount()).doubleValue()));
                        }
                    } else {
                        rlDailyRentPackage.setVisibility(View.GONE);
                    }
                    if (multiPackages.size() > 0) {
                        tvPackageTitle.setVisibility(View.VISIBLE);
                        rvPackage.setVisibility(View.VISIBLE);
                        packageAdapter.setNewData(multiPackages);
                        // One package fills the width with wrapped height and needs no divider.
                        // Several get a fixed height of 140 dp, and the package list's scroll
                        // listener then toggles the divider.
                        if (multiPackages.size() == 1) {
                            ViewGroup.LayoutParams layoutParams = rvPackage.getLayoutParams();
                            layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            rvPackage.setLayoutParams(layoutParams);
                            rvPackage.requestLayout();
                            findViewById(R.id.view_line).setVisibility(View.GONE);
                        } else {
                            ViewGroup.LayoutParams layoutParams = rvPackage.getLayoutParams();
                            layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
                            layoutParams.height = DensityUtils.dp2px(this, 140);
                            rvPackage.setLayoutParams(layoutParams);
                            rvPackage.requestLayout();
                        }
                    } else {
                        tvPackageTitle.setVisibility(View.GONE);
                        rvPackage.setVisibility(View.GONE);
                        rlDailyRentPackage.setVisibility(View.GONE);
                        llPackageInfo.setVisibility(View.GONE);
                    }
                } else {
                    rlDailyRentPackage.setVisibility(View.GONE);
                }
                // The daily-rent row carries the selected border and check mark while no package
                // is chosen.
                if (TextUtils.isEmpty(packageId)) {
                    rlDailyRentPackage.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_028ae6_radiu_5);
                    ivDailyRentConfirm.setVisibility(View.VISIBLE);
                } else {
                    rlDailyRentPackage.setBackgroundResource(R.drawable.shape_fill_f9fafb_border_none_radiu_5);
                    ivDailyRentConfirm.setVisibility(View.GONE);
                }
            } else {
                llPackageInfo.setVisibility(View.GONE);
                rlDailyRentPackage.setVisibility(View.GONE);
            }
            // Guarantees that are mandatory or listed as in use are marked selected on the bean's
            // own items before the list reaches the adapter. The adapter's id string therefore
            // starts from the server's selection.
            if (orderFeeBean.getOrderGuarantees() != null && orderFeeBean.getOrderGuarantees().size() > 0) {
                List<String> ids = new ArrayList<>();
                if (orderFeeBean.getUseOrderGuarantees() != null) {
                    for (ReserveRentBookOrderFeeBean.OrderGuaranteesDTO hasSelectedItem : orderFeeBean.getUseOrderGuarantees()) {
                        ids.add(hasSelectedItem.getGuaranteeId());
                    }
                }

                for (int i = 0; i < orderFeeBean.getOrderGuarantees().size(); i++) {
                    ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item = orderFeeBean.getOrderGuarantees().get(i);
                    if (item.getIsMust() || ids.contains(item.getGuaranteeId())) {
                        orderFeeBean.getOrderGuarantees().get(i).setIsSelected(true);
                    }
                }
                llServiceInfo.setVisibility(View.VISIBLE);
                serviceAdapter.setNewData(orderFeeBean.getOrderGuarantees());
            } else {
                llServiceInfo.setVisibility(View.GONE);
            }

            // Amounts arrive as strings and are shown with two decimals. An empty value clears the
            // text, and Double.valueOf throws on a non-numeric one.
            if (!TextUtils.isEmpty(orderFeeBean.getOrderRentalCost())) {
                tvFeeTotal.setText("¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getOrderRentalCost()).doubleValue()));
            } else {
                tvFeeTotal.setText("");
            }
            // The daily cost rows are replaced only when the result carries a list; a null list
            // leaves the previous rows.
            if (orderFeeBean.getOrderRentalCostCalendars() != null) {
                feeAdapter.setNewData(orderFeeBean.getOrderRentalCostCalendars());
            }

            if (orderFeeBean.getUseOrderGuarantees() != null && orderFeeBean.getUseOrderGuarantees().size() > 0) {
                serviceFeeAdapter.setNewData(orderFeeBean.getUseOrderGuarantees());
            } else {
                serviceFeeAdapter.setNewData(new ArrayList<>());
            }
            // A null service charge hides the whole section; empty amount or remark only blanks
            // that text.
            if (orderFeeBean.getOrderServiceCharge() != null) {
                llServiceFeeInfo.setVisibility(View.VISIBLE);
                ReserveRentBookOrderFeeBean.OrderServiceChargeDTO orderServiceCharge = orderFeeBean.getOrderServiceCharge();
                if (!TextUtils.isEmpty(orderServiceCharge.getServiceChargeAmount())) {
                    tvServiceFee.setText("¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderServiceCharge.getServiceChargeAmount()).doubleValue()));
                } else {
                    tvServiceFee.setText("");
                }
                if (!TextUtils.isEmpty(orderServiceCharge.getRemark())) {
                    tvServiceDetails.setText(orderServiceCharge.getRemark());
                } else {
                    tvServiceDetails.setText("");
                }
            } else {
                llServiceFeeInfo.setVisibility(View.GONE);
            }

            // The decrease offer's activityCode and activityVersion are saved for submitOrder.
            // Integer.parseInt throws if the version is not a whole number.
            llRootDecrease.setVisibility(orderFeeBean.isDecrease() ? View.VISIBLE : View.GONE);
            isDecrease = orderFeeBean.isDecrease();
            activityCode = orderFeeBean.getActivityCode();
            activityVersion = !TextUtils.isEmpty(orderFeeBean.getActivityVersion()) ? Integer.parseInt(orderFeeBean.getActivityVersion()) : -1;
            if (orderFeeBean.isDecrease()) {
                tvDecreaseText.setText(orderFeeBean.getDecreaseText());
                tvDecreaseCost.setText("-" + MoneyUtils.formatTwoDecimals(Double.parseDouble(orderFeeBean.getDecreaseCost())));
                tvDecreaseCost.setVisibility(decreaseChecked ? View.INVISIBLE : View.VISIBLE);
                tvDecreaseDesc.setText(orderFeeBean.getDecreaseDesc());
                tvDecreaseDesc.setVisibility(!TextUtils.isEmpty(orderFeeBean.getDecreaseDesc()) || !decreaseChecked ? View.VISIBLE : View.GONE);
                ivDecrease.setImageResource((decreaseChecked ? R.mipmap.icon_checkcar_reason_selected : R.mipmap.icon_checkcar_reason_unselected2));
                // When the first-day offer applies, the decrease offer is switched off with a
                // reason text, since the two can't be combined.
                if (!orderFeeBean.isUseFirstDayAmount()) {
                    ivDecrease.setImageResource(R.mipmap.icon_checkcar_reason_selected);
                } else {
                    decreaseText = "无法与其他优惠活动同时使用";
                    resetDecrease();
                    decreaseChecked = false;
                    ivDecrease.setImageResource(R.mipmap.icon_checkcar_reason_unselected2);
                }
                // The listener reopens this fee result's description in a bottom sheet.
                tvDecreaseDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDecreaseSheet(feeBean.getDecreaseDesc());
                    }
                });
            }

            // Set when a chosen coupon has a deductible amount, and read below by the first-day
            // message.
            boolean isUserAvailableCoupon = false;
            // Coupons are offered only to a logged-in user with no package selected and a
            // deductible amount above 0. Otherwise the coupon row is hidden and the decrease offer
            // is reset with a reason text.
            if (!TextUtils.isEmpty(PrefStore.getUser(this))) {
                if (TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(orderFeeBean.getCanDeductibleAmount()) && Double.valueOf(orderFeeBean.getCanDeductibleAmount()) > 0) {
                    llCoupon.setVisibility(View.VISIBLE);
                    // Within the coupon case the decrease views follow decreaseChecked: shown
                    // while it is ticked, reset otherwise.
                    if (decreaseChecked) {
                        showDecreaseViews();
                    } else {
                        resetDecrease();
                    }
                    // With a chosen coupon the row shows its deduction and name. Otherwise it
                    // shows how many coupons are available, or nothing.
                    if (!TextUtils.isEmpty(orderFeeBean.getCouponDeductibleAmount()) && !TextUtils.isEmpty(couponName)) {
                        isUserAvailableCoupon = true;
                        if (!TextUtils.isEmpty(couponName)) {
                            tvCouponValue.setText("-¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getCouponDeductibleAmount()).doubleValue()) + "(" + couponName + ")");
                        } else {
                            tvCouponValue.setText("-¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getCouponDeductibleAmount()).doubleValue()));
                        }
                    } else {
                        if (!TextUtils.isEmpty(orderFeeBean.getOrderCouponCount())) {
                            tvCouponValue.setText(orderFeeBean.getOrderCouponCount() + "张可用");
                        } else {
                            tvCouponValue.setText("");
                        }
                    }
                } else {
                    llCoupon.setVisibility(View.GONE);
                    decreaseText = "无法与套餐同时使用";
                    resetDecrease();
                }
            } else {
                llCoupon.setVisibility(View.GONE);
                llRootDecrease.setVisibility(View.GONE);
            }
            // The wallet row appears when the account balance is known. The used amount is shown
            // only when the server applied the wallet and the request asked for it.
            if (!TextUtils.isEmpty(orderFeeBean.getAccountAmount())) {
                llMobjeBean.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvMobjeTitle.setText("摩豆支付(剩余" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getAccountAmount()).doubleValue()) + "个)");
                if (orderFeeBean.getWallet()) {
                    if (!TextUtils.isEmpty(orderFeeBean.getUseAccountAmount()) && orderParams.getWallet().equals("true")) {
                        tvBeanValue.setText("-" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getUseAccountAmount()).doubleValue()));
                    } else {
                        tvBeanValue.setText("");
                    }
                } else {
                    tvBeanValue.setText("");
                }
            } else {
                line.setVisibility(View.GONE);
                llMobjeBean.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderFeeBean.getExpectAmount())) {
                tvTotalAmount.setText(MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getExpectAmount()).doubleValue()) + "元");
            } else {
                tvTotalAmount.setText("");
            }
            // The deposit is struck through for a logged-in user when depositFree is "true". The
            // waiver label follows the same flag and stays as it was when the flag is empty.
            if (!TextUtils.isEmpty(orderFeeBean.getDeposit())) {
                tvDeposit.setText("¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getDeposit()).doubleValue()));
                if (PrefStore.getUser(mContext) != null) {
                    if (orderFeeBean.getDepositFree() != null && orderFeeBean.getDepositFree().equals("true")) {
                        tvDeposit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                if (!TextUtils.isEmpty(orderFeeBean.getDepositFree())) {
                    if (orderFeeBean.getDepositFree().equals("true")) {
                        tvDepositAvoid.setVisibility(View.VISIBLE);
                    } else {
                        tvDepositAvoid.setVisibility(View.GONE);
                    }
                }

            } else {
                tvDeposit.setText("");
                tvDepositAvoid.setVisibility(View.GONE);
            }

            // This formatted text is what showAdvanceOrder later parses to choose the payment
            // path.
            if (!TextUtils.isEmpty(orderFeeBean.getUnpaidAmount())) {
                tvPaidAmount.setText("¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(orderFeeBean.getUnpaidAmount()).doubleValue()));
            } else {
                tvPaidAmount.setText("");
            }
            // With no package and no coupon, the first calendar day's price is shown and
            // highlighted in the fee list. Otherwise a note says the first-order offer can't be
            // combined with other offers.
            if (orderFeeBean.isUseFirstDayAmount()) {
                if (TextUtils.isEmpty(packageId) && !isUserAvailableCoupon) {
                    if (orderFeeBean.getOrderRentalCostCalendars().size() > 0) {
                        tvFirstUseFlag.setVisibility(View.VISIBLE);
                        String price = orderFeeBean.getOrderRentalCostCalendars().get(0).getPrice();
                        tvFirstUseFlag.setText(String.format("短租新用户可享首单首日%s元", formatFirstDayPrice(price)));
                        feeAdapter.setHighlightFirst(true);
                    } else {
                        tvFirstUseFlag.setVisibility(View.GONE);
                        feeAdapter.setHighlightFirst(false);
                    }
                } else {
                    tvFirstUseFlag.setVisibility(View.VISIBLE);
                    tvFirstUseFlag.setText("首单优惠不可与其它优惠同时使用");
                    feeAdapter.setHighlightFirst(false);
                }
            } else {
                tvFirstUseFlag.setVisibility(View.GONE);
                feeAdapter.setHighlightFirst(false);
            }

            // The reduction is the expected amount minus the unpaid amount, counted only when both
            // are present. For example, 300 and 250 show "已减￥50.00", while a difference of 0 or
            // below hides the label.
            Double expectAmount = 0.0;
            Double unpaidAmount = 0.0;
            if (orderFeeBean.getExpectAmount() != null && orderFeeBean.getUnpaidAmount() != null) {
                expectAmount = Double.valueOf(orderFeeBean.getExpectAmount());
                unpaidAmount = Double.valueOf(orderFeeBean.getUnpaidAmount());
            }

            Double allowanceMoney = expectAmount - unpaidAmount;

            if (allowanceMoney > 0) {
                tv_reduction.setVisibility(View.VISIBLE);
                tv_reduction.setText("已减￥" + MoneyUtils.formatTwoDecimals(allowanceMoney));
            } else {
                tv_reduction.setVisibility(View.GONE);
            }
        }
    }

    private CarPriceBottomDialog priceDialog;

    /**
     * Opens the calendar sheet of daily prices, first dismissing and dropping any sheet still
     * held.
     */
    private void showPriceDetail() {
        if (this.priceDialog != null) {
            if (this.priceDialog.isShowing()) {
                this.priceDialog.dismiss();
            }
            this.priceDialog = null;
        }
        if (orderFeeBean != null && orderFeeBean.getOrderRentalCostCalendars() != null) {
            // Keys are days formatted with type 11, and values are the price converted by
            // centsToYuan, e.g. "12345" becomes "¥123.45".
            Map<String, String> priceMap = new HashMap<>();
            for (ReserveRentBookOrderFeeBean.OrderRentalCostCalendarsDTO pricePerDay : orderFeeBean.getOrderRentalCostCalendars()) {
                priceMap.put(CalendarUtils.formatByType(Long.valueOf(pricePerDay.getLongCalendarDay()), 11), "¥" + centsToYuan(pricePerDay.getPrice()));
            }
            if (orderFeeBean.getOrderRentalCostCalendars() != null) {
                String firstPrice = orderFeeBean.getOrderRentalCostCalendars().size() > 0 ? orderFeeBean.getOrderRentalCostCalendars().get(0).getPrice() : "";
                // leftDays counts from now to 15 days after the last priced day. 15 days is
                // 1,296,000,000 ms, which still fits in an int.
                long begin = System.currentTimeMillis();
                long end = Long.parseLong(orderFeeBean.getOrderRentalCostCalendars().get(orderFeeBean.getOrderRentalCostCalendars().size() - 1).getLongCalendarDay()) + 15 * 24 * 60 * 60 * 1000;
                int leftDays = CalendarUtils.getDaysBetween(begin, end);
                // The calendar end follows the same rule as submitOrder: the package return time
                // once the package covers at least rentDays, else the requested return time. One
                // day (86,400,000 ms) is then subtracted.
                long endTime = Long.valueOf(returnCarTime);
                if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageDays)) {
                    if (Integer.valueOf(packageDays).intValue() >= Integer.parseInt(rentDays)) {
                        endTime = Long.valueOf(returnTimeMillis);
                    }
                }
                endTime = endTime - 1 * 24 * 60 * 60 * 1000;
                if (priceDialog != null) {
                    priceDialog = null;
                }
                priceDialog = new CarPriceBottomDialog(mContext, Long.valueOf(takeCarTime), endTime, priceMap, leftDays, orderFeeBean.isUseFirstDayAmount(), firstPrice);
                priceDialog.show();
            }
        }
    }

    /**
     * A price that fails to parse leaves the string empty, and that empty string is still passed
     * to StringUtils.formatAmount.
     */
    private String formatFirstDayPrice(String price) {
        String str = "";
        try {
            str = MoneyUtils.formatMoney(Double.valueOf(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtils.formatAmount(str);
    }

    /**
     * Shows the decrease description in a new bottom sheet with a close icon. An empty description
     * keeps the layout's own text.
     */
    private void showDecreaseSheet(String decreaseDesc) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null);
        final TextView desc = (TextView) dialogView.findViewById(R.id.tv_desc);
        final ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        if (desc != null && !TextUtils.isEmpty(decreaseDesc)) {
            desc.setText(decreaseDesc);
        }
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    private void showDecreaseViews() {
        // Shows the decrease description and cost while the offer is ticked; resetDecrease
        // reverses this.
        tvDecreaseDesc.setVisibility(View.VISIBLE);
        tvDecreaseCost.setVisibility(View.VISIBLE);
    }

    /**
     * commonDialog is shared by the login, error and tip dialogs. Opening one first dismisses
     * whatever is showing, and a new dialog is built each time.
     */
    private void showLoginDialog() {
        if (commonDialog != null) {
            if (commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            commonDialog = null;
        }
        commonDialog = new CommonDialog(this);
        commonDialog.setContentGravity(Gravity.LEFT);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setTitleText("温馨提示");
        commonDialog.setContentText("尚未登录，是否现在登录？");
        commonDialog.setButtonTexts("取消", "立即登录");
        commonDialog.setButtonCount(2);
        commonDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        commonDialog.setCanceledOnTouchOutside(false);
        // The first listener pairs with the cancel text and only dismisses; the second also opens
        // LoginActivity.
        commonDialog.setOnButtonClickListeners(() -> onLoginConfirm(), () -> goToLogin());
        if (isFinishing()) {
            return;
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private void onLoginConfirm() {
        commonDialog.dismiss();
    }

    /**
     * Reused alert for order failures; only its text changes between calls.
     */
    private CommonDialog tipDialog;
    /**
     * Single slot for the login, error and tip dialogs; each of their button handlers dismisses
     * it.
     */
    private CommonDialog commonDialog;

    private void showAlert(String message) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog(mContext);
            tipDialog.setTitleText("温馨提示");
            tipDialog.setTitleTextSize(16.0f);
            tipDialog.setContentTextSize(14.0f);
            tipDialog.setContentTextColor(Color.parseColor("#FF000000"));
            tipDialog.setButtonText("确定");
            tipDialog.setButtonCount(1);
            tipDialog.setButtonTextColor(Color.parseColor("#2d9efc"));
            tipDialog.btnTextSize(14.0f);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setOnButtonClickListener(() -> onAlertConfirm());
        }
        // The text is set on every call, so a reused dialog shows the latest message.
        tipDialog.setContentText(message);
        if (isFinishing()) {
            return;
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void onAlertConfirm() {
        tipDialog.dismiss();
    }

    private void goToLogin() {
        commonDialog.dismiss();
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBookingStart() {
        submitOrder();
    }

    /**
     * Builds the booking request from the screen's current state and hands it to the presenter.
     */
    private void submitOrder() {
        ReserveRentBookOrderParams params = new ReserveRentBookOrderParams();
        params.setBookPickUpTime(takeCarTime);
        // The package return time is used only when the package covers at least rentDays, e.g. a
        // 3-day package over a 2-day booking. Otherwise the requested return time is sent.
        if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageDays) && Double.valueOf(packageDays) >= Double.valueOf((rentDays))) {
            params.setBookReturnTime(returnTimeMillis);
        } else {
            params.setBookReturnTime(returnCarTime);
        }
        params.setCouponId(couponId);
        String serviceIdStr = serviceAdapter.getSelectedIdsString();
        if (!TextUtils.isEmpty(serviceIdStr)) {
            // The adapter's comma-joined ids are split into a list, so "g1,g2" becomes [g1, g2].
            // No selection sends an empty list.
            params.setOrderGuaranteeIds(Arrays.asList(serviceIdStr.split("\\,")));
        } else {
            params.setOrderGuaranteeIds(new ArrayList<String>());
        }

        // The activity fields are left out when the decrease offer is unticked.
        if (decreaseChecked) {
            params.setActivityCode(activityCode);
            params.setActivityVersion(activityVersion);

        }
        params.setOrderPackageId(packageId);
        params.setPickUpLocationNo(takeCarPointNo);
        params.setReturnLocationNo(returnCarPointNo);
        params.setReturnLocationType(differentPoint ? "DIFFERENT_LOCATION" : "SAME_LOCATION");
        params.setSeriesId(seriesId);
        params.setServiceConfigId(serviceConfigId);
        params.setVersion(seriesVersion);
        // walletUse is sent as a boolean, while the fee request carries walletChecked as a string.
        params.setWallet(walletUse);

        mPresenter.createBookOrder(params);
    }

    /**
     * Saved in showAdvanceOrder and passed on by onOrderSuccess; both stay null until an advance
     * order arrives.
     */
    private String orderId;
    private String orderNo;

    @Override
    public void onOrderSuccess(Object o) {
        // Opens the payment web page for the saved order, reports RESULT_OK to the caller and
        // closes this screen.
        Intent intent = new Intent(this, OrderDetailsWebViewActivity.class);
        intent.putExtra("url", AppConstants.getPaymentOrderH5Url());
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        setResult(RESULT_OK, new Intent(this, ReserveRentSelectCarSeriesActivity.class));
        finish();
    }

    @Override
    public void showBookError(String message) {
        showMessage(message);
    }

    @Override
    public void showAdvanceOrder(AdvanceOrderBean order) {
        // Chooses the payment path from the unpaid amount shown in tvPaidAmount, so it depends on
        // the "¥" prefix that showOrderFee writes. Zero means nothing is left to pay, and the
        // order is prepared through the presenter with wallet=true. A positive amount with an id
        // and a creation date opens CashierActivity. Any other case shows a data error message,
        // and an empty label does nothing.
        if (!TextUtils.isEmpty(tvPaidAmount.getText().toString().trim())) {
            String paid = tvPaidAmount.getText().toString().trim().replace("¥", "");
            if (!TextUtils.isEmpty(paid)) {
                if (Double.parseDouble(paid) == 0) {
                    orderId = order.getId();
                    orderNo = order.getNo();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("orderId", order.getId());
                    params.put("wallet", true);
                    mPresenter.prepareParams(params);
                } else {
                    if (!TextUtils.isEmpty(order.getId()) && !TextUtils.isEmpty(paid) && Double.parseDouble(paid) > 0
                            && !TextUtils.isEmpty(order.getCreatedDate())) {
                        orderId = order.getId();
                        orderNo = order.getNo();
                        Intent intent = new Intent(this, CashierActivity.class);
                        intent.putExtra("orderNo", order.getNo());
                        intent.putExtra("orderId", order.getId());
                        intent.putExtra("createdDate", order.getCreatedDate());
                        intent.putExtra("price", paid);

                        startActivityForResult(intent, cashierRequestCode);
                        // The caller receives RESULT_OK and this screen finishes right after the
                        // cashier is started.
                        setResult(RESULT_OK, new Intent(this, ReserveRentSelectCarSeriesActivity.class));
                        finish();
                    } else {
                        showMessage("数据异常,请联系客服解决！");
                    }
                }
            }
        }
    }

    @Override
    public void onOrderFailed(String message) {
        // Order failures use the reusable single-button alert rather than the shared commonDialog.
        showAlert(message);
    }

    @Override
    public void showTip(String s, String message) {
        showErrorDialog(s, message);
    }

    @Override
    public void onBookFailed(String s, String message) {
        // Account and booking state codes get the two-button dialog, every other code the single-button one
        if (s == null || "ENROLLEE_UNCOMMITTED".equals(s) || "ENROLLEE_REFUSED".equals(s)
                || "ENROLLEE_EXPIRED".equals(s) || "ENROLLEE_BLACK".equals(s)
                || "ENROLLEE_ACCOUNT_NOT_ENOUGH".equals(s) || "ENROLLEE_ACCOUNT_UNAVAILABLE".equals(s)
                || "BOOK_TIME_FRAME_FULL".equals(s) || "THIRD_EXIST_ORDER".equals(s)) {
            showErrorDialog(s, message);
        } else {
            showTipDialog(s, message);
        }
    }

    /**
     * Picks the title, the fallback message and the button texts by error code. A non-empty server
     * message is kept; an empty one is replaced by the built-in text for that code.
     */
    private void showErrorDialog(String s, String message) {
        String title = "提示";
        String positive = "确定";
        String negative = "联系客服";
        // width acts as a flag: 0 gives two buttons, any other value one button.
        int width;
        // A null code or CONTINUE means an order is already in progress; confirming resubmits
        // through onErrorDialogConfirm.
        if (s == null || "CONTINUE".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "在预约开始用车前，如因未结束该订单导致无法正常用车，您将承担预约用车产生的费用";
            }
            title = "您当前已有进行中订单！";
            positive = "继续下单";
            negative = "取消";
            width = 0;
        } else if ("ENROLLEE_UNCOMMITTED".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "您还没有进行认证，需要通过认证之后才能用车。";
            }
            positive = "去审核";
            negative = "取消";
            width = 0;
        } else if ("ENROLLEE_REFUSED".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "您的认证未通过或已过期，需要通过认证之后才能用车！";
            }
            positive = "重新认证";
            negative = "取消";
            width = 0;
        } else if ("ENROLLEE_EXPIRED".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "您的认证未通过或已过期，需要通过认证之后才能用车！";
            }
            positive = "重新认证";
            negative = "取消";
            width = 0;
        } else if ("ENROLLEE_BLACK".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "您的账户已被禁用，请联系客服！";
            }
            positive = "联系客服";
            negative = "稍后再说";
            width = 0;
        } else if ("ENROLLEE_ACCOUNT_NOT_ENOUGH".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "押金及预授权当前额度不足,请充值押金或重新授权";
            }
            positive = "去充值";
            negative = "取消";
            width = 0;
        } else if ("ENROLLEE_ACCOUNT_UNAVAILABLE".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "押金及预授权当前额度不足,请充值押金或重新授权";
            }
            positive = "去充值";
            negative = "取消";
            width = 0;
        } else if ("BOOK_TIME_FRAME_FULL".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "预约时段已被约满，请选择其他时段用车\n\n建议您使用立即用车，可以快速下单";
            }
            negative = "立即用车";
            width = 0;
        } else if ("THIRD_EXIST_ORDER".equals(s)) {
            if (TextUtils.isEmpty(message)) {
                message = "您在其他平台租赁的示例车辆处于租赁中\n\n请在还车后，再继续下单";
            }
            width = 0;
        } else {
            positive = "";
            negative = "取消";
            width = 1;
        }
        if (this.commonDialog != null) {
            if (this.commonDialog.isShowing()) {
                this.commonDialog.dismiss();
            }
            this.commonDialog = null;
        }
        this.commonDialog = new CommonDialog(this);
        this.commonDialog.setContentGravity(Gravity.LEFT);
        this.commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        this.commonDialog.setTitleText(title);
        this.commonDialog.setContentText(message);
        // The negative text comes first, matching the listener order below.
        this.commonDialog.setButtonTexts(negative, positive);
        if (width != 0) {
            this.commonDialog.setButtonCount(1);
        } else {
            this.commonDialog.setButtonCount(2);
        }
        if ("BOOK_TIME_FRAME_FULL".equals(s)) {
            this.commonDialog.setButtonTextColors(Color.parseColor("#2d9efc"), Color.parseColor("#2d9efc"));
        } else {
            this.commonDialog.setButtonTextColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        }
        this.commonDialog.setCanceledOnTouchOutside(false);
        this.commonDialog.setOnButtonClickListeners(() -> onBookFullAction(s), () -> onErrorDialogConfirm(s));
        if (isFinishing()) {
            return;
        }
        if (!this.commonDialog.isShowing()) {
            this.commonDialog.show();
        }

    }

    /**
     * Negative button. For BOOK_TIME_FRAME_FULL it sets MainActivity.mapShownEvent to true and
     * closes this screen and the series screen. For THIRD_EXIST_ORDER it places a call through
     * PhoneUtils. Every case then dismisses the dialog.
     */
    private void onBookFullAction(String s) {
        if ("BOOK_TIME_FRAME_FULL".equals(s)) {
            MainActivity.mapShownEvent.setValue(true);
            ActivityUtils.finishActivity(ReserveRentSelectCarSeriesActivity.class);
            ReserveRentConfirmCarActivity.this.finish();
        } else if ("THIRD_EXIST_ORDER".equals(s)) {
            PhoneUtils.call(mContext, "4000000000");
        }
        commonDialog.dismiss();
    }

    /**
     * Positive button. It resubmits the order for null or CONTINUE and opens
     * UserDetailInfoActivity for the three enrollment codes. It calls support for ENROLLEE_BLACK
     * and opens NewDepositActivity for the two account codes. Other codes only dismiss.
     */
    private void onErrorDialogConfirm(String s) {
        commonDialog.dismiss();
        if (s != null && !"CONTINUE".equals(s)) {
            if ("ENROLLEE_UNCOMMITTED".equals(s) || "ENROLLEE_EXPIRED".equals(s) || "ENROLLEE_REFUSED".equals(s)) {
                startActivity(UserDetailInfoActivity.class);
            } else if ("ENROLLEE_BLACK".equals(s)) {
                PhoneUtils.call(mContext, "4000000000");
            } else if ("ENROLLEE_ACCOUNT_NOT_ENOUGH".equals(s) || "ENROLLEE_ACCOUNT_UNAVAILABLE".equals(s)) {
                startActivity(NewDepositActivity.class);
            }
        } else {
            submitOrder();
        }
    }

    /**
     * Single-button dialog for codes not handled by showErrorDialog. The server message is always
     * the content, and only ENROLLEE_PUSH_FEE turns the title and button into a payment prompt.
     */
    private void showTipDialog(String s, String message) {
        String content;
        String title;
        String positive;
        if (!"SERVICE_CONFIG_UPDATED".equals(s)) {
            if ("ENROLLEE_PUSH_FEE".equals(s)) {
                content = message;
                positive = "前往支付";
                title = "温馨提示";
            } else if ("STOCK_BOOK_FULL".equals(s)) {
                content = message;
                positive = "确定";
                title = "提示";
            } else {
                content = message;
                positive = "确定";
                title = "提示";
            }
        } else {
            content = message;
            positive = "确定";
            title = "提示";
        }
        if (this.commonDialog != null) {
            if (this.commonDialog.isShowing()) {
                this.commonDialog.dismiss();
            }
            this.commonDialog = null;
        }
        this.commonDialog = new CommonDialog(mContext);
        this.commonDialog.setTitleText(title);
        this.commonDialog.setTitleTextSize(16.0f);
        this.commonDialog.setContentText(content);
        this.commonDialog.setContentTextSize(14.0f);
        this.commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        this.commonDialog.setButtonText(positive);
        this.commonDialog.setButtonCount(1);
        this.commonDialog.setButtonTextColor(Color.parseColor("#2d9efc"));
        this.commonDialog.btnTextSize(14.0f);
        this.commonDialog.setCanceledOnTouchOutside(false);
        this.commonDialog.setOnButtonClickListener(() -> onTipAction(s));
        if (isFinishing()) {
            return;
        }
        if (!this.commonDialog.isShowing()) {
            this.commonDialog.show();
        }

    }

    /**
     * Button action by code. SERVICE_CONFIG_UPDATED refetches the fee and ENROLLEE_PUSH_FEE opens
     * PlatformPayListActivity. The two stock codes return RESULT_OK with fresh=true and finish.
     * The offline codes set MainActivity.mapShownEvent and close this and the series screen. Any
     * other code only dismisses.
     */
    private void onTipAction(String s) {
        commonDialog.dismiss();
        if ("SERVICE_CONFIG_UPDATED".equals(s)) {
            requestFee();
        } else if ("ENROLLEE_PUSH_FEE".equals(s)) {
            startActivity(new Intent(mContext, PlatformPayListActivity.class));
        } else if ("STOCK_BOOK_FULL".equals(s)) {
            Intent intent = new Intent(this, ReserveRentSelectCarSeriesActivity.class);
            intent.putExtra("fresh", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("CURRENT_OUT_OF_STOCK".equals(s)) {
            Intent intent = new Intent(this, ReserveRentSelectCarSeriesActivity.class);
            intent.putExtra("fresh", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("ORDER_CITY_OFF_LINE".equals(s) || "ORDER_SIT_OFF_LINE".equals(s)) {
            MainActivity.mapShownEvent.setValue(true);
            ReserveRentConfirmCarActivity.this.finish();
            ActivityUtils.finishActivity(ReserveRentSelectCarSeriesActivity.class);
        }
    }


    /**
     * Tells the user that a longer package changed the booking period. It uses a new local dialog
     * each time, dismissed by its only button through dismissDialog.
     */
    private void showPeriodChangedDialog() {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitleText("温馨提示");
        dialog.setTitleTextSize(16.0f);
        dialog.setContentText("选择超出预约租期的套餐，您的预约周期已更新");
        dialog.setContentTextSize(14.0f);
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonText("我知道了");
        dialog.setButtonCount(1);
        dialog.setButtonTextColor(Color.parseColor("#2d9efc"));
        dialog.btnTextSize(14.0f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(() -> dismissDialog(dialog));
        if (isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Shows decreaseText as the reason and hides the description. The cost keeps its space through
     * INVISIBLE, and the offer is unticked so submitOrder leaves out the activity fields.
     */
    private void resetDecrease() {
        tvDecreaseText.setText(decreaseText);
        tvDecreaseDesc.setVisibility(View.GONE);
        tvDecreaseCost.setVisibility(View.INVISIBLE);
        decreaseChecked = false;
        ivDecrease.setImageResource(R.mipmap.icon_checkcar_reason_unselected2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the coupon list result started with 8195; other request codes and cancelled
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 8195) {
            ReserveRentCouponBean selectCoupon = (ReserveRentCouponBean) data.getSerializableExtra("coupon_bean");
            if (selectCoupon != null) {
                couponId = selectCoupon.getId();
                // The deduction is shown only for a coupon with both an id and a price; otherwise
                // the row is blanked.
                if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(selectCoupon.getPreferentialPrice())) {
                    couponName = selectCoupon.getCouponName();
                    tvCouponValue.setText("-¥" + MoneyUtils.formatTwoDecimals(Double.valueOf(selectCoupon.getPreferentialPrice()).doubleValue()));
                } else {
                    tvCouponValue.setText("");
                }
                // A coupon excludes the decrease offer whenever the last fee result had one.
                if (isDecrease) {
                    decreaseText = "无法与优惠券同时使用";
                    resetDecrease();
                    decreaseChecked = false;
                }
            } else {
                // No coupon returned clears the choice and ticks the decrease offer again when one
                // exists.
                couponName = null;
                couponId = "";
                if (isDecrease) {
                    decreaseChecked = true;
                }
            }
            // The fee is requested again, so the totals include or drop the coupon.
            orderParams.setCouponId(couponId);
            requestFee();
        }
    }

    /**
     * Divides by 100 with BigDecimal; dividing by 100 always ends, so no rounding mode is needed.
     * "12345" gives "123.45". new BigDecimal throws on a non-numeric or null string.
     */
    private String centsToYuan(String money) {
        return new BigDecimal(money).divide(new BigDecimal("100.00")).toPlainString();
    }
}
