/*
 * Shows the fee breakdown of a reservation order. onCreate reads the ReservationOrder from the
 * intent, asks the presenter to load fees by the order's id, and then inflates the layout and
 * binds the views. When the presenter calls showFeeInfo, bindFeeInfo fills the actual amount and
 * the disregard row. It also fills three RecyclerViews (price rules, fee items, payments), each
 * with a new adapter over the bean's lists.
 */
package com.quarero.gac.passengercar.ui.trip.details.feeinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensetime.liveness.motion.util.ToastUtil;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.Adapter2FeePayItem;
import com.quarero.gac.passengercar.adapter.AdapterFeeInfoItem;
import com.quarero.gac.passengercar.adapter.AdapterFeePayItem;
import com.quarero.gac.passengercar.adapter.AdapterPriceRule;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ActualPrice;
import com.quarero.gac.passengercar.bean.Disregard;
import com.quarero.gac.passengercar.bean.FeeItem;
import com.quarero.gac.passengercar.bean.OrderDetailsFeeInfoBean;
import com.quarero.gac.passengercar.bean.PayDetail;
import com.quarero.gac.passengercar.bean.PriceRule;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 订单费用
 */
public class OrderDetailsFeeInfoActivity extends TLDBaseActivity<OrderDetailsFeeInfoContract.Presenter>
  implements OrderDetailsFeeInfoContract.View2 {

  @BindView(R.id.tvActualAmountName)
  TextView tvActualAmountName;

  @BindView(R.id.tv_real_pay_amount)
  TextView tv_real_pay_amount;

  @BindView(R.id.rv_price_rule)
  RecyclerView rv_price_rule;

  AdapterPriceRule priceRuleAdapter;
  AdapterFeeInfoItem feeInfoAdapter;
  Adapter2FeePayItem feePayAdapter;
  AdapterFeePayItem payItemAdapter;

  @BindView(R.id.basicName)
  TextView basicName;

  @BindView(R.id.price1)
  TextView price1;

  @BindView(R.id.unit1)
  TextView unit1;

  @BindView(R.id.price2)
  TextView price2;

  @BindView(R.id.unit2)
  TextView unit2;

  @BindView(R.id.rv_item)
  RecyclerView rv_item;

  @BindView(R.id.tv_pay_details_title)
  TextView tvPayDetailsTitle;

  @BindView(R.id.rv_pay)
  RecyclerView rv_pay;


  /**
   * The order passed in under the extra key reservationOrder. It is null when the extra is
   * missing, and then no load is started.
   */
  private ReservationOrder reservationOrder;
  /**
   * These start empty and are replaced by the bean's lists in bindFeeInfo. Each adapter holds the
   * list it was built with.
   */
  List<PriceRule> priceRules = new ArrayList<>();
  List<FeeItem> feeItems = new ArrayList<>();
  List<PayDetail> payDetails = new ArrayList<>();

  private void fetchOrderFeeInfo() {
    if (getIntent() != null) {
      reservationOrder = getIntent().getParcelableExtra("reservationOrder");

      if (reservationOrder != null) {
        // The int id is sent to the presenter as its decimal string; for example, 42 becomes "42".
        final int id = reservationOrder.getId();
        if (!TextUtils.isEmpty(String.valueOf(id))) {
          mPresenter.loadFeeInfo(id + "");
        }
      }
    }
  }

  private void bindFeeInfo(OrderDetailsFeeInfoBean feeInfo) {
    if (feeInfo == null) {
      return;
    }
    ActualPrice actualPrice = feeInfo.getActual();
    if (actualPrice != null) {
      tvActualAmountName.setText(actualPrice.getName());
      try{
        // Parses the value as a double and formats it to two decimals before appending the unit. A
        // null or unparsable value falls into the catch, which shows the raw value plus the unit
        // instead.
        tv_real_pay_amount.setText(MoneyUtils.formatTwoDecimals(Double.valueOf(actualPrice.getValue()))+actualPrice.getUnit());
      }catch (Exception e){
        e.printStackTrace();
        tv_real_pay_amount.setText(actualPrice.getValue()+actualPrice.getUnit());
      }
    }
    priceRules = feeInfo.getRule();
    // A fresh layout manager and adapter are set on every call, so a repeated showFeeInfo rebuilds
    // the list rather than updating it.
    rv_price_rule.setLayoutManager(new LinearLayoutManager(this));
    priceRuleAdapter = new AdapterPriceRule(R.layout.item_fee_info_price_rule, priceRules);
    rv_price_rule.setAdapter(priceRuleAdapter);

    Disregard disregard = feeInfo.getDisregard();
    if (disregard != null) {
      basicName.setText(disregard.getName());
      try{
        // price1 shows the disregard's getPrice2 value, formatted to two decimals, with the same
        // raw-text fallback as the actual amount.
        price1.setText(MoneyUtils.formatTwoDecimals(Double.valueOf(disregard.getPrice2())));
      }catch (Exception e){
        e.printStackTrace();
        price1.setText(disregard.getPrice2());
      }
      unit1.setText(disregard.getUnit1());
    }
    feeItems = feeInfo.getItem();
    rv_item.setLayoutManager(new LinearLayoutManager(this));
    feeInfoAdapter = new AdapterFeeInfoItem(R.layout.item_fee_info_items, feeItems);
    rv_item.setAdapter(feeInfoAdapter);

    payDetails = feeInfo.getPayments();

    // The payments title is shown only when at least one payment exists. The payment list is
    // attached either way, even if it is empty or null.
    if (payDetails != null && payDetails.size() > 0) {
      tvPayDetailsTitle.setVisibility(View.VISIBLE);
    } else {
      tvPayDetailsTitle.setVisibility(View.GONE);
    }

    rv_pay.setLayoutManager(new LinearLayoutManager(this));
    feePayAdapter = new Adapter2FeePayItem(R.layout.item_fee_pay_items2, payDetails);
    rv_pay.setAdapter(feePayAdapter);
  }

  @Override
  public void showToast(String msg) {
    // Empty or null messages are dropped rather than shown as a blank toast.
    if (!TextUtils.isEmpty(msg))
      ToastUtil.show(this, msg);
  }

  @Override
  protected String getTitleText() {
    return null;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Results come back through a main-thread observer, so they are delivered after this method
    // finishes, by which time the views below are bound.
    fetchOrderFeeInfo();
    setContentView(R.layout.activity_order_details_fee_info);
    // Binding must follow setContentView because the views are looked up from the window's decor
    // view.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.iv_left_icon})
  public void onViewClicked(View view) {
    // Only the left icon is wired to this handler, and a click on it closes the screen.
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
    }
  }

  @Override
  public void initPresenter() {
    this.mPresenter = new OrderDetailsFeeInfoPresenterImpl(this, mContext);
  }

  @Override
  public void showFeeInfo(final OrderDetailsFeeInfoBean bean) {
    // A null bean is ignored here, and bindFeeInfo repeats the null check for direct callers.
    if (bean == null) return;
    bindFeeInfo(bean);
  }
}
