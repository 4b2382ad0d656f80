/*
 * Shows a list of ImageEntity rows in a RecyclerView, each inflated from
 * item_enable_coupon_layout, and reports taps to a registered listener. setItems replaces the list
 * and redraws every row. onBindViewHolder stores the row's entity as a tag on its root layout and
 * wires a click handler. onItemClick later reads that tag back and passes it, with the position,
 * to the listener. Until setItems is called the list is null and no rows appear.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ImageEntity;

import java.util.List;

public class DailyCouponAdapter extends RecyclerView.Adapter<DailyCouponAdapter.ViewHolder> {
    public static final int DEFAULT_COUNT = 5;
    private OnItemClickListener listener;
    protected List<ImageEntity> items;
    private Context context;
    private int count = DEFAULT_COUNT;

    public DailyCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing without a listener. The entity comes from the tag that onBindViewHolder put on
     * llyRoot, so v must be that clicked view.
     */
    private void onItemClick(int position, View v) {
        if (listener != null) {
            ImageEntity entity = (ImageEntity) v.getTag();
            listener.onItemClick(entity, position);
        }
    }

    @NonNull
    @Override
    public DailyCouponAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_enable_coupon_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyCouponAdapter.ViewHolder holder, int position) {
        ImageEntity entity = items.get(position);
        holder.llyRoot.setTag(entity);
        // The position is captured at bind time, so the listener gets the index the entity had
        // when this row was last bound.
        holder.llyRoot.setOnClickListener(view -> onItemClick(position, view));

    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the row positions.
        return position;
    }

    public void setItems(List<ImageEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ImageEntity data, int position);
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        // When ObjectUtils.isEmpty(items) is true the adapter shows no rows; otherwise it shows one row per
        // entry.
        return ObjectUtils.isEmpty(items) ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.llyRoot)
        LinearLayout llyRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
