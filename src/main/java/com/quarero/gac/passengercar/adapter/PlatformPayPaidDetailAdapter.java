/*
 * Lists individual payment log entries for a platform charge; each row shows a date, an amount, a
 * payment-type label and a status description. The Context passed to the constructor is used both
 * to inflate rows and to fetch the red colour. Each holder saves its views' original text colours
 * when it is created. onBindViewHolder then switches between those colours and red by the entry's
 * status, so a recycled row gets one or the other. setData replaces the list and setNewData
 * appends to it.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.response.PlatformCostDetailResponse;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

public class PlatformPayPaidDetailAdapter extends RecyclerView.Adapter<PlatformPayPaidDetailAdapter.PaidViewHolder> {

    private List<PlatformCostDetailResponse.FreeLogVO> freeLogs;
    private Context context;

    public PlatformPayPaidDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull PaidViewHolder holder, int position) {
        PlatformCostDetailResponse.FreeLogVO freeLogVO = freeLogs.get(position);

        // statusStr is compared as text, so only the exact string "5" turns the row red; a null
        // statusStr falls to the else branch without error.
        if ("5".equals(freeLogVO.statusStr)){
          holder.tvTime.setTextColor(context.getResources().getColor(R.color.red));
          holder.tvAmount.setTextColor(context.getResources().getColor(R.color.red));
          holder.tvType.setTextColor(context.getResources().getColor(R.color.red));
          holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
        }else {
          // The saved colours must be restored because a recycled holder may still be red from an
          // earlier entry.
          holder.tvTime.setTextColor(holder.timeColor);
          holder.tvAmount.setTextColor(holder.amountColor);
          holder.tvType.setTextColor(holder.typeColor);
          holder.tvStatus.setTextColor(holder.statusColor);
        }

        holder.tvTime.setText(freeLogVO.createdDate);
        holder.tvAmount.setText(MoneyUtils.formatTwoDecimals(freeLogVO.free));
        // The type is turned into a string for the lookup; for example, type 4 becomes "4" and
        // gets the fifth label.
        holder.tvType.setText(describeType(freeLogVO.type+""));
        holder.tvStatus.setText(freeLogVO.statusDes);
    }

    @NonNull
    @Override
    public PaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_detail_paid_layout, parent, false);

        return new PaidViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return freeLogs!=null&&freeLogs.size()>0?freeLogs.size():0;
    }

    class PaidViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        ColorStateList timeColor, amountColor, typeColor, statusColor;

        public PaidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Read right after the views are bound and before any bind changes them, so these hold
            // the layout's own colours.
            timeColor = tvTime.getTextColors();
            amountColor = tvAmount.getTextColors();
            typeColor = tvType.getTextColors();
            statusColor = tvStatus.getTextColors();
        }
    }

    public void setData(List<PlatformCostDetailResponse.FreeLogVO> freeLogs){
        this.freeLogs = freeLogs;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which may be the caller's list from setData; with nothing held
     * yet, the argument itself is kept.
     */
    public void setNewData(List<PlatformCostDetailResponse.FreeLogVO> freeLogs){
        if (this.freeLogs != null){
            this.freeLogs.addAll(freeLogs);
        }else {
            this.freeLogs = freeLogs;
        }
        notifyDataSetChanged();
    }


    /**
     * Codes "0" to "6" map to fixed labels; any other value yields an empty string.
     */
    private String describeType(String type) {
        switch (type) {
            case "0":
                return "预授权扣款";
            case "1":
                return "押金扣款";
            case "2":
                return "惠市宝支付宝";
            case "3":
                return "惠市宝微信";
            case "4":
                return "支付宝";
            case "5":
                return "微信";
            case "6":
                return "银联";
            default:
                return "";
        }
    }
}
