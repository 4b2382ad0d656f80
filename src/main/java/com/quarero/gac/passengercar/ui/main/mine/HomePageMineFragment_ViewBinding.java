/*
 * Connects HomePageMineFragment to its layout through Butter Knife. The constructor looks up each
 * view by id under the given root and stores the ones the fragment declares as fields. It also
 * gives twenty-one views a debounced listener that forwards the tap to the fragment's single
 * onClick(View). Every clickable view is also kept in a viewXxx field of this binding, because
 * unbind needs it again to remove the listener after the fragment's own fields have been nulled.
 * The constructor must run before the fragment touches any of these fields, and unbind can succeed
 * only once.
 */
package com.quarero.gac.passengercar.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CircleImageView;

/**
 * Binds HomePageMineFragment's views and routes the taps of its @OnClick ids to onClick. unbind
 * reverses every assignment made in the constructor.
 */
public class HomePageMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and treats that null as the sign that the
   * bindings were already cleared.
   */
  private HomePageMineFragment target;
  /**
   * One field per clickable view, held only so unbind can detach its listener; both views the
   * fragment also keeps as fields and views it has no field for are held here.
   */
  private View viewRlMemberClass;
  private View viewIvUserIcon;
  private View viewIvRightIcon;
  private View viewLlCoupon;
  private View viewRlYaoqingYouli;
  private View viewLlMyWallet;
  private View viewTvAccount;
  private View viewLlDeposit;
  private View viewLlIntegral;
  private View viewLlModou;
  private View viewRlJiaofei;
  private View viewRlUpdate;
  private View viewRlAbout;
  private View viewRlFeedback;
  private View viewRlAuthority;
  private View viewRlRegulations;
  private View viewRlMosiFuli;
  private View viewCardMyOrder;
  private View viewRlGuide;
  private View viewRlMemberCenter;
  private View viewRlViolation;

  /**
   * Must run on the main thread, since it changes views and their listeners. source is the root
   * the ids are searched under. Each lookup throws IllegalStateException when its id is missing,
   * naming the field or method from its description string.
   */
  @UiThread
  public HomePageMineFragment_ViewBinding(final HomePageMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view, so a layout change that alters a
    // view's class fails here at bind time rather than at first use.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.springHead = Utils.findRequiredViewAsType(source, R.id.spring_head, "field 'springHead'", ImageView.class);
    // The description names both the field and onClick because this one view serves both: it is
    // found once, cast into the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'userIcon' and method 'onClick'");
    // castView reuses the view already found instead of searching again, and fails if it is not a
    // CircleImageView.
    target.userIcon = Utils.castView(view, R.id.iv_user_icon, "field 'userIcon'", CircleImageView.class);
    viewIvUserIcon = view;
    // Butter Knife's DebouncingOnClickListener drops a tap that arrives while an earlier debounced
    // tap is still being handled, so a fast double tap reaches onClick once. The anonymous class
    // captures the final target, which is why unbind clears the listener again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick with the tapped view, so the fragment must tell
        // the sources apart by the view's id. A new clickable id needs a branch there as well as a
        // listener here.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to ivMemberClass the views are display-only: they get a fragment field but no
    // listener, so unbind only nulls them.
    target.tvModou = Utils.findRequiredViewAsType(source, R.id.tv_modou, "field 'tvModou'", TextView.class);
    target.tvModouDes = Utils.findRequiredViewAsType(source, R.id.tv_modou_des, "field 'tvModouDes'", TextView.class);
    target.ivModouSpring = Utils.findRequiredViewAsType(source, R.id.iv_modou_spring, "field 'ivModouSpring'", ImageView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.ivYajin = Utils.findRequiredViewAsType(source, R.id.iv_yajin, "field 'ivYajin'", ImageView.class);
    target.tvYajin = Utils.findRequiredViewAsType(source, R.id.tv_yajin, "field 'tvYajin'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.ivSpringJifen = Utils.findRequiredViewAsType(source, R.id.iv_spring_jifen, "field 'ivSpringJifen'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    target.ivSpringYhq = Utils.findRequiredViewAsType(source, R.id.iv_spring_yhq, "field 'ivSpringYhq'", ImageView.class);
    target.tvLoginDes = Utils.findRequiredViewAsType(source, R.id.tv_login_des, "field 'tvLoginDes'", TextView.class);
    target.tvMemberClass = Utils.findRequiredViewAsType(source, R.id.tv_member_class, "field 'tvMemberClass'", TextView.class);
    target.ivMemberClass = Utils.findRequiredViewAsType(source, R.id.iv_member_class, "field 'ivMemberClass'", ImageView.class);
    // rlMemberClass, like userIcon, tvAccount and ivRightIcon, is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_member_class, "field 'rlMemberClass' and method 'onClick'");
    target.rlMemberClass = Utils.castView(view, R.id.rl_member_class, "field 'rlMemberClass'", RelativeLayout.class);
    viewRlMemberClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onClick'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    viewIvRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From ll_coupon on, the views carry only a click handler. The fragment has no field for them,
    // so the binding's own viewXxx field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yaoqing_youli, "method 'onClick'");
    viewRlYaoqingYouli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onClick'");
    viewLlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deposit, "method 'onClick'");
    viewLlDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onClick'");
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modou, "method 'onClick'");
    viewLlModou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiaofei, "method 'onClick'");
    viewRlJiaofei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    viewRlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authority, "method 'onClick'");
    viewRlAuthority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_regulations, "method 'onClick'");
    viewRlRegulations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mosi_fuli, "method 'onClick'");
    viewRlMosiFuli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_my_order, "method 'onClick'");
    viewCardMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guide, "method 'onClick'");
    viewRlGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member_center, "method 'onClick'");
    viewRlMemberCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click source; any id added after it needs a matching pair of lines at the end of
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_violation, "method 'onClick'");
    viewRlViolation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the field can be cleared first; a second call then sees
    // null and throws instead of touching already-released views.
    HomePageMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field set in the constructor is reset to null, in the same order, so no view
    // outlives its layout through the fragment.
    target.llTop = null;
    target.springHead = null;
    target.userIcon = null;
    target.tvAccount = null;
    target.tvModou = null;
    target.tvModouDes = null;
    target.ivModouSpring = null;
    target.tvDeposit = null;
    target.ivYajin = null;
    target.tvYajin = null;
    target.tvIntegral = null;
    target.tvJifen = null;
    target.ivSpringJifen = null;
    target.tvCoupon = null;
    target.tvYhq = null;
    target.ivSpringYhq = null;
    target.tvLoginDes = null;
    target.tvMemberClass = null;
    target.ivMemberClass = null;
    target.rlMemberClass = null;
    target.ivRightIcon = null;

    // Listeners are removed in field order, not bind order; this has no effect because each pair
    // touches only its own view. None of these fields is null here, because the constructor either
    // set every one or threw.
    viewRlMemberClass.setOnClickListener(null);
    viewRlMemberClass = null;
    viewIvUserIcon.setOnClickListener(null);
    viewIvUserIcon = null;
    viewIvRightIcon.setOnClickListener(null);
    viewIvRightIcon = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewRlYaoqingYouli.setOnClickListener(null);
    viewRlYaoqingYouli = null;
    viewLlMyWallet.setOnClickListener(null);
    viewLlMyWallet = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewLlDeposit.setOnClickListener(null);
    viewLlDeposit = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
    viewLlModou.setOnClickListener(null);
    viewLlModou = null;
    viewRlJiaofei.setOnClickListener(null);
    viewRlJiaofei = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlAuthority.setOnClickListener(null);
    viewRlAuthority = null;
    viewRlRegulations.setOnClickListener(null);
    viewRlRegulations = null;
    viewRlMosiFuli.setOnClickListener(null);
    viewRlMosiFuli = null;
    viewCardMyOrder.setOnClickListener(null);
    viewCardMyOrder = null;
    viewRlGuide.setOnClickListener(null);
    viewRlGuide = null;
    viewRlMemberCenter.setOnClickListener(null);
    viewRlMemberCenter = null;
    viewRlViolation.setOnClickListener(null);
    viewRlViolation = null;
  }
}
