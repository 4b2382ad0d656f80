/*
 * Binds CompanyCertificationActivity's annotated view fields and its click handler to the views of
 * its layout, and undoes that on unbind. The constructor finds every view by id under the given
 * root and assigns it to the activity, failing if a view is missing or of the wrong type. The back
 * icon and the submit button also get a listener that calls onViewClicked. unbind releases all of
 * those references and may run only once.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CompanyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; once it is null, the binding counts as spent.
   */
  private CompanyCertificationActivity target;

  /**
   * Kept separately from the activity's field so unbind can remove the listener after that field
   * is nulled.
   */
  private View viewIvLeftIcon;

  private View viewBtnRegisterSubmit;

  @UiThread
  public CompanyCertificationActivity_ViewBinding(CompanyCertificationActivity target) {
    // The single-argument form searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCertificationActivity_ViewBinding(final CompanyCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step that the first click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvRegionAccount = Utils.findRequiredViewAsType(source, R.id.tv_region_account, "field 'tvRegionAccount'", TextView.class);
    target.etRegionAccount = Utils.findRequiredViewAsType(source, R.id.et_region_account, "field 'etRegionAccount'", EditText.class);
    target.tvRegionAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_region_account_pwd, "field 'tvRegionAccountPwd'", TextView.class);
    target.etRegionAccountPwd = Utils.findRequiredViewAsType(source, R.id.et_region_account_pwd, "field 'etRegionAccountPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onViewClicked'");
    target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
    viewBtnRegisterSubmit = view;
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
    CompanyCertificationActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.rlRoot = null;
    target.tvRegionAccount = null;
    target.etRegionAccount = null;
    target.tvRegionAccountPwd = null;
    target.etRegionAccountPwd = null;
    target.btnRegisterSubmit = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtnRegisterSubmit.setOnClickListener(null);
    viewBtnRegisterSubmit = null;
  }
}
