/*
 * Android fragment for the pickup stage of a reservation. It shows the reserved vehicle's picture,
 * prices, energy and distance, and connects RL_WhistleLightViewLayout and
 * RL_CancellationOpenDoorLayout to a RideOrderPresenter. Starting a pickup is a chain of presenter
 * calls whose answers come back through the TakeCarView callbacks. A city switch config decides
 * whether a pickup report is needed. Report skip or status results decide whether a report screen
 * opens under request code 110. A use-car notice then leads to a phone-state permission check and
 * the unlock flow. The fields reservationOrder, reportCityConfig, carReportFlag and faceConfig
 * carry state between these steps. Cancel and time-out results travel through the static
 * orderCancelEvent, which this fragment both sets and observes, and exitOrder hands control back
 * to MainActivity.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.tip.RL_ProgressTip;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.view.RL_CancellationOpenDoorLayout;
import com.brivotro.lease.view.RL_WhistleLightViewLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.FaceConfigBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.VehicleDetailsBean;
import com.quarero.gac.passengercar.cntrol_car.CarControlPresenter;
import com.quarero.gac.passengercar.enu.FaceConfigType;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.log.LogUploader;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.MainMapController;
import com.quarero.gac.passengercar.ui.main.TLDMapUiFragment;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckCarReportActivity;
import com.quarero.gac.passengercar.ui.main.checkreport.TsCheckCarReportActivity;
import com.quarero.gac.passengercar.ui.trip.order.CancelCountPresenter;
import com.quarero.gac.passengercar.ui.trip.order.OrderRequestSender;
import com.quarero.gac.passengercar.utils.MapNavigationUtils;
import com.quarero.gac.passengercar.utils.MapNavigator;
import com.quarero.gac.passengercar.utils.NetLogReporter;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.view.BatteryView;
import com.quarero.gac.passengercar.view.CommonDialog;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class TakeCarFragment extends BaseFragment<TakeCarContract.TakeCarPresenter> implements TakeCarContract.TakeCarView {

    /**
     * Set through setOrderNo. The request flows below take the order number from
     * reservationOrder.getNo() instead.
     */
    private String orderNo;

    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_energy_type)
    TextView tvEnergyType;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.mBatteryView)
    BatteryView mBatteryView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_minPrice)
    TextView tvMinPrice;
    @BindView(R.id.iv_seek)
    TextView ivSeek;
    @BindView(R.id.iv_customer)
    TextView ivCustomer;
    @BindView(R.id.iv_cancel)
    TextView ivCancel;
    @BindView(R.id.mWhistleLightViewLayout)
    RL_WhistleLightViewLayout mWhistleLightViewLayout;
    @BindView(R.id.mCancellationOpenDoorLayout)
    RL_CancellationOpenDoorLayout mCancellationOpenDoorLayout;
    @BindView(R.id.ll_tack_key)
    TextView llTackKey;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;


    /**
     * The order being picked up. It is restored from the saved-state key "data" in initView2 and
     * replaced by setReservationOrder, refreshOrder and showReservation. Many click and callback
     * paths dereference it without a null check, so it has to be set before those paths run.
     */
    private ReservationOrder reservationOrder;
    private RxPermissions permissionHelper;
    private Unbinder unbinder;
    /**
     * Last known phone position. updateOrderView and updateDistance write it, and
     * prepareTakeCarRequest sends it as phoneLatitude and phoneLongitude. Both stay 0.0 until a
     * location arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Destination label passed to the navigation apps in showMapChooser. resolveVehicleAddress
     * replaces it when reverse geocoding succeeds and resets it to this default when geocoding
     * fails.
     */
    private String vehicleAddress = "车辆位置";
    private String extraInfo;
    /**
     * Request code for both report activities. It is also sent to them as the checkCarType extra,
     * and onActivityResult matches on it.
     */
    private final int checkCarRequestCode = 110;
    /**
     * reportCityConfig becomes true when the city switch config requires a pickup report.
     * carReportFlag becomes true once the server reports that report as done or skippable.
     * openTsCheckReport reads both to decide whether a whitelisted, verified user still needs the
     * report screen.
     */
    private boolean reportCityConfig = false;
    private boolean carReportFlag = false;
    /**
     * Face config from the last showFaceConfig call. Its channel goes along with request-code-0
     * results, and onResume clears it.
     */
    private FaceConfigBean faceConfig;
    private String pageTag;

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tack_car;
    }

    @Override
    public void initData() {
        // Creates the presenter that every TakeCarView callback and click handler below calls
        // into, then starts it.
        presenter = new RideOrderPresenter(this, activity);
        presenter.start();
    }

    private CommonDialog warmTipDialog;

    /**
     * Builds a single charging reminder dialog on first use and reuses it afterwards. The
     * isShowing check keeps repeated calls from calling show() on a dialog that is already
     * visible. Only showTakeCarSuccess calls this, and only for whitelisted, verified users.
     */
    private void showChargingDialog() {

        if (null == warmTipDialog) {
            warmTipDialog = new CommonDialog(getContext());
            warmTipDialog.setTitle("温馨提示");
            warmTipDialog.setCanceledOnTouchOutside(false);
            warmTipDialog.setContent("您的订单已经开始计费，请及时取车").setBtnNum(1).setBtnText("我知道了");
            warmTipDialog.setOnBtnClickListener(() -> dismissWarmTip());
        }
        if (!warmTipDialog.isShowing()) {
            warmTipDialog.show();
        }
    }

    private void dismissWarmTip() {
        warmTipDialog.dismiss();
    }

    /**
     * Notice kinds for showUseCarNotice. Usual users get a partly highlighted text; whitelisted,
     * verified users get a fully highlighted one.
     */
    private static final int SHOW_USUAL_USER = 0;
    private static final int SHOW_WHITELIST_USER = 1;

    private SingleButtonDialog cancelNoticeDialog;

    /**
     * Builds the use-car notice and shows it in a new SingleButtonDialog. Any earlier notice
     * dialog is dismissed and dropped first, so at most one is on screen. The right button
     * continues to prepareTakeCarRequest through onNoticeContinue; the left one only closes the
     * dialog. A type other than the two constants produces an empty notice.
     */
    private void showUseCarNotice(int showNoticeType) {
        String usualUserNotice = getString(R.string.notice_use_car_usual_user);
        String whiteListNotice = getString(R.string.notice_use_car_white_user);
        SpannableStringBuilder notice = new SpannableStringBuilder();
        ForegroundColorSpan colorSpan =
            new ForegroundColorSpan(Color.parseColor("#F7702C"));
        if (showNoticeType == SHOW_USUAL_USER) {
            notice.append(usualUserNotice);
            // Highlights from character 22 to the end of the usual-user text. setSpan throws when
            // the start is past the text length, so the string resource must be at least 22
            // characters long.
            notice.setSpan(colorSpan, 22, usualUserNotice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (showNoticeType == SHOW_WHITELIST_USER) {
            notice.append(whiteListNotice);
            notice.setSpan(colorSpan, 0, whiteListNotice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (cancelNoticeDialog != null) {
            if (cancelNoticeDialog.isShowing()) {
                cancelNoticeDialog.dismiss();
            }
            cancelNoticeDialog = null;
        }
        // This check runs after the old dialog is released and before a new one is built, so a
        // detached fragment ends up with no notice dialog at all.
        if (null == getActivity()) {
            return;
        }
        cancelNoticeDialog = new SingleButtonDialog(getContext());
        cancelNoticeDialog.setTitleText("温馨提示").setTitleGravity(Gravity.CENTER_HORIZONTAL).setTitleTextColor(Color.parseColor("#333333"))
            .setTitleTextSize(16.0F).setBgColor(Color.parseColor("#ffffff"));
        cancelNoticeDialog.setCanceledOnTouchOutside(false);
        cancelNoticeDialog.setSpannedContent(notice).setContentTextSize(14.0F).setContentTextColor(Color.parseColor("#666666")).setContentGravity(Gravity.CENTER_HORIZONTAL)
            .setBtnText(getString(R.string.notice_face_region_notice_cancel), getString(R.string.notice_face_region_notice_continue))
            .setBtnTextColor(Color.parseColor("#666666"), Color.parseColor("#038AE6"));
        cancelNoticeDialog.setOnBtnClickListener(() -> dismissCancelNotice(), () -> onNoticeContinue());
        cancelNoticeDialog.show();
    }

    private void dismissCancelNotice() {
        cancelNoticeDialog.dismiss();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // A saved order under "data", written by onSaveInstanceState, replaces whatever order was
        // set before. A missing or unreadable entry keeps the current reservationOrder.
        if (savedInstanceState != null) {
            try {
                ReservationOrder order = savedInstanceState.getParcelable("data");
                if (order != null) {
                    this.reservationOrder = order;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //申请权限
        permissionHelper = new RxPermissions(requireActivity());

        // Views are bound before any of the order methods below touch them. Without an order, only
        // location, map zoom, UI mode, the receiver and the cancel-event observer are set up.
        unbinder = ButterKnife.bind(this, rootView);
        if (reservationOrder != null) {
            setupLayouts();
            updateOrderView();
            onBindDone();
            bindDistanceClick();
            // Reverse geocoding starts from the vehicle coordinates that showMapChooser also
            // navigates to, so vehicleAddress labels that same destination.
            double latitude = reservationOrder.getLatitude();
            double longitude = reservationOrder.getLongitude();
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            resolveVehicleAddress(activity, latLonPoint);
        }
        LocationUtils2.startLocation(getContext());
        getMainActivity().getMapFragment().zoomToMax();
        updateUiModeButton();
        registerUiModeReceiver();
        // orderCancelEvent is static, and a value that no observer has taken yet reaches a newly
        // added observer once this fragment is started. Such a value, left from before this
        // fragment, is skipped here; onResume, which follows that first start, clears the flag so
        // this fragment's own events get through. Cancel and time-out callbacks in setupLayouts
        // set it TRUE; cancelFials sets FALSE.
        staleCancelEvent = RideOrderPresenter.orderCancelEvent.getValue() != null;
        RideOrderPresenter.orderCancelEvent.observe(this, this::handlePermissionEvent);
    }

    /**
     * Casts the host to MainActivity and returns null once the fragment is detached. The cast
     * assumes the host always is a MainActivity.
     */
    public MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return (MainActivity) activity;
        }
        return null;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {

    }

    @Override
    public void showOrderInfo(ReservationOrder order) {
        if (order != null) {
            // An order continues to loadVehicleDetails only when its status is ALLOCATED or
            // dzBookTakeCar() is true. Any other order, and a null order, shows the failure
            // message and asks MainActivity to reload order state through restoreMainStatus.
            if ("ALLOCATED".equals(order.getStatus()) || order.dzBookTakeCar()) {
                presenter.loadVehicleDetails(order.getVehicleVin());
            } else {
                showMessage("开始订单失败，您的订单不是预约状态");
                restoreMainStatus();
            }
        } else {
            showMessage("开始订单失败，您的订单不是预约状态");
            restoreMainStatus();
        }
    }

    @Override
    public void showVehicleDetails(VehicleDetailsBean bean) {
        // Operation status "2" is the only value that continues. It resets reportCityConfig so the
        // switch config decides it again before loadCityOrderInfo runs. Any other status, or
        // missing vehicle info, stops with a message.
        if (null != bean.getOrderVehicleInfo() && "2".equals(bean.getOrderVehicleInfo().getOperationStatus())) {
            reportCityConfig = false;
            loadCityOrderInfo();
        } else {
            showMessage("开始订单失败，该车辆状态有误");
        }
    }

    @Override
    public void showKey(String in) {
        Toast.makeText(getContext(), in, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoOrderDialog(String message) {
        // The dialog needs a visible fragment and a live activity. A destroyed BaseActivity
        // returns from the whole method, so onNoOrder is skipped too. A fragment that is merely
        // not visible skips only the dialog and still reports no order.
        if (isVisible()) {
            if (getActivity() instanceof BaseActivity) {
                if (((BaseActivity) getActivity()).isDestroy()) {
                    return;
                }
            }

            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setContent(message).setBtnText("确定").setBtnNum(1);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnBtnClickListener(() -> dismissDialog(dialog));
            dialog.show();
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onNoOrder();
        }

    }

    /**
     * Verified whitelisted users skip the face check: key verification through requestVehicleKey
     * plus a user info reload. Everyone else requests the face config, which comes back through
     * showFaceConfig.
     */
    void startUnlockFlow() {
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo.isWhiteListState() && userInfo.isWhiteListVerificationState()) {
            requestVehicleKey();
            presenter.getUserInfo();
        } else {
            presenter.startTakeCar();
        }
    }

    private void onBindDone() {

    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private void readUserAid() {
        User user = AppControl.getLoginUser();
        if (user != null) {
            user.getAid();
        }
    }


    /**
     * Business type 2 queries with queryCheckReportSkip and the other types with
     * loadCheckReportSkip, both using the order number. With a null order, the first test in
     * startCheckFlow fails, so the usual or whitelist notice is shown directly.
     */
    private void requestPickupCheck() {
        if (reservationOrder != null) {
            if (reservationOrder.getBusinessType() == 2) {
                presenter.queryCheckReportSkip(reservationOrder.getNo());
            } else {
                presenter.loadCheckReportSkip(reservationOrder.getNo());
            }
        } else {
            startCheckFlow();
        }
    }

    /**
     * Report-status version of requestPickupCheck, with the same business-type split and the same
     * fallback to startCheckFlow when there is no order.
     */
    private void requestPickupStatus() {
        if (reservationOrder != null) {
            if (reservationOrder.getBusinessType() == 2) {
                presenter.queryReportStatus(reservationOrder.getNo());
            } else {
                presenter.loadCheckReportStatus(reservationOrder.getNo());
            }
        } else {
            startCheckFlow();
        }
    }

    /**
     * Orders of any business type other than 2 go to openTsCheckReport. Type 2 orders and a null
     * order go straight to the use-car notice, whose kind depends on the whitelist state from
     * AppControl.getUserInfo().
     */
    private void startCheckFlow() {
        if (reservationOrder != null && reservationOrder.getBusinessType()
            != 2) {//TS
            openTsCheckReport();
        } else {
            if (AppControl.getUserInfo().isWhiteListState()
                && AppControl.getUserInfo().isWhiteListVerificationState()) {
                showUseCarNotice(SHOW_WHITELIST_USER);
            } else {
                showUseCarNotice(SHOW_USUAL_USER);
            }
        }
    }

    /**
     * Type 2 orders open CheckCarReportActivity with the order as orderDataInfo. CLEAR_TOP with
     * SINGLE_TOP brings an already running instance to the front instead of stacking a second one.
     * Other types go through openTsCheckReport, and a null order does nothing.
     */
    private void openCheckCarReport() {
        if (reservationOrder != null) {
            if (reservationOrder.getBusinessType() == 2) {
                Intent intent = new Intent(activity, CheckCarReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("checkCarType", checkCarRequestCode);
                intent.putExtra("orderDataInfo", reservationOrder);
                startActivityForResult(intent, checkCarRequestCode);
            } else {
                openTsCheckReport();
            }
        }
    }

    private void openTsCheckReport() {
        boolean whiteUserFlag = false;
        if (AppControl.getUserInfo().isWhiteListState()
            && AppControl.getUserInfo().isWhiteListVerificationState()) {
            whiteUserFlag = true;
        }
        // A user who is not both whitelisted and verified always gets the report screen. A
        // whitelisted, verified user gets it only when the city requires a report
        // (reportCityConfig) that is not yet marked done (carReportFlag false); otherwise that
        // user goes straight to queryTakeCarStatus. All three flags are passed as extras, so the
        // report screen sees the same inputs.
        if (!whiteUserFlag || (reportCityConfig && !carReportFlag)) {
            Intent intent = new Intent(activity, TsCheckCarReportActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("checkCarType", checkCarRequestCode);
            intent.putExtra("orderDataInfo", reservationOrder);
            intent.putExtra("reportCityConfig", reportCityConfig);
            intent.putExtra("carReportFlag", carReportFlag);
            intent.putExtra("whiteUserFlag", whiteUserFlag);
            startActivityForResult(intent, checkCarRequestCode);
        } else {
            queryTakeCarStatus();
        }
    }

    /**
     * The checkOrderInterface answer only sets setTsNewCreateFlag on the open-door layout. Success
     * and plain error both go on to loadVehicleKey, so a failed check does not block the key
     * request. A status error goes to CallbackHelper and stops there. A non-null order and login
     * user are required.
     */
    private void queryTakeCarStatus() {
        UserInfo info = AppControl.getUserInfo();
        String phone = info.getPhone();
        String cityCode = PrefStore.getSelectedCityCode();
        presenter.checkOrderInterface(cityCode, phone, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mCancellationOpenDoorLayout.setTsNewCreateFlag(data);
                presenter.loadVehicleKey(AppControl.getLoginUser().getAid(),
                    reservationOrder.getVehicleVin());
            }

            @Override
            public void onError(String error) {
                presenter.loadVehicleKey(AppControl.getLoginUser().getAid(),
                    reservationOrder.getVehicleVin());
            }

            @Override
            public void onStatusError(String status, String message) {
                CallbackHelper.notifyStatusError(this, status, message);
            }
        });
    }

    /**
     * Used when an order cannot be started. It puts MainActivity into its loading state and asks
     * it to read the order state again.
     */
    private void restoreMainStatus() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.setLoading(true);
            activity.refreshOrderState();
        }
    }

    /**
     * TRUE means the order was cancelled and shows the cancelled dialog; FALSE means a cancel
     * failed. Each dialog appears at most once per fragment instance, because usualNoticeShown and
     * whiteNoticeShown are cleared on first use and never set back. For example, two TRUE events
     * in a row show one dialog.
     */
    private void handlePermissionEvent(Boolean event) {
        if (staleCancelEvent) {
            staleCancelEvent = false;
            return;
        }
        if (event) {
            if (usualNoticeShown) {
                usualNoticeShown = false;
                DialogFactory dialogFactory = new DialogFactory();
                dialogFactory.showOrderCancelledDialog(getContext(),
                    new DialogFactory.DialogCallback() {
                        @Override
                        public void left() {
                            FragmentActivity activity = getActivity();
                            if (null != activity && activity instanceof MainActivity) {
                                MainActivity main = (MainActivity) activity;
                                main.onNoOrder();
                            }
                        }
                    });
            }
        } else {
            if (whiteNoticeShown) {
                whiteNoticeShown = false;
                DialogFactory dialogFactory = new DialogFactory();
                dialogFactory.showCancelFailedDialog(getContext());
            }
        }
    }

    private boolean whiteListChecked;

    @Override
    public void continueUnlockFlow() {
        whiteListChecked = true;
        if (null != AppControl.getUserInfo() && AppControl.getUserInfo().isWhiteListState() &&
            AppControl.getUserInfo().isWhiteListVerificationState()) {
            requestVehicleKey();
            presenter.getUserInfo();
        } else {
            presenter.startTakeCar();
        }
    }

    /**
     * Dismisses the dialog before calling cancelOrder, so the dialog is gone whatever the request
     * does. Needs a non-null reservationOrder.
     */
    private void confirmCancelOrder(SingleButtonDialog dialog) {
        dialog.dismiss();
        presenter.cancelOrder(reservationOrder.getNo());
    }

    private static void dismissCancelDialog(SingleButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void showReservation(ReservationOrder order) {
        // A null order leaves the current order and its views untouched; a new one is stored and
        // redrawn.
        if (order != null) {
            reservationOrder = order;
            updateOrderView();
        }
    }

    @Override
    public void showSkipReport(CheckCarReportSkipBean bean) {
        // A front pickup skip counts the report as done, so carReportFlag becomes true and
        // startCheckFlow runs. For orders other than type 2 this reaches openTsCheckReport, where
        // the flag lets a whitelisted, verified user go on to queryTakeCarStatus. A null or false
        // result opens the report screen.
        if (bean != null && bean.getFrontPickUpCar()) {
            carReportFlag = true;
            startCheckFlow();
        } else {
            openCheckCarReport();
        }
    }

    /**
     * Fills the order card from reservationOrder. It does nothing while the fragment is not
     * visible or has no order, and a CANCELLED order leaves through exitOrder instead of being
     * drawn.
     */
    private void updateOrderView() {
        if (!isVisible()) {
            return;
        }
        if (reservationOrder == null) {
            return;
        }
//返回状态为取消单时
        if ("CANCELLED".equals(reservationOrder.getStatus())) {
            exitOrder();
            return;
        }
        String vehiclePicUrlId = reservationOrder.getVehiclePicUrlId();
        if (!StringUtils.isEmpty(vehiclePicUrlId)) {
            ImageLoader2.loadImage(vehiclePicUrlId,
                R.mipmap.car_loading, R.mipmap.car_loaderr,
                ivCarLoading, getContext());
        }
        // tvBrandName and tvSustainedMileage both show the sustained mileage, with different unit
        // suffixes. The time-out branch below may overwrite the second.
        tvBrandName.setText(reservationOrder.getSustainedMileage() + "km");
        tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());
        double timeCost = reservationOrder.getTimeCost();
        double distanceCost = reservationOrder.getDistanceCost();
        // Doubles are concatenated as Java prints them. Example: timeCost 0.5 and distanceCost 1.0
        // give "0.5元/分钟+1.0元/公里".
        String text = timeCost + "元/分钟+" + distanceCost + "元/公里";
        tvTimeCost.setText(text);
        tvSustainedMileage.setText(reservationOrder.getSustainedMileage() + "公里");

        double minPrice = reservationOrder.getMinPrice();
        tvMinPrice.setText("最低消费(含保险)" + minPrice + "元");

        // orderSecond is turned into milliseconds and truncated; for example, 1800.5 s gives
        // 1,800,500 ms. When it exceeds AppConstants.BOOKINGCAR_TIME minutes, expressed in
        // milliseconds, the mileage text is replaced by the time-out text.
        long ScheduledTime = (long) (reservationOrder.getOrderSecond() * 1000);//预计用车时间

        //可预约用车时间，单位分钟
        if (ScheduledTime > AppConstants.BOOKINGCAR_TIME * 60 * 1000) {
            tvSustainedMileage.setText(getString(R.string.take_car_time_out));
        }
        try {
            // The battery icon uses the end energy percent, truncated through BigDecimal.intValue,
            // so 87.6 becomes 87. A value BigDecimal rejects throws into the catch and leaves the
            // icon as it was. The text label below uses the start energy percent instead.
            int energy = new BigDecimal(reservationOrder.getEndEnergyPercent()).intValue();
            mBatteryView.setBatter(energy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String model = reservationOrder.getVehicleDynamicModel();
        // OIL shows the start energy value with an L suffix, and ELECTRIC shows it with a percent
        // sign; %% escapes that sign in the format. Any other model shows the no-data label and
        // clears the value.
        if (StringUtils.isEqual("OIL", model)) {
            tvEnergyType.setText("油量");
            tvOil.setText(reservationOrder.getStartEnergyPercent() + "L");
        } else if (StringUtils.isEqual("ELECTRIC", model)) {
            tvEnergyType.setText("电量");
            tvOil.setText(String.format(Locale.CANADA, "%s%%",
                reservationOrder.getStartEnergyPercent()));
        } else {
            tvEnergyType.setText("暂无");
            tvOil.setText("");
        }

        String name = reservationOrder.getVehicleBrandName()
            + reservationOrder.getVehicleSeriesName();
        tvSeriesName.setText(name);

        // Placeholder until a distance is known. LocationUtils2.getLocation hands a location to
        // updateDistance, which measures to the vehicle coordinates. The code below measures from
        // the map's current location to the reservation point, so whichever writes last sets the
        // text.
        tvDistance.setText("计算中..");

        LocationUtils2.getLocation(this::updateDistance);

        MainActivity activity = getMainActivity();
        if (activity == null) {
            return;
        }
        TLDMapUiFragment frament = activity.getMapFragment();
        if (frament == null) {
            return;
        }
        // Without a map location the method stops here, leaving the placeholder or whatever
        // updateDistance has written.
        Location location = frament.getMyLocationOrToast();
        if (location == null) {
            return;
        }
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        LatLng po1 = new LatLng(latitude, longitude, true);
        // 预定点
        double latitude2 = reservationOrder.getReservationLocationLatitude();
        double longitude2 = reservationOrder.getReservationLocationLongitude();
        LatLng po2 = new LatLng(latitude2, longitude2, true);
        // 计算两点之间的距离
        float distance = AMapUtils.calculateLineDistance(po1, po2);
        String string = formatDistance(distance);
        tvDistance.setText(string);
    }

    /**
     * Configures both custom layouts for the current order. reservationOrder is dereferenced
     * directly, so it must be set; a missing login user or user info leaves both layouts
     * unconfigured. operationSource is "00002" for business type 2 and "00001" otherwise.
     */
    private void setupLayouts() {
        UserInfo userInfo = AppControl.getUserInfo();
        User user = AppControl.getLoginUser();
        if (user == null) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        mWhistleLightViewLayout.exitInterface();
        String operationSource = reservationOrder.getBusinessType() == 2 ? "00002" : "00001";
        mCancellationOpenDoorLayout.setParameter(user.getAid(),
            reservationOrder.getVehicleVin(), reservationOrder.getNo(), userInfo.getPhone(), operationSource);

        RL_LogUtil.newInstance(activity).sendLog(new LogUploader());
        // Through these callbacks the open-door layout reports authentication, cancellation for
        // each business kind, the face recognition start, the cancel count request, door opening
        // and the cancel result.
        mCancellationOpenDoorLayout.setClickCallback(new RL_CancellationOpenDoorLayout.clickCallback() {
            @Override
            public void authOK() {
                if (reservationOrder != null) {
                    // pickUpTsOrder receives the order id, not the order number.
                    presenter.pickUpTsOrder(String.valueOf(reservationOrder.getId()));
                }
            }

            @Override
            public void cancelDzOrder(String msg) {
                // Shows a blocking progress tip while the cancel request runs. Success publishes
                // TRUE on orderCancelEvent, which handlePermissionEvent turns into the cancelled
                // dialog. An error shows the server text, or a generic retry message when that
                // text is empty.
                RL_ProgressTip tip = new RL_ProgressTip(activity, "结束订单中", true);
                tip.tipShow();
                new OrderRequestSender(activity, String.valueOf(reservationOrder.getId())).requestOrders(reservationOrder.getNo(), msg, new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        tip.tipClose();
                        RideOrderPresenter.orderCancelEvent.setValue(Boolean.TRUE);
                    }

                    @Override
                    public void onError(String error) {
                        tip.tipClose();
                        if (!TextUtils.isEmpty(error)) {
                            showMessage(error);
                        } else {
                            showMessage("服务异常，请重试");
                        }
                    }

                    @Override
                    public void onStatusError(String status, String message) {
                        CallbackHelper.notifyStatusError(this, status, message);
                    }
                });
            }

            @Override
            public void cancelTsOrder() {
                // Unlike the DZ path, success here leaves through exitOrder directly and publishes
                // no cancel event. A null order does nothing.
                if (reservationOrder != null) {
                    RL_ProgressTip tip = new RL_ProgressTip(activity, "结束订单中", true);
                    tip.tipShow();
                    new OrderRequestSender(activity, String.valueOf(reservationOrder.getId())).requestUserOrders(new RequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            tip.tipClose();
                            exitOrder();
                        }

                        @Override
                        public void onError(String error) {
                            tip.tipClose();
                            if (!TextUtils.isEmpty(error)) {
                                showMessage(error);
                            } else {
                                showMessage("服务异常，请重试");
                            }
                        }

                        @Override
                        public void onStatusError(String status, String message) {
                            CallbackHelper.notifyStatusError(this, status, message);
                        }
                    });
                }
            }

            @Override
            public void faceRecognitionClick() {
                // Type 2 orders go straight into the switch-config chain with reportCityConfig
                // reset. Other types reload the current reservation first. A missing order is only
                // recorded through NetLogReporter.
                if (reservationOrder != null) {
                    if (reservationOrder.getBusinessType() == 2) {
                        reportCityConfig = false;
                        loadCityOrderInfo();
                    } else {
                        presenter.loadCurrentReservation();
                    }
                } else {
                    NetLogReporter.saveSceneLog("开始订单 失败：reservationOrder = null");
                }


            }

            @Override
            public void getMjCancelCount() {
                CancelCountPresenter cancelCountPresenter = new CancelCountPresenter(activity, reservationOrder.getBusinessType());
                cancelCountPresenter.setListener(new CancelCountPresenter.CancelCountListener() {
                    @Override
                    public void onCancelCount(String totalCount, String cityCount) {
                        // Adds the total and city counts. Example: "3" and "1" give "4". An empty
                        // value or non-numeric text leaves "0", since parse errors are caught.
                        // cityCount is passed on unchanged as the second argument.
                        String count = "0";
                        try {
                            if (!TextUtils.isEmpty(totalCount) && !TextUtils.isEmpty(cityCount)) {
                                int a = Integer.parseInt(totalCount);
                                int b = Integer.parseInt(cityCount);
                                count = String.valueOf(a + b);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCancellationOpenDoorLayout.showCanlceDialog(count, cityCount);
                    }
                });
            }

            @Override
            public void openDoorClick() {
                // Turns MainActivity loading back on, hides this fragment's loading, plays R.raw.b
                // and opens car control for the order. The catch keeps any exception from these
                // calls inside the click callback.
                setMainLoading(true);
                dismissLoading();
                try {
                    MainActivity activity = getMainActivity();
                    if (!ObjectUtils.isEmpty(activity)) {
                        activity.playVoice(R.raw.b);
                    }
                    activity.showControlCar(reservationOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancelClick() {
                // These two callbacks publish the cancel outcome for handlePermissionEvent: TRUE
                // leads to the cancelled dialog and FALSE to the cancel-failed dialog, each shown
                // at most once.
                RideOrderPresenter.orderCancelEvent.setValue(Boolean.TRUE);
            }

            @Override
            public void cancelFials() {
                RideOrderPresenter.orderCancelEvent.setValue(Boolean.FALSE);
            }

            @Override
            public void dzOpenDoorClick() {
                // DZ door opening passes the order number, not the id, to pickUpSrOrder.
                presenter.pickUpSrOrder(reservationOrder.getNo());
            }
        });
        mWhistleLightViewLayout.setOnGetTimeListener(new RL_WhistleLightViewLayout.IGetTimeListener() {
            @Override
            public void onRequestCalled(Map<String, String> params) {
                if (presenter != null) {
                    // The layout builds the countdown query parameters; this fragment only
                    // forwards them to loadOrderCountDown.
                    presenter.loadOrderCountDown(params);
                }
            }
        });

        // The order id, business type and account and vehicle identifiers reach the layout before
        // its timer is set. setTimeParameterAndStartTime also receives the order's countdown time.
        mWhistleLightViewLayout.setOrderIdAndBusinessType(String.valueOf(reservationOrder.getId()), reservationOrder.getBusinessType());
        mWhistleLightViewLayout.setTimeParameterAndStartTime(user.getAid(), reservationOrder.getVehicleVin(), reservationOrder.getNo(),
            userInfo.getPhone(), reservationOrder.getCountDownTime());
        mWhistleLightViewLayout.setParameter(user.getAid(), reservationOrder.getVehicleVin(),
            reservationOrder.getNo());

        mWhistleLightViewLayout.setOnTimeOverCallBack(
            new RL_WhistleLightViewLayout.timeOverCallBack() {
                @Override
                public void onTimeOver() {
                    // Runs when the layout's timer expires and ends the order on the server. Type
                    // 2 cancels through requestOrders with an empty reason and also publishes TRUE
                    // on success; other types use requestUserOrders. Both paths leave through
                    // exitOrder whether the request succeeds or fails, so a network error does not
                    // keep the expired screen open.
                    if (reservationOrder.getBusinessType() == 2) {
                        new OrderRequestSender(activity, String.valueOf(reservationOrder.getId())).requestOrders(reservationOrder.getNo(), "", new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                exitOrder();
                                RideOrderPresenter.orderCancelEvent.setValue(Boolean.TRUE);
                            }

                            @Override
                            public void onError(String error) {
                                exitOrder();
                            }

                            @Override
                            public void onStatusError(String status, String message) {
                                CallbackHelper.notifyStatusError(this, status, message);
                            }
                        });
                    } else {
                        new OrderRequestSender(activity, String.valueOf(reservationOrder.getId())).requestUserOrders(new RequestCallback() {
                            @Override
                            public void onError(String error) {
                                exitOrder();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                exitOrder();
                            }

                            @Override
                            public void onStatusError(String status, String message) {
                                CallbackHelper.notifyStatusError(this, status, message);
                            }
                        });
                    }
                }

                @Override
                public void cancelOrder() {
                    // A cancel reported by the layout itself only leaves the screen; no request is
                    // sent from here.
                    exitOrder();
                }

            });

        // Remote control requests from the layout go to CarControlPresenter.controlCarByDistance
        // with the request code, VIN and phone location.
        mWhistleLightViewLayout.setOnControlCallBack((requestCode, vin, location) -> onWhistleControl(requestCode, vin, location));

    }


    @Override
    public void exitOrder() {
        // The null check covers calls after onDestroyView, when unbinding has cleared the view
        // fields. Without a MainActivity host, only the layout part runs.
        if (mWhistleLightViewLayout != null) {
            mWhistleLightViewLayout.exitInterface();
        }
        FragmentActivity activity2 = getActivity();
        if (null != activity2 && activity2 instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity2;
            mainActivity.onNoOrder();
            mainActivity.removeTakeCarFragment();
        }
    }

    private void onWhistleControl(int controlCode, String vin, RL_LngLat location) {
        CarControlPresenter.controlCarByDistance(getContext(), vin, controlCode, location);
    }

    @Override
    public void enableOrderRefresh() {
        setMainLoading(true);
    }

    @Override
    public void disableOrderRefresh() {
        setMainLoading(false);
    }

    private CarLockTimer countDownTimer;

    @Override
    public void refreshStatus() {
    }

    /**
     * Removes this fragment and refreshes order state before opening car control; showControlCar
     * still reads this fragment's reservationOrder afterwards. The cast assumes a MainActivity
     * host.
     */
    private void onTakeCarSuccess() {
        setMainLoading(true);
        dismissLoading();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.removeTakeCarFragment();
        mainActivity.refreshOrderState();
        try {
            MainActivity activity = getMainActivity();
            if (!ObjectUtils.isEmpty(activity)) {
                activity.playVoice(R.raw.b);
            }
            activity.showControlCar(reservationOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTakeCarSuccess() {
        onTakeCarSuccess();
        // On top of the normal success handling, whitelisted and verified users also get the
        // charging-started reminder.
        if (AppControl.getUserInfo().isWhiteListState() &&
            AppControl.getUserInfo().isWhiteListVerificationState()) {
            showChargingDialog();
        }
    }

    @Override
    public void onCarOpened(String message) {
    }

    @Override
    public void requestVehicleKey() {
        // When ClickUtils.isFastClick reports true, key verification is skipped for this call,
        // while startUnlockFlow still calls getUserInfo. Precondition: reservationOrder and
        // AppControl.getLoginUser() are non-null.
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.loadVehicleKey(AppControl.getLoginUser().getAid(),
            reservationOrder.getVehicleVin());
    }

    @Override
    public void hideTimer() {
    }

    @Override
    public void showLoading3() {
    }

    @Override
    public void showControlCarAfterPickUp() {
        // Same sequence as openDoorClick in setupLayouts, and it does not remove this fragment.
        setMainLoading(true);
        dismissLoading();
        try {
            MainActivity activity = getMainActivity();
            if (!ObjectUtils.isEmpty(activity)) {
                activity.playVoice(R.raw.b);
            }
            activity.showControlCar(reservationOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request-code-110 results other than RESULT_OK are ignored. For type 2 orders an accepted
        // report shows the use-car notice; other types go on to queryTakeCarStatus and the key.
        // Request-code-0 results go to the presenter with the face config channel. faceConfig is
        // still set at this point because Android delivers activity results before onResume clears
        // it.
        if (requestCode == checkCarRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (reservationOrder != null) {
                    if (reservationOrder.getBusinessType() == 2) {
                        if (resultCode == Activity.RESULT_OK) {
                            UserInfo userInfo = AppControl.getUserInfo();
                            if (userInfo.isWhiteListState() &&
                                userInfo.isWhiteListVerificationState()) {
                                showUseCarNotice(SHOW_WHITELIST_USER);
                            } else {
                                showUseCarNotice(SHOW_USUAL_USER);
                            }
                        }
                    } else {
                        queryTakeCarStatus();
                    }
                }
            }
        } else if (requestCode == 0) {
            String channel = faceConfig == null ? null : faceConfig.getChannel();
            presenter.handleActivityResult(requestCode, resultCode, data, channel);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the location updates started in initView2, leaves MainActivity's loading state on
        // and unregisters the receiver that registerUiModeReceiver added.
        super.onDestroy();
        LocationUtils2.stopLocation();
        setMainLoading(true);
        activity.unregisterReceiver(uiModeReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. This is why later callbacks such as
        // exitOrder, showCountDown and CarLockTimer check their views for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        setMainLoading(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the order when one is held, so changes made on the report or
        // settings screens are picked up.
        faceConfig = null;
        staleCancelEvent = false;
        if (reservationOrder != null)
            presenter.loadReservationOrder();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "data", the key that initView2 reads back.
        outState.putParcelable("data", reservationOrder);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_customer, R.id.iv_seek, R.id.ll_tack_key, R.id.btn_test_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (getActivity() instanceof BaseActivity) {
                    if (((BaseActivity) getActivity()).isDestroy()) {
                        return;
                    }
                }
                SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                // The left button only closes the dialog; the right one cancels through
                // cancelOrder with the order number.
                dialog.setOnBtnClickListener(() -> dismissCancelDialog(dialog),
                    () -> confirmCancelOrder(dialog));
                dialog.setContentGravity(Gravity.CENTER);
                dialog.setContent("是否取消订单？");
                dialog.setTitleShow(false);
                dialog.show();
                break;
            case R.id.iv_seek:
                // pickUpKey and openCar both take the order id and the reservation point,
                // longitude first and latitude second. Both need a non-null order.
                presenter.pickUpKey(String.valueOf(reservationOrder.getId()),
                    reservationOrder.getReservationLocationLongitude(),
                    reservationOrder.getReservationLocationLatitude());
                break;
            case R.id.iv_customer:
                if (getActivity() instanceof BaseActivity) {
                    if (((BaseActivity) getActivity()).isDestroy()) {
                        return;
                    }
                }
                // Customer service prompt. The left button only closes it; the right button closes
                // it and dials the service number.
                SingleButtonDialog dialog1 = new SingleButtonDialog(getContext());
                dialog1.setOnBtnClickListener(() -> dismissCustomerDialog(dialog1),
                    () -> dialCustomerService(dialog1));
                dialog1.setContent(getString(R.string.customerservice_ask_phone_number));
                dialog1.setTitleShow(false);
                dialog1.show();
                break;
            case R.id.ll_tack_key:
                presenter.openCar(String.valueOf(reservationOrder.getId()),
                    reservationOrder.getReservationLocationLongitude(),
                    reservationOrder.getReservationLocationLatitude());

                break;
            case R.id.btn_test_open:
                onCarOpened("开门成功");
                break;
        }


    }


    private static void dismissCustomerDialog(SingleButtonDialog dialog) {
        dialog.dismiss();
    }

    private void dialCustomerService(SingleButtonDialog dialog) {
        dialog.dismiss();
        PhoneUtils.call(getContext(), "4000000000");
    }

    private void bindDistanceClick() {
        // Tapping the distance text opens the navigation app chooser.
        tvDistance.setOnClickListener(v -> showMapChooser(v));
    }

    /**
     * Lists the map app names from MainMapController and stops with a message when the list is
     * empty. The chosen entry is matched by its label. Each of the two recognised labels first
     * checks that its app package is installed, then navigates to the vehicle coordinates with
     * vehicleAddress as the label. Any other label does nothing.
     */
    private void showMapChooser(View view) {
        if (reservationOrder == null) {
            showMessage("暂未获取到订单数据");
        } else {
            List<String> list = MainMapController.getMapAppList(getContext());
            if (list.size() == 0) {
                showMessage("当前没有可用地图！");
                return;
            }
            new MapNavigator(getContext());
            //转换为数组
            String[] stringItems = list.toArray(new String[list.size()]);
            //根据Item数据源创建一个选择对话框
            final ListDialog listDialog = new ListDialog(getContext(), stringItems, null);
            listDialog.setTitleVisible(false);
            // 订单位置
            double lat1 = reservationOrder.getLatitude();
            double lng1 = reservationOrder.getLongitude();
            // Checked after the list is built but before the dialog is shown, so a destroyed host
            // shows nothing.
            if (getActivity() instanceof BaseActivity) {
                if (((BaseActivity) getActivity()).isDestroy()) {
                    return;
                }
            }
            listDialog.setOnItemClickListener((adapterView, view1, i, l) -> {
                listDialog.dismiss();
                String s = stringItems[i];
                if ("高德".equals(s)) {
                    boolean gd = MapNavigator.isAppInstalled(getActivity(), "com.autonavi.minimap");
                    if (!gd) {
                        ToastUtils.showShort("请安装高德地图后，进行导航");
                        return;
                    }
                    MapNavigationUtils.openAmap(getActivity(), lat1, lng1, vehicleAddress);
                } else if ("百度".equals(s)) {
                    boolean gd = MapNavigator.isAppInstalled(getActivity(), "com.baidu.BaiduMap");
                    if (!gd) {
                        ToastUtils.showShort("请安装百度地图后，进行导航");
                        return;
                    }
                    MapNavigationUtils.openBaiduMap(getActivity(), lat1, lng1, vehicleAddress);
                }

            });
            listDialog.show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Re-reads AppControl.uiMode on each UI_MODE_CHANGE broadcast; registerUiModeReceiver adds it
     * and onDestroy removes it.
     */
    private BroadcastReceiver uiModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUiModeButton();
        }
    };

    /**
     * UI_NORMAL restores the normal button, and UI_SPRING_FESTIVAL applies the gradient drawable.
     * Any other mode leaves the button as it is.
     */
    private void updateUiModeButton() {
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            mCancellationOpenDoorLayout.setNormalBtn();
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            mCancellationOpenDoorLayout.setSpringFestivalBtn(R.drawable.shape_fill_gradient_f8934b_border_none_radiu_150);
        }
    }

    private void registerUiModeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UI_MODE_CHANGE");
        activity.registerReceiver(uiModeReceiver, filter);
    }

    @Override
    public void showCountDown(Object count) {
        // Only Double counts are handled; null and other number types are ignored. Two is
        // subtracted first. Example: 125.7 becomes 123.7, which longValue truncates to 123 before
        // startCountDown. 2.0 or less gives 0 or below, so the order is ended through
        // requestUserOrders, leaving through exitOrder on success or error.
        if (mWhistleLightViewLayout != null && count != null
            && count instanceof Double) {
            Double aDouble = (Double) count - 2;
            if (aDouble <= 0) {
                new OrderRequestSender(activity, String.valueOf(reservationOrder.getId())).requestUserOrders(new RequestCallback() {
                    @Override
                    public void onError(String error) {
                        exitOrder();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        exitOrder();
                    }

                    @Override
                    public void onStatusError(String status, String message) {
                        CallbackHelper.notifyStatusError(this, status, message);
                    }
                });
            } else {
                mWhistleLightViewLayout.startCountDown(aDouble.longValue());
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // The message goes to the open-door layout's authOk rather than to a toast.
        if (mCancellationOpenDoorLayout != null) {
            mCancellationOpenDoorLayout.authOk(msg);
        }
    }

    private void setMainLoading(boolean loading) {
        MainActivity activity2 = getMainActivity();
        if (activity2 != null) {
            activity2.setLoading(loading);
        }
    }

    /**
     * Closes the notice before the permission and unlock steps start.
     */
    private void onNoticeContinue() {
        cancelNoticeDialog.dismiss();
        prepareTakeCarRequest();
    }

    ConfirmDialog phonePermissionDialog;

    /**
     * Built once, when an activity is present, and reused after that. The left button only
     * dismisses it; the right one opens the app's settings page, where the phone permission can be
     * granted.
     */
    private void showPhonePermissionDialog() {
        if (phonePermissionDialog == null && getActivity() != null) {
            phonePermissionDialog = new ConfirmDialog(getContext());
            phonePermissionDialog.setTitle("温馨提示");
            phonePermissionDialog.setCanceledOnTouchOutside(false);
            phonePermissionDialog.setContent(getActivity().getString(R.string.str_user_permission_phone_device)).setBtnText("取消", "确定");
            phonePermissionDialog.setOnBtnClickListener(() -> dismissPhoneDialog(), () -> onPhoneSettingCancel());
        }
        if (!phonePermissionDialog.isShowing()) {
            phonePermissionDialog.show();
        }
    }

    private void dismissPhoneDialog() {
        phonePermissionDialog.dismiss();
    }

    private void onPhoneSettingCancel() {
        PermissionUtils.openAppSettings(getContext());
        phonePermissionDialog.dismiss();
    }

    @Override
    public void showFaceConfig(FaceConfigBean in, FaceConfigType type) {
        // Keeps the config for the request-code-0 result in onActivityResult, then hands display
        // to MainActivity.
        this.faceConfig = in;
        ((MainActivity) activity).showFaceConfig(in, type);
    }

    private void loadCityOrderInfo() {

        String createOrderCity = "";
        String operationSource = "";
        // Type 2 is sent as SR and the other types as TS, together with the vehicle's city code.
        // Without an order, both arguments are empty strings.
        if (reservationOrder != null) {
            createOrderCity = reservationOrder.getVehicleCityCode();
            operationSource = reservationOrder.getBusinessType() == 2 ? "SR" : "TS";
        }
        presenter.loadCarSwitchConfig(operationSource, createOrderCity);

    }

    /**
     * Measures from the new location to the order's vehicle coordinates and stores that location
     * in latitude and longitude for prepareTakeCarRequest. A null location shows the failure text
     * instead.
     */
    private void updateDistance(AMapLocation location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            LatLng endLatLng = new LatLng(reservationOrder.getLatitude(), reservationOrder.getLongitude(), true);
            LatLng starLatLng = new LatLng(latitude, longitude, true);
            float distance = AMapUtils.calculateLineDistance(starLatLng, endLatLng);
            String string = formatDistance(distance);
            tvDistance.setText(string);
        } else {
            tvDistance.setText("计算失败");
        }
    }

    /**
     * Below 1000 the value is shown in metres, otherwise in kilometres, always with one decimal.
     * Examples: 523.46 gives "523.5m" and 1534 gives "1.5km". 999.96 still takes the metre branch
     * and prints "1000.0m". Zero, negative values and NaN fail the m > 0 test and return "0m".
     */
    private String formatDistance(float m) {
        String result = "0m";
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
        if (m > 0) {
            if (m < 1000) {
                return decimalFormat.format(m) + "m";
            } else {
                return decimalFormat.format(m / 1000) + "km";
            }
        }
        return result;
    }

    /**
     * 逆地理编码，获取地址
     */
    private void resolveVehicleAddress(Context context, LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return;
        }
        final StringBuilder cityBuilder = new StringBuilder();
        final StringBuilder addressBuilder = new StringBuilder();
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                // 1000 is the AMap search success code. The address is the township, street,
                // street number and first AOI name, joined without separators; a null or empty AOI
                // list adds nothing. Any other code restores the default label.
                if (rCode == 1000) {//逆地理编码成功
                    //拿到返回结果解析地址信息,返回结构化的地址列表
                    RegeocodeAddress panda = regeocodeResult.getRegeocodeAddress();
                    cityBuilder.append(panda.getProvince());
                    cityBuilder.append(panda.getCity());
                    cityBuilder.append(panda.getDistrict());
                    //获取大厦类型数组-AoiItems

                    List<AoiItem> aois = panda.getAois();
                    String hardName = "";
                    if (null != aois) {
                        if (aois.size() > 0) {
                            hardName = aois.get(0).getAoiName();
                        }
                    }
                    addressBuilder.append(panda.getTownship());
                    addressBuilder.append(panda.getStreetNumber().getStreet());
                    addressBuilder.append(panda.getStreetNumber().getNumber());
                    addressBuilder.append(hardName);
                    vehicleAddress = addressBuilder.toString();
                } else {
                    vehicleAddress = "车辆位置";
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // The query searches within 200 metres in the AMap ("autonavi") coordinate system. The
        // result arrives on the listener set above, not as a return value.
        LatLonPoint point = latLonPoint;
        int radius = 200;
        String unit = "autonavi";
        RegeocodeQuery query = new RegeocodeQuery(point, radius, unit);
        // 异步获取
        RegeocodeQuery latlonquery = query;
        geocoderSearch.getFromLocationAsyn(latlonquery);
    }

    /**
     * Collects the request fields: vin, aid, order number, last phone position, and a data source
     * of DZ for type 2 or FS otherwise. READ_PHONE_STATE is then needed before startUnlockFlow. If
     * it is already granted, the flow goes straight on; otherwise the RxPermissions request
     * continues on grant or shows the settings dialog on denial. Exceptions, including those from
     * a null order, are caught and printed.
     */
    private void prepareTakeCarRequest() {
        try {
            UserInfo userInfo = AppControl.getUserInfo();
            User user = AppControl.getLoginUser();
            if (user == null || userInfo == null) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("vin", reservationOrder.getVehicleVin());
            map.put("aid", user.getAid());
            map.put("bizNo", reservationOrder.getNo());
            map.put("phoneLongitude", String.valueOf(longitude));
            map.put("phoneLatitude", String.valueOf(latitude));
            if (reservationOrder.getBusinessType() == 2) {
                map.put("dataFrom", "DZ");
            } else {
                map.put("dataFrom", "FS");
            }
            if (!permissionHelper.isGranted("android.permission.READ_PHONE_STATE")) {
                permissionHelper.request("android.permission.READ_PHONE_STATE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean t) throws Exception {
                        if (t) {
                            startUnlockFlow();
                        } else {
                            showPhonePermissionDialog();
                        }
                    }
                });
            } else {
                startUnlockFlow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-shot flags for the cancelled and cancel-failed dialogs in handlePermissionEvent. Both
     * start true and are cleared when their dialog is shown.
     */
    private boolean usualNoticeShown = true;
    private boolean whiteNoticeShown = true;
    private boolean staleCancelEvent;


    /**
     * CountDownTimer for the vehicle lock. onTick rewrites the mileage text with the time left,
     * and onFinish asks the presenter to cancel the order.
     */
    class CarLockTimer extends CountDownTimer {
        //millisInFuture 执行时长，单位毫秒  countDownInterval 间隔时间，单位毫秒
        public CarLockTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (tvSustainedMileage == null) {
                return;
            }
            // Both branches report expiry through cancelOrder with the order number. Only
            // when the text view is already hidden does it also show the timeout text and disable
            // the key button.
            if (tvSustainedMileage.getVisibility() == View.VISIBLE) {
                tvSustainedMileage.setVisibility(View.GONE);
                presenter.cancelOrder(reservationOrder.getNo());
            } else {
                presenter.cancelOrder(reservationOrder.getNo());
                tvSustainedMileage.setText(getString(R.string.take_car_time_out));
                llTackKey.setBackgroundResource(R.drawable.btn_key_bg_pressed);
                llTackKey.setEnabled(false);
                llTackKey.setClickable(false);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            String content = null;
            if (getActivity() != null) {
                if (tvSustainedMileage == null) {
                    return;
                }
                // Example: 125,000 ms left gives 125 s, shown as 2 minutes 5 seconds. Ticks after
                // the fragment is detached or its views are unbound change nothing.
                long temp = millisUntilFinished / 1000;
                content = "车辆锁定," + (temp / 60) + "分" + (temp % 60) + "秒内未成功用车将自动取消";
                tvSustainedMileage.setText(content);
            }
        }
    }

    public void refreshOrder(ReservationOrder order) {
        // Replaces the order and asks the presenter to reload it.
        this.reservationOrder = order;
        presenter.loadReservationOrder();
    }

    public void setReservationOrder(ReservationOrder order) {
        // Only stores the order. The views change on the next updateOrderView, for example after
        // the order reload that onResume triggers.
        this.reservationOrder = order;
    }

    /**
     * The number of the order whose car is being taken.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void showReportStatus(CheckCarReportStatusBean bean) {
        // A finished take report marks carReportFlag and continues the check flow. Otherwise the
        // report screen opens for the order's business type.
        if (bean != null && bean.getTakeReport()) {
            carReportFlag = true;
            startCheckFlow();
        } else {
            openCheckCarReport();
        }
    }

    @Override
    public void showSwitchConfig(CarSwitchConfigBean bean) {
        // A city that requires a pickup report sets reportCityConfig, clears carReportFlag and
        // asks whether the report can be skipped. No requirement, or a null config, goes straight
        // to startCheckFlow.
        if (bean != null) {
            if(bean.getPickUpReport()) {
                reportCityConfig = true;
                carReportFlag = false;
                requestPickupCheck();
            } else {
                startCheckFlow();
            }
        } else  {
            startCheckFlow();
        }
    }
}
