/*
 * Butter Knife binding that fills the fragment's recycler, empty view and data view fields from
 * the given root view and clears them on unbind. findRequiredViewAsType fails when an id is
 * missing or has the wrong type.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class FragmentInvoiceHistoryBook_ViewBinding implements Unbinder {
  private FragmentInvoiceHistoryBook target;

  @UiThread
  public FragmentInvoiceHistoryBook_ViewBinding(FragmentInvoiceHistoryBook target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInvoiceHistoryBook target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEnptyView = null;
    target.llDataView = null;
  }
}
