/*
 * Binds each url string of the list into one image cell by handing the url and the cell's image
 * view to ImageLoader2; the cell shows no text.
 */
package com.quarero.gac.passengercar.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageLoader2;

/**
 * Images of a platform charge, one per cell, loaded from their urls.
 */
public class AdapterPlatformImgs extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterPlatformImgs(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each bind passes the current url, so a recycled cell is asked for the new image.
        ImageLoader2.loadImage(getContext(), helper.getView(R.id.iv_platform_img), item);
    }
}
