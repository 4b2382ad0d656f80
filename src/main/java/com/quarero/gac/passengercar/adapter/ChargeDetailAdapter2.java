/*
 * Lists CommonItemVo entries as plain rows showing the name and the content, from
 * item_charge_details_layout2, with no styling by type. setItems replaces the list and redraws
 * every row. getItemCount reports zero until a non-empty list arrives. A tap on a row sends the
 * item stored in the row's tag, with its bind-time position, to the listener if one is set.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CommonItemVo;

import java.util.List;

public class ChargeDetailAdapter2 extends RecyclerView.Adapter<ChargeDetailAdapter2.ViewHolder> {

    private Context context;
    protected List<CommonItemVo> items;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(CommonItemVo vo, int position);
    }

    public ChargeDetailAdapter2(Context context) {
        this.context = context;
    }

    /**
     * The item comes from the clicked view's tag, set in onBindViewHolder, so it always matches
     * what the row shows.
     */
    private void dispatchItemClick(int position, View v) {
        if (listener != null)
            listener.onItemClick((CommonItemVo) v.getTag(), position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only positions below getItemCount reach here, so items is non-null.
        CommonItemVo item = items.get(position);

        holder.tvName.setText(item.name);
        // Unlike ChargeDetailAdapter, the value cell shows item.content, not item.value. When
        // ObjectUtils.isNotEmpty(item.content) is false, the cell is set blank so a recycled row drops its old
        // text.
        holder.tvValue.setText(ObjectUtils.isNotEmpty(item.content) ? item.content : "");

        holder.llyRoot.setTag(item);
        // The click listener is replaced on every bind, so a recycled row reports its newest item
        // and position.
        holder.llyRoot.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_charge_details_layout2, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(List<CommonItemVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ObjectUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.llyRoot)
        LinearLayout llyRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
