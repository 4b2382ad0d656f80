/*
 * Fills the activity's annotated view fields by looking up each id under a root view and casting
 * the result to the field's type, and clears those fields again on unbind. The instance keeps the
 * activity as its target until unbind runs.
 */
package com.quarero.gac.passengercar.ui.wallet.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonHeadView;

public class SubscribeListActivity_ViewBinding implements Unbinder {
  private SubscribeListActivity target;

  @UiThread
  public SubscribeListActivity_ViewBinding(SubscribeListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs, as it is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeListActivity_ViewBinding(SubscribeListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at once, and the
    // quoted field name appears in the error message to identify the failing field.
    target.headView = Utils.findRequiredViewAsType(source, R.id.chv_head, "field 'headView'", CommonHeadView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabView'", SubscribeListTopTabView.class);
    target.llCanUse = Utils.findRequiredViewAsType(source, R.id.ll_can_use, "field 'llCanUse'", LinearLayout.class);
    target.rvCanUse = Utils.findRequiredViewAsType(source, R.id.rv_can_use, "field 'rvCanUse'", RecyclerView.class);
    target.canUseNoMore = Utils.findRequiredViewAsType(source, R.id.tv_can_use_nomore, "field 'canUseNoMore'", TextView.class);
    target.ivNoCanUse = Utils.findRequiredViewAsType(source, R.id.iv_no_canuse, "field 'ivNoCanUse'", ImageView.class);
    target.tvNoCanUse = Utils.findRequiredViewAsType(source, R.id.tv_no_canuse, "field 'tvNoCanUse'", TextView.class);
    target.llCannotUse = Utils.findRequiredViewAsType(source, R.id.ll_cannot_use, "field 'llCannotUse'", LinearLayout.class);
    target.rvCannotUse = Utils.findRequiredViewAsType(source, R.id.rv_cannot_use, "field 'rvCannotUse'", RecyclerView.class);
    target.cannotUseNomore = Utils.findRequiredViewAsType(source, R.id.tv_cannot_use_nomore, "field 'cannotUseNomore'", TextView.class);
    target.ivNoCannotUse = Utils.findRequiredViewAsType(source, R.id.iv_no_cannotuse, "field 'ivNoCannotUse'", ImageView.class);
    target.tvNoCannotUse = Utils.findRequiredViewAsType(source, R.id.tv_no_cannotuse, "field 'tvNoCannotUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeListActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding holds no reference to the activity
    // afterwards.
    this.target = null;

    // Nulling every field drops the activity's references to its views; any later use of these
    // fields fails.
    target.headView = null;
    target.tabView = null;
    target.llCanUse = null;
    target.rvCanUse = null;
    target.canUseNoMore = null;
    target.ivNoCanUse = null;
    target.tvNoCanUse = null;
    target.llCannotUse = null;
    target.rvCannotUse = null;
    target.cannotUseNomore = null;
    target.ivNoCannotUse = null;
    target.tvNoCannotUse = null;
  }
}
