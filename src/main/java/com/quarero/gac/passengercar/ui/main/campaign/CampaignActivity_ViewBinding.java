/*
 * Binds CampaignActivity's view fields to views found by id and forwards clicks on the back icon
 * to its onClick; unbind reverses this. Each lookup throws with the field's name if the layout
 * lacks that id, so the layout and the field list must stay in step. unbind may be called only
 * once.
 */
package com.quarero.gac.passengercar.ui.main.campaign;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class CampaignActivity_ViewBinding implements Unbinder {
  private CampaignActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View view7f090193;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(final CampaignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view7f090193 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // on back do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignActivity target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.ivTitle = null;
    target.tvRightTitle = null;
    target.rlRoot = null;
    target.mRecyclerView = null;
    target.llDataView = null;
    target.mEnptyView = null;

    // Detaching the listener releases its reference to the activity.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
