/*
 * Exposes the search history panel's four views (address text, locate button, clear button and the
 * TagFlowLayout of history tags) as public final fields set once in the constructor. The caller
 * fills these views and sets their listeners. The binding has no variables and no dirty state, so
 * its rebind methods do nothing.
 */
package com.quarero.gac.passengercar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quarero.gac.passengercar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for layout_map_search_history: current address, locate button and the search history tags.
 */
public class LayoutMapSearchHistoryBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 1 to 4 must match the cast order below; a view of another class at one of these
        // ids fails its cast when the binding is built.
        sViewsWithIds.put(R.id.address_text, 1);
        sViewsWithIds.put(R.id.locate_button, 2);
        sViewsWithIds.put(R.id.clear_history_button, 3);
        sViewsWithIds.put(R.id.history_tags, 4);
    }

    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView locateButton;
    @NonNull
    public final ImageView clearHistoryButton;
    @NonNull
    public final TagFlowLayout historyTags;

    public LayoutMapSearchHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutMapSearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        addressText = (TextView) bindings[1];
        // The locate button is a TextView and the clear button an ImageView; each field's type
        // follows the view in the layout.
        locateButton = (TextView) bindings[2];
        clearHistoryButton = (ImageView) bindings[3];
        historyTags = (TagFlowLayout) bindings[4];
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
