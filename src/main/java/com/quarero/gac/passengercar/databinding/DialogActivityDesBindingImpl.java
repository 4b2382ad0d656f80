/*
 * Concrete binding for the activity description dialog. Two ids map to slots 1 and 2, and those
 * views are cast into the parent. One dirty flag tracks whether a pass is pending. No variable or
 * observable is bound, so a pass changes no view.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class DialogActivityDesBindingImpl extends DialogActivityDesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 1 is the ImageView ivClose and slot 2 is the TextView tvDesContent. These numbers
        // must agree with the casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_des_content, 2);
    }

    /**
     * Starts with all bits set, so a pass counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public DialogActivityDesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: slot 0 is not cast, and slots 1 and 2 come from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogActivityDesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        setRootTag(root);
        // Sets the flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x1 as the only dirty bit, and holds the same lock that executeBindings uses
            // when clearing it.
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
        // Any variable id returns false.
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
