/*
 * Finds each view with an id in the daily-rent layout, hands it to the base class and tracks
 * whether a rebind is pending. The public constructor calls mapBindings, which walks the root's
 * view tree once and puts each view whose id is in sViewsWithIds into the slot the map gives it.
 * The private constructor then casts slots 1 to 17 into the base fields. The layout binds no
 * variables and observes nothing, so a rebind only clears the dirty flag.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class ActivityDailyRentVmLayoutBindingImpl extends ActivityDailyRentVmLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor. For example,
        // R.id.rv_packages maps to 6, so bindings[6] is cast to RecyclerView and becomes
        // rvPackages. Slot 0 is not given to any id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.iv_car_pic, 2);
        sViewsWithIds.put(R.id.iv_custom_check, 3);
        sViewsWithIds.put(R.id.iv_spring_selected, 4);
        sViewsWithIds.put(R.id.layout_custom_package, 5);
        sViewsWithIds.put(R.id.rv_packages, 6);
        sViewsWithIds.put(R.id.tv_avg_price, 7);
        sViewsWithIds.put(R.id.tv_car_model, 8);
        sViewsWithIds.put(R.id.tv_end_date, 9);
        sViewsWithIds.put(R.id.tv_end_week, 10);
        sViewsWithIds.put(R.id.tv_limited, 11);
        sViewsWithIds.put(R.id.tv_plate_no, 12);
        sViewsWithIds.put(R.id.tv_rent_days, 13);
        sViewsWithIds.put(R.id.tv_service_rule, 14);
        sViewsWithIds.put(R.id.tv_source_name, 15);
        sViewsWithIds.put(R.id.tv_start_date, 16);
        sViewsWithIds.put(R.id.tv_start_week, 17);
    }

    /**
     * A nonzero value means a rebind is pending. It starts with all bits set, and the
     * constructor's invalidateAll narrows it to 1 straight away.
     */
    private long mDirtyFlags = -1L;

    public ActivityDailyRentVmLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length, 18, must be at least one more than the highest slot, 17, so that every
        // mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityDailyRentVmLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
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
        // Tags the root with this binding so the library returns this same object when asked for
        // the root's binding. invalidateAll then marks the binding dirty and schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags, which hasPendingBindings and executeBindings also
        // touch under the same lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and asks the library to run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is refused, and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to zero is the whole rebind. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
