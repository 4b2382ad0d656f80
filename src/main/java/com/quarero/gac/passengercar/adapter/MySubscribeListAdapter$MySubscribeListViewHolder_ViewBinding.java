/*
 * Looks up each of the twelve views of one subscription-list row by id in the given root view and
 * stores them in the matching fields of the holder. unbind sets those fields back to null. The
 * constructor fails if any id is missing or the view has a different type.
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

public class MySubscribeListAdapter$MySubscribeListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private MySubscribeListAdapter.MySubscribeListViewHolder target;

  @UiThread
  public MySubscribeListAdapter$MySubscribeListViewHolder_ViewBinding(
      MySubscribeListAdapter.MySubscribeListViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception that findRequiredViewAsType
    // throws when the view is missing or cannot be cast to the requested class.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvSubscribeName = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_name, "field 'tvSubscribeName'", TextView.class);
    target.tvLabelLeft = Utils.findRequiredViewAsType(source, R.id.tv_label_left, "field 'tvLabelLeft'", TextView.class);
    target.tvLabelRight = Utils.findRequiredViewAsType(source, R.id.tv_label_right, "field 'tvLabelRight'", TextView.class);
    target.tvSubscribeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_describe, "field 'tvSubscribeDescribe'", TextView.class);
    target.llSeeDetails = Utils.findRequiredViewAsType(source, R.id.ll_see_details, "field 'llSeeDetails'", LinearLayout.class);
    target.ivDetailsArrow = Utils.findRequiredViewAsType(source, R.id.iv_details_arrow, "field 'ivDetailsArrow'", ImageView.class);
    target.tvSeeDetails = Utils.findRequiredViewAsType(source, R.id.tv_see_details, "field 'tvSeeDetails'", TextView.class);
    target.tvPositiveBtn = Utils.findRequiredViewAsType(source, R.id.tv_positive_btn, "field 'tvPositiveBtn'", TextView.class);
    target.tvNegativeBtn = Utils.findRequiredViewAsType(source, R.id.tv_negative_btn, "field 'tvNegativeBtn'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeListAdapter.MySubscribeListViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable.
    target.llItem = null;
    target.tvSubscribeName = null;
    target.tvLabelLeft = null;
    target.tvLabelRight = null;
    target.tvSubscribeDescribe = null;
    target.llSeeDetails = null;
    target.ivDetailsArrow = null;
    target.tvSeeDetails = null;
    target.tvPositiveBtn = null;
    target.tvNegativeBtn = null;
    target.llDetails = null;
    target.tvDetails = null;
  }
}
