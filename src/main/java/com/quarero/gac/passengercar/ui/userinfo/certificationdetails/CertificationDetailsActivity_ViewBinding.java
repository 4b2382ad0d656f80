/*
 * Connects CertificationDetailsActivity's @BindView fields and its onViewClicked handler to the
 * views of its layout, and undoes that wiring on unbind. The constructor looks up each view by id
 * under a root view and assigns it to the activity's field. It attaches debouncing click listeners
 * to the back icon and the recertify button, and keeps those two views so unbind can detach their
 * listeners. unbind clears every field and both listeners, and it may be called only once.
 */
package com.quarero.gac.passengercar.ui.userinfo.certificationdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CertificationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CertificationDetailsActivity target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  private View leftIconView;

  /**
   * Held only so unbind can remove the recertify button's click listener.
   */
  private View reCertificationView;

  @UiThread
  public CertificationDetailsActivity_ViewBinding(CertificationDetailsActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationDetailsActivity_ViewBinding(final CertificationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, carrying this description, when the id is
    // missing under source. A layout lacking any bound view therefore fails here instead of at
    // first use.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener ignores clicks until the main thread runs the re-enable it posts
    // after each accepted click, so a fast double tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_certification_details_recertification, "field 'btnReCertification' and method 'onViewClicked'");
    target.btnReCertification = Utils.castView(view, R.id.btn_certification_details_recertification, "field 'btnReCertification'", Button.class);
    reCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCertificationDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_certification_details_name, "field 'tvCertificationDetailsName'", TextView.class);
    target.tvDetailsId = Utils.findRequiredViewAsType(source, R.id.tv_details_id, "field 'tvDetailsId'", TextView.class);
    target.tvDetailsExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_details_expire_time, "field 'tvDetailsExpireTime'", TextView.class);
    target.tvDetailsDriverId = Utils.findRequiredViewAsType(source, R.id.tv_details_driver_id, "field 'tvDetailsDriverId'", TextView.class);
    target.tvDetailsDriverType = Utils.findRequiredViewAsType(source, R.id.tv_details_driver_type, "field 'tvDetailsDriverType'", TextView.class);
    target.tvDetailsDriverNumber = Utils.findRequiredViewAsType(source, R.id.tv_details_driver_number, "field 'tvDetailsDriverNumber'", TextView.class);
    target.tvDetailsDriverNo = Utils.findRequiredViewAsType(source, R.id.tv_details_driver_no, "field 'tvDetailsDriverNo'", TextView.class);
    target.tvDetailsDriverStartDate = Utils.findRequiredViewAsType(source, R.id.tv_details_driver_start_date, "field 'tvDetailsDriverStartDate'", TextView.class);
    target.tvDetailsDriverEndDate = Utils.findRequiredViewAsType(source, R.id.tv_details_driver_end_date, "field 'tvDetailsDriverEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that the check above rejects any later call.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.btnReCertification = null;
    target.tvCertificationDetailsName = null;
    target.tvDetailsId = null;
    target.tvDetailsExpireTime = null;
    target.tvDetailsDriverId = null;
    target.tvDetailsDriverType = null;
    target.tvDetailsDriverNumber = null;
    target.tvDetailsDriverNo = null;
    target.tvDetailsDriverStartDate = null;
    target.tvDetailsDriverEndDate = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    reCertificationView.setOnClickListener(null);
    reCertificationView = null;
  }
}
