/*
 * Shows a read-only fee breakdown for an on-way payment, built from a TsOrderOnwayPayInfoBean
 * passed in the intent under the key "data". initData reads the intent, sets up the title bar,
 * then binds the amounts. The bound values are the actual amount, base cost, optional distance,
 * time, disregard and package rows, the order payments list and the expected amount. Optional rows
 * are only switched to visible and never hidden here, so their starting visibility comes from the
 * layout. Tapping sixthText opens a charging rules dialog when rules are present.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.TsOrderOnWayPayItemAdapter;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.databinding.ActivityTsOrderOnWayPayDetailsBinding;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.ChargingRulesDialog;

import dalvenix.zensator.cc.core.utils.TimeUtils;

public class TsOrderOnWayPayDetailsActivity extends BaseVmActivity<ActivityTsOrderOnWayPayDetailsBinding, ViewModel> {
    private final String className = TsOrderOnWayPayDetailsActivity.class.getCanonicalName();
    //支付信息
    private TsOrderOnwayPayInfoBean payInfo;

    @Override
    public void initData() {
        // readIntentData must run before bindPayInfo, because binding reads the payInfo field that
        // this step fills.
        readIntentData();
        initTitleBar();
        bindPayInfo();
    }

    private void bindPayInfo() {
        // When the extra is missing or could not be read, payInfo stays null and every text keeps
        // its layout default.
        if (payInfo != null) {
            if (!TextUtils.isEmpty(payInfo.getActualAmount())){
                // Only empty or null text is skipped. Non-numeric text would make parseDouble
                // throw. The fallback branch shows "0.00" without the 元 suffix the other amounts
                // use.
                double amount = Double.parseDouble(payInfo.getActualAmount());
                binding.ninthText.setText(MoneyUtils.formatMoney(amount));
            }else {
                binding.ninthText.setText("0.00");
            }

            if (payInfo.getPaymentExpense() != null) {
                TsOrderOnwayPayInfoBean.PaymentExpenseDTO paymentExpense = payInfo.getPaymentExpense();

                String baseCost = "0.00";

                if (!TextUtils.isEmpty(paymentExpense.getBaseCost())){
                    baseCost = MoneyUtils.formatMoney(Double.parseDouble(paymentExpense.getBaseCost()));
                }


                binding.seventhText.setText(String.format("%s元", baseCost));
                // Distance defaults to "0", which hides the distance row. The check compares the
                // exact text, so "0.0" would still show the row.
                String distance = "0";
                if (!TextUtils.isEmpty(paymentExpense.getDistance())){
                    distance = paymentExpense.getDistance();
                }
                if (!"0".equals(distance) && !TextUtils.isEmpty(paymentExpense.getDistanceCost())) {
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    String distanceCost = MoneyUtils.formatMoney(Double.valueOf(paymentExpense.getDistanceCost()));
                    // %2s pads to width two. For example, distance "5" with cost "30" gives the
                    // formatted 30 followed by "元/总里程 5公里", while "15" gives no padding.
                    binding.secondText.setText(String.format("%s元/总里程%2s公里", distanceCost, distance));
                }
                if (!TextUtils.isEmpty(paymentExpense.getTimeCost())) {
                    binding.fifthLayout.setVisibility(View.VISIBLE);
                    String timeCost = MoneyUtils.formatMoney(Double.valueOf(paymentExpense.getTimeCost()));
                    String durationTime = "0分钟";
                    if (!TextUtils.isEmpty(paymentExpense.getDurationTime())){
                        // The duration text must be an integer string for parseInt. The value goes
                        // to TimeUtils.formatDuration, and "0分钟" is used when it is empty.
                        durationTime = TimeUtils.formatDuration(Integer.parseInt(paymentExpense.getDurationTime()));
                    }
                    binding.eighthText.setText(String.format("%s元/总时长%2s", timeCost, durationTime));
                }
                // This field is only checked for null, unlike the others, which also skip empty
                // text before parsing.
                if (paymentExpense.getDisregardCost() != null) {
                    binding.fourthLayout.setVisibility(View.VISIBLE);
                    binding.fifthText.setText(MoneyUtils.formatMoney(Double.valueOf(paymentExpense.getDisregardCost()).doubleValue()) + "元");
                }
                // A new adapter is attached only when there is at least one order payment.
                // Otherwise the list keeps whatever the layout gives it.
                if (payInfo.getPaymentExpense().getOrderPayments() != null && payInfo.getPaymentExpense().getOrderPayments().size() > 0) {
                    BaseQuickAdapter<TsOrderOnwayPayInfoBean.PaymentExpenseDTO.OrderPaymentsDTO, BaseViewHolder> adapter = new TsOrderOnWayPayItemAdapter();
                    binding.payItemList.setAdapter(adapter);
                    adapter.setNewData(payInfo.getPaymentExpense().getOrderPayments());
                }
            }

            if (payInfo.getOrderModelPackage() != null) {
                binding.thirdLayout.setVisibility(View.VISIBLE);

                String price = "0.00";
                if (!TextUtils.isEmpty(payInfo.getOrderModelPackage().getPrice())){
                    price = MoneyUtils.formatMoney(Double.parseDouble(payInfo.getOrderModelPackage().getPrice()));
                }
                binding.thirdText.setText(price + "元");
            }
            // The expected amount falls back to "0.00" when empty, and both branches get the 元
            // suffix.
            String expectAmount = "0.00";
            if (!TextUtils.isEmpty(payInfo.getExpectAmount())){
                 expectAmount = MoneyUtils.formatMoney(Double.parseDouble(payInfo.getExpectAmount()));
            }
            binding.firstText.setText(expectAmount + "元");
        }
    }

    /**
     * Any exception from reading or casting the extra is printed and swallowed, leaving payInfo
     * null, so the screen opens with default texts instead of crashing.
     */
    private void readIntentData() {
        try {
            if (getIntent() != null) {
                payInfo = (TsOrderOnwayPayInfoBean) getIntent().getSerializableExtra("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The left icon closes the screen and the right icon is hidden.
     */
    private void initTitleBar() {
        ImageView iv_left_icon = findViewById(R.id.iv_left_icon);
        iv_left_icon.setImageResource(R.mipmap.top_back_btn);
        iv_left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("费用明细");
        ImageView iv_right_icon = findViewById(R.id.iv_right_icon);
        iv_right_icon.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ts_order_on_way_pay_details;
    }

    @Override
    public ViewModel createViewModel() {
        // No view model is created; the screen works only from the intent data.
        return null;
    }

    @Override
    public void initListener() {
        // The dialog opens only when payInfo, its payment expense and its charging rules are all
        // non-null. Otherwise the tap does nothing.
        binding.sixthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示计费规则弹窗
                if (payInfo != null && payInfo.getPaymentExpense() != null && payInfo.getPaymentExpense().getPaymentChargingRules() != null) {
                    new ChargingRulesDialog(TsOrderOnWayPayDetailsActivity.this, payInfo.getPaymentExpense().getPaymentChargingRules()).show();
                }
            }
        });
    }
}
