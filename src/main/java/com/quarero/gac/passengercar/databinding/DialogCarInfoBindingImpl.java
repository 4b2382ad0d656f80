/*
 * Concrete binding for the car info dialog. A static table places thirty-one id-tagged views into
 * slots 1..31, and the private constructor casts them into the parent in that order. A single
 * dirty flag marks whether a pass is due. The binding accepts one layout variable, a
 * CarStatusPopupWindowViewModel under variable id 1, which setViewModel stores in the inherited
 * mViewModel field. Because setViewModel leaves the flag alone and executeBindings reads no model,
 * setting the model does not change any view by itself.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class DialogCarInfoBindingImpl extends DialogCarInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot ranges are fixed by the cast list: 1..15 are ImageViews, 16..19 are
        // LinearLayouts, 20 is the RelativeLayout and 21..31 are TextViews. Adding a view means
        // adding a table entry and a cast, and raising the array size, all together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_image, 1);
        sViewsWithIds.put(R.id.second_image, 2);
        sViewsWithIds.put(R.id.third_image, 3);
        sViewsWithIds.put(R.id.fourth_image, 4);
        sViewsWithIds.put(R.id.fifth_image, 5);
        sViewsWithIds.put(R.id.sixth_image, 6);
        sViewsWithIds.put(R.id.seventh_image, 7);
        sViewsWithIds.put(R.id.eighth_image, 8);
        sViewsWithIds.put(R.id.ninth_image, 9);
        sViewsWithIds.put(R.id.tenth_image, 10);
        sViewsWithIds.put(R.id.eleventh_image, 11);
        sViewsWithIds.put(R.id.twelfth_image, 12);
        sViewsWithIds.put(R.id.thirteenth_image, 13);
        sViewsWithIds.put(R.id.fourteenth_image, 14);
        sViewsWithIds.put(R.id.fifteenth_image, 15);
        sViewsWithIds.put(R.id.first_layout, 16);
        sViewsWithIds.put(R.id.second_layout, 17);
        sViewsWithIds.put(R.id.third_layout, 18);
        sViewsWithIds.put(R.id.fourth_layout, 19);
        sViewsWithIds.put(R.id.relative_layout, 20);
        sViewsWithIds.put(R.id.first_text, 21);
        sViewsWithIds.put(R.id.second_text, 22);
        sViewsWithIds.put(R.id.third_text, 23);
        sViewsWithIds.put(R.id.fourth_text, 24);
        sViewsWithIds.put(R.id.fifth_text, 25);
        sViewsWithIds.put(R.id.sixth_text, 26);
        sViewsWithIds.put(R.id.seventh_text, 27);
        sViewsWithIds.put(R.id.eighth_text, 28);
        sViewsWithIds.put(R.id.ninth_text, 29);
        sViewsWithIds.put(R.id.tenth_text, 30);
        sViewsWithIds.put(R.id.eleventh_text, 31);
    }

    /**
     * -1L has every bit set, so the binding reads as dirty from the start.
     */
    private long mDirtyFlags = -1L;

    public DialogCarInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 32 is 31 views plus slot 0, which is never cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private DialogCarInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the model is stored but never observed, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
        );
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass.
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
        // Returns true until a pass has cleared the flag. Storing a model does not set the flag
        // again.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts as true and becomes false only for an unknown id, so the result tells the caller
        // whether this binding took the variable.
        boolean variableSet = true;
        // Only id 1 is accepted. The cast throws ClassCastException for a value of another type,
        // while null passes the cast and is stored.
        if (1 == variableId) {
            setViewModel((com.quarero.gac.passengercar.ui.main.carinfo.CarStatusPopupWindowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarero.gac.passengercar.ui.main.carinfo.CarStatusPopupWindowViewModel viewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so this call
        // refreshes no view.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag and nothing more. No expression reads mViewModel.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
