/*
 * Binds TakeCarPointActivity's view fields to views found in a source view, which by default is
 * the window's decor view. It wires the back and re-location views to onViewClicked through
 * debouncing click listeners. Each lookup fails with an error naming the field or method if the id
 * is missing or the view has the wrong type. unbind reverses the work: it nulls every bound field,
 * detaches both listeners and drops their references. A second call to unbind throws
 * IllegalStateException.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class TakeCarPointActivity_ViewBinding implements Unbinder {
  private TakeCarPointActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewIvBack;

  private View viewReLocation;

  @UiThread
  public TakeCarPointActivity_ViewBinding(TakeCarPointActivity target) {
    // The decor view holds the layout only after setContentView, so binding must follow it, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCarPointActivity_ViewBinding(final TakeCarPointActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // The back view is both a bound field and a click source, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTopCity = Utils.findRequiredViewAsType(source, R.id.tv_top_city, "field 'tvTopCity'", TextView.class);
    target.etTopSearch = Utils.findRequiredViewAsType(source, R.id.et_top_search, "field 'etTopSearch'", EditText.class);
    target.rlLocationInfo = Utils.findRequiredViewAsType(source, R.id.rl_location_info, "field 'rlLocationInfo'", RelativeLayout.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    target.tvNearPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_near_point, "field 'tvNearPointTitle'", TextView.class);
    target.rvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rvPoint'", XRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The re-location view has no field on the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.ll_re_location, "method 'onViewClicked'");
    viewReLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCarPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.llHead = null;
    target.ivBack = null;
    target.tvTopCity = null;
    target.etTopSearch = null;
    target.rlLocationInfo = null;
    target.tvCurrentAddress = null;
    target.tvNearPointTitle = null;
    target.rvPoint = null;
    target.llEmpty = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewReLocation.setOnClickListener(null);
    viewReLocation = null;
  }
}
