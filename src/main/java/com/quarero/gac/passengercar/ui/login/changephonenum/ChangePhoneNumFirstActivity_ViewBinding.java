/*
 * Connects the first screen's fields to the views in its layout and routes clicks on the back
 * icon, submit button and picture-code image to onViewClicked. Lookup uses ButterKnife's
 * required-view helpers, which throw if an id is absent or has the wrong type, naming the field in
 * the message. The three clicked views are kept so unbind can detach their listeners. unbind also
 * nulls every bound field and can run only once.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ChangePhoneNumFirstActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there is what rejects a second call.
   */
  private ChangePhoneNumFirstActivity target;

  private View ivLeftIconView;

  private View btnSubmitView;

  private View ivPicCodeView;

  @UiThread
  public ChangePhoneNumFirstActivity_ViewBinding(ChangePhoneNumFirstActivity target) {
    // Defaults the root to the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumFirstActivity_ViewBinding(final ChangePhoneNumFirstActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // Each listener captures the activity, which is why unbind removes them.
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
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPicCode = Utils.findRequiredViewAsType(source, R.id.iv_pic_code, "field 'ivPicCode'", ImageView.class);
    target.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", EditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    // The picture-code image is looked up a second time here just to attach its click handler; its
    // field was already set above.
    view = Utils.findRequiredView(source, R.id.iv_pic_code, "method 'onViewClicked'");
    ivPicCodeView = view;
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
    ChangePhoneNumFirstActivity target = this.target;
    // Clearing target before the field and listener teardown makes any later call fail at once
    // instead of repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.btnChangPwdSubmit = null;
    target.ivPicCode = null;
    target.et_pic_code = null;
    target.et_id_card = null;

    // Removing the listeners drops the views' references back to the activity held through the
    // anonymous listeners.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivPicCodeView.setOnClickListener(null);
    ivPicCodeView = null;
  }
}
