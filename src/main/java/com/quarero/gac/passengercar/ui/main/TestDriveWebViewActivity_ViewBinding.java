/*
 * Binds the loading, error and web container views of TestDriveWebViewActivity by id into its
 * fields, and nulls them on unbind.
 */
package com.quarero.gac.passengercar.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class TestDriveWebViewActivity_ViewBinding implements Unbinder {
  private TestDriveWebViewActivity target;

  @UiThread
  public TestDriveWebViewActivity_ViewBinding(TestDriveWebViewActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDriveWebViewActivity_ViewBinding(TestDriveWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the quoted
    // field name goes into that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDriveWebViewActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.llLoading = null;
    target.llError = null;
  }
}
