/*
 * Binds the three tab views and the ViewPager2 into HomePageActivity's fields and sends clicks on
 * each tab to its onViewClicked through ButterKnife's debouncing click listener, which filters
 * rapid repeat clicks. The tab views are also kept here so unbind can remove their listeners and
 * release them together with the activity's fields.
 */
package com.quarero.gac.passengercar.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;
    /**
     * Held only so that unbind can remove the click listeners.
     */
    private View useCarView;
    private View shopView;
    private View personalCenterView;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        target.tvHomeUseCar = Utils.findRequiredViewAsType(source, R.id.tv_home_use_car, "field 'tvHomeUseCar'", TextView.class);
        target.tvHomeShop = Utils.findRequiredViewAsType(source, R.id.tv_home_shop, "field 'tvHomeShop'", TextView.class);
        target.tvHomePersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_home_personal_center, "field 'tvHomePersonalCenter'", TextView.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
        View view;
        // The same view is looked up again for the click binding; if it is missing, the error
        // names onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_home_use_car, "method 'onViewClicked'");
        useCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_shop, "method 'onViewClicked'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_personal_center, "method 'onViewClicked'");
        personalCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageActivity target = this.target;
        // A second unbind is rejected. The target is cleared before its fields so the binding no
        // longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeUseCar = null;
        target.tvHomeShop = null;
        target.tvHomePersonalCenter = null;
        target.viewPager2 = null;


        // Removing the listeners stops late clicks from calling into an unbound activity whose
        // view fields are now null.
        useCarView.setOnClickListener(null);
        useCarView = null;


        shopView.setOnClickListener(null);
        shopView = null;


        personalCenterView.setOnClickListener(null);
        personalCenterView = null;
    }
}
