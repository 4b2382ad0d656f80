/*
 * Wires HistoryDetailActivity's annotated fields and click handler to views found in the
 * activity's layout. The constructor looks up each required view, type-checks it into the matching
 * target field, and attaches a debouncing click listener to the four views named in @OnClick; each
 * listener forwards to target.onViewClicked. Those four clickable views are also kept in fields so
 * that unbind can strip their listeners. unbind reverses the constructor: it clears the target
 * reference, nulls every bound field, and detaches and drops the listeners.
 */
package com.quarero.gac.passengercar.ui.trip.historydetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quarero.gac.passengercar.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  /**
   * Holds the back-icon view so unbind can remove its click listener; the three fields below do
   * the same for the cost, upload-bill and evaluation views.
   */
  private View view2131296659;

  private View view2131297031;

  private View view2131297032;

  private View view2131297311;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content, including
    // the title bar, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names both the field
    // and the method, so the error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, instead of letting a wrong type fail
    // later.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296659 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been released on the main thread, so a double tap does not, for example, start
    // UploadParkingBillActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no click are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mHDMapView = Utils.findRequiredViewAsType(source, R.id.amap_history_detail, "field 'mHDMapView'", TextureMapView.class);
    target.tvHDTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_total_pay, "field 'tvHDTotalPay'", TextView.class);
    target.tvHDDItem1 = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item1, "field 'tvHDDItem1'", TextView.class);
    target.tvHDDItem2 = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_duration_item2, "field 'tvHDDItem2'", TextView.class);
    target.tvHDDistance = Utils.findRequiredViewAsType(source, R.id.tv_history_detail_distance, "field 'tvHDDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_history_detail_cost_enter, "field 'rlHDCostEnter' and method 'onViewClicked'");
    target.rlHDCostEnter = Utils.castView(view, R.id.rl_history_detail_cost_enter, "field 'rlHDCostEnter'", RelativeLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_detail_uploadbill_enter, "field 'rlHDUploadBillEnter' and method 'onViewClicked'");
    target.rlHDUploadBillEnter = Utils.castView(view, R.id.rl_history_detail_uploadbill_enter, "field 'rlHDUploadBillEnter'", RelativeLayout.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_detail_evaluation_enter, "field 'tvHDEvaluationEnter' and method 'onViewClicked'");
    target.tvHDEvaluationEnter = Utils.castView(view, R.id.tv_history_detail_evaluation_enter, "field 'tvHDEvaluationEnter'", TextView.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // Because this.target is cleared first, a second unbind fails fast with this exception rather
    // than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mHDMapView = null;
    target.tvHDTotalPay = null;
    target.tvHDDItem1 = null;
    target.tvHDDItem2 = null;
    target.tvHDDistance = null;
    target.rlHDCostEnter = null;
    target.rlHDUploadBillEnter = null;
    target.tvHDEvaluationEnter = null;

    // Each anonymous listener holds target, so a view that outlives the binding would keep the
    // activity reachable unless its listener is detached here.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
  }
}
