/*
 * Binds HomeMapFragment's layout views into its fields and routes six clickable image views to one
 * onViewClicked handler, passing the clicked view so the fragment can tell them apart. The
 * constructor must run once the fragment's view hierarchy exists, because each lookup is required
 * and throws if its id is absent. It also keeps each clicked view in its own field so unbind can
 * detach the listeners later. unbind nulls the fragment's fields, removes every listener and drops
 * the target, so a binding can be unbound only once.
 */
package com.quarero.gac.passengercar.ui.main.map;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.quarero.gac.passengercar.R;

public class HomeMapFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the binding as already cleared.
   */
  private HomeMapFragment target;

  private View ivGoClickView;
  private View fabRefreshClickView;
  private View fabServiceClickView;
  private View ivChoiceClickView;
  private View ivRadarClickView;
  private View fabLocationClickView;

  /**
   * Each clickable view is looked up once, cast to ImageView for the fragment field, kept in its
   * ClickView field and given a debouncing listener. The quoted description strings are used to
   * build the error raised when a lookup or cast fails.
   */
  @UiThread
  public HomeMapFragment_ViewBinding(final HomeMapFragment target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_refresh, "field 'fabRefresh' and method 'onViewClicked'");
    target.fabRefresh = Utils.castView(view, R.id.fab_refresh, "field 'fabRefresh'", ImageView.class);
    fabRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_service, "field 'fabService' and method 'onViewClicked'");
    target.fabService = Utils.castView(view, R.id.fab_service, "field 'fabService'", ImageView.class);
    fabServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice, "field 'ivChoice' and method 'onViewClicked'");
    target.ivChoice = Utils.castView(view, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
    ivChoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radar, "field 'ivRadar' and method 'onViewClicked'");
    target.ivRadar = Utils.castView(view, R.id.iv_radar, "field 'ivRadar'", ImageView.class);
    ivRadarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_location, "field 'fabLocation' and method 'onViewClicked'");
    target.fabLocation = Utils.castView(view, R.id.fab_location, "field 'fabLocation'", ImageView.class);
    fabLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are bound for field access only and get no listener, so unbind just
    // nulls them.
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    // vTop is kept as a plain View with no cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
  }

  /**
   * Order matters: target is read into a local and cleared first, so a second call sees null and
   * throws instead of working on fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.ivGo = null;
    target.fabRefresh = null;
    target.fabService = null;
    target.ivChoice = null;
    target.ivRadar = null;
    target.fabLocation = null;
    target.flBottom = null;
    target.vTop = null;
    target.mRecyclerView = null;
    target.mRoot = null;
    target.llBottom = null;
    target.slidingLayout = null;

    // Listeners are detached through the stored views rather than the fragment fields, which were
    // nulled just above; clearing them removes each view's reference back to the fragment.
    ivGoClickView.setOnClickListener(null);
    ivGoClickView = null;
    fabRefreshClickView.setOnClickListener(null);
    fabRefreshClickView = null;
    fabServiceClickView.setOnClickListener(null);
    fabServiceClickView = null;
    ivChoiceClickView.setOnClickListener(null);
    ivChoiceClickView = null;
    ivRadarClickView.setOnClickListener(null);
    ivRadarClickView = null;
    fabLocationClickView.setOnClickListener(null);
    fabLocationClickView = null;
  }
}
