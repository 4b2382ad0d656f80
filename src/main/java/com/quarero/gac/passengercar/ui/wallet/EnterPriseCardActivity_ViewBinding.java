/*
 * Connects the enterprise card activity's fields to views in its layout by id and routes clicks on
 * the back icon to onViewClicked; unbind undoes both. Each lookup is required, so a missing id or
 * wrong view type fails at construction with the quoted field name in the message.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class EnterPriseCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null value to detect a second call.
   */
  private EnterPriseCardActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View leftIconView;

  @UiThread
  public EnterPriseCardActivity_ViewBinding(EnterPriseCardActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPriseCardActivity_ViewBinding(final EnterPriseCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid repeat taps
    // do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.llEnterPriseCard = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_card, "field 'llEnterPriseCard'", LinearLayout.class);
    target.tvEnterPriseCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_card_status, "field 'tvEnterPriseCardStatus'", TextView.class);
    target.tvEnterPriseCardName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_card_name, "field 'tvEnterPriseCardName'", TextView.class);
    target.tvEnterPriseCardValidity = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_card_validity, "field 'tvEnterPriseCardValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPriseCardActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.llEnterPriseCard = null;
    target.tvEnterPriseCardStatus = null;
    target.tvEnterPriseCardName = null;
    target.tvEnterPriseCardValidity = null;

    // Removing the listener drops the anonymous class, which holds the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
