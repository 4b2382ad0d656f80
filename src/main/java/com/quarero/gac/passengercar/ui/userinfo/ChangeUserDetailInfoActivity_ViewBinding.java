/*
 * Binds ChangeUserDetailInfoActivity's fields to views looked up by id under a root view. The back
 * icon and the right title text get click listeners that call the activity's onClick. unbind
 * undoes this once, clearing the fields and listeners and dropping the activity reference.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class ChangeUserDetailInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserDetailInfoActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public ChangeUserDetailInfoActivity_ViewBinding(ChangeUserDetailInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserDetailInfoActivity_ViewBinding(final ChangeUserDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and puts the description string in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view.
    viewIvLeftIcon = view;
    // The debouncing listener lets through one click and ignores further clicks until it
    // re-enables itself, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserDetailInfoActivity target = this.target;
    // Clearing works only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.editContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
