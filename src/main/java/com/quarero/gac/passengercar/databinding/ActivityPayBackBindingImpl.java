/*
 * Finds the forty-five views with ids in the pay-back layout, gives them to the base class, and
 * tracks whether a rebind is pending. The public constructor has mapBindings walk the root's tree
 * once and drop each view whose id is in sViewsWithIds into its slot. The private constructor
 * casts slots 1 to 45, in order, into the base constructor's parameters. With no variables and
 * nothing observed, a rebind only clears the dirty flag.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class ActivityPayBackBindingImpl extends ActivityPayBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow the ids sorted as text, matching the base constructor's parameter order.
        // R.id.text_view19 gets 22 and R.id.text_view2 gets 23, because the string text_view19
        // sorts before text_view2. Slot 23 is then the twenty-third argument, textView2. Changing
        // a slot here without moving its cast below puts a view in the wrong field or fails the
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view2, 1);
        sViewsWithIds.put(R.id.linear_layout1, 2);
        sViewsWithIds.put(R.id.linear_layout2, 3);
        sViewsWithIds.put(R.id.linear_layout3, 4);
        sViewsWithIds.put(R.id.relative_layout1, 5);
        sViewsWithIds.put(R.id.relative_layout2, 6);
        sViewsWithIds.put(R.id.relative_layout3, 7);
        sViewsWithIds.put(R.id.relative_layout4, 8);
        sViewsWithIds.put(R.id.relative_layout5, 9);
        sViewsWithIds.put(R.id.relative_layout6, 10);
        sViewsWithIds.put(R.id.relative_layout7, 11);
        sViewsWithIds.put(R.id.relative_layout8, 12);
        sViewsWithIds.put(R.id.relative_layout9, 13);
        sViewsWithIds.put(R.id.text_view1, 14);
        sViewsWithIds.put(R.id.text_view10, 15);
        sViewsWithIds.put(R.id.text_view11, 16);
        sViewsWithIds.put(R.id.text_view12, 17);
        sViewsWithIds.put(R.id.text_view14, 18);
        sViewsWithIds.put(R.id.text_view16, 19);
        sViewsWithIds.put(R.id.text_view17, 20);
        sViewsWithIds.put(R.id.text_view18, 21);
        sViewsWithIds.put(R.id.text_view19, 22);
        sViewsWithIds.put(R.id.text_view2, 23);
        sViewsWithIds.put(R.id.text_view20, 24);
        sViewsWithIds.put(R.id.text_view21, 25);
        sViewsWithIds.put(R.id.text_view22, 26);
        sViewsWithIds.put(R.id.text_view23, 27);
        sViewsWithIds.put(R.id.text_view24, 28);
        sViewsWithIds.put(R.id.text_view26, 29);
        sViewsWithIds.put(R.id.text_view3, 30);
        sViewsWithIds.put(R.id.text_view4, 31);
        sViewsWithIds.put(R.id.text_view5, 32);
        sViewsWithIds.put(R.id.text_view6, 33);
        sViewsWithIds.put(R.id.text_view7, 34);
        sViewsWithIds.put(R.id.text_view8, 35);
        sViewsWithIds.put(R.id.text_view9, 36);
        sViewsWithIds.put(R.id.view1, 37);
        sViewsWithIds.put(R.id.view2, 38);
        sViewsWithIds.put(R.id.view3, 39);
        sViewsWithIds.put(R.id.view4, 40);
        sViewsWithIds.put(R.id.view5, 41);
        sViewsWithIds.put(R.id.view6, 42);
        sViewsWithIds.put(R.id.view7, 43);
        sViewsWithIds.put(R.id.view8, 44);
        sViewsWithIds.put(R.id.view9, 45);
    }

    /**
     * A nonzero value means a rebind is pending. It starts with all bits set, and the
     * constructor's invalidateAll immediately sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 46 is one more than the highest slot, 45, so every mapped view has a place; slot
        // 0 is left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private ActivityPayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view's real class and the base parameter type at that
        // position; slots 37 to 45 are cast only to View.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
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
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.view.View) bindings[37]
                , (android.view.View) bindings[38]
                , (android.view.View) bindings[39]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[43]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[45]
        );
        // Tags the root with this binding so that a later lookup of the root's binding returns
        // this object.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings; until that runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so a flag read never
        // interleaves with a write.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it asks the library to run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is rejected and false reports that nothing was
        // set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero is all a rebind does here, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
