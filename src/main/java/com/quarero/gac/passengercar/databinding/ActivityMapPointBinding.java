/*
 * Gives references to the map-point screen's views and to the GPS banner's own binding, and
 * controls that banner's visibility. The public constructor maps the views with ids into slots 1
 * to 8. The private constructor casts each slot into a field and wraps slot 8 in a
 * LayoutGpsTopBinding. There is no dirty state: setGpsTopVisible changes the view at once, and the
 * rebind hooks do nothing.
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
import com.quarero.gac.passengercar.ponit_map.BottomCardView;
import com.quarero.gac.passengercar.view.map.CommonMapCell;

/**
 * Binding for activity_map_point. gpsTopVisible is TRUE while GPS is on (LocationHelper), which hides
 * the GPS-off banner; otherwise the banner shows.
 */
public class ActivityMapPointBinding extends ViewDataBinding {
    /**
     * Gives each id its slot in the array that mapBindings returns. The private constructor reads
     * exactly these slots, so R.id.bottom_card at 7, for example, becomes bottomCard.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.top_city_text, 3);
        sViewsWithIds.put(R.id.search_input, 4);
        sViewsWithIds.put(R.id.point_name_text, 5);
        sViewsWithIds.put(R.id.relocate_button, 6);
        sViewsWithIds.put(R.id.bottom_card, 7);
        sViewsWithIds.put(R.id.gps_top, 8);
    }

    @NonNull
    public final CommonMapCell mapView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView topCityText;
    @NonNull
    public final TextView searchInput;
    @NonNull
    public final TextView pointNameText;
    @NonNull
    public final ImageView relocateButton;
    @NonNull
    public final BottomCardView bottomCard;
    /**
     * Binding for the included banner. It is built in this class's constructor from slot 8's view,
     * not by the library's include handling, and it shares this binding's component.
     */
    @NonNull
    public final LayoutGpsTopBinding gpsTop;
    /**
     * The last value passed to setGpsTopVisible. It is null until the first call and is read back
     * only by getGpsTopVisible.
     */
    @Nullable
    private Boolean mGpsTopVisible;

    public ActivityMapPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 9 covers slots 0 to 8. Because the includes table is null, slot 8 is mapped like
        // any plain view and wrapped by hand below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityMapPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mapView = (CommonMapCell) bindings[1];
        backButton = (ImageView) bindings[2];
        topCityText = (TextView) bindings[3];
        searchInput = (TextView) bindings[4];
        pointNameText = (TextView) bindings[5];
        relocateButton = (ImageView) bindings[6];
        bottomCard = (BottomCardView) bindings[7];
        // Wraps the banner's root view so its inner views can be reached through gpsTop.
        gpsTop = new LayoutGpsTopBinding(bindingComponent, (View) bindings[8]);
        setRootTag(root);
    }

    public void setGpsTopVisible(@Nullable Boolean gpsTopVisible) {
        mGpsTopVisible = gpsTopVisible;
        // Boolean.TRUE.equals avoids unboxing, so null takes the same branch as FALSE: both leave
        // the banner VISIBLE, while TRUE makes it GONE and frees its space.
        gpsTop.getRoot().setVisibility(Boolean.TRUE.equals(gpsTopVisible) ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public Boolean getGpsTopVisible() {
        return mGpsTopVisible;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because changes are applied immediately and never queued.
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
