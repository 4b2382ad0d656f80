/*
 * Fills 13 view fields of PayTypeSelectActivity from a root view. Five clickable views get
 * debouncing listeners that forward to the activity's onViewClicked, which dispatches on the view
 * id: the back icon, the three method rows and the submit button. The radio buttons themselves get
 * no listener, so selection is driven only through the row clicks. unbind nulls every field,
 * detaches all five listeners and throws if called a second time.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class PayTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * When null, this marks the binding as already cleared; unbind checks it first.
   */
  private PayTypeSelectActivity target;

  /**
   * This and the next four view references exist only so that unbind can remove the listeners it
   * attached.
   */
  private View viewLeftIcon;

  private View viewAlipay;

  private View viewWechat;

  private View viewUnionpay;

  private View viewPaySubmit;

  @UiThread
  public PayTypeSelectActivity_ViewBinding(PayTypeSelectActivity target) {
    // The decor view is used as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeSelectActivity_ViewBinding(final PayTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Radio buttons are bound by type alone, with no listener, matching their disabled state in
    // the activity.
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", RadioButton.class);
    // Clickable views are looked up untyped, cast into the field and stored, so a single lookup
    // serves both the field and the listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbUnionpay = Utils.findRequiredViewAsType(source, R.id.cb_unionpay, "field 'cbUnionpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionpay' and method 'onViewClicked'");
    target.llUnionpay = Utils.castView(view, R.id.ll_unionpay, "field 'llUnionpay'", LinearLayout.class);
    viewUnionpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit control is bound as a TextView, so the layout only needs a TextView or a subclass
    // at this id.
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", TextView.class);
    viewPaySubmit = view;
    // Debouncing here stops a fast double tap on submit from calling setResult and finish twice.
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
    PayTypeSelectActivity target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind fail immediately with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvSkip = null;
    target.tvRightTitle = null;
    target.cbAlipay = null;
    target.llAlipay = null;
    target.cbWechat = null;
    target.llWechat = null;
    target.cbUnionpay = null;
    target.llUnionpay = null;
    target.btnPaySubmit = null;

    // Each listener is an anonymous class that captures the activity. Detaching all five keeps the
    // views from holding the activity after unbinding.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewUnionpay.setOnClickListener(null);
    viewUnionpay = null;
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
  }
}
