/*
 * Gives references to the map search screen's input, clear button and root layout, and to the
 * bindings of its two included panels, history and results. The public constructor maps the views
 * with ids into slots 1 to 5. The private constructor casts the plain views and wraps slots 4 and
 * 5 in their own binding classes. No rebind state is kept, so the library hooks do nothing.
 */
package com.quarero.gac.passengercar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ponit_map.search.MapSearchViewModel;

/**
 * Binding for activity_map_search. The view model is kept for the layout; no view reads it.
 */
public class ActivityMapSearchBinding extends ViewDataBinding {
    /**
     * Slot numbers here must match the indices read in the private constructor; R.id.search_layout
     * at 4, for example, becomes the history panel binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.search_root_layout, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.search_result_layout, 5);
    }

    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final LinearLayout searchRootLayout;
    /**
     * Built in this constructor from slot 4's view rather than by the library's include handling,
     * because no includes table is passed to mapBindings.
     */
    @NonNull
    public final LayoutMapSearchHistoryBinding searchLayout;
    @NonNull
    public final LayoutMapSearchResultBinding searchResultLayout;
    @Nullable
    private MapSearchViewModel mViewModel;

    public ActivityMapSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 6 covers slots 0 to 5; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityMapSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        searchInput = (EditText) bindings[1];
        clearButton = (TextView) bindings[2];
        searchRootLayout = (LinearLayout) bindings[3];
        searchLayout = new LayoutMapSearchHistoryBinding(bindingComponent, (View) bindings[4]);
        searchResultLayout = new LayoutMapSearchResultBinding(bindingComponent, (View) bindings[5]);
        setRootTag(root);
    }

    public void setViewModel(@Nullable MapSearchViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public MapSearchViewModel getViewModel() {
        return mViewModel;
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
        // Refuses every variable id, so the view model can be set only through setViewModel.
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
