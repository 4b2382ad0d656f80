/*
 * Binds each grid entry into its cell: the title goes straight to the text view, and the icon url
 * is handed to ImageLoader2 with the cell's image view.
 */
package com.quarero.gac.passengercar.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.JGModel;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

/**
 * Entry grid of the home page: each cell shows the entry's icon and title.
 */
public class AdapterJG extends BaseQuickAdapter<JGModel, BaseViewHolder> {

    public AdapterJG(int layoutResId, @Nullable List<JGModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JGModel item) {
        helper.setText(R.id.tv_jg_title, item.title);
        // The image is requested on every bind, so a recycled cell is pointed at the new item's
        // url.
        ImageLoader2.loadImage(getContext(), helper.getView(R.id.iv_jg_icon), item.iconUrl);
    }
}
