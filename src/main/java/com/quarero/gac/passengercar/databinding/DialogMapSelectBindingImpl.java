/*
 * Connects seventeen views, found by id under a root view, to the fields of
 * DialogMapSelectBinding, and tracks whether a rebind is pending. The static table maps each view
 * id to a slot. The public constructor has mapBindings walk the root view and fill an 18-slot
 * array, and the private constructor casts slots 1 to 17 into the superclass fields in the table's
 * order. The class has no variables or observed fields, so mDirtyFlags is its only state:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it
 * without touching any view.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class DialogMapSelectBindingImpl extends DialogMapSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot k must match the k-th
        // view argument passed to super below, so adding a view needs three changes: a new id
        // here, a larger array size and a cast at the same position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_icon, 1);
        sViewsWithIds.put(R.id.second_icon, 2);
        sViewsWithIds.put(R.id.first_layout, 3);
        sViewsWithIds.put(R.id.second_layout, 4);
        sViewsWithIds.put(R.id.first_relative_layout, 5);
        sViewsWithIds.put(R.id.second_relative_layout, 6);
        sViewsWithIds.put(R.id.first_text, 7);
        sViewsWithIds.put(R.id.second_text, 8);
        sViewsWithIds.put(R.id.third_text, 9);
        sViewsWithIds.put(R.id.fourth_text, 10);
        sViewsWithIds.put(R.id.fifth_text, 11);
        sViewsWithIds.put(R.id.sixth_text, 12);
        sViewsWithIds.put(R.id.seventh_text, 13);
        sViewsWithIds.put(R.id.eighth_text, 14);
        sViewsWithIds.put(R.id.ninth_text, 15);
        sViewsWithIds.put(R.id.tenth_text, 16);
        sViewsWithIds.put(R.id.eleventh_text, 17);
    }

    /**
     * All bits are set, so hasPendingBindings reports true from construction until the first
     * executeBindings. invalidateAll then narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogMapSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17, because slots count from 0; the private
        // constructor never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogMapSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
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
