/*
 * Connects the second check-car report activity to its layout in the same way. Required views are
 * looked up under a root view and cast into the activity's fields, and nine views get debouncing
 * click listeners that forward to onViewClicked. Beyond the shared report views, it binds a pair
 * of tab indicators with their labels, report and authentication sections, and an agreement
 * checkbox. Private fields keep each clickable view so unbind can remove its listener. Unbind
 * nulls the activity's fields and may run only once.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class TsCheckCarReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which makes a second unbind throw.
   */
  private TsCheckCarReportActivity target;

  /**
   * Nine clickable views are held here so unbind can detach them; eight of them exist only here,
   * and only the submit button also fills an activity field.
   */
  private View btnSubmitView;

  private View llLeftFrontView;

  private View llRightFrontView;

  private View llLeftBehindView;

  private View llRightBehindView;

  private View tvBtnSkipView;

  private View tvFaceAgreementView;

  private View tvToAuthenticationView;

  private View tvNotAuthenticationView;

  @UiThread
  public TsCheckCarReportActivity_ViewBinding(TsCheckCarReportActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsCheckCarReportActivity_ViewBinding(final TsCheckCarReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it; the quoted field name appears in the
    // exception thrown if the view is missing or not of that type.
    target.ivTitleLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivTitleLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivTitleRightIcon'", ImageView.class);
    // The title's tv_skip view fills tvTitleSkip without a click handler, while the separate
    // tv_btn_skip further down only receives clicks and fills no field.
    target.tvTitleSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvTitleSkip'", TextView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.tvTakeCarMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_take_car_msg_info, "field 'tvTakeCarMsgInfo'", TextView.class);
    target.ivLeftFront = Utils.findRequiredViewAsType(source, R.id.iv_left_front, "field 'ivLeftFront'", ImageView.class);
    target.ivRightFront = Utils.findRequiredViewAsType(source, R.id.iv_right_front, "field 'ivRightFront'", ImageView.class);
    target.ivLeftBehind = Utils.findRequiredViewAsType(source, R.id.iv_left_behind, "field 'ivLeftBehind'", ImageView.class);
    target.ivRightBehind = Utils.findRequiredViewAsType(source, R.id.iv_right_behind, "field 'ivRightBehind'", ImageView.class);
    target.llEvaluateContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_container, "field 'llEvaluateContainer'", LinearLayout.class);
    target.tvSurfaceEvaluateRed = Utils.findRequiredViewAsType(source, R.id.tv_surface_evaluate_red, "field 'tvSurfaceEvaluateRed'", TextView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.llStratchContainer = Utils.findRequiredViewAsType(source, R.id.ll_stratch_container, "field 'llStratchContainer'", LinearLayout.class);
    target.tvStratchTitle = Utils.findRequiredViewAsType(source, R.id.tv_stratch_title, "field 'tvStratchTitle'", TextView.class);
    target.rvStratch = Utils.findRequiredViewAsType(source, R.id.rv_stratch, "field 'rvStratch'", RecyclerView.class);
    // Submit is fetched as a plain View, cast into btnSubmit, and the same instance is saved for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_evaluation_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_evaluation_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call one onViewClicked, so the activity distinguishes them by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // The two indicators are bound as plain View without a cast, so any view type works for these
    // ids.
    target.indicator_1 = Utils.findRequiredView(source, R.id.indicator_1, "field 'indicator_1'");
    target.indicator_2 = Utils.findRequiredView(source, R.id.indicator_2, "field 'indicator_2'");
    target.indicator_txt_1 = Utils.findRequiredViewAsType(source, R.id.indicator_txt_1, "field 'indicator_txt_1'", TextView.class);
    target.indicator_txt_2 = Utils.findRequiredViewAsType(source, R.id.indicator_txt_2, "field 'indicator_txt_2'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.llVehicleConditionReport = Utils.findRequiredViewAsType(source, R.id.ll_VehicleConditionReport, "field 'llVehicleConditionReport'", LinearLayout.class);
    target.llReportBtn = Utils.findRequiredViewAsType(source, R.id.ll_report_btn, "field 'llReportBtn'", LinearLayout.class);
    // The view with id rl_IdentityAuthentication is cast to LinearLayout, so it must be one or a
    // subclass for binding to succeed.
    target.rl_IdentityAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_IdentityAuthentication, "field 'rl_IdentityAuthentication'", LinearLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    // The four corner containers only take clicks; their images are bound above as ivLeftFront and
    // the rest.
    view = Utils.findRequiredView(source, R.id.ll_left_front, "method 'onViewClicked'");
    llLeftFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_front, "method 'onViewClicked'");
    llRightFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_behind, "method 'onViewClicked'");
    llLeftBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_behind, "method 'onViewClicked'");
    llRightBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_skip, "method 'onViewClicked'");
    tvBtnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement text and the two authentication texts are click-only views and are not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_face_agreement, "method 'onViewClicked'");
    tvFaceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_authentication, "method 'onViewClicked'");
    tvToAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_authentication, "method 'onViewClicked'");
    tvNotAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: the target is copied to a local and the field is nulled, then every
   * activity field and listener is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TsCheckCarReportActivity target = this.target;
    // Repeat calls throw because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these keeps the activity from reaching released views; code that uses them after
    // unbind sees null.
    target.ivTitleLeftIcon = null;
    target.tvTitle = null;
    target.ivTitleRightIcon = null;
    target.tvTitleSkip = null;
    target.nsvContent = null;
    target.tvTakeCarMsgInfo = null;
    target.ivLeftFront = null;
    target.ivRightFront = null;
    target.ivLeftBehind = null;
    target.ivRightBehind = null;
    target.llEvaluateContainer = null;
    target.tvSurfaceEvaluateRed = null;
    target.rvEvaluate = null;
    target.llStratchContainer = null;
    target.tvStratchTitle = null;
    target.rvStratch = null;
    target.btnSubmit = null;
    target.indicator_1 = null;
    target.indicator_2 = null;
    target.indicator_txt_1 = null;
    target.indicator_txt_2 = null;
    target.ll_tab = null;
    target.llVehicleConditionReport = null;
    target.llReportBtn = null;
    target.rl_IdentityAuthentication = null;
    target.cbAgreement = null;

    // Listeners are detached before each reference is dropped, since every anonymous listener
    // holds the activity and would keep it reachable from the views.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llLeftFrontView.setOnClickListener(null);
    llLeftFrontView = null;
    llRightFrontView.setOnClickListener(null);
    llRightFrontView = null;
    llLeftBehindView.setOnClickListener(null);
    llLeftBehindView = null;
    llRightBehindView.setOnClickListener(null);
    llRightBehindView = null;
    tvBtnSkipView.setOnClickListener(null);
    tvBtnSkipView = null;
    tvFaceAgreementView.setOnClickListener(null);
    tvFaceAgreementView = null;
    tvToAuthenticationView.setOnClickListener(null);
    tvToAuthenticationView = null;
    tvNotAuthenticationView.setOnClickListener(null);
    tvNotAuthenticationView = null;
  }
}
