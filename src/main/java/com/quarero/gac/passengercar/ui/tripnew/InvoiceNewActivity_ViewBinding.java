/*
 * Binds the RadioGroup, both RadioButtons and the CommonHeadView of InvoiceNewActivity, and clears
 * them on unbind.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonHeadView;

public class InvoiceNewActivity_ViewBinding implements Unbinder {
    private InvoiceNewActivity target;

    /**
     * Binds against the decor view, so it must run after setContentView, as
     * InvoiceNewActivity.onCreate does.
     */
    @UiThread
    public InvoiceNewActivity_ViewBinding(InvoiceNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceNewActivity_ViewBinding(InvoiceNewActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type, so ra_now and ra_book must sit in the layout alongside rg.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.ra_now = Utils.findRequiredViewAsType(source, R.id.ra_now, "field 'ra_now'", RadioButton.class);
        target.ra_book = Utils.findRequiredViewAsType(source, R.id.ra_book, "field 'ra_book'", RadioButton.class);
        target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", CommonHeadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceNewActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg = null;
        target.ra_now = null;
        target.ra_book = null;
        target.headview = null;
    }
}
