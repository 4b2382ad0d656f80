/*
 * Lists ChargingRulesBean time bands, one row each. Row 0 is labelled 日间 and row 1 夜间, each with
 * its start–end times in brackets. Later rows show only the bare range. Every row also shows the
 * time cost and distance cost, formatted by MoneyUtils.formatTwoDecimals. setData replaces the
 * list and setNewData appends to it; both redraw all rows.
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
 * 新版已确认用车页面计时计费列表适配器
 */
public class NewChargingRulesAdapter extends RecyclerView.Adapter<NewChargingRulesAdapter.MyRuleAdapter> {


    /**
     * Null until setData or setNewData is called. setNewData appends to this same list object, so
     * the list passed to setData is changed by later appends.
     */
    private List<ChargingRulesBean> charges;
    private Context context;

    public NewChargingRulesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRuleAdapter viewHolder, int i) {
        // getItemCount returns 0 while charges is null, so this only runs once a list is set and i
        // is within its size.
        ChargingRulesBean bean = charges.get(i);
        if (bean != null) {
            String startTimeNew = "";
            if(!StringUtils.isBlank(bean.getStarttime())){
                startTimeNew = bean.getStarttime();
            }
            String endTimeNew = "";
            if(!StringUtils.isBlank(bean.getEndtime())){
                endTimeNew = bean.getEndtime();
            }
            // An end of "00:00" is shown as "24:00", so a band ending at midnight reads
            // 22:00-24:00 rather than 22:00-00:00.
            if("00:00".equals(endTimeNew)){
                endTimeNew = "24:00";
            }
            // The label depends only on the index, not on the times: only rows 0 and 1 get the 日间
            // and 夜间 labels.
            if (i == 0) {
                viewHolder.tvConfirmUseCarDuration.setText("日间"+"（"+startTimeNew+"-"+endTimeNew+"）");
                viewHolder.tvConfirmUseCarTimeCost.setText(MoneyUtils.formatTwoDecimals(bean.getTimeCost()));
                viewHolder.tvConfirmUseCarTimeCost2.setText(MoneyUtils.formatTwoDecimals(bean.getDistanceCost()));
            } else if(i == 1) {
                viewHolder.tvConfirmUseCarDuration.setText("夜间"+"（"+startTimeNew+"-"+endTimeNew+"）");
                viewHolder.tvConfirmUseCarTimeCost.setText(MoneyUtils.formatTwoDecimals(bean.getTimeCost()));
                viewHolder.tvConfirmUseCarTimeCost2.setText(MoneyUtils.formatTwoDecimals(bean.getDistanceCost()));
            }else{
                viewHolder.tvConfirmUseCarDuration.setText(startTimeNew+"-"+endTimeNew);
                viewHolder.tvConfirmUseCarTimeCost.setText(MoneyUtils.formatTwoDecimals(bean.getTimeCost()));
                viewHolder.tvConfirmUseCarTimeCost2.setText(MoneyUtils.formatTwoDecimals(bean.getDistanceCost()));
            }
        }
    }

    @NonNull
    @Override
    public MyRuleAdapter onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_use_car_rule_layout, viewGroup, false);
        return new MyRuleAdapter(inflate);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        if (charges != null && charges.size() > 0) {
            return charges.size();
        } else {
            return 0;
        }
    }

    public void setData(List<ChargingRulesBean> charges) {
        this.charges = charges;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given list is adopted as is. Otherwise its items are added to the end
     * of the current list.
     */
    public void setNewData(List<ChargingRulesBean> charges) {
        if (this.charges == null) {
            this.charges = charges;
        } else {
            this.charges.addAll(charges);
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the three views on construction, through the matching _ViewBinding
     * class.
     */
    class MyRuleAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_confirm_use_car_duration)
        TextView tvConfirmUseCarDuration;
        @BindView(R.id.tv_confirm_use_car_time_cost)
        TextView tvConfirmUseCarTimeCost;
        @BindView(R.id.tv_confirm_use_car_time_cost2)
        TextView tvConfirmUseCarTimeCost2;
        public MyRuleAdapter(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
