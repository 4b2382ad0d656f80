package com.quarero.gac.passengercar.adapter;

import androidx.annotation.Nullable;

import com.quarero.gac.passengercar.bean.PayDetail;

import java.util.List;

/**
 * The payments list in its second layout (item_fee_pay_items2); the rows bind as AdapterFeePayItem's.
 */
public class Adapter2FeePayItem extends AdapterFeePayItem {

    public Adapter2FeePayItem(int layoutResId, @Nullable List<PayDetail> data) {
        super(layoutResId, data);
    }
}
