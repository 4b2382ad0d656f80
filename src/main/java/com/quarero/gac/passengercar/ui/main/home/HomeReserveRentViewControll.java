/*
 * Runs the home screen's reservation-rental panel. The constructor binds its views with
 * ButterKnife, and fields hold the chosen city, the pickup and return points, and the rental time
 * window. Other screens post their selections to the static SingleLiveEvent fields. The
 * constructor observes these on the main activity, and each handler overwrites the shared fields
 * that buildSelectCarParam later packs for the map, city and car-series screens. Each city change
 * reloads the time config, which sets fetchTime and returnTime and redraws the dates.
 * loadRentOrder and the 60-second poll feed showRentOrder, and queryPayStatus drives the
 * renewal-payment countdown.
 */
package com.quarero.gac.passengercar.ui.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.GlideImageLoader;
import com.quarero.gac.passengercar.bean.CitySelectBean;
import com.quarero.gac.passengercar.bean.HasPayBean;
import com.quarero.gac.passengercar.bean.HomeBannerStatusBean;
import com.quarero.gac.passengercar.bean.PickOrReturnBean;
import com.quarero.gac.passengercar.bean.PointNewLatLngData;
import com.quarero.gac.passengercar.bean.QueryCurrentCityBean;
import com.quarero.gac.passengercar.bean.ReserveRentOrderBean;
import com.quarero.gac.passengercar.bean.ReserveRentTimeConfigBean;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.bean.SelectPointBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ponit_map.MapPointActivity;
import com.quarero.gac.passengercar.rent_xuzu.RentXuZuPayActivity;
import com.quarero.gac.passengercar.rent_xuzu.RentRepository;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.calendar.CalendarSelectMode2Activity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.city.ChooseCityActivity;
import com.quarero.gac.passengercar.ui.main.city.CityModelImpl;
import com.quarero.gac.passengercar.ui.main.reserve.FeedRulerActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveRentSelectCarSeriesActivity;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveModel;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveStatusText;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.DistanceFormatter;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.view.HorizontalDivideView;
import com.quarero.gac.passengercar.view.MarqueTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import app.prefs.AppConstants;
import app.prefs.PrefStore;

/**
 * 首页预约租车控制器
 */
public class HomeReserveRentViewControll {

