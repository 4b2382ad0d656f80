/*
 * Connects a message list row holder to its views: the constructor looks each view up by id in the
 * given row and stores it on the holder, and unbind clears those fields again.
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

public class VirtualRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VirtualRecyclerAdapter.ViewHolder target;

  @UiThread
  public VirtualRecyclerAdapter$ViewHolder_ViewBinding(VirtualRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tm_message_center_tv_1, "field 'tvRemark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tm_message_center_tv_2, "field 'tvAmount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tm_message_center, "field 'tvTitle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivIsRed = Utils.findRequiredViewAsType(source, R.id.iv_is_red, "field 'ivIsRed'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualRecyclerAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAmount = null;
    target.tvTitle = null;
    target.ivType = null;
    target.ivIsRed = null;
    target.llRoot = null;
  }
}
