/*
 * Connects twenty-two views under a root view to the fields of FragmentDailyPayingLayoutBinding:
 * one button, three check boxes, seven linear layouts and eleven text views. The public
 * constructor has mapBindings fill a 23-slot array from the static id table. The private
 * constructor casts slots 1 to 22 in the order the superclass expects. Since no variables or
 * observed fields exist, setVariable and onFieldChange both return false. The rebind cycle only
 * sets and clears mDirtyFlags.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class FragmentDailyPayingLayoutBindingImpl extends FragmentDailyPayingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must stay in step with the cast order in the private constructor. For
        // example, confirm_button is slot 1 and is cast to Button as the first view argument, and
        // third_check_box is slot 4, the third CheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirm_button, 1);
        sViewsWithIds.put(R.id.first_check_box, 2);
        sViewsWithIds.put(R.id.second_check_box, 3);
        sViewsWithIds.put(R.id.third_check_box, 4);
        sViewsWithIds.put(R.id.first_layout, 5);
        sViewsWithIds.put(R.id.second_layout, 6);
        sViewsWithIds.put(R.id.third_layout, 7);
        sViewsWithIds.put(R.id.fourth_layout, 8);
        sViewsWithIds.put(R.id.fifth_layout, 9);
        sViewsWithIds.put(R.id.sixth_layout, 10);
        sViewsWithIds.put(R.id.seventh_layout, 11);
        sViewsWithIds.put(R.id.first_text, 12);
        sViewsWithIds.put(R.id.second_text, 13);
        sViewsWithIds.put(R.id.third_text, 14);
        sViewsWithIds.put(R.id.fourth_text, 15);
        sViewsWithIds.put(R.id.fifth_text, 16);
        sViewsWithIds.put(R.id.sixth_text, 17);
        sViewsWithIds.put(R.id.seventh_text, 18);
        sViewsWithIds.put(R.id.eighth_text, 19);
        sViewsWithIds.put(R.id.ninth_text, 20);
        sViewsWithIds.put(R.id.tenth_text, 21);
        sViewsWithIds.put(R.id.eleventh_text, 22);
    }

    private long mDirtyFlags = -1L;

    public FragmentDailyPayingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots, one more than the highest slot, 22, because slot 0 exists but is
        // not read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentDailyPayingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
        );
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested, so hasPendingBindings stays
        // true until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against hasPendingBindings reading it on another thread.
        // requestRebind is called after the lock is released, so scheduling does not hold it.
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
