/*
 * Binds the invoice detail screen's views to fields of InvoiceHistoryBookDetailsActivity, wires
 * five clickable views to its single onViewClicked handler, and undoes both on unbind. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * stores it on the target. The five clickable views are also kept in this object so their
 * listeners can be removed later. unbind may run only once after construction: it nulls the
 * target's fields, detaches the listeners and forgets the target.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

/**
 * Holds the activity until unbind, so that a second unbind can be detected by the null target.
 */
public class InvoiceHistoryBookDetailsActivity_ViewBinding implements Unbinder {
    private InvoiceHistoryBookDetailsActivity target;

    /**
     * These clickable views are kept here only so unbind can detach their listeners, because the
     * target's matching fields are nulled first.
     */
    private View leftIconView;
    private View cancelInvoiceView;
    private View sendEmailView;
    private View cancelView;
    private View callView;

    /**
     * This form binds against the activity's decor view, so every id is searched across the whole
     * window. setContentView must already have run, or the required lookups below fail.
     */
    @UiThread
    public InvoiceHistoryBookDetailsActivity_ViewBinding(InvoiceHistoryBookDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHistoryBookDetailsActivity_ViewBinding(final InvoiceHistoryBookDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, so a layout missing any of these ids fails here rather than later through a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the description if the
        // view is another type.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once. The clicked view is passed on,
        // so one handler serves all five sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views need no retained reference here, so each is found and typed in a
        // single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.rbInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.rb_invoice_status, "field 'rbInvoiceStatus'", RadioButton.class);
        target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
        target.tvInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tvInvoiceEmail'", TextView.class);
        target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
        target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
        target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
        target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
        target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
        target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
        target.tvInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.tv_invoice_duty_paragraph, "field 'tvInvoiceDutyParagraph'", TextView.class);
        target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.tvInvoiceSendTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_send_time, "field 'tvInvoiceSendTime'", TextView.class);
        target.tvInvoiceMsg = Utils.findRequiredViewAsType(source, R.id.tv_invoice_msg, "field 'tvInvoiceMsg'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress, "field 'tvCompanyAddress'", TextView.class);
        target.tvCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.tv_companyTelephone, "field 'tvCompanyTelephone'", TextView.class);
        target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_depositBank, "field 'tvDepositBank'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount, "field 'tvBankAccount'", TextView.class);
        target.textView_denialReason = Utils.findRequiredViewAsType(source, R.id.textView_denialReason, "field 'textView_denialReason'", TextView.class);
        target.tvInvoiceHandleState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_handle_state, "field 'tvInvoiceHandleState'", TextView.class);
        target.llHandleCancelEmail = Utils.findRequiredViewAsType(source, R.id.ll_handle_cancel_email, "field 'llHandleCancelEmail'", LinearLayout.class);
        // Same pattern as the left icon: bind the field, keep the view for unbind, and route
        // clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_cancel_invoice, "field 'tvCancelInvoice' and method 'onViewClicked'");
        target.tvCancelInvoice = Utils.castView(view, R.id.tv_cancel_invoice, "field 'tvCancelInvoice'", TextView.class);
        cancelInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onViewClicked'");
        target.tvSendEmail = Utils.castView(view, R.id.tv_send_email, "field 'tvSendEmail'", TextView.class);
        sendEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHandleCancel = Utils.findRequiredViewAsType(source, R.id.ll_handle_cancel, "field 'llHandleCancel'", LinearLayout.class);
        // Field names keep their mixed styles (tv_cancel, tvcall). The target's fields must match
        // these names exactly, and the layout must contain these ids, or binding fails.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHandlecall = Utils.findRequiredViewAsType(source, R.id.ll_handle_call, "field 'llHandlecall'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvcall' and method 'onViewClicked'");
        target.tvcall = Utils.castView(view, R.id.tv_call, "field 'tvcall'", TextView.class);
        callView = view;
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
        // The field is copied to a local and cleared before the views are released. A second call
        // then sees null and throws instead of touching an already cleared activity.
        InvoiceHistoryBookDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity stops referencing its
        // views after unbind.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.rbInvoiceStatus = null;
        target.tvInvoiceTime = null;
        target.tvInvoiceEmail = null;
        target.emailNameTv = null;
        target.imageView22 = null;
        target.txtMePersonInfoEmail = null;
        target.rlMePersonInfoEmail = null;
        target.tvUserDetailUpdatePwd = null;
        target.tvInvoiceRise = null;
        target.tvInvoiceDutyParagraph = null;
        target.tvInvoiceContent = null;
        target.tvInvoiceMoney = null;
        target.tvInvoiceSendTime = null;
        target.tvInvoiceMsg = null;
        target.tvCompanyAddress = null;
        target.tvCompanyTelephone = null;
        target.tvDepositBank = null;
        target.tvBankAccount = null;
        target.textView_denialReason = null;
        target.tvInvoiceHandleState = null;
        target.llHandleCancelEmail = null;
        target.tvCancelInvoice = null;
        target.tvSendEmail = null;
        target.llHandleCancel = null;
        target.tv_cancel = null;
        target.llHandlecall = null;
        target.tvcall = null;

        // The anonymous listeners capture target, so they are detached before the references are
        // dropped; this stops the views from reaching the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        cancelInvoiceView.setOnClickListener(null);
        cancelInvoiceView = null;
        sendEmailView.setOnClickListener(null);
        sendEmailView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
