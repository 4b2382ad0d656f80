/*
 * Connects the rental confirmation screen's layout to its activity. The constructor finds each
 * view by ID and stores it in a field of the activity. For ten clickable views it also installs a
 * listener that forwards the click to the activity's single onViewClick method. Those ten views
 * are kept in this object's own fields as well, so unbind can remove their listeners after it has
 * nulled the activity's fields. The activity's content must be in place before construction, and
 * unbind may be called only once, because a second call throws.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.CommonHeadView;
import com.quarero.gac.passengercar.view.HorizontalDivideView;

public class ReserveRentConfirmCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private ReserveRentConfirmCarActivity target;

  /**
   * These click-source fields hold the views apart from the activity's fields so that unbind can
   * still detach their listeners. Three of them, the service fee slide, the energy fee slide and
   * the commit order button, have no activity field at all, so this object holds the only
   * reference to them.
   */
  private View rentPackageView;

  private View couponView;

  private View decreaseDescView;

  private View agreementView;

  private View jichuMsgView;

  private View chuxingMsgView;

  private View feedMsgView;

  private View serviceFeeSlideView;

  private View energyFeeSlideView;

  private View commitOrderView;

  @UiThread
  public ReserveRentConfirmCarActivity_ViewBinding(ReserveRentConfirmCarActivity target) {
    // Uses the window's decor view as the search root, so the lookups below only succeed once
    // setContentView has inflated the layout into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveRentConfirmCarActivity_ViewBinding(final ReserveRentConfirmCarActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup. The view is found untyped, cast into the
    // activity's field if it has one, saved in this object's field, then given a listener.
    View view;
    // Each findRequiredViewAsType throws if the ID is absent from the tree or the view is not of
    // the given class, and the quoted text names the field in that error. A layout change that
    // drops or retypes any of these views therefore fails here at construction rather than later
    // when the field is used.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", CommonHeadView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", HorizontalDivideView.class);
    target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    target.tvTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tvTakeAddress'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    target.llOtherReturnSupport = Utils.findRequiredViewAsType(source, R.id.ll_other_return_support, "field 'llOtherReturnSupport'", LinearLayout.class);
    target.tvRentDays = Utils.findRequiredViewAsType(source, R.id.tv_rent_days, "field 'tvRentDays'", TextView.class);
    target.llPackageInfo = Utils.findRequiredViewAsType(source, R.id.ll_package_info, "field 'llPackageInfo'", LinearLayout.class);
    // The description names both the field and the method, so the error for a missing view says
    // what depends on it.
    view = Utils.findRequiredView(source, R.id.rl_daily_rent_package, "field 'rlDailyRentPackage' and method 'onViewClick'");
    // castView checks the type only after the untyped lookup. For example, if
    // rl_daily_rent_package were inflated as something other than a RelativeLayout, this line
    // throws even though the lookup above succeeded.
    target.rlDailyRentPackage = Utils.castView(view, R.id.rl_daily_rent_package, "field 'rlDailyRentPackage'", RelativeLayout.class);
    rentPackageView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until its re-enable
    // callback runs on the main thread, so a quick double tap gives one onViewClick call. All ten
    // listeners call the same method, so the passed view is the only thing that tells the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target, so while it is attached the view keeps the
        // activity reachable. This is why unbind detaches it.
        target.onViewClick(v);
      }
    });
    target.ivDailyRentConfirm = Utils.findRequiredViewAsType(source, R.id.iv_daily_rent_confirm, "field 'ivDailyRentConfirm'", ImageView.class);
    target.llRzj = Utils.findRequiredViewAsType(source, R.id.ll_rzj, "field 'llRzj'", LinearLayout.class);
    target.tvPriceDaily = Utils.findRequiredViewAsType(source, R.id.tv_price_daily, "field 'tvPriceDaily'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_package_title, "field 'tvPackageTitle'", TextView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    target.llServiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_info, "field 'llServiceInfo'", LinearLayout.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.tvFirstUseFlag = Utils.findRequiredViewAsType(source, R.id.tv_first_use_flag, "field 'tvFirstUseFlag'", TextView.class);
    target.rvFeeList = Utils.findRequiredViewAsType(source, R.id.rv_fee_list, "field 'rvFeeList'", RecyclerView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tv_fee_total, "field 'tvFeeTotal'", TextView.class);
    target.tvFeeDays = Utils.findRequiredViewAsType(source, R.id.tv_fee_days, "field 'tvFeeDays'", TextView.class);
    target.rvServiceFee = Utils.findRequiredViewAsType(source, R.id.rv_service_fee, "field 'rvServiceFee'", RecyclerView.class);
    target.llServiceFeeInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_fee_info, "field 'llServiceFeeInfo'", LinearLayout.class);
    target.tvServiceFeeName = Utils.findRequiredViewAsType(source, R.id.tv_service_fee_name, "field 'tvServiceFeeName'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvServiceDetails = Utils.findRequiredViewAsType(source, R.id.tv_service_details, "field 'tvServiceDetails'", TextView.class);
    target.llEnergyFeeInfo = Utils.findRequiredViewAsType(source, R.id.ll_energy_fee_info, "field 'llEnergyFeeInfo'", LinearLayout.class);
    target.tvEnergyFeeName = Utils.findRequiredViewAsType(source, R.id.tv_energy_fee_name, "field 'tvEnergyFeeName'", TextView.class);
    target.tvEnergyFeeDetails = Utils.findRequiredViewAsType(source, R.id.tv_energy_fee_details, "field 'tvEnergyFeeDetails'", TextView.class);
    // The coupon row follows the same four steps: ll_coupon is found, cast to LinearLayout into
    // llCoupon, saved as couponView, then given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    target.llRootDecrease = Utils.findRequiredViewAsType(source, R.id.ll_root_decrease, "field 'llRootDecrease'", LinearLayout.class);
    target.rlDecrease = Utils.findRequiredViewAsType(source, R.id.rl_decrease, "field 'rlDecrease'", RelativeLayout.class);
    target.tvDecreaseText = Utils.findRequiredViewAsType(source, R.id.tv_decrease_text, "field 'tvDecreaseText'", TextView.class);
    target.tvDecreaseCost = Utils.findRequiredViewAsType(source, R.id.tv_decrease_cost, "field 'tvDecreaseCost'", TextView.class);
    // The decrease description text is both a stored TextView field and a click source, so it goes
    // through the find-then-cast path rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_decrease_desc, "field 'tvDecreaseDesc' and method 'onViewClick'");
    target.tvDecreaseDesc = Utils.castView(view, R.id.tv_decrease_desc, "field 'tvDecreaseDesc'", TextView.class);
    decreaseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivDecrease = Utils.findRequiredViewAsType(source, R.id.iv_decrease, "field 'ivDecrease'", ImageView.class);
    target.llMobjeBean = Utils.findRequiredViewAsType(source, R.id.ll_mobje_bean, "field 'llMobjeBean'", LinearLayout.class);
    target.tvMobjeTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobje_title, "field 'tvMobjeTitle'", TextView.class);
    target.tvBeanValue = Utils.findRequiredViewAsType(source, R.id.tv_bean_value, "field 'tvBeanValue'", TextView.class);
    target.ivMoDou = Utils.findRequiredViewAsType(source, R.id.iv_modou, "field 'ivMoDou'", ImageView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDepositAvoid = Utils.findRequiredViewAsType(source, R.id.tv_deposit_avoid, "field 'tvDepositAvoid'", TextView.class);
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_paid_amount, "field 'tvPaidAmount'", TextView.class);
    // The agreement image is clickable on its own, while the tvAgreement text found next gets no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClick'");
    target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    // The first of three clickable tab items. Each is followed by a companion view looked up
    // without a type.
    view = Utils.findRequiredView(source, R.id.ll_jichu_msg, "field 'llJichuMsg' and method 'onViewClick'");
    target.llJichuMsg = Utils.castView(view, R.id.ll_jichu_msg, "field 'llJichuMsg'", LinearLayout.class);
    jichuMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // findRequiredView checks only that the ID exists, so no class is enforced for this companion
    // view.
    target.viewJiChu = Utils.findRequiredView(source, R.id.view_jichu, "field 'viewJiChu'");
    view = Utils.findRequiredView(source, R.id.ll_chuxing_msg, "field 'llChuXingMsg' and method 'onViewClick'");
    target.llChuXingMsg = Utils.castView(view, R.id.ll_chuxing_msg, "field 'llChuXingMsg'", LinearLayout.class);
    chuxingMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewChuXing = Utils.findRequiredView(source, R.id.view_chuxing, "field 'viewChuXing'");
    // Same pattern as the other two tab items: a clickable LinearLayout, then a plain view found
    // right after it.
    view = Utils.findRequiredView(source, R.id.ll_feed_msg, "field 'llFeedMsg' and method 'onViewClick'");
    target.llFeedMsg = Utils.castView(view, R.id.ll_feed_msg, "field 'llFeedMsg'", LinearLayout.class);
    feedMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewFeed = Utils.findRequiredView(source, R.id.view_feed, "field 'viewFeed'");
    target.llCarData = Utils.findRequiredViewAsType(source, R.id.ll_car_data, "field 'llCarData'", LinearLayout.class);
    // The NestedScrollView gets no listener here, so any scrolling behaviour is left to the
    // activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.tvJiChuMsg = Utils.findRequiredViewAsType(source, R.id.tv_jichu_msg, "field 'tvJiChuMsg'", TextView.class);
    target.tvFeedMsg = Utils.findRequiredViewAsType(source, R.id.tv_feed_msg, "field 'tvFeedMsg'", TextView.class);
    target.tvChuXingMsg = Utils.findRequiredViewAsType(source, R.id.tv_chuxing_msg, "field 'tvChuXingMsg'", TextView.class);
    target.llFeedInfo = Utils.findRequiredViewAsType(source, R.id.ll_feed_info, "field 'llFeedInfo'", LinearLayout.class);
    target.feedDetails = Utils.findRequiredViewAsType(source, R.id.feed_details, "field 'feedDetails'", TextView.class);
    target.tvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    target.tv_reduction = Utils.findRequiredViewAsType(source, R.id.tv_reduction, "field 'tv_reduction'", TextView.class);
    // Bound only for clicks: the description lists just the method and no activity field receives
    // the view, so the activity can reach it only through the click callback.
    view = Utils.findRequiredView(source, R.id.ll_service_fee_slide, "method 'onViewClick'");
    serviceFeeSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Like the service fee slide, this row is known to the activity only as the view passed to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_energy_fee_slide, "method 'onViewClick'");
    energyFeeSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The commit order button is bound the same way. Because of the debouncing listener, a fast
    // double tap reaches onViewClick once, not twice.
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "method 'onViewClick'");
    commitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the field first means a second call finds null and throws, instead of
    // trying to null the fields again.
    ReserveRentConfirmCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object
    // outlives its layout. Any activity code that reads these fields after unbind gets null.
    target.headView = null;
    target.tvCarName = null;
    target.ivCarPic = null;
    target.line = null;
    target.tvTakeTime = null;
    target.tvTakeAddress = null;
    target.tvReturnTime = null;
    target.tvReturnAddress = null;
    target.llOtherReturnSupport = null;
    target.tvRentDays = null;
    target.llPackageInfo = null;
    target.rlDailyRentPackage = null;
    target.ivDailyRentConfirm = null;
    target.llRzj = null;
    target.tvPriceDaily = null;
    target.tvPackagePrice = null;
    target.tvPackageTitle = null;
    target.rvPackage = null;
    target.llServiceInfo = null;
    target.rvService = null;
    target.tvFirstUseFlag = null;
    target.rvFeeList = null;
    target.tvFeeTotal = null;
    target.tvFeeDays = null;
    target.rvServiceFee = null;
    target.llServiceFeeInfo = null;
    target.tvServiceFeeName = null;
    target.tvServiceFee = null;
    target.tvServiceDetails = null;
    target.llEnergyFeeInfo = null;
    target.tvEnergyFeeName = null;
    target.tvEnergyFeeDetails = null;
    target.llCoupon = null;
    target.tvCouponValue = null;
    target.llRootDecrease = null;
    target.rlDecrease = null;
    target.tvDecreaseText = null;
    target.tvDecreaseCost = null;
    target.tvDecreaseDesc = null;
    target.ivDecrease = null;
    target.llMobjeBean = null;
    target.tvMobjeTitle = null;
    target.tvBeanValue = null;
    target.ivMoDou = null;
    target.tvTotalAmount = null;
    target.tvDeposit = null;
    target.tvDepositAvoid = null;
    target.tvPaidAmount = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.tabLayout = null;
    target.llJichuMsg = null;
    target.viewJiChu = null;
    target.llChuXingMsg = null;
    target.viewChuXing = null;
    target.llFeedMsg = null;
    target.viewFeed = null;
    target.llCarData = null;
    target.scrollView = null;
    target.tvJiChuMsg = null;
    target.tvFeedMsg = null;
    target.tvChuXingMsg = null;
    target.llFeedInfo = null;
    target.feedDetails = null;
    target.tvServiceInfo = null;
    target.tv_reduction = null;

    // Each listener captures the activity, so without this step a view still referenced elsewhere
    // would keep the activity reachable and could still route clicks to onViewClick after unbind.
    // The views are read from this object's fields because the activity's fields were already
    // nulled above, and three of these views never had an activity field.
    rentPackageView.setOnClickListener(null);
    rentPackageView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    decreaseDescView.setOnClickListener(null);
    decreaseDescView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    jichuMsgView.setOnClickListener(null);
    jichuMsgView = null;
    chuxingMsgView.setOnClickListener(null);
    chuxingMsgView = null;
    feedMsgView.setOnClickListener(null);
    feedMsgView = null;
    serviceFeeSlideView.setOnClickListener(null);
    serviceFeeSlideView = null;
    energyFeeSlideView.setOnClickListener(null);
    energyFeeSlideView = null;
    // The commit order view is cleared last, which leaves every field of this object null once
    // unbind returns.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
  }
}
