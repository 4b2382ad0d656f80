/*
 * Fills the evaluation holder's background layout, face image and description text from its item
 * view, and empties them on unbind. A second unbind() throws because the target reference is
 * cleared first.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CheckCarReportEvaluationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckCarReportEvaluationAdapter.MyViewHolder target;

  @UiThread
  public CheckCarReportEvaluationAdapter$MyViewHolder_ViewBinding(
      CheckCarReportEvaluationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type. The evaluation item
    // layout must therefore supply a RelativeLayout, an ImageView and a TextView under these ids.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCarReportEvaluationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBg = null;
    target.ivBackground = null;
    target.tvDes = null;
  }
}
