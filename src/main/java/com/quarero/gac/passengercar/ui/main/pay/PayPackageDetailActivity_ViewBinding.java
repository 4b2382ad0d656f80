/*
 * Fills PayPackageDetailActivity's annotated view fields from a root view and routes clicks on the
 * back icon to onViewClicked. unbind undoes the binding by nulling every field and detaching the
 * listener. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, so the
 * binding fails as soon as any listed id is missing from the layout. A binding can be cleared only
 * once.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class PayPackageDetailActivity_ViewBinding implements Unbinder {
  private PayPackageDetailActivity target;

  /**
   * This is kept separately from the target's field so that unbind can still remove the listener
   * after clearing target.ivLeftIcon.
   */
  private View viewLeftIcon;

  @UiThread
  public PayPackageDetailActivity_ViewBinding(PayPackageDetailActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPackageDetailActivity_ViewBinding(final PayPackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so it can be both cast into the field and stored for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener drops taps that arrive right after a handled one, so a quick double
    // tap on back triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvPackageDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_1, "field 'tvPackageDetail1'", TextView.class);
    target.tvPackageDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_2, "field 'tvPackageDetail2'", TextView.class);
    target.tvPackageDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_3, "field 'tvPackageDetail3'", TextView.class);
    target.tvPackageDetail4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_4, "field 'tvPackageDetail4'", TextView.class);
    target.tvPackageDetail5 = Utils.findRequiredViewAsType(source, R.id.tv_pay_package_5, "field 'tvPackageDetail5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPackageDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvSkip = null;
    target.tvRightTitle = null;
    target.tvPackageDetail1 = null;
    target.tvPackageDetail2 = null;
    target.tvPackageDetail3 = null;
    target.tvPackageDetail4 = null;
    target.tvPackageDetail5 = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
