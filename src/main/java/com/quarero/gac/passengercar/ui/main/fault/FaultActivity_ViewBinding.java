/*
 * Connects FaultActivity's annotated view fields to the views in its layout. It also routes clicks
 * on the photo grid, the submit button, the content area and the first label to onViewClicked. The
 * constructor looks up each view by id and fails if a required one is missing. It keeps the
 * clicked views so that unbind can later detach their listeners and clear every field. Each
 * binding can be unbound only once.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.NestedGridView;

public class FaultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been released.
   */
  private FaultActivity activity;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View photoView;

  private View submitView;

  private View contentView;

  private View label1View;

  @UiThread
  public FaultActivity_ViewBinding(FaultActivity target) {
    // Searches the window's decor view, which holds everything set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultActivity_ViewBinding(final FaultActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // gv_photo is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto' and method 'onViewClicked'");
    target.gvPhoto = Utils.castView(view, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
    photoView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    target.edVehicleCarnum = Utils.findRequiredViewAsType(source, R.id.ed_vehicle_carnum, "field 'edVehicleCarnum'", EditText.class);
    target.rvFaultTypes = Utils.findRequiredViewAsType(source, R.id.gridView_fault_type, "field 'rvFaultTypes'", NestedGridView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
    // tv_submit, ll_content and tv_lable1 have no field; they are kept only so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lable1, "method 'onViewClicked'");
    label1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultActivity target = activity;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.gvPhoto = null;
    target.etRemark = null;
    target.rpNumTv = null;
    target.edVehicleCarnum = null;
    target.rvFaultTypes = null;
    target.mKeyboardView = null;

    // Removes the listeners because the anonymous listeners hold the activity, which would
    // otherwise stay reachable from these views.
    photoView.setOnClickListener(null);
    photoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    label1View.setOnClickListener(null);
    label1View = null;
  }
}
