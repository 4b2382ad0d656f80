/*
 * Binds the seven view fields of a HistoryPicSimpleAdapter.ViewHolder to views found by id inside
 * a picture cell, and nulls them again in unbind. The constructor must run against the cell's root
 * before the holder's fields are used; unbind may run only once.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class HistoryPicSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryPicSimpleAdapter.ViewHolder target;

  @UiThread
  public HistoryPicSimpleAdapter$ViewHolder_ViewBinding(HistoryPicSimpleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing under
    // source or the view is not of the requested class.
    target.feedbackPictureIv = Utils.findRequiredViewAsType(source, R.id.feedback_picture_iv, "field 'feedbackPictureIv'", ImageView.class);
    target.delPictureIv = Utils.findRequiredViewAsType(source, R.id.del_picture_iv, "field 'delPictureIv'", ImageView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.progressBarFrame = Utils.findRequiredViewAsType(source, R.id.progress_bar_frame, "field 'progressBarFrame'", FrameLayout.class);
    target.itemFeedbackPicRl = Utils.findRequiredViewAsType(source, R.id.item_feedback_pic_rl, "field 'itemFeedbackPicRl'", RelativeLayout.class);
    target.llFrontShow = Utils.findRequiredViewAsType(source, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local before the field is nulled so all seven fields can still be cleared; a
    // second call meets null and throws.
    HistoryPicSimpleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackPictureIv = null;
    target.delPictureIv = null;
    target.tvPercent = null;
    target.progressBarFrame = null;
    target.itemFeedbackPicRl = null;
    target.llFrontShow = null;
    target.tv_unit = null;
  }
}
