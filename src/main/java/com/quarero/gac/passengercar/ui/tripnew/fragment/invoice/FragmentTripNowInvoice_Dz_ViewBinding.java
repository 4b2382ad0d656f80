/*
 * Binds the fragment's view fields by id from the inflated layout, failing if a required view is
 * absent or of the wrong type. Clicks on btn_next go through a debouncing listener to
 * onViewClicked. The fragment keeps this object as its Unbinder and calls unbind in onDestroyView,
 * which clears the fields and the click listener; calling unbind a second time throws.
 */
package com.quarero.gac.passengercar.ui.tripnew.fragment.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class FragmentTripNowInvoice_Dz_ViewBinding implements Unbinder {
  private FragmentTripNowInvoice_Dz target;

  private View btnNextView;

  @UiThread
  public FragmentTripNowInvoice_Dz_ViewBinding(final FragmentTripNowInvoice_Dz target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    target.cbAllInvoice = Utils.findRequiredViewAsType(source, R.id.cb_all_invoice, "field 'cbAllInvoice'", TextView.class);
    // The btn_next view is also kept in btnNextView, so that unbind can detach its listener after
    // the target field has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTripNowInvoice_Dz target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEnptyView = null;
    target.cbAllInvoice = null;
    target.btnNext = null;
    target.llButtom = null;
    target.tvSelectCount = null;
    target.tvMoney = null;
    target.llDataView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
