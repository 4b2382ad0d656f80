/*
 * Shows one row per order payment record, with the amount, pay time and pay channel, plus a detail
 * section that expands or collapses when its title is tapped. The expanded state lives in each
 * item's slide flag, so it survives rebinding and row recycling.
 */
package com.quarero.gac.passengercar.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.utils.CalendarUtils;

public class TsOrderOnWayPayItemAdapter extends BaseQuickAdapter<TsOrderOnwayPayInfoBean.PaymentExpenseDTO.OrderPaymentsDTO, BaseViewHolder> {

    public TsOrderOnWayPayItemAdapter() {
        // The adapter starts with no data, which is supplied later through the base adapter.
        super(R.layout.item_ts_on_way_pay_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TsOrderOnwayPayInfoBean.PaymentExpenseDTO.OrderPaymentsDTO item) {

        String dealTimeStr = "";
        // dealTime is parsed as a long. A non-numeric value is printed and leaves the time text
        // empty.
        if (!TextUtils.isEmpty(item.getDealTime())) {
            try {
                dealTimeStr = CalendarUtils.formatByType(Long.valueOf(item.getDealTime()), 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The detail section is gone when the slide flag is false, and the arrow image follows the
        // same flag.
        helper.setText(R.id.tv_total_cost, item.getPayAmountStr())
                .setText(R.id.tv_pay_amount, "支付金额：" + item.getPayAmountStr())
                .setText(R.id.tv_pay_time, "支付时间：" + dealTimeStr)
                .setText(R.id.tv_pay_method, "支付渠道：" + item.getPaymentTypeStr())
                .setGone(R.id.ll_slide, !item.isSlideFlag())
                .setImageResource(R.id.iv_arrow, item.isSlideFlag() ? R.mipmap.down : R.mipmap.arrow_right);

        LinearLayout linearLayout = helper.getView(R.id.ll_title);
        // A new listener is set on every bind. It flips the item's flag, then rebinds all rows so
        // convert redraws the section and the arrow.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSlideFlag(!item.isSlideFlag());
                notifyDataSetChanged();
            }
        });

    }
}
