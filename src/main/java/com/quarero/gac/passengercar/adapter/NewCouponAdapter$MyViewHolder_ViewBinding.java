/*
 * Connects a coupon row holder to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource ID under the given root and stores it in the matching
 * holder field. unbind clears those fields and the stored holder, so it can succeed only once per
 * binding.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class NewCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected and rejected.
     */
    private NewCouponAdapter.MyViewHolder target;

    /**
     * Each lookup must find a view of the stated class under source. The quoted field name is only
     * used in the exception message when the ID is absent or the view has another type.
     */
    @UiThread
    public NewCouponAdapter$MyViewHolder_ViewBinding(NewCouponAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.llCouponParent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_parent, "field 'llCouponParent'", LinearLayout.class);
        target.rlCouponLeft = Utils.findRequiredViewAsType(source, R.id.rl_coupon_left, "field 'rlCouponLeft'", LinearLayout.class);
        target.llCouponRight = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'llCouponRight'", LinearLayout.class);
        target.tvCouponItem2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_2, "field 'tvCouponItem2'", TextView.class);
        target.tvCouponItem3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_3, "field 'tvCouponItem3'", TextView.class);
        target.tvCouponItem4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_4, "field 'tvCouponItem4'", TextView.class);
        target.tvCouponItem5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_5, "field 'tvCouponItem5'", TextView.class);
        target.tvCouponItem6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_6, "field 'tvCouponItem6'", TextView.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tvCarTypeName'", TextView.class);
        target.tvCouponItem7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_item_7, "field 'tvCouponItem7'", TextView.class);
        target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
        target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
        target.textView_coupon_type = Utils.findRequiredViewAsType(source, R.id.textView_coupon_type, "field 'textView_coupon_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the holder into a local before clearing the field, so its views can still be
        // nulled after the binding drops its own reference.
        NewCouponAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the row's views be collected even if the holder object
        // itself is still referenced elsewhere.
        target.llCouponParent = null;
        target.rlCouponLeft = null;
        target.llCouponRight = null;
        target.tvCouponItem2 = null;
        target.tvCouponItem3 = null;
        target.tvCouponItem4 = null;
        target.tvCouponItem5 = null;
        target.tvCouponItem6 = null;
        target.tvCityName = null;
        target.tvCarTypeName = null;
        target.tvCouponItem7 = null;
        target.tvActivityTitle = null;
        target.cvMore = null;
        target.textView_coupon_type = null;
    }
}
