/*
 * Binds OrderPayFragment's views from an inflated root into its fields and wires its clicks and
 * checkbox changes, using ButterKnife's Unbinder and Utils helpers. The constructor looks up each
 * required view, casts it and stores it on the target. For the interactive views it also attaches
 * a listener that forwards to target.onViewClicked or target.onCheckedChanged. Those views are
 * also kept in this object's own fields so unbind can detach the listeners later. unbind may be
 * called only once; afterwards the fragment holds no view references and the views hold no
 * listeners that point back to it.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.MarqueTextView;

public class OrderPayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private OrderPayFragment target;

  /**
   * Each of these ten fields keeps a view that had a listener attached, only so that unbind can
   * remove that listener; the fragment never reads them.
   */
  private View routeDetailSheetEnterView;

  private View couponNameView;

  private View paySubmitView;

  private View walletView;

  private View couponView;

  private View payTypeView;

  private View modelPackageView;

  /**
   * Typed as View though it holds a CheckBox, so unbind has to cast back to CompoundButton to
   * clear the checked-change listener.
   */
  private View alipayCheckBox;

  private View wechatCheckBox;

  private View departmentDiscountView;

  /**
   * Must run on the UI thread with source as the inflated root. Any id that is not found throws,
   * and the quoted description string names the missing field or method in that error.
   */
  @UiThread
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the cast field and the
    // stored reference are the same object.
    View view;
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvTotalDurationMinute = Utils.findRequiredViewAsType(source, R.id.tv_total_duration_minute, "field 'tvTotalDurationMinute'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when the
    // view also needs a listener. The uncast View is what gets stored and wired.
    view = Utils.findRequiredView(source, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter' and method 'onViewClicked'");
    target.tvRoutedetailSheetEnter = Utils.castView(view, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter'", TextView.class);
    routeDetailSheetEnterView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbWallet = Utils.findRequiredViewAsType(source, R.id.cb_wallet, "field 'cbWallet'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName' and method 'onViewClicked'");
    target.tvCouponName = Utils.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'", MarqueTextView.class);
    couponNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_accountAmount, "field 'tvAccountAmount'", TextView.class);
    target.tvCouponount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    paySubmitView = view;
    // The pay button shares onViewClicked with every other clickable view here, so repeat taps on
    // it are limited only by the debounce and by what the fragment does on click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType' and method 'onViewClicked'");
    target.llPayType = Utils.castView(view, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'llRed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_by_package, "field 'llModelPackage' and method 'onViewClicked'");
    target.llModelPackage = Utils.castView(view, R.id.ll_pay_by_package, "field 'llModelPackage'", LinearLayout.class);
    modelPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvModelPackageName = Utils.findRequiredViewAsType(source, R.id.tv_pay_by_package_name, "field 'tvModelPackageName'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tvDiscountNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPaidView = Utils.findRequiredViewAsType(source, R.id.tvPaidView, "field 'tvPaidView'", TextView.class);
    target.tvNoticeText = Utils.findRequiredViewAsType(source, R.id.tv_notice_text, "field 'tvNoticeText'", TextView.class);
    target.llyTimingView = Utils.findRequiredViewAsType(source, R.id.llyTimingView, "field 'llyTimingView'", LinearLayout.class);
    target.llyTimesView = Utils.findRequiredViewAsType(source, R.id.llyTimesView, "field 'llyTimesView'", LinearLayout.class);
    target.llyDailyPayView = Utils.findRequiredViewAsType(source, R.id.llyDailyPayView, "field 'llyDailyPayView'", LinearLayout.class);
    // The checked flag is dropped and onCheckedChanged receives only the button, so the fragment
    // must read the state itself. The listener also fires when setChecked is called from code, not
    // only on taps.
    view = Utils.findRequiredView(source, R.id.cbPayModeAlipay, "field 'cbPayModeChooseAlipay' and method 'onCheckedChanged'");
    target.cbPayModeChooseAlipay = Utils.castView(view, R.id.cbPayModeAlipay, "field 'cbPayModeChooseAlipay'", CheckBox.class);
    alipayCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbPayModeWechat, "field 'cbPayModeChooseWechat' and method 'onCheckedChanged'");
    target.cbPayModeChooseWechat = Utils.castView(view, R.id.cbPayModeWechat, "field 'cbPayModeChooseWechat'", CheckBox.class);
    wechatCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button);
      }
    });
    // Bound only for its click: the fragment has no field for this view, which is why unbind nulls
    // nothing for it on the target.
    view = Utils.findRequiredView(source, R.id.tv_department_discount, "method 'onViewClicked'");
    departmentDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayFragment target = this.target;
    // A second call fails fast here instead of dereferencing the listener fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment object
    // lives on.
    target.tvTotalDuration = null;
    target.tvTotalDurationMinute = null;
    target.tvCopeWith = null;
    target.tvRoutedetailSheetEnter = null;
    target.cbWallet = null;
    target.tvCouponName = null;
    target.tvRedMoney = null;
    target.tvDistance = null;
    target.tvAccountAmount = null;
    target.tvCouponount = null;
    target.btnPaySubmit = null;
    target.tvPayName = null;
    target.llWallet = null;
    target.llCoupon = null;
    target.llPayType = null;
    target.llRed = null;
    target.llModelPackage = null;
    target.tvModelPackageName = null;
    target.llDiscount = null;
    target.tvDiscountNum = null;
    target.tvTitle = null;
    target.tvPaidView = null;
    target.tvNoticeText = null;
    target.llyTimingView = null;
    target.llyTimesView = null;
    target.llyDailyPayView = null;
    target.cbPayModeChooseAlipay = null;
    target.cbPayModeChooseWechat = null;

    // The listeners are anonymous classes that capture target, so removing them cuts the views'
    // link back to the fragment. Each field is nulled only after its listener is cleared.
    routeDetailSheetEnterView.setOnClickListener(null);
    routeDetailSheetEnterView = null;
    couponNameView.setOnClickListener(null);
    couponNameView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    modelPackageView.setOnClickListener(null);
    modelPackageView = null;
    ((CompoundButton) alipayCheckBox).setOnCheckedChangeListener(null);
    alipayCheckBox = null;
    ((CompoundButton) wechatCheckBox).setOnCheckedChangeListener(null);
    wechatCheckBox = null;
    departmentDiscountView.setOnClickListener(null);
    departmentDiscountView = null;
  }
}
