/*
 * Connects CertificationAutoIdActivity's ID-card layout to the activity through ButterKnife and
 * routes each bound click to the activity's single onViewClicked(View). The constructor finds
 * every required id under a root view and writes typed views into the activity's fields. It also
 * keeps each clickable view in a private field, and unbind uses those fields to remove listeners
 * after nulling the activity's fields. Build the binding once the layout exists, and release it
 * exactly once.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;

public class CertificationAutoIdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already released, and a further unbind
   * throws.
   */
  private CertificationAutoIdActivity target;

  /**
   * These fields exist so unbind can reach every view that has a listener, including
   * frontShowHandView and reverseShowHandView, which the activity has no field for.
   */
  private View leftIconView;

  private View frontShowView;

  private View reverseShowView;

  private View submitView;

  private View openFirstView;

  private View jumpView;

  private View frontShowHandView;

  private View reverseShowHandView;

  /**
   * Searches from the window's decor view, so it needs setContentView to have been called;
   * otherwise the first required id is not found and the constructor throws.
   */
  @UiThread
  public CertificationAutoIdActivity_ViewBinding(CertificationAutoIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id throws with the quoted description, and a view of another class fails the cast. A
   * layout change that drops or retypes any of these views therefore fails as soon as the screen
   * is bound.
   */
  @UiThread
  public CertificationAutoIdActivity_ViewBinding(final CertificationAutoIdActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for the typed field, the kept reference and the
    // listener, so all three point at the same object.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread. Every listener here calls onViewClicked, so the activity has to branch
    // on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.ivFrontIdCard = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card, "field 'ivFrontIdCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_front_show, "field 'llFrontShow' and method 'onViewClicked'");
    target.llFrontShow = Utils.castView(view, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    frontShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivReverseIdCard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_id_card, "field 'ivReverseIdCard'", ImageView.class);
    // The two hand-held card images are bound without listeners; their clicks come through the
    // ll_front_show_hand and ll_reverse_show_hand containers bound at the end.
    target.ivFrontIdCardHand = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_hand, "field 'ivFrontIdCardHand'", ImageView.class);
    target.ivReverseIdCardHand = Utils.findRequiredViewAsType(source, R.id.iv_reverse_id_card_hand, "field 'ivReverseIdCardHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reverse_show, "field 'llReverseShow' and method 'onViewClicked'");
    target.llReverseShow = Utils.castView(view, R.id.ll_reverse_show, "field 'llReverseShow'", LinearLayout.class);
    reverseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Name, ID number and expiry date are bound as EditText, so the layout must declare editable
    // fields for these ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", EditText.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", EditText.class);
    target.tvIdCardNotice = Utils.findRequiredViewAsType(source, R.id.tv_id_card_notice, "field 'tvIdCardNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
    target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llyRootIdHand is bound only as a field and has no listener here.
    target.llyRootIdHand = Utils.findRequiredViewAsType(source, R.id.lly_root_id_hand, "field 'llyRootIdHand'", LinearLayout.class);
    target.llyErrorNoticeRoot = Utils.findRequiredViewAsType(source, R.id.lly_error_notice_root, "field 'llyErrorNoticeRoot'", LinearLayout.class);
    target.tvIdCardFailNotice = Utils.findRequiredViewAsType(source, R.id.tv_id_card_fail_notice, "field 'tvIdCardFailNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_openFirst, "field 'imageView_openFirst' and method 'onViewClicked'");
    target.imageView_openFirst = Utils.castView(view, R.id.imageView_openFirst, "field 'imageView_openFirst'", ImageView.class);
    openFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jump, "field 'button_jump' and method 'onViewClicked'");
    target.button_jump = Utils.castView(view, R.id.button_jump, "field 'button_jump'", Button.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names a method only, so no activity field is set; keeping the view lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_front_show_hand, "method 'onViewClicked'");
    frontShowHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reverse_show_hand, "method 'onViewClicked'");
    reverseShowHandView = view;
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
    // target is copied and set to null first, so a second unbind fails at once with
    // IllegalStateException.
    CertificationAutoIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still uses these fields gets a
    // NullPointerException.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.ivFrontIdCard = null;
    target.llFrontShow = null;
    target.ivReverseIdCard = null;
    target.ivFrontIdCardHand = null;
    target.ivReverseIdCardHand = null;
    target.llReverseShow = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvExpireDate = null;
    target.tvIdCardNotice = null;
    target.btnCertificationSubmit = null;
    target.llyRootIdHand = null;
    target.llyErrorNoticeRoot = null;
    target.tvIdCardFailNotice = null;
    target.imageView_openFirst = null;
    target.button_jump = null;

    // Removing the listeners drops the views' references to the anonymous callbacks that capture
    // the activity; the kept fields are nulled afterwards.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    frontShowView.setOnClickListener(null);
    frontShowView = null;
    reverseShowView.setOnClickListener(null);
    reverseShowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    openFirstView.setOnClickListener(null);
    openFirstView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    frontShowHandView.setOnClickListener(null);
    frontShowHandView = null;
    reverseShowHandView.setOnClickListener(null);
    reverseShowHandView = null;
  }
}
