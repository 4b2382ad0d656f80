/*
 * Binds DailyOrderDetailActivity's layout views into the activity's fields with ButterKnife and
 * routes clicks on six of them to the activity's onViewClicked. The constructor looks up each view
 * by resource id under a source view and casts it to the field's type. For each clickable view it
 * also attaches a debouncing listener and keeps the view in a field of its own. unbind must be
 * called once: it nulls every bound field on the activity, detaches those listeners and drops the
 * activity reference, and a second call throws.
 */
package com.quarero.gac.passengercar.ui.trip.dailydetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class DailyOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, and that null is how a repeated
     * unbind is detected.
     */
    private DailyOrderDetailActivity target;
    /**
     * Views kept only so unbind can remove the click listeners set on them; each listener captures
     * the activity, so without this cleanup the views would keep a reference to it.
     */
    private View ivLeftIconView;
    private View tvParkingBillView;
    private View btnSubmitView;
    private View btnBuckFeePayingView;
    private View imageViewShareView;
    /**
     * The refund button has no matching field on the activity; it is bound for its click alone.
     */
    private View btnRefundFeePayingView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    @UiThread
    public DailyOrderDetailActivity_ViewBinding(DailyOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyOrderDetailActivity_ViewBinding(final DailyOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method in its
        // message, when the id is absent from the source hierarchy. castView throws if the view is
        // not an ImageView. The same view is then kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
        // task posted to the main thread re-enables them, so a quick double tap reaches
        // onViewClicked once. All six listeners call the same method, which must tell them apart
        // by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and type-checked in one call; a missing id or a
        // wrong widget type fails here, during construction, rather than later on first use.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
        target.trafficControlIcon = Utils.findRequiredViewAsType(source, R.id.traffic_control_icon, "field 'trafficControlIcon'", TextView.class);
        target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
        target.tvNewUseCarName = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_name, "field 'tvNewUseCarName'", TextView.class);
        target.tvNewUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_no, "field 'tvNewUseCarNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
        target.tvOrderTimeReal = Utils.findRequiredViewAsType(source, R.id.tvOrderTimeReal, "field 'tvOrderTimeReal'", TextView.class);
        target.tvSelectDays = Utils.findRequiredViewAsType(source, R.id.tvSelectDays, "field 'tvSelectDays'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderPriceCar = Utils.findRequiredViewAsType(source, R.id.tvOrderPriceCar, "field 'tvOrderPriceCar'", TextView.class);
        target.tvRentalDays = Utils.findRequiredViewAsType(source, R.id.tvRentalDays, "field 'tvRentalDays'", TextView.class);
        // These two fields are typed as the app's MarqueTextView, so the layout must use that
        // class for these ids or the cast fails.
        target.mtvStartCarPlace = Utils.findRequiredViewAsType(source, R.id.mtvStartCarPlace, "field 'mtvStartCarPlace'", MarqueTextView.class);
        target.mtvEndCarPlace = Utils.findRequiredViewAsType(source, R.id.mtvEndCarPlace, "field 'mtvEndCarPlace'", MarqueTextView.class);
        target.tvStartVehicleDescription = Utils.findRequiredViewAsType(source, R.id.tvStartVehicleDescription, "field 'tvStartVehicleDescription'", TextView.class);
        target.tvStartDamageDescription = Utils.findRequiredViewAsType(source, R.id.tvStartDamageDescription, "field 'tvStartDamageDescription'", TextView.class);
        target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tvReturnReason, "field 'tvReturnReason'", TextView.class);
        // Bound as plain View with no cast, so any widget type in the layout is accepted for these
        // two ids.
        target.vStartView = Utils.findRequiredView(source, R.id.vStartView, "field 'vStartView'");
        target.vEndView = Utils.findRequiredView(source, R.id.vEndView, "field 'vEndView'");
        target.ivNewUseCar = Utils.findRequiredViewAsType(source, R.id.iv_new_use_car, "field 'ivNewUseCar'", ImageView.class);
        target.rvSelectService = Utils.findRequiredViewAsType(source, R.id.rvSelectService, "field 'rvSelectService'", RecyclerView.class);
        target.rvSelectDiscount = Utils.findRequiredViewAsType(source, R.id.rvSelectDiscount, "field 'rvSelectDiscount'", RecyclerView.class);
        target.rvBuckFee = Utils.findRequiredViewAsType(source, R.id.rvBuckFee, "field 'rvBuckFee'", RecyclerView.class);
        target.rvStartCheck = Utils.findRequiredViewAsType(source, R.id.rvStartCheck, "field 'rvStartCheck'", RecyclerView.class);
        target.rvEndCheck = Utils.findRequiredViewAsType(source, R.id.rvEndCheck, "field 'rvEndCheck'", RecyclerView.class);
        target.rvCarDamage = Utils.findRequiredViewAsType(source, R.id.rvCarDamage, "field 'rvCarDamage'", RecyclerView.class);
        target.rvEndReason = Utils.findRequiredViewAsType(source, R.id.rvEndReason, "field 'rvEndReason'", RecyclerView.class);
        target.rvReturnService = Utils.findRequiredViewAsType(source, R.id.rvReturnService, "field 'rvReturnService'", RecyclerView.class);
        target.rvRefundFee = Utils.findRequiredViewAsType(source, R.id.rvRefundFee, "field 'rvRefundFee'", RecyclerView.class);
        target.rvRentalDays = Utils.findRequiredViewAsType(source, R.id.rvRentalDays, "field 'rvRentalDays'", RecyclerView.class);
        target.rvOrderCosts = Utils.findRequiredViewAsType(source, R.id.rvOrderCosts, "field 'rvOrderCosts'", RecyclerView.class);
        target.rvOnWays = Utils.findRequiredViewAsType(source, R.id.rvOnWays, "field 'rvOnWays'", RecyclerView.class);
        target.tvBuckFeePrices = Utils.findRequiredViewAsType(source, R.id.tvBuckFeePrices, "field 'tvBuckFeePrices'", TextView.class);
        target.tvReturnPriceAll = Utils.findRequiredViewAsType(source, R.id.tvReturnPriceAll, "field 'tvReturnPriceAll'", TextView.class);
        target.tvRefundFees = Utils.findRequiredViewAsType(source, R.id.tvRefundFees, "field 'tvRefundFees'", TextView.class);
        target.tvOnWayFees = Utils.findRequiredViewAsType(source, R.id.tvOnWayFees, "field 'tvOnWayFees'", TextView.class);
        // The parking bill text is both a field and a click target, wired the same way as the back
        // icon.
        view = Utils.findRequiredView(source, R.id.tvParkingBill, "field 'tvParkingBill' and method 'onViewClicked'");
        target.tvParkingBill = Utils.castView(view, R.id.tvParkingBill, "field 'tvParkingBill'", TextView.class);
        tvParkingBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuckFeePaying, "field 'btnBuckFeePaying' and method 'onViewClicked'");
        target.btnBuckFeePaying = Utils.castView(view, R.id.btnBuckFeePaying, "field 'btnBuckFeePaying'", Button.class);
        btnBuckFeePayingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyPaying = Utils.findRequiredViewAsType(source, R.id.llyPaying, "field 'llyPaying'", LinearLayout.class);
        // The field name and the id differ by a trailing s; the lookup uses the id exactly as
        // written.
        target.llyBuckFee = Utils.findRequiredViewAsType(source, R.id.llyBuckFees, "field 'llyBuckFee'", LinearLayout.class);
        target.llyReturnPrice = Utils.findRequiredViewAsType(source, R.id.llyReturnPrice, "field 'llyReturnPrice'", LinearLayout.class);
        target.llyRefundFees = Utils.findRequiredViewAsType(source, R.id.llyRefundFees, "field 'llyRefundFees'", LinearLayout.class);
        target.llyOnWays = Utils.findRequiredViewAsType(source, R.id.llyOnWays, "field 'llyOnWays'", LinearLayout.class);
        target.llyPushFees = Utils.findRequiredViewAsType(source, R.id.llyPushFees, "field 'llyPushFees'", LinearLayout.class);
        target.llyOrderTimeReal = Utils.findRequiredViewAsType(source, R.id.llyOrderTimeReal, "field 'llyOrderTimeReal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imageView_share, "field 'imageView_share' and method 'onViewClicked'");
        target.imageView_share = Utils.castView(view, R.id.imageView_share, "field 'imageView_share'", ImageView.class);
        imageViewShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookup message names only the method because no field is assigned; the view is used
        // just to attach the listener and to detach it in unbind.
        view = Utils.findRequiredView(source, R.id.btnRefundFeePaying, "method 'onViewClicked'");
        btnRefundFeePayingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies the target locally and nulls this.target before clearing anything, so a second call
     * sees null and throws instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        DailyOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor assigned so the activity stops pointing at views of the
        // torn-down hierarchy; a field added to the constructor needs a matching line here.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.ivRightIcon = null;
        target.tvOrderNo = null;
        target.tvStatus = null;
        target.tvTiming = null;
        target.trafficControlIcon = null;
        target.tvPartnerName = null;
        target.tvNewUseCarName = null;
        target.tvNewUseCarNo = null;
        target.tvOrderTime = null;
        target.tvOrderTimeReal = null;
        target.tvSelectDays = null;
        target.tvOrderPrice = null;
        target.tvOrderPriceCar = null;
        target.tvRentalDays = null;
        target.mtvStartCarPlace = null;
        target.mtvEndCarPlace = null;
        target.tvStartVehicleDescription = null;
        target.tvStartDamageDescription = null;
        target.tvReturnReason = null;
        target.vStartView = null;
        target.vEndView = null;
        target.ivNewUseCar = null;
        target.rvSelectService = null;
        target.rvSelectDiscount = null;
        target.rvBuckFee = null;
        target.rvStartCheck = null;
        target.rvEndCheck = null;
        target.rvCarDamage = null;
        target.rvEndReason = null;
        target.rvReturnService = null;
        target.rvRefundFee = null;
        target.rvRentalDays = null;
        target.rvOrderCosts = null;
        target.rvOnWays = null;
        target.tvBuckFeePrices = null;
        target.tvReturnPriceAll = null;
        target.tvRefundFees = null;
        target.tvOnWayFees = null;
        target.tvParkingBill = null;
        target.btnSubmit = null;
        target.btnBuckFeePaying = null;
        target.llyPaying = null;
        target.llyBuckFee = null;
        target.llyReturnPrice = null;
        target.llyRefundFees = null;
        target.llyOnWays = null;
        target.llyPushFees = null;
        target.llyOrderTimeReal = null;
        target.imageView_share = null;

        // Listeners are removed through the saved view references, which exist for exactly this
        // step, and then those references are dropped too.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
        tvParkingBillView.setOnClickListener(null);
        tvParkingBillView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnBuckFeePayingView.setOnClickListener(null);
        btnBuckFeePayingView = null;
        imageViewShareView.setOnClickListener(null);
        imageViewShareView = null;
        btnRefundFeePayingView.setOnClickListener(null);
        btnRefundFeePayingView = null;
    }
}
