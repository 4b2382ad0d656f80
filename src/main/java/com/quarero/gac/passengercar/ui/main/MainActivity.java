/*
 * Runs the passenger home screen. It shows a map or a reservation layout chosen per city, a
 * sliding card panel for nearby cars or a station, and a bottom container whose order fragments
 * (take car, control car, several pay screens, radar) are swapped by tag. Input arrives through
 * the MainContract view callbacks called by MainPresenter2, through HomeViewModel and the static
 * SingleLiveEvent streams observed in onCreate, through sticky EventBus events, and through two
 * broadcast receivers. currentOrder is the shared order state: showReservationOrder sets it and
 * routes by status. From there loadVehicleCity, showCarSwitchConfig, checkReturnReport,
 * showCarReportSkip and onActivityResult decide which pay screen or empty view follows. Most taps
 * first require the privacy agreement, which also gates third-party SDK setup.
 */
package com.quarero.gac.passengercar.ui.main;

import android.animation.Animator;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvebex.log.RenvebexLogCore;
import com.brivotro.lease.http.RL_HomeAdModel;
import com.brivotro.lease.http.RL_HomeAdResult;
import com.brivotro.lease.tip.RL_AdvertiseTip;
import com.brivotro.lease.util.Preferences;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brivotro.statistices.StatisticsSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.AdapterJG;
import com.quarero.gac.passengercar.adapter.BottomSheetAdapter;
import com.quarero.gac.passengercar.adapter.CarTypeFilterAdapter;
import com.quarero.gac.passengercar.adapter.GlideImageLoader;
import com.quarero.gac.passengercar.adapter.ShowImagesAdapter2;
import com.quarero.gac.passengercar.base.BaseVmFragment;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CardInfos;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.bean.DailyPayingBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.JGModel;
import com.quarero.gac.passengercar.bean.MemberVo;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationPics;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.UpdateEntity;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.daily_pay.DailyWayPayingFragment;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.event.FlagEvent;
import com.quarero.gac.passengercar.event.LocationEvent;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.event.TypedFlagEvent;
import com.quarero.gac.passengercar.fragment.UseCardFragment;
import com.quarero.gac.passengercar.internet.CustomGestureDetector;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleAnimatorListener;
import com.quarero.gac.passengercar.internet.SwipeGestureListener;
import com.quarero.gac.passengercar.ui.about.AgreeMentActivity;
import com.quarero.gac.passengercar.ui.about.AgreeMentListWebActivity;
import com.quarero.gac.passengercar.ui.about.InvitationGiftActivity;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import com.quarero.gac.passengercar.ui.about.MJProductSubscriptionActivity;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.about.payweb.PayWebViewActivity;
import com.quarero.gac.passengercar.ui.dz_pay.DzPayFragment;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckCarReportActivity;
import com.quarero.gac.passengercar.ui.main.city.ChooseCityActivity;
import com.quarero.gac.passengercar.ui.main.city.SearchAddressActivity;
import com.quarero.gac.passengercar.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.passengercar.ui.main.confirmusecar.ConfirmUseCarActivity;
import com.quarero.gac.passengercar.ui.main.controlcar.ControlCarFragment;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentViewControll;
import com.quarero.gac.passengercar.ui.main.message.MessageListActivity;
import com.quarero.gac.passengercar.ui.main.outletdetails.OutletDetailsActivity;
import com.quarero.gac.passengercar.ui.main.pay.DailyOrderPayingActivity;
import com.quarero.gac.passengercar.ui.main.pay.OrderTsOnWayPayFragment;
import com.quarero.gac.passengercar.ui.main.payment.OrderPaymentFragment;
import com.quarero.gac.passengercar.ui.main.radar.RadarFragment;
import com.quarero.gac.passengercar.ui.main.tack.TakeCarFragment;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;
import com.quarero.gac.passengercar.ui.wallet.MyWalletActivity;
import com.quarero.gac.passengercar.utils.ActivityManager;
import com.quarero.gac.passengercar.utils.MediaHelper;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.CommonLogInfo;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper;
import com.quarero.gac.passengercar.utils.MapNavigationUtils;
import com.quarero.gac.passengercar.utils.MapNavigator;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.ScreenUtils;
import com.quarero.gac.passengercar.utils.GuideSharePreferenceUtils;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.UpdateChecker;
import com.quarero.gac.passengercar.utils.VoiceSwitchPrefs;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.DragImageView;
import com.quarero.gac.passengercar.view.FirstOrderCapsuleDialog;
import com.quarero.gac.passengercar.view.FirstOrderGiftDialog;
import com.quarero.gac.passengercar.view.NewGiftNoticeDialog;
import com.quarero.gac.passengercar.view.NoticeDialog;
import com.quarero.gac.passengercar.view.ParkLocationDialog;
import com.quarero.gac.passengercar.view.PrivacyAgreementDialog;
import com.quarero.gac.passengercar.view.ProgressSeek;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listener.DialogClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.AppInfoUtil;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;
import dalvenix.zensator.cc.core.utils.ViewTextUtils;
import dalvenix.zensator.cc.core.utils.DeviceUtils;

import timber.log.Timber;

public class MainActivity extends TLDBaseActivity<MainContract.MainPresenter> implements MainContract.MainView {

    /**
     * Request code for a search whose OK result carries a Station under the "search" extra;
     * onActivityResult shows that station's info and marks it on the map as a nearby station.
     */
    private static final int REQUEST_SEARCH_ADDRESS = 2168;

    /**
     * 预约租车详情确认页
     **/
    public static final int REQUEST_CONFIRM_USE_CAR = 1912;

    /**
     * 请求选择城市页面
     **/
    public static final int REQUEST_CHOOSE_CITY = 1656;

    /**
     * 请求登录
     **/
    private static final int REQUEST_LOGIN = 1654;
    /**
     * Request code passed to SearchAddressActivity from the right title icon; an OK result with
     * coordinates moves the map camera close to the chosen point.
     */
    private static final int REQUEST_SEARCH_LOCATION = 2457;
    /**
     * Request code for CheckCarReportActivity, opened from showCarReportSkip; an OK result makes
     * onActivityResult pick the pay screen or the egg dialog for the current order.
     */
    private static final int REQUEST_CHECK_CAR_REPORT = 2456;
    public static final int REQUEST_DEFAULT = 4096;
    /**
     * Window for the double-back exit in onKeyDown. A second back press within 2000 ms of the
     * toast ends the process; a later press shows the toast again.
     */
    private static final long DOUBLE_BACK_EXIT_MS = 2000L;
    /**
     * Request code whose OK result hides the card panel and reloads the order state.
     */
    private static final int REQUEST_TRIP_NEW = 2439;

    /**
     * Static, so these six streams are shared by every instance of this screen. onCreate observes
     * each with this activity as lifecycle owner. Within this class only orderPopupEvent
     * (initViews, showMapMode) and firstOrderPopupEvent (showReserveMode) are set.
     */
    public static SingleLiveEvent<Boolean> capsulePopupEvent = new SingleLiveEvent<>();
    /**
     * Paired with MainPresenter2.locationErrorEvent. The city-not-open dialog opens only when both
     * are true, in whichever observer fires second, and dialogShown keeps it to one showing until
     * the iv_go branch clears the flag.
     */
    public static SingleLiveEvent<Boolean> orderPopupEvent = new SingleLiveEvent<>();
    /**
     * Paired with capsulePopupEvent in the same way as the order pair, but guarded by popupShown,
     * which nothing in this class resets, so that pair opens the dialog at most once per instance.
     */
    public static SingleLiveEvent<Boolean> firstOrderPopupEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> reserveModeEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> takeCarShownEvent = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mapShownEvent = new SingleLiveEvent<>();

    private CommonDialog versionDialog;
    private CommonDialog forceUpdateDialog;
    /**
     * Set from outside through setCurrentLocation and read back through getCurrentLocation; no
     * method here reads it for its own logic.
     */
    private LatLonPoint currentLocation;
    /**
     * Shared by both swipe handlers in initViews. While it runs, a swipe in either direction is
     * ignored, so the sheet and the label never animate against each other.
     */
    private ObjectAnimator panelAnimator;
    private LinearLayout sheetContainer;
    private LinearLayout openCloseContainer;
    /**
     * Order shown in the bottom container. showReservationOrder sets it; showEmptyView clears it,
     * and so does refreshOrderState when orders may not be loaded. The report and pay chain reads
     * it after each asynchronous answer.
     */
    private ReservationOrder currentOrder;
    private RecyclerView recyclerView;
    private RL_AdvertiseTip tipView;
    private PrivacyAgreementDialog privacyDialog;
    private NewGiftNoticeDialog radarDialog;
    private NoticeDialog inviteDialog;
    private List<String> imageUrls;
    private List<View> pageViews;
    private ShowImagesAdapter2 imageAdapter;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime;
    /**
     * Take-car fragment last given an order by showReservationOrder; onActivityResult forwards
     * results to it when the face config type is ORDER_CREATE.
     */
    private TakeCarFragment takeCarFragment;
    private HomeViewModel homeViewModel;
    private FirstOrderGiftDialog firstOrderGiftDialog;
    private FirstOrderCapsuleDialog firstOrderCapsuleDialog;

