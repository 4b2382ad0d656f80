/*
 * Holds the four views with ids of the package card, looked up once in the constructor and exposed
 * as public final fields for the caller to fill. It keeps no dirty flags: invalidateAll and
 * executeBindings do nothing and hasPendingBindings is always false, so a pending-bindings run has
 * no work.
 */
package com.quarero.gac.passengercar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quarero.gac.passengercar.R;

/**
 * Binding for include_daily_order_package: the chosen package card of the daily-rent order page.
 */
public class IncludeDailyOrderPackageBinding extends ViewDataBinding {
    /**
     * The ids map to array indices 1 to 4, matching the casts below; the size of 5 passed to
     * mapBindings covers index 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_package, 1);
        sViewsWithIds.put(R.id.tv_package_name, 2);
        sViewsWithIds.put(R.id.tv_package_day_price, 3);
        sViewsWithIds.put(R.id.tv_package_original_price, 4);
    }

    @NonNull
    public final LinearLayout llPackage;
    @NonNull
    public final TextView tvPackageName;
    @NonNull
    public final TextView tvPackageDayPrice;
    @NonNull
    public final TextView tvPackageOriginalPrice;

    public IncludeDailyOrderPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private IncludeDailyOrderPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        llPackage = (LinearLayout) bindings[1];
        tvPackageName = (TextView) bindings[2];
        tvPackageDayPrice = (TextView) bindings[3];
        tvPackageOriginalPrice = (TextView) bindings[4];
        // Tags the root view with this binding so a later lookup on the same view can find it.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
    }
}
