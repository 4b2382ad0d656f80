/*
 * Binds RadarFragment's five TextViews by id and routes clicks on the time, range and open views
 * to onViewClicked through debounced listeners. The three clickable views are also kept in fields,
 * so unbind can detach their listeners after nulling the fragment's references.
 */
package com.quarero.gac.passengercar.ui.main.radar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class RadarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; a null here means the bindings were
   * already cleared.
   */
  private RadarFragment target;

  private View timeView;

  private View rangeView;

  private View openView;

  @UiThread
  public RadarFragment_ViewBinding(final RadarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_radar_time, "field 'tvRadarTime' and method 'onViewClicked'");
    target.tvRadarTime = Utils.castView(view, R.id.tv_radar_time, "field 'tvRadarTime'", TextView.class);
    timeView = view;
    // The debouncing listener forwards each accepted click to onViewClicked with the clicked view,
    // whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radar_range, "field 'tvRadarRange' and method 'onViewClicked'");
    target.tvRadarRange = Utils.castView(view, R.id.tv_radar_range, "field 'tvRadarRange'", TextView.class);
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only display text, so they get no listener and no retained view field.
    target.tvRadarChooseRange = Utils.findRequiredViewAsType(source, R.id.tv_radar_choose_range, "field 'tvRadarChooseRange'", TextView.class);
    target.tvRadarAddress = Utils.findRequiredViewAsType(source, R.id.tv_radar_address, "field 'tvRadarAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_radar_open, "field 'tvRadarOpen' and method 'onViewClicked'");
    target.tvRadarOpen = Utils.castView(view, R.id.tv_radar_open, "field 'tvRadarOpen'", TextView.class);
    openView = view;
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
    RadarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRadarTime = null;
    target.tvRadarRange = null;
    target.tvRadarChooseRange = null;
    target.tvRadarAddress = null;
    target.tvRadarOpen = null;

    // Listeners are removed so that, after unbinding, the views no longer hold the fragment
    // through the anonymous classes.
    timeView.setOnClickListener(null);
    timeView = null;
    rangeView.setOnClickListener(null);
    rangeView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