    @BindView(R.id.adBanner)
    Banner adBanner;
    @BindView(R.id.button_jump)
    Button button_jump;
    @BindView(R.id.top_city_name)
    TextView cityName;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.fab_refresh)
    ImageView fabRefresh;
    @BindView(R.id.imageView_openFirst)
    ImageView imageView_openFirst;
    @BindView(R.id.iv_buy_car)
    ImageView ivBuyCar;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_new_gift)
    DragImageView ivNewGift;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_year_report)
    ImageView ivYearReport;
    /**
     * Set by showFaceConfig and cleared in every onResume. Android delivers onActivityResult
     * before onResume, so a face result returning to this screen still finds it set and is routed
     * only to the face handling.
     */
    private FaceConfigBean faceConfig;
    @BindView(R.id.ll_card_info)
    LinearLayout llCardInfo;
    @BindView(R.id.ll_card_parent)
    LinearLayout llCardParent;
    @BindView(R.id.ll_home_title)
    LinearLayout llHomeTitle;
    @BindView(R.id.ll_station_info)
    LinearLayout llStationInfo;
    @BindView(R.id.ll_site_info)
    LinearLayout ll_site_info;
    @BindView(R.id.lly_city_name)
    LinearLayout llyCityName;
    @BindView(R.id.llyHasOrder)
    LinearLayout llyHasOrder;
    private FaceConfigType faceConfigType;
    @BindView(R.id.mo_to_login_root)
    LinearLayout mToLoginRoot;
    @BindView(R.id.mo_to_login)
    TextView mToLoginText;
    private UserInfo userInfo;
    /**
     * Found with findViewById in onCreate before ButterKnife binds; it shows the current city's
     * shared-season images.
     */
    Banner topBanner;
    ConfirmDialog loginExpiredDialog;
    /**
     * Created at the end of initViews. Several callbacks here use it without a null check, so they
     * rely on onCreate having run initViews first.
     */
    private HomeReserveRentViewControll homeReserveRentController;
    ConfirmDialog otherDeviceDialog;
    private FrameLayout useCardContainer;
    private ImageView openCloseImage;
    private Station selectedStation;
    @BindView(R.id.rl_adbanner)
    RelativeLayout rlAdBanner;
    @BindView(R.id.rl_reserve_rent)
    RelativeLayout rlReserveRent;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rv_jg)
    RecyclerView rvJG;
    /**
     * Points at the newest map fragment. createMapFragment, showMapMode and onMapShownChanged
     * replace it; onTakeCarShown reloads it by its tag. removeMapFragment removes whatever
     * instance it holds at that moment.
     */
    private TLDMapUiFragment mapFragment;
    private Card selectedCard;
    @BindView(R.id.slidingPaneLayout)
    SlidingUpPanelLayout slidingPaneLayout;
    private CardNumberViews cardNumberViews;
    private BottomSheetAdapter bottomSheetAdapter;
    @BindView(R.id.top_city_name_icon)
    ImageView topCityNameIcon;
    @BindView(5195)
    LinearLayout topContaner;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_card_last_time)
    TextView tvCardLastTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_home_use_car)
    TextView tvHomeUseCar;
    @BindView(R.id.tv_parking_lot_count)
    TextView tvParkingLotCount;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_site_info_fee)
    TextView tvSiteInfoFee;
    @BindView(R.id.tv_station_details)
    TextView tvStationDetails;
    @BindView(R.id.tv_statuion_name)
    TextView tvStatuionName;
    @BindView(7974)
    TextView tvTitle;
    @BindView(R.id.tv_vehicle_count)
    TextView tvVehicleCount;
    private UseCardFragment useCardFragment;
    /**
     * Distance text from the last showCardList call, passed on to the outlet details screen.
     */
    private String distanceText;
    /**
     * Bottom container for the order fragments. The iv_radar branch treats it being visible as an
     * order panel in use.
     */
    private View footView;
    private RecyclerView cardRecyclerView;
    @BindView(R.id.vLine)
    View vLine;
    /**
     * At most one car-type sheet exists at a time; showCarTypeFilter dismisses the old sheet
     * before it builds a new one.
     */
    private BottomSheetDialog carTypeSheet;
    /**
     * Read once in initViews to pick the speaker icon; later toggles read and write
     * VoiceSwitchPrefs directly.
     */
    private boolean voiceEnabled;
    /**
     * Last mode applied by showPair; the same mode arriving again is ignored.
     */
    private String lastLocationCode;
    private MediaHelper voicePlayer;
    /**
     * Set true by a logged-in showReservationOrder and false by onNoOrder, showEmptyView and
     * showNoNetwork. showStatus uses it to choose the order-in-progress dialog over a plain
     * message.
     */
    private boolean orderActive = false;
    private boolean radarActive = false;
    /**
     * Index into the cached car type list, or -1 for no filter. It survives between sheet openings
     * so the adapter can preselect the last choice.
     */
    private int selectedCarTypeIndex = -1;
    /**
     * Gate for refreshOrderState: while false no order reload runs. It is set true by
     * onLoginSuccess, showContent, showFailure, onNoOrder, showUserDetail and setLoading, and set
     * false by hideContent.
     */
    private boolean loaded = false;
    /**
     * While true, showEmptyView returns at once and business-type-2 orders stop before their
     * status handling in showReservationOrder.
     */
    private boolean orderStarted = false;
    /**
     * true in map mode. showReserveMode sets it false, so a later true mapShownEvent removes the
     * map instead of creating one; showMapMode sets it back.
     */
    private boolean useMapFragment = true;
    private boolean dialogShown = false;
    private boolean popupShown = false;
    private boolean orderReceived = false;

    /**
     * Registered in onCreate for the "UI_MODE_CHANGE" action and unregistered in onDestroy; each
     * broadcast reapplies the mode icons and colours.
     */
    private BroadcastReceiver uiModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyUiMode();
        }
    };

    /**
     * Registered for "FIRST_ORDER_GIFT". The stored isFristOrder flag, set once a gift result
     * arrives, stops further requests.
     */
    private BroadcastReceiver firstOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!MobjeStorage.getString(MainActivity.this, "isFristOrder", "false").equals("true")) {
                requestFirstOrderGift();
            }
        }
    };

    /**
     * Observer of HomeViewModel.dailyPayingEvent. A null bean or empty expected amount falls back
     * to the control-car screen for currentOrder, as does an amount of zero or less. A positive
     * amount such as "12.50" hides the card panel and shows the daily paying fragment.
     */
    private void showDailyPaying(DailyPayingBean dailyPaying) {
        if (dailyPaying == null || TextUtils.isEmpty(dailyPaying.getExpectAmount())) {
            if (currentOrder != null) {
                showControlCar(currentOrder);
            }
            return;
        }

        if (Double.parseDouble(dailyPaying.getExpectAmount()) > 0 && Double.parseDouble(dailyPaying.getExpectAmount()) != 0) {

            hidePanel();

            if (footView != null && footView.getVisibility() != View.VISIBLE) {
                footView.setVisibility(View.VISIBLE);
            }

            String tag = "DailyWayPayingFragment";

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

            // If the paying fragment is already on screen, only its order is refreshed;
            // replaceVmFragment would skip an existing tag anyway.
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                ((DailyWayPayingFragment) fragment).setOrder(currentOrder);
                return;
            }

            DailyWayPayingFragment payingFragment = new DailyWayPayingFragment();
            payingFragment.setOrder(currentOrder);
            replaceVmFragment(payingFragment, tag);

            // This text is what the swipe-down gesture in initViews reveals over the collapsed
            // sheet.
            tvProcess.setText("上滑可查看待支付订单");
        } else {
            if (currentOrder != null) {
                showControlCar(currentOrder);
            }
        }
    }

    /**
     * Runs from the second ("确定") button of the other-device dialog, after that dialog was built
     * in showOtherDeviceLogin.
     */
    private void onOtherDeviceCancel() {
        otherDeviceDialog.dismiss();
        mPresenter.finishPage();
    }

    private void showFirstOrderCapsule(FirstOrderCapsulePopupResultBean bean) {
        // A capsule dialog already on screen is closed first, so a new result never stacks a
        // second one.
        if (firstOrderCapsuleDialog != null && firstOrderCapsuleDialog.isShowing()) {
            firstOrderCapsuleDialog.dismiss();
            firstOrderCapsuleDialog = null;
        }

        firstOrderCapsuleDialog = new FirstOrderCapsuleDialog(mContext, bean);
        firstOrderCapsuleDialog.show();
    }

    /**
     * 版本检查
     */
    private void checkUpdate(boolean showLatest) {
        // With showLatest false, as from onCreate, only a newer version produces anything visible.
        // With true, errors and the up-to-date case are shown as well.
        new UpdateChecker().checkUpdate(new RequestCallback<UpdateEntity>() {
            @Override
            public void onError(String message) {
                if (showLatest) {
                    MainActivity.this.showMessage(message);
                }
            }

            @Override
            public void onSuccess(UpdateEntity entity) {
                if (entity == null) {
                    if (showLatest) {
                        Toast.makeText(MainActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The OSS status is stored before the version test, so it is saved even when no
                // update is offered.
                PrefStore.setOssStatus(MainActivity.this, "" + entity.getUseOssStatus());
                // Only a server version number above 2650 shows the dialog: 2651 shows it, while
                // 2650 or lower counts as up to date.
                if (entity.getVersionNo() > 2650) {
                    if (MainActivity.this.isDestroy()) {
                        return;
                    }
                    SingleButtonDialog updateDialog = new SingleButtonDialog(MainActivity.this);
                    // For a forced update the left button reads "退出" and also finishes this
                    // activity. The right button opens the download URL and leaves the dialog
                    // open. The dialog cannot be cancelled by back or by tapping outside.
                    updateDialog.setButtonTexts(entity.isForceUpdate() ? "退出" : "取消", "前往下载");
                    updateDialog.setTitleText("版本更新");
                    updateDialog.setContent(entity.getDescription());
                    updateDialog.show();
                    updateDialog.setCanceledOnTouchOutside(false);
                    updateDialog.setCancelable(false);
                    updateDialog.setOnButtonClickListeners(() -> {
                        updateDialog.dismiss();
                        // 强制更新时取消即退出
                        if (entity.isForceUpdate()) {
                            MainActivity.this.finish();
                        }
                    }, () -> PermissionUtils.openDownloadUrl(MainActivity.this, entity.getDownloadUrl()));
                } else if (showLatest) {
                    Toast.makeText(MainActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showFirstOrderGiftDialog(FirstOrderGiftResultBean bean) {
        // A gift dialog already on screen is closed first, so only the newest result is shown.
        if (firstOrderGiftDialog != null && firstOrderGiftDialog.isShowing()) {
            firstOrderGiftDialog.dismiss();
            firstOrderGiftDialog = null;
        }

        firstOrderGiftDialog = new FirstOrderGiftDialog(mContext, bean);
        firstOrderGiftDialog.show();
    }

    /**
     * Runs from the confirm button of the login-expired dialog; the cancel button only dismisses.
     */
    private void onLoginExpiredConfirm() {
        loginExpiredDialog.dismiss();
        mPresenter.finishPage();
    }

    /**
     * Third step of the return chain: asks whether the return report may be skipped, using the
     * daily variant for business type 2. The answer arrives in showCarReportSkip. Without a
     * current order nothing is sent.
     */
    private void checkReturnReport() {
        if (currentOrder != null) {
            if (currentOrder.getBusinessType() == 2) {
                mPresenter.getDailyCarReportSkip(currentOrder.getNo());
            } else {
                mPresenter.getCarReportSkip(currentOrder.getNo());
            }
        }
    }

    /**
     * Observer of mapShownEvent. A false value does nothing. A true value in map mode puts a fresh
     * map fragment in the content area; in reserve mode it removes the map.
     */
    private void onMapShownChanged(Boolean aBoolean) {
        if (aBoolean) {
            if (useMapFragment) {
                mapFragment = new TLDMapUiFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fay_content, mapFragment, "TLDMapUiFragment").commit();
            } else {
                removeMapFragment();
            }
        }
    }

    /**
     * Observer of MainPresenter2.locationErrorEvent; opens the city-not-open dialog only if
     * orderPopupEvent is already true and the dialog has not been shown.
     */
    private void onLocationErrorChanged(Boolean aBoolean) {
        if (orderPopupEvent.getValue() != null && orderPopupEvent.getValue() && !dialogShown) {
            dialogShown = true;
            new DialogFactory().showCityNotOpen(this);
        }
    }

    /**
     * Clears the route, car status, station marker and car track, and resets the stored locating
     * state that moveMapToLocation reads. Without a map fragment, the stored state is left as it
     * was.
     */
    private void clearMapFragment() {
        if (mapFragment != null) {
            mapFragment.clearRouteOverlay();
            mapFragment.resetCarStatus();
            mapFragment.hideStation();
            PrefStore.setLocating(false);
            PrefStore.setLocation(null);
            mapFragment.clearCarTrack();
        }
    }

    /**
     * Observer of capsulePopupEvent; shows the city-not-open dialog only when firstOrderPopupEvent
     * is already true and popupShown is still false.
     */
    private void onCapsulePopupChanged(Boolean aBoolean) {
        if (firstOrderPopupEvent.getValue() != null && firstOrderPopupEvent.getValue() && !popupShown) {
            popupShown = true;
            new DialogFactory().showCityNotOpen(this);
        }
    }

    /**
     * The details view carries as its tag either a Station (set in showStationInfo) or a Card (set
     * in setCardInfo). The tag type decides which address and pictures the parking-location dialog
     * gets, and its third flag is true only for a station.
     */
    private void onStationInfoClick(View view) {
        // 区分是网点还是车辆
        Station station = null;
        Card card = null;
        Object tag = view.getTag();

        if (tag instanceof Station) {
            station = (Station) tag;
        } else if (tag instanceof Card) {
            card = (Card) tag;
        }

        if (station != null) {
            if (station.getLocationPics() == null || station.getLocationPics().size() == 0) {
                new ParkLocationDialog(MainActivity.this, station.getAddress(), null, true, true).show();
            } else {
                // Station pictures are reduced to their file ids. Card pictures are already
                // strings and are passed as they are.
                List<String> datas = new ArrayList<>();
                for (StationPics item : station.getLocationPics()) {
                    datas.add(item.getFileId());
                }
                new ParkLocationDialog(MainActivity.this, station.getAddress(), datas, true, true).show();
            }
        } else if (card != null) {
            if (card.getLocationPics() == null || card.getLocationPics().size() == 0) {
                new ParkLocationDialog(MainActivity.this, card.getLastStationAddress(), null, false, true).show();
            } else {
                new ParkLocationDialog(MainActivity.this, card.getLastStationAddress(), card.getLocationPics(), false, true).show();
            }
        } else {
            // Reached when the tag is neither type, for example before any station or card was
            // shown.
            showMessage("暂未获取到场站信息");
        }
    }

    /**
     * Observer of orderPopupEvent; the mirror of onLocationErrorChanged, checking
     * locationErrorEvent instead.
     */
    private void onOrderPopupChanged(Boolean aBoolean) {
        if (MainPresenter2.locationErrorEvent.getValue() != null
                && MainPresenter2.locationErrorEvent.getValue() && !dialogShown) {
            dialogShown = true;
            new DialogFactory().showCityNotOpen(this);
        }
    }

    /**
     * Puts the radar fragment into the bottom container if none with its tag exists, and shows the
     * container. The iv_radar branch has already hidden the card panel.
     */
    private void showRadarPanel() {
        replaceFragment(new RadarFragment(), "RadarFragment");
        if (footView != null) {
            footView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Observer of firstOrderPopupEvent; the mirror of onCapsulePopupChanged.
     */
    private void onFirstOrderPopupChanged(Boolean aBoolean) {
        if (capsulePopupEvent.getValue() != null && capsulePopupEvent.getValue() && !popupShown) {
            popupShown = true;
            new DialogFactory().showCityNotOpen(this);
        }
    }

    /**
     * Observer of reserveModeEvent. true switches to the reservation layout and loads its time
     * config. false restores the sliding panel and sets the gift icon from openGift, where 0 shows
     * it; with no user info the icon is left unchanged.
     */
    private void onReserveModeChanged(Boolean aBoolean) {
        if (aBoolean) {
            ivNewGift.setVisibility(View.GONE);
            slidingPaneLayout.setVisibility(View.GONE);
            rlReserveRent.setVisibility(View.VISIBLE);
            homeReserveRentController.queryReserveTimeConfig();
        } else {
            if (userInfo != null) {
                if (userInfo.getOpenGift() == 0) {
                    ivNewGift.setVisibility(View.VISIBLE);
                } else {
                    ivNewGift.setVisibility(View.GONE);
                }
            }
            if (slidingPaneLayout.getVisibility() != View.VISIBLE) {
                slidingPaneLayout.setVisibility(View.VISIBLE);
            }
            rlReserveRent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the car-type bottom sheet from the list cached as JSON. A blank cache makes the
     * presenter fetch the list instead and shows nothing now. Corrupt JSON deletes the cache, so
     * the next try fetches again.
     */
    private void showCarTypeFilter() {
        String typeList = MobjeStorage.getUserString(mContext, "KEY_USER_CAR_TYPE_LIST", "");

        if (StringUtils.isBlank(typeList)) {
            // 本地没有车型列表则重新获取
            mPresenter.getCarTypeList(true);
            return;
        }

        if (carTypeSheet != null) {
            carTypeSheet.dismiss();
            carTypeSheet = null;
        }

        List<CarTypeList.DataBean> list;

        try {
            list = new Gson().fromJson(typeList, CarTypeList.class).getData();
        } catch (JsonSyntaxException e) {
            MobjeStorage.removeUserData(mContext, "KEY_USER_CAR_TYPE_LIST");
            return;
        }

        View sheet = LayoutInflater.from(this).inflate(R.layout.button_sheetdialog_car_type_filter, null);

        RecyclerView filterRecyclerView = (RecyclerView) sheet.findViewById(R.id.rv_car_type_filter);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CarTypeFilterAdapter adapter = new CarTypeFilterAdapter(mContext, list, selectedCarTypeIndex);
        filterRecyclerView.setAdapter(adapter);

        // result true means the tapped type was already selected, so the tap clears the filter
        // back to -1 rather than selecting it again.
        adapter.setOnCarTypeClickListener((position, result) -> {
            if (result) {
                adapter.setSelectedPosition(-1);
                selectedCarTypeIndex = -1;
            } else {
                adapter.setSelectedPosition(position);
                selectedCarTypeIndex = position;
            }
        });

        TextView confirmTextView = (TextView) sheet.findViewById(R.id.tv_car_type_filter_ok);
        // The confirm text only dismisses. The choice is applied in the dismiss listener below, so
        // closing the sheet by tapping outside applies it as well.
        confirmTextView.setOnClickListener(v -> carTypeSheet.dismiss());

        carTypeSheet = new BottomSheetDialog(this, 0);
        carTypeSheet.setCanceledOnTouchOutside(true);
        carTypeSheet.setContentView(sheet);
        carTypeSheet.setOnDismissListener(dialogInterface -> {
            // Stores the choice as "modelCode,seriesCode", for example "M1,S2", together with the
            // model id. With no selection, an empty value goes under the first key and the
            // model-id key keeps its old value.
            StringBuilder buffer = new StringBuilder();
            if (list != null && selectedCarTypeIndex != -1 && selectedCarTypeIndex < list.size()) {
                buffer.append(list.get(selectedCarTypeIndex).getModelCode() + "," + list.get(selectedCarTypeIndex).getSeriesCode());
                MobjeStorage.putUserString(mContext, "KEY_USER_VEHICLE_MODEL_ID2", list.get(selectedCarTypeIndex).getModelId());
            }
            MobjeStorage.putUserString(mContext, "KEY_USER_VEHICLE_MODEL_ID", buffer.toString());

            TLDMapUiFragment fragment = getMapFragment();
            // 根据选择结果刷新地图
            if (list != null && fragment != null) {
                // The map reloads nearby cars only for a real selection; clearing the filter
                // leaves the cars already on the map.
                if (selectedCarTypeIndex != -1 && selectedCarTypeIndex < list.size()) {
                    fragment.requestNearbyCarsByModel(list.get(selectedCarTypeIndex).getModelCode(), list.get(selectedCarTypeIndex).getSeriesCode());
                }
            }
        });
        // The sheet is only shown while the activity is alive; building it earlier has no visible
        // effect.
        if (isDestroy()) {
            return;
        }
        carTypeSheet.show();
    }

    /**
     * Observer of takeCarShownEvent. It restores the map layout, then detaches and reattaches the
     * tagged map fragment in one transaction so its view is rebuilt. After that it asks for
     * location and hides the card panel.
     */
    private void onTakeCarShown(Boolean aBoolean) {
        if (userInfo != null) {
            if (userInfo.getOpenGift() == 0) {
                ivNewGift.setVisibility(View.VISIBLE);
            } else {
                ivNewGift.setVisibility(View.GONE);
            }
        }

        if (slidingPaneLayout.getVisibility() != View.VISIBLE) {
            slidingPaneLayout.setVisibility(View.VISIBLE);
        }
        rlReserveRent.setVisibility(View.GONE);

        mapFragment = (TLDMapUiFragment) getSupportFragmentManager().findFragmentByTag("TLDMapUiFragment");
        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
        fragmentTransaction1.detach(mapFragment);
        fragmentTransaction1.attach(mapFragment);
        fragmentTransaction1.commit();

        requestHomeLocation("");
        hidePanel();
    }

    /**
     * Shared by function target "3" and the service button, both of which check the agreement and
     * fast clicks first. hasTopNav false asks the web screen for no top bar.
     */
    private void openHelpFaq() {
        Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
        intent.putExtra("url", "https://help.example/m-content-h5/help/faq");
        intent.putExtra("hasTopNav", false);
        mContext.startActivity(intent);
    }

    /**
     * Chosen by showOnwayPayInfo when an unpaid amount is positive. The fragment receives the
     * order id as text, or an empty id without a current order; an existing visible fragment only
     * gets the id.
     */
    private void showTsOnWayPay() {
        hidePanel();

        if (footView != null && footView.getVisibility() != View.VISIBLE) {
            footView.setVisibility(View.VISIBLE);
        }

        String tag = "OrderTsOnWayPayFragment";

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            ((OrderTsOnWayPayFragment) fragment).setOrderId(currentOrder != null ? String.valueOf(currentOrder.getId()) : "");
            return;
        }

        OrderTsOnWayPayFragment reservationPayFragment = new OrderTsOnWayPayFragment();
        reservationPayFragment.setOrderId(currentOrder != null ? String.valueOf(currentOrder.getId()) : "");
        replaceFragment(reservationPayFragment, tag);

        tvProcess.setText("上滑可查看待支付订单");
    }

    /**
     * Completion callback from playVoice; puts back the normal speaker icon.
     */
    private void onVoiceCompleted(MediaPlayer player) {
        if (fabRefresh != null) {
            fabRefresh.setImageResource(R.mipmap.yuyin);
        }
    }

    /**
     * Opens the outlet details with the station and the distance text saved by showCardList.
     */
    private void openOutletDetails(Station station, View view) {
        Intent intent = new Intent(this, OutletDetailsActivity.class);
        intent.putExtra("stationNo", station.getNo());
        intent.putExtra("distance", distanceText);
        intent.putExtra("station", station);
        startActivity(intent);
    }

    /**
     * Result of the location check started by requestHomeLocation. Success posts true on
     * loginStateEvent and asks the presenter for the location. Failure sets city code "0" on the
     * reserve controller and posts false.
     */
    private void onHomeLocationResult(boolean result) {
        if (result) {
            MainPresenter2.loginStateEvent.postValue(Boolean.TRUE);
            mPresenter.getLocation();
        } else {
            homeReserveRentController.updateCityCode("0");
            MainPresenter2.loginStateEvent.postValue(Boolean.FALSE);
        }
    }

    /**
     * Same as the single-argument form, but it also tells the caller to collapse on success or
     * expand on failure. On failure it also schedules delayLocationRefresh after 1800 ms.
     */
    private void onHomeLocationResult(PanelCallback callback, boolean result) {
        if (result) {
            MainPresenter2.loginStateEvent.postValue(Boolean.TRUE);
            mPresenter.getLocation();
            callback.onCollapsed();
        } else {
            new Handler().postDelayed(() -> delayLocationRefresh(), 1800L);
            homeReserveRentController.updateCityCode("0");
            MainPresenter2.loginStateEvent.postValue(Boolean.FALSE);
            callback.onExpanded();
        }
    }

    /**
     * First step of the return chain. Business type 2 is sent as "SR" and any other type as "TS",
     * with the order's vehicle city code; the answer arrives in showCarSwitchConfig. Without an
     * order both values are empty.
     */
    private void loadVehicleCity() {
        String businessType = "";
        String cityCode;
        if (currentOrder != null) {
            businessType = currentOrder.getBusinessType() == 2 ? "SR" : "TS";
            cityCode = currentOrder.getVehicleCityCode();
        } else {
            cityCode = "";
        }
        mPresenter.getCarSwitchConfig(businessType, cityCode);
    }

    /**
     * Called when a card in the sheet is chosen. maxDistance is in kilometres and distance in
     * metres: with maxDistance 5 the limit is 5000, so a car 5200 away shows the over-mileage
     * dialog. Without a logged-in user a login prompt appears. Any exception is only logged.
     */
    private void goConfirmUseCar(float distance, Card card, boolean disp) {
        try {
            if (AppControl.getLoginUser() != null && AppControl.getUserInfo() != null) {
                UserInfo info = AppControl.getUserInfo();
                if (info == null) {
                    showLoginPage();
                    return;
                }

                int userMaxDistance = info.getMaxDistance();
                if ((userMaxDistance * 1000) < distance) {
                    showOverMileageDialog(userMaxDistance);
                    return;
                }

                Intent intent = new Intent(mContext, ConfirmUseCarActivity.class);
                intent.putExtra("card", card);
                intent.putExtra("disp", disp);
                startActivityForResult(intent, REQUEST_CONFIRM_USE_CAR);
            } else {
                DialogHelper.showTwoButtonDialog(this, "提示", "尚未登录，是否现在登录？", "取消", "确定",
                        new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                            }

                            @Override
                            public void right() {
                                showLoginPage();
                            }
                        });
            }
        } catch (Exception e) {
            Timber.e("goto NewConfirmUserCarActivity: " + e.getMessage());
        }
    }

    /**
     * Every model first removes the map fragment. For type "0", target is a function number from
     * "1" to "8"; for any other type, target is a page URL opened in the subscription screen.
     */
    private void onJgModelClick(JGModel model) {
        if (model == null) {
            return;
        }

        removeMapFragment();

        String type = model.type;
        String target = model.target;

        // type 为 0 时 target 为功能编号，否则为跳转链接
        if ("0".equals(type)) {
            // Targets "1", "2" and "6" need mPresenter.isLoggedIn. Target "3" needs the agreement
            // and no fast click. Target "4" sends users without a login to LoginActivity, and "8"
            // shows an expired-login message. Targets "5" and "7" need nothing. Unknown numbers do
            // nothing.
            switch (target) {
                case "1":
                    if (mPresenter.isLoggedIn()) {
                        startActivity(new Intent(this, TripNewActivity.class));
                    }
                    break;
                case "2":
                    if (mPresenter.isLoggedIn()) {
                        startActivity(MyWalletActivity.class);
                    }
                    break;
                case "3":
                    if (!PrefStore.isAgreement(this)) {
                        checkPrivacyAgreement();
                        return;
                    }
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    openHelpFaq();
                    break;
                case "4":
                    if (AppControl.getLoginUser() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(InvitationGiftActivity.class);
                    break;
                case "5": {
                    Intent intent = new Intent(this, BuyCarIntentActivity.class);
                    intent.putExtra("title", "购车意向");
                    intent.putExtra("url", "https://buycar.example/#/");
                    startActivity(intent);
                    break;
                }
                case "6":
                    if (mPresenter.isLoggedIn()) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("title", "会员中心");
                        intent.putExtra("url", AppConstants.getMemberCenterUrl(AppControl.getLoginUser().getAid()));
                        startActivity(intent);
                    }
                    break;
                case "7": {
                    Intent intent = new Intent(this, AgreeMentListWebActivity.class);
                    intent.putExtra("title", "用车指南");
                    intent.putExtra("url", AppConstants.getUseCarGuideUrl());
                    startActivity(intent);
                    break;
                }
                case "8":
                    if (AppControl.getLoginUser() != null) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("title", "优惠券");
                        intent.putExtra("url", AppConstants.getCouponUrl());
                        startActivity(intent);
                        break;
                    }
                    showMessage("登录已失效，请重新登录");
                    break;
                default:
                    break;
            }
        } else {
            Intent intent = new Intent(this, MJProductSubscriptionActivity.class);
            intent.putExtra("title", "产品订阅");
            UserInfo userDataInfo1 = AppControl.getUserInfo();
            String uId = null;
            if (userDataInfo1 != null && String.valueOf(userDataInfo1.getId()) != null) {
                uId = String.valueOf(userDataInfo1.getId());
            }
            PrefStore.getSelectedCityCode();
            intent.putExtra("url", target);
            startActivity(intent);
        }
    }

    /**
     * Callback from the advertise tip with image and link lists matched by index. The banner turns
     * every 5000 ms. The close button hides only this banner view, and rotation starts once all
     * settings are in place.
     */
    private void setAdBanner(List<String> images, List<String> links) {
        rlAdBanner.setVisibility(View.VISIBLE);
        rlAdBanner.setEnabled(false);

        adBanner.setDelayTime(5000);
        adBanner.setImages(images);
        adBanner.setBannerStyle(1);
        adBanner.setIndicatorGravity(6);
        adBanner.setImageLoader(new RL_AdvertiseTip.GlideImageLoader());
        adBanner.setOnBannerListener(position -> {
            // A tap opens a web view only for a link starting with "http", which includes "https".
            // A null entry or any other scheme is ignored.
            if (links != null && links.size() > 0 && links.get(position) != null) {
                String url = links.get(position);
                if (url.startsWith("http") || url.startsWith("https")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlAdBanner.setVisibility(View.GONE);
            }
        });
        adBanner.start();
    }

    /**
     * 逆地理编码，显示车辆所在位置
     */
    private void regeocodeLocation(LatLonPoint point) {
        // Reverse-geocodes a car's position with the map SDK, whose privacy flags are set in
        // onCreate, and fills the name and address views when the answer arrives. A null point
        // leaves both views unchanged.
        if (point == null) {
            return;
        }
        GeocodeSearch search = null;
        try {
            search = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only 1000 is treated as success; any other code writes the not-found text into
                // both views.
                if (rCode == 1000) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    StringBuilder titleBuilder = new StringBuilder();
                    StringBuilder addressBuilder = new StringBuilder();
                    // The title joins province, city and district. The address joins township,
                    // street, street number and the first AOI name, or nothing when no AOI is
                    // returned.
                    titleBuilder.append(regeocodeAddress.getProvince())
                            .append(regeocodeAddress.getCity()).append(regeocodeAddress.getDistrict());
                    List<AoiItem> aois = regeocodeAddress.getAois();
                    String aoiName = aois != null && aois.size() > 0 ? aois.get(0).getAoiName() : "";
                    addressBuilder.append(regeocodeAddress.getTownship())
                            .append(regeocodeAddress.getStreetNumber().getStreet())
                            .append(regeocodeAddress.getStreetNumber().getNumber()).append(aoiName);
                    tvStatuionName.setText(titleBuilder.toString());
                    tvAddress.setText(addressBuilder.toString());
                } else {
                    tvStatuionName.setText("未获取到位置");
                    tvAddress.setText("未获取到位置");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // Searches within a 200 m radius of the point, given in the SDK's own coordinate type.
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200.0F, "autonavi"));
    }

    /**
     * 检查隐私协议，未同意时弹出协议框
     */
    private void checkPrivacyAgreement() {
        // Without agreement, a stored version code equal to the current one skips the dialog and
        // goes on to location, the notification check and the guide. On that path
        // initThirdPartySdks is not called.
        if (!PrefStore.isAgreement(this)) {
            int versionCode = AppInfoUtil.getInstance(this).getVersionCode();
            if (PrefStore.getVersionCode(this) == versionCode) {
                requestHomeLocation("");
                checkNotificationState();
                showFirstGuide();
                return;
            }
            privacyDialog = new PrivacyAgreementDialog(this);
            privacyDialog.setListener(new PrivacyAgreementDialog.ResultListener() {
                @Override
                public void onResult(Object result, Integer code) {
                    // Accepting stores the agreement and the current version code, sets up the
                    // SDKs and then requests location. Declining only closes the dialog, so the
                    // next guarded tap asks again.
                    if ((Boolean) result) {
                        PrefStore.setAgreement(MainActivity.this, true);
                        PrefStore.setVersionCode(MainActivity.this,
                                AppInfoUtil.getInstance(MainActivity.this).getVersionCode());
                        initThirdPartySdks();
                        requestHomeLocation("");
                        checkNotificationState();
                        showFirstGuide();
                    } else {
                        privacyDialog.dismissDialog();
                    }
                }
            });
            if (isDestroy()) {
                return;
            }
            privacyDialog.show();
            return;
        }
        // With the agreement given, location is requested only when "location" is stored as
        // "true". The notification check, the guide and SDK setup run on every call.
        if ("true".equals(MobjeStorage.getString(this, "location", ""))) {
            requestHomeLocation("");
        }
        checkNotificationState();
        showFirstGuide();
        initThirdPartySdks();
    }

    /**
     * Shows the beta invitation only when the user info's popUp flag is set. The dialog is built
     * once and reused, and its listener is set again on each call.
     */
    private void showBetaInvite(UserInfo userInfo) {
        if (isDestroy()) {
            return;
        }

        if (!userInfo.popUp) {
            return;
        }

        if (inviteDialog == null) {
            inviteDialog = new NoticeDialog(this, "内测邀请", getString(R.string.str_dz_join_beta_notice), "考虑一下", "立即参加");
        }
        inviteDialog.setListener((o, s) -> onInviteConfirm(o, s));
        inviteDialog.show();
    }

    /**
     * Shows the first guide image unless the user chose to skip it for good or the home flag is
     * already set; the jump button and the image close it in onViewClicked.
     */
    private void showFirstGuide() {
        if (isDestroy()) {
            return;
        }
        if (!PrefStore.isSkipBoot(this) && !PrefStore.isHome(this)) {
            ScreenUtils.enterGuide(this);
            imageView_openFirst.setImageResource(R.mipmap.image_guide1);
            imageView_openFirst.setVisibility(View.VISIBLE);
            button_jump.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs with unregisterReceiver in onDestroy; registering twice without it would leak the
     * receiver.
     */
    private void registerFirstOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("FIRST_ORDER_GIFT");
        registerReceiver(firstOrderReceiver, filter);
    }

    private void showNewGiftDialog() {
        if (isDestroy()) {
            return;
        }
        if (radarDialog == null) {
            radarDialog = new NewGiftNoticeDialog(this);
        }
        radarDialog.setListener((o, s) -> onGiftConfirm(o, s));
        radarDialog.show();
    }

    private void registerUiModeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UI_MODE_CHANGE");
        registerReceiver(uiModeReceiver, filter);
    }

    /**
     * Runs only after the agreement is known. It fetches app flags through a separate
     * MainPresenter object, then starts crash reporting, logging and statistics (statistics errors
     * are caught and printed). Finally it passes the current user info to the common log fields.
     */
    private void initThirdPartySdks() {
        new MainPresenter().fetchAppFlag();
        // The bugly.server setting points crash reports at another server (runs and tests: this machine).
        if (System.getProperty("bugly.server") != null) {
            CrashReport.setServerUrl(System.getProperty("bugly.server"));
        }
        CrashReport.initCrashReport(AppControl.getApplicationInstance(), "YOUR_BUGLY_APP_ID", false);
        RenvebexLogCore.init(AppControl.getApplicationInstance());
        try {
            StatisticsSdk.init(this, "YOUR_STAT_APPKEY",
                    AppInfoUtil.getInstance(AppControl.getApplicationInstance()).getVersionName(), StatisticsSdk.envPro, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonLogInfo.applyUserInfo(AppControl.getUserInfo());
    }

    private void checkNotificationState() {
        if (!PrefStore.hasCheckedPermission(this)) {
            isDestroy();
        }
    }

    /**
     * Puts a view-model fragment into the bottom container unless one with the same tag exists, in
     * which case nothing changes. Leftover child views are cleared first. A commit refused after
     * state saving is caught and dropped.
     */
    private void replaceVmFragment(BaseVmFragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                useCardContainer.removeAllViews();
                fragmentTransaction.replace(R.id.fl_use_card_contain, fragment, tag);
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new tip view on each call and hooks its result and click callbacks.
     */
    private void initAdvertiseTip() {
        if (isDestroy()) {
            return;
        }
        tipView = new RL_AdvertiseTip(this);
        tipView.setTipCallback((o, code) -> onAdvertiseTipCallback(o, code));
        tipView.setTipClickCallback((index, result, url) -> onAdvertiseTipClick(index, result, url));
    }

    /**
     * Same as replaceVmFragment for the plain BaseFragment type: no-op for an existing tag, and a
     * failed commit is caught.
     */
    private void replaceFragment(BaseFragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                useCardContainer.removeAllViews();
                fragmentTransaction.replace(R.id.fl_use_card_contain, fragment, tag);
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        tvHomeUseCar.setSelected(true);
        ivGo.setVisibility(View.VISIBLE);

        voiceEnabled = VoiceSwitchPrefs.isVoiceEnabled(this);
        if (!voiceEnabled) {
            fabRefresh.setImageResource(R.mipmap.yuyin_no);
        } else {
            fabRefresh.setImageResource(R.mipmap.yuyin);
        }
        // The screen size is stored globally for other screens to read.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        AppConstants.screenWidth = point.x;
        AppConstants.screenHeight = point.y;

        cityName.setVisibility(View.VISIBLE);
        llyCityName.setVisibility(View.VISIBLE);
        ivTitle.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.GONE);

        footView = findViewById(R.id.mFootView);
        sheetContainer = (LinearLayout) findViewById(R.id.ll_car_bottom);
        useCardContainer = (FrameLayout) findViewById(R.id.fl_use_card_contain);
        openCloseImage = (ImageView) findViewById(R.id.iv_open_close);
        openCloseContainer = (LinearLayout) findViewById(R.id.ll_open_close);

        ivNewGift.setOnSuspendListener(position -> onNewGiftSuspend(position));

        // 悬浮标签tvProcess的上下滑动效果
        CustomGestureDetector gestureDetector = new CustomGestureDetector(this, new SwipeGestureListener() {
            @Override
            public void onSwipeDown() {
                // Ignored while an animation runs or when the label is already showing, so
                // repeated swipes do not stack.
                if (panelAnimator != null && panelAnimator.isRunning()
                        || tvProcess.getVisibility() == View.VISIBLE) {
                    return;
                }
                float startY = useCardContainer.getTranslationY();
                int distanceY = useCardContainer.getMeasuredHeight();
                // Spec 0 means UNSPECIFIED with size 0, so the label is measured at its natural
                // height while it is still hidden.
                tvProcess.measure(0, 0);
                int measuredHeight = tvProcess.getMeasuredHeight();

                // The sheet moves from the container's current translation down by the container's
                // height. Meanwhile the label grows from 0 to its measured height over the same
                // 500 ms.
                panelAnimator = ObjectAnimator.ofFloat(sheetContainer, "translationY", startY, distanceY);
                panelAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        tvProcess.setVisibility(View.VISIBLE);
                        ValueAnimator processAnimator = ValueAnimator.ofInt(0, measuredHeight);
                        processAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int currentValue = (Integer) animation.getAnimatedValue();
                                tvProcess.getLayoutParams().height = currentValue;
                                tvProcess.requestLayout();
                            }
                        });
                        processAnimator.setDuration(500L);
                        processAnimator.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                panelAnimator.setDuration(500L);
                panelAnimator.start();
            }

            @Override
            public void onSwipeUp() {
                // Ignored while an animation runs or when the label is already gone.
                if (panelAnimator != null && panelAnimator.isRunning()
                        || tvProcess.getVisibility() == View.GONE) {
                    return;
                }
                float startY = useCardContainer.getTranslationY();
                int distanceY = useCardContainer.getMeasuredHeight();
                int measuredHeight = tvProcess.getMeasuredHeightAndState();

                // The reverse path: the sheet slides back up while the label shrinks to 0 and is
                // then marked GONE.
                panelAnimator = ObjectAnimator.ofFloat(sheetContainer, "translationY", distanceY, startY);
                panelAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        ValueAnimator processAnimator = ValueAnimator.ofInt(measuredHeight, 0);
                        processAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int currentValue = (Integer) animation.getAnimatedValue();
                                tvProcess.getLayoutParams().height = currentValue;
                                tvProcess.requestLayout();
                            }
                        });
                        processAnimator.addListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Marking it GONE at the end is what lets the next swipe-down pass
                                // its guard.
                                tvProcess.setVisibility(View.GONE);
                            }
                        });
                        processAnimator.setDuration(500L);
                        processAnimator.start();
                    }
                });
                panelAnimator.setDuration(500L);
                panelAnimator.start();
            }
        });
        // The detector gets every touch on the bar; its return value decides whether the listener
        // consumes the event.
        openCloseContainer.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        // An empty click listener makes the bar clickable. When the detector does not consume an
        // event, the view's own handling takes it, so the gesture stream continues.
        openCloseContainer.setOnClickListener(v -> {
        });
        // The footer view is found just above, so it must exist before this lookup.
        cardNumberViews = new CardNumberViews(footView);

        // Starts with the sheet at translation 0 and the footer hidden.
        resetPanel();

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the cast needs the footer's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footView.getLayoutParams();
        params.width = -1;
        params.height = -2;
        footView.setLayoutParams(params);

        // 没有登录
        if (AppControl.getLoginUser() == null) {
            mToLoginRoot.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("你尚未登录，无法使用车辆。去登录");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    mPresenter.isLoggedIn();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 14, 16,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mToLoginText.setText(spannableString);
            mToLoginText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        homeReserveRentController = new HomeReserveRentViewControll(mContext, rlReserveRent);
        // Sets its half of the order-popup pair, so a later true locationErrorEvent opens the
        // city-not-open dialog.
        orderPopupEvent.setValue(Boolean.TRUE);
    }

    /**
     * Column count for the function grid. Up to 5 items use one row; 6 gives 3 columns (two rows
     * of 3); 7 or 8 give 4; 9 or more give 5. An empty or null list gives 1.
     */
    private int calcGridSpan(List<JGModel> models) {
        if (models != null && models.size() > 0) {
            switch (models.size()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    return models.size();
                case 6:
                    return 3;
                case 7:
                case 8:
                    return 4;
                default:
                    return 5;
            }
        }
        return 1;
    }

    /**
     * Asks for the car report status, using the daily variant for business type 2; the answer
     * arrives in showCarReportStatus. Without an order nothing is sent.
     */
    private void checkReturnReportStatus() {
        if (currentOrder != null) {
            if (currentOrder.getBusinessType() == 2) {
                mPresenter.getDailyCarReportStatus(currentOrder.getNo());
            } else {
                mPresenter.getCarReportStatus(currentOrder.getNo());
            }
        }
    }

    /**
     * In both branches the footer ends up hidden and the sheet at translation 0; the translation
     * is only written when it is not 0 already.
     */
    private void resetPanel() {
        if (sheetContainer.getTranslationY() == 0.0F) {
            footView.setVisibility(View.GONE);
        } else {
            sheetContainer.setTranslationY(0.0F);
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * The broadcast is restricted to receivers holding the change-user permission.
     * startLogoutTimer always emits true, so the login screen always opens.
     */
    private void onLogoutSuccess(Boolean aBoolean) throws Exception {
        showMessage("退出登录成功");
        sendBroadcast(new Intent("changuserinfo"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        if (aBoolean) {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Runs from the "退出登录" button of the face-auth failure dialog.
     */
    private void confirmLogout(CommonDialog mCommonDialog) {
        mCommonDialog.dismiss();
        showLoading();
        // The API call clears local login state on success and on failure alike, so the user is
        // logged out locally whatever the server answers. Only then does the delayed stream show
        // the success message and broadcast the user change, 1 s later.
        AppControl.getApiService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String model) {
                        MobjeStorage.clearData(mContext);
                        AppControl.clearUserData();
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(), null);
                        PrefStore.saveUserInfo(AppControl.getApplicationInstance(), null);
                        startLogoutTimer();
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // 退出登录失败也清除本地登录信息
                        MobjeStorage.clearData(mContext);
                        AppControl.clearUserData();
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(), null);
                        PrefStore.saveUserInfo(AppControl.getApplicationInstance(), null);
                        startLogoutTimer();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void startLogoutTimer() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // 延迟执行
            Thread.sleep(1000L);
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onLogoutSuccess(aBoolean), this::onLogoutError);
    }

    /**
     * Runs from the "确定" button of the face-auth failure dialog and restarts face authentication.
     */
    private void cancelLogout(CommonDialog mCommonDialog) {
        mCommonDialog.dismiss();
        mPresenter.startFaceAuth();
    }

    /**
     * Accepting hands the dialog to the presenter's beta join; declining only closes it.
     */
    private void onInviteConfirm(Object obj, Integer integer) {
        if ((Boolean) obj) {
            mPresenter.joinBetaTest(inviteDialog);
        } else {
            inviteDialog.dismissDialog();
        }
    }

    /**
     * Sizes the sliding panel after the card list has laid out. The measured parent height is the
     * full panel; with several cards, the peek height leaves out all rows but one. The station
     * flag is not read.
     */
    private void layoutCardPanel(List<Card> cards, boolean station) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        llCardParent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        llStationInfo.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        tvSiteInfoFee.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        int height = llCardParent.getMeasuredHeight();
        // A fee label that is gone but still measures a height has that height removed, so the
        // panel reserves no room for it.
        if (tvSiteInfoFee.getVisibility() == View.GONE && tvSiteInfoFee.getMeasuredHeight() > 0) {
            height = height - tvSiteInfoFee.getMeasuredHeight();
        }
        if (cards == null) {
            return;
        }
        // With no cards the whole measured height is the peek height.
        if (cards.size() <= 0) {
            slidingPaneLayout.setPanelHeight(height);
            SlidingUpPanelLayout.LayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            llCardParent.setLayoutParams(layoutParams);
        } else {
            // The first row's height is the unit for the peek height. It exists because this runs
            // in a post after the adapter was set.
            LinearLayout mBottomSheetLL = (LinearLayout) cardRecyclerView.getChildAt(0).findViewById(R.id.layout_root);
            mBottomSheetLL.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            if (cards.size() > 1) {
                // For example, a parent height of 600 with rows of 150 and 3 cards gives 600 - 150
                // * 2 = 300.
                int minh = height - mBottomSheetLL.getMeasuredHeight() * (cards.size() - 1);
                // When the new value equals the current one, 10 is added, so the written height
                // always differs from what the panel already has.
                if (minh == slidingPaneLayout.getPanelHeight()) {
                    slidingPaneLayout.setPanelHeight(minh + 10);
                } else {
                    slidingPaneLayout.setPanelHeight(minh);
                }
            } else {
                slidingPaneLayout.setPanelHeight(height);
            }
            // A panel as tall as the screen or taller fills it, with a 50 dp top margin.
            if (height >= dm.heightPixels) {
                ViewGroup.MarginLayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, ConvertUtils.dp2px(50.0F), 0, 0);
                llCardParent.setLayoutParams(layoutParams);
            } else {
                SlidingUpPanelLayout.LayoutParams layoutParams = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                llCardParent.setLayoutParams(layoutParams);
            }
        }
        // Each call collapses the panel and adds another slide listener; the listeners only log.
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.d("PanelSlideListener onPanelSlide: " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                switch (newState) {
                    case COLLAPSED:
                    case ANCHORED:
                    case EXPANDED:
                    case HIDDEN:
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Accepting opens the new-user gift page with the user id appended to its URL; without user
     * info it asks to log in again instead.
     */
    private void onGiftConfirm(Object o, Integer s) {
        if ((Boolean) o) {
            if (AppControl.getUserInfo() == null) {
                Toast.makeText(this, "用户信息异常，请重新登录！", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("title", "新人注册礼");
            intent.putExtra("url", AppConstants.getNewGiftUrl() + AppControl.getUserInfo().getId());
            startActivity(intent);
        } else {
            radarDialog.dismissDialog();
        }
    }

    /**
     * Only code 160 reacts, by showing the first-use guide.
     */
    private void onAdvertiseTipCallback(Object o, Integer code) {
        if (code.intValue() == 160) {
            showFirstGuide();
        }
    }

    /**
     * Reports the ad click when a result exists, then routes by URL. "subscription" opens
     * subscription with city and user id. "operation-mall" opens the member mall. Anything else
     * opens the pay web view. An empty URL stops after the report.
     */
    private void onAdvertiseTipClick(int index, RL_HomeAdResult result, String url) {
        if (result != null) {
            mPresenter.reportAdClick(result.getId());
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("subscription")) {
            Intent intent = new Intent(this, MJProductSubscriptionActivity.class);
            intent.putExtra("title", "产品订阅");
            UserInfo info = AppControl.getUserInfo();
            String uid = info != null && String.valueOf(info.getId()) != null ? String.valueOf(info.getId()) : "";
            intent.putExtra("url", AppConstants.getSubscriptionUrl(PrefStore.getSelectedCityCode(), uid));
            startActivity(intent);
        } else if (url.contains("operation-mall")) {
            Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
            intent.putExtra("title", "会员商城");
            intent.putExtra("url", AppConstants.getMemberMallUrl());
            intent.putExtra("hasTopNav", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PayWebViewActivity.class);
            // Two specific page endings get a fixed ActivityCode extra; other pages take the ad's
            // title when a result exists.
            if (url.endsWith("static/anniversaryCelebration/celebrate.html")) {
                intent.putExtra("ActivityCode", "AC20190702");
            } else if (url.endsWith("static/sendmj/sendmd.html")) {
                intent.putExtra("ActivityCode", "AC20190828");
            } else if (result != null) {
                intent.putExtra("title", result.getTitle());
            }
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Triggered when the draggable gift icon settles; fast repeat taps are dropped.
     */
    private void onNewGiftSuspend(int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        showNewGiftDialog();
    }

    /**
     * Shows the pay fragment tagged "OrderPayFragment", the same tag showEmptyView removes. A
     * visible one only gets the new order.
     */
    public void showDzPay(ReservationOrder order) {
        hidePanel();

        if (footView != null && footView.getVisibility() != View.VISIBLE) {
            footView.setVisibility(View.VISIBLE);
        }

        String tag = "OrderPayFragment";

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            ((DzPayFragment) fragment).setOrder(order);
            return;
        }

        DzPayFragment reservationPayFragment = new DzPayFragment();
        reservationPayFragment.setOrder(order);
        replaceVmFragment(reservationPayFragment, tag);

        tvProcess.setText("上滑可查看待支付订单");
    }

    /**
     * Uses commit, unlike showMapMode's commitAllowingStateLoss, so it must run before state is
     * saved; onCreate calls it.
     */
    public void createMapFragment() {
        mapFragment = new TLDMapUiFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fay_content, mapFragment, "TLDMapUiFragment").commit();
    }

    /**
     * Reached through showToast after a successful use-car result. It plays the voice cue, hides
     * the card panel and reloads the order.
     */
    public void playVoiceAndRefresh() {
        playVoice(R.raw.a);
        hidePanel();
        refreshOrderState();
    }

    /**
     * Resets the order UI: radar off, panel reset, map cleared and the go button back. It also
     * sets loaded so later refreshes run.
     */
    public void onNoOrder() {
        loaded = true;
        if (footView != null) {
            setRadarActive(false);
            resetPanel();
        }
        orderActive = false;
        clearMapFragment();
        ivGo.setVisibility(View.VISIBLE);
    }

    /**
     * 请求定位权限
     */
    public void requestHomeLocation(String type) {
        // Stores what triggered the request ("", "fab" or "go") under "home_do" before the
        // permission check.
        MobjeStorage.putString(this, "home_do", type);
        new LocationPermissionHelper().checkLocationAndProceed(this, "home", success -> onHomeLocationResult(success));
    }

    public void requestHomeLocationWithCallback(String type, PanelCallback callback) {
        MobjeStorage.putString(this, "home_do", type);
        new LocationPermissionHelper().checkLocationAndProceed(this, "home", success -> onHomeLocationResult(callback, success));
    }

    @Override
    public void hideCarTypeList() {
        String cityNameString = PrefStore.getCachedCity();
        String displayName = TextUtils.isEmpty(cityNameString) ? "北京市" : cityNameString;
        cityName.setText(displayName);
        String cityCode = PrefStore.getSelectedCityCode();
        if (!TextUtils.isEmpty(cityCode)) {
            mPresenter.getCityConfig(cityCode);
            homeViewModel.loadSharedSeasons(cityCode);
        } else {
            homeReserveRentController.updateCityCode("0");
        }
    }

    /**
     * Allows state loss so the removal also works after the state is saved; any exception is
     * printed and ignored.
     */
    public void removeTakeCarFragment() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the map layout and the gift icon, sets its half of the order-popup pair, and puts a
     * fresh map fragment in the content area.
     */
    public void showMapMode() {
        if (userInfo != null) {
            if (userInfo.getOpenGift() == 0) {
                ivNewGift.setVisibility(View.VISIBLE);
            } else {
                ivNewGift.setVisibility(View.GONE);
            }
        }

        if (slidingPaneLayout.getVisibility() != View.VISIBLE) {
            slidingPaneLayout.setVisibility(View.VISIBLE);
        }
        rlReserveRent.setVisibility(View.GONE);
        orderPopupEvent.setValue(Boolean.TRUE);
        useMapFragment = true;
        mapFragment = new TLDMapUiFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fay_content, mapFragment, "TLDMapUiFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void showJGModels(List<JGModel> models) {
        rvJG.setVisibility(View.VISIBLE);

        if (models != null && models.size() > 0) {
            rvJG.setLayoutManager(new GridLayoutManager(this, calcGridSpan(models)));
            BaseQuickAdapter<JGModel, BaseViewHolder> adapterJG = new AdapterJG(R.layout.item_jg, models);
            rvJG.setAdapter(adapterJG);
            adapterJG.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    JGModel model = models.get(position);
                    if (model != null) {
                        onJgModelClick(model);
                    }
                }
            });
        } else {
            rvJG.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the map and switches to the reservation layout only when it is not shown yet. Only a
     * switch loads the time config, sets firstOrderPopupEvent and leaves map mode.
     */
    public void showReserveMode() {
        removeMapFragment();
        if (rlReserveRent.getVisibility() != View.VISIBLE) {
            ivNewGift.setVisibility(View.GONE);
            slidingPaneLayout.setVisibility(View.GONE);
            rlReserveRent.setVisibility(View.VISIBLE);
            homeReserveRentController.queryReserveTimeConfig();
            firstOrderPopupEvent.setValue(Boolean.TRUE);
            useMapFragment = false;
            removeMapFragment();
        }
        // A stored "upDateAgree" of "true" shows the agreement-update dialog. The right button
        // clears both flags; the left button opens the agreement and keeps them, so the dialog
        // returns next time.
        if (MobjeStorage.getString(this, "upDateAgree", "false").equals("true")) {
            DialogHelper.showDialog(this, new DialogFactory.DialogCallback() {
                @Override
                public void right() {
                    super.right();
                    PrefStore.setAgreementUpdated(mContext, false);
                    MobjeStorage.putString(MainActivity.this, "upDateAgree", "false");
                }

                @Override
                public void left() {
                    startActivity(new Intent(MainActivity.this, AgreeMentActivity.class));
                }
            });
        }
    }

    @Override
    public void showCardCost(Card card, boolean disp, float distanceH, CostPackageResponse response) {
        if (response != null) {
            card.setChargingRules(response.getChargingRules());
            card.setModelPackageList(response.getModelPackageList());
            card.setCostPerDay(response.getCostPerDay());
            card.setMinPrice(response.getMinPrice());
            card.setDisregardCost(response.getDisregardCost());
            card.setJoinName(response.getJoinName());
            card.setSourceName(response.getSourceName());
            card.setProtocolConfigurations(response.getProtocolConfigurations());
            card.setModelConfiguration(response.getModelConfiguration());

            UserInfo info = AppControl.getUserInfo();
            if (info == null) {
                showLoginPage();
                return;
            }
            int distance = info.getMaxDistance();
            if ((distance * 1000) < distanceH) {
                showOverMileageDialog(distance);
                return;
            }
            Intent intent = new Intent(mContext, ConfirmUseCarActivity.class);
            intent.putExtra("card", card);
            intent.putExtra("disp", disp);
            startActivityForResult(intent, REQUEST_CONFIRM_USE_CAR);
        } else {
            showMessage("无车辆套餐信息");
        }
    }

    @Override
    public void showEmptyView() {
        if (isOrderStarted()) {
            return;
        }
        if (footView != null) {
            removeTakeCarFragment();
            setRadarActive(false);
            tvProcess.setVisibility(View.GONE);
            resetPanel();
        }
        currentOrder = null;
        Fragment takeCar = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
        Fragment controlCar = getSupportFragmentManager().findFragmentByTag("ControlCarFragment");
        Fragment orderPay = getSupportFragmentManager().findFragmentByTag("OrderPayFragment");

        if (takeCar != null) {
            getSupportFragmentManager().beginTransaction().remove(takeCar).commitAllowingStateLoss();
        }
        if (controlCar != null) {
            getSupportFragmentManager().beginTransaction().remove(controlCar).commitAllowingStateLoss();
        }
        if (orderPay != null) {
            getSupportFragmentManager().beginTransaction().remove(orderPay).commitAllowingStateLoss();
        }

        orderActive = false;
        ivGo.setVisibility(View.VISIBLE);
        clearMapFragment();
    }

    /**
     * Without agreement it only asks for it. Otherwise it binds the non-null cards to the sheet
     * adapter and shows either the station or the chosen car's position. It sizes the panel in a
     * post so the rows exist.
     */
    public void showCardList(List<Card> cards, Station selectedStation, String distance, float distanceH, Card selectCard) {
        if (!PrefStore.isAgreement(this)) {
            checkPrivacyAgreement();
            return;
        }
        distanceText = distance;
        cardRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200L);
        cardRecyclerView.setItemAnimator(animator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cardRecyclerView.setLayoutManager(linearLayoutManager);
        if (bottomSheetAdapter == null) {
            bottomSheetAdapter = new BottomSheetAdapter(this);
        }
        // Null entries are dropped so the adapter and layoutCardPanel count only real cards.
        List<Card> finalCards = new ArrayList<>();
        for (Card item : cards) {
            if (item != null) {
                finalCards.add(item);
            }
        }
        bottomSheetAdapter.setCards(finalCards);

        bottomSheetAdapter.setOnCardCheckedListener((card, disp) -> goConfirmUseCar(distanceH, card, disp));
        bottomSheetAdapter.setOnRowExpandListener(position -> slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));
        bottomSheetAdapter.setOnEmptyButtonClickListener(new BottomSheetAdapter.OnEmptyButtonClickListener() {
            @Override
            public void onEmptyButtonClick() {
                if (AppControl.getLoginUser() == null) {
                    showLoginPage();
                    return;
                }
                // The remind picker offers hours and minutes only, from now to 120 minutes ahead,
                // starting at now plus 30 minutes.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.add(Calendar.MINUTE, 30);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.MINUTE, 120);
                TimePickerView pvTime = new TimePickerView.Builder(MainActivity.this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                long timeMillis = System.currentTimeMillis();
                                // A time not after the current moment is refused; otherwise a
                                // reminder is created with the user id, station number and chosen
                                // time in milliseconds.
                                if (date.getTime() <= timeMillis) {
                                    showMessage("时间不能小于当前时间");
                                } else {
                                    mPresenter.createRemind(String.valueOf(AppControl.getUserInfo().getId()),
                                            selectedStation.getNo(), String.valueOf(date.getTime()));
                                }
                            }
                        })
                        .setRangDate(Calendar.getInstance(), endCalendar)
                        .setTitleText("请选择结束时间")
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .build();
                pvTime.setDate(startCalendar);
                if (isDestroy()) {
                    return;
                }
                pvTime.show();
            }
        });
        cardRecyclerView.setAdapter(bottomSheetAdapter);

        if (selectedStation != null) {
            // Station data fills the station header; otherwise the chosen card's position is
            // reverse-geocoded.
            showStationInfo(selectedStation);
            cardRecyclerView.post(() -> layoutCardPanel(finalCards, true));
        } else {
            setCardInfo(selectCard);
            cardRecyclerView.post(() -> layoutCardPanel(finalCards, false));
        }

        setDistanceText(distance);
    }

    @Override
    public void showPair(String cityCode, String mode) {
        if (mode.equals(lastLocationCode)) {
            return;
        }
        if (MobjeStorage.getString(this, "first_location_granted", "").equals("true")) {
            MobjeStorage.putString(this, "first_location_granted", "false");
            return;
        }
        if (!TextUtils.isEmpty(mode)) {
            lastLocationCode = mode;
            // 0 为地图模式，1 为预约模式
            if (mode.equals("0")) {
                showMapMode();
            } else if (mode.equals("1")) {
                showReserveMode();
            }
            homeReserveRentController.updateCityCode(cityCode);
        } else {
            showMapMode();
        }
    }

    /**
     * Shows the full-pay fragment tagged "OrderTsAllPayFragment". A new fragment gets the order
     * through loadOrderDetails; a visible one through setOrder.
     */
    public void showTsAllPay(ReservationOrder order) {
        hidePanel();

        if (footView != null && footView.getVisibility() != View.VISIBLE) {
            footView.setVisibility(View.VISIBLE);
        }

        String tag = "OrderTsAllPayFragment";

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            ((OrderPaymentFragment) fragment).setOrder(order);
            return;
        }

        OrderPaymentFragment reservationPayFragment = new OrderPaymentFragment();
        reservationPayFragment.loadOrderDetails(order);
        replaceFragment(reservationPayFragment, tag);

        tvProcess.setText("上滑可查看待支付订单");
    }

    @Override
    public void showLoginExpired() {
        if (isDestroy()) {
            return;
        }
        if (loginExpiredDialog == null) {
            loginExpiredDialog = new ConfirmDialog(this);
        }
        loginExpiredDialog.setTitle("温馨提示");
        loginExpiredDialog.setContent("当前登录已过期，是否重新登录?")
                .setButtonTexts("取消", "确定")
                .show();
        loginExpiredDialog.setOnButtonClickListeners(() -> onLoginExpiredCancel(), () -> onLoginExpiredConfirm());
    }

    /**
     * An empty flag means there is no egg dialog to request.
     */
    public void requestEggDialog(String requestFlag) {
        if (com.blankj.utilcode.util.StringUtils.isEmpty(requestFlag)) {
            return;
        }
        mPresenter.getEggDialog(requestFlag);
    }

    /**
     * The sign is the MD5 of the device id and the current milliseconds joined by "&" (id&millis).
     * Without a device id, the raw empty value is sent as the sign.
     */
    public void showAdBanner(double lat, double lng, String cityCode) {
        initAdvertiseTip();
        if (!ObjectUtils.isEmpty(tipView)) {
            String did = DeviceUtils.getDeviceId(AppControl.getApplicationInstance());
            String sign = !ObjectUtils.isEmpty(did)
                    ? StringCipherUtils.md5(String.format(Locale.CHINA, "%s&%d", did, System.currentTimeMillis()))
                    : did;
            tipView.setInfo(lat, lng, cityCode, sign, (images, links) -> setAdBanner(images, links));
        }
    }

    /**
     * Redraws the route to the target stored in the ALLOCATED branch of showReservationOrder, if
     * locating is on and a map exists.
     */
    public void moveMapToLocation() {
        if (PrefStore.isLocating() && mapFragment != null) {
            LatLng latLng = PrefStore.getLocation();
            if (latLng != null) {
                mapFragment.drawRouteToPoint(latLng.latitude, latLng.longitude);
            }
        }
    }

    @Override
    public void showOtherDeviceLogin() {
        if (isDestroy()) {
            return;
        }
        if (otherDeviceDialog == null) {
            otherDeviceDialog = new ConfirmDialog(this);
        }
        otherDeviceDialog.setTitle("温馨提示");
        otherDeviceDialog.setContent("您的账号已在其他设备登录")
                .setButtonTexts("取消", "确定")
                .show();
        otherDeviceDialog.setOnButtonClickListeners(() -> onOtherDeviceConfirm(), () -> onOtherDeviceCancel());
    }

    @Override
    public void showCapsulePopup(FirstOrderCapsulePopupResultBean bean) {
        if (bean != null && bean.getPopupStatus() && !ObjectUtils.isEmpty(bean.getPopupUrl())) {
            showFirstOrderCapsule(bean);
            MobjeStorage.putAllowEggDialog(this, "");
            return;
        }
        MobjeStorage.putAllowEggDialog(this, "");
    }

    /**
     * Returns the first visible radar fragment, or null when none is visible.
     */
    public RadarFragment findRadarFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible() && fragment instanceof RadarFragment) {
                return (RadarFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void showNoNetwork() {
        tvProcess.setVisibility(View.GONE);
        Fragment controlCarFragment = getSupportFragmentManager().findFragmentByTag("ControlCarFragment");

        if (controlCarFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(controlCarFragment).commitAllowingStateLoss();
        }
        if (footView != null) {
            setRadarActive(false);
            resetPanel();
        }
        orderActive = false;
        clearMapFragment();
        ivGo.setVisibility(View.VISIBLE);
        if (AppControl.getLoginUser() == null) {
            ivNewGift.setVisibility(View.GONE);
            mToLoginRoot.setVisibility(View.VISIBLE);
            homeReserveRentController.updateLoginRoot();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("你尚未登录，无法使用车辆。去登录");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    mPresenter.isLoggedIn();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 14, 16,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mToLoginText.setText(spannableString);
            mToLoginText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void showUserDetail(UserInfo userInfo) {
        // Stores the user and sets loaded even when the user is null. With a user it hides the
        // login prompt and shows the gift icon for openGift 0; otherwise it asks the presenter
        // about the buy-car entry. Then it checks the year report and the beta invite.
        this.userInfo = userInfo;
        setLoading(true);
        if (userInfo == null) {
            return;
        }

        homeReserveRentController.updateLoginRoot();

        mToLoginRoot.setVisibility(View.GONE);
        if (userInfo.getOpenGift() == 0) {
            ivNewGift.setVisibility(View.VISIBLE);
            ivBuyCar.setVisibility(View.GONE);
        } else {
            ivNewGift.setVisibility(View.GONE);
            mPresenter.checkBuyCar();
        }
        mPresenter.checkYearReport();

        StringUtils.isBlank(userInfo.getCompanyName());

        showBetaInvite(userInfo);
        CommonLogInfo.applyUserInfo(userInfo);
    }

    /**
     * Turns radar off and resets the panel, but only once the footer view has been found.
     */
    public void resetPanelState() {
        if (footView != null) {
            setRadarActive(false);
            resetPanel();
        }
    }

    @Override
    public void showReservationOrder(ReservationOrder reservationOrder) {
        // An answer without a valid id takes the previous order's id, so later id-based calls
        // still work.
        if (reservationOrder.getId() <= 0) {
            if (currentOrder != null) {
                reservationOrder.setId(currentOrder.getId());
            }
        }
        orderReceived = true;
        currentOrder = reservationOrder;
        clearMapFragment();

        if (AppControl.getLoginUser() == null) {
            return;
        }

        orderActive = true;
        openCloseImage.setVisibility(View.VISIBLE);

        // A started business-type-2 order stops here, after being stored and marked active.
        if (reservationOrder.getBusinessType() == 2 && isOrderStarted()) {
            return;
        }

        // A booked, unpaid business-type-2 order shows the has-order bar, which opens the daily
        // paying screen.
        if (reservationOrder.getBusinessType() == 2 && "BOOK".equals(currentOrder.getStatus())
                && "BOOK_UNPAID".equals(currentOrder.getPaymentStatus())) {
            llyHasOrder.setVisibility(View.VISIBLE);
        }

        // While driving, the cached last-parking info is dropped. Type 1 loads on-way pay info,
        // which leads to showOnwayPayInfo; type 2 loads daily paying, which leads to
        // showDailyPaying.
        if ("PICKED_UP".equals(reservationOrder.getStatus()) || reservationOrder.dzPickUpControllerCar()) {
            // 行驶中
            MobjeStorage.removeUserData(this, "CARD_INFOS");
            ivGo.setVisibility(View.GONE);
            if (reservationOrder.getBusinessType() == 1) {
                mPresenter.getOnwayPayInfo(String.valueOf(reservationOrder.getId()), false);
                return;
            }
            if (reservationOrder.getBusinessType() == 2) {
                homeViewModel.loadDailyPaying(reservationOrder.getNo(), false);
            }
        } else if (reservationOrder.dzBookTakeCar() || "ALLOCATED".equals(reservationOrder.getStatus())) {
            // 已分配，待取车
            ivGo.setVisibility(View.GONE);
            double latitude = reservationOrder.getLatitude();
            double longitude = reservationOrder.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            PrefStore.setLocating(true);
            PrefStore.setLocation(latLng);
            if (mapFragment != null) {
                mapFragment.drawRouteToPoint(latitude, longitude);
                mapFragment.moveToMarker(reservationOrder.getReservationLocationNo(), latLng);
            }
            Fragment tmpTakeCarFragment = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
            if (tmpTakeCarFragment == null) {
                takeCarFragment = new TakeCarFragment();
            } else {
                takeCarFragment = (TakeCarFragment) tmpTakeCarFragment;
            }
            takeCarFragment.setReservationOrder(reservationOrder);
            takeCarFragment.setOrderNo(reservationOrder.getNo());
            replaceFragment(takeCarFragment, "TakeCarFragment");

            if (footView != null) {
                footView.setVisibility(View.VISIBLE);
            }
            if (mapFragment != null) {
                mapFragment.clearCarTrack();
            }
            tvProcess.setText("上滑可查看预约中订单");

            // 同一辆车时显示上次停车位置信息
            String cardInfos = MobjeStorage.getUserString(this, "CARD_INFOS", "");
            if (!StringUtils.isBlank(cardInfos)) {
                CardInfos mCardInfos = new Gson().fromJson(cardInfos, CardInfos.class);
                if (mCardInfos != null) {
                    String plateLicenseNo = mCardInfos.getPlateLicenseNo();
                    String address = mCardInfos.getLastStationAddress();
                    List<String> locationPics = mCardInfos.getLocationPics();
                    boolean flag = locationPics == null || locationPics.size() == 0;
                    if (StringUtils.equalsSafe(plateLicenseNo, reservationOrder.getPlateLicenseNo())) {
                        if (StringUtils.isBlank(address) && flag) {
                            MobjeStorage.removeUserData(this, "CARD_INFOS");
                        } else {
                            ParkLocationDialog parkLocationDialog = new ParkLocationDialog(this, address, locationPics, false, true);
                            parkLocationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    MobjeStorage.removeUserData(MainActivity.this, "CARD_INFOS");
                                }
                            });
                            // The cache is deleted before showing, so a destroyed activity or a
                            // second call cannot show the same record twice.
                            MobjeStorage.removeUserData(this, "CARD_INFOS");
                            if (isDestroy()) {
                                return;
                            }
                            parkLocationDialog.show();
                        }
                    } else {
                        MobjeStorage.removeUserData(this, "CARD_INFOS");
                    }
                }
            }
        } else if (ObjectUtils.equals("DROPPED_OFF", reservationOrder.getStatus())
                || reservationOrder.needShowPay()
                || ObjectUtils.equals("TOBEREFUND", reservationOrder.getStatus())) {
            // 清除缓存的车辆信息
            new Preferences(this).clear();

            ivGo.setVisibility(View.GONE);

            if (mapFragment != null) {
                mapFragment.clearCarTrack();
            }

            loadVehicleCity();
        } else if ("FILLADDRESS".equals(reservationOrder.getStatus())) {
            // An order that needs a return address opens the confirm-return-location screen with
            // the order.
            Intent intent = new Intent(this, ConfirmReturnLocationActivity.class);
            intent.putExtra("reservationOrder", reservationOrder);
            startActivity(intent);
        } else if ("PAYMENT_OVERDUE".equals(reservationOrder.getStatus())) {
            showMessage("您有订单逾期未支付的，请进行到我的订单进行操作");
        } else if ("RETURN_OVERDUE".equals(reservationOrder.getStatus())) {
            showMessage("您有订单逾期未还车的，请进行到我的订单进行操作");
        } else {
            if (mapFragment != null) {
                mapFragment.clearCarTrack();
            }
        }
    }

    /**
     * This is a sticky subscriber, so an event posted before registration in onCreate is still
     * delivered once registration happens. Only the events handled here are removed; others are
     * left for the screens that handle them.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void onBusEvent(Object event) {
        // A true FlagEvent hides the gift icon and asks about the buy-car entry. A true
        // TypedFlagEvent of type "ALLOCATED" sets loaded and hides the panel. A LocationEvent
        // passes its city to the reserve controller. Any other type returns early and stays
        // sticky.
        if (event instanceof FlagEvent) {
            if (((FlagEvent) event).getFlag()) {
                ivNewGift.setVisibility(View.GONE);
                mPresenter.checkBuyCar();
            }
        } else if (event instanceof TypedFlagEvent) {
            TypedFlagEvent typedFlagEvent = (TypedFlagEvent) event;
            if (typedFlagEvent.getFlag() && ObjectUtils.equals("ALLOCATED", typedFlagEvent.getType())) {
                setLoading(true);
                hidePanel();
            }
        } else if (event instanceof LocationEvent) {
            AMapLocation location = ((LocationEvent) event).getLocation();
            if (location != null) {
                onCityLocated(location.getCity(), location.getLatitude(), location.getLongitude());
            }
        } else {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void showCarReportSkip(CheckCarReportSkipBean carReportSkip) {
        if (carReportSkip != null && !carReportSkip.getReturnCar()) {
            if (ActivityManager.getInstance().isActivityOpen(CheckCarReportActivity.class)) {
                return;
            }
            Intent mIntent = new Intent(mContext, CheckCarReportActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an existing report screen instead of stacking
            // another.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("checkCarType", 113);
            mIntent.putExtra("orderDataInfo", currentOrder);
            startActivityForResult(mIntent, REQUEST_CHECK_CAR_REPORT);
        } else {
            // Full pay applies to a dropped-off order that is not business type 2; otherwise a
            // payable order gets DZ pay, and anything else clears the order UI.
            if (currentOrder != null && currentOrder.getBusinessType() != 2
                    && ObjectUtils.equals("DROPPED_OFF", currentOrder.getStatus())) {
                showTsAllPay(currentOrder);
            } else if (currentOrder != null && currentOrder.needShowPay()) {
                showDzPay(currentOrder);
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * Hides the sliding panel, the card parent and the site info together; every pay and control
     * screen calls it first.
     */
    public void hidePanel() {
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        llCardParent.setVisibility(View.GONE);
        hideSiteInfo();
    }

    /**
     * Does nothing when voice is off. One MediaHelper is reused; the icon shows the playing state
     * until the completion callback.
     */
    public void playVoice(int resId) {
        if (VoiceSwitchPrefs.isVoiceEnabled(this)) {
            if (voicePlayer == null) {
                voicePlayer = new MediaHelper();
            }
            voicePlayer.play(this, resId, player -> onVoiceCompleted(player));
            if (fabRefresh != null) {
                fabRefresh.setImageResource(R.mipmap.yuyin_check);
            }
        }
    }

    /**
     * Builds the banner from each season's detail image and shows it, turning every 3000 ms. A tap
     * opens that season's page. An empty or null list leaves the banner untouched.
     */
    public void showSharedSeasons(List<SharedSeasonBean> sharedSeasonBeans) {
        if (sharedSeasonBeans != null && !sharedSeasonBeans.isEmpty()) {
            topBanner.setVisibility(View.VISIBLE);
            topBanner.setImageLoader(new GlideImageLoader());
            List<String> imagesList = new ArrayList<>();
            for (int i = 0; i < sharedSeasonBeans.size(); i++) {
                imagesList.add(sharedSeasonBeans.get(i).getDetailImgUrl());
            }
            topBanner.setIndicatorGravity(6);
            topBanner.setDelayTime(3000);
            topBanner.setOnBannerListener(position -> new BannerNavigator().openBannerPage(this, sharedSeasonBeans.get(position)));
            topBanner.setImages(imagesList);
            topBanner.start();

            // 订单行驶中时隐藏 Banner
            if (sharedSeasonBeans.size() > 0) {
                if (currentOrder != null) {
                    if ("PICKED_UP".equals(currentOrder.getStatus())) {
                        topBanner.setVisibility(View.GONE);
                    }
                } else {
                    topBanner.setVisibility(View.VISIBLE);
                }
            } else {
                topBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only after loaded is set. It hides the has-order bar, then fetches the current order
     * for a logged-in user whose isUserOrder is false; otherwise it drops currentOrder. It always
     * reloads the city's seasons.
     */
    public void refreshOrderState() {
        if (loaded) {
            llyHasOrder.setVisibility(View.GONE);
            if (AppControl.getLoginUser() != null
                    && AppControl.getUserInfo() != null
                    && !AppControl.getUserInfo().isUserOrder()) {
                mPresenter.getCurrentOrder();
            } else {
                currentOrder = null;
            }

            homeViewModel.loadSharedSeasons(PrefStore.getSelectedCityCode());
        }
    }

    /**
     * Unlike refreshOrderState, this always fetches the current order, whatever loaded and the
     * user flags say.
     */
    public void resetOrderView() {
        hidePanel();
        llyHasOrder.setVisibility(View.GONE);
        mPresenter.getCurrentOrder();
    }

    @Override
    public void showFirstOrderGift(FirstOrderGiftResultBean bean) {
        if (bean != null) {
            MobjeStorage.putString(this, "isFristOrder", "true");
            showFirstOrderGiftDialog(bean);
        }
    }

    @Override
    public void onLoginSuccess() {
        loaded = true;
        mPresenter.getUserInfo();
    }

    @Override
    public void showRetry() {
        if (loginExpiredDialog != null && loginExpiredDialog.isShowing()) {
            loginExpiredDialog.dismiss();
        }
    }

    @Override
    public void showReserveRent(boolean show) {
        if (show) {
            rlReserveRent.setVisibility(View.VISIBLE);
        } else {
            rlReserveRent.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the cached city or "北京市", loads shared seasons when a city code exists, and always
     * reloads user info.
     */
    public void refreshCityAndUser() {
        String cityNameString = PrefStore.getCachedCity();
        String displayName = TextUtils.isEmpty(cityNameString) ? "北京市" : cityNameString;
        cityName.setText(displayName);

        if (!TextUtils.isEmpty(PrefStore.getSelectedCityCode())) {
            homeViewModel.loadSharedSeasons(PrefStore.getSelectedCityCode());
        }

        mPresenter.getUserInfo();
    }

    @Override
    public void showOrderControl() {
        if (currentOrder != null) {
            showControlCar(currentOrder);
        } else {
            mPresenter.getCurrentOrder();
        }
    }

    @Override
    public void showOnwayPayInfo(TsOrderOnwayPayInfoBean onwayPayInfo) {
        try {
            updateMapPayInfo(onwayPayInfo);
            if (!TextUtils.isEmpty(onwayPayInfo.getUnpaidAmount())
                    && Double.valueOf(onwayPayInfo.getUnpaidAmount()) > 0) {
                showTsOnWayPay();
            } else {
                showOrderControl();
            }
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            showOrderControl();
        }
    }

    /**
     * The distance only changes while the site info block is visible.
     */
    public void setDistanceText(String distanceText) {
        if (ll_site_info.getVisibility() == View.VISIBLE) {
            tvDistance.setText(distanceText);
        }
    }

    @Override
    public void showPairText(String code, String msg) {
        if ("version.low".equals(code)) {
            if (isDestroy()) {
                return;
            }
            if (versionDialog == null) {
                versionDialog = new CommonDialog(this);
            }
            versionDialog.setTitleText("提示");
            versionDialog.setContent(msg);
            versionDialog.setContentGravity(Gravity.LEFT);
            versionDialog.setCanceledOnTouchOutside(false);
            versionDialog.setCancelable(false);
            versionDialog.setContentTextColor(Color.parseColor("#FF000000"));
            versionDialog.setBtnTextColor(Color.parseColor("#2d9efc"));
            versionDialog.setButtonCount(1);
            versionDialog.setButtonText("确定");
            versionDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    PermissionUtils.openDownloadUrl(MainActivity.this, AppConstants.getDownloadUrl());
                }
            });
            versionDialog.show();
        } else {
            showMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (faceConfig != null) {
            // INDEX results go to the presenter with the config's channel; ORDER_CREATE results go
            // to the take-car fragment.
            if (FaceConfigType.INDEX.equals(faceConfigType)) {
                mPresenter.handleFaceResult(requestCode, resultCode, data, faceConfig == null ? null : faceConfig.getChannel());
            } else if (FaceConfigType.ORDER_CREATE.equals(faceConfigType)) {
                takeCarFragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }

        if (homeReserveRentController != null) {
            homeReserveRentController.onActivityResult(requestCode, resultCode, data);
        }
        mPresenter.onActivityResult(requestCode, resultCode, data);

        // Fragments do not get the activity's results on their own here, so each visible one is
        // called by hand.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for (int index = 0; index < fragmentList.size(); index++) {
            Fragment fragment = fragmentList.get(index);
            if (fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == REQUEST_TRIP_NEW && resultCode == RESULT_OK) {
            hidePanel();
            refreshOrderState();
        }

        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            mPresenter.getUserInfo();
        }

        if (requestCode == REQUEST_SEARCH_ADDRESS && resultCode == RESULT_OK) {
            Parcelable parcelableExtra = data.getParcelableExtra("search");
            if (parcelableExtra != null) {
                Station station = (Station) parcelableExtra;
                showStationInfo(station);
                TLDMapUiFragment fragment = getMapFragment();
                if (fragment != null) {
                    Nearly nearly = new Nearly();
                    nearly.setLocationMDTO(station);
                    fragment.showNearlyStation(nearly, false);
                }
            }
        }

        // The daily paying screen from the has-order bar uses this same code. "success" plays the
        // cue and refreshes (showToast ignores its text) and reloads nearby cars; "fail" goes
        // through showStatus.
        if (requestCode == REQUEST_CONFIRM_USE_CAR && resultCode == RESULT_OK) {
            String result = "";
            String msg;
            if (data != null) {
                result = data.getStringExtra("attachOrder");
                msg = data.getStringExtra("msg");
            } else {
                msg = "";
            }

            if (StringUtils.equalsSafe("success", result)) {
                showToast(msg);
                if (mapFragment != null) {
                    mapFragment.requestNearbyCars(-1.0F);
                }
            } else if (StringUtils.equalsSafe("fail", result)) {
                showStatus(msg);
            }
        }

        // Result code 457 from any screen switches to reservation mode, whatever the request code.
        if (resultCode == 457) {
            showReserveMode();
        }

        // A new city clears the car-type cache and filter, refreshes city and user, and reloads
        // the city config. It hides a panel that has height and warns when no city code is set.
        // Missing coordinates default to 0.0.
        if (requestCode == REQUEST_CHOOSE_CITY && resultCode == RESULT_OK) {
            MobjeStorage.removeUserData(mContext, "KEY_USER_CAR_TYPE_LIST");
            MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID");
            MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID2");
            refreshCityAndUser();
            String cityCode = PrefStore.getSelectedCityCode();
            if (!TextUtils.isEmpty(cityCode)) {
                mPresenter.getCityConfig(cityCode);
            }

            if (slidingPaneLayout.getPanelHeight() > 0) {
                hidePanel();
            }

            if (TextUtils.isEmpty(PrefStore.getSelectedCityCode())) {
                showMessage(getResources().getString(R.string.str_city_no_support));
            }
            TLDMapUiFragment fragment = getMapFragment();
            if (fragment != null && data != null) {
                fragment.moveCameraToLocation(
                        data.getDoubleExtra("Latitude", 0.0),
                        data.getDoubleExtra("Longitude", 0.0)
                );
            }
        }

        if (requestCode == REQUEST_SEARCH_LOCATION && resultCode == RESULT_OK && data != null) {
            double mSelectedLatitude = data.getDoubleExtra("Latitude", 0.0);
            double mSelectedLongitude = data.getDoubleExtra("Longitude", 0.0);
            mapFragment.moveCameraToLocationClose(mSelectedLatitude, mSelectedLongitude);
        }

        // A DZ order that still needs payment gets DZ pay. A DZ order without payment clears the
        // view and stores and requests the egg dialog for its number. A dropped-off or refund
        // order gets full pay.
        if (requestCode == REQUEST_CHECK_CAR_REPORT && resultCode == RESULT_OK) {
            if (currentOrder != null
                    && currentOrder.isBusinessTypeDZ()
                    && currentOrder.needShowPay()) {
                showDzPay(currentOrder);
            } else if (currentOrder != null
                    && currentOrder.isBusinessTypeDZ()
                    && !currentOrder.needShowPay()) {
                // The number is read before showEmptyView, which sets currentOrder to null.
                String orderNo = currentOrder.getNo();
                showEmptyView();
                MobjeStorage.putAllowEggDialog(AppControl.getApplicationInstance(), orderNo);
                requestEggDialog(orderNo);
            } else if (currentOrder != null
                    && (ObjectUtils.equals("DROPPED_OFF", currentOrder.getStatus())
                    || ObjectUtils.equals("TOBEREFUND", currentOrder.getStatus()))) {
                showTsAllPay(currentOrder);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout, the view model and the map SDK privacy flags come first, then
        // the event bus, the presenter and the view binding. initViews runs before
        // refreshCityAndUser, the map fragment and the update check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        topBanner = (Banner) findViewById(R.id.top_banner);

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Season results from the view model go to showSharedSeasons for as long as this activity
        // is alive.
        HomeViewModel.sharedSeasonsEvent.observe(this, this::showSharedSeasons);

        // The map SDK needs these privacy calls before any search such as regeocodeLocation is
        // created.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        // Registering delivers sticky events at once, so onBusEvent can run during this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mPresenter.start();

        // Views annotated with BindView are null until this call.
        ButterKnife.bind(this);

        ivLeftIcon.setVisibility(View.GONE);

        initViews();
        refreshCityAndUser();
        createMapFragment();
        checkUpdate(false);

        // Both branches run checkPrivacyAgreement; the first entry also stores isFirstMainEnter as
        // false.
        if ((Boolean) GuideSharePreferenceUtils.get(this, "isFirstMainEnter", Boolean.TRUE)) {
            checkPrivacyAgreement();
            GuideSharePreferenceUtils.put(this, "isFirstMainEnter", Boolean.FALSE);
        } else {
            checkPrivacyAgreement();
        }
        applyUiMode();
        registerUiModeReceiver();
        registerFirstOrderReceiver();

        // Each observer is tied to this activity's lifecycle, so none needs removal in onDestroy.
        mapShownEvent.observe(this, this::onMapShownChanged);
        MainPresenter2.locationErrorEvent.observe(this, this::onLocationErrorChanged);
        capsulePopupEvent.observe(this, this::onCapsulePopupChanged);
        orderPopupEvent.observe(this, this::onOrderPopupChanged);
        firstOrderPopupEvent.observe(this, this::onFirstOrderPopupChanged);
        reserveModeEvent.observe(this, this::onReserveModeChanged);
        takeCarShownEvent.observe(this, this::onTakeCarShown);

        HomeViewModel.dailyPayingEvent.observe(this, this::showDailyPaying);
        // The face config arrives later in showFaceConfig and is consumed by onActivityResult.
        loadFaceConfig();
        loadJgModels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (homeReserveRentController != null) {
            TimerHelper pollTimer = homeReserveRentController.pollTimer;
            if (pollTimer != null) {
                pollTimer.dispose();
            }
        }

        EventBus.getDefault().unregister(this);

        unregisterReceiver(uiModeReceiver);
        unregisterReceiver(firstOrderReceiver);
        MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID");
        MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID2");
        PrefStore.setCachedCity("");

        if (loginExpiredDialog != null && loginExpiredDialog.isShowing()) {
            loginExpiredDialog.dismiss();
        }

        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }

        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            forceUpdateDialog.dismiss();
        }

        if (voicePlayer != null) {
            voicePlayer.release();
        }

        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismissDialog();
        }

        if (tipView != null && tipView.isShowing()) {
            tipView.tipClose();
        }

        if (radarDialog != null && radarDialog.isShowing()) {
            radarDialog.dismissDialog();
        }
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismissDialog();
        }

        if (homeReserveRentController != null) {
            CountDownTimer countDownTimer = homeReserveRentController.payCountDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两次返回键退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > DOUBLE_BACK_EXIT_MS) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackTime = System.currentTimeMillis();
                return true;
            }

            // Kills the whole process rather than finishing the activity; code after this line
            // never runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(0, 0);
        // A reorder-to-front launch outside the task root brings the whole task forward.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && !isTaskRoot()) {
            ((android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                    .moveTaskToFront(getTaskId(), android.app.ActivityManager.MOVE_TASK_NO_USER_ACTION);
        }

        // setIntent makes getIntent return the new intent below and in later calls.
        setIntent(intent);
        Intent mIntent = getIntent();

        if (StringUtils.equalsSafe("msg", mIntent.getStringExtra("skip")) && mPresenter.isLoggedIn()) {
            startActivity(MessageListActivity.class);
        }

        mIntent.getBooleanExtra("showMenu", true);

        if (!TextUtils.isEmpty(mIntent.getStringExtra("orderType"))) {
            mPresenter.setFromOrderPush(true);
        }

        // Setting userOrder true makes refreshOrderState, which onResume runs next, skip
        // getCurrentOrder and clear currentOrder for as long as the flag stays true.
        if (AppControl.getLoginUser() != null && AppControl.getUserInfo() != null) {
            showUserDetail(AppControl.getUserInfo());
            AppControl.getUserInfo().setUserOrder(true);
        }

        boolean isRegisterLast = mIntent.getBooleanExtra("isRegisterLast", false);
        if (AppControl.getLoginUser() != null && isRegisterLast) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onLeavePage();
        dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        faceConfig = null;
        new MainPresenter().refreshReservationUserOrder();
        new MainPresenter().loadEvaluationTime();
        String isReturn = MobjeStorage.getString(this, "isReturn", "false");
        String eggString = MobjeStorage.getString(this, "ALLOW_EGG_DIALOG", "");
        String isFristOrder = MobjeStorage.getString(this, "isFristOrder", "false");
        requestEggDialog(eggString);
        // A return flag without a first-order gift yet requests the gift once and clears the
        // return flag.
        if (isReturn.equals("true") && !isFristOrder.equals("true")) {
            requestFirstOrderGift();
            MobjeStorage.putString(this, "isReturn", "false");
        }
        refreshOrderState();

        // Without user info the no-network reset runs, which also shows the login prompt to users
        // who are not logged in.
        if (AppControl.getUserInfo() == null) {
            showNoNetwork();
        }

        // The second guide image shows once, if not skipped, not yet shown and the auth point is
        // reached, and is marked as shown at once.
        if (!PrefStore.isSkipBoot(this) && !PrefStore.isSecondGuideShown(this) && PrefStore.isAuthPoint(this)) {
            ScreenUtils.enterGuide(this);
            imageView_openFirst.setImageResource(R.mipmap.image_guide9);
            imageView_openFirst.setVisibility(View.VISIBLE);
            button_jump.setVisibility(View.VISIBLE);
            PrefStore.setSecondGuideShown(this, true);
        }

        if (homeReserveRentController != null) {
            homeReserveRentController.startRefreshTimer();
        }
    }

    @Override
    @RequiresApi(api = 21)
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        getSupportFragmentManager().putFragment(outState, "TLDMapUiFragmentkey", mapFragment);
    }

    @OnClick({7887, 5377, 5469, 5410, 7933, 7586, 7935, 5149, 5148, 5150, 5484, 7278, 6494, 6476, 5515, 5363, 5288,
            4865, 7660, 7659})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_reserve_promptly_tab_rent) {
            showReserveMode();
        } else if (id != R.id.imageView_openFirst && id != R.id.button_jump) {
            if (id == R.id.iv_right_icon) {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                SearchAddressActivity.start(this, REQUEST_SEARCH_LOCATION);
            } else if (id == R.id.fab_refresh) {
                // 语音播报开关
                if (voicePlayer != null && voicePlayer.isPlay()) {
                    fabRefresh.setImageResource(R.mipmap.yuyin);
                    if (voicePlayer != null) {
                        voicePlayer.stop();
                    }
                } else if (VoiceSwitchPrefs.isVoiceEnabled(this)) {
                    if (voicePlayer != null) {
                        voicePlayer.stop();
                    }
                    fabRefresh.setImageResource(R.mipmap.yuyin_no);
                    VoiceSwitchPrefs.setVoiceEnabled(this, false);
                } else {
                    fabRefresh.setImageResource(R.mipmap.yuyin);
                    VoiceSwitchPrefs.setVoiceEnabled(this, true);
                }
            } else if (id == R.id.fab_location) {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                // With a cached city, the car filter is cleared and the map follows the location
                // again. Without one, city data is cleared and location is requested with trigger
                // "fab".
                if (!TextUtils.isEmpty(PrefStore.getCachedCity())) {
                    MobjeStorage.removeUserData(mContext, "KEY_USER_CAR_TYPE_LIST");
                    MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID");
                    MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID2");
                    TLDMapUiFragment fragment = getMapFragment();
                    refreshCityAndUser();
                    if (fragment != null) {
                        fragment.setLocationTracking(true);
                    }
                } else {
                    PrefStore.setCachedCity("");
                    PrefStore.setCityCode("");
                    requestHomeLocation("fab");
                }
            } else if (id == R.id.fab_service) {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openHelpFaq();
            } else if (id == R.id.tv_distance) {
                // "--" is the distance text for a destination without coordinates, so navigation
                // is refused.
                if ("--".equals(tvDistance.getText().toString())) {
                    showMessage("目的地址有误，无法导航！");
                    return;
                }
                List<String> mapApps = MainMapController.getMapAppList(this);
                if (mapApps == null || mapApps.size() == 0) {
                    showMessage("当前没有可用地图！");
                    return;
                }
                new MapNavigator(this);
                String[] mapArray = mapApps.toArray(new String[mapApps.size()]);
                ListDialog listDialog = new ListDialog(this, mapArray, null);
                listDialog.setShowCancel(false);
                // A visible station header navigates to the selected station; otherwise to the
                // selected card's position. With no selection the dialog is not shown.
                if (llStationInfo.getVisibility() != View.GONE) {
                    if (selectedStation == null) {
                        return;
                    }
                    double latitude = selectedStation.getLatitude();
                    double longitude = selectedStation.getLongitude();
                    listDialog.setOnItemClickListener((parent, itemView, position, itemId) ->
                            navigateWithMap(listDialog, mapArray, latitude, longitude, position));
                    if (isDestroy()) {
                        return;
                    }
                    listDialog.show();
                } else {
                    if (selectedCard == null) {
                        return;
                    }
                    double latitude = selectedCard.getLatitude();
                    double longitude = selectedCard.getLongitude();
                    listDialog.setOnItemClickListener((parent, itemView, position, itemId) ->
                            navigateWithMap(listDialog, mapArray, latitude, longitude, position));
                    if (isDestroy()) {
                        return;
                    }
                    listDialog.show();
                }
            } else if (id == R.id.iv_go) {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                PrefStore.getCachedCity();
                if (!TextUtils.isEmpty(PrefStore.getCachedCity())) {
                    MobjeStorage.removeUserData(mContext, "KEY_USER_CAR_TYPE_LIST");
                    MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID");
                    MobjeStorage.removeUserData(mContext, "KEY_USER_VEHICLE_MODEL_ID2");
                    refreshCityAndUser();
                    TLDMapUiFragment fragment = getMapFragment();
                    if (fragment != null) {
                        fragment.setLocationTracking(true);
                        // Also flags the map controller to locate when the map starts.
                        getMapFragment().mapController.locateOnStart = true;
                    }
                } else {
                    PrefStore.setCachedCity("");
                    PrefStore.saveCityCode(this, "", "", false);
                    requestHomeLocation("go");
                    // Clearing dialogShown lets the city-not-open dialog appear again after this
                    // new location attempt.
                    dialogShown = false;
                }
            } else if (id == R.id.iv_choice) {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                showCarTypeFilter();
            } else if (id == R.id.iv_radar) {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                if (mPresenter.isLoggedIn()) {
                    // Radar opens only when the footer is hidden, meaning no order panel is in
                    // use, and radar is not already on. A visible footer without radar means an
                    // order is running.
                    if (footView.getVisibility() == View.GONE) {
                        if (!isRadarActive()) {
                            hidePanel();
                            openCloseImage.setVisibility(View.GONE);
                            showRadarPanel();
                            setRadarActive(true);
                        }
                    } else if (!isRadarActive()) {
                        showMessage("订单正在进行中，雷达功能暂不可用");
                    }
                } else {
                    showMessage("您还没有登录暂时无法使用雷达提醒");
                }
            } else if (id != R.id.top_city_name && id != R.id.lly_city_name) {
                if (id == R.id.llyHasOrder) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (ObjectUtils.isEmpty(currentOrder)) {
                        return;
                    }
                    // Builds the order summary for the daily paying screen: formatted payment,
                    // order number and reservation time as text.
                    DailyOrderDetailVo vo = new DailyOrderDetailVo();
                    vo.orderAmountShow = MoneyUtils.formatOptionalDecimals(currentOrder.getPayment());
                    vo.orderNo = currentOrder.getNo();
                    vo.createDate = TimeUtils.millis2String(currentOrder.getReservationTime());
                    Intent intent = new Intent(this, DailyOrderPayingActivity.class);
                    intent.putExtra("data", vo);
                    startActivityForResult(intent, REQUEST_CONFIRM_USE_CAR);
                } else if (id == R.id.iv_year_report) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    startActivity(InvitationGiftActivity.class);
                } else if (id == R.id.iv_buy_car) {
                    Intent intent = new Intent(this, BuyCarIntentActivity.class);
                    intent.putExtra("title", "购车意向");
                    intent.putExtra("url", "https://buycar.example/#/");
                    startActivity(intent);
                } else if (id == R.id.tv_home_shop) {
                    removeMapFragment();
                    HomePageActivity.start(mContext, "mobjeShopPage");
                } else if (id == R.id.tv_home_personal_center) {
                    removeMapFragment();
                    HomePageActivity.start(mContext, "personaCenterPage");
                }
            } else {
                if (!PrefStore.isAgreement(this)) {
                    checkPrivacyAgreement();
                    return;
                }
                ChooseCityActivity.startForResult(this, REQUEST_CHOOSE_CITY);
            }
        } else {
            // 关闭新手引导
            if (id == R.id.button_jump) {
                PrefStore.setSkipBoot(this, true);
            }
            ScreenUtils.exitGuide(this);
            imageView_openFirst.setVisibility(View.GONE);
            button_jump.setVisibility(View.GONE);
            PrefStore.setHome(this, true);
        }
    }

    /**
     * 使用选中的地图应用导航
     */
    private void navigateWithMap(ListDialog listDialog, String[] mapArray, double latitude, double longitude, int position) {
        listDialog.dismiss();
        String mapApp = mapArray[position];
        if (mapApp.equals("高德")) {
            if (!MapNavigator.isPackageInstalled(this, "com.autonavi.minimap")) {
                ToastUtils.showShort("请安装高德地图后，进行导航");
                return;
            }
            if (mContext != null) {
                MapNavigationUtils.openAmap(mContext, latitude, longitude, getNavigationName());
            }
        } else if (mapApp.equals("百度")) {
            if (!MapNavigator.isPackageInstalled(this, "com.baidu.BaiduMap")) {
                ToastUtils.showShort("请安装百度地图后，进行导航");
                return;
            }
            if (mContext != null) {
                MapNavigationUtils.openBaiduMap(mContext, latitude, longitude, getNavigationName());
            }
        }
    }

    /**
     * The station name when a station is selected, otherwise the reverse-geocoded title in the
     * name view.
     */
    private String getNavigationName() {
        return selectedStation != null ? selectedStation.getName() : tvStatuionName.getText().toString();
    }

    @Override
    @SuppressLint("CheckResult")
    public void showFailure() {
        loaded = true;
        if (isDestroy()) {
            return;
        }

        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleText("提示");
        commonDialog.setContent("是否继续进行人脸认证？");
        commonDialog.setContentGravity(Gravity.LEFT);
        commonDialog.setContentTextColor(Color.parseColor("#FF000000"));
        commonDialog.setButtonTexts("退出登录", "确定");
        commonDialog.setButtonCount(2);
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setButtonColors(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnButtonClickListeners(() -> confirmLogout(commonDialog), () -> cancelLogout(commonDialog));
        commonDialog.show();
    }

    /**
     * Card mode: the selected station is cleared, the station header and fee are hidden, the
     * card's position is reverse-geocoded, and the card becomes the details view tag.
     */
    public void setCardInfo(Card card) {
        selectedCard = card;
        selectedStation = null;
        ll_site_info.setVisibility(View.VISIBLE);
        tvSiteInfoFee.setVisibility(View.GONE);
        llCardInfo.setVisibility(View.GONE);
        llStationInfo.setVisibility(View.GONE);

        regeocodeLocation(new LatLonPoint(card.getLatitude(), card.getLongitude()));
        tvCardLastTime.setText("");
        tvStationDetails.setTag(card);
        tvStationDetails.setOnClickListener(v -> onStationInfoClick(v));
    }

    public void showStationInfo(Station station) {
        // Station mode: fills name, address, counts and a fee line, and makes details open the
        // outlet page. The station becomes the selection only at the end. A null station changes
        // nothing.
        if (station == null) {
            return;
        }
        ll_site_info.setVisibility(View.VISIBLE);
        llCardInfo.setVisibility(View.GONE);
        llStationInfo.setVisibility(View.VISIBLE);
        // 取车费用和还车费用拼接的文本
        double reservationCost = station.getReservationCost();
        double returnCost = station.getReturnCost();

        StringBuilder feeBuilder = new StringBuilder();
        // Positive costs are charges, negative ones reductions shown as absolute values, zero is
        // free. Background: a mix of charge and reduction gives #FFB132, a charge without
        // reduction #F77B3D, reductions without charge #32C699, both free #4794EC. Example: 5 and
        // -3 give a 5 pick-up fee and a 3 return reduction on #FFB132.
        if (reservationCost > 0) {
            if (returnCost > 0) {
                tvSiteInfoFee.setBackgroundColor(Color.parseColor("#F77B3D"));
                feeBuilder.append("该网点取车收费").append("<b>").append(MoneyUtils.formatMoney(reservationCost)).append("</b>").append("元 ");
                feeBuilder.append("还车收费").append("<b>").append(MoneyUtils.formatMoney(returnCost)).append("</b>").append("元 ");
            } else if (returnCost < 0) {
                tvSiteInfoFee.setBackgroundColor(Color.parseColor("#FFB132"));
                feeBuilder.append("该网点取车收费").append("<b>").append(MoneyUtils.formatMoney(reservationCost)).append("</b>").append("元 ");
                feeBuilder.append("还车").append("<b>").append("减免").append(MoneyUtils.formatMoney(Math.abs(returnCost))).append("</b>").append("元 ");
            } else {
                tvSiteInfoFee.setBackgroundColor(Color.parseColor("#F77B3D"));
                feeBuilder.append("该网点取车收费").append("<b>").append(MoneyUtils.formatMoney(reservationCost)).append("</b>").append("元 还车免费");
            }
        } else if (reservationCost < 0) {
            if (returnCost > 0) {
                tvSiteInfoFee.setBackgroundColor(Color.parseColor("#FFB132"));
                feeBuilder.append("该网点取车").append("<b>").append("减免").append(MoneyUtils.formatMoney(Math.abs(reservationCost))).append("</b>").append("元 ");
                feeBuilder.append("还车收费").append("<b>").append(MoneyUtils.formatMoney(returnCost)).append("</b>").append("元 ");
            } else if (returnCost < 0) {
                tvSiteInfoFee.setBackgroundColor(Color.parseColor("#32C699"));
                feeBuilder.append("该网点取车").append("<b>").append("减免").append(MoneyUtils.formatMoney(Math.abs(reservationCost))).append("</b>").append("元 ");
                feeBuilder.append("还车").append("<b>").append("减免").append(MoneyUtils.formatMoney(Math.abs(returnCost))).append("</b>").append("元 ");
            } else {
                tvSiteInfoFee.setBackgroundColor(Color.parseColor("#32C699"));
                feeBuilder.append("该网点取车").append("<b>").append("减免").append(MoneyUtils.formatMoney(Math.abs(reservationCost))).append("</b>").append("元 还车免费");
            }
        } else if (returnCost > 0) {
            tvSiteInfoFee.setBackgroundColor(Color.parseColor("#F77B3D"));
            feeBuilder.append("该网点取车免费 还车收费").append("<b>").append(MoneyUtils.formatMoney(returnCost)).append("</b>").append("元 ");
        } else if (returnCost < 0) {
            tvSiteInfoFee.setBackgroundColor(Color.parseColor("#32C699"));
            feeBuilder.append("该网点取车免费 还车").append("<b>").append("减免").append(MoneyUtils.formatMoney(Math.abs(returnCost))).append("</b>").append("元 ");
        } else {
            tvSiteInfoFee.setBackgroundColor(Color.parseColor("#4794EC"));
            feeBuilder.append("该网点取车免费 还车免费");
        }
        String fee = feeBuilder.toString();
        if (fee.length() > 0) {
            // Html.fromHtml turns the b tags around each amount into bold text.
            tvSiteInfoFee.setText(Html.fromHtml(fee));
            tvSiteInfoFee.setVisibility(View.VISIBLE);
        } else {
            tvSiteInfoFee.setVisibility(View.GONE);
        }

        tvStatuionName.setText(station.getName());
        tvAddress.setText(station.getAddress());
        tvParkingLotCount.setText(String.valueOf(station.getParkingLotCount()));
        tvVehicleCount.setText(String.valueOf(station.getVehicleCount()));
        tvStationDetails.setTag(station);
        tvStationDetails.setOnClickListener(v -> openOutletDetails(station, v));

        selectedStation = station;
    }

    /**
     * Moves the on-way car marker to the order's position and passes the pay info to the map;
     * needs both an order and a map.
     */
    public void updateMapPayInfo(TsOrderOnwayPayInfoBean onwayPayInfo) {
        if (currentOrder != null) {
            if (mapFragment != null) {
                mapFragment.updateOnwayCar(
                        new LatLng(currentOrder.getLatitude(), currentOrder.getLongitude()),
                        currentOrder.getBusinessType(),
                        10,
                        onwayPayInfo
                );
            }
        }
    }

    @Override
    public void showCarReportStatus(CheckCarReportStatusBean bean) {
        if (bean != null && !bean.getReturnReport()) {
            checkReturnReportStatus();
        } else {
            if (currentOrder != null && currentOrder.getBusinessType() != 2
                    && ObjectUtils.equals("DROPPED_OFF", currentOrder.getStatus())) {
                showTsAllPay(currentOrder);
            } else if (currentOrder != null && currentOrder.needShowPay()) {
                showDzPay(currentOrder);
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void showMemberInfo(MemberVo memberVo) {
        if (ObjectUtils.isEmpty(memberVo)) {
            return;
        }
        if (!"1".equals(memberVo.memberLevel) && !"2".equals(memberVo.memberLevel)
                && !"3".equals(memberVo.memberLevel) && !"4".equals(memberVo.memberLevel)) {
            "5".equals(memberVo.memberLevel);
        }
    }

    @Override
    public void showStatus(String state) {
        if (state.contains("上限")) {
            showMessage(state);
            refreshAfterError();
            return;
        }
        if (isOrderActive()) {
            if (isDestroy()) {
                return;
            }
            SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
            singleButtonDialog.setButtonText("确定");
            singleButtonDialog.setButtonCount(1);
            singleButtonDialog.setShowClose(false);
            singleButtonDialog.setContent("您当前已有正在进行中的订单，暂时不能用车");
            singleButtonDialog.show();
            singleButtonDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    singleButtonDialog.dismiss();
                    refreshOrderState();
                }
            });
            return;
        }
        showMessage(state);
        refreshAfterError();
    }

    /**
     * Picks the bottom tab icons from AppControl.springFestivalMode, which is a separate flag from
     * uiMode; only the use-car text is rewritten.
     */
    public void applyBottomIcons() {
        TextView tvHomePersonalCenter = (TextView) findViewById(R.id.tv_home_personal_center);
        TextView tvHomeShop = (TextView) findViewById(R.id.tv_home_shop);
        if (AppControl.springFestivalMode) {
            ViewTextUtils.setText(tvHomeUseCar, "用车");
            Drawable left1 = getResources().getDrawable(R.drawable.home_bottom_use_car_spring);
            tvHomeUseCar.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);

            Drawable left2 = getResources().getDrawable(R.drawable.home_bottom_shop_spring);
            tvHomeShop.setCompoundDrawablesWithIntrinsicBounds(null, left2, null, null);

            Drawable left3 = getResources().getDrawable(R.drawable.home_bottom_person_spring);
            tvHomePersonalCenter.setCompoundDrawablesWithIntrinsicBounds(null, left3, null, null);
        } else {
            Drawable left1 = getResources().getDrawable(R.drawable.home_bottom_use_car);
            tvHomeUseCar.setCompoundDrawablesWithIntrinsicBounds(null, left1, null, null);

            Drawable left2 = getResources().getDrawable(R.drawable.home_bottom_mobje_shop);
            tvHomeShop.setCompoundDrawablesWithIntrinsicBounds(null, left2, null, null);

            Drawable left3 = getResources().getDrawable(R.drawable.home_bottom_personal_center);
            tvHomePersonalCenter.setCompoundDrawablesWithIntrinsicBounds(null, left3, null, null);
        }
    }

    @Override
    public void showFaceConfig(FaceConfigBean bean, FaceConfigType type) {
        this.faceConfig = bean;
        this.faceConfigType = type;
    }

    /**
     * A chosen city with a name is shown, cached and saved, its seasons load, and a panel with
     * height is hidden. A missing name only shows an error.
     */
    public void onCityChosen(CityInfo cityInfo) {
        if (!TextUtils.isEmpty(cityInfo.getCityName())) {
            cityName.setText(cityInfo.getCityName());
            PrefStore.setCachedCity(cityInfo.getCityName());
            PrefStore.saveCityCode(this, cityInfo.getCityName(), null, true);
            homeViewModel.loadSharedSeasons(PrefStore.getSelectedCityCode());
            if (slidingPaneLayout.getPanelHeight() > 0) {
                hidePanel();
            }
        } else {
            showMessage("城市数据异常，请重试！");
        }
    }

    /**
     * Applies the bottom icons, then sets the top bar images and city colour for UI_NORMAL or
     * UI_SPRING_FESTIVAL; any other mode leaves the top bar as it is.
     */
    public void applyUiMode() {
        applyBottomIcons();

        LinearLayout mRoot = (LinearLayout) findViewById(R.id.mRoot);
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            ivGo.setBackgroundResource(R.drawable.selector_yq_main_go_bg);
            ivRightIcon.setImageResource(R.mipmap.home_menu_right);
            topCityNameIcon.setImageResource(R.mipmap.down);
            cityName.setTextColor(getResources().getColor(R.color.color_tima_topbar_bule));
            ivTitle.setImageResource(R.mipmap.title_logo);
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            ivGo.setBackgroundResource(R.mipmap.ic_home_go_spring);
            ivRightIcon.setImageResource(R.mipmap.home_menu_right_spring);
            topCityNameIcon.setImageResource(R.mipmap.down_spring);
            cityName.setTextColor(Color.parseColor("#f06851"));
            ivTitle.setImageResource(R.mipmap.title_logo_spring);
        }
    }

    @Override
    public void showCarSwitchConfig(CarSwitchConfigBean carSwitchConfig) {
        if (carSwitchConfig != null && carSwitchConfig.getReturnReport()) {
            checkReturnReport();
        } else {
            if (currentOrder != null && currentOrder.getBusinessType() != 2
                    && ObjectUtils.equals("DROPPED_OFF", currentOrder.getStatus())) {
                showTsAllPay(currentOrder);
            } else if (currentOrder != null && currentOrder.needShowPay()) {
                showDzPay(currentOrder);
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * 显示控车页
     */
    public void showControlCar(ReservationOrder order) {
        // Hides the card panel and the season banner, reuses the tagged control-car fragment if
        // present, and gives it the order. If it is already added, replaceFragment makes no change
        // and only the order is updated.
        hidePanel();
        topBanner.setVisibility(View.GONE);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ControlCarFragment");
        ControlCarFragment mControlCarFragment;
        if (fragment == null) {
            mControlCarFragment = new ControlCarFragment();
        } else {
            mControlCarFragment = (ControlCarFragment) fragment;
        }
        mControlCarFragment.setReservationOrder(order);
        replaceFragment(mControlCarFragment, "ControlCarFragment");
        if (footView != null) {
            footView.setVisibility(View.VISIBLE);
        }

        tvProcess.setText("上滑可查看行驶中订单");
    }

    private void onOtherDeviceConfirm() {
        otherDeviceDialog.dismiss();
    }

    /**
     * The limit is shown in kilometres, e.g. distance 5 gives "您预约的车辆超过5公里，请选择其他车辆".
     */
    private void showOverMileageDialog(int distance) {
        DialogHelper.showAlert(this, "温馨提示",
                String.format("您预约的车辆超过%s公里，请选择其他车辆", Integer.valueOf(distance)), "确定");
    }

    private void onLoginExpiredCancel() {
        loginExpiredDialog.dismiss();
    }

    private void onLeavePage() {
    }

    private void loadJgModels() {
        mPresenter.getJgModels();
    }

    private void requestFirstOrderGift() {
        mPresenter.getFirstOrderGift(PrefStore.getSelectedCityCode());
    }

    /**
     * Runs 1800 ms after a refused location in requestHomeLocationWithCallback; it passes an empty
     * city and zero coordinates to the ad banner.
     */
    private void delayLocationRefresh() {
        searchNearbyStations("", 0.0, 0.0);
    }

    private void loadFaceConfig() {
        mPresenter.getFaceConfig();
    }

    private void onLogoutError(Throwable throwable) throws Exception {
        dismissLoading();
    }

    @Override
    public void showCarTypeDialog() {
        showCarTypeFilter();
    }

    public void refreshAfterError() {
        refreshOrderState();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onCountdown() {
    }

    /**
     * Forwards a located city to the reserve controller; onBusEvent calls it for each
     * LocationEvent.
     */
    public void onCityLocated(String cityCode, double lat, double lng) {
        homeReserveRentController.onLocationUpdated(cityCode, lat, lng);
    }

    /**
     * Only requests the ad banner for the given position and city.
     */
    public void searchNearbyStations(String cityCode, double lat, double lng) {
        showAdBanner(lat, lng, cityCode);
    }

    public void refreshMapInfo() {
        homeReserveRentController.loadRentOrder();
    }

    public void loadOrderByNo(String orderNo) {
        homeViewModel.loadDailyPaying(orderNo, false);
    }

    public void showLoginPage() {
        mPresenter.finishPage();
    }

    public void loadOrderInfo(String orderNo) {
        mPresenter.getProvincialCapital(orderNo);
    }

    @Override
    public void showFaceStatus(Boolean show) {
        ivYearReport.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public boolean isOrderActive() {
        return orderActive;
    }

    public LatLonPoint getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public void showHomeAds(List<RL_HomeAdModel> list) {
    }

    public TLDMapUiFragment getMapFragment() {
        return mapFragment;
    }

    public void refreshCars() {
        getMapFragment().refreshCars();
    }

    public void loadOnwayPayInfo(String orderId) {
        mPresenter.getOnwayPayInfo(orderId, false);
    }

    public boolean isRadarActive() {
        return radarActive;
    }

    @Override
    public void showHomeState(Boolean show) {
        ivBuyCar.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public void hideSiteInfo() {
        ll_site_info.setVisibility(View.GONE);
    }

    @Override
    public void showTipDialog(String content) {
        DialogHelper.showAlert(this, "提示", content, "知道了");
    }

    @Override
    public void showUserCity(UserCity city) {
    }

    @Override
    public void showPhone(String content) {
        showMessage("提醒创建成功");
    }

    @Override
    public void showToast(String msg) {
        playVoiceAndRefresh();
    }

    /**
     * Removes whatever mapFragment points to, allowing state loss; the field keeps its reference.
     */
    public void removeMapFragment() {
        getSupportFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
    }

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter2(this, mContext);
    }

    @Override
    public void showPublicUserInfo(UserInfoForPublic userInfo1) {
    }

    /**
     * Sets the loaded gate that refreshOrderState checks; it does not show or hide any loading
     * view.
     */
    public void setLoading(boolean loading) {
        this.loaded = loading;
    }

    public boolean isOrderStarted() {
        return orderStarted;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void showContent() {
        loaded = true;
    }

    @Override
    protected String getPlatformType() {
        return "1";
    }

    public void setCurrentLocation(LatLonPoint point) {
        this.currentLocation = point;
    }

    @Override
    protected String getTitleText() {
        return "首页";
    }

    @Override
    public void hideContent() {
        loaded = false;
    }

    public void setRadarActive(boolean radarActive) {
        this.radarActive = radarActive;
    }

    public void setOrderStarted(boolean orderStarted) {
        this.orderStarted = orderStarted;
    }

    /**
     * Used by requestHomeLocationWithCallback: onCollapsed after a granted location, onExpanded
     * after a refused one.
     */
    public interface PanelCallback {
        void onExpanded();

        void onCollapsed();
    }

    /**
     * Groups the footer's four number and label pairs and its progress seek, all found inside the
     * view given to the constructor.
     */
    class CardNumberViews {
        TextView tvNum1;
        TextView tvNum2;
        TextView tvNum3;
        TextView tvNum4;
        TextView tvNumStr1;
        TextView tvNumStr2;
        TextView tvNumStr3;
        TextView tvNumStr4;
        ProgressSeek progressSeek;

        public CardNumberViews(View view) {
            this.tvNum1 = (TextView) view.findViewById(R.id.tv_num1);
            this.tvNum2 = (TextView) view.findViewById(R.id.tv_num2);
            this.tvNum3 = (TextView) view.findViewById(R.id.tv_num3);
            this.tvNum4 = (TextView) view.findViewById(R.id.tv_num4);
            this.tvNumStr1 = (TextView) view.findViewById(R.id.tv_numstr1);
            this.tvNumStr2 = (TextView) view.findViewById(R.id.tv_numstr2);
            this.tvNumStr3 = (TextView) view.findViewById(R.id.tv_numstr3);
            this.tvNumStr4 = (TextView) view.findViewById(R.id.tv_numstr4);
            this.progressSeek = (ProgressSeek) view.findViewById(R.id.mpro);
        }
    }
}
