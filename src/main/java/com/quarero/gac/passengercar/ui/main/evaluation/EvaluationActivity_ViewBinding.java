/*
 * Connects EvaluationActivity's annotated fields to the views of its layout by resource id, and
 * routes clicks on four of those views to onViewClicked. The constructor looks up each view with
 * ButterKnife's required-view helpers, which fail with the description string when a view is
 * missing or has the wrong type. The four clickable views are kept in fields so unbind can detach
 * their listeners. unbind also clears the target's view fields and may run only once.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.brivotro.lease.view.StarRatingView;

/**
 * Each instance is tied to a single target, from construction until unbind sets target to null.
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * These four fields keep the clickable views, so unbind can remove their listeners after it
   * clears the target's fields.
   */
  private View viewLeftIcon;

  private View viewSubmit;

  private View viewPaymentDetail;

  private View viewShare;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names both the field and the
    // click method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener ignores clicks that arrive too quickly after another one; the
    // handler passes the clicked view on, so the switch in onViewClicked can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click method are found and cast in one step, so a wrong view type fails here
    // at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvEvaAmount = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_amount, "field 'tvEvaAmount'", TextView.class);
    // Uses the same pattern as the back icon: the view is kept in viewPaymentDetail and its clicks
    // go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_evaluation_payment_detail, "field 'rlEvaPaymentDetail' and method 'onViewClicked'");
    target.rlEvaPaymentDetail = Utils.castView(view, R.id.rl_evaluation_payment_detail, "field 'rlEvaPaymentDetail'", RelativeLayout.class);
    viewPaymentDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sREvaSoft = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_soft, "field 'sREvaSoft'", StarRatingView.class);
    target.sREvaCar = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_car, "field 'sREvaCar'", StarRatingView.class);
    target.sREvaDrive = Utils.findRequiredViewAsType(source, R.id.rating_evaluation_drive, "field 'sREvaDrive'", StarRatingView.class);
    target.tvEvaSoftStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_soft_status, "field 'tvEvaSoftStatus'", TextView.class);
    target.tvEvaCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_car_status, "field 'tvEvaCarStatus'", TextView.class);
    target.tvEvaDriveStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_drive_status, "field 'tvEvaDriveStatus'", TextView.class);
    target.llEvaRemark = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_mark, "field 'llEvaRemark'", LinearLayout.class);
    target.etEvaContent = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'etEvaContent'", EditText.class);
    target.rvEvaPhoto = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_photo, "field 'rvEvaPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluation_submit, "field 'btnEvaSubmit' and method 'onViewClicked'");
    target.btnEvaSubmit = Utils.castView(view, R.id.btn_evaluation_submit, "field 'btnEvaSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six checkboxes are only bound here; the activity attaches their checked-state listeners
    // in bindListeners.
    target.mHigt = Utils.findRequiredViewAsType(source, R.id.cb_high, "field 'mHigt'", CheckBox.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.ch_zan, "field 'zan'", CheckBox.class);
    target.use = Utils.findRequiredViewAsType(source, R.id.cb_use, "field 'use'", CheckBox.class);
    target.app_no = Utils.findRequiredViewAsType(source, R.id.cb_app_no, "field 'app_no'", CheckBox.class);
    target.car_no = Utils.findRequiredViewAsType(source, R.id.ch_car_no, "field 'car_no'", CheckBox.class);
    target.cb_sanitation_no = Utils.findRequiredViewAsType(source, R.id.cb_sanitation_no, "field 'cb_sanitation_no'", CheckBox.class);
    target.mRentAddress = Utils.findRequiredViewAsType(source, R.id.rent_address, "field 'mRentAddress'", TextView.class);
    target.mReturnAddress = Utils.findRequiredViewAsType(source, R.id.return_card_address, "field 'mReturnAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_share, "field 'imageView_share' and method 'onViewClicked'");
    target.imageView_share = Utils.castView(view, R.id.imageView_share, "field 'imageView_share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second call finds target null and throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the target's references to the layout's views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvEvaAmount = null;
    target.rlEvaPaymentDetail = null;
    target.sREvaSoft = null;
    target.sREvaCar = null;
    target.sREvaDrive = null;
    target.tvEvaSoftStatus = null;
    target.tvEvaCarStatus = null;
    target.tvEvaDriveStatus = null;
    target.llEvaRemark = null;
    target.etEvaContent = null;
    target.rvEvaPhoto = null;
    target.btnEvaSubmit = null;
    target.mHigt = null;
    target.zan = null;
    target.use = null;
    target.app_no = null;
    target.car_no = null;
    target.cb_sanitation_no = null;
    target.mRentAddress = null;
    target.mReturnAddress = null;
    target.imageView_share = null;

    // The anonymous listeners capture target, so removing them and dropping the stored views
    // breaks the link from the view hierarchy back to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewPaymentDetail.setOnClickListener(null);
    viewPaymentDetail = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
