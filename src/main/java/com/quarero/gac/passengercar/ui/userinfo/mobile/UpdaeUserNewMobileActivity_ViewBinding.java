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

/**
 * Connects the activity's annotated fields to views in a view tree, and hooks up the four
 * clickable views so they call the activity's onViewClicked. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the activity. For the clickable views it also
 * keeps the view in a private field and installs a click listener. unbind reverses all of this
 * once: it clears the activity's fields and the listeners, and a second call throws.
 */
public class UpdaeUserNewMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which serves as the marker that the bindings are already cleared.
   */
  private UpdaeUserNewMobileActivity target;

  /**
   * This and the next three fields keep the clickable views, so unbind can remove their listeners
   * after the activity's fields are cleared.
   */
  private View view7f090193;

  private View view7f09005f;

  private View view7f090060;

  private View view7f090485;

  /**
   * Uses the window's decor view as the root, so every id must be found anywhere in the activity's
   * content.
   */
  @UiThread
  public UpdaeUserNewMobileActivity_ViewBinding(UpdaeUserNewMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdaeUserNewMobileActivity_ViewBinding(final UpdaeUserNewMobileActivity target,
      View source) {
    // Stored so unbind can reach the same activity.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and uses the id and description in its
    // error on a mismatch.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view7f090193 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clicked are looked up and cast in one step, and no reference is kept
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangCode = Utils.findRequiredViewAsType(source, R.id.et_chang_code, "field 'etChangCode'", EditText.class);
    // Unlike the field names, the get-code id is bound to the field btnLoginGetCode.
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_chang_pwd_get_code, "field 'btnLoginGetCode'", Button.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The voice-code text view is clickable and routes to the same onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdaeUserNewMobileActivity target = this.target;
    // A second unbind fails immediately instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the check above catches every later call.
    this.target = null;

    // Clearing the activity's view fields releases its references to the views.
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

    // Each clickable view gets a null listener so it stops calling back into the cleared activity,
    // and then the stored reference is dropped.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
  }
}
