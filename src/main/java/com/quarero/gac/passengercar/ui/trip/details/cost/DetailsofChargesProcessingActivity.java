/*
 * Shows the cost breakdown of a reservation order handed in through the intent extra EXTRA_DATA.
 * onCreate binds the layout, reads the order, sets up the title bar and the charging-rule list,
 * then calls bindOrder to fill the text fields. bindOrder converts each charging rule into a
 * ChargingRulesBean for the list adapter. It writes mileage, duration and fee amounts with unit
 * suffixes, and shows or hides the service-fee and model-package rows depending on what the order
 * carries. Rule costs, unit and cap prices, and package prices are divided by 100 before display.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

import android.os.Bundle;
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
import com.quarero.gac.passengercar.adapter.ChargingRulesPayDetailAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ChargingRulesBean;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.bean.OrderChargingRules;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.utils.DurationUtils;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailsofChargesProcessingActivity extends TLDBaseActivity {
  /**
   * Intent key under which the caller must put the Parcelable ReservationOrder.
   */
  public static final String EXTRA_DATA = "data";
  public static final String EXTRA_IS_SHOW = "isshow";
  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.iv_right_icon)
  ImageView ivRightIcon;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R.id.tv_total_mileage)
  TextView tvTotalMileage;
  @BindView(R.id.tv_total_duration)
  TextView tvTotalDuration;
  @BindView(R.id.tv_mileage_money)
  TextView tvMileageMoney;
  @BindView(R.id.tv_time_money)
  TextView tvTimeMoney;

  @BindView(R.id.tv_billing_instructions)
  TextView tvBillingInstructions;
  @BindView(R.id.tv_totalbalance)
  TextView tvTotalbalance;
  @BindView(R.id.discount)
  TextView discount;

  @BindView(R.id.ll_discount)
  LinearLayout llDiscount;

  @BindView(R.id.rv_detailsof_billing_instructions)
  RecyclerView rvBillInstructions;
  @BindView(R.id.ll_model_package)
  LinearLayout llModelPackage;
  @BindView(R.id.tv_model_package_money)
  TextView tvModelPackage;
  /**
   * Set once from the intent; null if the extra is absent.
   */
  private ReservationOrder reservationOrder;
  private ChargingRulesPayDetailAdapter payDetailAdapter;
  /**
   * Created only when the order has charging rules; otherwise it stays null and the adapter keeps
   * whatever data it already had.
   */
  private List<ChargingRulesBean> chargingRules;
  @BindView(R.id.tv_red_money)
  TextView tvRedMoney;

  @BindView(R.id.tv_non_deductible2)
  TextView tvNonDeductible2;
  @BindView(R.id.lly_disregard)
  LinearLayout llyDisregard;
  @BindView(R.id.tv_disregard_type)
  TextView tvDisregardType;
  @BindView(R.id.tv_disregard_unit)
  TextView tvDisregardUnit;
  @BindView(R.id.tv_disregard_limit)
  TextView tvDisregardLimit;
  @BindView(R.id.ll_top_price)
  LinearLayout llTopPrice;
  @BindView(R.id.tv_top_price)
  TextView tvTopPrice;
  @BindView(R.id.ll_red_money)
  LinearLayout llRedMoney;
  @BindView(R.id.tv_starting_price)
  TextView tvStartingPrice;
  @BindView(R.id.ll_time_out)
  LinearLayout llTimeOut;
  @BindView(R.id.tv_time_out_money)
  TextView tvTimeOutMoney;
  @BindView(R.id.tv_money_title)
  TextView tvMoneyTitle;

  /**
   * Used both as the visible title text and as the value returned by getTitleText.
   */
  String pageTitle = "费用明细";

  /**
   * 加载界面传递过来的订单数据
   */
  private void loadOrderFromIntent() {
    try {
      // When the extra is missing, the screen shows a message and finishes. onCreate still goes on
      // to setupViews and bindOrder, and bindOrder returns at once on a null order.
      reservationOrder = getIntent().getParcelableExtra(EXTRA_DATA);
      if (reservationOrder == null) {
        showMessage("数据错误！");
        finish();
      }
    } catch (Exception e) {
      // Any failure is only logged, so the activity carries on with reservationOrder unchanged.
      e.printStackTrace();
    }
  }

  /**
   * 初始化标题栏和计费规则列表
   */
  private void setupViews() {
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    // Resource id 0 removes any background the title view had.
    tvTitle.setBackgroundResource(0);
    tvTitle.setText(pageTitle);
    ivRightIcon.setVisibility(View.GONE);

    payDetailAdapter = new ChargingRulesPayDetailAdapter(this);
    // Vertical scrolling is turned off, so the rule list lays out its rows without scrolling
    // itself.
    LinearLayoutManager llManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    rvBillInstructions.setLayoutManager(llManager);
    rvBillInstructions.setAdapter(payDetailAdapter);
  }

  /**
   * Falls back to plain string conversion if formatting throws, so 12.5 would show as "12.5"
   * rather than failing the screen.
   */
  private String formatMoney(double money) {
    try {
      return MoneyUtils.formatTwoDecimals(money);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return money + "";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_processing_detailsof_charges);
    // Has to follow setContentView, because the bound views are looked up in that layout.
    ButterKnife.bind(this);

    loadOrderFromIntent();
    setupViews();
    // Runs even when loadOrderFromIntent has called finish; the null check in bindOrder keeps that
    // case harmless.
    bindOrder(reservationOrder);
  }

  @OnClick(R.id.iv_left_icon)
  public void onViewClicked(View view) {
    // Only the back icon is bound to this handler, and it closes the screen.
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
    }
  }

  @Override
  protected String getTitleText() {
    return pageTitle;
  }

  @Override
  public void initPresenter() {

  }

  public void bindOrder(ReservationOrder order) {
    if (null == order) return;
    // Builds display rules only from a non-empty list. Costs are divided by 100, so a timeCost of
    // 150 becomes 1.5 in the bean.
    if (order.getOrderChargingRules() != null && order.getOrderChargingRules().size() > 0) {
      List<OrderChargingRules> orderChargingRules = order.getOrderChargingRules();
      chargingRules = new ArrayList<>(2);
      if (orderChargingRules != null) {
        for (OrderChargingRules orderChargingRules1 : orderChargingRules) {
          ChargingRulesBean chargingRulesBean = new ChargingRulesBean();
          chargingRulesBean.setTimeCost(orderChargingRules1.getTimeCost() / 100.0D);
          chargingRulesBean.setDistanceCost(orderChargingRules1.getDistanceCost() / 100.0D);
          chargingRulesBean.setStarttime(orderChargingRules1.getStarttime());
          chargingRulesBean.setEndtime(orderChargingRules1.getEndtime());
          chargingRules.add(chargingRulesBean);
        }
      }
    }

    // 计费规则
    if (null != chargingRules && chargingRules.size() > 0) {
      payDetailAdapter.setData(chargingRules);
    }

    // 里程信息
    tvTotalMileage.setText(order.getOdometer() + "公里");
    // 时间信息
    tvTotalDuration.setText(DurationUtils.format(order.getTime()) + "分");

    // 里程费用
    double mileageMoney = order.getEstimateDistanceCost();
    tvMileageMoney.setText(this.formatMoney(mileageMoney) + "元");

    // 时间费用
    double timeMoney = order.getEstimateTimeCost();
    tvTimeMoney.setText(this.formatMoney(timeMoney) + "元");

    // 费用合计
    double billFee = order.getEstimates();
    // Unlike the other amounts, the total gets no 元 suffix.
    tvTotalbalance.setText(MoneyUtils.formatTwoDecimals(billFee) + "");

    // 起步价金额
    double startIngPrice = order.getMinPrice();
    tvStartingPrice.setText(MoneyUtils.formatTwoDecimals(startIngPrice) + "元");

    //基础费用
    double nonDeductible = order.getDisregardCost();
    tvNonDeductible2.setText(MoneyUtils.formatTwoDecimals(nonDeductible) + "元");

    //基础费用类型
    String disregardType = order.getDisregardType();
    // Only types "1" and "2" show the service-fee row; any other value leaves it as the layout
    // defines it. A unitPrice of 1500 becomes "单价：15.0元/小时", since %s prints the double 15.0 as it
    // is.
    if ("1".equals(disregardType) || "2".equals(disregardType)) {
      llyDisregard.setVisibility(View.VISIBLE);
      // "1" picks the basic service label; "2", the only other value that reaches here, picks the
      // worry-free one.
      tvDisregardType.setText("1".equals(disregardType) ? "基础服务" : "无忧服务");
      String disregardCost = String.format(Locale.CHINA, "单价：%s元/小时", order.getUnitPrice() / 100.0);
      tvDisregardUnit.setText(disregardCost);
      String disregardLimit = String.format(Locale.CHINA, "封顶价：%s元", order.getLimitPrice() / 100.0);
      tvDisregardLimit.setText(disregardLimit);
    }

    //车型套餐费用
    ModelPackageBean modelPackageBean = order.getModelPackageInfo();
    // A package price of 2990 is divided to 29.9 before formatTwoDecimals, then shown after the
    // package name in parentheses.
    if (modelPackageBean != null) {
      llModelPackage.setVisibility(View.VISIBLE);
      String modelPackage = modelPackageBean.getName() + "(" + MoneyUtils.formatTwoDecimals(modelPackageBean.getPrice() / 100.0) + "元)";
      tvModelPackage.setText(modelPackage);
    } else {
      // Hides the row and blanks the text, so no old package text is left on the screen when the
      // order has no package.
      llModelPackage.setVisibility(View.GONE);
      tvModelPackage.setText("");
    }
  }

}
