/*
 * Exposes the GPS banner's settings button as a public final field, found once by id in the
 * constructor. There are no variables or observed fields, so every binding-cycle method is empty
 * or returns false.
 */
package com.quarero.gac.passengercar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quarero.gac.passengercar.R;

/**
 * Binding for layout_gps_top: the GPS banner with its settings button.
 */
public class LayoutGpsTopBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The single id sits at index 1; the array size of 2 passed below covers it.
        sViewsWithIds.put(R.id.setting_button, 1);
    }

    @NonNull
    public final TextView settingButton;

    public LayoutGpsTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutGpsTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        settingButton = (TextView) bindings[1];
        // Ties the root view to this binding so the binding can be looked up from the view later.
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
