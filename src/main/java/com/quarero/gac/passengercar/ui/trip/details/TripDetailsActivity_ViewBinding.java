/*
 * Wires TripDetailsActivity to its layout. The constructor looks up each required view under the
 * source view, casts it, and stores it in the activity's field. For the seven clickable ids it
 * also registers a debouncing listener that calls onViewClicked and keeps the view, so unbind can
 * remove that listener. unbind clears the activity's fields first and then the listeners.
 */
package com.quarero.gac.passengercar.ui.trip.details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.quarero.gac.passengercar.view.CustomRatingView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds TripDetailsActivity's views by id and routes the taps of its @OnClick ids to
 * onViewClicked; unbind() clears them again and may run only once.
 */
public class TripDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private TripDetailsActivity target;
  /**
   * These seven views are kept only so unbind can take their click listeners off.
   */
  private View viewIvLeftIcon;
  private View viewIvRightIcon;
  private View viewRlEvaluate;
  private View viewRlytRoutedetailSheetEnter;
  private View viewRoutedetailEnlargeIv;
  private View viewRoutedetailNarrowIv;
  private View viewBtnSubmit;

  @UiThread
  public TripDetailsActivity_ViewBinding(TripDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailsActivity_ViewBinding(final TripDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout.
    // castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // Through ButterKnife's DebouncingOnClickListener, a second tap made before the first has been
    // handled is dropped, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener keeps the final target parameter, so it still calls the activity after
        // this.target is cleared. For that reason unbind removes the listeners.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for the fields
    // that have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    viewIvRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.routedetailCommentstext = Utils.findRequiredViewAsType(source, R.id.routedetail_commentstext, "field 'routedetailCommentstext'", TextView.class);
    target.routecomentRatingBar = Utils.findRequiredViewAsType(source, R.id.routecoment_ratingBar, "field 'routecomentRatingBar'", CustomRatingView.class);
    target.routedetailCommentsllyt = Utils.findRequiredViewAsType(source, R.id.routedetail_commentsllyt, "field 'routedetailCommentsllyt'", LinearLayout.class);
    target.llCommentstr = Utils.findRequiredViewAsType(source, R.id.ll_commentstr, "field 'llCommentstr'", LinearLayout.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
    // The evaluate row is bound like the header icons: stored, kept for unbind, and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
    target.rlEvaluate = Utils.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    viewRlEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.routedetailNo = Utils.findRequiredViewAsType(source, R.id.routedetail_no, "field 'routedetailNo'", TextView.class);
    target.payAddressReservationNameTv = Utils.findRequiredViewAsType(source, R.id.pay_address_reservation_name_tv, "field 'payAddressReservationNameTv'", TextView.class);
    target.payAddressReservationTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_address_reservation_time_tv, "field 'payAddressReservationTimeTv'", TextView.class);
    target.payAddressReturnNameTv = Utils.findRequiredViewAsType(source, R.id.pay_address_return_name_tv, "field 'payAddressReturnNameTv'", TextView.class);
    target.payAddressReturnTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_address_return_time_tv, "field 'payAddressReturnTimeTv'", TextView.class);
    target.routedetailPayment = Utils.findRequiredViewAsType(source, R.id.routedetail_payment, "field 'routedetailPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_routedetail_sheet_enter, "field 'rlytRoutedetailSheetEnter' and method 'onViewClicked'");
    // This id is cast to TextView; castView throws if the layout holds another view type there.
    target.rlytRoutedetailSheetEnter = Utils.castView(view, R.id.rlyt_routedetail_sheet_enter, "field 'rlytRoutedetailSheetEnter'", TextView.class);
    viewRlytRoutedetailSheetEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.routedetaillactivityFlyt = Utils.findRequiredViewAsType(source, R.id.routedetaillactivity_flyt, "field 'routedetaillactivityFlyt'", ImageView.class);
    // The enlarge and narrow icons each get their own listener, and both lead to the same
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.routedetail_enlarge_iv, "field 'routedetailEnlargeIv' and method 'onViewClicked'");
    target.routedetailEnlargeIv = Utils.castView(view, R.id.routedetail_enlarge_iv, "field 'routedetailEnlargeIv'", ImageView.class);
    viewRoutedetailEnlargeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.routedetail_narrow_iv, "field 'routedetailNarrowIv' and method 'onViewClicked'");
    target.routedetailNarrowIv = Utils.castView(view, R.id.routedetail_narrow_iv, "field 'routedetailNarrowIv'", ImageView.class);
    viewRoutedetailNarrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTextarea = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'etTextarea'", EditText.class);
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    target.rlTextarea = Utils.findRequiredViewAsType(source, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
    // The submit button is the last clickable view; it is stored as a Button and kept in
    // viewBtnSubmit.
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

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before any other work, so a repeated call
    // fails at the null check instead of clearing twice.
    TripDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity no longer holds its views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightIcon = null;
    target.idFlowlayout = null;
    target.llComment = null;
    target.routedetailCommentstext = null;
    target.routecomentRatingBar = null;
    target.routedetailCommentsllyt = null;
    target.llCommentstr = null;
    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.ivCarLoading = null;
    target.tvSustainedMileage = null;
    target.tvTimeCost = null;
    target.tvSeriesName = null;
    target.rlEvaluate = null;
    target.tvEvaluate = null;
    target.routedetailNo = null;
    target.payAddressReservationNameTv = null;
    target.payAddressReservationTimeTv = null;
    target.payAddressReturnNameTv = null;
    target.payAddressReturnTimeTv = null;
    target.routedetailPayment = null;
    target.rlytRoutedetailSheetEnter = null;
    target.routedetaillactivityFlyt = null;
    target.routedetailEnlargeIv = null;
    target.routedetailNarrowIv = null;
    target.etTextarea = null;
    target.rpNumTv = null;
    target.rlTextarea = null;
    target.btnSubmit = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity through the listener that keeps target.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewIvRightIcon.setOnClickListener(null);
    viewIvRightIcon = null;
    viewRlEvaluate.setOnClickListener(null);
    viewRlEvaluate = null;
    viewRlytRoutedetailSheetEnter.setOnClickListener(null);
    viewRlytRoutedetailSheetEnter = null;
    viewRoutedetailEnlargeIv.setOnClickListener(null);
    viewRoutedetailEnlargeIv = null;
    viewRoutedetailNarrowIv.setOnClickListener(null);
    viewRoutedetailNarrowIv = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
