/*
 * Looks up the views SearchActivity needs from a root view, stores them in its fields, and sends
 * clicks on the back, city and cancel views to onClickView. Each lookup fails at once if the
 * layout lacks the id or the view has the wrong type. unbind clears the fields and click listeners
 * once, and a second call throws.
 */
package com.quarero.gac.passengercar.ui.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a repeat unbind is detected.
   */
  private SearchActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View selectCityView;

  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without a given root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'selectCity' and method 'onClickView'");
    target.selectCity = Utils.castView(view, R.id.tv_city, "field 'selectCity'", TextView.class);
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views get no click handling, only a typed lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.Layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'Layout'", RelativeLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.selectCity = null;
    target.tvCancel = null;
    target.mRecyclerView = null;
    target.mEnptyView = null;
    target.llDataView = null;
    target.Layout = null;
    target.edName = null;

    // Removing the listeners drops their references to the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
