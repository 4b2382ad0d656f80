/*
 * Shows charging rules in a RecyclerView, one text row per rule giving its time span with
 * per-minute and per-kilometre prices. The list is held by reference: setData replaces it,
 * setNewData appends to it, and both redraw every row. Rows are inflated with the stored context,
 * and the holder's field is bound through ButterKnife.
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

public class ChargingRulesPayDetailAdapter extends RecyclerView.Adapter<ChargingRulesPayDetailAdapter.MyPayRuleAdapter> {

    private List<ChargingRulesBean> data;
    private Context context;

    public ChargingRulesPayDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyPayRuleAdapter myPayRuleAdapter, int i) {
        ChargingRulesBean itemData = data.get(i);
        // Blank start or end times print as empty strings, so a rule with neither time shows just
        // "-".
        String starTime = StringUtils.isBlank(itemData.getStarttime()) ? "" : itemData.getStarttime();
        String endTime = StringUtils.isBlank(itemData.getEndtime()) ? "" : itemData.getEndtime();
        // A midnight end is shown as the end of the day, so a rule from 22:00 to 00:00 reads
        // 22:00-24:00 rather than ending before it starts. Both the minute and the seconds forms
        // are handled.
        if ("00:00".equals(endTime)) {
            endTime = "24:00";
        }
        if ("00:00:00".equals(endTime)) {
            endTime = "24:00:00";
        }
        // The text reads start-end, a full-width colon, then the time cost in yuan per minute plus
        // the distance cost in yuan per kilometre, each through formatTwoDecimals.
        myPayRuleAdapter.tvPayDetailRules.setText(starTime + "-" + endTime + "：    " + MoneyUtils.formatTwoDecimals(itemData.getTimeCost()) + "元/分钟+" + MoneyUtils.formatTwoDecimals(itemData.getDistanceCost()) + "元/公里");
    }

    @NonNull
    @Override
    public MyPayRuleAdapter onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_detail_rule_layout, viewGroup, false);
        return new MyPayRuleAdapter(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached before a list has
        // been set.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    public void setData(List<ChargingRulesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The first call keeps the caller's list itself, and later calls addAll into that same list.
     * The first list passed in therefore grows as well and must be mutable.
     */
    public void setNewData(List<ChargingRulesBean> data) {
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    class MyPayRuleAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay_details_rules_item)
        TextView tvPayDetailRules;

        public MyPayRuleAdapter(@NonNull View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
