/*
 * Exposes the result container and its two lists, point_list and poi_list, as public final fields.
 * The container comes from the root view itself rather than the mapped array, while the lists come
 * from indices 2 and 3. No variables are bound, so the rebind methods do nothing.
 */
package com.quarero.gac.passengercar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quarero.gac.passengercar.R;

/**
 * Binding for layout_map_search_result: the server point results and the input tip results.
 */
public class LayoutMapSearchResultBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // result_layout still takes index 1, so the array size of 4 covers indices up to 3 even
        // though slot 1 is not read below.
        sViewsWithIds.put(R.id.result_layout, 1);
        sViewsWithIds.put(R.id.point_list, 2);
        sViewsWithIds.put(R.id.poi_list, 3);
    }

    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final RecyclerView pointList;
    @NonNull
    public final RecyclerView poiList;

    public LayoutMapSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutMapSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        resultLayout = (LinearLayout) root; // an <include android:id> replaces the root's own id
        // Both lists are handed over as found; this binding sets no adapter or layout manager on
        // them.
        pointList = (RecyclerView) bindings[2];
        poiList = (RecyclerView) bindings[3];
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
