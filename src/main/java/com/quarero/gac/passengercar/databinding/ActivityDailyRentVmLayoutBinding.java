/*
 * Holds typed, non-null references to the seventeen views with ids in the daily-rent layout, and
 * offers static ways to get a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_daily_rent_vm_layout. bind instead works
 * on a view tree that is already inflated. In both cases the data binding library builds the
 * concrete subclass, whose constructor fills these final fields once, so a binding keeps pointing
 * at the views it was built with.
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
 * Binding for activity_daily_rent_vm_layout: the views with ids that DailyRentVmFragment reads.
 */
public abstract class ActivityDailyRentVmLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.ImageView ivCarPic;

  @NonNull
  public final android.widget.ImageView ivCustomCheck;

  @NonNull
  public final android.widget.ImageView ivSpringSelected;

  @NonNull
  public final android.widget.LinearLayout layoutCustomPackage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPackages;

  @NonNull
  public final android.widget.TextView tvAvgPrice;

  @NonNull
  public final android.widget.TextView tvCarModel;

  @NonNull
  public final android.widget.TextView tvEndDate;

  @NonNull
  public final android.widget.TextView tvEndWeek;

  @NonNull
  public final android.widget.TextView tvLimited;

  @NonNull
  public final android.widget.TextView tvPlateNo;

  @NonNull
  public final android.widget.TextView tvRentDays;

  @NonNull
  public final android.widget.TextView tvServiceRule;

  @NonNull
  public final android.widget.TextView tvSourceName;

  @NonNull
  public final android.widget.TextView tvStartDate;

  @NonNull
  public final android.widget.TextView tvStartWeek;

  /**
   * The parameters come in a fixed order that the subclass matches slot by slot from its mapped
   * view array. Adding, removing or reordering a view here must be mirrored there, or a view lands
   * in the wrong field or fails its cast.
   */
  protected ActivityDailyRentVmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnConfirm,
      android.widget.ImageView ivCarPic,
      android.widget.ImageView ivCustomCheck,
      android.widget.ImageView ivSpringSelected,
      android.widget.LinearLayout layoutCustomPackage,
      androidx.recyclerview.widget.RecyclerView rvPackages,
      android.widget.TextView tvAvgPrice,
      android.widget.TextView tvCarModel,
      android.widget.TextView tvEndDate,
      android.widget.TextView tvEndWeek,
      android.widget.TextView tvLimited,
      android.widget.TextView tvPlateNo,
      android.widget.TextView tvRentDays,
      android.widget.TextView tvServiceRule,
      android.widget.TextView tvSourceName,
      android.widget.TextView tvStartDate,
      android.widget.TextView tvStartWeek) {
    // _localFieldCount is the number of observable fields the library tracks for this binding; the
    // subclass passes zero because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivCarPic = ivCarPic;
    this.ivCustomCheck = ivCustomCheck;
    this.ivSpringSelected = ivSpringSelected;
    this.layoutCustomPackage = layoutCustomPackage;
    this.rvPackages = rvPackages;
    this.tvAvgPrice = tvAvgPrice;
    this.tvCarModel = tvCarModel;
    this.tvEndDate = tvEndDate;
    this.tvEndWeek = tvEndWeek;
    this.tvLimited = tvLimited;
    this.tvPlateNo = tvPlateNo;
    this.tvRentDays = tvRentDays;
    this.tvServiceRule = tvServiceRule;
    this.tvSourceName = tvSourceName;
    this.tvStartDate = tvStartDate;
    this.tvStartWeek = tvStartWeek;
  }

  /**
   * Uses the default binding component. With attachToRoot false the caller adds the new root view
   * itself, while a non-null root still supplies its layout params.
   */
  @NonNull
  public static ActivityDailyRentVmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id passed here is this binding's own layout.
   */
  @Deprecated
  @NonNull
  public static ActivityDailyRentVmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDailyRentVmLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_daily_rent_vm_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityDailyRentVmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For the root of a tree already inflated from this layout; the layout id tells the library
   * which concrete binding to build for it.
   */
  public static ActivityDailyRentVmLayoutBinding bind(@NonNull View view) {
    return (ActivityDailyRentVmLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_daily_rent_vm_layout);
  }
}
