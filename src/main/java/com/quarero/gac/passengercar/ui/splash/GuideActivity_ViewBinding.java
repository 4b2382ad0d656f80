/*
 * Connects the guide's start and return views to GuideActivity.onViewClicked through debouncing
 * click listeners. unbind later removes those listeners and drops every reference. A second unbind
 * throws.
 */
package com.quarero.gac.passengercar.ui.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View startView;
  private View returnView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the activity's decor view, so both ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent; it does not return null.
    view = Utils.findRequiredView(source, R.id.tv_guide_start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    returnView = view;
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
    GuideActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    startView.setOnClickListener(null);
    startView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
