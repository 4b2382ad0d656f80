/*
 * Connects CarOperateFragment's carActionListView to the view with that id when ButterKnife.bind
 * runs in initView2. unbind later clears the field again.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotro.lease.view.action.CarActionListView;
import com.quarero.gac.passengercar.R;

public class CarOperateFragment_ViewBinding implements Unbinder {
    private CarOperateFragment target;

    @UiThread
    public CarOperateFragment_ViewBinding(CarOperateFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a CarActionListView.
        target.carActionListView = Utils.findRequiredViewAsType(source, R.id.car_actions_view, "field 'carActionListView'", CarActionListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOperateFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carActionListView = null;
    }
}
