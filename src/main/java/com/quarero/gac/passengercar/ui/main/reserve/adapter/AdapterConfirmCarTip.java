/*
 * Binds a list of plain strings to rows, putting each string into the tvv text view of the given
 * layout.
 */
package com.quarero.gac.passengercar.ui.main.reserve.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;

import java.util.List;

public class AdapterConfirmCarTip extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterConfirmCarTip(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The layout passed to the constructor must contain a view with id tvv.
        helper.setText(R.id.tvv, item);

    }
}
