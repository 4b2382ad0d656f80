/*
 * Shows lease fee entries in a list, writing each bean's fee type and fee number into two text
 * views of a row layout chosen by the caller.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.LeaseFeeBean;

import java.util.List;

public class LeaseFeeAdapter  extends BaseQuickAdapter<LeaseFeeBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, LeaseFeeBean item) {
        holder.setText(R.id.tv_fee_type, item.getFeeType());
        holder.setText(R.id.tv_fee_number, item.getFeeNumber());
    }
    /**
     * The row layout supplied here must contain tv_fee_type and tv_fee_number for convert to fill
     * them.
     */
    public LeaseFeeAdapter(int layoutResId, @Nullable List<LeaseFeeBean> data) {
        super(layoutResId, data);
    }
}
