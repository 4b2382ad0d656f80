/*
 * Connects a MySimpleAdapterForReturnLocation.ViewHolder's seven view fields to the views in its
 * item layout and later releases them. The constructor looks up each view by resource id under the
 * given source view and assigns it to the holder. unbind clears the same fields and may run only
 * once per binding.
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

public class MySimpleAdapterForReturnLocation$ViewHolder_ViewBinding implements Unbinder {
  private MySimpleAdapterForReturnLocation.ViewHolder target;

  @UiThread
  public MySimpleAdapterForReturnLocation$ViewHolder_ViewBinding(MySimpleAdapterForReturnLocation.ViewHolder target,
      View source) {
    // Kept so that unbind can reach the holder; unbind clears it to mark this binding as spent.
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under source or the
    // view has another type, so a layout change that breaks a binding fails here.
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
    MySimpleAdapterForReturnLocation.ViewHolder target = this.target;
    // A second call to unbind throws instead of silently clearing the fields again.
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
