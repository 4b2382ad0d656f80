/*
 * Binds UseCouponActivity's fields to the views of its layout and routes clicks on the back icon
 * and the no-coupon view to onViewClicked. unbind undoes all of it. Every lookup is required, so a
 * layout without one of these views fails with an exception during binding. unbind sets the fields
 * to null, removes both click listeners, and throws if it is called a second time.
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

public class UseCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to refuse a second call.
     */
    private UseCouponActivity target;

    /**
     * The two views that were given click listeners, kept so unbind can detach them.
     */
    private View view2131297350;
    private View view2131299928;

    @UiThread
    public UseCouponActivity_ViewBinding(UseCouponActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseCouponActivity_ViewBinding(final UseCouponActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target. It is looked up once as a View and
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        view2131297350 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // onViewClicked.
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
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
        // The no-coupon view is looked up only for its click handler and has no field.
        view = Utils.findRequiredView(source, R.id.tv_use_coupon_none, "method 'onViewClicked'");
        view2131299928 = view;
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
        UseCouponActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mRecyclerView = null;
        target.llDataView = null;
        target.mEnptyView = null;

        // Detaching the listeners drops their references to the activity.
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
        view2131299928.setOnClickListener(null);
        view2131299928 = null;
    }
}
