/*
 * Connects RecordShowActivity's seventeen view fields to the views in its layout. Each view is
 * looked up by id from the window's decor view, unless the caller gives another root. Every lookup
 * is required and typed, so a missing id, or a view of the wrong class, fails at bind time with
 * the field name in the message. No click listeners are attached here, so unbind only needs to
 * null the fields. The direct assignments also mean none of these fields can be private in the
 * activity.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class RecordShowActivity_ViewBinding implements Unbinder {
  private RecordShowActivity target;

  @UiThread
  public RecordShowActivity_ViewBinding(RecordShowActivity target) {
    // The decor view as root covers the whole of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordShowActivity_ViewBinding(RecordShowActivity target, View source) {
    this.target = target;

    // Field names and ids are spelled differently; for example, tvHDTotalPay is bound to
    // tv_history_detail_total_pay. When the layout changes, match fields by id, not by name.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvHDTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_total_pay, "field 'tvHDTotalPay'", TextView.class);
    target.tvHDDItem1 = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item1, "field 'tvHDDItem1'", TextView.class);
    target.tvHDDItem2 = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item2, "field 'tvHDDItem2'", TextView.class);
    target.tvHDDistance = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_distance, "field 'tvHDDistance'", TextView.class);
    target.tvHDUploadBill = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_uploadbill, "field 'tvHDUploadBill'", TextView.class);
    target.rlHDCostEnter = Utils.findRequiredViewAsType(source, R.id.rl_history_detail_cost_enter, "field 'rlHDCostEnter'", RelativeLayout.class);
    target.rlHDUploadBillEnter = Utils.findRequiredViewAsType(source, R.id.rl_history_detail_uploadbill_enter, "field 'rlHDUploadBillEnter'", RelativeLayout.class);
    target.tvHDEvaluationEnter = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_evaluation_enter, "field 'tvHDEvaluationEnter'", TextView.class);
    target.imageView_share = Utils.findRequiredViewAsType(source, R.id.imageView_share, "field 'imageView_share'", ImageView.class);
    target.llMoDou = Utils.findRequiredViewAsType(source, R.id.ll_modou, "field 'llMoDou'", LinearLayout.class);
    target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two, "field 'tvDesTwo'", TextView.class);
    target.tvReturnModo = Utils.findRequiredViewAsType(source, R.id.tv_return_modo, "field 'tvReturnModo'", TextView.class);
    target.tvKeFu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKeFu'", TextView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordShowActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping views alive after unbinding. The order of
    // these assignments does not matter.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvHDTotalPay = null;
    target.tvHDDItem1 = null;
    target.tvHDDItem2 = null;
    target.tvHDDistance = null;
    target.tvHDUploadBill = null;
    target.rlHDCostEnter = null;
    target.rlHDUploadBillEnter = null;
    target.tvHDEvaluationEnter = null;
    target.imageView_share = null;
    target.llMoDou = null;
    target.tvDesTwo = null;
    target.tvReturnModo = null;
    target.tvKeFu = null;
    target.tvTitleDes = null;
  }
}
