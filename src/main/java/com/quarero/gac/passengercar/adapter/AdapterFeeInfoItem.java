/*
 * Binds each fee item of a list into its row. The value and unit are joined into one string. Each
 * sub-item becomes a plain TextView, built in code and added under the row's container.
 */
package com.quarero.gac.passengercar.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FeeItem;
import com.quarero.gac.passengercar.bean.FeeItem2;

import java.util.List;

/**
 * Fee items of an order: name and value with its unit, then one line per entry of subObject2.
 */
public class AdapterFeeInfoItem extends BaseQuickAdapter<FeeItem, BaseViewHolder> {

    public AdapterFeeInfoItem(int layoutResId, @Nullable List<FeeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeItem item) {
        helper.setText(R.id.tv_fee_name, item.getName())
                .setText(R.id.tv_fee_value, item.getValue() + item.getUnit());
        LinearLayout llSub = helper.getView(R.id.ll_fee_sub_items);
        // Rows are recycled, so the container is emptied first; without this a reused row would
        // keep the sub-lines of the item it showed before and then add more.
        llSub.removeAllViews();
        List<FeeItem2> subItems = item.getSubObject2();
        // A null subObject2 leaves the container empty, the same as an empty list.
        if (subItems != null) {
            for (FeeItem2 sub : subItems) {
                TextView tvSub = new TextView(getContext());
                // Two spaces part the name from the value, and the unit follows the value
                // directly, e.g. name "Toll", value "12" and unit "元" give "Toll  12元".
                tvSub.setText(sub.getName() + "  " + sub.getValue() + sub.getUnit());
                llSub.addView(tvSub);
            }
        }
    }
}
