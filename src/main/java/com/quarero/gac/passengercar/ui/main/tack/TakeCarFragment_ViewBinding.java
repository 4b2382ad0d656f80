/*
 * Binds the views of a TakeCarFragment to its fields and click handling, and releases them again.
 * The constructor looks up each id in the given root view, casts it to the declared type and
 * assigns it to the fragment. Five clickable views also get a debounced listener that forwards to
 * the fragment's onViewClicked, and they are kept in this object's own fields. unbind reverses
 * this: it clears the fragment's fields and detaches the five listeners, and it can run only once
 * per instance.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.RL_CancellationOpenDoorLayout;
import com.brivotro.lease.view.RL_WhistleLightViewLayout;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.BatteryView;

public class TakeCarFragment_ViewBinding implements Unbinder {
    private TakeCarFragment target;
    /**
     * Untyped references to the five clickable views, kept so unbind can remove their listeners;
     * btnTestOpenView has no matching field on the fragment.
     */
    private View ivCancelView;
    private View llTackKeyView;
    private View ivSeekView;
    private View ivCustomerView;
    private View btnTestOpenView;

    /**
     * Each required lookup throws, with its description string in the message, if the id is
     * missing from source or the view has the wrong type, so a layout change fails here at bind
     * time rather than later as a null field.
     */
    @UiThread
    public TakeCarFragment_ViewBinding(final TakeCarFragment target, View source) {
        this.target = target;

        View view;
        target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
        target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
        target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
        target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
        // Clickable views are found untyped first and then cast, so the plain View can be kept for
        // unbind; this view and the next three are cast to TextView, so their layout elements must
        // be TextView or a subclass.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", TextView.class);
        ivCancelView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a fast double tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onViewClicked, so any per-button behaviour
                // depends on the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tack_key, "field 'llTackKey' and method 'onViewClicked'");
        target.llTackKey = Utils.castView(view, R.id.ll_tack_key, "field 'llTackKey'", TextView.class);
        llTackKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_seek, "field 'ivSeek' and method 'onViewClicked'");
        target.ivSeek = Utils.castView(view, R.id.iv_seek, "field 'ivSeek'", TextView.class);
        ivSeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
        target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", TextView.class);
        ivCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
        target.tvEnergyType = Utils.findRequiredViewAsType(source, R.id.tv_energy_type, "field 'tvEnergyType'", TextView.class);
        target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
        target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.mWhistleLightViewLayout = Utils.findRequiredViewAsType(source, R.id.mWhistleLightViewLayout, "field 'mWhistleLightViewLayout'", RL_WhistleLightViewLayout.class);
        target.mCancellationOpenDoorLayout = Utils.findRequiredViewAsType(source, R.id.mCancellationOpenDoorLayout, "field 'mCancellationOpenDoorLayout'", RL_CancellationOpenDoorLayout.class);
        // Bound for its click only: no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.btn_test_open, "method 'onViewClicked'");
        btnTestOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        TakeCarFragment target = this.target;
        // A second call finds target null and throws, because the first call clears it before
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCarLoading = null;
        target.tvPlateLicenseNo = null;
        target.tvBrandName = null;
        target.tvMinPrice = null;
        target.tvTimeCost = null;
        target.tvSustainedMileage = null;
        target.ivCancel = null;
        target.llTackKey = null;
        target.ivSeek = null;
        target.ivCustomer = null;
        target.mBatteryView = null;
        target.tvEnergyType = null;
        target.tvOil = null;
        target.tvSeriesName = null;
        target.tvDistance = null;
        target.mWhistleLightViewLayout = null;
        target.mCancellationOpenDoorLayout = null;
        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment reachable; the stored View fields are used because the fragment's
        // own fields are already cleared.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        llTackKeyView.setOnClickListener(null);
        llTackKeyView = null;
        ivSeekView.setOnClickListener(null);
        ivSeekView = null;
        ivCustomerView.setOnClickListener(null);
        ivCustomerView = null;
        btnTestOpenView.setOnClickListener(null);
        btnTestOpenView = null;
    }
}
