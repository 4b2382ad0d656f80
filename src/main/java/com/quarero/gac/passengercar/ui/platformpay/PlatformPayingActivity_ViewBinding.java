/*
 * Connects PlatformPayingActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each id, checks its type, stores it in the activity and attaches listeners.
 * Five clickable ids forward to onViewClicked, and both checkboxes forward to onCheckedChanged.
 * The seven private view fields keep every view that got a listener, so unbind can detach them.
 * unbind clears the activity's fields in the same pass; afterwards the object holds nothing, and a
 * second call throws.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class PlatformPayingActivity_ViewBinding implements Unbinder {
  private PlatformPayingActivity target;

  private View view5428;

  private View view7808;

  private View view4913;

  private View view7810;

  private View view4914;

  private View view4845;

  private View view7568;

  /**
   * Uses the window's decor view as the search root, which is the form that ButterKnife.bind(this)
   * in the activity's onCreate reaches.
   */
  @UiThread
  public PlatformPayingActivity_ViewBinding(PlatformPayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformPayingActivity_ViewBinding(final PlatformPayingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // goes into the message. castView then checks the class, so switching that layout entry to
    // another widget type fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view5428 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. It then
    // forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so they need no entry among the private view
    // fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason_2, "field 'tvReason2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_mode_choose_alipay, "field 'tvPayModeChooseAlipay' and method 'onViewClicked'");
    target.tvPayModeChooseAlipay = Utils.castView(view, R.id.tv_pay_mode_choose_alipay, "field 'tvPayModeChooseAlipay'", TextView.class);
    view7808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay_mode_choose_alipay, "field 'cbPayModeChooseAlipay' and method 'onCheckedChanged'");
    target.cbPayModeChooseAlipay = Utils.castView(view, R.id.cb_pay_mode_choose_alipay, "field 'cbPayModeChooseAlipay'", CheckBox.class);
    view4913 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The checked flag p1 is discarded, because onCheckedChanged reads isChecked from the button
      // itself.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_mode_choose_wechat, "field 'tvPayModeChooseWechat' and method 'onViewClicked'");
    target.tvPayModeChooseWechat = Utils.castView(view, R.id.tv_pay_mode_choose_wechat, "field 'tvPayModeChooseWechat'", TextView.class);
    view7810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay_mode_choose_wechat, "field 'cbPayModeChooseWechat' and method 'onCheckedChanged'");
    target.cbPayModeChooseWechat = Utils.castView(view, R.id.cb_pay_mode_choose_wechat, "field 'cbPayModeChooseWechat'", CheckBox.class);
    view4914 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    // The submit and details views have no field in the activity, so the only reference to them is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay_mode_choose_submit, "method 'onViewClicked'");
    view4845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClicked'");
    view7568 = view;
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
    PlatformPayingActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching below uses the private copies rather than the activity's fields, so nulling these
    // first does not affect it.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalBalance = null;
    target.tvReason = null;
    target.tvReason2 = null;
    target.tvPayModeChooseAlipay = null;
    target.cbPayModeChooseAlipay = null;
    target.tvPayModeChooseWechat = null;
    target.cbPayModeChooseWechat = null;
    target.rvImgs = null;

    // Clearing the listeners keeps a late click or check change from calling into an activity
    // whose views were released.
    view5428.setOnClickListener(null);
    view5428 = null;
    view7808.setOnClickListener(null);
    view7808 = null;
    ((CompoundButton) view4913).setOnCheckedChangeListener(null);
    view4913 = null;
    view7810.setOnClickListener(null);
    view7810 = null;
    ((CompoundButton) view4914).setOnCheckedChangeListener(null);
    view4914 = null;
    view4845.setOnClickListener(null);
    view4845 = null;
    view7568.setOnClickListener(null);
    view7568 = null;
  }
}
