/*
 * Binds views of a home screen layout to fields of HomeReserveRentViewControll and routes clicks
 * on twelve views to its single onViewClicked method. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it on the target, failing if a required
 * view is missing. Each of the twelve clickable views gets a debouncing listener that forwards to
 * onViewClicked, and is kept in a private field so the listener can be removed later. unbind
 * clears the target's fields and those listeners, and may run only once per binding.
 */
package com.quarero.gac.passengercar.ui.main.home;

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
import com.quarero.gac.passengercar.view.HorizontalDivideView;
import com.quarero.gac.passengercar.view.MarqueTextView;
import com.youth.banner.Banner;

public class HomeReserveRentViewControll_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the binding was already
   * cleared, which unbind treats as an error.
   */
  private HomeReserveRentViewControll target;

  /**
   * This and the following View fields hold the click sources only so unbind can detach their
   * listeners; each is assigned in the constructor right after its lookup.
   */
  private View rentTabClickView;

  private View promptlyTabView;

  private View rentCarInfoView;

  private View rentSelectCarView;

  private View takeCarPointView;

  private View returnCarPointView;

  private View reserveTimeView;

  private View takeCarCityView;

  private View rentDifferentPlaceView;

  private View homeServiceView;

  private View orderAllView;

  private View loginView;

  /**
   * Must run on the UI thread; findRequiredView and findRequiredViewAsType throw when the id is
   * absent, using the description string to name the field or method in the message.
   */
  @UiThread
  public HomeReserveRentViewControll_ViewBinding(final HomeReserveRentViewControll target,
      View source) {
    this.target = target;

    // Reused for each view that is both a click source: it is looked up once, cast into the target
    // field if it has one, remembered in a private field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_reserve_tab_rent, "field 'llReserveTabRent' and method 'onViewClicked'");
    target.llReserveTabRent = Utils.castView(view, R.id.ll_reserve_tab_rent, "field 'llReserveTabRent'", LinearLayout.class);
    rentTabClickView = view;
    // The debouncing listener filters taps that come in quick succession, so a double tap reaches
    // onViewClicked once; the clicked view is passed so the target can tell sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llReserveTab gets only a field binding; tab clicks come from ll_reserve_tab_rent and
    // tv_reserve_tab_promptly.
    target.llReserveTab = Utils.findRequiredViewAsType(source, R.id.ll_reserve_tab, "field 'llReserveTab'", LinearLayout.class);
    // Same find, cast, remember and listen steps as the rent tab above.
    view = Utils.findRequiredView(source, R.id.tv_reserve_tab_promptly, "field 'tvReserveTabPromptly' and method 'onViewClicked'");
    target.tvReserveTabPromptly = Utils.castView(view, R.id.tv_reserve_tab_promptly, "field 'tvReserveTabPromptly'", TextView.class);
    promptlyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound with one typed lookup each and get no listener.
    target.tvRentStartDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_start_date, "field 'tvRentStartDate'", TextView.class);
    target.tvRentStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_rent_start_week, "field 'tvRentStartWeek'", TextView.class);
    target.tvRentStartTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_start_time, "field 'tvRentStartTime'", TextView.class);
    target.tvRentDays = Utils.findRequiredViewAsType(source, R.id.tv_rent_days, "field 'tvRentDays'", TextView.class);
    target.tvRentEndDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_end_date, "field 'tvRentEndDate'", TextView.class);
    target.tvRentEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_rent_end_week, "field 'tvRentEndWeek'", TextView.class);
    target.tvRentEndTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_end_time, "field 'tvRentEndTime'", TextView.class);
    target.tvTakeCarCity = Utils.findRequiredViewAsType(source, R.id.tv_take_car_city, "field 'tvTakeCarCity'", TextView.class);
    target.tvReturnCarCity = Utils.findRequiredViewAsType(source, R.id.tv_return_car_city, "field 'tvReturnCarCity'", TextView.class);
    target.tvTakeCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_take_car_point, "field 'tvTakeCarPoint'", TextView.class);
    target.tvDistanceTakePoint = Utils.findRequiredViewAsType(source, R.id.tv_distance_take_point, "field 'tvDistanceTakePoint'", TextView.class);
    target.tvReturnCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    target.ivRentDifferentPlace = Utils.findRequiredViewAsType(source, R.id.iv_rent_different_place, "field 'ivRentDifferentPlace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_rent_car_info, "field 'llRentCarInfo' and method 'onViewClicked'");
    target.llRentCarInfo = Utils.castView(view, R.id.ll_rent_car_info, "field 'llRentCarInfo'", LinearLayout.class);
    rentCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_rent_car_name_center = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_name_center, "field 'tv_rent_car_name_center'", TextView.class);
    target.ivRentCar = Utils.findRequiredViewAsType(source, R.id.iv_rent_car, "field 'ivRentCar'", ImageView.class);
    target.tvRentCarName = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_name, "field 'tvRentCarName'", TextView.class);
    target.tvTakeCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_take_car_status, "field 'tvTakeCarStatus'", TextView.class);
    target.tvTakeCarDate = Utils.findRequiredViewAsType(source, R.id.tv_take_car_date, "field 'tvTakeCarDate'", TextView.class);
    // The id and the field name differ here: tv_take_car_date_left is bound to tvTakeCarNotice and
    // cast to MarqueTextView.
    target.tvTakeCarNotice = Utils.findRequiredViewAsType(source, R.id.tv_take_car_date_left, "field 'tvTakeCarNotice'", MarqueTextView.class);
    target.tvReturnCarPlace = Utils.findRequiredViewAsType(source, R.id.tv_return_car_place, "field 'tvReturnCarPlace'", TextView.class);
    target.llReturnInfo = Utils.findRequiredViewAsType(source, R.id.ll_return_info, "field 'llReturnInfo'", LinearLayout.class);
    target.hdvReturn = Utils.findRequiredViewAsType(source, R.id.hdv_return, "field 'hdvReturn'", HorizontalDivideView.class);
    target.toLoginRoot = Utils.findRequiredViewAsType(source, R.id.rl_to_login_root, "field 'toLoginRoot'", RelativeLayout.class);
    target.llCarDes = Utils.findRequiredViewAsType(source, R.id.ll_car_des, "field 'llCarDes'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarZuoWei = Utils.findRequiredViewAsType(source, R.id.tv_car_zuowei, "field 'tvCarZuoWei'", TextView.class);
    target.tvChePaiNumber = Utils.findRequiredViewAsType(source, R.id.tv_chepai_number, "field 'tvChePaiNumber'", TextView.class);
    target.tvPickCarDateLeft = Utils.findRequiredViewAsType(source, R.id.tv_pick_car_date_left, "field 'tvPickCarDateLeft'", TextView.class);
    // Banner comes from an outside library; the cast fails if the layout declares a different view
    // class under this id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlXuZuDaiZhiFu = Utils.findRequiredViewAsType(source, R.id.rl_xuzu_daizhifu, "field 'rlXuZuDaiZhiFu'", RelativeLayout.class);
    target.tvXuZuStatus = Utils.findRequiredViewAsType(source, R.id.tv_xuzu_status, "field 'tvXuZuStatus'", TextView.class);
    target.tvTimeDao = Utils.findRequiredViewAsType(source, R.id.tv_time_dao, "field 'tvTimeDao'", TextView.class);
    target.tvPayXuZu = Utils.findRequiredViewAsType(source, R.id.tv_pay_xuzu, "field 'tvPayXuZu'", TextView.class);
    target.tvNoticeCar = Utils.findRequiredViewAsType(source, R.id.tv_notice_car, "field 'tvNoticeCar'", TextView.class);
    target.ivTableSelect = Utils.findRequiredViewAsType(source, R.id.iv_table_select, "field 'ivTableSelect'", ImageView.class);
    // Last view that is both a target field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_rent_select_car, "field 'tvRentSelectCar' and method 'onViewClicked'");
    target.tvRentSelectCar = Utils.castView(view, R.id.tv_rent_select_car, "field 'tvRentSelectCar'", TextView.class);
    rentSelectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    // From here on the views only take clicks; they are not stored on the target, so the private
    // field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_take_car_point, "method 'onViewClicked'");
    takeCarPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_car_point, "method 'onViewClicked'");
    returnCarPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reserve_time, "method 'onViewClicked'");
    reserveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_car_city, "method 'onViewClicked'");
    takeCarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rent_different_place, "method 'onViewClicked'");
    rentDifferentPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener calls the same onViewClicked, so the target must branch on the clicked view,
    // for example on its id, to know which of the twelve was tapped.
    view = Utils.findRequiredView(source, R.id.iv_home_service_white, "method 'onViewClicked'");
    homeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onViewClicked'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeReserveRentViewControll target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the target from holding the layout's views after unbinding.
    target.llReserveTabRent = null;
    target.llReserveTab = null;
    target.tvReserveTabPromptly = null;
    target.tvRentStartDate = null;
    target.tvRentStartWeek = null;
    target.tvRentStartTime = null;
    target.tvRentDays = null;
    target.tvRentEndDate = null;
    target.tvRentEndWeek = null;
    target.tvRentEndTime = null;
    target.tvTakeCarCity = null;
    target.tvReturnCarCity = null;
    target.tvTakeCarPoint = null;
    target.tvDistanceTakePoint = null;
    target.tvReturnCarPoint = null;
    target.ivRentDifferentPlace = null;
    target.llRentCarInfo = null;
    target.tv_rent_car_name_center = null;
    target.ivRentCar = null;
    target.tvRentCarName = null;
    target.tvTakeCarStatus = null;
    target.tvTakeCarDate = null;
    target.tvTakeCarNotice = null;
    target.tvReturnCarPlace = null;
    target.llReturnInfo = null;
    target.hdvReturn = null;
    target.toLoginRoot = null;
    target.llCarDes = null;
    target.tvCarType = null;
    target.tvCarNumber = null;
    target.tvCarZuoWei = null;
    target.tvChePaiNumber = null;
    target.tvPickCarDateLeft = null;
    target.banner = null;
    target.rlXuZuDaiZhiFu = null;
    target.tvXuZuStatus = null;
    target.tvTimeDao = null;
    target.tvPayXuZu = null;
    target.tvNoticeCar = null;
    target.ivTableSelect = null;
    target.tvRentSelectCar = null;
    target.ivTopBg = null;

    // Listeners are removed before each kept view is dropped, since every listener captures the
    // target and would otherwise keep it reachable through the view.
    rentTabClickView.setOnClickListener(null);
    rentTabClickView = null;
    promptlyTabView.setOnClickListener(null);
    promptlyTabView = null;
    rentCarInfoView.setOnClickListener(null);
    rentCarInfoView = null;
    rentSelectCarView.setOnClickListener(null);
    rentSelectCarView = null;
    takeCarPointView.setOnClickListener(null);
    takeCarPointView = null;
    returnCarPointView.setOnClickListener(null);
    returnCarPointView = null;
    reserveTimeView.setOnClickListener(null);
    reserveTimeView = null;
    takeCarCityView.setOnClickListener(null);
    takeCarCityView = null;
    rentDifferentPlaceView.setOnClickListener(null);
    rentDifferentPlaceView = null;
    homeServiceView.setOnClickListener(null);
    homeServiceView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
