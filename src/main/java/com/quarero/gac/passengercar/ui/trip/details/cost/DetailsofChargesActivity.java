/*
 * Shows the fee breakdown for one trip order. readIntentExtras takes the order and an optional
 * JSON payment detail from the intent. If the detail is there, it is rendered at once; if not, the
 * presenter is asked to load it by order id. The shared state is reservationOrder and
 * paymentDetail, and showPaymentDetail fills dozens of bound views from both. onCreate must bind
 * views and run initViews before any detail is rendered, because showPaymentDetail writes into the
 * adapters that initViews creates.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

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
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ChargingPayPaidDetailAdapter;
import com.quarero.gac.passengercar.adapter.ChargingRulesPayDetailAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ChargingRulesBean;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.utils.DurationUtils;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;
import java.util.Locale;

import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 收费详情
 */
public class DetailsofChargesActivity extends TLDBaseActivity<PaymentDetailContract.Presenter> implements PaymentDetailContract.View2 {

    /**
     * Formats through MoneyUtils and falls back to plain double concatenation if the formatter
     * throws, so 12.5 would then show as "12.5".
     */
    private String formatMoney(double value) {
        try {
            return MoneyUtils.formatTwoDecimals(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "" + value;
    }

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.lly_disregard)
    LinearLayout llyDisregard;

    @BindView(R.id.tv_disregard_type)
    TextView tvDisregardType;

    @BindView(R.id.tv_disregard_unit)
    TextView tvDisregardUnit;
    @BindView(R.id.tv_disregard_limit)
    TextView tvDisregardLimit;//费用免扣额
    @BindView(R.id.tv_starting_price)
    TextView tvStartingPrice;//起步价
    @BindView(R.id.tv_time_out_money)
    TextView tvTimeOutMoney;//超时费
    @BindView(R.id.ll_time_out)
    LinearLayout llTimeOut;
    @BindView(R.id.tv_remoteCost)
    TextView tvRemoteCost;//异地费
    @BindView(R.id.tv_top_price)
    TextView tvTopPrice;//封顶价格
    @BindView(R.id.ll_top_price)
    LinearLayout llTopPrice;

    @BindView(R.id.tv_non_deductible2)
    TextView tvNonDeductible2;//不可抵扣费用合计
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;   // 优惠信息布局
    @BindView(R.id.discount)
    TextView discount;//优惠金额
    @BindView(R.id.view_discount)
    View viewDiscount;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;     //支付方式
    @BindView(R.id.tv_mileage_money)
    TextView tvMileageMoney;//里程费
    @BindView(R.id.tv_time_money)
    TextView tvTimeMoney;//时长费
    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;//应付金额
    @BindView(R.id.ll_cope_with)
    LinearLayout llCopeWith;
    @BindView(R.id.ll_wall_money)
    LinearLayout llWallMoney;//会员赠送
    @BindView(R.id.tv_wall_money)
    TextView tvWallMoney;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;//实付金额
    @BindView(R.id.tv_balance)
    TextView tvBalance; //实付
    @BindView(R.id.tv_totalbalance)
    TextView tvTotalbalance;//合计
    @BindView(R.id.tv_pay_type_money)
    TextView tvPayTypeMoney;
    @BindView(R.id.ll_pay_type_money)
    LinearLayout llPayTypeMoney;
    @BindView(R.id.tv_model_package_money)
    TextView tvModelPackage;
    @BindView(R.id.ll_model_package)
    LinearLayout llModelPackage;

    @BindView(R.id.tv_company_discount)
    TextView tvCompanyDisount;

    @BindView(R.id.ll_company_discount)
    LinearLayout llCompanyDisount;
    @BindView(R.id.rv_detailsof_billing_instructions)
    RecyclerView rvBillInstructions;
    @BindView(R.id.tv_billing_instructions)
    TextView tvBillingInstructions;
    @BindView(R.id.tv_objection)
    TextView tvObjection;
    /**
     * Adapter for the charging-rules list, created in initViews and filled in showPaymentDetail.
     */
    private ChargingRulesPayDetailAdapter rulesPayDetailAdapter;
    /**
     * Last rules list received, kept from showPaymentDetail.
     */
    private List<ChargingRulesBean> chargingRulesBeans;

    /**
     * Intent keys; the payment-detail JSON key "paymentDetailData" is read inline and has no
     * constant.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_IS_SHOW = "isshow";
    public static final String EXTRA_IS_COMPLETED_ORDER = "IS_COMPLETED_ORDER";

    /**
     * Read with default true, so callers that omit the extra get the discount, wallet and balance
     * rows shown.
     */
    private boolean isShowDiscountInfo; // 是否展示优惠信息 默认true ，设置为false时 隐藏优惠信息
    private boolean isCompletedOrder = false;// 订单是否完成

    /**
     * Required: without it the screen closes, and its id, unit prices and business type are all
     * used later.
     */
    private ReservationOrder reservationOrder;

    /**
     * Set only when the intent carried parseable JSON; null means the presenter must fetch the
     * detail.
     */
    private PaymentDetail paymentDetail;

    /**
     * Failures stay local: bad JSON only leaves paymentDetail null, which routes loading to the
     * presenter. A missing order shows an error and calls finish(), but finish() does not stop
     * this method or onCreate, so onCreate re-checks the order itself.
     */
    private void readIntentExtras() {
        try {
            reservationOrder = getIntent().getParcelableExtra(EXTRA_DATA);
            String paymentDetailJson = getIntent().getStringExtra("paymentDetailData");
            try {
                paymentDetail = GsonUtils.fromJson(paymentDetailJson, PaymentDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShowDiscountInfo = getIntent().getBooleanExtra(EXTRA_IS_SHOW, true);
            isCompletedOrder = getIntent().getBooleanExtra(EXTRA_IS_COMPLETED_ORDER, false);

            if (this.reservationOrder == null) {
                showMessage("数据错误！");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prefers the detail passed in the intent to avoid a request; otherwise sends the order id as
     * a string plus the completed-order flag to the presenter.
     */
    private void loadPaymentDetail() {
        if (paymentDetail != null) {
            showPaymentDetail(paymentDetail);
        } else {
            mPresenter.loadPaymentDetail(String.valueOf(reservationOrder.getId()), isCompletedOrder);
        }
    }


    /**
     * Must run before loadPaymentDetail, since both adapters are created here and
     * showPaymentDetail writes into them.
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        // The three rows are hidden or shown together from one flag, so they never show partially.
        if (!isShowDiscountInfo) {      //没有优惠信息时
            llDiscount.setVisibility(View.GONE);
            llWallMoney.setVisibility(View.GONE);
            llBalance.setVisibility(View.GONE);
        } else {
            llDiscount.setVisibility(View.VISIBLE);
            llWallMoney.setVisibility(View.VISIBLE);
            llBalance.setVisibility(View.VISIBLE);
        }
        rulesPayDetailAdapter = new ChargingRulesPayDetailAdapter(DetailsofChargesActivity.this);
        paymentAdapter = new ChargingPayPaidDetailAdapter(DetailsofChargesActivity.this);
        // Both lists get layout managers that refuse vertical scrolling, so the lists do not
        // scroll by themselves.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滑动
                return false;
            }
        };
        rvBillInstructions.setLayoutManager(linearLayoutManager);
        rvBillInstructions.setAdapter(rulesPayDetailAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滑动
                return false;
            }
        };
        rvPaymentDetail.setLayoutManager(linearLayoutManager2);
        rvPaymentDetail.setAdapter(paymentAdapter);
    }

    /**
     * Shared by initViews and getTitleText, so both show the same title.
     */
    String title = "费用明细";

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsof_charges);
        ButterKnife.bind(this);

        // readIntentExtras may already have called finish(); returning here keeps initViews and
        // loading from touching a null order.
        readIntentExtras();
        // 订单数据缺失时页面已关闭，不再加载
        if (reservationOrder == null) {
            return;
        }
        initViews();
        loadPaymentDetail();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_objection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_objection:
                // Guards against building a dialog on an activity that is already being destroyed.
                if (isDestroy())
                    return;
                ConfirmDialog cancelDialog = new ConfirmDialog(this);
                cancelDialog.setTitle("温馨提示");
                cancelDialog.setMessage("抱歉功能正在建设中...")
                        .setButtons("取消", "确定").show();
                // Listeners are attached after show(), and both buttons just dismiss, so the
                // objection entry only shows a notice.
                cancelDialog.setListeners(cancelDialog::dismiss, cancelDialog::dismiss);
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its View2, through which it can deliver data to
        // showPaymentDetail.
        mPresenter = new PaymentDetailPresenter(this, mContext);
    }

    @BindView(R.id.rv_payment_detail)
    RecyclerView rvPaymentDetail;// 收费详情列表
    private ChargingPayPaidDetailAdapter paymentAdapter;

    /**
     * Fills every fee row from the detail, plus unit prices and business type from
     * reservationOrder, so that field must be non-null.
     */
    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {
        chargingRulesBeans = paymentDetail.getChargingRules();
        // An empty or null rules list leaves the adapter's previous data unchanged instead of
        // clearing it.
        if (chargingRulesBeans != null && chargingRulesBeans.size() > 0) {
            rulesPayDetailAdapter.setData(chargingRulesBeans);
        }
        if (null != paymentDetail.getPayDetailDTOList() && paymentDetail.getPayDetailDTOList().size() > 0) {
            paymentAdapter.setData(paymentDetail.getPayDetailDTOList());
        } else {
            // Only ever hides the payment list container; nothing here makes it visible again.
            layout_paymentDetail.setVisibility(View.GONE);
        }

        tvTotalMileage.setText(paymentDetail.getOdometer() + "公里");
        tvTotalDuration.setText(DurationUtils.format(paymentDetail.getTime()) + "分");

        // 里程费
        double distanceAmount = paymentDetail.getDistanceAmount();
        tvMileageMoney.setText(formatMoney(distanceAmount) + "元");

        double timeAmount = paymentDetail.getTimeAmount();
        tvTimeMoney.setText(formatMoney(timeAmount) + "元");

        double amountPayable = paymentDetail.getAmountPayable();
        tvCopeWith.setText(formatMoney(amountPayable) + "元");

        // The same amount feeds the paid row, the unitless total and, further down, the
        // payment-method amount.
        double amount = paymentDetail.getAmount();
        tvBalance.setText(MoneyUtils.formatTwoDecimals(amount) + "元");
        tvTotalbalance.setText("" + MoneyUtils.formatTwoDecimals(amount));

        // Unit prices come from the order rather than the payment detail, so the line reads as
        // per-minute price plus per-kilometre price.
        double timeCost = reservationOrder.getTimeCost();
        double distanceCost = reservationOrder.getDistanceCost();
        tvBillingInstructions.setText(formatMoney(timeCost) + "元/分钟+" + formatMoney(distanceCost) + "元/公里");

        double remoteCost = paymentDetail.getRemoteCost();
        // Remote and overtime costs skip the money formatter, so 3.0 is shown as "3.0元" rather
        // than a two-decimal form.
        tvRemoteCost.setText(remoteCost + "元");
        double deductibleAmount = paymentDetail.getDeductibleAmount();
        discount.setText(MoneyUtils.formatTwoDecimals(deductibleAmount) + "元");
        double overTimeAmount = paymentDetail.getOverTimeAmount();
        tvTimeOutMoney.setText(overTimeAmount + "元");
        double minPrice = paymentDetail.getMinPrice();
        tvStartingPrice.setText(MoneyUtils.formatTwoDecimals(minPrice) + "元");
        double disregardCost = paymentDetail.getDisregardCost();
        tvNonDeductible2.setText(MoneyUtils.formatTwoDecimals(disregardCost) + "元");

        // The non-deductible row is only switched on here; if the type string is empty, its
        // visibility stays whatever the layout sets.
        if (!TextUtils.isEmpty(paymentDetail.getDisregardTypeStr())) {
            llyDisregard.setVisibility(View.VISIBLE);
            tvDisregardType.setText(paymentDetail.getDisregardTypeStr());
            tvDisregardUnit.setText(String.format(Locale.CHINA, "单价：%s元/小时", paymentDetail.getInsuranceLimitPrice()));
        }

        double wallMoney = paymentDetail.getAccountAmountPay();
        // The wallet amount is labelled with the count unit 个 rather than 元.
        tvWallMoney.setText(MoneyUtils.formatTwoDecimals(wallMoney) + "个");

        //红包
        double RedStar = paymentDetail.getRedMoney();
        String ifRedPackage = paymentDetail.getIfRedPackage();
        // A red packet row needs flag "1" and a non-negative amount, so a used packet worth 0
        // still shows as a row.
        if ("1".equals(ifRedPackage) && RedStar >= 0) {    //是否使用过红包
            tvRedMoney.setText(MoneyUtils.formatTwoDecimals(RedStar) + "元");
            llRedMoney.setVisibility(View.VISIBLE);
        } else {
            llRedMoney.setVisibility(View.GONE);
        }

        double reservationCost = paymentDetail.getReservationCost();

        tvWallReservationCost.setText(MoneyUtils.formatTwoDecimals(reservationCost) + "元");
        // layout_cost is shared with the return-cost row. This branch decides first, and the
        // return branch below can only turn it back on. For example, a reservation cost of 0 and a
        // return cost of 5 leaves the container visible.
        if (reservationCost != 0) {
            layout_cost.setVisibility(View.VISIBLE);
            llWallReservationCost.setVisibility(View.VISIBLE);
        } else {
            llWallReservationCost.setVisibility(View.GONE);
            layout_cost.setVisibility(View.GONE);
        }
        //退车费用
        double returnCost = paymentDetail.getReturnCost();

        tvWallReturnCost.setText(MoneyUtils.formatTwoDecimals(returnCost) + "元");
        if (returnCost != 0) {
            llWallReturnCost.setVisibility(View.VISIBLE);
            layout_cost.setVisibility(View.VISIBLE);
        } else {
            llWallReturnCost.setVisibility(View.GONE);
        }
        // The payment-method amount row is shown by default; only a blank pay type hides it.
        tvPayTypeMoney.setText(MoneyUtils.formatTwoDecimals(amount) + "元");
        String payType = paymentDetail.getPayType();
        llPayTypeMoney.setVisibility(View.VISIBLE);
        // Known codes map to display names; any other non-blank code is shown as received, and a
        // blank one shows 未知 with the amount row hidden.
        if ("WX".equals(payType)) {
            payType = "微信";
        } else if ("ALI".equals(payType)) {
            payType = "支付宝";
        } else if ("UNION".equals(payType)) {
            payType = "银联";
        } else if ("COMPANY".equals(payType)) {
            payType = "企业卡";
        } else if ("DEPOSIT_DEDUCTION".equals(payType)) {
            payType = "押金扣款";
        } else if (StringUtils.isBlank(payType)) {
            llPayTypeMoney.setVisibility(View.GONE);
            payType = "未知";
        }
        tvPayType.setText(payType);

        ModelPackageBean modelPackageInfo = paymentDetail.getModelPackageInfo();
        if (modelPackageInfo != null) {
            llModelPackage.setVisibility(View.VISIBLE);
            // Package price is treated as hundredths; the 1.0 factor forces floating division, so
            // 2550 becomes 25.5 before formatting instead of 25.
            tvModelPackage.setText(modelPackageInfo.getName() + "(" + MoneyUtils.formatTwoDecimals(1.0 * modelPackageInfo.getPrice() / 100) + "元)");
        } else {
            llModelPackage.setVisibility(View.GONE);
            tvModelPackage.setText("");
        }
        String departmentDiscount = paymentDetail.getDepartmentDiscount();
        // Hidden when blank or exactly the string "10.0"; any other value, for example "8.5",
        // shows as "8.5折".
        if (StringUtils.isBlank(departmentDiscount) || StringUtils.equalsSafe("10.0", departmentDiscount)) {
            llCompanyDisount.setVisibility(View.GONE);
            tvCompanyDisount.setText("");
        } else {
            llCompanyDisount.setVisibility(View.VISIBLE);
            tvCompanyDisount.setText(departmentDiscount + "折");
        }
        // For business type 2 the string is parsed as a double and shown through formatMoney with
        // no 元 suffix, so a non-numeric value throws NumberFormatException. Other types show the
        // raw string plus 元.
        if (!TextUtils.isEmpty(paymentDetail.getUpParkingAmount())) {
            layout_parkingAmount.setVisibility(View.VISIBLE);
            if (reservationOrder.getBusinessType() == 2) {
                if (!TextUtils.isEmpty(paymentDetail.getUpParkingAmount())) {
                    textView_parkingAmount.setText(MoneyUtils.formatMoney(Double.parseDouble(paymentDetail.getUpParkingAmount())));
                }
            } else {
                textView_parkingAmount.setText(paymentDetail.getUpParkingAmount() + "元");

            }
        }
    }

    @BindView(R.id.layout_paymentDetail)
    LinearLayout layout_paymentDetail;

    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_total_mileage)
    TextView tvTotalMileage;//总里程
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;//总时长
    @BindView(R.id.tv_red_money)
    TextView tvRedMoney;
    @BindView(R.id.ll_red_money)
    LinearLayout llRedMoney;

    @BindView(R.id.tv_payment_detail_reservationCost)
    TextView tvWallReservationCost;
    @BindView(R.id.ll_payment_detail_reservationCost)
    LinearLayout llWallReservationCost;

    @BindView(R.id.tv_payment_detail_returnCost)
    TextView tvWallReturnCost;

    @BindView(R.id.layout_cost)
    LinearLayout layout_cost;


    @BindView(R.id.ll_payment_detail_returnCost)
    LinearLayout llWallReturnCost;

    @BindView(R.id.layout_parkingAmount)
    LinearLayout layout_parkingAmount;
    @BindView(R.id.textView_parkingAmount)
    TextView textView_parkingAmount;

}
