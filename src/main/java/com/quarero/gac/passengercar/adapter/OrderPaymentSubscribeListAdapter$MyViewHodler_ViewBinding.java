/*
 * Connects the views of one payment-package row to the fields of
 * OrderPaymentSubscribeListAdapter.MyViewHodler, and later releases them. The constructor looks up
 * nine required views in the row's root view by id, checks each against its expected widget type,
 * and stores it in the holder. unbind sets the same nine fields to null. The constructor must run
 * first, and unbind may run only once per binding because the first call clears the stored target.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class OrderPaymentSubscribeListAdapter$MyViewHodler_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and unbind clears it; unbind uses null here to
     * detect a repeated call.
     */
    private OrderPaymentSubscribeListAdapter.MyViewHodler target;

    @UiThread
    public OrderPaymentSubscribeListAdapter$MyViewHodler_ViewBinding(OrderPaymentSubscribeListAdapter.MyViewHodler target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row
        // layout or the view has another type. A layout change therefore fails when the row is
        // inflated, not when the field is first used.
        target.ivLeftTopRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend_lefttop, "field 'ivLeftTopRecommend'", ImageView.class);
        target.ivCenterRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recomend_center, "field 'ivCenterRecommend'", ImageView.class);
        target.tvSubscribeName = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_name, "field 'tvSubscribeName'", TextView.class);
        target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
        target.tvUseScope = Utils.findRequiredViewAsType(source, R.id.tv_use_scope, "field 'tvUseScope'", TextView.class);
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.ivAmountArrow = Utils.findRequiredViewAsType(source, R.id.iv_amount_arrow, "field 'ivAmountArrow'", ImageView.class);
        target.ivAmountSelect = Utils.findRequiredViewAsType(source, R.id.iv_amount_select, "field 'ivAmountSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPaymentSubscribeListAdapter.MyViewHodler target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so that a second unbind call fails the check above.
        this.target = null;
        target.ivLeftTopRecommend = null;
        target.ivCenterRecommend = null;
        target.tvSubscribeName = null;
        target.tvCombo = null;
        target.tvUseScope = null;
        target.llAmount = null;
        target.tvAmount = null;
        target.ivAmountArrow = null;
        target.ivAmountSelect = null;
    }
}
