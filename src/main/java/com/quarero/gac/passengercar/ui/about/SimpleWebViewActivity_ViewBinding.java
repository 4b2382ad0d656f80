/*
 * Binds eight views of a SimpleWebViewActivity into its fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id in the given source and casts the view to the field's type. ButterKnife's
 * findRequiredViewAsType throws if the id is absent. unbind nulls every field and drops the
 * activity reference.
 */
package com.quarero.gac.passengercar.ui.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class SimpleWebViewActivity_ViewBinding implements Unbinder {
  private SimpleWebViewActivity target;

  @UiThread
  public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebViewActivity target = this.target;
    // unbind works once; target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mLayout = null;
    target.llLoading = null;
    target.llError = null;
  }
}
