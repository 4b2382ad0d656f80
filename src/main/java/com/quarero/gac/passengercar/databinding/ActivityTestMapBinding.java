/*
 * Binds the activity_test_map layout as a single concrete class with no abstract parent. It maps
 * six ids to array slots and casts each view into its final field once, in the constructor. Unlike
 * the other bindings it keeps no dirty flag and does not call invalidateAll while it is being
 * built. As a result, hasPendingBindings always returns false and executeBindings does nothing.
 */
package com.quarero.gac.passengercar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.map.CommonMapCell;

/**
 * Binding for activity_test_map: the map cell and the test buttons. It has no model variable.
 */
public class ActivityTestMapBinding extends ViewDataBinding {
    /**
     * Slot 1 holds the map cell and slots 2..6 hold buttons, in the same order as the casts in the
     * private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_cell, 1);
        sViewsWithIds.put(R.id.btn_add_customer_marker, 2);
        sViewsWithIds.put(R.id.btn_clear_customer_marker, 3);
        sViewsWithIds.put(R.id.btn_ele_circle, 4);
        sViewsWithIds.put(R.id.btn_clear_ele_circle, 5);
        sViewsWithIds.put(R.id.btn_road_plan, 6);
    }

    @NonNull
    public final CommonMapCell mapCell;
    @NonNull
    public final Button btnAddCustomerMarker;
    @NonNull
    public final Button btnClearCustomerMarker;
    @NonNull
    public final Button btnEleCircle;
    @NonNull
    public final Button btnClearEleCircle;
    @NonNull
    public final Button btnRoadPlan;

    public ActivityTestMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, and slots 1..6 are filled from the table. Passing null for the
        // includes means no included layouts are merged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityTestMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding observes no objects, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0);
        mapCell = (CommonMapCell) bindings[1];
        btnAddCustomerMarker = (Button) bindings[2];
        btnClearCustomerMarker = (Button) bindings[3];
        btnEleCircle = (Button) bindings[4];
        btnClearEleCircle = (Button) bindings[5];
        btnRoadPlan = (Button) bindings[6];
        // Tags the root with this binding, so the library can find the binding again for the same
        // view.
        setRootTag(root);
    }

    /**
     * Left empty because no expression depends on a model, so there is nothing to mark stale.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
