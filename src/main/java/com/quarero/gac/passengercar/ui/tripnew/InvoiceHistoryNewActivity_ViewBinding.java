/*
 * Binds the RadioGroup and CommonHeadView of InvoiceHistoryNewActivity from its layout, and clears
 * both on unbind.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonHeadView;

public class InvoiceHistoryNewActivity_ViewBinding implements Unbinder {
    private InvoiceHistoryNewActivity target;

    /**
     * Searches the activity's decor view, so setContentView must run before binding.
     */
    @UiThread
    public InvoiceHistoryNewActivity_ViewBinding(InvoiceHistoryNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHistoryNewActivity_ViewBinding(InvoiceHistoryNewActivity target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong view type throws IllegalStateException
        // here.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", CommonHeadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHistoryNewActivity target = this.target;
        // The first unbind clears target just below, so a repeat call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg = null;
        target.headview = null;
    }
}
