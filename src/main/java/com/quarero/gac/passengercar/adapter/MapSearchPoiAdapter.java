/*
 * Shows map point-of-interest search results, one row per entry with its name, distance text,
 * address and a fixed location icon. The distance line can be hidden for all rows at once.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.MapMobjeTip;
import com.quarero.gac.passengercar.utils.DistanceFormatter;

import java.util.List;

public class MapSearchPoiAdapter extends BaseQuickAdapter<MapMobjeTip, BaseViewHolder> {
    /**
     * Read in every convert call; distance is shown by default.
     */
    private boolean showDistance = true;
    public MapSearchPoiAdapter(int layoutResId, @Nullable List<MapMobjeTip> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MapMobjeTip item) {
        helper.setText(R.id.tv_point_name, item.getName());
        // Appending "" turns getDistance() into a string before formatting, and 距您 is put in front
        // of the result.
        helper.setText(R.id.tv_distance, "距您" + DistanceFormatter.formatDistance(item.getDistance()+""));
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setImageResource(R.id.iv_location, R.mipmap.map_iocn_ipo);
        helper.getView(R.id.tv_distance).setVisibility(showDistance ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebinds all rows so the new visibility applies at once.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
        notifyDataSetChanged();
    }
}
