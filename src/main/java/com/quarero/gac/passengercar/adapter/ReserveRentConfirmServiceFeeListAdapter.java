/*
 * Shows each guarantee entry of a booking fee breakdown as a row with its name, a per-day price
 * line and a total line, built only from the non-empty strings on the entry.
 */
package com.quarero.gac.passengercar.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;

public class ReserveRentConfirmServiceFeeListAdapter extends BaseQuickAdapter<ReserveRentBookOrderFeeBean.OrderGuaranteesDTO, BaseViewHolder> {

    public ReserveRentConfirmServiceFeeListAdapter() {
        super(R.layout.item_reserve_rent_confirm_servcice_fee, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReserveRentBookOrderFeeBean.OrderGuaranteesDTO item) {

        StringBuilder fee01 = new StringBuilder();
        // Each part is added only when its source text is non-empty, so a missing amount or count
        // drops that part instead of showing a placeholder; amount "30" with count "3" gives "¥",
        // the formatted 30, then "*3天".
        if(!TextUtils.isEmpty(item.getGuaranteeAmount())){
            fee01.append("¥");
            fee01.append(MoneyUtils.formatMoney(Double.valueOf(item.getGuaranteeAmount())));
        }
        if(!TextUtils.isEmpty(item.getGuaranteeCount())){
            fee01.append("*");
            fee01.append(item.getGuaranteeCount());
            fee01.append("天");
        }

        StringBuilder fee02 = new StringBuilder();
        // An empty cost leaves the total line as an empty string.
        if(!TextUtils.isEmpty(item.getGuaranteeCost())){
            fee02.append("¥");
            fee02.append(MoneyUtils.formatMoney(Double.valueOf(item.getGuaranteeCost())));
        }


        helper.setText(R.id.tv_servcie_name,item.getGuaranteeName())
         .setText(R.id.tv_fee_daily,fee01.toString())
         .setText(R.id.tv_fee_total,fee02.toString());
    }
}
