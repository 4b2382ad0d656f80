/*
 * Binds CertificationAutoDriverIdActivity's layout to that activity with ButterKnife, and sends
 * every bound click to the activity's one onViewClicked(View) method. The constructor looks up
 * each id under a root view and stores typed references in the activity's fields. It also keeps
 * each clickable view in a field of its own, so that unbind can later remove that view's listener.
 * unbind then nulls the activity's fields and detaches every listener. Create the binding after
 * the layout is inflated, and call unbind only once.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CertificationAutoDriverIdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private CertificationAutoDriverIdActivity target;

  /**
   * Clickable views are kept here as well as in the activity. This lets unbind reach views the
   * activity has no field for, such as the two icon views below.
   */
  private View leftIconView;

  private View frontShowView;

  private View reverseShowView;

  private View submitView;

  private View openFirstView;

  private View jumpView;

  /**
   * Bound only for its click: the activity gets no field for this view or for driverTypeIconView.
   */
  private View driverNoIconView;

  private View driverTypeIconView;

  /**
   * Uses the window's decor view as the search root. setContentView must already have run, or the
   * first required lookup throws.
   */
  @UiThread
  public CertificationAutoDriverIdActivity_ViewBinding(CertificationAutoDriverIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws an exception carrying the quoted description if the id is
   * missing. castView and findRequiredViewAsType throw if the view has a different class. So
   * removing or retyping a view in the layout fails right here when the screen opens, not later
   * when the field is used.
   */
  @UiThread
  public CertificationAutoDriverIdActivity_ViewBinding(final CertificationAutoDriverIdActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the click source: the view is found, cast, kept
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // handled the first, so a fast double tap calls onViewClicked once. Every listener in this
    // class calls that same method, so the activity must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.ivFrontIdCard = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card, "field 'ivFrontIdCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontShow' and method 'onViewClicked'");
    target.llFrontShow = Utils.castView(view, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    frontShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivReverseIdCard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_id_card, "field 'ivReverseIdCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseShow' and method 'onViewClicked'");
    target.llReverseShow = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseShow'", LinearLayout.class);
    reverseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as EditText, like the name, ID, expiry and driving fields that follow, so a plain
    // TextView in the layout makes the cast throw.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", EditText.class);
    target.tvIdCardNotice = Utils.findRequiredViewAsType(source, R.id.tv_id_card_notice, "field 'tvIdCardNotice'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrivingType = Utils.findRequiredViewAsType(source, R.id.tv_driving_type, "field 'tvDrivingType'", EditText.class);
    target.tvDrivingNo = Utils.findRequiredViewAsType(source, R.id.tv_driving_no, "field 'tvDrivingNo'", EditText.class);
    target.tvFirstDate = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tvFirstDate'", EditText.class);
    target.llyErrorNoticeRoot = Utils.findRequiredViewAsType(source, R.id.lly_error_notice_root, "field 'llyErrorNoticeRoot'", LinearLayout.class);
    target.tvIdCardFailNotice = Utils.findRequiredViewAsType(source, R.id.tv_id_card_fail_notice, "field 'tvIdCardFailNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_openFirst, "field 'imageView_openFirst' and method 'onViewClicked'");
    target.imageView_openFirst = Utils.castView(view, R.id.imageView_openFirst, "field 'imageView_openFirst'", ImageView.class);
    openFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jump, "field 'button_jump' and method 'onViewClicked'");
    target.button_jump = Utils.castView(view, R.id.button_jump, "field 'button_jump'", Button.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only a method, so this binding sets no field; the view is kept only so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_driver_no_icon, "method 'onViewClicked'");
    driverNoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_type_icon, "method 'onViewClicked'");
    driverTypeIconView = view;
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
    // target is read and cleared before anything else, so a repeated call throws
    // IllegalStateException instead of working on released views.
    CertificationAutoDriverIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views from the activity. Code that runs in the activity
    // after unbind and uses them will throw NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.ivFrontIdCard = null;
    target.llFrontShow = null;
    target.ivReverseIdCard = null;
    target.llReverseShow = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvIdCardNotice = null;
    target.tvExpireDate = null;
    target.btnCertificationSubmit = null;
    target.tvDrivingType = null;
    target.tvDrivingNo = null;
    target.tvFirstDate = null;
    target.llyErrorNoticeRoot = null;
    target.tvIdCardFailNotice = null;
    target.imageView_openFirst = null;
    target.button_jump = null;

    // Detaching each listener removes the anonymous callbacks, which capture the activity, from
    // views that may outlive it.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    frontShowView.setOnClickListener(null);
    frontShowView = null;
    reverseShowView.setOnClickListener(null);
    reverseShowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    openFirstView.setOnClickListener(null);
    openFirstView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    driverNoIconView.setOnClickListener(null);
    driverNoIconView = null;
    driverTypeIconView.setOnClickListener(null);
    driverTypeIconView = null;
  }
}
