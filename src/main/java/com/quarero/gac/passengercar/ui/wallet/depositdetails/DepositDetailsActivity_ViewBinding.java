/*
 * Connects DepositDetailsActivity's annotated view fields to the views in its layout, and sends
 * back-icon taps to onViewClicked. The one-argument constructor looks the ids up under the
 * window's decor view. The two-argument constructor looks them up under a given root and fails
 * with a descriptive message if a required view is missing. unbind undoes all of this and may run
 * only once.
 */
package com.quarero.gac.passengercar.ui.wallet.depositdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class DepositDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private DepositDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View clickView;

  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target) {
    // The decor view is the root, so any id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDetailsActivity_ViewBinding(final DepositDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it appears in the
    // error if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    clickView = view;
    // A debouncing listener drops taps that arrive in quick succession, so the back action is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only looked up and cast to their field types, with no listeners
    // attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailsActivity target = this.target;
    // Guards against unbinding twice, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
