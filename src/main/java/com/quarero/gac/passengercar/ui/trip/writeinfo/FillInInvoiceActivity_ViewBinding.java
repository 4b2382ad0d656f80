/*
 * Binds FillInInvoiceActivity's fields to views found by resource ID, wires up click handling, and
 * releases both on unbind. The constructor fills every field from a source view. It attaches a
 * debouncing click listener to four views: the back icon, the more-info text, the submit button
 * and the protocol text. Each listener calls the same target.onViewClicked(v), so that method must
 * tell the views apart by v.getId(). Those four views are kept in fields only so unbind can detach
 * their listeners after clearing the target's fields.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class FillInInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FillInInvoiceActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener; the other three view fields do the
   * same job for their views.
   */
  private View viewIvLeftIcon;

  private View viewTvInvoiceProtocol;

  private View viewEtInvoiceMore;

  private View viewBtnSubmit;

  @UiThread
  public FillInInvoiceActivity_ViewBinding(FillInInvoiceActivity target) {
    // Uses the window's decor view as the lookup root, so it finds views only after the activity's
    // content view is set. Calling it earlier makes the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an ID is absent from source, or a view's class differs from
   * the requested cast, an IllegalStateException is thrown with the quoted field description in
   * its message. Binding stops there and leaves the later fields unset.
   */
  @UiThread
  public FillInInvoiceActivity_ViewBinding(final FillInInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched once and reused for both the field cast and the listener, because
    // this view is also a click source.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous one, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.rbInvoiceType1 = Utils.findRequiredViewAsType(source, R.id.rb_invoice_type1, "field 'rbInvoiceType1'", RadioButton.class);
    target.rbInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.rb_invoice_type2, "field 'rbInvoiceType2'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // Bound as a LinearLayout despite the rl prefix; the cast class, not the name, must match the
    // layout.
    target.rlMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName'", LinearLayout.class);
    target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
    target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
    target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoice_rise, "field 'etInvoiceRise'", EditText.class);
    target.etInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_invoice_duty_paragraph, "field 'etInvoiceDutyParagraph'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", EditText.class);
    // Bound as a clickable TextView rather than an EditText, so taps on it reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_invoice_more, "field 'etInvoiceMore' and method 'onViewClicked'");
    target.etInvoiceMore = Utils.castView(view, R.id.et_invoice_more, "field 'etInvoiceMore'", TextView.class);
    viewEtInvoiceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View, so a widget of any class with this ID satisfies the lookup.
    target.viewInvoiceRise = Utils.findRequiredView(source, R.id.view_invoice_rise, "field 'viewInvoiceRise'");
    target.llInvoiceRise = Utils.findRequiredViewAsType(source, R.id.ll_invoice_rise, "field 'llInvoiceRise'", LinearLayout.class);
    // The field name and the resource ID differ; the layout must define
    // tv_fill_in_invoice_protocol.
    view = Utils.findRequiredView(source, R.id.tv_fill_in_invoice_protocol, "field 'tvInvoiceProtocol' and method 'onViewClicked'");
    target.tvInvoiceProtocol = Utils.castView(view, R.id.tv_fill_in_invoice_protocol, "field 'tvInvoiceProtocol'", TextView.class);
    viewTvInvoiceProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSendItinerary = Utils.findRequiredViewAsType(source, R.id.send_itinerary, "field 'mSendItinerary'", CheckBox.class);
    target.layout_moreInfo = Utils.findRequiredViewAsType(source, R.id.layout_moreInfo, "field 'layout_moreInfo'", LinearLayout.class);
  }

  /**
   * Order: the target reference is cleared first, then each bound field, then the four click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillInInvoiceActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.userNameTv = null;
    target.rbInvoiceType1 = null;
    target.rbInvoiceType2 = null;
    target.rgType = null;
    target.rlMePersonInfoName = null;
    target.emailNameTv = null;
    target.imageView22 = null;
    target.txtMePersonInfoEmail = null;
    target.rlMePersonInfoEmail = null;
    target.tvUserDetailUpdatePwd = null;
    target.etInvoiceRise = null;
    target.etInvoiceDutyParagraph = null;
    target.etInvoiceContent = null;
    target.etInvoiceMoney = null;
    target.etInvoiceMore = null;
    target.etInvoiceEmail = null;
    target.btnSubmit = null;
    target.viewInvoiceRise = null;
    target.llInvoiceRise = null;
    target.tvInvoiceProtocol = null;
    target.mSendItinerary = null;
    target.layout_moreInfo = null;

    // Listeners are removed explicitly because each anonymous listener captures target and would
    // otherwise keep the activity reachable from the views.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewEtInvoiceMore.setOnClickListener(null);
    viewEtInvoiceMore = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvInvoiceProtocol.setOnClickListener(null);
    viewTvInvoiceProtocol = null;
  }
}
