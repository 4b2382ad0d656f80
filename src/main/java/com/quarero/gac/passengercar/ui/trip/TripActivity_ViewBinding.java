/*
 * Binds the layout's views onto TripActivity's fields and wires five views to its onViewClicked
 * handler, and unbind undoes both. Every lookup is required: a missing id or a view of the wrong
 * type throws, and the quoted description names the field or method in that error. The five
 * clickable views are also kept in this object so unbind can detach their listeners.
 * ll_trip_private and ll_trip_dz are held only here, because the activity has no fields for them.
 */
package com.quarero.gac.passengercar.ui.trip;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;

public class TripActivity_ViewBinding implements Unbinder {
  private TripActivity target;

  private View ivLeftIconView;

  private View btnNextView;

  private View llTripPublicView;

  private View llTripPrivateView;

  private View llTripDzView;

  @UiThread
  public TripActivity_ViewBinding(TripActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripActivity_ViewBinding(final TripActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after the previous one, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    target.cbAllInvoice = Utils.findRequiredViewAsType(source, R.id.cb_all_invoice, "field 'cbAllInvoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.tvTripPrivate = Utils.findRequiredViewAsType(source, R.id.tv_trip_private, "field 'tvTripPrivate'", TextView.class);
    target.tvTripDz = Utils.findRequiredViewAsType(source, R.id.tv_trip_dz, "field 'tvTripDz'", TextView.class);
    target.tvTripPublic = Utils.findRequiredViewAsType(source, R.id.tv_trip_public, "field 'tvTripPublic'", TextView.class);
    // These three are bound as plain View because the activity only changes their background
    // colour.
    target.vTripPrivate = Utils.findRequiredView(source, R.id.v_trip_private, "field 'vTripPrivate'");
    target.vTripDz = Utils.findRequiredView(source, R.id.v_trip_dz, "field 'vTripDz'");
    target.vTripPublic = Utils.findRequiredView(source, R.id.v_trip_public, "field 'vTripPublic'");
    view = Utils.findRequiredView(source, R.id.ll_trip_public, "field 'llTripPublic' and method 'onViewClicked'");
    target.llTripPublic = Utils.castView(view, R.id.ll_trip_public, "field 'llTripPublic'", LinearLayout.class);
    llTripPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click handler, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_trip_private, "method 'onViewClicked'");
    llTripPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trip_dz, "method 'onViewClicked'");
    llTripDzView = view;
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
    TripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of writing to an
    // already released activity.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.mEnptyView = null;
    target.cbAllInvoice = null;
    target.btnNext = null;
    target.llButtom = null;
    target.llDataView = null;
    target.tvTripPrivate = null;
    target.tvTripDz = null;
    target.tvTripPublic = null;
    target.vTripPrivate = null;
    target.vTripDz = null;
    target.vTripPublic = null;
    target.llTripPublic = null;

    // Listeners are removed from the kept views, not just the fields nulled, so clicks after
    // unbind cannot reach the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llTripPublicView.setOnClickListener(null);
    llTripPublicView = null;
    llTripPrivateView.setOnClickListener(null);
    llTripPrivateView = null;
    llTripDzView.setOnClickListener(null);
    llTripDzView = null;
  }
}
