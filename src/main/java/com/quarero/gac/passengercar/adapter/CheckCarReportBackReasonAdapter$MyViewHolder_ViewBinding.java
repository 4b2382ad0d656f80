/*
 * Attaches the reason holder's container, selection icon and reason text by id and type, and
 * detaches them on unbind. The target is nulled before its fields, so a second unbind() throws
 * instead of clearing twice.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CheckCarReportBackReasonAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckCarReportBackReasonAdapter.MyViewHolder target;

  @UiThread
  public CheckCarReportBackReasonAdapter$MyViewHolder_ViewBinding(
      CheckCarReportBackReasonAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type. The item layout
    // must therefore provide a LinearLayout, an ImageView and a TextView under these ids.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCarReportBackReasonAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivSelect = null;
    target.tvReason = null;
  }
}
