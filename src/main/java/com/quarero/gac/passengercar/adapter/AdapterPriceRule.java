/*
 * Binds each price rule into a row of two texts, both read from the rule on every bind, with no
 * formatting of the price.
 */
package com.quarero.gac.passengercar.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PriceRule;

import java.util.List;

/**
 * Price rules of an order: the rule's name, then its price followed by its unit.
 */
public class AdapterPriceRule extends BaseQuickAdapter<PriceRule, BaseViewHolder> {

    public AdapterPriceRule(int layoutResId, @Nullable List<PriceRule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceRule item) {
        // The price and unit are joined with no separator, so price "3.5" and unit "元/公里" show as
        // "3.5元/公里".
        helper.setText(R.id.tv_rule_name, item.getName())
                .setText(R.id.tv_rule_price, item.getPrice() + item.getUnit());
    }
}
