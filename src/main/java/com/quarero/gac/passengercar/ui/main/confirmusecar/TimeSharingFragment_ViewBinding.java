/*
 * Connects TimeSharingFragment's annotated fields to views in the fragment's view and sends clicks
 * on seven of those views to the fragment's single onViewClicked handler. That handler tells the
 * views apart by the view it receives. The constructor assigns 17 fields and keeps each clickable
 * view in a private field so that unbind can later remove its listener. unbind reverses all of
 * this and can run only once.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.quarero.gac.passengercar.view.MyScrollView;

public class TimeSharingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private TimeSharingFragment target;

  /**
   * This and the other six view fields below hold the clickable views only so that unbind can
   * detach their listeners.
   */
  private View endPriceView;

  private View nonDeductibleView;

  private View startPriceView;

  private View privateUseCarView;

  private View publicUseCarView;

  private View useCarButtonView;

  private View trafficControlView;

  /**
   * Unlike the activity binding, there is only this form: the caller supplies the root view to
   * search, normally the fragment's inflated view.
   */
  @UiThread
  public TimeSharingFragment_ViewBinding(final TimeSharingFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes these lookups throw, so these ids must
    // stay in the fragment layout with matching widget types.
    target.ivNewUseCar = Utils.findRequiredViewAsType(source, R.id.iv_new_use_car, "field 'ivNewUseCar'", ImageView.class);
    target.tvNewUseCarName = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_name, "field 'tvNewUseCarName'", TextView.class);
    target.tvNewUseCarNo = Utils.findRequiredViewAsType(source, R.id.tv_new_use_car_no, "field 'tvNewUseCarNo'", TextView.class);
    target.rvNewUseCarRule = Utils.findRequiredViewAsType(source, R.id.rv_new_use_car, "field 'rvNewUseCarRule'", RecyclerView.class);
    target.rvDisregard = Utils.findRequiredViewAsType(source, R.id.rv_disregard, "field 'rvDisregard'", RecyclerView.class);
    // For the clickable views, the view is looked up once, cast into the field and stored, and
    // then given a debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_new_use_car_non_deductible, "field 'tvNewUseCarNonDed' and method 'onViewClicked'");
    target.tvNewUseCarNonDed = Utils.castView(view, R.id.tv_new_use_car_non_deductible, "field 'tvNewUseCarNonDed'", TextView.class);
    nonDeductibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_use_car_start_price, "field 'tvNewStartPrice' and method 'onViewClicked'");
    target.tvNewStartPrice = Utils.castView(view, R.id.tv_new_use_car_start_price, "field 'tvNewStartPrice'", TextView.class);
    startPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_use_car_end_price, "field 'tvNewEndPrice' and method 'onViewClicked'");
    target.tvNewEndPrice = Utils.castView(view, R.id.tv_new_use_car_end_price, "field 'tvNewEndPrice'", TextView.class);
    endPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_use_car, "field 'btnNewUseCar' and method 'onViewClicked'");
    target.btnNewUseCar = Utils.castView(view, R.id.btn_new_use_car, "field 'btnNewUseCar'", Button.class);
    useCarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llPublicUseCar is bound only as a field, while the two buttons below it receive click
    // handling.
    target.llPublicUseCar = Utils.findRequiredViewAsType(source, R.id.ll_btn_use_car_public, "field 'llPublicUseCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_use_car_by_public, "field 'tvBtnUserCarPublic' and method 'onViewClicked'");
    target.tvBtnUserCarPublic = Utils.castView(view, R.id.btn_use_car_by_public, "field 'tvBtnUserCarPublic'", TextView.class);
    publicUseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_car_by_private, "field 'tvBtnUserCarPrivate' and method 'onViewClicked'");
    target.tvBtnUserCarPrivate = Utils.castView(view, R.id.btn_use_car_by_private, "field 'tvBtnUserCarPrivate'", TextView.class);
    privateUseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_control_icon, "field 'tvTrafficControlIcon' and method 'onViewClicked'");
    target.tvTrafficControlIcon = Utils.castView(view, R.id.traffic_control_icon, "field 'tvTrafficControlIcon'", TextView.class);
    trafficControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four fields receive no listener from this binding, so any checked-state or click
    // handling for them must be set up elsewhere.
    target.svPrice = Utils.findRequiredViewAsType(source, R.id.sv_price, "field 'svPrice'", MyScrollView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.tvUserCarAgreement = Utils.findRequiredViewAsType(source, R.id.tvUserCarAgreement, "field 'tvUserCarAgreement'", TextView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called twice. It clears the target reference first, then every
   * field, and then the seven listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeSharingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewUseCar = null;
    target.tvNewUseCarName = null;
    target.tvNewUseCarNo = null;
    target.rvNewUseCarRule = null;
    target.rvDisregard = null;
    target.tvNewUseCarNonDed = null;
    target.tvNewStartPrice = null;
    target.tvNewEndPrice = null;
    target.btnNewUseCar = null;
    target.llPublicUseCar = null;
    target.tvBtnUserCarPublic = null;
    target.tvBtnUserCarPrivate = null;
    target.tvTrafficControlIcon = null;
    target.svPrice = null;
    target.cbAgreement = null;
    target.tvUserCarAgreement = null;
    target.tvPartnerName = null;

    // Detaching the listeners stops the views from holding references to the fragment through the
    // anonymous listeners.
    nonDeductibleView.setOnClickListener(null);
    nonDeductibleView = null;
    startPriceView.setOnClickListener(null);
    startPriceView = null;
    endPriceView.setOnClickListener(null);
    endPriceView = null;
    useCarButtonView.setOnClickListener(null);
    useCarButtonView = null;
    publicUseCarView.setOnClickListener(null);
    publicUseCarView = null;
    privateUseCarView.setOnClickListener(null);
    privateUseCarView = null;
    trafficControlView.setOnClickListener(null);
    trafficControlView = null;
  }
}
