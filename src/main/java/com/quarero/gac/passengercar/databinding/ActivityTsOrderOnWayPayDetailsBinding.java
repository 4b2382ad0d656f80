/*
 * Gives typed access to the views of the activity_ts_order_on_way_pay_details layout: five linear
 * layouts, one RecyclerView and nine text views, each held in a final field. A caller gets an
 * instance in one of two ways. It can inflate the layout with an inflateView overload, or wrap an
 * already inflated view with bindView. Both paths end in a ViewDataBinding call keyed by this
 * layout id, followed by a cast to this type. The fields are set once, in the constructor, and do
 * not change afterwards.
 */
package com.quarero.gac.passengercar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;

public abstract class ActivityTsOrderOnWayPayDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  /**
   * Only exposed here, never configured. Whoever holds the binding must attach an adapter and a
   * layout manager before any rows appear.
   */
  @NonNull
  public final RecyclerView payItemList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * Views are matched to fields purely by argument position. Swapping two parameters of the same
   * type would compile, but the two fields would then point at each other's views.
   */
  protected ActivityTsOrderOnWayPayDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout,
      RecyclerView payItemList, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
      TextView eighthText, TextView ninthText) {
    // _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks,
    // so the listener slots it keeps are sized from this value.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.payItemList = payItemList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  @NonNull
  public static ActivityTsOrderOnWayPayDetailsBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root element's layout width and height are therefore not
    // resolved against a container; use the three-argument overload when a parent exists.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTsOrderOnWayPayDetailsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was registered with
    // setDefaultComponent, or null if none was.
    return inflateViewGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTsOrderOnWayPayDetailsBinding inflateViewGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null the inflater ignores attachToRoot. When root is non-null and attachToRoot
    // is true, the inflated tree is added to root. The cast throws ClassCastException if the
    // binding created for this layout id is of another type.
    return (ActivityTsOrderOnWayPayDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ts_order_on_way_pay_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTsOrderOnWayPayDetailsBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityTsOrderOnWayPayDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ts_order_on_way_pay_details, null, false, component);
  }

  public static ActivityTsOrderOnWayPayDetailsBinding bindView(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one. The view passed in must
    // be the root of this same layout.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTsOrderOnWayPayDetailsBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind builds the binding for the given layout id over the existing hierarchy and fills the
    // fields from it.
    return (ActivityTsOrderOnWayPayDetailsBinding)bind(component, view, R.layout.activity_ts_order_on_way_pay_details);
  }
}
