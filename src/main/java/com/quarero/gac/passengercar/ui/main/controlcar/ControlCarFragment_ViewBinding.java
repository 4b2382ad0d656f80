/*
 * Binds the car-control fragment's view fields to the views of its layout and later clears them.
 * The constructor looks up each field's view by resource ID in the given root view and casts it to
 * the field's type, and unbind sets the same fields back to null. Binding needs the inflated
 * layout, and unbind may be called only once, since a second call throws. Any field added to both
 * the fragment and the layout needs a matching line in each method.
 */
package com.quarero.gac.passengercar.ui.main.controlcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotro.lease.view.RL_OrderInfoLayout;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.cntrol_car.RL_BottomBtnViewLayout;
import com.quarero.gac.passengercar.view.BatteryView;
import com.quarero.gac.passengercar.view.ControlCarLayout;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class ControlCarFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
     */
    private ControlCarFragment target;

    /**
     * Each lookup is required. If the ID is missing from source, or the view is not of the given
     * class, the call throws and names the field from its description string, so the fragment
     * fails to bind rather than keeping a null field.
     */
    @UiThread
    public ControlCarFragment_ViewBinding(ControlCarFragment target, View source) {
        this.target = target;

        // The order of lookups only decides which missing view is reported first.
        target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
        target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
        target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
        // Typed as MarqueTextView, so the layout must hold that custom view under
        // tv_total_mileage.
        target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", MarqueTextView.class);
        target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
        target.tvTheCar = Utils.findRequiredViewAsType(source, R.id.tv_the_car, "field 'tvTheCar'", TextView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvWhistle = Utils.findRequiredViewAsType(source, R.id.tv_whistle, "field 'tvWhistle'", TextView.class);
        target.tvEstimates = Utils.findRequiredViewAsType(source, R.id.tv_estimates, "field 'tvEstimates'", TextView.class);
        // mBatteryView, mBottomBtnViewLayout, rlOrderInfoLayout and layout_root are custom view
        // classes, and each is cast to its own type rather than TextView.
        target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
        target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
        target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
        target.mBottomBtnViewLayout = Utils.findRequiredViewAsType(source, R.id.mBottomBtnViewLayout, "field 'mBottomBtnViewLayout'", RL_BottomBtnViewLayout.class);
        target.rlOrderInfoLayout = Utils.findRequiredViewAsType(source, R.id.rlOrderInfoLayout, "field 'rlOrderInfoLayout'", RL_OrderInfoLayout.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOdometer = Utils.findRequiredViewAsType(source, R.id.tv_odometer, "field 'tvOdometer'", TextView.class);
        target.tvDurationFee = Utils.findRequiredViewAsType(source, R.id.tv_duration_fee, "field 'tvDurationFee'", TextView.class);
        target.tvMileageFee = Utils.findRequiredViewAsType(source, R.id.tv_mileage_fee, "field 'tvMileageFee'", TextView.class);
        target.tvExculudingFee = Utils.findRequiredViewAsType(source, R.id.tv_exculuding_fee, "field 'tvExculudingFee'", TextView.class);
        target.tvOilName = Utils.findRequiredViewAsType(source, R.id.tvOilName, "field 'tvOilName'", TextView.class);
        target.tvRealOilVolume = Utils.findRequiredViewAsType(source, R.id.tvRealOilVolume, "field 'tvRealOilVolume'", TextView.class);
        target.tvStartOilVolume = Utils.findRequiredViewAsType(source, R.id.tvStartOilVolume, "field 'tvStartOilVolume'", TextView.class);
        target.mtvStartCarTime = Utils.findRequiredViewAsType(source, R.id.mtvStartCarTime, "field 'mtvStartCarTime'", TextView.class);
        target.mtvEndCarTime = Utils.findRequiredViewAsType(source, R.id.mtvEndCarTime, "field 'mtvEndCarTime'", TextView.class);
        target.llyDailyView = Utils.findRequiredViewAsType(source, R.id.llyDailyView, "field 'llyDailyView'", LinearLayout.class);
        // The description string only feeds the error message; the lookup itself goes by
        // R.id.layout_root.
        target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ControlCarLayout.class);
        target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
        target.tv_car_info_name = Utils.findRequiredViewAsType(source, R.id.tv_car_info_name, "field 'tv_car_info_name'", TextView.class);
        target.tv_car_info_cout = Utils.findRequiredViewAsType(source, R.id.tv_car_info_cout, "field 'tv_car_info_cout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken into a local and the field is set to null first. That null field is
        // the marker that makes any later unbind throw.
        ControlCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the fragment no longer holds its old view hierarchy
        // once it is unbound.
        target.ivCarLoading = null;
        target.tvPlateLicenseNo = null;
        target.tvBrandName = null;
        target.tvMinPrice = null;
        target.tvTimeCost = null;
        target.tvTotalMileage = null;
        target.tvCountDownTime = null;
        target.tvTheCar = null;
        target.tvOpen = null;
        target.tvClose = null;
        target.tvWhistle = null;
        target.tvEstimates = null;
        target.mBatteryView = null;
        target.tvSeriesName = null;
        target.tvOil = null;
        target.mBottomBtnViewLayout = null;
        target.rlOrderInfoLayout = null;
        target.tvOrderMoney = null;
        target.tvTime = null;
        target.tvOdometer = null;
        target.tvDurationFee = null;
        target.tvMileageFee = null;
        target.tvExculudingFee = null;
        target.tvOilName = null;
        target.tvRealOilVolume = null;
        target.tvStartOilVolume = null;
        target.mtvStartCarTime = null;
        target.mtvEndCarTime = null;
        target.llyDailyView = null;
        target.layout_root = null;
        target.llCarInfo = null;
        target.tv_car_info_name = null;
        target.tv_car_info_cout = null;
    }
}
