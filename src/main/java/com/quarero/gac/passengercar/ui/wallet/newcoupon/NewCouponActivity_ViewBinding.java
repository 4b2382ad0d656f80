/*
 * Connects NewCouponActivity's annotated fields and its onViewClicked handler to the views of its
 * layout, and disconnects them again. The constructor looks up each view under the given root and
 * assigns it to the activity's field. It also installs click listeners on the back icon and the
 * two tab containers, and keeps those three views so unbind can detach them. unbind clears the
 * activity's fields and the listeners, and it can run only once. Every lookup is required, so a
 * layout that lacks one of these views stops the binding with an exception.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class NewCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to refuse a second call.
     */
    private NewCouponActivity target;

    /**
     * The three views that received click listeners, kept only so unbind can remove those
     * listeners.
     */
    private View view2131297350;
    private View view2131298276;
    private View view2131298278;

    @UiThread
    public NewCouponActivity_ViewBinding(NewCouponActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCouponActivity_ViewBinding(final NewCouponActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target. It is looked up once as a plain View
        // and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        view2131297350 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.tvNewCouponNotUse = Utils.findRequiredViewAsType(source, R.id.tv_new_coupon_not_use, "field 'tvNewCouponNotUse'", TextView.class);
        target.tvNewCouponUsed = Utils.findRequiredViewAsType(source, R.id.tv_new_coupon_used, "field 'tvNewCouponUsed'", TextView.class);
        target.vNewCouponNotUse = Utils.findRequiredView(source, R.id.v_new_coupon_not_use, "field 'vNewCouponNotUse'");
        target.vNewCouponUsed = Utils.findRequiredView(source, R.id.v_new_coupon_used, "field 'vNewCouponUsed'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
        // The tab containers have no field and are looked up only to attach the shared click
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_new_coupon_not_use, "method 'onViewClicked'");
        view2131298276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_coupon_used, "method 'onViewClicked'");
        view2131298278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCouponActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.tvNewCouponNotUse = null;
        target.tvNewCouponUsed = null;
        target.vNewCouponNotUse = null;
        target.vNewCouponUsed = null;
        target.mRecyclerView = null;
        target.llDataView = null;
        target.mEnptyView = null;

        // Detaching the listeners drops the references that their inner objects hold to the
        // activity.
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
        view2131298276.setOnClickListener(null);
        view2131298276 = null;
        view2131298278.setOnClickListener(null);
        view2131298278 = null;
    }
}
