/*
 * Binds the views of one picture cell to the holder's fields and later releases them. The
 * constructor fills every field from the item view, and unbind clears them all, so construction
 * must come first and unbind may run only once.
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

public class MySimpleAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MySimpleAdapter2.ViewHolder target;

  @UiThread
  public MySimpleAdapter2$ViewHolder_ViewBinding(MySimpleAdapter2.ViewHolder target, View source) {
    // The stored holder lets unbind find the fields, and a non-null value marks the bindings as
    // still live.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type. A layout that drops any of these ids therefore breaks holder
    // creation.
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
    MySimpleAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind hits the check above and
    // throws instead of clearing twice.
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
