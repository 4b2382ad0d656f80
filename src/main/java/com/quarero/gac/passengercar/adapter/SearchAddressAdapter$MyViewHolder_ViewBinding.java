/*
 * Wires the view fields of SearchAddressAdapter.MyViewHolder to one inflated address row and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus "_ViewBinding" and runs the constructor, which looks up four ids in the row.
 * unbind is meant to run at most once.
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

public class SearchAddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SearchAddressAdapter.MyViewHolder target;

    @UiThread
    public SearchAddressAdapter$MyViewHolder_ViewBinding(SearchAddressAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the row or its view has another type, and the
        // quoted text names the field in that error.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.address_root = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'address_root'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchAddressAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.itemAddress = null;
        target.distance = null;
        target.address_root = null;
    }
}
