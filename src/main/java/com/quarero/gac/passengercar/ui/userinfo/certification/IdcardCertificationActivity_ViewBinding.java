/*
 * Binds the identity-card certification screen's layout to its activity. The constructor looks up
 * each required view by id, checks its widget type, and stores it in a field of the activity. Nine
 * of those views also get a debounced click listener, and every one of those listeners forwards to
 * the activity's single onViewClicked(View) handler, so that handler must tell the views apart by
 * the View it receives. The clickable views are also kept in this object's own fields so unbind()
 * can later detach the listeners and null every bound field on the activity.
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
 * Holds the bound activity from construction until unbind(), and a reference to each view that has
 * a listener.
 */
public class IdcardCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; a null value is what marks
   * the bindings as already cleared.
   */
  private IdcardCertificationActivity target;

  /**
   * Each of the nine view fields holds one view that got a click listener, solely so unbind() can
   * remove that listener.
   */
  private View view2131296949;

  private View view2131296966;

  private View view2131297022;

  private View view2131297138;

  private View view2131297132;

  private View view2131297088;

  private View view2131297086;

  private View view2131297084;

  private View view2131296492;

  @UiThread
  public IdcardCertificationActivity_ViewBinding(IdcardCertificationActivity target) {
    // Uses the window's decor view as the search root so lookups cover the whole window. The
    // activity's content view must already be set, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Bindings are made in a fixed sequence, and the first
   * missing or wrongly typed view aborts construction.
   */
  @UiThread
  public IdcardCertificationActivity_ViewBinding(final IdcardCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView fails with the description if the found view is not an ImageView, so a layout
    // change of widget type surfaces here rather than at use.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296949 = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept here,
    // since unbind() has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.ivCertificationStatusBarIcon = Utils.findRequiredViewAsType(source, R.id.iv_certification_status_bar_icon, "field 'ivCertificationStatusBarIcon'", ImageView.class);
    target.tvCertificationStatusText = Utils.findRequiredViewAsType(source, R.id.tv_certification_status_text, "field 'tvCertificationStatusText'", TextView.class);
    target.llCertificationStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_certification_status_bar, "field 'llCertificationStatusBar'", LinearLayout.class);
    // The name and ID-number inputs are EditTexts, while their surrounding rows are the clickable
    // views.
    target.txtMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_name, "field 'txtMePersonInfoName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_me_person_info_name, "field 'llMePersonInfoName' and method 'onViewClicked'");
    target.llMePersonInfoName = Utils.castView(view, R.id.ll_me_person_info_name, "field 'llMePersonInfoName'", LinearLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtMePersonInfoIdcard = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_idcard, "field 'txtMePersonInfoIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_me_person_info_idcard, "field 'llMePersonInfoIdcard' and method 'onViewClicked'");
    target.llMePersonInfoIdcard = Utils.castView(view, R.id.ll_me_person_info_idcard, "field 'llMePersonInfoIdcard'", LinearLayout.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
    target.ivReverseIdcard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
    target.ivReverseIdcardPassed = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard_passed, "field 'ivReverseIdcardPassed'", ImageView.class);
    target.ivHoldFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_hold_front_idcard, "field 'ivHoldFrontIdcard'", ImageView.class);
    target.ivDriverLicenseSubFrontPassed = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front_passed, "field 'ivDriverLicenseSubFrontPassed'", ImageView.class);
    // The field name and the layout id differ here (llFrontIdcard vs ll_front_show). Error
    // messages name the field, so renaming either side needs care.
    view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontIdcard' and method 'onViewClicked'");
    target.llFrontIdcard = Utils.castView(view, R.id.ll_front_show, "field 'llFrontIdcard'", LinearLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseIdcard' and method 'onViewClicked'");
    target.llReverseIdcard = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseIdcard'", LinearLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hold_front_show, "field 'llHoldFrontIdcard' and method 'onViewClicked'");
    target.llHoldFrontIdcard = Utils.castView(view, R.id.ll_hold_front_show, "field 'llHoldFrontIdcard'", LinearLayout.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These text labels have ids that pair with the three clickable photo rows above but carry no
    // listener.
    target.tvFrontIdcard = Utils.findRequiredViewAsType(source, R.id.tv_front_show, "field 'tvFrontIdcard'", TextView.class);
    target.tvReverseIdcard = Utils.findRequiredViewAsType(source, R.id.tv_reverse_show, "field 'tvReverseIdcard'", TextView.class);
    target.tvHoldFrontIdcard = Utils.findRequiredViewAsType(source, R.id.tv_hold_front_show, "field 'tvHoldFrontIdcard'", TextView.class);
    // The submit button goes through the same shared onViewClicked handler as every other
    // clickable view.
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the listener cleanup below still runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    IdcardCertificationActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the remaining steps means a repeated call fails the guard even if
    // a later step throws.
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so any use of them after
    // unbind() sees null.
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
    target.llMePersonInfoIdcard = null;
    target.ivFrontIdcard = null;
    target.ivReverseIdcard = null;
    target.ivReverseIdcardPassed = null;
    target.ivHoldFrontIdcard = null;
    target.ivDriverLicenseSubFrontPassed = null;
    target.llFrontIdcard = null;
    target.llReverseIdcard = null;
    target.llHoldFrontIdcard = null;
    target.tvFrontIdcard = null;
    target.tvReverseIdcard = null;
    target.tvHoldFrontIdcard = null;
    target.btnCertificationSubmit = null;

    // The anonymous listeners capture the activity; removing them stops views from keeping it
    // reachable and stops a late click from reaching onViewClicked after unbinding.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
