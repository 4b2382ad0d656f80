/*
 * Connects the views of one date-price cell to OrderTimeAdapter.ViewHolder, and later releases
 * them. The constructor looks up five required views by id, checks each view's type and stores it
 * in the holder. unbind sets the same fields to null and throws if it is called a second time.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderTimeAdapter.ViewHolder target;

    @UiThread
    public OrderTimeAdapter$ViewHolder_ViewBinding(OrderTimeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        // The view with id llyAll is checked as a TextView, matching the holder's field type. Any
        // other widget type there fails at bind time.
        target.llyAll = Utils.findRequiredViewAsType(source, R.id.llyAll, "field 'llyAll'", TextView.class);
        target.llyDate = Utils.findRequiredViewAsType(source, R.id.llyDate, "field 'llyDate'", LinearLayout.class);
        target.llyRoot = Utils.findRequiredViewAsType(source, R.id.llyRoot, "field 'llyRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTimeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPrice = null;
        target.tvDate = null;
        target.llyAll = null;
        target.llyDate = null;
        target.llyRoot = null;
    }
}
