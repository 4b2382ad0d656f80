/*
 * Builds the binding for activity_daily_order_vm by finding every view with an id in one pass over
 * the inflated tree and handing them to the parent constructor. A static table maps each view id
 * to a slot in that result array, and the constructor casts each slot to its view type. Because
 * setVariable accepts nothing and executeBindings writes to no view, the dirty flag is the only
 * state. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class ActivityDailyOrderVmBindingImpl extends ActivityDailyOrderVmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 35 follow the field
        // order of ActivityDailyOrderVmBinding, so an id placed at the wrong slot makes the
        // constructor's cast throw or bind the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_pay, 1);
        sViewsWithIds.put(R.id.cb_activity, 2);
        sViewsWithIds.put(R.id.cb_agreement, 3);
        sViewsWithIds.put(R.id.cb_wallet, 4);
        sViewsWithIds.put(R.id.include_package, 5);
        sViewsWithIds.put(R.id.iv_activity_desc, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_car, 8);
        sViewsWithIds.put(R.id.iv_title_right, 9);
        sViewsWithIds.put(R.id.ll_activity, 10);
        sViewsWithIds.put(R.id.ll_coupon, 11);
        sViewsWithIds.put(R.id.ll_protection, 12);
        sViewsWithIds.put(R.id.ll_wallet, 13);
        sViewsWithIds.put(R.id.rv_order_time, 14);
        sViewsWithIds.put(R.id.rv_protection, 15);
        sViewsWithIds.put(R.id.tv_activity_deduct, 16);
        sViewsWithIds.put(R.id.tv_activity_desc, 17);
        sViewsWithIds.put(R.id.tv_activity_title, 18);
        sViewsWithIds.put(R.id.tv_agreement, 19);
        sViewsWithIds.put(R.id.tv_car_name, 20);
        sViewsWithIds.put(R.id.tv_car_source, 21);
        sViewsWithIds.put(R.id.tv_coupon, 22);
        sViewsWithIds.put(R.id.tv_discount_amount, 23);
        sViewsWithIds.put(R.id.tv_first_day_tip, 24);
        sViewsWithIds.put(R.id.tv_limited, 25);
        sViewsWithIds.put(R.id.tv_pay_amount, 26);
        sViewsWithIds.put(R.id.tv_plate_no, 27);
        sViewsWithIds.put(R.id.tv_price_detail, 28);
        sViewsWithIds.put(R.id.tv_rent_date, 29);
        sViewsWithIds.put(R.id.tv_rental_cost, 30);
        sViewsWithIds.put(R.id.tv_rental_cost_label, 31);
        sViewsWithIds.put(R.id.tv_title, 32);
        sViewsWithIds.put(R.id.tv_title_right, 33);
        sViewsWithIds.put(R.id.tv_wallet_balance, 34);
        sViewsWithIds.put(R.id.tv_wallet_deduct, 35);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and only
     * executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityDailyOrderVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 36 slots, one more than the 35 ids in the table; slot 0 is not
        // passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private ActivityDailyOrderVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is bound, then each view cast from its
        // slot; include_package becomes a new IncludeDailyOrderPackageBinding over the view in
        // slot 5.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , new IncludeDailyOrderPackageBinding(bindingComponent, (android.view.View) bindings[5])
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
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
        );
        // Tags the root with this binding so DataBindingUtil.getBinding can return it from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock orders this write with the read in hasPendingBindings and the clear in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, the initial -1 included, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the binding rejects every variable passed to it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view property is bound to an
            // expression. After it, hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
