/*
 * Declares three views of the fragment_trip_now_dz layout as final fields: two plain views and an
 * XRecyclerView. It offers static entry points to inflate the layout or bind an existing root. The
 * three-argument and one-argument inflate overloads use DataBindingUtil's default component and
 * delegate to the deprecated four-argument one, which hands the layout id to
 * ViewDataBinding.inflateInternal. The constructor stores the views a subclass supplies, in
 * parameter order.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarero.gac.passengercar.R;

/**
 * Binding for fragment_trip_now_dz: the views with ids that FragmentTripNow_Dz reads.
 */
public abstract class FragmentTripNowDzBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View dataView;

  @NonNull
  public final android.view.View emptyView;

  /**
   * Typed as XRecyclerView rather than an androidx RecyclerView, so a subclass must cast its view
   * to that class.
   */
  @NonNull
  public final com.brivotro.lease.view.xrecyclerview.XRecyclerView recyclerView;

  protected FragmentTripNowDzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View dataView,
      android.view.View emptyView,
      com.brivotro.lease.view.xrecyclerview.XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataView = dataView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTripNowDzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTripNowDzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTripNowDzBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trip_now_dz, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTripNowDzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTripNowDzBinding bind(@NonNull View view) {
    // Returns the existing binding if this root was already bound; otherwise the view must come
    // from the fragment_trip_now_dz layout.
    return (FragmentTripNowDzBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_now_dz);
  }
}
