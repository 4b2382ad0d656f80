/*
 * Lists bank refunds in a RecyclerView. setData swaps in the list and redraws, and each row is
 * filled from one BankRefundDetails. The amount is passed through MoneyUtils and the date through
 * DateUtils before display. The adapter keeps no context of its own and inflates from the
 * parent's.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.BankRefundDetails;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateUtils;

/**
 * Refunds to a bank card: bank and card, amount, audit state and the date the refund was asked.
 */
public class BankRefundDetailsAdapter extends RecyclerView.Adapter<BankRefundDetailsAdapter.ViewHolder> {

    /**
     * Rows are read straight from this list on each bind.
     */
    private List<BankRefundDetails> refundDetails;

    /**
     * Replaces the list without copying it. A null list shows zero rows.
     */
    public void setData(List<BankRefundDetails> refundDetails) {
        this.refundDetails = refundDetails;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself
        // and the layout's parameters still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_refund_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankRefundDetails details = refundDetails.get(position);
        // Bank name and card id are parted by one space.
        holder.tvBank.setText(details.getBankName() + " " + details.getCardId());
        // The yuan sign follows the formatted amount with no space.
        holder.tvAmount.setText(MoneyUtils.formatTwoDecimals(details.getAmount()) + "元");
        // The audit state is shown as received, with no mapping to a label.
        holder.tvState.setText(details.getOperationAuditState());
        holder.tvDate.setText(DateUtils.format(details.getCreatedDate()));
    }

    @Override
    public int getItemCount() {
        return refundDetails != null ? refundDetails.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBank;
        TextView tvAmount;
        TextView tvState;
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            tvBank = view.findViewById(R.id.tv_refund_bank);
            tvAmount = view.findViewById(R.id.tv_refund_amount);
            tvState = view.findViewById(R.id.tv_refund_state);
            tvDate = view.findViewById(R.id.tv_refund_date);
        }
    }
}
