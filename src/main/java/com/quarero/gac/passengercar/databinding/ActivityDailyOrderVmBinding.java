/*
 * Gives typed access to the views of the activity_daily_order_vm layout. Each public final field
 * holds one view that has an id, and includePackage wraps the included package layout in its own
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * bind attaches to a view that is already inflated. ActivityDailyOrderVmBindingImpl looks up each
 * view and passes it to the protected constructor. The fields are set once there and never change,
 * so callers read them after inflate or bind returns.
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
 * Binding for activity_daily_order_vm: the views with ids that DailyOrderVmActivity reads.
 */
public abstract class ActivityDailyOrderVmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPay;

  @NonNull
  public final android.widget.CheckBox cbActivity;

  @NonNull
  public final android.widget.CheckBox cbAgreement;

  @NonNull
  public final android.widget.CheckBox cbWallet;

  /**
   * This field is a nested binding rather than a plain view; its own fields reach into the
   * included layout.
   */
  @NonNull
  public final IncludeDailyOrderPackageBinding includePackage;

  @NonNull
  public final android.widget.ImageView ivActivityDesc;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCar;

  @NonNull
  public final android.widget.ImageView ivTitleRight;

  @NonNull
  public final android.widget.LinearLayout llActivity;

  @NonNull
  public final android.widget.LinearLayout llCoupon;

  @NonNull
  public final android.widget.LinearLayout llProtection;

  @NonNull
  public final android.widget.LinearLayout llWallet;

  /**
   * Only the RecyclerView itself is stored. Nothing here sets an adapter or layout manager, and a
   * RecyclerView without a layout manager shows no items, so the activity must install both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOrderTime;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProtection;

  @NonNull
  public final android.widget.TextView tvActivityDeduct;

  @NonNull
  public final android.widget.TextView tvActivityDesc;

  @NonNull
  public final android.widget.TextView tvActivityTitle;

  @NonNull
  public final android.widget.TextView tvAgreement;

  @NonNull
  public final android.widget.TextView tvCarName;

  @NonNull
  public final android.widget.TextView tvCarSource;

  @NonNull
  public final android.widget.TextView tvCoupon;

  @NonNull
  public final android.widget.TextView tvDiscountAmount;

  @NonNull
  public final android.widget.TextView tvFirstDayTip;

  @NonNull
  public final android.widget.TextView tvLimited;

  @NonNull
  public final android.widget.TextView tvPayAmount;

  @NonNull
  public final android.widget.TextView tvPlateNo;

  @NonNull
  public final android.widget.TextView tvPriceDetail;

  @NonNull
  public final android.widget.TextView tvRentDate;

  @NonNull
  public final android.widget.TextView tvRentalCost;

  @NonNull
  public final android.widget.TextView tvRentalCostLabel;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTitleRight;

  @NonNull
  public final android.widget.TextView tvWalletBalance;

  @NonNull
  public final android.widget.TextView tvWalletDeduct;

  /**
   * Receives the views in the same order as the field list. The Impl subclass resolves each one
   * from its index in the mapped bindings array, so adding a view means changing the parameter
   * list, the field list and that index mapping together. _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected ActivityDailyOrderVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPay,
      android.widget.CheckBox cbActivity,
      android.widget.CheckBox cbAgreement,
      android.widget.CheckBox cbWallet,
      IncludeDailyOrderPackageBinding includePackage,
      android.widget.ImageView ivActivityDesc,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCar,
      android.widget.ImageView ivTitleRight,
      android.widget.LinearLayout llActivity,
      android.widget.LinearLayout llCoupon,
      android.widget.LinearLayout llProtection,
      android.widget.LinearLayout llWallet,
      androidx.recyclerview.widget.RecyclerView rvOrderTime,
      androidx.recyclerview.widget.RecyclerView rvProtection,
      android.widget.TextView tvActivityDeduct,
      android.widget.TextView tvActivityDesc,
      android.widget.TextView tvActivityTitle,
      android.widget.TextView tvAgreement,
      android.widget.TextView tvCarName,
      android.widget.TextView tvCarSource,
      android.widget.TextView tvCoupon,
      android.widget.TextView tvDiscountAmount,
      android.widget.TextView tvFirstDayTip,
      android.widget.TextView tvLimited,
      android.widget.TextView tvPayAmount,
      android.widget.TextView tvPlateNo,
      android.widget.TextView tvPriceDetail,
      android.widget.TextView tvRentDate,
      android.widget.TextView tvRentalCost,
      android.widget.TextView tvRentalCostLabel,
      android.widget.TextView tvTitle,
      android.widget.TextView tvTitleRight,
      android.widget.TextView tvWalletBalance,
      android.widget.TextView tvWalletDeduct) {
    // Java requires this call to run first; it hands the component, root and local field count to
    // ViewDataBinding before the fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.cbActivity = cbActivity;
    this.cbAgreement = cbAgreement;
    this.cbWallet = cbWallet;
    this.includePackage = includePackage;
    this.ivActivityDesc = ivActivityDesc;
    this.ivBack = ivBack;
    this.ivCar = ivCar;
    this.ivTitleRight = ivTitleRight;
    this.llActivity = llActivity;
    this.llCoupon = llCoupon;
    this.llProtection = llProtection;
    this.llWallet = llWallet;
    this.rvOrderTime = rvOrderTime;
    this.rvProtection = rvProtection;
    this.tvActivityDeduct = tvActivityDeduct;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityTitle = tvActivityTitle;
    this.tvAgreement = tvAgreement;
    this.tvCarName = tvCarName;
    this.tvCarSource = tvCarSource;
    this.tvCoupon = tvCoupon;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvFirstDayTip = tvFirstDayTip;
    this.tvLimited = tvLimited;
    this.tvPayAmount = tvPayAmount;
    this.tvPlateNo = tvPlateNo;
    this.tvPriceDetail = tvPriceDetail;
    this.tvRentDate = tvRentDate;
    this.tvRentalCost = tvRentalCost;
    this.tvRentalCostLabel = tvRentalCostLabel;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletDeduct = tvWalletDeduct;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless the
   * app installed one.
   */
  @NonNull
  public static ActivityDailyOrderVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload reaches this one, even though it is deprecated. It inflates the
   * layout through inflateInternal and casts the result; with attachToRoot true, the inflated tree
   * is added to root.
   */
  @Deprecated
  @NonNull
  public static ActivityDailyOrderVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDailyOrderVmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_daily_order_vm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The layout_ attributes on the XML root element
   * are therefore ignored, because there is no parent to build layout params from.
   */
  @NonNull
  public static ActivityDailyOrderVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one, using the
   * same default component as inflate.
   */
  public static ActivityDailyOrderVmBinding bind(@NonNull View view) {
    return (ActivityDailyOrderVmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_daily_order_vm);
  }
}
