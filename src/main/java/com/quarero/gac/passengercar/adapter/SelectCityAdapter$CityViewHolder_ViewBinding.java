/*
 * Binds SelectCityAdapter.CityViewHolder's row root and city name views from a city_item view, and
 * releases them in unbind. The constructor runs when the holder calls ButterKnife.bind. unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class SelectCityAdapter$CityViewHolder_ViewBinding implements Unbinder {
    private SelectCityAdapter.CityViewHolder target;

    @UiThread
    public SelectCityAdapter$CityViewHolder_ViewBinding(SelectCityAdapter.CityViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent or holds
        // another view type.
        target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.city_item_root, "field 'mItemRoot'", RelativeLayout.class);
        target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCityAdapter.CityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemRoot = null;
        target.mCityName = null;
    }
}
