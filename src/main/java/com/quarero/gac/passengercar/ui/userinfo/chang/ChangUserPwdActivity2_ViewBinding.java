/*
 * Connects ChangUserPwdActivity2's annotated fields to views in its layout and sends clicks on
 * three views to onViewClicked; unbind undoes all of it. The constructor looks up each id under
 * the given root. If a required view is missing or has the wrong type, it fails with a message
 * naming the field. The three clickable views are also kept in fields, so unbind can detach their
 * listeners after nulling the activity's references.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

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

public class ChangUserPwdActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the bindings are live.
   */
  private ChangUserPwdActivity2 target;

  /**
   * Kept only so unbind can remove its click listener. The next two fields do the same for the
   * submit and get-code buttons.
   */
  private View viewIvLeftIcon;

  private View viewBtnChangPwdSubmit;

  private View viewBtnChangPwdGetCode;

  @UiThread
  public ChangUserPwdActivity2_ViewBinding(ChangUserPwdActivity2 target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangUserPwdActivity2_ViewBinding(final ChangUserPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent, naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // A debouncing listener drops taps that arrive too soon after the last one, so one quick
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangPwd = Utils.findRequiredViewAsType(source, R.id.et_chang_pwd, "field 'etChangPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    viewBtnChangPwdSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    viewBtnChangPwdGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
    target.etYesChangPwd = Utils.findRequiredViewAsType(source, R.id.et_yes_chang_pwd, "field 'etYesChangPwd'", EditText.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    target.loginLypwd = Utils.findRequiredViewAsType(source, R.id.login_lypwd, "field 'loginLypwd'", LinearLayout.class);
    target.loginLypwd2 = Utils.findRequiredViewAsType(source, R.id.login_lypwd2, "field 'loginLypwd2'", LinearLayout.class);
    target.llyEditCode = Utils.findRequiredViewAsType(source, R.id.lly_edit_code, "field 'llyEditCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangUserPwdActivity2 target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field releases the activity's references to its views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.loginLyt = null;
    target.etChangPwd = null;
    target.btnChangPwdSubmit = null;
    target.btnLoginGetCode = null;
    target.accountTelphoneClear = null;
    target.etYesChangPwd = null;
    target.etChangCode = null;
    target.loginLypwd = null;
    target.loginLypwd2 = null;
    target.llyEditCode = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null at this point.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtnChangPwdSubmit.setOnClickListener(null);
    viewBtnChangPwdSubmit = null;
    viewBtnChangPwdGetCode.setOnClickListener(null);
    viewBtnChangPwdGetCode = null;
  }
}
