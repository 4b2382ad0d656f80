/*
 * Finds the eleven views listed in the static id table under a root view and passes them to
 * FragmentDzPayOrderBinding's constructor, casting each to the type its parameter declares.
 * mapBindings fills a twelve-slot array, and slots 1 to 11 are read in table order. The class has
 * no variables or observed fields, so executeBindings writes to no view and only clears
 * mDirtyFlags. invalidateAll sets that flag and requests a rebind, and hasPendingBindings reads
 * it, each under the instance lock.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class FragmentDzPayOrderBindingImpl extends FragmentDzPayOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the alphabetical order of the id names, which matches the superclass
        // parameter order. For example, pay_button is slot 5 and becomes the fifth view argument,
        // the Button payButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fifth_text, 1);
        sViewsWithIds.put(R.id.first_layout, 2);
        sViewsWithIds.put(R.id.first_text, 3);
        sViewsWithIds.put(R.id.fourth_text, 4);
        sViewsWithIds.put(R.id.pay_button, 5);
        sViewsWithIds.put(R.id.radio_button, 6);
        sViewsWithIds.put(R.id.second_layout, 7);
        sViewsWithIds.put(R.id.second_text, 8);
        sViewsWithIds.put(R.id.seventh_text, 9);
        sViewsWithIds.put(R.id.sixth_text, 10);
        sViewsWithIds.put(R.id.third_layout, 11);
    }

    private long mDirtyFlags = -1L;

    public FragmentDzPayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: 11 ids plus slot 0, which is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDzPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The class declares no variables, so every id is refused with false and no rebind is
        // requested.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
