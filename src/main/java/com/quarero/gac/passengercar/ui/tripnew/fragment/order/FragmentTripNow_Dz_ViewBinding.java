/*
 * Binds four layout views into the fields of a FragmentTripNow_Dz and clears them again. The
 * constructor looks each view up by id and casts it, so the layout must hold all four with the
 * listed types; unbind drops the fragment reference before nulling the fields.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class FragmentTripNow_Dz_ViewBinding implements Unbinder {
  private FragmentTripNow_Dz target;

  @UiThread
  public FragmentTripNow_Dz_ViewBinding(FragmentTripNow_Dz target, View source) {
    this.target = target;

    // Each lookup fails here, naming the quoted field, if the id is absent or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTripNow_Dz target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llButtom = null;
    target.llDataView = null;
    target.mEnptyView = null;
  }
}
