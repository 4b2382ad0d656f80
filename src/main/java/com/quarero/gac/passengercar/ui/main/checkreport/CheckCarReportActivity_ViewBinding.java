/*
 * Connects the check-car report activity to its layout. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. It also attaches debouncing click
 * listeners to six views, and all six forward to the activity's onViewClicked. The clickable views
 * are kept in private fields so unbind can detach their listeners after nulling the activity's
 * fields. Construct it once the activity's content is in place, and call unbind exactly once,
 * since a second call throws.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.view.View;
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

public class CheckCarReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CheckCarReportActivity target;

  /**
   * Each View field keeps a clickable view so unbind can still clear its listener after the
   * activity's fields are nulled.
   */
  private View tvBtnSkipView;

  private View btnSubmitView;

  private View llLeftFrontView;

  private View llRightFrontView;

  private View llLeftBehindView;

  private View llRightBehindView;

  @UiThread
  public CheckCarReportActivity_ViewBinding(CheckCarReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCarReportActivity_ViewBinding(final CheckCarReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id under source and casts it to the given class; the
    // quoted text names the field in the exception thrown when the view is absent or of the wrong
    // type.
    target.ivTitleLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivTitleLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivTitleRightIcon'", ImageView.class);
    // The skip text both fills a field and takes clicks, so it is fetched once as a plain View,
    // cast for the field, and the same instance is saved for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_btn_skip, "field 'tvBtnSkip' and method 'onViewClicked'");
    target.tvBtnSkip = Utils.castView(view, R.id.tv_btn_skip, "field 'tvBtnSkip'", TextView.class);
    tvBtnSkipView = view;
    // Clicks pass through a debouncing listener, which drops rapid repeats before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClicked, so the activity has to branch on the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    target.tvTakeCarMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_take_car_msg_info, "field 'tvTakeCarMsgInfo'", TextView.class);
    target.ivLeftFront = Utils.findRequiredViewAsType(source, R.id.iv_left_front, "field 'ivLeftFront'", ImageView.class);
    target.ivRightFront = Utils.findRequiredViewAsType(source, R.id.iv_right_front, "field 'ivRightFront'", ImageView.class);
    target.ivLeftBehind = Utils.findRequiredViewAsType(source, R.id.iv_left_behind, "field 'ivLeftBehind'", ImageView.class);
    target.ivRightBehind = Utils.findRequiredViewAsType(source, R.id.iv_right_behind, "field 'ivRightBehind'", ImageView.class);
    target.llEvaluateContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_container, "field 'llEvaluateContainer'", LinearLayout.class);
    target.tvSurfaceEvaluateRed = Utils.findRequiredViewAsType(source, R.id.tv_surface_evaluate_red, "field 'tvSurfaceEvaluateRed'", TextView.class);
    target.tvHasTakeCarMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_has_take_car_msg_info, "field 'tvHasTakeCarMsgInfo'", TextView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.llStratchContainer = Utils.findRequiredViewAsType(source, R.id.ll_stratch_container, "field 'llStratchContainer'", LinearLayout.class);
    target.tvStratchTitle = Utils.findRequiredViewAsType(source, R.id.tv_stratch_title, "field 'tvStratchTitle'", TextView.class);
    target.rvStratch = Utils.findRequiredViewAsType(source, R.id.rv_stratch, "field 'rvStratch'", RecyclerView.class);
    target.llAheadBackReason = Utils.findRequiredViewAsType(source, R.id.ll_ahead_back_reason, "field 'llAheadBackReason'", LinearLayout.class);
    target.rvAheadBackReason = Utils.findRequiredViewAsType(source, R.id.rv_ahead_back_reason, "field 'rvAheadBackReason'", RecyclerView.class);
    // The submit button follows the same pattern as skip: it is stored on the activity as a
    // TextView and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_evaluation_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_evaluation_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four corner containers are click targets only and fill no activity field; their images
    // are bound separately above as ivLeftFront and the others.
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
  }

  /**
   * Releases everything the constructor set; the target is read into a local first so the field
   * can be nulled before the activity's fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckCarReportActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from reaching views after unbinding; any later
    // use of them gets null.
    target.ivTitleLeftIcon = null;
    target.tvTitle = null;
    target.ivTitleRightIcon = null;
    target.tvBtnSkip = null;
    target.nsvContent = null;
    target.tvTakeTime = null;
    target.tvTakeCarMsgInfo = null;
    target.ivLeftFront = null;
    target.ivRightFront = null;
    target.ivLeftBehind = null;
    target.ivRightBehind = null;
    target.llEvaluateContainer = null;
    target.tvSurfaceEvaluateRed = null;
    target.tvHasTakeCarMsgInfo = null;
    target.rvEvaluate = null;
    target.llStratchContainer = null;
    target.tvStratchTitle = null;
    target.rvStratch = null;
    target.llAheadBackReason = null;
    target.rvAheadBackReason = null;
    target.btnSubmit = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity and would otherwise keep it reachable from the views.
    tvBtnSkipView.setOnClickListener(null);
    tvBtnSkipView = null;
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
  }
}
