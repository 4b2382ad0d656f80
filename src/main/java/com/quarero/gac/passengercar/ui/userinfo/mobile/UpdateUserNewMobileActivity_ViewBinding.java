/*
 * Binds UpdateUserNewMobileActivity to its layout: each view is looked up by id under a root view,
 * cast to its field type and stored on the activity. The back icon, get-code button, submit button
 * and voice-code text get DebouncingOnClickListeners that all forward to onViewClicked. The
 * binding keeps those four views so that unbind can detach their listeners. unbind clears every
 * field and listener and may run only once.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class UpdateUserNewMobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as cleared.
   */
  private UpdateUserNewMobileActivity activity;

  private View leftIconView;

  private View submitView;

  private View getCodeView;

  private View phoneticsCodeView;

  @UiThread
  public UpdateUserNewMobileActivity_ViewBinding(UpdateUserNewMobileActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNewMobileActivity_ViewBinding(final UpdateUserNewMobileActivity target,
      View source) {
    this.activity = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so every id looked up here
    // must exist in the layout the activity sets.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept so unbind can remove the listener later.
    leftIconView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the view
    // to onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    phoneticsCodeView = view;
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
    UpdateUserNewMobileActivity target = this.activity;
    // A second unbind call throws, since activity is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Drops the activity's references to its bound views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.accountTelphoneClear = null;
    target.loginLyt = null;
    target.etChangCode = null;
    target.btnLoginGetCode = null;
    target.linearLayout1 = null;
    target.btnChangPwdSubmit = null;
    target.tvPhoneticsCode = null;

    // Removing each listener drops its reference back to the activity before the view field is
    // cleared.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    phoneticsCodeView.setOnClickListener(null);
    phoneticsCodeView = null;
  }
}
