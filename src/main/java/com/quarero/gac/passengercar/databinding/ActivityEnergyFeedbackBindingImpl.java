/*
 * Concrete binding for the energy feedback layout. A static table maps each view id to a slot in
 * the array that mapBindings fills, and the constructor hands those slots to the parent's typed
 * fields. mDirtyFlags tracks whether a rebind is pending. Because the layout has no expressions,
 * executeBindings only clears the flags, and the listener variable is just stored.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class ActivityEnergyFeedbackBindingImpl extends ActivityEnergyFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root layout, so the ids take slots 1 to 14 and mapBindings is
        // asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headView, 1);
        sViewsWithIds.put(R.id.card_01, 2);
        sViewsWithIds.put(R.id.tv_start_energy_name, 3);
        sViewsWithIds.put(R.id.tv_start_energy, 4);
        sViewsWithIds.put(R.id.tv_end_energy_name, 5);
        sViewsWithIds.put(R.id.tv_end_energy, 6);
        sViewsWithIds.put(R.id.card_02, 7);
        sViewsWithIds.put(R.id.tv_pic_title, 8);
        sViewsWithIds.put(R.id.gv_photo, 9);
        sViewsWithIds.put(R.id.card_remark, 10);
        sViewsWithIds.put(R.id.ed_remark, 11);
        sViewsWithIds.put(R.id.tv_text_count, 12);
        sViewsWithIds.put(R.id.tv_help, 13);
        sViewsWithIds.put(R.id.tv_submit, 14);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The field starts at -1L, so the binding reads as pending even before invalidateAll runs. All
     * reads and writes take the binding's own lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityEnergyFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the field type the parent expects. A slot index out of step with
     * sViewsWithIds would hand the wrong view to a field.
     */
    private ActivityEnergyFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.EditText) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.quarero.gac.passengercar.view.CommonHeadView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout after mapping; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the only flag this binding sets, and hasPendingBindings stays true until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value must be an EnergyFeedbackListener or null,
        // or the cast throws. Any other id returns false, so the caller knows it was ignored.
        if (1 == variableId) {
            setListener((com.quarero.gac.passengercar.ui.enery_feedback.EnergyFeedbackListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.quarero.gac.passengercar.ui.enery_feedback.EnergyFeedbackListener Listener) {
        // Only stores the value and marks nothing dirty, since executeBindings never reads it.
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
