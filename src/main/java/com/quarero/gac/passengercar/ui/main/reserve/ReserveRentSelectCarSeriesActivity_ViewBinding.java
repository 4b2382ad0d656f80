/*
 * Binds seven view fields of the car series selection activity to views found by id under a root
 * view, with no click handlers. unbind sets the same seven fields to null and throws
 * IllegalStateException if it is called again.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ReserveRentSelectCarSeriesActivity_ViewBinding implements Unbinder {
  private ReserveRentSelectCarSeriesActivity target;

  @UiThread
  public ReserveRentSelectCarSeriesActivity_ViewBinding(ReserveRentSelectCarSeriesActivity target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveRentSelectCarSeriesActivity_ViewBinding(ReserveRentSelectCarSeriesActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so a layout without any
    // of these views fails at bind time.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveRentSelectCarSeriesActivity target = this.target;
    // The null check ensures the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mLayout = null;
    target.llLoading = null;
    target.llError = null;
  }
}
