/*
 * Looks up the loading and error layouts in the activity's view tree and stores them in the
 * activity's fields. unbind clears those fields again, and the class sets up no click handling.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FeedRulerActivity_ViewBinding implements Unbinder {
  private FeedRulerActivity target;

  @UiThread
  public FeedRulerActivity_ViewBinding(FeedRulerActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedRulerActivity_ViewBinding(FeedRulerActivity target, View source) {
    this.target = target;

    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedRulerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.llError = null;
  }
}
