/*
 * Shows platform charge records as rows with time, total, remaining unpaid amount, a status label
 * and a reason line, and reports row taps to a listener. Data enters through setData or
 * appendData, which keep the caller's list and redraw the whole list. onCreateViewHolder inflates
 * rows and stores the parent's Context, which onBindViewHolder later uses to resolve colours. Each
 * bound row carries its PayCostVo as the root view's tag, and onItemClick reads that tag back to
 * hand the record on.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PayCostVo;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class PlatformPayAdapter extends RecyclerView.Adapter<PlatformPayAdapter.ViewHolder> {
    /**
     * Held by reference: appendData adds into this same list, so a list passed to setData is
     * changed by later appends.
     */
    private List<PayCostVo> payCosts;
    private Context context;
    private PayCostClickListener clickListener;

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time_new)
        TextView tvTime;
        @BindView(R.id.tv_total_value)
        TextView tvTotalValue;
        @BindView(R.id.tv_paid_value)
        TextView tvPaidValue;
        @BindView(R.id.mtv_reason)
        MarqueTextView mtvReason;
        @BindView(R.id.tv_status_pay)
        TextView tvStatusPay;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept because onBindViewHolder resolves colours through it; RecyclerView creates a holder
        // before binding it, so the field is set before it is read.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_platform_pay_list_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayCostVo payCostVo = payCosts.get(position);
        holder.tvTime.setText(payCostVo.createdTime);
        holder.tvTotalValue.setText("¥" + MoneyUtils.formatTwoDecimals(payCostVo.totalFree));
        String status = "";
        // Status codes 0 to 5 each pick a label and a text colour, and only code 0 (awaiting
        // payment) shows the paid line with the remaining unpaidFree amount. Any other code leaves
        // the label empty and hides that line.
        if (payCostVo.status == 0){
            status = "待支付";
            holder.tvStatusPay.setTextColor(ContextCompat.getColor(context, R.color.color_008BED));
            holder.tvPaidValue.setText("剩余待支付：" + "¥" + MoneyUtils.formatTwoDecimals(payCostVo.unpaidFree));
            holder.tvPaidValue.setVisibility(View.VISIBLE);
        }else if (payCostVo.status == 1){
            status = "已支付";
            holder.tvStatusPay.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.tvPaidValue.setVisibility(View.GONE);
        }else if (payCostVo.status == 2){
            status = "已取消";
            holder.tvStatusPay.setTextColor(ContextCompat.getColor(context, R.color.color_D1D1D1));
            holder.tvPaidValue.setVisibility(View.GONE);
        }else if (payCostVo.status == 3){
            status = "退款成功";
            holder.tvStatusPay.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.tvPaidValue.setVisibility(View.GONE);
        }else if (payCostVo.status == 4){
            status = "退款中";
            holder.tvStatusPay.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.tvPaidValue.setVisibility(View.GONE);
        }else if (payCostVo.status == 5){
            status = "退款失败";
            holder.tvStatusPay.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.tvPaidValue.setVisibility(View.GONE);
        }else {
            holder.tvPaidValue.setVisibility(View.GONE);
        }
        holder.tvStatusPay.setText(status);

        // Joins the two reasons with a dash; String.format writes a null reason as the text null.
        holder.mtvReason.setText(String.format("%s-%s",payCostVo.parentReason,payCostVo.childReason));
        holder.mRoot.setTag(payCostVo);
        // The record is set as the tag first so the click handler can recover it from the view
        // alone.
        holder.mRoot.setOnClickListener(v -> onItemClick(v));
    }

    @Override
    public int getItemCount() {
        return payCosts==null?0:payCosts.size();
    }

    public void setData(List<PayCostVo> payCosts){
        this.payCosts = payCosts;
        notifyDataSetChanged();
    }
    /**
     * If no list is held yet, the given list becomes the data; otherwise its items are added to
     * the held list, and a null argument then throws NullPointerException.
     */
    public void appendData(List<PayCostVo> payCosts){
        if (this.payCosts == null){
            this.payCosts = payCosts;
        }else {
            this.payCosts.addAll(payCosts);
        }
        notifyDataSetChanged();
    }

    private void onItemClick(View view){
        // Taps that ClickUtils.isFastClick flags are dropped before the listener is reached. An
        // exception from the tag cast or from the listener is caught and printed, so it does not
        // propagate.
        if (ClickUtils.isFastClick()){return;}
        try {
            if (clickListener!=null){
                PayCostVo payCostVo = (PayCostVo) view.getTag();
                clickListener.onPayCostClick(payCostVo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public interface PayCostClickListener{
        void onPayCostClick(PayCostVo payCostVo);
    }

    public void setClickListener(PayCostClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
