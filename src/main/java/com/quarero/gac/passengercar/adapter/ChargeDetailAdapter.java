/*
 * Shows a list of CommonItemVo as charge-detail rows, styled by item.type. When the holder is
 * created, it records the layout's default name and value colors, its text sizes and its prefix
 * text. Every bind first restores those defaults and then applies the style for the item's type,
 * so a recycled row carries nothing over. setItems supplies the list and redraws all rows. A tap
 * on a row goes through dispatchItemClick to the listener, with the item read back from the row's
 * tag.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import java.util.List;

public class ChargeDetailAdapter extends RecyclerView.Adapter<ChargeDetailAdapter.ViewHolder> {

    private Context context;
    protected List<CommonItemVo> items;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(CommonItemVo vo, int position);
    }

    public ChargeDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * The item comes from the clicked view's tag rather than from items, so the click reports the
     * item that row displays. With no listener set, taps do nothing.
     */
    private void dispatchItemClick(int position, View v) {
        if (listener != null)
            listener.onItemClick((CommonItemVo) v.getTag(), position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reached only for positions below getItemCount, which stays zero while items is null or
        // empty, so items is non-null here.
        CommonItemVo item = items.get(position);

        holder.tvName.setText(item.name);
        // Reset on every bind so that a recycled row from another type does not keep showing its
        // activity line, prefix, value color or text size.
        holder.tvActivityLength.setVisibility(View.GONE);
        holder.tvState.setVisibility(View.VISIBLE);
        holder.tvState.setText(holder.stateText);
        holder.tvValue.setTextColor(holder.valueColors);
        holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.valueSize);
        holder.llyDetail2.setVisibility(View.GONE);
        holder.tvName.setTextColor(holder.nameColors);
        holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.nameSize);
        // The default value text is item.value passed through MoneyUtils.formatFixedTwoDecimals.
        // Type 4 replaces it with the same number followed by 元, and type 6 sets the same text
        // again.
        holder.tvValue.setText(MoneyUtils.formatFixedTwoDecimals(item.value));
        // Each branch changes only what differs from the defaults restored above. For example,
        // type 2 sets the prefix "-¥" and the value color color_2196F3 while the name keeps its
        // default style. Any type not listed falls to the last branch, which uses prefix "¥" and
        // that same color.
        int type = item.type;
        // Types -1 and -2 both show item.content on the activity line and color the value with
        // color_F4664F. They differ only in the prefix, "-¥" against "¥".
        if (type == -1) {
            holder.tvActivityLength.setVisibility(View.VISIBLE);
            holder.tvActivityLength.setText(item.content);
            holder.tvState.setText("-¥");
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_F4664F));
        } else if (type == -2) {
            holder.tvActivityLength.setVisibility(View.VISIBLE);
            holder.tvActivityLength.setText(item.content);
            holder.tvState.setText("¥");
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_F4664F));
        } else if (type == 2) {
            holder.tvState.setText("-¥");
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_2196F3));

        } else if (type == 3) {
            holder.tvState.setText("¥");
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_2196F3));
            // Type 3 also restyles the name to color_79889F at 12sp. The restore step at the top
            // undoes this on the holder's next bind.
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_79889F));
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (type == 4) {
            // Type 4 hides the prefix because the unit is written after the number instead.
            holder.tvState.setVisibility(View.GONE);
            holder.tvValue.setText(String.format("%s元", MoneyUtils.formatFixedTwoDecimals(item.value)));
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_2196F3));
            holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        } else if (type == 5) {
            // The detail line is shown and then hidden again when item.content is empty, so it
            // ends visible only for non-empty content. Content "" leaves it GONE, while content
            // "abc" shows "abc" in tvValue2.
            holder.llyDetail2.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.content)) {
                holder.llyDetail2.setVisibility(View.GONE);
            }
            holder.tvValue2.setText(item.content);
            // These sizes are in scaled pixels, whereas the defaults are restored in raw pixels.
            holder.tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (type == 6) {
            holder.tvState.setText("¥");
            holder.tvValue.setText(MoneyUtils.formatFixedTwoDecimals(item.value));
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_2196F3));
            holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.tvState.setText("¥");
            holder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.color_2196F3));
        }
        holder.llyRoot.setTag(item);
        // The lambda captures the position as it was at this bind. setItems rebinds every row, so
        // the value is renewed whenever the list is replaced through it.
        holder.llyRoot.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_charge_details_layout, parent, false);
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
        // items is null until setItems is called. When ObjectUtils.isEmpty(items) holds, the adapter reports
        // zero rows.
        return ObjectUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it identifies a row only until the list changes.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tvValue2)
        TextView tvValue2;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.llyDetail2)
        LinearLayout llyDetail2;
        @BindView(R.id.llyRoot)
        LinearLayout llyRoot;
        @BindView(R.id.tv_activity_length)
        TextView tvActivityLength;
        ColorStateList nameColors;
        float nameSize;
        CharSequence stateText;
        ColorStateList valueColors;
        float valueSize;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read after ButterKnife.bind so the fields are set. getTextSize returns pixels, which
            // is why onBindViewHolder restores sizes with COMPLEX_UNIT_PX.
            nameColors = tvName.getTextColors();
            nameSize = tvName.getTextSize();
            stateText = tvState.getText();
            valueColors = tvValue.getTextColors();
            valueSize = tvValue.getTextSize();
        }
    }
}
