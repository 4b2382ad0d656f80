/*
 * Shows rental package options, each with its total price, name and per-day price, and marks one
 * as selected with a bordered background and a confirm icon. A tap does not change the selection
 * itself: it tells the PackageSelectListener which position to select, or -1 when the selected
 * package is tapped again. The caller must pass that value back through setSelectedPosition for
 * the list to redraw with it.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

public class ReserveRentConfirmPackageListAdapter extends BaseQuickAdapter<ReserveRentBookOrderFeeBean.OrderPackagesDTO, BaseViewHolder> {


    public ReserveRentConfirmPackageListAdapter() {
        super(R.layout.item_reserve_rent_confirm_package, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReserveRentBookOrderFeeBean.OrderPackagesDTO bean) {
        int layoutPosition = holder.getLayoutPosition();
        // setGone with false keeps the recommend label and the per-day flag visible on every row.
        holder.setText(R.id.tv_price, "¥" + MoneyUtils.formatMoney(Double.valueOf(bean.getPackageAmount())))
                .setGone(R.id.tv_recommend, false)
                .setText(R.id.tv_package_name, bean.getPackageName())
                .setText(R.id.tv_price_daily, "¥" + MoneyUtils.formatMoney(Double.valueOf(bean.getPackageAvgAmount())))
                .setGone(R.id.tv_price_daily_flag, false)
                .setBackgroundResource(R.id.rl_root, layoutPosition == selectedPosition ? R.drawable.shape_fill_f9fafb_border_028ae6_radiu_5 : R.drawable.shape_fill_f9fafb_border_none_radiu_5)
                .setGone(R.id.iv_confirm, layoutPosition != selectedPosition);

        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (listener == null) return;
                if (selectedPosition == layoutPosition) {
                    listener.onPackageSelected(-1);
                } else {
                    listener.onPackageSelected(layoutPosition);
                }
            }
        });
    }

    /**
     * -1 means no package is selected; any value outside the list marks no row.
     */
    private int selectedPosition = -1;


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    private PackageSelectListener listener;

    public void setListener(PackageSelectListener listener) {
        this.listener = listener;
    }

    public interface PackageSelectListener {
        void onPackageSelected(int position);
    }
}
