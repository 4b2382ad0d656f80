/*
 * Wires the refund activity's fields to views in its layout and routes clicks on eight of them to
 * onViewClicked, in the form butterknife generates. The constructor looks up each view by id under
 * a root view, casts it to the field's type, and for clickable views keeps a reference in a
 * private field and attaches a debouncing listener. unbind reverses this: it nulls every bound
 * field on the activity, removes each stored listener and clears the stored views, and a second
 * call throws.
 */
package com.quarero.gac.passengercar.ui.wallet.depositrefund;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * 押金退款
 */

public class DepositRefundActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a repeat call.
     */
    private DepositRefundActivity target;

    /**
     * Each of these eight fields holds one clickable view so unbind can detach its listener;
     * non-clickable views are stored only on the activity.
     */
    private View view7f090193;
    private View view7f090204;
    private View view7f090093;
    private View view7f090206;
    private View view7f090095;
    private View view7f090094;
    private View view7f090207;
    private View view7f090065;

    @UiThread
    public DepositRefundActivity_ViewBinding(DepositRefundActivity target) {
        // Uses the window's decor view as the search root, so the lookup sees whatever content the
        // activity has already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositRefundActivity_ViewBinding(final DepositRefundActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view; butterknife puts
        // it in the error it raises when the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        view7f090193 = view;
        // The listener captures target, so the activity stays reachable from the view until unbind
        // removes it; each click is forwarded with the clicked view so onViewClicked can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three header views have no click handler, so they are only cast and assigned and
        // no reference is kept here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_deposit_refund_alipay, "field 'llDepositRefundAliPay' and method 'onViewClicked'");
        target.llDepositRefundAliPay = Utils.castView(view, R.id.ll_deposit_refund_alipay, "field 'llDepositRefundAliPay'", LinearLayout.class);
        view7f090204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox gets its own listener besides its row, so a tap on either reaches
        // onViewClicked with a different id that maps to the same mode.
        view = Utils.findRequiredView(source, R.id.cb_deposit_refund_alipay, "field 'cbDepositRefundAliPay' and method 'onViewClicked'");
        target.cbDepositRefundAliPay = Utils.castView(view, R.id.cb_deposit_refund_alipay, "field 'cbDepositRefundAliPay'", CheckBox.class);
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deposit_refund_wechat, "field 'llDepositRefundWeChat' and method 'onViewClicked'");
        target.llDepositRefundWeChat = Utils.castView(view, R.id.ll_deposit_refund_wechat, "field 'llDepositRefundWeChat'", LinearLayout.class);
        view7f090206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_deposit_refund_wechat, "field 'cbDepositRefundWeChat' and method 'onViewClicked'");
        target.cbDepositRefundWeChat = Utils.castView(view, R.id.cb_deposit_refund_wechat, "field 'cbDepositRefundWeChat'", CheckBox.class);
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deposit_refund_yl, "field 'llDepositRefundYl' and method 'onViewClicked'");
        target.llDepositRefundYl = Utils.castView(view, R.id.ll_deposit_refund_yl, "field 'llDepositRefundYl'", LinearLayout.class);
        view7f090207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_deposit_refund_yl, "field 'cbDepositRefundYl' and method 'onViewClicked'");
        target.cbDepositRefundYl = Utils.castView(view, R.id.cb_deposit_refund_yl, "field 'cbDepositRefundYl'", CheckBox.class);
        view7f090095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The account field takes no click handler; its text watcher is attached by the activity
        // itself.
        target.etDepositRefund = Utils.findRequiredViewAsType(source, R.id.et_deposit_refund_account, "field 'etDepositRefund'", EditText.class);
        // The submit button is bound even while disabled; a disabled button does not deliver
        // clicks, so onViewClicked only sees it once text is entered.
        view = Utils.findRequiredView(source, R.id.btn_deposit_refund_immediately, "field 'btnDepositRefundImme' and method 'onViewClicked'");
        target.btnDepositRefundImme = Utils.castView(view, R.id.btn_deposit_refund_immediately, "field 'btnDepositRefundImme'", Button.class);
        view7f090065 = view;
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
        DepositRefundActivity target = this.target;
        // Guards against a second unbind, since target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a later unbind hits the guard even if this one fails midway.
        this.target = null;
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.llDepositRefundAliPay = null;
        target.cbDepositRefundAliPay = null;
        target.llDepositRefundWeChat = null;
        target.cbDepositRefundWeChat = null;
        target.llDepositRefundYl = null;
        target.cbDepositRefundYl = null;
        target.etDepositRefund = null;
        target.btnDepositRefundImme = null;
        // Removing listeners drops the anonymous classes that hold the activity, so the views no
        // longer keep it reachable.
        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f090204.setOnClickListener(null);
        view7f090204 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f090207.setOnClickListener(null);
        view7f090207 = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
        view7f090065.setOnClickListener(null);
        view7f090065 = null;
    }
}
