/*
 * Connects the layout views to the matching fields of UpdaeUserOldMobileActivity. It also routes
 * clicks on the back icon, get-code button, submit button and voice-code text to its onViewClicked
 * method. The constructor does all the lookups and listener wiring at once. unbind reverses this
 * by clearing the activity's fields and removing the four click listeners, and it can succeed only
 * once per binding.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class UpdaeUserOldMobileActivity_ViewBinding implements Unbinder {
  private UpdaeUserOldMobileActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can detach its listener later.
   * They are filled in this order: back icon, get-code button, submit button, voice-code text.
   */
  private View view2131296659;

  private View view2131296351;

  private View view2131296352;

  private View view2131297413;

  @UiThread
  public UpdaeUserOldMobileActivity_ViewBinding(UpdaeUserOldMobileActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdaeUserOldMobileActivity_ViewBinding(final UpdaeUserOldMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // renaming a field or handler means keeping these strings in step.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296659 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, and each accepted click is passed to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdaeUserOldMobileActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.loginLyt = null;
    target.etChangCode = null;
    target.btnLoginGetCode = null;
    target.linearLayout1 = null;
    target.btnChangPwdSubmit = null;
    target.tvPhoneticsCode = null;
    target.accountTelphoneClear = null;

    // Removing the listeners drops the anonymous classes that hold the activity, after which the
    // stored views are released too.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
  }
}
