/*
 * Binds the views of a cancel-account activity into its fields and wires two of them to click
 * handling. The constructor looks up each required view by id under a root view, casts it, and
 * assigns it to the matching field of the target. The left icon and the cancel button get
 * debouncing listeners that both call target.onViewClicked. unbind reverses all of this: it nulls
 * every bound field and detaches the two listeners, and it may run only once per binding.
 */
package com.quarero.gac.passengercar.ui.about.cancelaccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards; a null value is how a repeated unbind is detected.
   */
  private CancelAccountActivity target;

  /**
   * Kept, along with cancelAccountButtonView, only so that unbind can remove the click listener
   * set on it.
   */
  private View leftIconView;

  private View cancelAccountButtonView;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent, so a
    // layout missing the view fails here at binding time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores a repeat click that arrives before it has re-enabled itself,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.textView_OneTip = Utils.findRequiredViewAsType(source, R.id.textView_OneTip, "field 'textView_OneTip'", TextView.class);
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.textView_TwoTip = Utils.findRequiredViewAsType(source, R.id.textView_TwoTip, "field 'textView_TwoTip'", TextView.class);
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.textView_ThreeTip = Utils.findRequiredViewAsType(source, R.id.textView_ThreeTip, "field 'textView_ThreeTip'", TextView.class);
    target.textView_Status = Utils.findRequiredViewAsType(source, R.id.textView_Status, "field 'textView_Status'", TextView.class);
    target.imageView_Status = Utils.findRequiredViewAsType(source, R.id.imageView_Status, "field 'imageView_Status'", ImageView.class);
    target.textView_Reason = Utils.findRequiredViewAsType(source, R.id.textView_Reason, "field 'textView_Reason'", TextView.class);
    target.textView_Directions = Utils.findRequiredViewAsType(source, R.id.textView_Directions, "field 'textView_Directions'", TextView.class);
    // The cancel button shares onViewClicked with the left icon, so the handler has to tell the
    // two apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.button_CancelAccount, "field 'button_CancelAccount' and method 'onViewClicked'");
    target.button_CancelAccount = Utils.castView(view, R.id.button_CancelAccount, "field 'button_CancelAccount'", Button.class);
    cancelAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView_ThreeTip_Content = Utils.findRequiredViewAsType(source, R.id.textView_ThreeTip_Content, "field 'textView_ThreeTip_Content'", TextView.class);
    target.textView_TwoTip_Content = Utils.findRequiredViewAsType(source, R.id.textView_TwoTip_Content, "field 'textView_TwoTip_Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity _target = target;
    // A second call finds target already null and throws IllegalStateException.
    if (_target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    _target.ivLeftIcon = null;
    _target.tvTitle = null;
    _target.ivRightIcon = null;
    _target.tvRightTitle = null;
    _target.textView_OneTip = null;
    _target.view_line1 = null;
    _target.textView_TwoTip = null;
    _target.view_line2 = null;
    _target.textView_ThreeTip = null;
    _target.textView_Status = null;
    _target.imageView_Status = null;
    _target.textView_Reason = null;
    _target.textView_Directions = null;
    _target.button_CancelAccount = null;
    _target.textView_ThreeTip_Content = null;
    _target.textView_TwoTip_Content = null;

    // The listeners are removed so that these views stop referring to the anonymous listeners that
    // capture the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    cancelAccountButtonView.setOnClickListener(null);
    cancelAccountButtonView = null;
  }
}
