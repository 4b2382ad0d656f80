/*
 * Shows a list of PayDetailVo payment records, one row each, with time, amount, source and status
 * copied from the record's fields. setData replaces the list. setNewData appends to the list
 * already held, or adopts the given list when none is held. Both redraw every row.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PayDetailVo;

import java.util.List;

public class ChargingPayPaidDetailAdapter extends RecyclerView.Adapter<ChargingPayPaidDetailAdapter.PaidViewHolder> {
    private Context context;

    private List<PayDetailVo> payDetails;

    public ChargingPayPaidDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull PaidViewHolder holder, int position) {
        // getItemCount is zero while payDetails is null or empty, so this get only runs against a
        // non-empty list.
        PayDetailVo bean = payDetails.get(position);
        String content = "";
        // When ObjectUtils.isEmpty(bean.payTime) holds, the time cell is set blank so a recycled row does not
        // keep another payment's time.
        if (ObjectUtils.isEmpty(bean.payTime)) {
            content = "";
        } else {
            content = bean.payTime;
        }
        holder.tvTime.setText(content);


        holder.tvAmount.setText(bean.payAmount);
        holder.tvType.setText(bean.paySource);
        holder.tvStatus.setText(bean.payStatus);

    }

    @NonNull
    @Override
    public PaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_detail_paid_layout, parent, false);
        return new PaidViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (payDetails != null && payDetails.size() > 0) {
            return payDetails.size();
        } else {
            return 0;
        }
    }

    public void setData(List<PayDetailVo> payDetails) {
        this.payDetails = payDetails;
        notifyDataSetChanged();
    }

    /**
     * Appending calls addAll on the list object already held, which is the very list given to an
     * earlier setData or setNewData, so that caller's list grows too. For example, holding 2
     * records and passing 3 leaves 5 rows.
     */
    public void setNewData(List<PayDetailVo> payDetails) {
        if (this.payDetails == null) {
            this.payDetails = payDetails;
        } else {
            this.payDetails.addAll(payDetails);
        }
        notifyDataSetChanged();
    }


    /**
     * Not static, so each holder keeps a reference to its enclosing adapter.
     */
    class PaidViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @BindView(R.id.tv_type)
        TextView tvType;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        public PaidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
