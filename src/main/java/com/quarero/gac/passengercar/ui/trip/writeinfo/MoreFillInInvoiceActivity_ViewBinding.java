/*
 * Binds MoreFillInInvoiceActivity's fields to views by resource ID and detaches them on unbind.
 * The constructor looks up each field from the source view. The back icon and submit button also
 * get a debouncing click listener that calls target.onViewClicked(v), which either finishes the
 * page or returns the form data. Those two views are held in fields so unbind can remove their
 * listeners after nulling every target field.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class MoreFillInInvoiceActivity_ViewBinding implements Unbinder {
  private MoreFillInInvoiceActivity target;

  /**
   * Held only so unbind can clear this view's listener; viewBtnSubmit does the same for the submit
   * button.
   */
  private View viewIvLeftIcon;

  private View viewBtnSubmit;

  @UiThread
  public MoreFillInInvoiceActivity_ViewBinding(MoreFillInInvoiceActivity target) {
    // The decor view is the lookup root, so this works only after setContentView has run, as in
    // the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing ID or a view of another class throws IllegalStateException
   * naming the quoted field. Fields after the failing one stay unset.
   */
  @UiThread
  public MoreFillInInvoiceActivity_ViewBinding(final MoreFillInInvoiceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on submit does not call
    // setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
    target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
    target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
    target.etDepositBank = Utils.findRequiredViewAsType(source, R.id.et_depositBank, "field 'etDepositBank'", EditText.class);
    // Bound as a plain View, so no class check is made for this ID.
    target.viewInvoiceRise = Utils.findRequiredView(source, R.id.view_invoice_rise, "field 'viewInvoiceRise'");
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'etBankAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls target first so that a repeat call fails, then clears every view field, then drops the
   * two listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreFillInInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.rlRoot = null;
    target.etAddress = null;
    target.etMobile = null;
    target.emailNameTv = null;
    target.imageView22 = null;
    target.txtMePersonInfoEmail = null;
    target.rlMePersonInfoEmail = null;
    target.tvUserDetailUpdatePwd = null;
    target.etDepositBank = null;
    target.viewInvoiceRise = null;
    target.etBankAccount = null;
    target.btnSubmit = null;

    // Without removing these listeners, the views would keep a reference to the activity through
    // the captured target.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
