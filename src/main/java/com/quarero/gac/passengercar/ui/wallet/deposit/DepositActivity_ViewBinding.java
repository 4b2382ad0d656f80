/*
 * Connects DepositActivity's fields to the views found under a root view, routes clicks on six
 * views to the activity's handlers, and detaches all of it in unbind. Each clickable view is
 * looked up with findRequiredView, cast into its field, kept in its own View field and given a
 * debouncing click listener. Plain fields use findRequiredViewAsType. A missing id or wrong view
 * type makes the constructor fail with the matching description string. unbind nulls every field,
 * removes the six listeners and can run only once.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  /**
   * Each of these six View fields holds one click target, so unbind can still reach it to remove
   * its listener after the named fields are nulled.
   */
  private View view7f090193;

  private View view7f09047e;

  private View view7f090071;

  private View view7f09039f;

  private View view7f0904d6;

  private View view7f090498;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // The decor view is used as the root, so the activity must have called setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon', method 'onViewClicked', and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    // The remaining click targets all call onViewClicked(View), which picks the action by
    // switching on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onViewClicked'");
    target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    view7f09047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes get no click listener here. DepositActivity gives them checked-change
    // listeners in initEvent, and those listeners run independently of these bindings.
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view7f0904d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_retreat_money, "field 'tvRetreatMoney' and method 'onViewClicked'");
    target.tvRetreatMoney = Utils.castView(view, R.id.tv_retreat_money, "field 'tvRetreatMoney'", TextView.class);
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling fields
    // on an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer holds any bound view, so any code still reading
    // these fields after unbind sees null.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvPayIcon = null;
    target.tvPayName = null;
    target.llPayType = null;
    target.tvPayProtocol = null;
    target.btnPaySubmit = null;
    target.tvAlipay = null;
    target.cbAlipay = null;
    target.tvWechat = null;
    target.cbWechat = null;
    target.tvRetreatMoney = null;
    target.tvUnit = null;
    target.tvStatus = null;
    target.llMoney = null;

    // The listeners are removed through the stored views because the named fields above are
    // already null. Each anonymous listener holds the activity as target until it is detached.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
  }
}
