/*
 * Binds CompanyInfoActivity's view fields by id under a root view. A click listener on the back
 * icon calls onViewClicked, and unbind clears the fields and that listener once.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the description text if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // Quick repeated taps are ignored until the debouncing listener re-enables itself, so
    // onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // Both company rows are required, so a layout without either one fails here at bind time.
    target.tvCompanyInfo1_2 = Utils.findRequiredViewAsType(source, R.id.tv_company_info_item_1_2, "field 'tvCompanyInfo1_2'", TextView.class);
    target.tvCompanyInfo2_2 = Utils.findRequiredViewAsType(source, R.id.tv_company_info_item_2_2, "field 'tvCompanyInfo2_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvCompanyInfo1_2 = null;
    target.tvCompanyInfo2_2 = null;

    // The listener is removed so the back icon no longer holds a reference to the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
