/*
 * Shows a list of time-window charging rules in a dialog, one row per rule, and closes it when the
 * confirm button is tapped. The constructor stores the rule list. createView inflates the layout
 * and looks up the confirm button and the RecyclerView. initView then gives the stored rules to
 * the inner adapter, whose convert method builds each row's text from the rule's string fields.
 * initView depends on the fields that createView sets, so createView has to run first.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

public class ChargingRulesDialog extends BaseDialog<ChargingRulesDialog> {
    TextView confirmButton;
    RecyclerView rulesList;
    /**
     * Held from the constructor until setupRecycler passes it to the adapter; the dialog never
     * changes it.
     */
    List<TsOrderOnwayPayInfoBean.PaymentExpenseDTO.PaymentChargingRulesDTO> rules;

    public ChargingRulesDialog(Context context, List<TsOrderOnwayPayInfoBean.PaymentExpenseDTO.PaymentChargingRulesDTO> rules) {
        super(context);
        this.rules = rules;
    }

    /**
     * Reads rulesList, so it only works after createView has assigned it.
     */
    private void setupRecycler() {
        BaseQuickAdapter<TsOrderOnwayPayInfoBean.PaymentExpenseDTO.PaymentChargingRulesDTO, BaseViewHolder> adapter = new ChargingRulesDialog.ChargingRuleAdapter();
        rulesList.setAdapter(adapter);
        adapter.setNewData(rules);
    }

    @Override
    public View createView() {
        widthScale(0.74f);
        heightScale(0.6f);

        View contentView = View.inflate(mContext, R.layout.dialog_order_charging_rules, null);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        rulesList = contentView.findViewById(R.id.rv_rule);
        return contentView;
    }

    @Override
    public void initView() {
        // Both steps use views that createView finds, so this runs only once the content view
        // exists.
        setupRecycler();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Fills the row layout for one rule with three texts: the time window, the basic prices and
     * the protection price.
     */
    private class ChargingRuleAdapter extends BaseQuickAdapter<TsOrderOnwayPayInfoBean.PaymentExpenseDTO.PaymentChargingRulesDTO, BaseViewHolder> {

        public ChargingRuleAdapter() {
            super(R.layout.item_order_onway_charging_rule);
        }

        @Override
        protected void convert(BaseViewHolder helper, TsOrderOnwayPayInfoBean.PaymentExpenseDTO.PaymentChargingRulesDTO item) {
            //时间价格
            StringBuilder timePriceSb = new StringBuilder();
            // An empty or missing time cost is skipped without a placeholder, so the row just
            // lacks that part.
            if (!TextUtils.isEmpty(item.getTimeCost())) {
                // A cost that Double.valueOf cannot parse is caught and that part is left out,
                // while the rest of the row is still built.
                try {
                    timePriceSb.append(String.format("%s元/分钟  ",
                            MoneyUtils.formatMoney(Double.valueOf(item.getTimeCost()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //里程价格
            if (!TextUtils.isEmpty(item.getDistanceCost())) {
                // The newline is added only when a distance price is present and parses. Otherwise
                // the minimum price goes on the same line as the per-minute price. For example, a
                // time cost and a minimum price with no distance give one line.
                try {
                    timePriceSb.append(String.format("%s元/公里 ",
                            MoneyUtils.formatMoney(Double.valueOf(item.getDistanceCost()))));
                    timePriceSb.append("\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //起步价
            if (!TextUtils.isEmpty(item.getMinPrice())) {
                try {
                    timePriceSb.append(String.format("起步价:%s元 ",
                            MoneyUtils.formatMoney(Double.valueOf(item.getMinPrice()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //服务
            StringBuilder serviceSb = new StringBuilder();
            // Type "1" and type "2" each choose a different label. Any other value adds no label,
            // so only the price appears.
            if ("1".equals(item.getDisregardType())) {
                serviceSb.append("基础保障:");
            } else if ("2".equals(item.getDisregardType())) {
                serviceSb.append("无忧保障:");
            }
            // With a label but no parsable price, the label stands alone with no trailing newline.
            if (!TextUtils.isEmpty(item.getDisregardPrice())) {
                try {
                    serviceSb.append(String.format("%s元/小时",
                            MoneyUtils.formatMoney(Double.valueOf(item.getDisregardPrice()))));
                    serviceSb.append("\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The time window is always shown as start, a dash, then end, built by string
            // concatenation.
            helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime())
                    .setText(R.id.tv_basic_rules, timePriceSb.toString())
                    .setText(R.id.tv_disregard, serviceSb.toString());

        }
    }
}
