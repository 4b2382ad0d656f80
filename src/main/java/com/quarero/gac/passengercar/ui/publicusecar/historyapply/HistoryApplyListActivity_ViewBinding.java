/*
 * Connects HistoryApplyListActivity's bound fields to the views of its layout and sends back-icon
 * clicks to onViewClicked. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor does the lookups and fails on any required view that is missing or of
 * the wrong type. unbind clears the target's fields and the click listener, and it may run only
 * once.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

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

public class HistoryApplyListActivity_ViewBinding implements Unbinder {
  private HistoryApplyListActivity target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View viewLeftIcon;

  @UiThread
  public HistoryApplyListActivity_ViewBinding(HistoryApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryApplyListActivity_ViewBinding(final HistoryApplyListActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryApplyListActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Clearing the listener drops its reference to the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
