/*
 * Connects UploadParkingBillActivity's annotated fields to views found by id, and routes clicks on
 * the back icon, submit button and agreement link to onViewClicked. ButterKnife.bind(activity)
 * creates it, so the layout must already be set. unbind clears every field and click listener and
 * may be called only once.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class UploadParkingBillActivity_ViewBinding implements Unbinder {
  private UploadParkingBillActivity target;

  /**
   * Each of these is kept only so unbind can remove its click listener.
   */
  private View leftIconView;

  private View submitView;

  private View protocolView;

  @UiThread
  public UploadParkingBillActivity_ViewBinding(UploadParkingBillActivity target) {
    // Uses the window's decor view as the search root, which is why the activity binds right after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadParkingBillActivity_ViewBinding(final UploadParkingBillActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id.
    target.rvParkingBill = Utils.findRequiredViewAsType(source, R.id.rv_parking_bill, "field 'rvParkingBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked; the submit case
    // also applies its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivParkingStatus = Utils.findRequiredViewAsType(source, R.id.iv_parking_bill_status, "field 'ivParkingStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_confirm, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_upload_confirm, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvParkingRefuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_parking_bill_refuse_title, "field 'tvParkingRefuseTitle'", TextView.class);
    target.vParkingRefuseTitle = Utils.findRequiredView(source, R.id.v_parking_bill_refuse_title, "field 'vParkingRefuseTitle'");
    target.tvParkingRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_parking_bill_refuse_reason, "field 'tvParkingRefuseReason'", TextView.class);
    target.rlParkingAmount = Utils.findRequiredViewAsType(source, R.id.rl_parking_bill_amount, "field 'rlParkingAmount'", RelativeLayout.class);
    target.etParkingStopBill = Utils.findRequiredViewAsType(source, R.id.et_parking_bill_amount, "field 'etParkingStopBill'", EditText.class);
    // The agreement link has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_parking_bill_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadParkingBillActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParkingBill = null;
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.ivParkingStatus = null;
    target.btnSubmit = null;
    target.tvParkingRefuseTitle = null;
    target.vParkingRefuseTitle = null;
    target.tvParkingRefuseReason = null;
    target.rlParkingAmount = null;
    target.etParkingStopBill = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
