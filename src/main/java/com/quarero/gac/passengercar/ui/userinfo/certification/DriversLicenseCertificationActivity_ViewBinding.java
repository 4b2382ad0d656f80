/*
 * Wires the driver's licence certification activity to its layout using the ButterKnife binding
 * helpers. Construction looks up each required view under a root, stores it in the activity's
 * fields, and gives ten of them a debouncing click listener that forwards to the activity's single
 * onViewClicked method. The binding keeps the target and the clickable views so that unbind can
 * later clear the activity's fields and detach those listeners. The intended order is construct
 * once after the layout exists, then unbind once; a second unbind throws.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * Implements Unbinder so the activity can hold this object and release every view reference
 * through one unbind call.
 */
public class DriversLicenseCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private DriversLicenseCertificationActivity target;

  /**
   * Each of these ten fields keeps a view that received a click listener, so unbind can remove
   * that listener even where the activity has no field for the view.
   */
  private View leftIconClickView;

  private View rightIconClickView;

  private View rightTitleClickView;

  private View personInfoNameClickView;

  private View personInfoIdcardClickView;

  private View certificationSubmitClickView;

  private View driverLicenseFrontClickView;

  private View driverLicenseSubFrontClickView;

  private View licensingDateClickView;

  private View activeYearClickView;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view, or the required lookups below will fail.
   */
  @UiThread
  public DriversLicenseCertificationActivity_ViewBinding(DriversLicenseCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id; any view with an onViewClicked listener
   * also holds target through the anonymous listener until unbind removes it.
   */
  @UiThread
  public DriversLicenseCertificationActivity_ViewBinding(final DriversLicenseCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent;
    // the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks the found view against the stated class, so a layout change to a different
    // widget type fails here at bind time.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconClickView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to this same method, which must tell the
        // sources apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no click handling are looked up and cast in one call; the same exception
    // rules apply.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    rightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.ivCertificationStatusBarIcon = Utils.findRequiredViewAsType(source, R.id.iv_certification_status_bar_icon, "field 'ivCertificationStatusBarIcon'", ImageView.class);
    target.tvCertificationStatusText = Utils.findRequiredViewAsType(source, R.id.tv_certification_status_text, "field 'tvCertificationStatusText'", TextView.class);
    target.llCertificationStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_certification_status_bar, "field 'llCertificationStatusBar'", LinearLayout.class);
    // The EditText is bound on its own, while its enclosing row ll_me_person_info_name below
    // receives the click listener.
    target.txtMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_name, "field 'txtMePersonInfoName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_me_person_info_name, "field 'llMePersonInfoName' and method 'onViewClicked'");
    target.llMePersonInfoName = Utils.castView(view, R.id.ll_me_person_info_name, "field 'llMePersonInfoName'", LinearLayout.class);
    personInfoNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtMePersonInfoIdcard = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_idcard, "field 'txtMePersonInfoIdcard'", TextView.class);
    // The field name tv_licensingDate is used exactly as the activity declares it; the row
    // ll_licensingDate that receives clicks for it is bound further down.
    target.tv_licensingDate = Utils.findRequiredViewAsType(source, R.id.tv_licensingDate, "field 'tv_licensingDate'", TextView.class);
    target.tvActiveYear = Utils.findRequiredViewAsType(source, R.id.tv_activeYear, "field 'tvActiveYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me_person_info_idcard, "field 'llMePersonInfoIdcard' and method 'onViewClicked'");
    target.llMePersonInfoIdcard = Utils.castView(view, R.id.ll_me_person_info_idcard, "field 'llMePersonInfoIdcard'", LinearLayout.class);
    personInfoIdcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDriverLicenseSubFrontPassed = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front_passed, "field 'ivDriverLicenseSubFrontPassed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    certificationSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDriverLicenseSubFront = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front, "field 'ivDriverLicenseSubFront'", ImageView.class);
    target.ivDriverLicenseFront = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_front, "field 'ivDriverLicenseFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_driver_license_front_show, "field 'llDriverLicenseFront' and method 'onViewClicked'");
    target.llDriverLicenseFront = Utils.castView(view, R.id.ll_driver_license_front_show, "field 'llDriverLicenseFront'", LinearLayout.class);
    driverLicenseFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver_license_sub_front_show, "field 'llDriverLicenseSubFront' and method 'onViewClicked'");
    target.llDriverLicenseSubFront = Utils.castView(view, R.id.ll_driver_license_sub_front_show, "field 'llDriverLicenseSubFront'", LinearLayout.class);
    driverLicenseSubFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDriverLicenseFront = Utils.findRequiredViewAsType(source, R.id.tv_driver_license_front_show, "field 'tvDriverLicenseFront'", TextView.class);
    target.tvDriverLicenseSubFront = Utils.findRequiredViewAsType(source, R.id.tv_driver_license_sub_front_show, "field 'tvDriverLicenseSubFront'", TextView.class);
    // This row and ll_activeYear get only a click listener and no activity field, so this
    // binding's own field is the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.ll_licensingDate, "method 'onViewClicked'");
    licensingDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activeYear, "method 'onViewClicked'");
    activeYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriversLicenseCertificationActivity target = this.target;
    // A second call, or a call after the target was cleared, fails here rather than dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below means unbind runs its clearing steps at most once
    // per binding.
    this.target = null;

    // Nulling all 24 bound fields lets the views be released with the activity; any later access
    // to them from the activity will throw NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.rlRoot = null;
    target.mFrameLayout = null;
    target.ivCertificationStatusBarIcon = null;
    target.tvCertificationStatusText = null;
    target.llCertificationStatusBar = null;
    target.txtMePersonInfoName = null;
    target.llMePersonInfoName = null;
    target.txtMePersonInfoIdcard = null;
    target.tv_licensingDate = null;
    target.tvActiveYear = null;
    target.llMePersonInfoIdcard = null;
    target.ivDriverLicenseSubFrontPassed = null;
    target.btnCertificationSubmit = null;
    target.ivDriverLicenseSubFront = null;
    target.ivDriverLicenseFront = null;
    target.llDriverLicenseFront = null;
    target.llDriverLicenseSubFront = null;
    target.tvDriverLicenseFront = null;
    target.tvDriverLicenseSubFront = null;

    // Removing each listener drops the anonymous listener objects, which capture target, so the
    // views no longer keep the activity reachable.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    rightIconClickView.setOnClickListener(null);
    rightIconClickView = null;
    rightTitleClickView.setOnClickListener(null);
    rightTitleClickView = null;
    personInfoNameClickView.setOnClickListener(null);
    personInfoNameClickView = null;
    personInfoIdcardClickView.setOnClickListener(null);
    personInfoIdcardClickView = null;
    certificationSubmitClickView.setOnClickListener(null);
    certificationSubmitClickView = null;
    driverLicenseFrontClickView.setOnClickListener(null);
    driverLicenseFrontClickView = null;
    driverLicenseSubFrontClickView.setOnClickListener(null);
    driverLicenseSubFrontClickView = null;
    licensingDateClickView.setOnClickListener(null);
    licensingDateClickView = null;
    // After this last pair every stored click view and the target are null, leaving the binding
    // with no references to the activity or its layout.
    activeYearClickView.setOnClickListener(null);
    activeYearClickView = null;
  }
}
