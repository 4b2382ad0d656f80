/*
 * Backs a list of pay types with a BaseAdapter. getCount and getItem read the list held by
 * reference, and getItemId returns the position. getView fills a row, reusing convertView when the
 * list offers one.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PayItem;

import java.util.List;

/**
 * Rows of the pay-type sheet: each row shows its pay item's icon and name, in list order, so a
 * clicked row's index is the index in the list.
 */
public class PayBaseAdapter extends BaseAdapter {

    private List<PayItem> payItems;
    private Context context;

    public PayBaseAdapter(List<PayItem> payItems, Context context) {
        this.payItems = payItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is then never called.
        return payItems != null ? payItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payItems != null ? payItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order and change when it does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new one is inflated with no parent; the child
        // views are found again on every call, since no holder is kept.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_pay_base, null);
        ImageView ivIcon = view.findViewById(R.id.iv_pay_icon);
        TextView tvName = view.findViewById(R.id.tv_pay_name);
        PayItem item = payItems.get(position);
        // getRes is used as a drawable resource id.
        ivIcon.setImageResource(item.getRes());
        tvName.setText(item.getName());
        return view;
    }
}
