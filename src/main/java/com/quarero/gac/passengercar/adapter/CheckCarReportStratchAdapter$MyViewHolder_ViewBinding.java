/*
 * Connects the scratch-photo holder's six views (background, add and show panels, picture, delete
 * icon and count text) to the item view, and clears them on unbind. Clearing the target first
 * makes a repeated unbind() throw.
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

public class CheckCarReportStratchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckCarReportStratchAdapter.MyViewHolder target;

  @UiThread
  public CheckCarReportStratchAdapter$MyViewHolder_ViewBinding(
      CheckCarReportStratchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each call throws if the id is missing or holds a different view type. The photo item layout
    // must therefore include all six views under these ids with these classes.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlAddView = Utils.findRequiredViewAsType(source, R.id.rl_add_view, "field 'rlAddView'", RelativeLayout.class);
    target.rlShowView = Utils.findRequiredViewAsType(source, R.id.rl_show_view, "field 'rlShowView'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCarReportStratchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer keeps references to the views.
    target.rlBg = null;
    target.rlAddView = null;
    target.rlShowView = null;
    target.ivPic = null;
    target.ivDelete = null;
    target.tvCount = null;
  }
}
