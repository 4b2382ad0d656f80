/*
 * Drives the rental-car operation screen for one order. It reads the order id, order number and
 * vin from the launching intent, asks the presenter to load the order, and draws each returned
 * ShortLeaseCarOperateBean into the branch, car position, return-time and car-info sections.
 * Whether the order is picked up sets returnMode. That flag makes the confirm button either start
 * use (a location check, then a white-car report) or return the car (through the embedded
 * CarOperateFragment, a location check, a spring config fetch and ReturnCarDialog). One lazily
 * built AMapLocationClient pushes its fixes to the presenter, and presenter polling runs only
 * between onResume and onPause.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.CarInfoBean;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.SpringConfigBean;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.cntrol_car.CarControlService;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;
import com.quarero.gac.passengercar.ui.main.carinfo.CarStatusPopupWindowActivity;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentManager;
import com.quarero.gac.passengercar.ui.main.reserve.TakeCarPointActivity;
import com.quarero.gac.passengercar.ui.main.reserve.operate.fragment.CarOperateFragment;
import com.quarero.gac.passengercar.ui.main.reserve.operate.views.CarInfoView;
import com.quarero.gac.passengercar.ui.main.reserve.operate.views.CarOperateMenuPopup;
import com.quarero.gac.passengercar.ui.return_car.ReturnCarModel;
import com.quarero.gac.passengercar.ui.return_car.ReturnCarDialog;
import com.quarero.gac.passengercar.utils.CoordinateTransformUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper2;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.util.List;
import java.util.Objects;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.DensityUtils;
import dalvenix.zensator.cc.core.dialog.DialogFactory;

import timber.log.Timber;

/**
 * Serves as the view and callback for the RentalOperatePresenter built in initPresenter, so
 * presenter results come back through the overridden callback methods below.
 */
