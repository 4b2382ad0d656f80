/*
 * Connects InvoiceHistoryActivity's view fields to the views in its layout and sends taps on the
 * back icon to onViewClicked; unbind undoes this. Each id is looked up under the given root view,
 * which is the window's decor view when only the activity is passed. A missing view or a view of
 * the wrong type fails through Utils, with the field name in the message. unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package com.quarero.gac.passengercar.ui.trip.history;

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

public class InvoiceHistoryActivity_ViewBinding implements Unbinder {
    private InvoiceHistoryActivity target;

    /**
     * Keeps the back-icon view so that unbind can remove its click listener.
     */
    private View clickView;

    @UiThread
    public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHistoryActivity_ViewBinding(final InvoiceHistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        clickView = view;
        // A DebouncingOnClickListener forwards the click to doClick and ignores rapid repeated
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
        target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHistoryActivity target = this.target;
        // target is cleared first, so any later unbind call fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.mRecyclerView = null;
        target.mEnptyView = null;
        target.llDataView = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
