/*
 * Connects ApprovalCarHistoryListActivity's view fields to the views in its layout and routes
 * back-icon clicks to onViewClicked. The one-argument constructor searches the window's decor
 * view. The two-argument constructor finds each required id under source and casts it to the
 * field's type. unbind nulls every field and detaches the listener, so the activity and its views
 * no longer reference each other; it may run only once.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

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

public class ApprovalCarHistoryListActivity_ViewBinding implements Unbinder {
  private ApprovalCarHistoryListActivity target;

  /**
   * Holds the back icon view so that unbind can remove its click listener.
   */
  private View view2131297350;

  @UiThread
  public ApprovalCarHistoryListActivity_ViewBinding(ApprovalCarHistoryListActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalCarHistoryListActivity_ViewBinding(final ApprovalCarHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the listener; the description
    // string names both in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131297350 = view;
    // The debouncing listener ignores rapid repeated taps on the back icon.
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
    ApprovalCarHistoryListActivity target = this.target;
    // A second call finds target already null and throws.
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

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
  }
}
