/*
 * Connects Invoice2Activity's view fields to the views found by ID under a root view, and routes
 * clicks on four of them to onViewClicked. The constructor fills the fields and listeners, and
 * unbind clears them all in a single pass. The four clickable views are kept in their own fields
 * so their listeners can be removed later.
 */
package com.quarero.gac.passengercar.ui.trip;

import android.view.View;
import android.widget.Button;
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

public class Invoice2Activity_ViewBinding implements Unbinder {
    private Invoice2Activity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View leftIconView;

    private View nextView;

    private View tripDzView;

    private View tripPrivateView;

    @UiThread
    public Invoice2Activity_ViewBinding(Invoice2Activity target) {
        // Uses the window's decor view as the root, so every ID must be present in the layout set
        // by setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Invoice2Activity_ViewBinding(final Invoice2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the ID is missing, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
        // tap on next submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
        target.cbAllInvoice = Utils.findRequiredViewAsType(source, R.id.cb_all_invoice, "field 'cbAllInvoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
        target.tvTripPrivate = Utils.findRequiredViewAsType(source, R.id.tv_trip_private, "field 'tvTripPrivate'", TextView.class);
        target.tvTripDz = Utils.findRequiredViewAsType(source, R.id.tv_trip_dz, "field 'tvTripDz'", TextView.class);
        // These two are used only as plain Views for their background color, so no cast is needed.
        target.vTripPrivate = Utils.findRequiredView(source, R.id.v_trip_private, "field 'vTripPrivate'");
        target.vTripDz = Utils.findRequiredView(source, R.id.v_trip_dz, "field 'vTripDz'");
        view = Utils.findRequiredView(source, R.id.ll_trip_dz, "field 'll_trip_dz' and method 'onViewClicked'");
        target.ll_trip_dz = Utils.castView(view, R.id.ll_trip_dz, "field 'll_trip_dz'", LinearLayout.class);
        tripDzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_trip_private, "field 'll_trip_private' and method 'onViewClicked'");
        target.ll_trip_private = Utils.castView(view, R.id.ll_trip_private, "field 'll_trip_private'", LinearLayout.class);
        tripPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Invoice2Activity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call fails at the check above.
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mRecyclerView = null;
        target.mEnptyView = null;
        target.cbAllInvoice = null;
        target.btnNext = null;
        target.llButtom = null;
        target.tvSelectCount = null;
        target.tvMoney = null;
        target.llDataView = null;
        target.tvTripPrivate = null;
        target.tvTripDz = null;
        target.vTripPrivate = null;
        target.vTripDz = null;
        target.ll_trip_dz = null;
        target.ll_trip_private = null;

        // The listeners are removed so the views no longer hold references to the activity through
        // their anonymous classes.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        tripDzView.setOnClickListener(null);
        tripDzView = null;
        tripPrivateView.setOnClickListener(null);
        tripPrivateView = null;
    }
}
