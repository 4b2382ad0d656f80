/*
 * Connects ApprovalCarListActivity's view fields to the views in its layout and routes clicks on
 * the back icon and the history link to onViewClicked. The one-argument constructor searches the
 * window's decor view. The two-argument constructor finds each required id under source and casts
 * it to the field's type; each view that has a click listener is also kept in a field. unbind
 * nulls every field and detaches both listeners, so the activity can be released; it may run only
 * once.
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

public class ApprovalCarListActivity_ViewBinding implements Unbinder {
  private ApprovalCarListActivity target;

  /**
   * Back icon view, kept so that unbind can remove its click listener.
   */
  private View view2131297350;

  /**
   * History link view, kept for the same reason.
   */
  private View view2131299827;

  @UiThread
  public ApprovalCarListActivity_ViewBinding(ApprovalCarListActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalCarListActivity_ViewBinding(final ApprovalCarListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // The history link is looked up once and used for both the field and its debounced click
    // listener, as with the back icon above.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view2131299827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalCarListActivity target = this.target;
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

    // Detaching both listeners drops the anonymous classes' references to the activity.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131299827.setOnClickListener(null);
    view2131299827 = null;
  }
}
