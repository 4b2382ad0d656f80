/*
 * Concrete binding for the pay-type dialog. A static table gives five view ids the slots 1..5, and
 * the private constructor casts them into the parent's fields. One dirty flag tracks whether a
 * pass is pending. With no variables and no observed fields, a pass only clears the flag.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class DialogDzPayTypeSelectBindingImpl extends DialogDzPayTypeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 1 is the Button, slots 2 and 3 are CheckBoxes, and slots 4 and 5 are LinearLayouts.
        // These numbers must agree with the cast list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_pay_mode_choose_submit, 1);
        sViewsWithIds.put(R.id.cb_pay_mode_choose_alipay, 2);
        sViewsWithIds.put(R.id.cb_pay_mode_choose_wechat, 3);
        sViewsWithIds.put(R.id.ll_pay_mode_choose_alipay, 4);
        sViewsWithIds.put(R.id.ll_pay_mode_choose_wechat, 5);
    }

    /**
     * Holds -1L at creation, 0x1L after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogDzPayTypeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, and slot 0 is not cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogDzPayTypeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is bound.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
        );
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. The check state of the boxes is left to whoever holds the
            // views.
            mDirtyFlags = 0;
        }
    }
}
