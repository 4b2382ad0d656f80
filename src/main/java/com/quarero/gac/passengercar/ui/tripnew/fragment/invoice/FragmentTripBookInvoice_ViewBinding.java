/*
 * Binds FragmentTripBookInvoice's view fields to views found by id under a root view, and sends
 * clicks on the next button to onViewClicked. The constructor does the lookups and attaches the
 * listener; unbind undoes both and can run only once per instance.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class FragmentTripBookInvoice_ViewBinding implements Unbinder {
    private FragmentTripBookInvoice target;

    private View btnNextClickView;

    @UiThread
    public FragmentTripBookInvoice_ViewBinding(final FragmentTripBookInvoice fragment, View source) {
        target = fragment;

        View view;
        // findRequiredViewAsType throws when an id is missing or the view has another type, so the
        // layout must contain every bound id.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        fragment.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
        fragment.cbAllInvoice = Utils.findRequiredViewAsType(source, R.id.cb_all_invoice, "field 'cbAllInvoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        fragment.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextClickView = view;
        // DebouncingOnClickListener ignores clicks that come too close together, so a fast double
        // tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
        fragment.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        fragment.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        fragment.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTripBookInvoice fragment = target;
        // A second unbind throws because the first one nulls target; the fragment creates a new
        // binding on each onCreateView.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.mRecyclerView = null;
        fragment.mEnptyView = null;
        fragment.cbAllInvoice = null;
        fragment.btnNext = null;
        fragment.llButtom = null;
        fragment.tvSelectCount = null;
        fragment.tvMoney = null;
        fragment.llDataView = null;

        // Detaching the listener stops the button from keeping a reference back to the fragment.
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
    }
}
