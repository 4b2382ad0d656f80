/*
 * Connects the agreement activity to its layout. Each required view is looked up in the source
 * tree and cast into the matching activity field, and the four clickable views are wired to the
 * activity's onViewClicked. References to those four views are kept so unbind can remove their
 * listeners after clearing all target fields. Binding must happen before the activity touches its
 * views, and unbind may run only once.
 */
package com.quarero.gac.passengercar.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.RegisterWebView;

public class RegisterWebAgentActivity_ViewBinding implements Unbinder {
  private RegisterWebAgentActivity target;

  private View viewOpenFirst;

  private View viewAgreeRegister;

  private View viewJump;

  private View viewNoAgreeRegister;

  @UiThread
  public RegisterWebAgentActivity_ViewBinding(RegisterWebAgentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWebAgentActivity_ViewBinding(final RegisterWebAgentActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when an id is missing or the view has another type,
    // using the given description in the message.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", RegisterWebView.class);
    // The description names both the field and the method because this view feeds both; the view
    // is also kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.agree_register, "field 'mAgreeReister' and method 'onViewClicked'");
    target.mAgreeReister = Utils.castView(view, R.id.agree_register, "field 'mAgreeReister'", Button.class);
    viewAgreeRegister = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_agree_register, "field 'mAgreeReisterNo' and method 'onViewClicked'");
    target.mAgreeReisterNo = Utils.castView(view, R.id.no_agree_register, "field 'mAgreeReisterNo'", Button.class);
    viewNoAgreeRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.llyAgreement = Utils.findRequiredViewAsType(source, R.id.llyAgreement, "field 'llyAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_openFirst, "field 'imageView_openFirst' and method 'onViewClicked'");
    target.imageView_openFirst = Utils.castView(view, R.id.imageView_openFirst, "field 'imageView_openFirst'", ImageView.class);
    viewOpenFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jump, "field 'button_jump' and method 'onViewClicked'");
    target.button_jump = Utils.castView(view, R.id.button_jump, "field 'button_jump'", Button.class);
    viewJump = view;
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
    RegisterWebAgentActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so afterwards this binding no longer holds the
    // activity.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mWebView = null;
    target.mAgreeReister = null;
    target.mAgreeReisterNo = null;
    target.llLoading = null;
    target.llError = null;
    target.llyAgreement = null;
    target.imageView_openFirst = null;
    target.button_jump = null;

    // Listeners are removed from the saved views, since the activity fields were already nulled
    // and the anonymous listeners reference the target.
    viewAgreeRegister.setOnClickListener(null);
    viewAgreeRegister = null;
    viewNoAgreeRegister.setOnClickListener(null);
    viewNoAgreeRegister = null;
    viewOpenFirst.setOnClickListener(null);
    viewOpenFirst = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
  }
}