public class CarOperateActivity extends BaseActivity<CarOperateContract.CarOperateView>
        implements CarOperateContract.CarOperateCallback {
    /**
     * Request code for TakeCarPointActivity; a RESULT_OK carries the chosen return branch under
     * the "reserve_rent_point_data" extra.
     */
    private static final int REQUEST_TAKE_POINT = 8193;
    /**
     * A RESULT_OK for this request code makes the presenter request a vehicle unlock with true.
     */
    private static final int REQUEST_RESCHEDULE_RENT = 110;
    /**
     * A RESULT_OK for this request code closes the screen.
     */
    private static final int REQUEST_CANCEL_FINISH = 111;
    /**
     * A RESULT_OK for this request code asks the current return dialog to locate the user again.
     */
    private static final int REQUEST_LOCATION_SWITCH = 1315;
    /**
     * Passed as the radius of the reverse-geocode query for the car's coordinates, so the address
     * lookup searches within 200 metres of that point.
     */
    private static final float STOP_DISTANCE_METERS = 200.0F;

    /**
     * Runs the action the user asked for (start use or return) once ensureLocationEnabled has
     * finished its location checks.
     */
    interface ReadyCallback {
        void onReady();
    }

    /**
     * Receives the bean from a successful driving-position request, which may be null; it is not
     * called when the request fails or when there is no vin.
     */
    interface DrivingDataCallback {
        void onResult(DrivingBean bean);
    }

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Resized to 44dp square in initViews; it opens the more menu and serves as that menu's
     * anchor.
     */
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    /**
     * Filled by showCarInfo; its car-status part is shown or hidden by the driving-data results.
     */
    @BindView(R.id.car_info_view)
    CarInfoView carInfoView;

    /**
     * Shows the pick-up branch or the return branch, depending on which case showBranchInfo
     * applied last.
     */
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_branch_address)
    TextView tvBranchAddress;
    @BindView(R.id.cl_brand)
    ConstraintLayout clBrand;
    /**
     * Visible only in return mode; opens the branch picker under REQUEST_TAKE_POINT.
     */
    @BindView(R.id.tv_other_branch)
    TextView tvOtherBranch;
    /**
     * Shown only for allocated orders that have a pick-up location.
     */
    @BindView(R.id.cl_car_position)
    ConstraintLayout clCarPosition;
    @BindView(R.id.tv_car_position_address)
    TextView tvCarPositionAddress;
    @BindView(R.id.cl_return)
    ConstraintLayout clReturn;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    /**
     * Its label and its click action both follow returnMode.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Shows the cached spring config text, and only while that config reports isEffect.
     */
    @BindView(R.id.tv_chunJie)
    TextView tvChunJie;
    /**
     * At most one of the two tip views is visible; when both tip conditions hold, this one wins.
     */
    @BindView(R.id.tv_timeTips)
    TextView tvTimeTips;
    @BindView(R.id.tv_outTimeTips)
    TextView tvOutTimeTips;
    @BindView(R.id.tv_branch_title)
    TextView tvBranchTitle;
    /**
     * Replaced on every showTipDialog call, so at most one tip dialog exists at a time.
     */
    CommonDialog errorDialog;
    /**
     * Parsed from the cached "Spring" JSON string in showBranchInfo whenever the order is picked
     * up.
     */
    SpringConfigBean springConfig;
    /**
     * A new instance is built on each showReturnCarDialog call; the latest one is dismissed in
     * onDestroy.
     */
    ReturnCarDialog returnCarDialog;
    /**
     * Added into fl_car_operate; its state listener routes into onCarOperateStart.
     */
    CarOperateFragment carOperateFragment;
    /**
     * Built once by ensureLocationEnabled, stopped after the first good fix and destroyed in
     * onDestroy.
     */
    AMapLocationClient locationClient;
    private LocationPermissionHelper2 locationHelper;
    /**
     * Looked up with findViewById in initViews rather than bound by ButterKnife.
     */
    private LinearLayout llJoin;
    private TextView tvJoin;
    /**
     * Shared by the limit dialog and the cancel-success dialog; showing either one replaces the
     * other.
     */
    CommonDialog cancelDialog;
    /**
     * True only after showBranchInfo sees a picked-up order with a return location; the confirm
     * click branches on it.
     */
    private boolean returnMode = false;
    /**
     * Holds the street-level part of the car position that is passed to navigation; it becomes the
     * failure text whenever no position is available.
     */
    private String positionText = "车辆位置";
    private String orderId;
    private String orderNo;
    /**
     * When empty, loadDrivingData does nothing and its callback never runs.
     */
    private String vin;
    /**
     * Latest order bean; null until the first load. The cancel, return-dialog and car-status code
     * all read it.
     */
    private ShortLeaseCarOperateBean operateBean;
    private CarOperateMenuPopup moreMenu;

    /**
     * The state listener is set right after commit, which only schedules the add, so the listener
     * is in place before the fragment attaches. The spring config is cached here for later use by
     * the return flow.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        carOperateFragment = new CarOperateFragment();
        transaction.add(R.id.fl_car_operate, carOperateFragment);
        transaction.commit();
        carOperateFragment.setStateListener(this::onCarOperateStart);
        HomeReserveRentManager.getInstance().cacheSpringConfig(this);
    }

    /**
     * setBackgroundResource(0) removes the title's background, and the right icon's 44dp size is
     * converted to pixels for the current density.
     */
    private void initViews() {
        llJoin = findViewById(R.id.ll_join);
        tvJoin = findViewById(R.id.tv_join);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_car_operate_title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.getLayoutParams().width = DensityUtils.dp2px(this, 44.0F);
        ivRightIcon.getLayoutParams().height = DensityUtils.dp2px(this, 44.0F);
        ivRightIcon.setImageResource(R.mipmap.icon_more);
    }

    /**
     * Hands the bean to the fragment first, then stores it before drawing the sections.
     * updateCarStatus reads operateBean when driving data arrives, so the store must come before
     * loadDrivingData. Passing null there only refreshes the status view, with no follow-up
     * action.
     */
    @Override
    public void onOperateDataLoaded(ShortLeaseCarOperateBean bean) {
        if (carOperateFragment != null) {
            carOperateFragment.updateCarStatus(bean);
        }
        this.operateBean = bean;
        showBranchInfo(bean);
        showCarPosition(bean);
        showReturnTime(bean);
        showCarInfo(bean);
        loadDrivingData(null);
    }

    @Override
    public void onVehicleReportLoaded(OrderVehicleReportBean bean) {

    }

    /**
     * Passes empty coordinates to the presenter, then runs the location check; once it reports
     * ready, the return flow starts through returnCar.
     */
    public void onCarOperateStart(boolean start) {
        mPresenter.setUserLocation("", "");
        ensureLocationEnabled(() -> {
            returnCar();
        });
    }

    private void returnCar() {
        // the callback opens the return dialog with the loaded spring config
        new ReturnCarModel().getSpringConfig(orderNo, new CarOperateConfigCallback(this));
    }

    /**
     * Builds the helper and the client only on the first call and reuses them afterwards. With GPS
     * on, it issues the permission request and then runs readyCallback straight away, without
     * waiting for the answer; a grant starts location updates, and their fix reaches the
     * presenter. With GPS off, readyCallback runs from the location-service dialog's callback
     * instead.
     */
    public void ensureLocationEnabled(ReadyCallback readyCallback) {
        if (locationHelper == null) {
            locationHelper = new LocationPermissionHelper2();
        }
        if (locationClient == null) {
            locationClient = locationHelper.createLocationClient(this,
                    location -> onLocationResult(location));
        }
        if (CoordinateTransformUtils.isGpsEnabled(this)) {
            locationHelper.requestLocationPermission(this,
                    granted -> onLocationPermissionResult(granted));
            showReadyCallback(readyCallback);
        } else {
            locationHelper.showLocationServiceDialog(this, () -> {
                showReadyCallback(readyCallback);
            });
        }
    }
    /**
     * Only error code 0 counts as a fix. The client is stopped on the first good fix, so each
     * start yields at most one location. A latitude of 23.5 reaches the presenter as the string
     * "23.5"; failed fixes are dropped without feedback.
     */
    private void onLocationResult(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
            try {
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                if (mPresenter != null) {
                    mPresenter.setUserLocation(latitude, longitude);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Tolerates a null callback, so callers may pass no follow-up action.
     */
    private static void showReadyCallback(ReadyCallback readyCallback) {
        if (readyCallback != null) {
            readyCallback.onReady();
        }
    }
    /**
     * Only a grant starts location updates; a denial leaves the client idle.
     */
    private void onLocationPermissionResult(Boolean success) throws Exception {
        if (success) {
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * Static entry point used by CarOperateConfigCallback to open the return dialog with the loaded
     * spring config.
     */
    public static void openReturnCarDialog(CarOperateActivity activity, SpringConfigBean springConfig) {
        activity.showReturnCarDialog(springConfig);
    }

    /**
     * Dismisses and drops any earlier tip dialog before building a new one. The single confirm
     * button closes the dialog, and touches outside it are ignored.
     */
    @Override
    public void showTipDialog(String message) {
        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = null;
        }
        errorDialog = new CommonDialog(mContext);
        errorDialog.setTitle("温馨提示");
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setMessage(message).setButtonText("确定")
                .setButtonTextColor(getResources().getColor(R.color.color_038AE6)).setButtonCount(1)
                .setMessageGravity(Gravity.CENTER);
        errorDialog.setOnConfirmListener(() -> dismissErrorDialog());
        errorDialog.show();
    }

    private void dismissErrorDialog() {
        errorDialog.dismiss();
    }

    @Override
    public void showLoadingDialog() {
        new DialogFactory().showNetworkErrorPrompt(this);
    }

    /**
     * Shows the new dialog only while the activity is not destroyed; the spring notice is applied
     * to the dialog in either case.
     */
    private void showReturnCarDialog(SpringConfigBean springConfig) {
        returnCarDialog = new ReturnCarDialog(this, this, operateBean, orderId);
        if (!returnCarDialog.isShowing() && !this.isDestroy()) {
            returnCarDialog.show();
        }
        returnCarDialog.showSpringNotice(springConfig);
    }

    /**
     * Forwards coordinates only when both are non-empty; otherwise the presenter keeps what it
     * already has. The return request is sent either way.
     */
    public void locateAndRefresh(String latitude, String longitude, String carNo, String assetVin) {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            mPresenter.setUserLocation(latitude, longitude);
        }
        mPresenter.returnVehicle(carNo, assetVin);
    }

    /**
     * Signals the order-details loading event if one exists and stores "isReturn" as the string
     * "true". It asks the presenter to check for a pick-up order before finishing this screen.
     */
    @Override
    public void onReturnCarSuccess() {
        SingleLiveEvent<Boolean> event = OrderDetailsWebViewActivity.loadingDismissEvent;
        if (event != null) {
            event.setValue(Boolean.TRUE);
        }
        MobjeStorage.putString(this, "isReturn", "true");
        mPresenter.checkPickUpOrder();
        finish();
    }

    /**
     * Confirming in the dialog runs onCancelConfirmed with the same count bean.
     */
    @Override
    public void showCancelConfirm(AllowCancelCountBean bean) {
        CancelConfirmDialog dialog = new CancelConfirmDialog(mContext, bean);
        dialog.setOnClickListener(() -> {
            onCancelConfirmed(bean);
        });
        dialog.show();
    }

    /**
     * Can be closed neither by the back key nor by an outside touch, only by its single button;
     * any earlier cancel dialog is replaced.
     */
    public void showCancelLimitDialog() {
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
        cancelDialog = new CommonDialog(mContext);
        cancelDialog.setTitle("温馨提示");
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setCancelable(false);
        cancelDialog.setMessage("取消订单次数已达上限,不能取消订单")
                .setButtonText("我知道了").setButtonCount(1)
                .setButtonTextColor(getResources().getColor(R.color.color_038AE6)).setMessageGravity(Gravity.CENTER);
        cancelDialog.setOnConfirmListener(() -> dismissCancelLimitDialog());
        cancelDialog.show();
    }

    private void dismissCancelLimitDialog() {
        cancelDialog.dismiss();
    }

    /**
     * The two checks are independent. If an order is both allocated and picked up, the return case
     * runs second and overwrites the name, title and returnMode. If neither holds, the views and
     * returnMode keep their previous values. For example, allocated with no pick-up shows the
     * pick-up branch and sets returnMode to false.
     */
    public void showBranchInfo(ShortLeaseCarOperateBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isAllocated() && bean.getOrderLocationPickUp() != null) {
            ShortLeaseCarOperateBean.OrderLocationPickUp pickUp = bean.getOrderLocationPickUp();
            tvBranchName.setText(pickUp.getLocationName());
            tvBranchTitle.setText("取车网点：");
            this.returnMode = false;
            tvConfirm.setText("开始用车");
            tvConfirm.setVisibility(View.VISIBLE);
            tvBranchAddress.setText(pickUp.getLocationAddress());
            tvOtherBranch.setVisibility(View.GONE);
            clBrand.setVisibility(View.VISIBLE);
            tvChunJie.setVisibility(View.GONE);
        }
        if (bean.isPickUp() && bean.getOrderLocationReturn() != null) {
            ShortLeaseCarOperateBean.OrderLocationReturn orderLocationReturn = bean.getOrderLocationReturn();
            tvBranchName.setText(orderLocationReturn.getLocationName());
            tvBranchTitle.setText("还车网点：");
            this.returnMode = true;
            tvConfirm.setText("还车");
            tvConfirm.setVisibility(View.VISIBLE);
            tvBranchAddress.setText(orderLocationReturn.getLocationAddress());
            clBrand.setVisibility(View.VISIBLE);
            tvOtherBranch.setVisibility(View.VISIBLE);
            // An empty cached string hides the spring notice; otherwise the JSON is parsed and its
            // isEffect flag decides visibility.
            String spring = MobjeStorage.getString(this, "Spring", "");
            if (TextUtils.isEmpty(spring)) {
                tvChunJie.setVisibility(View.GONE);
            } else {
                springConfig = new Gson().fromJson(spring, SpringConfigBean.class);
                tvChunJie.setVisibility(springConfig.isEffect() ? View.VISIBLE : View.GONE);
                tvChunJie.setText(springConfig.getText11());
            }
        }
    }

    /**
     * Coordinates arrive as strings, and an empty value or "0" in either one shows the failure
     * text without any lookup. Otherwise the reverse geocode runs asynchronously. The displayed
     * text is province, city and district followed by positionText (township, street, number and
     * the first AOI name), and only the positionText part is kept for navigation.
     */
    private void showCarPosition(ShortLeaseCarOperateBean bean) {
        if (bean == null || !bean.isAllocated() || bean.getOrderLocationPickUp() == null) {
            clCarPosition.setVisibility(View.GONE);
            return;
        }
        clCarPosition.setVisibility(View.VISIBLE);
        if (bean.getOrderVehicle() == null
                || TextUtils.isEmpty(bean.getOrderVehicle().getLatitude())
                || "0".equals(bean.getOrderVehicle().getLatitude())
                || TextUtils.isEmpty(bean.getOrderVehicle().getLongitude())
                || "0".equals(bean.getOrderVehicle().getLongitude())) {
            positionText = "位置获取失败";
            tvCarPositionAddress.setText("位置获取失败");
            return;
        }

        double carLatitude = Double.valueOf(bean.getOrderVehicle().getLatitude());
        double carLongitude = Double.valueOf(bean.getOrderVehicle().getLongitude());
        LatLonPoint carPoint = new LatLonPoint(carLatitude, carLongitude);
        StringBuilder addressSb = new StringBuilder();
        StringBuilder positionSb = new StringBuilder();
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                    // Only result code 1000 is treated as success; any other code shows the
                    // failure text.
                    if (code == 1000) {
                        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                        addressSb.append(regeocodeAddress.getProvince());
                        addressSb.append(regeocodeAddress.getCity());
                        addressSb.append(regeocodeAddress.getDistrict());
                        // Defaults to empty so that a result without AOIs appends nothing.
                        String aoiName = "";
                        List<AoiItem> aois = regeocodeAddress.getAois();
                        if (aois != null && aois.size() > 0) {
                            aoiName = aois.get(0).getAoiName();
                        }
                        positionSb.append(regeocodeAddress.getTownship());
                        positionSb.append(regeocodeAddress.getStreetNumber().getStreet());
                        positionSb.append(regeocodeAddress.getStreetNumber().getNumber());
                        positionSb.append(aoiName);
                        positionText = positionSb.toString();
                        tvCarPositionAddress.setText(addressSb.toString() + positionText);
                    } else {
                        positionText = "位置获取失败";
                        tvCarPositionAddress.setText(positionText);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            RegeocodeQuery query = new RegeocodeQuery(carPoint, STOP_DISTANCE_METERS, "autonavi");
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
            positionText = "位置获取失败";
            tvCarPositionAddress.setText("位置获取失败");
        }
    }

    /**
     * The return row shows only after pick-up, and the join row only before pick-up when a join
     * name exists. Both tips are hidden first, then the out-of-time check may show tvOutTimeTips,
     * and then showReturnTimeTips may switch to tvTimeTips. Both tips use getReturnTimeText, so
     * with only isOutReturnTime true, the out-of-time tip shows.
     */
    public void showReturnTime(ShortLeaseCarOperateBean bean) {
        if (bean == null) {
            return;
        }
        clReturn.setVisibility(bean.isPickUp() ? View.VISIBLE : View.GONE);
        if (bean.isPickUp() || bean.getOrderVehicle() == null || TextUtils.isEmpty(bean.getOrderVehicle().getJoinName())) {
            llJoin.setVisibility(View.GONE);
        } else {
            tvJoin.setText(bean.getOrderVehicle().getJoinName());
            llJoin.setVisibility(View.VISIBLE);
        }
        if (bean.isPickUp()) {
            tvReturnTime.setText(bean.getBookReturnTimeStr());
            tvOutTimeTips.setVisibility(View.GONE);
            tvTimeTips.setVisibility(View.GONE);
            if (bean.isOutReturnTime()) {
                tvOutTimeTips.setVisibility(View.VISIBLE);
                tvTimeTips.setVisibility(View.GONE);
                tvOutTimeTips.setText(bean.getReturnTimeText());
            }
            if (bean.showReturnTimeTips()) {
                tvOutTimeTips.setVisibility(View.GONE);
                tvTimeTips.setVisibility(View.VISIBLE);
                tvTimeTips.setText(bean.getReturnTimeText());
            }
        }
    }

    /**
     * Copies vehicle fields into a CarInfoBean. The unit suffix depends on the fuel type: an
     * energy value of 45 shows as "45L" for an oil car and "45%" otherwise. Without a vehicle, the
     * view keeps its previous content.
     */
    public void showCarInfo(ShortLeaseCarOperateBean bean) {
        if (carInfoView != null && bean != null && bean.getOrderVehicle() != null) {
            ShortLeaseCarOperateBean.OrderVehicle orderVehicle = bean.getOrderVehicle();
            CarInfoBean carInfoBean = new CarInfoBean();
            carInfoBean.setPlateLicenseNo(orderVehicle.getPlateLicenseNo());
            carInfoBean.setCarLogo(orderVehicle.getModelPic());
            carInfoBean.setCarModel(orderVehicle.getCarModelTitle());
            carInfoBean.setBrandName(orderVehicle.getBrandTitle());
            carInfoBean.setOil(orderVehicle.isOil());
            carInfoBean.setPowerProgress(orderVehicle.getCurrentEnergyPercent());
            if (orderVehicle.isOil()) {
                carInfoBean.setPower(orderVehicle.getCurrentEnergyPercent() + "L");
            } else {
                carInfoBean.setPower(orderVehicle.getCurrentEnergyPercent() + "%");
            }
            carInfoBean.setSustainedMileage(orderVehicle.getSurplusMileage());
            carInfoView.setData(carInfoBean);
            carInfoView.setVisibility(View.VISIBLE);
        }
    }

    private void loadDrivingData(DrivingDataCallback callback) {
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        CarControlService service = new CarControlService();
        // Success is posted to the UI thread before it touches views. Status errors are forwarded
        // to CallbackHelper with this request callback as the source.
        service.getDrivingPosition(vin, new RequestCallback<DrivingBean>() {
            @Override
            public void onSuccess(DrivingBean bean) {

                runOnUiThread(() -> {
                    updateCarStatus(bean, callback);
                });
            }

            @Override
            public void onError(String error) {
                Timber.tag("getDrivingData").d(error.toString());
                if (carInfoView != null) {
                    carInfoView.setCarStatusViewVisable(false);
                }
            }

            @Override
            public void onStatusError(String mStatus, String error) {
                CallbackHelper.notifyStatusError(this, mStatus, error);
            }
        });
    }

    /**
     * Shows car status only when the bean, the view, the stored order and its vehicle are all
     * present. A null bean, view or order hides it, while a missing vehicle leaves visibility
     * unchanged. The callback then runs in every case, with the bean even if it is null.
     */
    private void updateCarStatus(DrivingBean bean, DrivingDataCallback callback) {
        if (bean != null && carInfoView != null && operateBean != null) {
            ShortLeaseCarOperateBean.OrderVehicle vehicle = operateBean.getOrderVehicle();
            if (vehicle != null) {
                carInfoView.setCarStatusViewVisable(true);
                carInfoView.setCarStatusViewData(bean, vehicle.getVehicleDynamicModel());
            }
        } else {
            if (carInfoView != null) {
                carInfoView.setCarStatusViewVisable(false);
            }
        }
        if (callback != null) {
            callback.onResult(bean);
        }
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_POINT:
                // Throws if the branch picker returned no intent; a missing point bean is then
                // ignored.
                Objects.requireNonNull(data);
                ReserveRentPointBean pointBean = (ReserveRentPointBean) data.getSerializableExtra("reserve_rent_point_data");
                if (pointBean != null) {
                    mPresenter.updateReturnPoint(pointBean);
                }
                break;
            case REQUEST_CANCEL_FINISH:
                finish();
                break;
            case REQUEST_LOCATION_SWITCH:
                returnCarDialog.locateUser();
                break;
            case REQUEST_RESCHEDULE_RENT:
                mPresenter.requestVehicleUnlock(true);
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife must bind before initViews touches the bound views. The presenter gets the order
     * id before the first refresh. The reload event is observed with this activity's lifecycle, so
     * its signals stop after the activity is destroyed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_operate);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderNo = intent.getStringExtra("orderNo");
        vin = intent.getStringExtra("vin");
        initViews();
        initFragment();
        initOperateMenu();
        mPresenter.initOrder(orderId);
        mPresenter.refreshOrder(true);
        OrderDetailsWebViewActivity.reloadEvent.observe(this, this::finishOnSignal);
    }

    /**
     * Only TRUE finishes the screen; false or null is ignored.
     */
    private void finishOnSignal(Boolean shouldFinish) {
        if (Boolean.TRUE.equals(shouldFinish)) {
            finish();
        }
    }

    /**
     * The service option opens a call-service dialog, and the cancel option starts the cancel flow
     * by asking the presenter for the allowed cancel count.
     */
    private void initOperateMenu() {
        moreMenu = new CarOperateMenuPopup(this, new CarOperateMenuPopup.OperateListener() {
            @Override
            public void onService() {
                CallServiceDialog callServiceDialog = new CallServiceDialog(mContext);
                callServiceDialog.show();
            }

            @Override
            public void onCancel() {
                mPresenter.loadAllowCancelCount();
            }
        });
    }

    /**
     * Stops and destroys the location client and drops the helper. It dismisses the return dialog
     * before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationHelper = null;
        if (returnCarDialog != null) {
            returnCarDialog.dismissAll();
        }
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        mPresenter = new RentalOperatePresenter(this, mContext);
    }

    /**
     * Polling is bounded to the foreground: stopped here and restarted in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stopPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.startPolling();
    }

    /**
     * Cannot be dismissed by back or an outside touch; its button both closes the dialog and
     * finishes the screen.
     */
    @Override
    public void showCancelSuccessDialog() {
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
        cancelDialog = new CommonDialog(mContext);
        cancelDialog.setTitle("提示");
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setCancelable(false);
        cancelDialog.setMessage("取消订单成功，费用将在1-3个工作日内退到您的账户")
                .setButtonText("我知道了").setButtonCount(1)
                .setButtonTextColor(getResources().getColor(R.color.color_038AE6)).setMessageGravity(Gravity.CENTER);
        cancelDialog.setOnConfirmListener(() -> {
            finishAfterCancelConfirm();
        });
        cancelDialog.show();
    }

    private void finishAfterCancelConfirm() {
        cancelDialog.dismiss();
        finish();
    }

    /**
     * Without a loaded order, a message is shown. A remaining count of 0 shows the limit dialog.
     * Otherwise a paid order goes to confirmOrderCancel and an unpaid one to cancelRentalOrder;
     * for example, 2 remaining on a paid order calls confirmOrderCancel. An order that is neither
     * paid nor unpaid gets no action.
     */
    private void onCancelConfirmed(AllowCancelCountBean bean) {
        if (this.operateBean == null) {
            showMessage("订单不可取消");
        } else if (bean.getRemainingCount() == 0) {
            showCancelLimitDialog();
        } else {
            if (this.operateBean.isBookPaid()) {
                mPresenter.confirmOrderCancel();
            } else if (operateBean.isBookUnPaid()) {
                mPresenter.cancelRentalOrder();
            }
        }
    }

    /**
     * Passes the driving bean, possibly null, as "carInfo", and adds the vehicle's dynamic model
     * only when the order and its vehicle are loaded.
     */
    private void openCarStatus(DrivingBean bean) {
        Intent intent = new Intent(this, CarStatusPopupWindowActivity.class);
        intent.putExtra("carInfo", bean);
        if (operateBean != null) {
            ShortLeaseCarOperateBean.OrderVehicle orderVehicle = operateBean.getOrderVehicle();
            if (orderVehicle != null) {
                intent.putExtra("vehicleDynamicModel", orderVehicle.getVehicleDynamicModel());
            }
        }
        startActivity(intent);
    }

    /**
     * The more menu shows the cancel option only while the presenter reports a pending pick-up. A
     * car-info click loads driving data first and opens the status screen from its callback.
     * Navigation receives the street-level positionText.
     */
    @OnClick({R.id.iv_left_icon, R.id.iv_right_icon, R.id.tv_other_branch, R.id.ll_navigation, R.id.tv_confirm, R.id.ll_car_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.iv_right_icon:
                if (moreMenu != null) {
                    moreMenu.setCancelVisible(mPresenter.isPickUpPending());
                    moreMenu.showMenu(ivRightIcon);
                }
                break;
            case R.id.ll_car_info:
                loadDrivingData(bean -> openCarStatus(bean));
                break;
            case R.id.ll_navigation:
                mPresenter.openNavigation(positionText);
                break;
            case R.id.tv_confirm:
                // 已经取车就是还车
                if (returnMode) {
                    // In return mode, the click only asks the fragment to refresh car status; the
                    // return itself begins when the fragment's listener calls onCarOperateStart.
                    if (carOperateFragment != null) {
                        carOperateFragment.refreshCarStatus();
                    }
                    return;
                }
                // 未取车要先申请权限
                ensureLocationEnabled(() -> startUsingCar());
                break;
            case R.id.tv_other_branch:
                // Fast repeated clicks are dropped. The city code and name come from the loaded
                // order's return location and stay empty before any order loads.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, TakeCarPointActivity.class);
                String cityCode = "";
                String cityName = "";
                if (operateBean != null && operateBean.getOrderLocationReturn() != null) {
                    cityCode = operateBean.getCityCode();
                    cityName = operateBean.getOrderLocationReturn().getCityName();
                }
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                startActivityForResult(intent, REQUEST_TAKE_POINT);
                break;
            default:
                break;
        }
    }

    /**
     * Starting use goes through the presenter's white-car report after the location check has run.
     */
    private void startUsingCar() {
        mPresenter.startWhiteCarReport();
    }
}
