/*
 * Lists wallet balance changes, one row per entry with its change type, formatted amount plus a
 * unit suffix, payment type and created date, and passes a tapped entry to an optional listener.
 * setDetails replaces the list while setWalletDetails adds to it; both redraw everything, and a
 * null list shows no rows.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class WalletDetailsRecyclerAdapter extends RecyclerView.Adapter<WalletDetailsRecyclerAdapter.ViewHolder> {

    //成员变量
    private List<WalletDetails> walletDetails;
    private Context context;
    private DetailClickListener detailClickListener;
    /**
     * Suffix added after every formatted amount; setUnit changes it only for rows bound from then
     * on.
     */
    private String unit = "元";




    @FunctionalInterface
    public interface DetailClickListener{
        void onDetailClick(WalletDetails walletDetails);
    }


    /**
     * Stores the given list itself on first use, so later pages are added into that same list
     * object rather than a separate copy.
     */
    public void setWalletDetails(List<WalletDetails> walletDetails){
        if(this.walletDetails == null) this.walletDetails = walletDetails;
        else this.walletDetails.addAll(walletDetails);
        this.notifyDataSetChanged();
    }

    @Override
    public WalletDetailsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_details_list, parent, false);
        return new WalletDetailsRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WalletDetailsRecyclerAdapter.ViewHolder holder, int position) {
        WalletDetails walletDetails = this.walletDetails.get(position);
        String remark = walletDetails.getChangeType();
        // A blank change type shows a fixed placeholder and a blank pay type shows nothing, so no
        // row shows a null.
        String remarkStr = StringUtils.isBlank(remark) ? "未知" : remark;
        holder.tvRemark.setText(remarkStr);
        double amount =  walletDetails.getAmount();
        // The amount goes through MoneyUtils.formatTwoDecimals and the current unit is appended
        // directly with no space.
        holder.tvAmount.setText(MoneyUtils.formatTwoDecimals(amount) + unit);
        String payType = walletDetails.getPayType();
        String payTypeStr = StringUtils.isBlank(payType) ? "" : payType;
        holder.tvPaytype.setText(payTypeStr);
        String createdDate = DateUtils.format(walletDetails.getCreatedDate());
        holder.tvCreatedDate.setText(createdDate);
        // The lambda captures this row's entry object, so a tap reports the entry bound here
        // rather than one looked up again by position.
        holder.itemView.setOnClickListener(v -> {
            if (detailClickListener != null) detailClickListener.onDetailClick(walletDetails);
        });
    }

    /**
     * 设置数据
     * @param walletDetails
     */
    public void setDetails(List<WalletDetails> walletDetails){
        this.walletDetails = walletDetails;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so changes made through it show after the next redraw.
     */
    public List<WalletDetails> getDetails() {
        return walletDetails;
    }

    @Override
    public int getItemCount() {
        return walletDetails != null ? walletDetails.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_remark) MarqueTextView tvRemark;
        @BindView(R.id.tv_amount) MarqueTextView tvAmount;
        @BindView(R.id.tv_paytype) TextView tvPaytype;
        @BindView(R.id.tv_created_date) TextView tvCreatedDate;
        @BindView(R.id.mRoot) LinearLayout mRoot;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setUnit(String unit){
        this.unit = unit;
    }


    public void setDetailClickListener(DetailClickListener detailClickListener ){
        this.detailClickListener = detailClickListener;
    }
}
