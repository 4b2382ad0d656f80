/*
 * Binds the fragment's view fields by id and connects the next button to onViewClicked; unbind
 * undoes both. Each findRequired lookup throws, naming the field, when the id is missing or the
 * view has the wrong type, so the layout and the fields must stay in step.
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

public class FragmentTripNowInvoice_Fs_ViewBinding implements Unbinder {
  private FragmentTripNowInvoice_Fs target;

  /**
   * Kept so that unbind can still detach the click listener after the target's field is cleared.
   */
  private View btnNextView;

  @UiThread
  public FragmentTripNowInvoice_Fs_ViewBinding(final FragmentTripNowInvoice_Fs target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    target.cbAllInvoice = Utils.findRequiredViewAsType(source, R.id.cb_all_invoice, "field 'cbAllInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener suppresses rapid repeat taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    FragmentTripNowInvoice_Fs target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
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

    // Removing the listener stops late taps from reaching a fragment whose views are already
    // cleared.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
