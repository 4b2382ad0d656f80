/*
 * Connects each field of StopBillSimpleAdapter.ViewHolder to its view in an inflated item layout,
 * and later detaches them. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's binary class name plus _ViewBinding. Constructing it performs all lookups
 * at once, and unbind reverses them.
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

public class StopBillSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopBillSimpleAdapter.ViewHolder target;

  /**
   * Each lookup throws if source lacks the id or the view is not of the given type, quoting the
   * field name in the message, so the item layout must contain all seven ids.
   */
  @UiThread
  public StopBillSimpleAdapter$ViewHolder_ViewBinding(StopBillSimpleAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
    // Reading and clearing target before the fields makes a second unbind fail fast instead of
    // silently nulling the fields again.
    StopBillSimpleAdapter.ViewHolder target = this.target;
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
