/*
 * Connects a wallet details row holder to its views: the constructor finds each view by id in the
 * row and assigns it to the holder's field, and unbind sets them back to null.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class WalletDetailsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailsRecyclerAdapter.ViewHolder target;

  @UiThread
  public WalletDetailsRecyclerAdapter$ViewHolder_ViewBinding(
      WalletDetailsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The two marquee text fields are looked up with their own class; a missing id or a different
    // view type throws, naming the field.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MarqueTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", MarqueTextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailsRecyclerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and any later one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAmount = null;
    target.tvPaytype = null;
    target.tvCreatedDate = null;
    target.mRoot = null;
  }
}
