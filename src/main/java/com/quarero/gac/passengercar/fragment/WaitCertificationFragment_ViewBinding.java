/*
 * Binds WaitCertificationFragment's submit button and routes its clicks to onViewClicked through a
 * debouncing listener. The constructor fails at once if the id is missing or is not a Button.
 * unbind nulls the field and removes the listener, and throws if called a second time.
 */
package com.quarero.gac.passengercar.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class WaitCertificationFragment_ViewBinding implements Unbinder {
  private WaitCertificationFragment target;

  private View viewCertificationSubmit;

  @UiThread
  public WaitCertificationFragment_ViewBinding(final WaitCertificationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    viewCertificationSubmit = view;
    // The clicked view is not passed on, because onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCertificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCertificationSubmit = null;

    // Clearing the listener drops its captured reference to target.
    viewCertificationSubmit.setOnClickListener(null);
    viewCertificationSubmit = null;
  }
}
