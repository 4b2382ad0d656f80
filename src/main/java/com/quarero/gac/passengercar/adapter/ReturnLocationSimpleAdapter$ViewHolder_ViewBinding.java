/*
 * Attaches the views of a photo tile to a ReturnLocationSimpleAdapter.ViewHolder when the holder
 * is built, and detaches them on unbind. The constructor resolves each view by its id within the
 * tile and assigns it to the matching holder field. unbind nulls those same fields and then
 * refuses to run a second time.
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

public class ReturnLocationSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnLocationSimpleAdapter.ViewHolder target;

  @UiThread
  public ReturnLocationSimpleAdapter$ViewHolder_ViewBinding(
      ReturnLocationSimpleAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes findRequiredViewAsType throw
    // IllegalStateException naming the quoted field. The tile layout must therefore keep all seven
    // ids with these view classes.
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
    ReturnLocationSimpleAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws here instead of running again.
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