    private final String tag = HomeReserveRentViewControll.class.getCanonicalName();
    /**
     * Activity passed to the constructor, cast to MainActivity. It serves as context, as lifecycle
     * owner for every observer, and as launcher for the other screens.
     */
    private MainActivity mainActivity;
    @BindView(R.id.tv_take_car_city)
    TextView tvTakeCarCity;
    @BindView(R.id.iv_rent_different_place)
    ImageView ivRentDifferentPlace;
    @BindView(R.id.tv_distance_take_point)
    TextView tvDistanceTakePoint;
    @BindView(R.id.tv_take_car_point)
    TextView tvTakeCarPoint;
    @BindView(R.id.hdv_return)
    HorizontalDivideView hdvReturn;
    @BindView(R.id.iv_rent_car)
    ImageView ivRentCar;
    @BindView(R.id.tv_rent_car_name)
    TextView tvRentCarName;
    @BindView(R.id.tv_rent_car_name_center)
    TextView tv_rent_car_name_center;
    @BindView(R.id.tv_chepai_number)
    TextView tvChePaiNumber;
    @BindView(R.id.tv_notice_car)
    TextView tvNoticeCar;
    @BindView(R.id.tv_rent_start_date)
    TextView tvRentStartDate;
    @BindView(R.id.tv_rent_start_week)
    TextView tvRentStartWeek;
    @BindView(R.id.tv_rent_start_time)
    TextView tvRentStartTime;
    @BindView(R.id.tv_rent_end_date)
    TextView tvRentEndDate;
    @BindView(R.id.tv_rent_end_week)
    TextView tvRentEndWeek;
    @BindView(R.id.tv_rent_end_time)
    TextView tvRentEndTime;
    @BindView(R.id.tv_rent_days)
    TextView tvRentDays;
    @BindView(R.id.tv_return_car_place)
    TextView tvReturnCarPlace;
    @BindView(R.id.tv_return_car_city)
    TextView tvReturnCarCity;
    @BindView(R.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R.id.tv_rent_select_car)
    TextView tvRentSelectCar;
    @BindView(R.id.tv_reserve_tab_promptly)
    TextView tvReserveTabPromptly;
    @BindView(R.id.ll_reserve_tab_rent)
    LinearLayout llReserveTabRent;
    @BindView(R.id.tv_take_car_date)
    TextView tvTakeCarDate;
    @BindView(R.id.tv_take_car_status)
    TextView tvTakeCarStatus;
    @BindView(R.id.tv_take_car_date_left)
    MarqueTextView tvTakeCarNotice;
    @BindView(R.id.tv_pick_car_date_left)
    TextView tvPickCarDateLeft;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_xuzu_status)
    TextView tvXuZuStatus;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_reserve_tab)
    LinearLayout llReserveTab;
    @BindView(R.id.ll_rent_car_info)
    LinearLayout llRentCarInfo;
    @BindView(R.id.ll_car_des)
    LinearLayout llCarDes;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_zuowei)
    TextView tvCarZuoWei;
    @BindView(R.id.tv_pay_xuzu)
    TextView tvPayXuZu;
    @BindView(R.id.rl_xuzu_daizhifu)
    RelativeLayout rlXuZuDaiZhiFu;
    @BindView(R.id.ll_return_info)
    LinearLayout llReturnInfo;
    @BindView(R.id.tv_time_dao)
    TextView tvTimeDao;
    @BindView(R.id.iv_table_select)
    ImageView ivTableSelect;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.rl_to_login_root)
    RelativeLayout toLoginRoot;
    /**
     * City code sent with the time-config, nearby-point and order-detail requests. It starts as
     * the default from resetToDefaultCity and is replaced by location, city, point and map
     * selections.
     */
    private String cityCode;
    /**
     * Number of the chosen pickup point; an empty string means none, and the select-car click
     * refuses to submit while it is empty.
     */
    public String pickPointNo;
    /**
     * Number of the chosen return point. When the different-place toggle is off it mirrors
     * pickPointNo, and an empty value blocks submission.
     */
    public String returnPointNo;
    /**
     * Raw distance string of the selected pickup point. It is run through DistanceFormatter only
     * when shown or when packed by buildSelectCarParam.
     */
    public String pickDistance;
    /**
     * Opening and closing times of the selected pickup point as strings. When both are set,
     * queryReserveTimeConfig clamps fetchTime into this range, and updateNoticeVisibility tests
     * against it.
     */
    public String openTime;
    public String closeTime;
    /**
     * Pickup time as a millisecond timestamp string. showRentDates and the hours checks parse it
     * with Long.valueOf.
     */
    public String fetchTime;
    private String returnTime; //默认还车时间
    /**
     * Longest rental in days from the time config, handed to the calendar as maxRange.
     */
    private int maxTenancyTerm;
    /**
     * User coordinates kept as strings. They hold the default city's values until
     * onLocationUpdated replaces them, and they are sent to nearby-point lookups and the map and
     * city screens.
     */
    private String userLat;
    private String userLng;
    /**
     * Booking horizon from the time config, forwarded unchanged to every screen this controller
     * opens.
     */
    private String appointmentTime;
    /**
     * Static so that other screens can post a result without a reference to this controller. The
     * constructor registers the observers with mainActivity as lifecycle owner.
     */
    public static SingleLiveEvent<SelectPointBean> takeCarPointEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<SelectPointBean> returnCarPointEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Map<String, String>> mapPointEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<PointNewLatLngData> newLatLngEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<CitySelectBean> citySelectEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<PickOrReturnBean> pickOrReturnEvent = new SingleLiveEvent<>();
    private ReserveModel reserveModel;
    /**
     * Created on first use by whichever of loadRentOrder, refreshTick or queryReserveTimeConfig
     * runs first, then shared by all three.
     */
    private ReserveRentHomeDataSource homeDataSource;
    /**
     * Month count from the time config, forwarded to the calendar screen.
     */
    private String calendarMonthNum;
    /**
     * Open and close times of the pickup point turned into today's timestamps by
     * ReserveTimeUtils.toTodayTimestamp, and passed to the calendar screen.
     */
    public String configFetchTime;
    public String configReturnTime;
    public String startOperationTime;
    public String endOperationTime;
    /**
     * Id of the order shown on the card. A click on the card opens the order details only when
     * this is non-empty.
     */
    private String orderId;
    /**
     * When false, the return point always copies the pickup point and the return row is hidden.
     * The different-place toggle flips it, and onNewLatLngSelected restores it.
     */
    private boolean isDifferentPoint = false;
    private boolean isInitial = true;
    /**
     * Set to true only inside the city-chooser path, and to false before either map point screen
     * opens; onCitySelected ignores events while it is false.
     */
    private boolean fromCityList = false;   //是否从城市列表点击城市进来的
    public String locationCityName;
    public String pickPointLat;
    public String pickPointLng;
    public String returnPointLat;
    public String returnPointLng;
    /**
     * Source of the banner status; the constructor observes it, and banner clicks read its current
     * value to find the tapped URL.
     */
    ReserveModel reserveViewModel;
    /**
     * Set to true whenever an order load returns at least one order.
     */
    public boolean hasRentOrder = false;
    /**
     * Created by the first startRefreshTimer call. Later calls dispose it and start it again, so
     * only one interval runs.
     */
    public TimerHelper pollTimer;
    private String orderNo;
    /**
     * Last pending renewal payment reported by queryPayStatus, or null when there is none; payXuZu
     * does nothing while it is null.
     */
    private HasPayBean hasPayBean;
    /**
     * Non-null while a payment countdown runs. queryPayStatus starts a new one only when this is
     * null, so polls for the same lease do not restart the count.
     */
    public CountDownTimer payCountDownTimer;

    /**
     * 启动支付倒计时
     *
     * @param countdown
     */
    private void startPayCountdown(int countdown) {
        // The countdown argument is in seconds; 900 gives 900000 ms in total, ticking each 1000
        // ms.
        payCountDownTimer = new CountDownTimer(1000 * countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cast to int and divided to whole seconds; 899400
                // becomes 899, which displays as "剩余时间14:59".
                tvTimeDao.setText(formatCountdown((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                showToast("支付倒计时结束,续租已自动取消");
                // When the count runs out, the renewal panel is hidden locally; nothing is sent to
                // the server here.
                rlXuZuDaiZhiFu.setVisibility(View.GONE);
            }
        };
        payCountDownTimer.start();
    }

    /**
     * Shows one order on the card. The status text from ReserveStatusText decides each block.
     * Later blocks can overwrite text and visibility set by earlier ones in tvTakeCarDate,
     * tvReturnCarPlace and tvTakeCarNotice, so the order of blocks matters. A null bean leaves the
     * card as it was. Every timestamp is parsed with Long.parseLong, so a non-numeric value
     * throws.
     */
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    private void showRentOrder(ReserveRentOrderBean bean) {
        if (bean != null) {
            orderId = bean.getId();
            orderNo = bean.getNo();
            // Each time an order is shown, including every poll, the renewal-payment state is
            // checked again by order number.
            queryPayStatus(orderNo);
            if (!TextUtils.isEmpty(bean.getSeriesName())) {
                tvRentCarName.setText(bean.getSeriesName());
            } else {
                tvRentCarName.setText("");
            }

            String status = ReserveStatusText.getDisplayText(bean.getStatus(), bean.getPaymentStatus());
            tvTakeCarStatus.setText(status);
            // Before pickup, pickUpTime wins over bookPickUpTime because it is written second.
            if (!status.equals("已取车")) {
                if (!TextUtils.isEmpty(bean.getBookPickUpTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getBookPickUpTime()), 14);
                    tvTakeCarDate.setText("取车时间：" + time);
                }
                if (!TextUtils.isEmpty(bean.getPickUpTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getPickUpTime()), 14);
                    tvTakeCarDate.setText("取车时间：" + time);
                }

            }
            // An order awaiting pickup gets its address by reverse-geocoding the vehicle. An
            // unpaid booking with book status code 1 shows the stored pickup location name
            // instead.
            if (status.equals("待取车") || (status.equals("待支付") && ReserveStatusText.getBookStatusCode(bean.getPaymentStatus()) == 1)) {
                if (status.equals("待取车")) {
                    loadPickUpAddress(bean);
                } else {
                    if (!TextUtils.isEmpty(bean.getPickUpLocationName())) {
                        tvReturnCarPlace.setText("取车地址：" + bean.getPickUpLocationName());
                    }
                }
            }
            // Once awaiting pickup with book status code 1, the series name moves to the centred
            // label and the left label is hidden.
            if (status.equals("待取车") && ReserveStatusText.getBookStatusCode(bean.getPaymentStatus()) == 1) {
                tvRentCarName.setVisibility(View.GONE);
                tv_rent_car_name_center.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getSeriesName())) {
                    tv_rent_car_name_center.setText(bean.getSeriesName());
                } else {
                    tv_rent_car_name_center.setText("");
                }
            }

            // Unpaid with book status code 2 shows the return time and how long the order is
            // overdue. The minutes are taken as an absolute value, so "-75" and "75" both give
            // formatMinuteOffset(75) after "超时". Here pickUpTime is preferred, with bookPickUpTime
            // as fallback.
            if (status.equals("待支付") && ReserveStatusText.getBookStatusCode(bean.getPaymentStatus()) == 2) {
                if (!TextUtils.isEmpty(bean.getReturnTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getReturnTime()), 14);
                    tvReturnCarPlace.setText("还车时间：" + time);
                }
                String returnMinutes = bean.getReturnMinutes();
                if (!TextUtils.isEmpty(returnMinutes)) {
                    int min = Math.abs(Integer.parseInt(returnMinutes));
                    String cs = CalendarUtils.formatMinuteOffset(min);
                    tvPickCarDateLeft.setTextColor(mainActivity.getResources().getColor(R.color.color_FF3838));
                    tvPickCarDateLeft.setText("超时" + cs);
                    tvPickCarDateLeft.setBackgroundResource(R.drawable.bg_stroke_ff5356);
                    tvPickCarDateLeft.setVisibility(View.VISIBLE);
                } else {
                    tvPickCarDateLeft.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getPickUpTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getPickUpTime()), 14);
                    tvTakeCarDate.setText("取车时间：" + time);
                } else if (!TextUtils.isEmpty(bean.getBookPickUpTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getBookPickUpTime()), 14);
                    tvTakeCarDate.setText("取车时间：" + time);
                }
            } else {
                tvPickCarDateLeft.setVisibility(View.GONE);
            }
            // The payment deadline is creation time plus 15 minutes (900000 ms): created at
            // 1000000 ms, the notice shows 1900000 ms formatted with type 13.
            if (status.equals("待支付") && ReserveStatusText.getBookStatusCode(bean.getPaymentStatus()) == 1) {
                tvTakeCarNotice.setVisibility(View.VISIBLE);
                String createdDate = bean.getCreatedDate();
                if (!TextUtils.isEmpty(createdDate)) {
                    String str = CalendarUtils.formatByType(Long.valueOf(Long.parseLong(createdDate) + 15 * 60 * 1000), 13);
                    tvTakeCarNotice.setText(str + "前未支付将自动取消");
                    tvTakeCarNotice.setBackgroundResource(R.drawable.bg_stroke_028ae6);
                }
            } else {
                tvTakeCarNotice.setVisibility(View.GONE);
            }
            // For a pending refund, the actual return time is shown if present; otherwise the
            // booked return time.
            if (status.equals("待退款")) {
                //待退款
                if (!TextUtils.isEmpty(bean.getReturnTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getReturnTime()), 14);
                    tvReturnCarPlace.setText("还车时间：" + time);
                } else if (!TextUtils.isEmpty(bean.getBookReturnTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getBookReturnTime()), 14);
                    tvReturnCarPlace.setText("还车时间：" + time);
                }
            }

            // After pickup, tvTakeCarDate is reused to show the booked return time, and the return
            // address replaces the pickup address.
            if (status.equals("已取车")) {
                if (!TextUtils.isEmpty(bean.getReturnLocationName())) {
                    tvReturnCarPlace.setText("还车地址：" + bean.getReturnLocationName());
                }
                if (!TextUtils.isEmpty(bean.getBookReturnTime())) {
                    String time = CalendarUtils.formatByType(Long.parseLong(bean.getBookReturnTime()), 14);
                    tvTakeCarDate.setText("还车时间：" + time);
                }
            }

            // Compact card for an unpaid booking (code 1) or an order awaiting pickup with
            // allocated code 1: no plate or vehicle details, centred series name and series
            // picture. Every other state shows the model picture, fuel type, plate, seats and
            // gearbox.
            if ((status.equals("待支付") && ReserveStatusText.getBookStatusCode(bean.getPaymentStatus()) == 1) || (status.equals("待取车") &&
                    ReserveStatusText.getAllocatedStatusCode(bean.getStatus()) == 1)) {
                llCarDes.setVisibility(View.GONE);
                tvChePaiNumber.setVisibility(View.GONE);

                tvRentCarName.setVisibility(View.GONE);
                tv_rent_car_name_center.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getSeriesName())) {
                    tv_rent_car_name_center.setText(bean.getSeriesName());
                } else {
                    tv_rent_car_name_center.setText("");
                }
                if (!TextUtils.isEmpty(bean.getSeriesPic())) {
                    ImageLoader2.loadImage(mainActivity,
                            bean.getSeriesPic(),
                            ivRentCar,
                            R.mipmap.identifying_loading,
                            R.mipmap.car_loaderr, 8);
                } else {
                    ImageLoader2.loadPlaceholder(mainActivity, ivRentCar, R.mipmap.loading);
                }
            } else {
                llCarDes.setVisibility(View.VISIBLE);
                tvChePaiNumber.setVisibility(View.VISIBLE);

                tvRentCarName.setVisibility(View.VISIBLE);
                tv_rent_car_name_center.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.getModelPic())) {
                    ImageLoader2.loadImage(mainActivity,
                            bean.getModelPic(),
                            ivRentCar,
                            R.mipmap.identifying_loading,
                            R.mipmap.car_loaderr, 8);
                } else {
                    ImageLoader2.loadPlaceholder(mainActivity, ivRentCar, R.mipmap.loading);
                }
                if (!TextUtils.isEmpty(bean.getVehicleDynamicModel())) {
                    // Any dynamic-model text that contains "O" is shown as 油车, any other non-empty
                    // text as 电动车, and empty text as blank.
                    if (bean.getVehicleDynamicModel().contains("O")) {
                        tvCarType.setText("油车");
                    } else {
                        tvCarType.setText("电动车");
                    }
                } else {
                    tvCarType.setText("");
                }

                tv_rent_car_name_center.setVisibility(View.GONE);
                tvChePaiNumber.setText(bean.getPlateLicenseNo());
                tvCarZuoWei.setText(bean.getVehicleSeat() + "座");
                tvCarNumber.setText(bean.getVehicleGearBox());
            }
            // Awaiting pickup with allocated code 2 shows a notice only under 60 minutes; "-45"
            // becomes 45 and reads "45分钟后取车", and 90 hides it. Empty minutes keep the visibility
            // set by the unpaid check above, which is hidden.
            if (status.equals("待取车") && ReserveStatusText.getAllocatedStatusCode(bean.getStatus()) == 2) {
                if (!TextUtils.isEmpty(bean.getPickUpMinutes())) {
                    int min = Math.abs(Integer.parseInt(bean.getPickUpMinutes()));
                    if (min < 60) {
                        tvTakeCarNotice.setVisibility(View.VISIBLE);
                        tvTakeCarNotice.setText(min + "分钟后取车");
                        tvTakeCarNotice.setBackgroundResource(R.drawable.bg_stroke_028ae6);
                    } else {
                        tvTakeCarNotice.setVisibility(View.GONE);
                    }
                }
            }
            // After pickup, the sign of the minutes matters. Positive means overdue and shows red
            // "超时". Zero down to -59 shows blue with the signed value passed to
            // formatMinuteOffset, for example -30. -60 or lower hides the notice.
            if (status.equals("已取车")) {
                String returnMinutes = bean.getReturnMinutes();
                if (!TextUtils.isEmpty(returnMinutes)) {
                    tvTakeCarNotice.setVisibility(View.VISIBLE);
                    int min = Integer.parseInt(returnMinutes);
                    if (min > 0) {//超时
                        tvTakeCarNotice.setTextColor(mainActivity.getResources().getColor(R.color.color_FF3838));
                        tvTakeCarNotice.setBackgroundResource(R.drawable.bg_stroke_ff5356);
                        String cs = CalendarUtils.formatMinuteOffset(min);
                        tvTakeCarNotice.setText("超时" + cs);
                    } else if (min > -60) {//在还车时间60分钟内
                        tvTakeCarNotice.setTextColor(mainActivity.getResources().getColor(R.color.color_028AE6));
                        tvTakeCarNotice.setBackgroundResource(R.drawable.bg_stroke_028ae6);
                        String cs = CalendarUtils.formatMinuteOffset(min);
                        tvTakeCarNotice.setText(cs+"后还车");
                    } else {
                        tvTakeCarNotice.setVisibility(View.GONE);
                    }

                } else {
                    tvTakeCarNotice.setVisibility(View.GONE);
                }
            }
            //如果是无超时预警的状态，不显示
            if (!("待取车".equals(status) && ReserveStatusText.getAllocatedStatusCode(bean.getStatus()) == 2)
                    && !"已取车".equals(status)
                    && !(status.equals("待支付") && ReserveStatusText.getBookStatusCode(bean.getPaymentStatus()) == 1)) {
                tvTakeCarNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the user's coordinates to a service city. On success with both a code and a name it
     * sets both city labels and cityCode, then loads nearby points and the time config, both of
     * which read cityCode. Any other result, including a null name or an error, falls back to the
     * located address text, clears both points, hides the distance and posts true to
     * takeCarShownEvent.
     */
    private void queryCityByLocation(String address, double userLat, double userLng) {
        CityModelImpl model = new CityModelImpl();
        model.queryCurrentCityByNo(userLat, userLng, "", "SC", new ResultCallback<QueryCurrentCityBean>() {
            @Override
            public void onSuccess(QueryCurrentCityBean data) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getCityCode()) && !TextUtils.isEmpty(data.getCityName())) {
                        tvTakeCarCity.setText(data.getCityName());
                        tvReturnCarCity.setText(data.getCityName());
                        cityCode = data.getCityCode();
                        returnPointNo = data.getCityCode();
                        queryNearbyPoints();
                        queryReserveTimeConfig();
                    } else {
                        tvTakeCarCity.setText(address);
                        tvReturnCarCity.setText(address);
                        MainActivity.takeCarShownEvent.setValue(true);
                        tvDistanceTakePoint.setVisibility(View.GONE);
                        pickPointNo = "";
                        tvTakeCarPoint.setText("附近暂无网点");
                        pickDistance = "";
                        returnPointNo = "";
                        tvReturnCarPoint.setText("附近暂无网点");
                    }
                }
            }

            @Override
            public void onError(String s) {
                if (!TextUtils.isEmpty(s) && !isNetworkError(s)) {
                    MainActivity.takeCarShownEvent.setValue(true);
                }
                MainActivity.takeCarShownEvent.setValue(true);
                tvTakeCarCity.setText(address);
                tvReturnCarCity.setText(address);
                tvDistanceTakePoint.setVisibility(View.GONE);
                pickPointNo = "";
                tvTakeCarPoint.setText("附近暂无网点");
                pickDistance = "";
                returnPointNo = "";
                tvReturnCarPoint.setText("附近暂无网点");
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Fills the pickup-address line for an order awaiting pickup. Vehicle coordinates that are
     * missing, fail to parse, or have a zero latitude or longitude fall back to the order's pickup
     * location name, and then to a failure text.
     */
    private void loadPickUpAddress(ReserveRentOrderBean model) {
        double lat = 0;
        double lng = 0;
        try {
            if (!TextUtils.isEmpty(model.getVehicleLatitude()) && !TextUtils.isEmpty(model.getVehicleLongitude())) {
                lat = Double.valueOf(model.getVehicleLatitude());
                lng = Double.valueOf(model.getVehicleLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lat != 0 && lng != 0) {
            //当前的位置点
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            // The builder is captured by the listener because the result arrives asynchronously;
            // the label is updated only inside the callback.
            final StringBuilder addressBuilder = new StringBuilder();
            try {
                GeocodeSearch geocoderSearch = new GeocodeSearch(mainActivity);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // Result code 1000 is treated as success. Any other code shows the failure
                        // text.
                        if (i == 1000) {
                            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                            // Parts are appended as province, city, district, township, street and
                            // number. The first AOI name is read first but appended last, and only
                            // when the AOI list is non-empty.
                            addressBuilder.append(address.getProvince());
                            addressBuilder.append(address.getCity());
                            addressBuilder.append(address.getDistrict());
                            List<AoiItem> aoiItemList = address.getAois();
                            String areaAddress = "";
                            if (aoiItemList != null && aoiItemList.size() > 0) {
                                areaAddress = aoiItemList.get(0).getAoiName();
                            }
                            addressBuilder.append(address.getTownship());
                            addressBuilder.append(address.getStreetNumber().getStreet());
                            addressBuilder.append(address.getStreetNumber().getNumber());
                            addressBuilder.append(areaAddress);
                            tvReturnCarPlace.setText("取车地址：" + addressBuilder.toString());
                        } else {
                            tvReturnCarPlace.setText("取车地址：位置获取失败");
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                // The reverse-geocode query uses the vehicle point with a radius of 200; the call
                // returns at once and answers through the listener above.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);
            } catch (AMapException e) {
                e.printStackTrace();
                tvReturnCarPlace.setText("取车地址：位置获取失败");
            }
        } else {
            if (!TextUtils.isEmpty(model.getPickUpLocationName())) {
                tvReturnCarPlace.setText("取车地址：" + model.getPickUpLocationName());
            } else {
                tvReturnCarPlace.setText("取车地址：位置获取失败");
            }
        }
    }

    /**
     * Turns seconds into "剩余时间MM:SS". Minutes are zero-padded only below 10: 65 gives "剩余时间01:05",
     * 605 gives "剩余时间10:05", 0 gives "剩余时间00:00", and 6000 gives "剩余时间100:00".
     */
    private String formatCountdown(int second) {
        int minute = second / 60;
        String tiem = "";
        if (minute > 0 && minute <= 9) {
            tiem = "剩余时间0" + minute + ":";
        } else if (minute > 9) {
            tiem = "剩余时间" + minute + ":";
        } else {
            tiem = "剩余时间" + "00:";
        }

        second = second % 60;
        if (second <= 9) {
            tiem += "0";
        }
        tiem += second;
        return tiem;
    }

    /**
     * Settles the pending renewal. If the wallet flag is the string "false" and the total cost is
     * 0, the lease is confirmed at once through queryOrderStatus. On success it reloads the order,
     * cancels the countdown and hides the panel. In every other case it opens the renewal payment
     * screen with the order and lease numbers, wallet flag and price.
     */
    private void payXuZu() {
        if (hasPayBean != null) {
            if ("false".equals(hasPayBean.getMobjeBean()) && hasPayBean.getAllCost() == 0) {
                mainActivity.showLoading();
                new RentRepository().queryOrderStatus(hasPayBean.getLeaseNo(), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        showToast("续租成功");
                        loadRentOrder();
                        mainActivity.dismissLoading();
                        if (payCountDownTimer != null) {
                            payCountDownTimer.cancel();
                            payCountDownTimer = null;
                        }
                        rlXuZuDaiZhiFu.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String s) {
                        showToast(s);
                        mainActivity.dismissLoading();
                    }

                    @Override
                    public void onStatusError(String code, String msg) {
                        CallbackHelper.notifyStatusError(this, code, msg);
                    }
                });
            } else {
                //跳转支付
                Intent intent = new Intent(mainActivity, RentXuZuPayActivity.class);
                // Marks the payment screen as opened from the home panel; the order number, lease
                // number, order id and wallet flag from hasPayBean follow.
                intent.putExtra("home", true);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderLeaseNo", hasPayBean.getLeaseNo());
                intent.putExtra("orderId", orderId);
                intent.putExtra("wallet", hasPayBean.getMobjeBean());
                // The price extra is the cost converted with MoneyUtils.toYuanDouble and
                // sent as a string.
                intent.putExtra("price", "" + MoneyUtils.toYuanDouble(hasPayBean.getAllCost()));
                mainActivity.startActivity(intent);
            }

        }
    }

    /**
     * 轮询回调
     */
    private void refreshTick(long mod) {
        // Polling tick. It loads orders through the shared data source and handles them just as
        // loadRentOrder does, so any change to one should be made in the other too.
        if (homeDataSource == null) {
            homeDataSource = new ReserveRentHomeDataSource();
        }
        homeDataSource.loadReserveOrders(new ResultCallback<List<ReserveRentOrderBean>>() {
            @Override
            public void onSuccess(List<ReserveRentOrderBean> data) {
                if (data != null && data.size() > 0) {
                    hasRentOrder = true;
                    llRentCarInfo.setVisibility(View.VISIBLE);
                    showRentOrder(data.get(0));
                } else {
                    llRentCarInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s) {
                llRentCarInfo.setVisibility(View.GONE);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Builds the controller on the home screen's root view. Views are bound first, then the
     * default city, theme, banners, login prompt and pay button are set up. The city list is
     * fetched, and finally all six selection events are observed. The activity must be a
     * MainActivity, or the cast throws.
     */
    public HomeReserveRentViewControll(Activity mainActivity, View rootView) {
        this.mainActivity = (MainActivity) mainActivity;
        // Binding must come before everything else, because resetToDefaultCity and
        // applySpringTheme write straight to bound views.
        ButterKnife.bind(this, rootView);

        hdvReturn.setVisibility(View.GONE);
        // Setting the default city also sends the first time-config request, which fills the
        // rental dates.
        resetToDefaultCity();
        applySpringTheme();

        reserveViewModel = new ReserveModel();
        // The observer is registered before loadHomeBanners so that the first status it produces
        // reaches showHomeBanner.
        reserveViewModel.bannerStatus.observe(this.mainActivity, bean -> {
            showHomeBanner(bean);
        });
        reserveViewModel.loadHomeBanners();
        updateLoginRoot();
        // The renewal pay button is wired here with a method reference, not through the @OnClick
        // list below.
        tvPayXuZu.setOnClickListener(this::onPayXuZuClick);

        HomeReserveRentManager.getInstance().cacheSpringConfig(mainActivity);

        CityModelImpl model = new CityModelImpl();
        // Caches the service cities in PrefStore.cityList; an empty list is stored as null. On
        // error the cache is cleared and HomeReserveRentManager.loadCities is asked to load them.
        model.fetchCityList(new ResultCallback<List<UserCity>>() {
            @Override
            public void onSuccess(List<UserCity> data) {
                if (data != null && data.size() > 0) {
                    PrefStore.cityList = data;
                } else {
                    PrefStore.cityList = null;
                }
            }

            @Override
            public void onError(String s) {
                PrefStore.cityList = null;
                HomeReserveRentManager.getInstance().loadCities();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
        // Each selection screen posts to its own static event. These observers use mainActivity as
        // lifecycle owner, so their handlers run in its context.
        takeCarPointEvent.observe(this.mainActivity, this::onTakeCarPointSelected);
        returnCarPointEvent.observe(this.mainActivity, this::onReturnCarPointSelected);
        mapPointEvent.observe(this.mainActivity, this::onMapPointSelected);
        newLatLngEvent.observe(this.mainActivity, this::onNewLatLngSelected);
        citySelectEvent.observe(this.mainActivity, this::onCitySelected);
        pickOrReturnEvent.observe(this.mainActivity, this::onPickOrReturnSelected);
    }

    /**
     * Applies a pickup point chosen in the point list. In different-place mode, with a real pickup
     * point shown and a city that differs from the return city, it toasts and changes nothing:
     * with return city 广州市, a point in 深圳市 is refused. Otherwise the city is always taken, and the
     * point fields only when point data is present.
     */
    private void onTakeCarPointSelected(SelectPointBean bean) {
        isInitial = false;
        if (isDifferentPoint && !tvTakeCarPoint.getText().toString().trim().contains("暂无") &&
                !bean.getCityName().equals(tvReturnCarCity.getText().toString().trim())) {
            showToast("不能跨网点取还车");
            return;
        }
        ReserveRentPointBean data = bean.getData();
        tvTakeCarCity.setText(bean.getCityName());
        cityCode = bean.getCityCode();
        if (data != null) {
            pickPointNo = data.getNo();
            tvTakeCarPoint.setText(data.getName());

            //更新当前网点时间(ms)
            openTime = data.getOpenTime();
            closeTime = data.getCloseTime();
            // Points are compared by their daily hours, so the open and close strings are also
            // turned into today's timestamps for the calendar.
            configFetchTime = ReserveTimeUtils.toTodayTimestamp(openTime);
            configReturnTime = ReserveTimeUtils.toTodayTimestamp(closeTime);
            startOperationTime = openTime; //字符串格式
            endOperationTime = closeTime; //字符串格式
            // The hours check parses fetchTime with Long.valueOf; any exception is ignored so a
            // bad value cannot stop the selection.
            try {
                updateNoticeVisibility();
            } catch (Exception e) {
            }

            pickPointLat = data.getLatitude();
            pickPointLng = data.getLongitude();

            // The return point follows the pickup point when different-place mode is off, or when
            // no return point exists yet (the label still reads "暂无").
            if (!isDifferentPoint || tvReturnCarPoint.getText().toString().trim().contains("暂无")) {
                tvReturnCarPoint.setText(data.getName());
                returnPointNo = data.getNo();
                returnPointLat = data.getLatitude();
                returnPointLng = data.getLongitude();
                tvReturnCarCity.setText(bean.getCityName());
            }
            if (!TextUtils.isEmpty(data.getDistance())) {
                pickDistance = data.getDistance();
                tvDistanceTakePoint.setVisibility(View.VISIBLE);
                tvDistanceTakePoint.setText("距您" + DistanceFormatter.formatDistance(data.getDistance()));
            } else {
                tvDistanceTakePoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a return point only if its city name equals the pickup city label, compared by exact
     * text after trim; otherwise it toasts and keeps the old return point.
     */
    private void onReturnCarPointSelected(SelectPointBean bean) {
        isInitial = false;
        if (!bean.getCityName().equals(tvTakeCarCity.getText().toString().trim())) {
            showToast("不能跨网点取还车");
            return;
        }
        ReserveRentPointBean data = bean.getData();
        if (data != null) {
            returnPointNo = data.getNo();
            tvReturnCarPoint.setText(data.getName());
            returnPointLat = data.getLatitude();
            returnPointLng = data.getLongitude();
        }
    }

    /**
     * Applies a point picked on the map. Pickup and return get the same number and name, but their
     * coordinates come from separate keys. The opening hours are left unchanged, and the time
     * config is reloaded for the new city code.
     */
    private void onMapPointSelected(Map map) {
        isInitial = false;
        this.pickPointLat = (String) map.get("pointLat");
        this.pickPointLng = (String) map.get("pointLng");
        this.returnPointLat = (String) map.get("returnPointLat");
        this.returnPointLng = (String) map.get("returnPointLng");
        this.cityCode = (String) map.get("cityCode");

        String cityName = (String) map.get("cityName");
        tvTakeCarCity.setText(cityName);
        tvReturnCarCity.setText(cityName);
        String pointNo = (String) map.get("no");
        this.pickDistance = (String) map.get("distance");
        String pointName = (String) map.get("name");
        this.pickPointNo = pointNo;
        tvTakeCarPoint.setText(pointName);
        this.returnPointNo = pointNo;
        tvReturnCarPoint.setText(pointName);

        if (!TextUtils.isEmpty(this.pickDistance)) {
            tvDistanceTakePoint.setVisibility(View.VISIBLE);
            tvDistanceTakePoint.setText("距您" + DistanceFormatter.formatDistance(this.pickDistance));
        } else {
            tvDistanceTakePoint.setVisibility(View.GONE);
        }
        queryReserveTimeConfig();
    }

    /**
     * Restores the whole form from a SelectCarSeriesParam, the shape buildSelectCarParam produces.
     * A zero latitude or longitude keeps the current coordinates. The distance is shown as
     * received, since buildSelectCarParam already formatted it. The config reload at the end sets
     * fetchTime and returnTime again from the server response.
     */
    private void onNewLatLngSelected(PointNewLatLngData pointNewLatLngData) {
        isInitial = false;
        if (pointNewLatLngData.getPointLng() != 0 && pointNewLatLngData.getPointLat() != 0) {
            this.pickPointLng = pointNewLatLngData.getPointLng() + "";
            this.pickPointLat = pointNewLatLngData.getPointLat() + "";
        }
        if (pointNewLatLngData.getReturnPointLat() != 0 && pointNewLatLngData.getReturnPointLng() != 0) {
            this.returnPointLat = pointNewLatLngData.getReturnPointLat() + "";
            this.returnPointLng = pointNewLatLngData.getReturnPointLng() + "";
        }
        SelectCarSeriesParam data = pointNewLatLngData.getData();
        tvTakeCarCity.setText(data.getPickCity());
        cityCode = data.getCityCode();
        tvTakeCarPoint.setText(data.getPickLocation());
        pickPointNo = data.getPickLocationNo();
        tvReturnCarPoint.setText(data.getReturnLocation());
        returnPointNo = data.getReturnLocationNo();
        pickDistance = data.getPickDistance();
        tvDistanceTakePoint.setText("距您" + data.getPickDistance());
        fetchTime = data.getFetchTime();
        returnTime = data.getReturnTime();

        openTime = data.getOpenTime();
        closeTime = data.getCloseTime();
        configFetchTime = ReserveTimeUtils.toTodayTimestamp(openTime);
        configReturnTime = ReserveTimeUtils.toTodayTimestamp(closeTime);
        startOperationTime = openTime; //字符串格式
        endOperationTime = closeTime; //字符串格式
        tvReturnCarCity.setText(data.getReturnCity());
        isDifferentPoint = data.isDifferentPointFlag();
        if (!isDifferentPoint) {
            ivRentDifferentPlace.setImageResource(R.mipmap.icon_home_toggle_close);
            llReturnInfo.setVisibility(View.GONE);
            hdvReturn.setVisibility(View.GONE);
        } else {
            ivRentDifferentPlace.setImageResource(R.mipmap.icon_home_toggle_open);
            llReturnInfo.setVisibility(View.VISIBLE);
            hdvReturn.setVisibility(View.VISIBLE);
        }
        queryReserveTimeConfig();
    }

    /**
     * Handles a city chosen from the city list. Events that arrive while fromCityList is false are
     * dropped. Both points are cleared, nearby points are queried only for a non-empty code, and
     * the time config is always reloaded.
     */
    private void onCitySelected(CitySelectBean bean) {
        isInitial = false;
        if (!fromCityList) {
            return;
        }
        String cityName = bean.getCityName();
        tvTakeCarCity.setText(cityName);
        tvReturnCarCity.setText(cityName);
        cityCode = bean.getCityCode();
        pickPointNo = "";
        tvTakeCarPoint.setText("附近暂无网点");
        returnPointNo = "";
        tvReturnCarPoint.setText("附近暂无网点");
        if (!TextUtils.isEmpty(cityCode)) {
            queryNearbyPoints();
        } else {
            tvDistanceTakePoint.setVisibility(View.GONE);
            pickDistance = "";
        }
        queryReserveTimeConfig();
    }

    /**
     * Handles a point picked for one side, chosen by isPick. A pickup point also updates the hours
     * and, when different-place mode is off, copies itself into the return point. A return point
     * only sets the return fields. No city check is made here, and null point data changes
     * nothing.
     */
    private void onPickOrReturnSelected(PickOrReturnBean bean) {
        isInitial = false;
        ReserveRentPointBean data = bean.getData();
        if (bean.isPick()) {
            if (data != null) {
                pickPointLat = data.getLatitude();
                pickPointLng = data.getLongitude();

                pickPointNo = data.getNo();
                tvTakeCarPoint.setText(data.getName());

                //更新当前网点时间(ms)
                openTime = data.getOpenTime();
                closeTime = data.getCloseTime();
                configFetchTime = ReserveTimeUtils.toTodayTimestamp(openTime);
                configReturnTime = ReserveTimeUtils.toTodayTimestamp(closeTime);
                startOperationTime = openTime; //字符串格式
                endOperationTime = closeTime; //字符串格式
                updateNoticeVisibility();

                if (!isDifferentPoint) {
                    //异地还车关闭时，还车网点与取车网点一致
                    tvReturnCarPoint.setText(data.getName());
                    returnPointNo = data.getNo();
                    returnPointLat = data.getLatitude();
                    returnPointLng = data.getLongitude();
                }
                if (!TextUtils.isEmpty(data.getDistance())) {
                    pickDistance = data.getDistance();
                    tvDistanceTakePoint.setVisibility(View.VISIBLE);
                    tvDistanceTakePoint.setText("距您" + DistanceFormatter.formatDistance(data.getDistance()));
                } else {
                    tvDistanceTakePoint.setVisibility(View.GONE);
                }
            }
        } else {
            if (data != null) {
                returnPointNo = data.getNo();
                tvReturnCarPoint.setText(data.getName());
                returnPointLat = data.getLatitude();
                returnPointLng = data.getLongitude();
            }
        }
    }

    /**
     * Status 1 shows and starts the banner, 2 hides it, and 0 or any other value leaves it
     * untouched.
     */
    private void showHomeBanner(HomeBannerStatusBean bean) {
        switch (bean.getStatus()) {
            case 0:

                break;
            case 1:
                //设置banner样式
                banner.setVisibility(View.VISIBLE);
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                List images = new ArrayList<>();
                // Only each item's picture URL is handed to the banner; clicks look up the full
                // item again by position in the model's current value.
                for (int i = 0; i < bean.getBean().size(); i++) {
                    images.add(bean.getBean().get(i).getPic());
                }
                banner.setIndicatorGravity(6);
                // Pages change every 3000 ms.
                banner.setDelayTime(3000);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        String url = reserveViewModel.bannerStatus.getValue().getBean().get(position).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // URLs that contain the egg-activity path open in
                            // LoadErrorAnimationWebViewActivity; any other non-empty URL opens
                            // FeedRulerActivity, and an empty URL does nothing.
                            if (url.contains("activity/egg/home")) {
                                Intent aboutIntent = new Intent(mainActivity, LoadErrorAnimationWebViewActivity.class);
                                aboutIntent.putExtra("title", " ");
                                aboutIntent.putExtra("url", url);
                                mainActivity.startActivity(aboutIntent);
                            } else {
                                Intent intent = new Intent(mainActivity, FeedRulerActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", " ");
                                mainActivity.startActivity(intent);
                            }
                        }
                    }
                });
                //banner设置方法全部调用完毕时最后调用
                banner.setImages(images);
                banner.start();
                break;
            case 2:
                //什么都不显示
                banner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the user's rental orders and shows only the first. A non-empty list shows the card,
     * while an empty list or an error hides it.
     */
    public void loadRentOrder() {
        if (homeDataSource == null) {
            homeDataSource = new ReserveRentHomeDataSource();
        }
        homeDataSource.loadReserveOrders(new ResultCallback<List<ReserveRentOrderBean>>() {
            @Override
            public void onSuccess(List<ReserveRentOrderBean> data) {
                if (data != null && data.size() > 0) {
                    hasRentOrder = true;
                    llRentCarInfo.setVisibility(View.VISIBLE);
                    showRentOrder(data.get(0));
                } else {
                    llRentCarInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s) {
                llRentCarInfo.setVisibility(View.GONE);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    //显示租车时间
    private void showRentDates() {
        // fetchTime and returnTime must be numeric millisecond strings here, since Long.valueOf
        // throws otherwise and only the final hours check is guarded. The day count comes from
        // ReserveTimeUtils.calcRentDays.
        String sMD = ReserveTimeUtils.formatMonthDay(fetchTime);
        tvRentStartDate.setText(sMD);
        tvRentStartWeek.setText(CalendarUtils.getWeekdayChinese(CalendarUtils.getCalendar(Long.valueOf(fetchTime).longValue())));
        tvRentStartTime.setText(ReserveTimeUtils.formatHourMinute(fetchTime));

        String eMD = ReserveTimeUtils.formatMonthDay(returnTime);
        tvRentEndDate.setText(eMD);
        tvRentEndWeek.setText(CalendarUtils.getWeekdayChinese(CalendarUtils.getCalendar(Long.valueOf(returnTime).longValue())));
        tvRentEndTime.setText(ReserveTimeUtils.formatHourMinute(returnTime));

        //计算租赁天数差
        tvRentDays.setText(ReserveTimeUtils.calcRentDays(fetchTime, returnTime) + "天");
        try {
            updateNoticeVisibility();
        } catch (Exception e) {
        }
    }

    /**
     * Picks the spring-themed backgrounds when AppControl.springTheme is true. The flag is read
     * only once, during construction.
     */
    private void applySpringTheme() {
        boolean s = AppControl.springTheme;
        llReserveTab.setBackgroundResource(s ? R.mipmap.bg_home_reserve_spring : R.mipmap.bg_home_reserve);
        ivTableSelect.setImageResource(s ? R.mipmap.bg_home_tab_line_spring : R.mipmap.bg_home_tab_line);
        tvRentSelectCar.setBackgroundResource(s ? R.mipmap.btn_srping_reserve : R.drawable.shape_fill_58a7ee_bordor_none_radius_100);
        ivTopBg.setImageResource(s ? R.mipmap.ic_home_tab_bg_spring : R.mipmap.ic_home_tab_bg);
    }

    //是否在营业时间
    private void updateNoticeVisibility() {
        // Does nothing until the open time, close time and fetchTime are all known. A pickup time
        // outside the hours shows the out-of-hours notice.
        if (!TextUtils.isEmpty(openTime) && !TextUtils.isEmpty(closeTime) && !TextUtils.isEmpty(fetchTime)) {
            boolean isInTime = ReserveTimeUtils.isInTimeRange(Long.valueOf(fetchTime), openTime, closeTime);
            if (isInTime) {
                tvNoticeCar.setVisibility(View.GONE);
            } else {
                tvNoticeCar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重置为默认城市
     */
    public void resetToDefaultCity() {

        // The default coordinates below go with this default city code until a location fix
        // arrives. Only the point labels are reset; pickPointNo and returnPointNo keep their
        // values.
        this.cityCode = "000002"; //北京市
        this.userLng = "116.405285";
        this.userLat = "39.904989";
        tvTakeCarCity.setText("北京市");
        tvTakeCarPoint.setText("附近暂无网点");

        tvReturnCarCity.setText("北京市");
        tvReturnCarPoint.setText("附近暂无网点");
        queryReserveTimeConfig();
    }

    /**
     * The home screen hands over the city of the current mode; the time config follows it.
     */
    public void updateCityCode(String cityCode) {
        // The point labels and numbers are left as they are; only the time config is reloaded for
        // the new code.
        this.cityCode = cityCode;
        queryReserveTimeConfig();
    }

    /**
     * 更新定位结果
     */
    public void onLocationUpdated(String result, double userLat, double userLng) {
        // Coordinates are stored as strings by concatenation, so 23.1 becomes "23.1".
        this.userLat = userLat + "";
        this.userLng = userLng + "";
        this.locationCityName = result;
        queryCityByLocation(result, userLat, userLng);
    }

    /**
     * Builds a new snapshot for the next screen from the fields and label text. Point names and
     * return city are trimmed but the pickup city is not. The distance is formatted here, so
     * anything that reads it back gets display text.
     */
    public SelectCarSeriesParam buildSelectCarParam() {
        SelectCarSeriesParam selectCarSeriesParam = new SelectCarSeriesParam();
        selectCarSeriesParam.setOpenTime(openTime);
        selectCarSeriesParam.setCloseTime(closeTime);
        selectCarSeriesParam.setPickCity(tvTakeCarCity.getText().toString());
        selectCarSeriesParam.setCityCode(cityCode);
        selectCarSeriesParam.setPickLocation(tvTakeCarPoint.getText().toString().trim());
        selectCarSeriesParam.setPickLocationNo(pickPointNo);
        selectCarSeriesParam.setReturnLocation(tvReturnCarPoint.getText().toString().trim());
        selectCarSeriesParam.setReturnLocationNo(returnPointNo);
        selectCarSeriesParam.setPickDistance(DistanceFormatter.formatDistance(pickDistance));
        selectCarSeriesParam.setFetchTime(fetchTime);
        selectCarSeriesParam.setReturnTime(returnTime);
        selectCarSeriesParam.setReturnCity(tvReturnCarCity.getText().toString().trim());
        selectCarSeriesParam.setDifferentPointFlag(isDifferentPoint);
        return selectCarSeriesParam;
    }

    /**
     * 加载租车时间配置
     */
    public void queryReserveTimeConfig() {
        // Sends the current cityCode unchanged. On success returnTime is taken from the config.
        // fetchTime is clamped into the point's hours when both are known and used as given
        // otherwise, and then the dates are redrawn. Errors are only shown as a toast.
        if (homeDataSource == null) {
            homeDataSource = new ReserveRentHomeDataSource();
        }
        homeDataSource.loadReserveTimeConfig(cityCode, new ResultCallback<ReserveRentTimeConfigBean>() {
            @Override
            public void onSuccess(ReserveRentTimeConfigBean data) {
                returnTime = data.getReturnTime();
                if (!TextUtils.isEmpty(openTime) && !TextUtils.isEmpty(closeTime)) { //取车时间
                    fetchTime = data.getFetchTime();
                    fetchTime = ReserveTimeUtils.clampPickupTime(fetchTime, openTime, closeTime);
                } else {//营业起始时间为空
                    fetchTime = data.getFetchTime();
                }
                maxTenancyTerm = data.getMaxTenancyTerm(); //可选的最大天数
                appointmentTime = data.getAppointmentTime();
                calendarMonthNum = data.getCalendarMonthNum();
                showRentDates();
            }

            @Override
            public void onError(String s) {
                showToast(s);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    //开始轮询
    public void startRefreshTimer() {
        // Polling runs only for a logged-in user. A second call disposes the running interval
        // before starting a new one, so there is never more than one 60000 ms interval.
        if (AppControl.getLoginUser() == null) {
            return;
        }
        if (pollTimer == null) {
            pollTimer = new TimerHelper();
        } else {
            pollTimer.dispose();
        }
        pollTimer.startInterval(60000L, mod -> refreshTick(mod));
    }

    /**
     * 更新未登录的提示
     */
    public void updateLoginRoot() {
        if (AppControl.getLoginUser() == null) {
            toLoginRoot.setVisibility(View.VISIBLE);
        } else {
            toLoginRoot.setVisibility(View.GONE);
        }
    }

    //开始选車
    public void startSelectCarSeries() {
        // Opens car-series selection with request code 8196, passing user and point coordinates
        // plus a fresh parameter snapshot; onActivityResult here does not handle that code.
        Intent intent = new Intent(mainActivity, ReserveRentSelectCarSeriesActivity.class);
        intent.putExtra("url", AppConstants.getCarSeriesUrl());
        intent.putExtra("appointmentTime", appointmentTime);
        intent.putExtra("lng", this.userLng);
        intent.putExtra("lat", this.userLat);
        intent.putExtra("pointLat", this.pickPointLat);
        intent.putExtra("pointLng", this.pickPointLng);
        intent.putExtra("returnPointLat", this.returnPointLat);
        intent.putExtra("returnPointLng", this.returnPointLng);
        intent.putExtra("params", buildSelectCarParam());
        mainActivity.startActivityForResult(intent, 8196);
    }

    /**
     * 租车日历返回
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the calendar screen's request 8194 with RESULT_OK gets through, and the data intent
        // is then assumed to be non-null.
        if (resultCode != Activity.RESULT_OK || requestCode != 8194) {
            return;
        }
        String startTime = data.getStringExtra("startTime");
        // An empty start or end extra keeps the current time, so a partial result changes only one
        // end of the range.
        if (TextUtils.isEmpty(startTime) == false) {
            fetchTime = data.getStringExtra("startTime");
        }
        String endTime = data.getStringExtra("endTime");
        if (TextUtils.isEmpty(endTime) == false) {
            returnTime = data.getStringExtra("endTime");
        }
        showRentDates();
    }

    /**
     * Resets both point numbers and labels and hides the distance; the coordinates and
     * pickDistance keep their old values.
     */
    public void clearPoints() {
        pickPointNo = "";
        tvTakeCarPoint.setText("附近暂无网点");
        returnPointNo = "";
        tvReturnCarPoint.setText("附近暂无网点");
        tvDistanceTakePoint.setVisibility(View.GONE);
    }

    /**
     * The annotation lists the bound view ids as literal values, and the switch matches them
     * against R.id constants, so both lists must be kept in step when a view is added.
     */
    @OnClick({2131298359, 2131298322, 2131298319, 2131298356, 2131298313, 2131297337, 2131299804, 2131298312,
            2131299701, 2131298318, 2131299810, 2131299905})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_home_service_white: //客服
                // isFastClick returning true means a repeated tap, which is dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                intent = new Intent(mainActivity, LoadErrorAnimationWebViewActivity.class);
                intent.putExtra("url", "https://help.example/m-content-h5/help/faq");
                intent.putExtra("hasTopNav", false);
                mainActivity.startActivity(intent);
                break;
            case R.id.ll_return_car_point:
                //还车点
                fromCityList = false;
                intent = new Intent(mainActivity, MapPointActivity.class);
                intent.putExtra("cityName", tvTakeCarCity.getText().toString());
                intent.putExtra("locationCityName", this.locationCityName);
                intent.putExtra("userLat", this.userLat);
                intent.putExtra("userLng", this.userLng);
                intent.putExtra("cityCode", this.cityCode);
                intent.putExtra("latitude", returnPointLat);
                intent.putExtra("longitude", returnPointLng);
                intent.putExtra("appointmentTime", appointmentTime);
                intent.putExtra("pick", false);
                intent.putExtra("params", buildSelectCarParam());
                mainActivity.startActivityForResult(intent, 8193);
                break;
            case R.id.tv_reserve_tab_promptly:
                //切换到即时界面
                mainActivity.showMapMode();
                break;

            case R.id.ll_take_car_city://选择城市
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The city chooser opens only after the home panel reports that it expanded.
                // fromCityList becomes true inside that callback, which makes onCitySelected
                // accept the result of request 4096.
                mainActivity.requestHomeLocationWithCallback("car_city", new MainActivity.PanelCallback() {
                    @Override
                    public void onExpanded() {
                        mainActivity.removeMapFragment();
                        fromCityList = true;
                        Intent chooseCity = new Intent(mainActivity, ChooseCityActivity.class);
                        chooseCity.putExtra("cityName", tvTakeCarCity.getText().toString());
                        chooseCity.putExtra("cityCode", cityCode);
                        chooseCity.putExtra("latitude", userLat);
                        chooseCity.putExtra("longitude", userLng);
                        chooseCity.putExtra("appointmentTime", appointmentTime);
                        chooseCity.putExtra("pick", true);
                        chooseCity.putExtra("params", buildSelectCarParam());
                        ChooseCityActivity.startForResultWithIntent(mainActivity, 4096, chooseCity);
                    }

                    @Override
                    public void onCollapsed() {
                    }
                });
                break;

            case R.id.ll_take_car_point: //点击网点
                //选择取车网点
                fromCityList = false;
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mainActivity.requestHomeLocationWithCallback("car_dot", new MainActivity.PanelCallback() {
                    @Override
                    public void onExpanded() {
                        mainActivity.removeMapFragment();
                        Intent chooseCity = new Intent(mainActivity, MapPointActivity.class);
                        chooseCity.putExtra("cityName", tvTakeCarCity.getText().toString());
                        chooseCity.putExtra("locationCityName", locationCityName);
                        chooseCity.putExtra("cityCode", cityCode);
                        chooseCity.putExtra("latitude", pickPointLat);
                        chooseCity.putExtra("longitude", pickPointLng);
                        chooseCity.putExtra("userLat", userLat);
                        chooseCity.putExtra("userLng", userLng);
                        chooseCity.putExtra("appointmentTime", appointmentTime);
                        chooseCity.putExtra("pick", true);
                        chooseCity.putExtra("params", buildSelectCarParam());
                        mainActivity.startActivityForResult(chooseCity, 8192);
                    }

                    @Override
                    public void onCollapsed() {
                    }
                });
                break;

            case R.id.tv_rent_select_car:
                //选择车型
                if (ClickUtils.isFastClick())
                    return;
                // Checks run in order: the out-of-hours tip, shown only when all three times are
                // known; then a pickup point; then a return point. Only after all pass is the
                // reservation submitted. An empty pickPointNo stops at "请选择取车网点".
                if (!TextUtils.isEmpty(fetchTime) && !TextUtils.isEmpty(openTime) && !TextUtils.isEmpty(closeTime)) {
                    boolean isInTime = ReserveTimeUtils.isInTimeRange(Long.valueOf(fetchTime), openTime, closeTime);
                    if (!isInTime) {
                        RentTipDialogs tipDialogs = new RentTipDialogs();
                        tipDialogs.showOutOfServiceTip(mainActivity);
                        return;
                    }
                }
                if (TextUtils.isEmpty(pickPointNo)) {
                    showToast("请选择取车网点");
                    return;
                }
                if (TextUtils.isEmpty(returnPointNo)) {
                    showToast("请选择还车网点");
                    return;
                }
                submitReserve();
                break;

            case R.id.ll_reserve_time:
                if (ClickUtils.isFastClick())
                    return;

                // Opens the calendar with the current range, the config limits and the operating
                // hours; its result comes back through onActivityResult under 8194.
                intent = new Intent(mainActivity, CalendarSelectMode2Activity.class);
                intent.putExtra("takeCarTime", fetchTime);
                intent.putExtra("returnTime", returnTime);
                intent.putExtra("configFetchTime", configFetchTime);
                intent.putExtra("configReturnTime", configReturnTime);
                intent.putExtra("maxRange", maxTenancyTerm);
                intent.putExtra("calendarMonthNum", calendarMonthNum);
                intent.putExtra("appointmentTime", appointmentTime);  //最长可预约时间

                intent.putExtra("home", true);
                intent.putExtra("starOperationTime", startOperationTime);  //营业时间
                intent.putExtra("endOperationTime", endOperationTime);
                mainActivity.startActivityForResult(intent, 8194);
                break;
            case R.id.tv_to_login:
                // Login opens with request code 1000, which this controller's onActivityResult
                // does not handle.
                mainActivity.startActivityForResult(new Intent(mainActivity, LoginActivity.class), 1000);
                break;
            case R.id.tv_order_all:
                mainActivity.startActivity(TripNewActivity.class);
                break;
            case R.id.ll_rent_car_info:
                // Without an order id nothing opens; otherwise launchCount is set to 1 before the
                // details page opens with the order id, order number and city code.
                if (!TextUtils.isEmpty(orderId)) {
                    AppControl.launchCount = 1;
                    intent = new Intent(mainActivity, OrderDetailsWebViewActivity.class);
                    intent.putExtra("url", AppConstants.getPaymentOrderH5Url());
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("cityCode", cityCode);
                    mainActivity.startActivity(intent);
                }
                break;
            case R.id.ll_rent_different_place:
                if (ClickUtils.isFastClick())
                    return;
                //异地还车开关
                if (isDifferentPoint) {
                    ivRentDifferentPlace.setImageResource(R.mipmap.icon_home_toggle_close);
                    isDifferentPoint = false;
                    llReturnInfo.setVisibility(View.GONE);
                    hdvReturn.setVisibility(View.GONE);
                    //点击同地，同取车点数据一致
                    returnPointLng = pickPointLng;
                    returnPointLat = pickPointLat;
                    tvReturnCarPoint.setText(buildSelectCarParam().getPickLocation());
                    returnPointNo = buildSelectCarParam().getPickLocationNo();
                } else {
                    ivRentDifferentPlace.setImageResource(R.mipmap.icon_home_toggle_open);
                    isDifferentPoint = true;
                    llReturnInfo.setVisibility(View.VISIBLE);
                    hdvReturn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Hands the times, city, both points and booking horizon to HomeReserveRentManager, passing
     * this controller along for the result.
     */
    private void submitReserve() {
        HomeReserveRentManager.getInstance().checkReturnTime(mainActivity, fetchTime, returnTime, cityCode, pickPointNo, returnPointNo, appointmentTime, this);
    }

    //查询附近网点
    private void queryNearbyPoints() {
        // Nearby points are looked up for the current user coordinates and cityCode;
        // HomeReserveRentManager receives this controller to apply them.
        HomeReserveRentManager.getInstance().loadNearbyPoints(this.userLat, this.userLng, cityCode, this);
    }

    /**
     * 查询续租待支付状态
     *
     * @param no
     */
    private void queryPayStatus(String no) {
        // Checks for a renewal awaiting payment on the given order. If one exists under a
        // different lease than the cached one, the old countdown is cancelled first. Say lease L1
        // is counting and L2 arrives: L1's timer stops and L2's count starts. The same lease keeps
        // its running countdown across polls. If none exists, the panel and timer are cleared.
        RentRepository model = new RentRepository();
        model.checkHasPaid(no, new ResultCallback<HasPayBean>() {
            @Override
            public void onSuccess(HasPayBean bean) {
                if (bean.isExist()) {
                    if (hasPayBean != null && !hasPayBean.getLeaseNo().equals(bean.getLeaseNo())) {
                        hasPayBean = null;
                        if (payCountDownTimer != null) {
                            payCountDownTimer.cancel();
                            payCountDownTimer = null;
                        }
                    }
                    rlXuZuDaiZhiFu.setVisibility(View.VISIBLE);
                    hasPayBean = bean;
                    if (payCountDownTimer == null) {
                        // The label is filled at once, so the panel does not show old text before
                        // the first tick.
                        tvTimeDao.setText(formatCountdown(bean.getCountdown()));
                        startPayCountdown(bean.getCountdown());
                    }
                } else {
                    hasPayBean = null;
                    if (payCountDownTimer != null) {
                        payCountDownTimer.cancel();
                        payCountDownTimer = null;
                    }
                    rlXuZuDaiZhiFu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s) {
                showToast(s);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    private void onPayXuZuClick(View view) {
        payXuZu();
    }
    public void onCancel(String no) {

    }

    public void showToast(String el) {
        // Short toast shown on mainActivity.
        Toast.makeText(mainActivity, el, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        mainActivity.showLoading();
    }

    public void hideLoading() {
        mainActivity.dismissLoading();
    }

    /**
     * Exact text match against four known connection messages; any other text returns false, and a
     * null message throws, so callers check for empty first.
     */
    public boolean isNetworkError(String message) {
        return message.equals("请检查您的网络是否连接！")
                || message.equals("服务器连接超时")
                || message.equals("似乎断线了哦，稍后重试！")
                || message.equals("数据异常，稍后重试");
    }
}
