/*
 * Connects the wallet activity's fields to views by id and attaches a debouncing click listener to
 * eight of them, each forwarding to onViewClicked. unbind clears the fields and removes those
 * listeners. Required lookups fail at construction with the quoted field or method name if a view
 * is missing or of the wrong type. The subscribe row is looked up twice, once for its field and
 * once for its listener.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.HorizontalCellView;
import com.quarero.gac.passengercar.view.HorizontalDivideView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private MyWalletActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove that view's click listener.
   */
  private View leftIconView;

  private View walletView;

  private View depositeView;

  private View ticketsView;

  private View exchangeCodeView;

  private View enterpriseCardView;

  private View bonusPointsView;

  private View subscribeView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View; castView then checks its type for the field, and the
    // same view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title and right icon are bound without click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hcv_wallet, "field 'hcvWallet' and method 'onViewClicked'");
    target.hcvWallet = Utils.castView(view, R.id.hcv_wallet, "field 'hcvWallet'", HorizontalCellView.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_deposite, "field 'hcvDeposite' and method 'onViewClicked'");
    target.hcvDeposite = Utils.castView(view, R.id.hcv_deposite, "field 'hcvDeposite'", HorizontalCellView.class);
    depositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the field is set here; its click listener is attached at the end of the constructor.
    target.hcvSubscribe = Utils.findRequiredViewAsType(source, R.id.hcv_subscribe, "field 'hcvSubscribe'", HorizontalCellView.class);
    view = Utils.findRequiredView(source, R.id.hcv_tickets, "field 'hcvTickets' and method 'onViewClicked'");
    target.hcvTickets = Utils.castView(view, R.id.hcv_tickets, "field 'hcvTickets'", HorizontalCellView.class);
    ticketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_exchange_code, "field 'hcvExchangeCode' and method 'onViewClicked'");
    target.hcvExchangeCode = Utils.castView(view, R.id.hcv_exchange_code, "field 'hcvExchangeCode'", HorizontalCellView.class);
    exchangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hcv_enterprise_card, "field 'hcvEnterpriseCard' and method 'onViewClicked'");
    target.hcvEnterpriseCard = Utils.castView(view, R.id.hcv_enterprise_card, "field 'hcvEnterpriseCard'", HorizontalCellView.class);
    enterpriseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider takes no clicks.
    target.hdvEnterpriseCard = Utils.findRequiredViewAsType(source, R.id.hdv_enterprise_card, "field 'hdvEnterpriseCard'", HorizontalDivideView.class);
    view = Utils.findRequiredView(source, R.id.hcv_bonus_points, "field 'hcvBonusPoints' and method 'onViewClicked'");
    target.hcvBonusPoints = Utils.castView(view, R.id.hcv_bonus_points, "field 'hcvBonusPoints'", HorizontalCellView.class);
    bonusPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description names only the method, since the field was already bound above.
    view = Utils.findRequiredView(source, R.id.hcv_subscribe, "method 'onViewClicked'");
    subscribeView = view;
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
    MyWalletActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.hcvWallet = null;
    target.hcvDeposite = null;
    target.hcvSubscribe = null;
    target.hcvTickets = null;
    target.hcvExchangeCode = null;
    target.hcvEnterpriseCard = null;
    target.hdvEnterpriseCard = null;
    target.hcvBonusPoints = null;

    // Removing the listeners drops the anonymous classes, which hold the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    depositeView.setOnClickListener(null);
    depositeView = null;
    ticketsView.setOnClickListener(null);
    ticketsView = null;
    exchangeCodeView.setOnClickListener(null);
    exchangeCodeView = null;
    enterpriseCardView.setOnClickListener(null);
    enterpriseCardView = null;
    bonusPointsView.setOnClickListener(null);
    bonusPointsView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
