package com.quarero.gac.passengercar.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;

/**
 * The remark lines of one service card, one text row per line.
 */
public class ReserveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReserveAdapter(Context context) {
        super(R.layout.item_reserve_remark, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_remark, item);
    }
}
