/*
 * Shows charging fee rules as rows with a period label, a time cost and a distance cost. The label
 * depends on the row's position: the first row is marked 日间 and the second 夜间, each with its time
 * range in full-width parentheses, and later rows show the bare range. setData replaces the rule
 * list. setNewData appends to the held list, or adopts the given one when none is held. Both
 * redraw every row.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ChargingRulesBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 费用规则列表
 */
public class ChargingRulesAdapter extends RecyclerView.Adapter<ChargingRulesAdapter.MyRuleAdapter> {
    private Context context;
    /**
     * Null until setData or setNewData runs, and getItemCount reports zero until then.
     */
    private List<ChargingRulesBean> rules;

    public ChargingRulesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRuleAdapter holder, int position) {
        ChargingRulesBean bean = rules.get(position);
        // A null entry leaves the row's three views untouched, so a recycled row keeps the text it
        // had before.
        if (bean != null) {
            String starttime, endtime;
            // A blank start or end time becomes an empty string, and the dash is still printed.
            // For example, a blank start with end "06:00" gives the range "-06:00".
            if (StringUtils.isBlank(bean.getStarttime())) {
                starttime = "";
            } else {
                starttime = bean.getStarttime();
            }
            if (StringUtils.isBlank(bean.getEndtime())) {
                endtime = "";
            } else {
                endtime = bean.getEndtime();
            }
            // Labels follow list order, not any field of the rule, so the day rule has to come
            // first and the night rule second. For example, position 1 with start "22:00" and end
            // "06:00" reads 夜间（22:00-06:00）.
            if (position == 0) {
                holder.tvConfirmUseCarDuration.setText("日间（" + starttime + "-" + endtime + "）");
                // All three branches format the time cost and distance cost with
                // MoneyUtils.formatTwoDecimals in the same way; only the label differs.
                holder.tvConfirmUseCarTimeCost.setText(MoneyUtils.formatTwoDecimals(bean.getTimeCost()));
                holder.tvConfirmUseCarTimeCost2.setText(MoneyUtils.formatTwoDecimals(bean.getDistanceCost()));
            } else if (position == 1) {
                holder.tvConfirmUseCarDuration.setText("夜间（" + starttime + "-" + endtime + "）");
                holder.tvConfirmUseCarTimeCost.setText(MoneyUtils.formatTwoDecimals(bean.getTimeCost()));
                holder.tvConfirmUseCarTimeCost2.setText(MoneyUtils.formatTwoDecimals(bean.getDistanceCost()));
            } else {
                holder.tvConfirmUseCarDuration.setText(starttime + "-" + endtime);
                holder.tvConfirmUseCarTimeCost.setText(MoneyUtils.formatTwoDecimals(bean.getTimeCost()));
                holder.tvConfirmUseCarTimeCost2.setText(MoneyUtils.formatTwoDecimals(bean.getDistanceCost()));
            }
        }

    }

    @NonNull
    @Override
    public MyRuleAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_confirm_use_car_rule_layout, parent, false);
        return new MyRuleAdapter(view);
    }

    @Override
    public int getItemCount() {
        if (rules != null && rules.size() > 0) {
            return rules.size();
        } else {
            return 0;
        }
    }

    public void setData(List<ChargingRulesBean> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }

    public void setNewData(List<ChargingRulesBean> rules) {
        if (this.rules == null) {
            this.rules = rules;
        } else {
            // Adds into the held list object itself, so a list passed earlier to setData grows as
            // well.
            this.rules.addAll(rules);
        }
        notifyDataSetChanged();
    }

    class MyRuleAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_confirm_use_car_duration)
        TextView tvConfirmUseCarDuration;

        @BindView(R.id.tv_confirm_use_car_time_cost)
        TextView tvConfirmUseCarTimeCost;

        @BindView(R.id.tv_confirm_use_car_time_cost2)
        TextView tvConfirmUseCarTimeCost2;

        public MyRuleAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
