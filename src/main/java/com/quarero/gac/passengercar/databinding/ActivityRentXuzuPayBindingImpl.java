/*
 * Concrete binding for the rent pay layout. A static table gives each of eight view ids a slot in
 * an array, and the private constructor casts those slots into the parent's fields. A single dirty
 * flag records whether a binding pass is due. The layout binds no variables and observes no
 * fields, so a pass only clears that flag and writes to no view.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class ActivityRentXuzuPayBindingImpl extends ActivityRentXuzuPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot numbers are the contract with the cast list in the private constructor. For
        // example, slot 5 is cast to CheckBox and becomes field o, and slot 7 is cast to ImageView
        // and becomes q.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_d, 1);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_f, 2);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_g, 3);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_n, 4);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_o, 5);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_p, 6);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_q, 7);
        sViewsWithIds.put(R.id.activity_rent_xuzu_pay_r, 8);
    }

    /**
     * Starts at -1L, which has every bit set, so the binding reports pending work from the moment
     * it is created. invalidateAll narrows this to 0x1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityRentXuzuPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots (0..8). Slots 1..8 receive the views listed in the table, and slot
        // 0 is never read by the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityRentXuzuPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[8]
        );
        setRootTag(root);
        // Marking the binding dirty here means the first scheduled pass runs and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the flag share this lock, so a pass on another thread sees the
        // latest value.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so any change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and nothing else, because no expression reads a model.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
