/*
 * Connects ChooseBankDialog's @BindView fields and @OnClick method to the views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id and fails if a required one is
 * missing. It routes clicks on the clear icon and the close view to onViewClicked through
 * debouncing listeners. unbind clears the dialog's fields and both click listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.quarero.gac.passengercar.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.suspension.indexbar.IndexBar;

public class ChooseBankDialog_ViewBinding implements Unbinder {
  private ChooseBankDialog target;

  private View bankClearView;

  private View closeView;

  @UiThread
  public ChooseBankDialog_ViewBinding(ChooseBankDialog target) {
    // This form searches the dialog window's decor view, so the content view must already be set;
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBankDialog_ViewBinding(final ChooseBankDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_clear, "field 'ivBankClear' and method 'onViewClicked'");
    target.ivBankClear = Utils.castView(view, R.id.iv_bank_clear, "field 'ivBankClear'", ImageView.class);
    // Kept so unbind can remove this click listener.
    bankClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_sideBar_hint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a repeat call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.ivBankClear = null;
    target.mRecyclerView = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;

    bankClearView.setOnClickListener(null);
    bankClearView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
