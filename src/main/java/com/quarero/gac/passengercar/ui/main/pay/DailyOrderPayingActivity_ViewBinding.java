/*
 * Connects DailyOrderPayingActivity to its layout: it looks up the views by id, stores them in the
 * activity's fields, and attaches listeners. Clicks reach onViewClicked through debouncing
 * listeners. Checkbox changes reach onCheckedChanged without the boolean, so the activity reads
 * isChecked itself. Each view with a listener is kept in a field so unbind can detach it. unbind
 * clears everything and may run only once.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DailyOrderPayingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private DailyOrderPayingActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the other view fields
   * below.
   */
  private View leftIconView;

  private View submitView;

  private View alipayTextView;

  private View alipayCheckBoxView;

  private View wechatTextView;

  private View wechatCheckBoxView;

  private View cancelView;

  @UiThread
  public DailyOrderPayingActivity_ViewBinding(DailyOrderPayingActivity target) {
    // Looks views up from the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyOrderPayingActivity_ViewBinding(final DailyOrderPayingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, on
    // top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are looked up by type directly, and no field is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_mode_choose_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_pay_mode_choose_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_mode_choose_alipay, "field 'tvPayModeChooseAlipay' and method 'onViewClicked'");
    target.tvPayModeChooseAlipay = Utils.castView(view, R.id.tv_pay_mode_choose_alipay, "field 'tvPayModeChooseAlipay'", TextView.class);
    alipayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay_mode_choose_alipay, "field 'cbPayModeChooseAlipay' and method 'onCheckedChanged'");
    target.cbPayModeChooseAlipay = Utils.castView(view, R.id.cb_pay_mode_choose_alipay, "field 'cbPayModeChooseAlipay'", CheckBox.class);
    alipayCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_mode_choose_wechat, "field 'tvPayModeChooseWechat' and method 'onViewClicked'");
    target.tvPayModeChooseWechat = Utils.castView(view, R.id.tv_pay_mode_choose_wechat, "field 'tvPayModeChooseWechat'", TextView.class);
    wechatTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay_mode_choose_wechat, "field 'cbPayModeChooseWechat' and method 'onCheckedChanged'");
    target.cbPayModeChooseWechat = Utils.castView(view, R.id.cb_pay_mode_choose_wechat, "field 'cbPayModeChooseWechat'", CheckBox.class);
    wechatCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // tvCancel has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    cancelView = view;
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
    DailyOrderPayingActivity target = this.target;
    // A second unbind throws here, before anything is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops them pointing at views after unbind.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalBalance = null;
    target.tvDetails = null;
    target.btnSubmit = null;
    target.tvPayModeChooseAlipay = null;
    target.cbPayModeChooseAlipay = null;
    target.tvPayModeChooseWechat = null;
    target.cbPayModeChooseWechat = null;

    // Detaching each listener stops the views from calling back into the activity after unbind.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    alipayTextView.setOnClickListener(null);
    alipayTextView = null;
    ((CompoundButton) alipayCheckBoxView).setOnCheckedChangeListener(null);
    alipayCheckBoxView = null;
    wechatTextView.setOnClickListener(null);
    wechatTextView = null;
    ((CompoundButton) wechatCheckBoxView).setOnCheckedChangeListener(null);
    wechatCheckBoxView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
