/*
 * Maps the three views with ids in the native privacy layout into slots 1 to 3, casts them into
 * the base fields and tracks a pending-rebind flag. With no variables or observed fields, a rebind
 * only clears that flag.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

public class ActivityNativePrivacyBindingImpl extends ActivityNativePrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.left_icon_image at 2 is cast to ImageView and becomes leftIconImage;
        // changing a slot means changing the matching cast.
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.left_icon_image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    /**
     * A nonzero value means a rebind is pending. It starts with all bits set, then the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityNativePrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4 holds slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityNativePrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        setRootTag(root);
        // Runs after the root is tagged, marking the binding dirty and asking for its first
        // executeBindings.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
            // Clearing under the same lock that invalidateAll uses keeps a check and a clear from
            // interleaving.
            mDirtyFlags = 0;
        }
    }
}
