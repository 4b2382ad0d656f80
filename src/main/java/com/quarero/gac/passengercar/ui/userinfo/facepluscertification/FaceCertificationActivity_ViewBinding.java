/*
 * Fills the twelve view fields of FaceCertificationActivity from their layout ids and sets them
 * back to null on unbind.
 */
package com.quarero.gac.passengercar.ui.userinfo.facepluscertification;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FaceCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private FaceCertificationActivity target;

  @UiThread
  public FaceCertificationActivity_ViewBinding(FaceCertificationActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCertificationActivity_ViewBinding(FaceCertificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and the quoted
    // field name appears in that error message.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tv_page1, "field 'tvPage1'", TextView.class);
    target.tvPage11 = Utils.findRequiredViewAsType(source, R.id.tv_page1_1, "field 'tvPage11'", TextView.class);
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tv_page2, "field 'tvPage2'", TextView.class);
    target.tvPage22 = Utils.findRequiredViewAsType(source, R.id.tv_page2_2, "field 'tvPage22'", TextView.class);
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", TextView.class);
    target.tvPage33 = Utils.findRequiredViewAsType(source, R.id.tv_page3_3, "field 'tvPage33'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceCertificationActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvPage1 = null;
    target.tvPage11 = null;
    target.tvPage2 = null;
    target.tvPage22 = null;
    target.tvPage3 = null;
    target.tvPage33 = null;
    target.mFrameLayout = null;
  }
}
