/*
 * Binds each payment record into one row. The amount, channel and status are taken as the item
 * already formats them. The deal time, a number held as text, is turned into a date string through
 * CalendarUtils.
 */
package com.quarero.gac.passengercar.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PayDetail;
import com.quarero.gac.passengercar.utils.CalendarUtils;

import java.util.List;

/**
 * Payments of an order: amount, channel, time and status of each payment.
 */
public class AdapterFeePayItem extends BaseQuickAdapter<PayDetail, BaseViewHolder> {

    public AdapterFeePayItem(int layoutResId, @Nullable List<PayDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDetail item) {
        // Stays empty when the time is missing or cannot be parsed, so the row then shows a blank
        // time instead of failing the bind.
        String dealTimeStr = "";
        if (!TextUtils.isEmpty(item.getDealTime())) {
            try {
                // Long.valueOf throws NumberFormatException on text such as "abc"; the catch below
                // logs it and leaves the time blank.
                dealTimeStr = CalendarUtils.formatByType(Long.valueOf(item.getDealTime()), 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        helper.setText(R.id.tv_pay_amount, item.getPayAmountStr())
                .setText(R.id.tv_pay_method, item.getPaymentTypeStr())
                .setText(R.id.tv_pay_time, dealTimeStr)
                .setText(R.id.tv_pay_status, item.getStatusStr());
    }
}
