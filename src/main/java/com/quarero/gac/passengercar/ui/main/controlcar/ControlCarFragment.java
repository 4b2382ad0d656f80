/*
 * Drives the in-trip car-control screen for one reservation order: it shows the order's fees,
 * vehicle data and a fault count from live driving data, and runs the pick-up and return flows.
 * Those flows pass through the presenter and come back through the view callbacks, branching on
 * request code 110 (pick-up) or 111 (return), then on the config switch, the report status and the
 * report skip flags. Each step ends in a check-report activity, a reset of the bottom buttons, a
 * payment screen or a daily-order status check. The field reservationOrder is shared by every step
 * and is replaced whenever the presenter delivers a newer order. While the fragment is resumed, a
 * 10-second timer re-queries the order on a background thread.
 */
package com.quarero.gac.passengercar.ui.main.controlcar;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.brivotro.lease.entity.OrderInfoModel;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.util.DialogUtils;
import com.brivotro.lease.util.Preferences;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.view.RL_OrderInfoLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.DrivingBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.cntrol_car.RL_BottomBtnViewLayout;
import com.quarero.gac.passengercar.cntrol_car.CarControlService;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.TLDMapUiFragment;
import com.quarero.gac.passengercar.ui.main.carinfo.CarStatusPopupWindowActivity;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckCarReportActivity;
import com.quarero.gac.passengercar.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.passengercar.ui.pay.OrderPaymentActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.BatteryView;
import com.quarero.gac.passengercar.view.ControlCarLayout;
import com.quarero.gac.passengercar.view.MarqueTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.utils.DepositPresenter;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;
import timber.log.Timber;

/**
 * Presenter-backed view that also receives bottom-bar clicks and car-return results from
 * RL_BottomBtnViewLayout once bindListeners has registered it.
 */
public class ControlCarFragment extends BaseFragment<ControlCarContract.ControlCarPresenter> implements ControlCarContract.ControlCarDataView, RL_BottomBtnViewLayout.ControlClickListener, RL_BottomBtnViewLayout.ReturnCarResultListener {

    Unbinder unbinder;


    /**
     * Root layout; it gets the host activity in initView2 and is told to show its no-network state
     * by showNoNetwork.
     */
    @BindView(R.id.layout_root)
    ControlCarLayout layout_root;
    /**
     * One dialog reused for every return error and toast; it is created lazily by showReturnError
     * and dismissed on a return result and in onDestroy.
     */
    private LDialog toastDialog;
    TextView tvCountDownTime;
    @BindView(R.id.mtvEndCarTime)
    TextView mtvEndCarTime;
    @BindView(R.id.mtvStartCarTime)
    TextView mtvStartCarTime;
    @BindView(R.id.tv_minPrice)
    TextView tvMinPrice;
    @BindView(R.id.mBottomBtnViewLayout)
    RL_BottomBtnViewLayout mBottomBtnViewLayout;
    @BindView(R.id.rlOrderInfoLayout)
    RL_OrderInfoLayout rlOrderInfoLayout;
    @BindView(R.id.tvOilName)
    TextView tvOilName;

    /**
     * The order every step reads. Several methods dereference it without a check, so most flows
     * assume it was set before they run.
     */
    private ReservationOrder reservationOrder;

    /**
     * Only stores the order. It must be called before initView2 for the initial refresh, polling
     * and listener binding to happen.
     */
    public void setReservationOrder(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
    }

    /**
     * Stores the order and then asks the presenter to reload it, so the screen is refreshed by the
     * presenter's later callback rather than here.
     */
    public void updateReservationOrder(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
        presenter.loadReservationOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_car;
    }

    @Override
    public void initData() {
        // The presenter receives both this view and the host activity, which it needs for its
        // requests.
        presenter = new ControlCarPresenterImpl(this, activity);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Binding must come before any use of the @BindView fields below, including
        // mBottomBtnViewLayout on the next line.
        unbinder = ButterKnife.bind(this, rootView);
        // The spring-festival flag is applied once here; later changes arrive through
        // uiModeReceiver.
        mBottomBtnViewLayout.setSpringModeFlag(AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL);
        // Without an order, no polling starts, no click listeners are bound and no driving data is
        // fetched; onResume still starts the poll timer.
        if (reservationOrder != null) {
            refreshOrderView();
            startPolling();
            // The initial driving-data fetch passes no callback, so it only updates the fault
            // badge and never opens the status screen.
            bindListeners();

            //获取车辆的驾驶情况
            fetchDrivingData(null);
        }
        layout_root.setOnActivity(getActivity());
        // Paired with the unregisterReceiver call in onDestroy.
        registerUiModeReceiver();

        // API level 31 is where the Bluetooth scan, advertise and connect permissions became
        // runtime permissions, so older releases skip the request.
        if (Build.VERSION.SDK_INT >= 31) {
            //请求蓝牙权限
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            ).subscribe(aBoolean -> {
                // RxPermissions emits one combined result for the three permissions, which is true
                // only when all of them were granted.
                checkBluetoothPermission(aBoolean);
            });
        }
    }

    /**
     * On a false result, DialogUtils shows its permission-settings notice; a true result does
     * nothing.
     */
    private void checkBluetoothPermission(Boolean aBoolean) throws Exception {
        if (!aBoolean) {
            DialogUtils.showGetGpsPermissionSetNotice(getActivity());
        }
    }

    /**
     * Passes both the fresh driving data and the order's power type (such as OIL or ELECTRIC), so
     * the status screen can interpret the values.
     */
    private void startCarStatusActivity(DrivingBean bean) {
        Intent intent = new Intent(getMainActivity(), CarStatusPopupWindowActivity.class);
        intent.putExtra("carInfo", bean);
        intent.putExtra("vehicleDynamicModel", reservationOrder.getVehicleDynamicModel());
        startActivity(intent);
    }

    /**
     * Fills the fee panel from the order's estimates. Money values use two fixed decimals with a
     * yuan suffix; for example, 12.5 becomes "12.50元" and 0 becomes "0.00元".
     */
    private void showOrderFees(ReservationOrder reservationOrder) {
        double totalFees = reservationOrder.getEstimates();
        int minutes = reservationOrder.getTime();
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        tvOrderMoney.setText(String.format("%s元", decimalFormat.format(totalFees)));

        // The minute count is formatted by DepositPresenter.formatTime rather than shown raw.
        String minuteStr = DepositPresenter.formatTime(minutes);
        tvTime.setText(minuteStr);

        tvOdometer.setText(String.format(Locale.CHINA, "%dkm", reservationOrder.getOdometer()));
        tvDurationFee.setText(String.format("%s元", decimalFormat.format(reservationOrder.getEstimateTimeCost())));
        tvMileageFee.setText(String.format("%s元", decimalFormat.format(reservationOrder.getEstimateDistanceCost())));
        tvExculudingFee.setText(String.format("%s元", decimalFormat.format(reservationOrder.getDisregardCost())));
    }


    /**
     * Counts how many driving-data readings look abnormal and paints the car-info chip red with
     * the count, or blue with the count hidden when none are.
     */
    private void updateCarInfo(DrivingBean drivingBean) {
        llCarInfo.setVisibility(View.VISIBLE);

        // Each check below adds at most one, so the total is bounded by the number of checks that
        // apply to the power type.
        int errorCount = 0;

        String frontLight = drivingBean.getFarLight();
        String tailLight = drivingBean.getWideLight();
        String blinkiLight = drivingBean.getNearLight();
        String frontDoorStatus = drivingBean.getEngineDoor();
        String rooferStatu = drivingBean.getSkyWindow();
        String trunkStatus = drivingBean.getTrunkLock();
        String leftFiderails = drivingBean.getLeftFrontWindow();
        String leftFrontDoor = drivingBean.getLeftFrontDoor();
        String leftRearDoor = drivingBean.getLeftBackDoor();
        String leftRearRails = drivingBean.getLeftBackWindow();
        String rightFiderails = drivingBean.getRightFrontWindow();
        String rightFrontDoor = drivingBean.getRightFrontDoor();
        String rightRearDoor = drivingBean.getRightBackDoor();
        String rightRearRails = drivingBean.getRightBackWindow();

        // For the lights, engine cover, sunroof, trunk and windows, the value "1" counts as
        // abnormal.
        if ("1".equals(frontLight)) {
            errorCount++;
        }

        if ("1".equals(tailLight)) {
            errorCount++;
        }

        if ("1".equals(blinkiLight)) {
            errorCount++;
        }

        if ("1".equals(frontDoorStatus)) {
            errorCount++;
        }

        if ("1".equals(rooferStatu)) {
            errorCount++;
        }

        if ("1".equals(trunkStatus)) {
            errorCount++;
        }

        if ("1".equals(leftFiderails)) {
            errorCount++;
        }

        // For the four doors the test is inverted: the value "0" counts, and "1" does not.
        if ("0".equals(leftFrontDoor)) {
            errorCount++;
        }

        if ("0".equals(leftRearDoor)) {
            errorCount++;
        }

        if ("1".equals(leftRearRails)) {
            errorCount++;
        }

        if ("1".equals(rightFiderails)) {
            errorCount++;
        }

        if ("0".equals(rightFrontDoor)) {
            errorCount++;
        }

        if ("0".equals(rightRearDoor)) {
            errorCount++;
        }

        if ("1".equals(rightRearRails)) {
            errorCount++;
        }

        // Energy checks run only for OIL or ELECTRIC vehicles; any other power type is judged on
        // the body readings alone.
        if (ObjectUtils.equals("OIL", reservationOrder.getVehicleDynamicModel())) { //油车
            String oil = drivingBean.getOil();
            if (!TextUtils.isEmpty(oil)) {
                // An empty string skips the check, but a non-numeric value throws
                // NumberFormatException out of this method.
                double oilValue = Double.parseDouble(oil);
                if (oilValue <= 10) {
                    errorCount++;
                }
            }

            String engineSpeed = drivingBean.getEngineSpeed();
            String power = drivingBean.getCarVoltage();
            // A missing voltage counts as a fault by itself. Otherwise the engine-speed and
            // voltage pair is checked only when both are non-empty.
            if (power == null) {
                errorCount++;
            } else {
                if (!TextUtils.isEmpty(engineSpeed) && !TextUtils.isEmpty(power)) {
                    double engineValue = Double.parseDouble(engineSpeed);

                    // This needs both conditions. For example, engine speed 0 with voltage 10.8
                    // adds one, while engine speed 800 with voltage 10.8 adds nothing.
                    if (engineValue <= 0 && Double.parseDouble(power) < 11.0) {
                        errorCount++;
                    }
                }
            }
        } else if (ObjectUtils.equals("ELECTRIC", reservationOrder.getVehicleDynamicModel())) { //新能源
            // Remaining charge below 20 counts; 19.9 adds one, and 20 does not.
            String surplusElectric = drivingBean.getSurplusElectric();
            if (!TextUtils.isEmpty(surplusElectric)) {
                double surplusElectricValue = Double.parseDouble(surplusElectric);
                if (surplusElectricValue < 20) {
                    errorCount++;
                }
            }

            String powerup = drivingBean.getPowerUp();
            String power = drivingBean.getCarVoltage();
            if (power == null) {
                errorCount++;
            } else {
                if (!TextUtils.isEmpty(powerup) && !TextUtils.isEmpty(power)) {
                    // For electric cars, the power-up flag "0" takes the place of zero engine
                    // speed; the voltage must still be below 11.0.
                    if ("0".equals(powerup) && Double.parseDouble(power) < 11.0) {
                        errorCount++;
                    }
                }
            }
        }

        // For example, an open trunk ("1") plus an unlocked left front door ("0") gives errorCount
        // 2, so the badge shows "2" on a red outline.
        if (errorCount > 0) {
            llCarInfo.setBackground(getResources().getDrawable(R.drawable.shape_rounder_stoke_20_red));
            tv_car_info_name.setTextColor(getResources().getColor(R.color.red_ff525d));
            tv_car_info_cout.setVisibility(View.VISIBLE);
            tv_car_info_cout.setText("" + errorCount);
        } else {
            llCarInfo.setBackground(getResources().getDrawable(R.drawable.shape_rounder_stoke_20_blue_038ae6));
            tv_car_info_cout.setVisibility(View.GONE);
        }
    }


    /**
     * Repaints every order-dependent view from reservationOrder, then acts on the order status.
     * That action may start the return flow, ask the activity to load an order or reset its order
     * view.
     */
    private void refreshOrderView() {

        // The prompt voice plays only for orders that are neither in-city nor of the DZ business
        // type, and at most once until the flag is reset.
        if (!reservationOrder.isInCity() && !reservationOrder.isBusinessTypeDZ()) {
            isPlayOnce = (boolean) MobjeStorage.getUserData(activity, "IS_PLAY_ONCE", false);
            if (!isPlayOnce) {
                try {
                    MainActivity activity = getMainActivity();
                    if (activity != null)
                        activity.playVoice(R.raw.f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Storing true stops the voice from replaying on every poll refresh;
                // onReturnCarResultMessage writes false again after a return.
                MobjeStorage.putUserData(activity, "IS_PLAY_ONCE", true);
            }
        }


        // Fees are drawn first, from the same order object as the views below.
        showOrderFees(reservationOrder);

        if (!StringUtils.isBlank(reservationOrder.getVehiclePicUrlId())) {
            ImageLoader2.load(reservationOrder.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, getContext());
        }
        tvBrandName.setText(reservationOrder.getVehicleBrandName());
        tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());

        tvTimeCost.setText(reservationOrder.getSustainedMileage() + "km");
        tvTotalMileage.setText(reservationOrder.getEndOdometer() + "km");
        try {
            // BigDecimal accepts decimal text and intValue truncates, so "56.8" shows as 56. Text
            // that is not a number is caught and leaves the battery view as it was.
            BigDecimal battery = new BigDecimal(reservationOrder.getStartEnergyPercent());
            int batteryTx = battery.intValue();
            mBatteryView.setBatter(batteryTx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reservationOrder.getEstimates();

        tvEstimates.setText(reservationOrder.getSeatNumber() + "座");
        tvOil.setText(reservationOrder.getEndEnergyPercent() + "%");

        String vehicleDynamicModel = reservationOrder.getVehicleDynamicModel();

        // The same start and end energy values are shown as litres for OIL and as percentages for
        // ELECTRIC. For example, 80 becomes "80L" or "80%"; other types show "暂无" with blank
        // values.
        if (ObjectUtils.equals("OIL", vehicleDynamicModel)) {
            tvOilName.setText("实时油量");
            tvStartOilVolume.setText(String.format("%sL", reservationOrder.getStartEnergyPercent()));
            if (reservationOrder.getBusinessType() == 2) {
                tvRealOilVolume.setText(String.format("%sL", reservationOrder.getEndEnergyPercent()));
            } else {
                tvRealOilVolume.setText(String.format("%sL", reservationOrder.getEndEnergyPercent()));
            }
        } else if (ObjectUtils.equals("ELECTRIC", vehicleDynamicModel)) {
            tvOilName.setText("实时电量");
            // "%%" is the literal percent sign in String.format.
            tvStartOilVolume.setText(String.format("%s%%", reservationOrder.getStartEnergyPercent()));
            tvRealOilVolume.setText(String.format("%s%%", reservationOrder.getEndEnergyPercent()));
        } else {
            tvOilName.setText("暂无");
            tvStartOilVolume.setText("");
            tvRealOilVolume.setText("");
        }

        String seriesName = reservationOrder.getVehicleBrandName() + reservationOrder.getVehicleSeriesName();
        tvSeriesName.setText(seriesName);

        // The live order-info panel exists only for DZ orders and is filled below only when a user
        // is logged in.
        if (reservationOrder.isBusinessTypeDZ()) {//专属才显示实时订单信息
            rlOrderInfoLayout.setVisibility(View.VISIBLE);
        } else {
            rlOrderInfoLayout.setVisibility(View.GONE);
        }

        User user = AppControl.getLoginUser();
        if (user != null) {

            if (reservationOrder.isBusinessTypeDZ()) {//专属
                OrderInfoModel orderInfoModel = new OrderInfoModel();
                orderInfoModel.setStartElectric(reservationOrder.getStartEnergyPercent());
                orderInfoModel.setStartOil(reservationOrder.getStartEnergyPercent());

                // The layout's dynamic model is 1 for OIL and 0 for everything else, including
                // ELECTRIC.
                orderInfoModel.setDynamicModel(ObjectUtils.equals("OIL", vehicleDynamicModel) ? 1 : 0);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The booked pick-up and return times are epoch milliseconds, formatted in the
                // device's default time zone.
                String startTime = sdf.format(new Date(reservationOrder.bookPickUpTime));
                String returnTime = sdf.format(new Date(reservationOrder.bookReturnTime));

                orderInfoModel.setStartTime(startTime);
                orderInfoModel.setEndTime(returnTime);
                rlOrderInfoLayout.setOrderInfoViewData(orderInfoModel);
            }
            // The rent type sent to the bottom bar is "00002" for business type 2 and "00001" for
            // any other type.
            String rentType = "00001";
            if (reservationOrder.getBusinessType() == 2) {
                rentType = "00002";
            }
            // The bottom bar needs the user id, VIN, order number and rent type before its
            // controls can act; without a logged-in user it keeps whatever it had.
            mBottomBtnViewLayout.setParameter(user.getAid(), reservationOrder.getVehicleVin(), reservationOrder.getNo(), rentType);
            // This is a static field, so it holds the last refreshed order id across every
            // instance of the bar.
            RL_BottomBtnViewLayout.tsOrderId = reservationOrder.getId() + "";
        }

        reservationOrder.getLongitude();
        reservationOrder.getLatitude();
        MainActivity activity = getMainActivity();

        // A DROPPED_OFF order goes straight into the post-return handling, and a TOBEREFUND order
        // restarts the return-report flow with code 111.
        if (ObjectUtils.equals(reservationOrder.getStatus(), "DROPPED_OFF")) {
            onReturnCarResultMessage("");
        } else if (ObjectUtils.equals(reservationOrder.getStatus(), "TOBEREFUND")) {
            requestReturnCar(returnRequestCode);
        } else {
            // A type-2 order that still owes money asks the activity to load the order by number;
            // every other active order just resets the activity's order view.
            if (reservationOrder.getBusinessType() == 2 && reservationOrder.getNeedPayAmount() > 0)
            {
                if (!ObjectUtils.isEmpty(activity)) {
                    activity.loadOrderByNo(reservationOrder.getNo());
                }
            } else {
                if (getMainActivity() != null)
                    getMainActivity().resetOrderView();
            }

        }
    }

    /**
     * A null order means the trip is over, and the activity switches to its no-order state.
     */
    @Override
    public void showReservationOrder(final ReservationOrder order) {
        if (order != null) {
            // A reloaded order with no id keeps the id of the order it replaces, so later id-based
            // calls still work.
            if (order.getId() <= 0 && reservationOrder != null) {
                order.setId(reservationOrder.getId());
            }

            reservationOrder = order;
            refreshOrderView();

        } else {
            getMainActivity().onNoOrder();
        }
    }

    /**
     * Final step of the return flow. It decides between the return-location confirmation screen,
     * the no-order state, and showing the order again as dropped off. The parameter
     * reservationOrder shadows the field; "this." marks the field.
     */
    @Override
    public void showDailyOrderStatus(ReservationOrder reservationOrder, DailyOrderStatus dailyOrderStatus) {
        dismissLoading();
        MainActivity activity = getMainActivity();
        if (ObjectUtils.isEmpty(activity)) return;
        // The order is marked as not started before any branch, so every exit below leaves it in
        // that state.
        activity.setOrderStarted(false);

        // A type-2 order on the field that is in PICK_UP with BOOK_PAID, and is not an early
        // return, triggers the egg dialog and the FIRST_ORDER_GIFT broadcast before the status is
        // checked.
        if (!isAdvanceReturnCar && this.reservationOrder.getBusinessType() == 2 && com.blankj.utilcode.util.StringUtils.equals(this.reservationOrder.getStatus(), "PICK_UP") && com.blankj.utilcode.util.StringUtils.equals(this.reservationOrder.getPaymentStatus(), "BOOK_PAID")) {
            MobjeStorage.putAllowEggDialog(getContext(), this.reservationOrder.getNo());
            activity.requestEggDialog(this.reservationOrder.getNo());
            getActivity().sendBroadcast(new Intent("FIRST_ORDER_GIFT"));
            // Inside that branch, a missing fresh order ends the flow on the confirmation screen.
            if (reservationOrder == null) {
                goConfirmReturnLocation(activity);
                return;
            }

        }
        // A fresh order replaces the field, keeping the old id when the new one has none. Its
        // status may end the flow: PAID and, for type 2, RETURN with FINISH go to confirmation,
        // and CANCELLED goes to the no-order state.
        if (!ObjectUtils.isEmpty(reservationOrder)) {
            if (reservationOrder.getId() <= 0 && this.reservationOrder != null) {
                reservationOrder.setId(this.reservationOrder.getId());
            }
            this.reservationOrder = reservationOrder;

            if (ObjectUtils.equals(reservationOrder.getStatus(), "PAID")) {
                goConfirmReturnLocation(activity);
                return;
            }

            if (ObjectUtils.equals(reservationOrder.getStatus(), "CANCELLED")) {
                activity.onNoOrder();
                return;
            }

            if (reservationOrder.getBusinessType() == 2) {

                if (ObjectUtils.equals(reservationOrder.getStatus(), "RETURN") && ObjectUtils.equals(reservationOrder.getPaymentStatus(), "FINISH")) { //已还车
                    goConfirmReturnLocation(activity);
                    return;
                }

            }


        }


        // Daily status 0 also ends on the confirmation screen, and type-2 orders repeat the gift
        // broadcast.
        if (!ObjectUtils.isEmpty(dailyOrderStatus)) {

            if (dailyOrderStatus.status == 0) {
                goConfirmReturnLocation(activity);

                if (this.reservationOrder != null && this.reservationOrder.getBusinessType() == 2) {
                    getActivity().sendBroadcast(new Intent("FIRST_ORDER_GIFT"));
                }
                return;
            }
        }

        // Otherwise the current order is forced to DROPPED_OFF unless it is already DROPPED_OFF or
        // TOBEREFUND, and it is handed to the activity to display.
        ReservationOrder sourceRO = this.reservationOrder;

        if (!ObjectUtils.equals(sourceRO.getStatus(), "DROPPED_OFF") && !ObjectUtils.equals(sourceRO.getStatus(), "TOBEREFUND")) {
            sourceRO.setStatus("DROPPED_OFF");
        }

        activity.showReservationOrder(sourceRO);
    }


    /**
     * connectErrorMsg carries the request code, 110 for pick-up and 111 for return. When the
     * switch enables the report for that phase, an abnormal report is submitted. A null config
     * behaves as if the switch were off: pick-up resets the buttons and unlocks, and return goes
     * to the return result for business type 2 or to payment otherwise.
     */
    @Override
    public void showCarSwitchConfig(CarSwitchConfigBean carSwitchConfigBean, int connectErrorMsg) {
        // The log line is appended to RL_LogUtil's log only when a config was received.
        if (carSwitchConfigBean != null)
            RL_LogUtil.newInstance(getContext()).setLog("走了开关", Context.MODE_APPEND);
        if (carSwitchConfigBean != null && (connectErrorMsg == pickUpRequestCode && carSwitchConfigBean.getPickUpReport())) {
            submitAbnormalReport(connectErrorMsg);
        } else if (carSwitchConfigBean != null && (connectErrorMsg == returnRequestCode && carSwitchConfigBean.getReturnReport())) {
            submitAbnormalReport(connectErrorMsg);
        } else if (connectErrorMsg == pickUpRequestCode) {
            // The local copy lets the null check and the two calls use the same reference.
            RL_BottomBtnViewLayout mBottomBtnViewLayout = this.mBottomBtnViewLayout;
            if (mBottomBtnViewLayout != null) {
                mBottomBtnViewLayout.dismissLoadingDialog();
                mBottomBtnViewLayout.unlock();
            }
        } else if (connectErrorMsg == returnRequestCode) {
            // Return with no report required: type-2 orders check the daily order status, and
            // others open payment. Without an order nothing happens.
            if (reservationOrder != null) {

                if (reservationOrder.getBusinessType() == 2) {
                    presenter.loadDailyOrderStatus(reservationOrder.getNo());
                } else {
                    startOrderPayment();
                }
            }
        }
    }

    /**
     * The order goes along as an extra with an empty message, and the activity then drops into its
     * no-order state.
     */
    private void goConfirmReturnLocation(MainActivity activity) {
        Intent intent = new Intent(activity, ConfirmReturnLocationActivity.class);
        intent.putExtra("reservationOrder", reservationOrder);
        intent.putExtra("msg", "");
        startActivity(intent);
        activity.onNoOrder();
    }

    @Override
    public void showCheckReportError(String msg) {
        // Errors whose text contains "断线" are ignored here; any other error makes MainActivity
        // refresh the order state.
        if (!msg.contains("断线")) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity)
                ((MainActivity) activity).refreshOrderState();
        }
    }

    /**
     * Runs after a successful return, either from the bottom bar or from refreshOrderView on a
     * DROPPED_OFF order. It stops polling and closes the toast, clears local caches, then either
     * confirms a company-card return or starts the return-report flow.
     */
    @Override
    public void onReturnCarResultMessage(String msg) {
        // Polling stops first, so the timer cannot refresh the order while the return is being
        // finished.
        if (pollTimer != null)
            pollTimer.dispose();

        if (toastDialog != null)
            toastDialog.dismiss();

        MainActivity activity = getMainActivity();
        if (ObjectUtils.isEmpty(activity)) return;

        try {
            // Only type-2 orders store isReturn as "true" and mark the order started. Exceptions
            // from this block and the voice are caught, so the cleanup below still runs.
            if (reservationOrder.getBusinessType() == 2) {
                MobjeStorage.putString(activity, "isReturn", "true");
                activity.setOrderStarted(true);
            }
            activity.playVoice(R.raw.e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 清除本地缓存
        Preferences preferences = new Preferences(activity);
        // This wipes everything held by Preferences for the activity, and the voice flag is reset
        // so the next order can play its prompt again.
        preferences.clear();
        MobjeStorage.putUserData(activity, "IS_PLAY_ONCE", false);

        /**还车成功，判断当前订单是否是使用企业卡支付，若使用则跳转还车确认信息页面，提示还车完成*/
        String useType = reservationOrder.getUseType();
        // TO_PUBLIC orders skip the report flow and go straight to confirmation with a
        // company-card message. Every other use type re-enters the flow with the return code 111.
        if (StringUtils.equalsSafe("TO_PUBLIC", useType)) {
            Intent intent = new Intent(activity, ConfirmReturnLocationActivity.class);
            intent.putExtra("reservationOrder", reservationOrder);
            intent.putExtra("msg", "还车成功,您已使用企业卡支付");
            startActivity(intent);
            activity.setOrderStarted(false);
            activity.onNoOrder();
        } else {
            requestReturnCar(returnRequestCode);
        }
        // The car track is cleared on the map in both cases.
        TLDMapUiFragment mapFragment = activity.getMapFragment();
        if (mapFragment != null)
            mapFragment.clearCarTrack();
    }

    /**
     * With a station, the only check is for a logged-in user, which shows a message when none is
     * found.
     */
    @Override
    public void showStation(Station station) {
        if (station != null) {
            User user = AppControl.getLoginUser();
            if (user == null) {
                showMessage("用户信息为空,暂时无法还车");
                return;
            }

        } else {
            // A null station triggers a new station query by order number, so the answer comes
            // back to this method.
            presenter.queryStation(reservationOrder.getNo());
        }
    }

    /**
     * Shows, through the short toast, either that the car is outside every station or the name of
     * the suggested station.
     */
    @Override
    public void showStationDetailInfo(final Station station) {
        if (station == null) {
            showToast("当前不在场站范围之内");
        } else {
            showToast("建议到" + station.getName() + "还车");
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Keeps one dialog. The first call creates and shows it, a showing dialog only has its text
     * replaced, and a hidden one gets the new text and is shown again.
     */
    @Override
    public void showReturnError(String returnErrorMessage) {
        if (toastDialog == null) {
            toastDialog = new LDialog();
            toastDialog.setup(getContext(), R.layout.toast_layout, true);
            ((TextView) toastDialog.getView().findViewById(R.id.message)).setText(returnErrorMessage);
            toastDialog.show();
        } else if (toastDialog.getDialog().isShowing()) {
            ((TextView) toastDialog.getView().findViewById(R.id.message)).setText(returnErrorMessage);
        } else {
            ((TextView) toastDialog.getView().findViewById(R.id.message)).setText(returnErrorMessage);
            toastDialog.show();
        }
    }

    /**
     * Reuses the return-error dialog and schedules it to close after 1500 ms.
     */
    @Override
    public void showToast(String message) {
        showReturnError(message);
        if (toastDialog != null) {
            toastDialog.dismissAtTime(1500L);
        }
    }

    /**
     * Switches the root layout into its no-network state; nothing here switches it back.
     */
    @Override
    public void showNoNetwork() {
        layout_root.setStatus(true);
    }

    /**
     * Last query before the check-report screen opens. For pick-up (110), a false rear-pick-up
     * flag opens the type-111 report; otherwise the bar is reset and unlocked. For return (111), a
     * false return-car flag opens the type-112 report; otherwise the flow proceeds to payment or
     * status. A null bean counts as skip.
     */
    @Override
    public void showCheckReportSkip(CheckCarReportSkipBean reportSkipBean, int type) {
        if (type == pickUpRequestCode) {
            // startReturnCheckReport uses request code 110, so its result comes back to the
            // pick-up branch of onActivityResult.
            if (reportSkipBean != null && !reportSkipBean.getRearPickUpCar()) {
                startReturnCheckReport();

            } else {
                RL_BottomBtnViewLayout mBottomBtnViewLayout = this.mBottomBtnViewLayout;
                if (mBottomBtnViewLayout != null) {
                    mBottomBtnViewLayout.dismissLoadingDialog();
                    mBottomBtnViewLayout.unlock();
                }
            }
        } else if (type == returnRequestCode) {
            // startPickUpCheckReport uses request code 111, so its result comes back to the return
            // branch of onActivityResult.
            if (reportSkipBean != null && !reportSkipBean.getReturnCar()) {
                startPickUpCheckReport();
            } else {
                if (reservationOrder != null) {
                    if (reservationOrder.getBusinessType() == 2) {
                        presenter.loadDailyOrderStatus(reservationOrder.getNo());
                    } else {
                        startOrderPayment();
                    }
                }
            }
        }
    }

    /**
     * When the report for this phase is not yet taken, it is submitted. Otherwise pick-up resets
     * the buttons and unlocks, and return proceeds to the result or to payment.
     */
    @Override
    public void showCheckReportStatus(CheckCarReportStatusBean reportStatusBean, int type) {
        if (type == pickUpRequestCode) {
            if (reportStatusBean != null && !reportStatusBean.getTakeReport()) {
                submitPickUpReport(type);
            } else {
                RL_BottomBtnViewLayout mBottomBtnViewLayout = this.mBottomBtnViewLayout;
                if (mBottomBtnViewLayout != null) {
                    mBottomBtnViewLayout.dismissLoadingDialog();
                    mBottomBtnViewLayout.unlock();
                }
            }

        } else if (type == returnRequestCode) {
            if (reportStatusBean != null && !reportStatusBean.getReturnReport()) {
                submitPickUpReport(type);
            } else {
                if (reservationOrder != null) {
                    if (reservationOrder.getBusinessType() == 2) {
                        presenter.loadDailyOrderStatus(reservationOrder.getNo());
                    } else {
                        startOrderPayment();
                    }
                }
            }
        }

    }

    /**
     * Asks whether the report can be skipped. Type-2 orders use the order-level query, and other
     * orders use the by-car query; either way the request code is passed along.
     */
    private void submitPickUpReport(int reportStatus) {
        if (reservationOrder != null) {
            if (reservationOrder.getBusinessType() == 2) {
                presenter.queryCheckReportSkip(reservationOrder.getNo(), reportStatus);
            } else {
                presenter.queryReportSkipByCar(reservationOrder.getNo(), reportStatus);
            }
        } else {
            // Without an order, only the pick-up path closes the bar's loading dialog, and it
            // leaves the controls locked; the return path does nothing.
            if (reportStatus == pickUpRequestCode) {
                RL_BottomBtnViewLayout mBottomBtnViewLayout = this.mBottomBtnViewLayout;
                if (mBottomBtnViewLayout != null) {
                    mBottomBtnViewLayout.dismissLoadingDialog();
                }
            }

        }
    }

    /**
     * This has the same split as the pick-up report, logging which path was taken; the log line is
     * appended (Context.MODE_APPEND).
     */
    private void submitAbnormalReport(int reportStatus) {
        // Type-2 orders query report status at order level, and all other orders by car.
        if (reservationOrder != null) {
            if (reservationOrder.getBusinessType() == 2) {
                RL_LogUtil.newInstance(getContext()).setLog("短租上报车况", Context.MODE_APPEND);
                presenter.queryCheckReportStatus(reservationOrder.getNo(), reportStatus);
            } else {
                RL_LogUtil.newInstance(getContext()).setLog("分时上报车况", Context.MODE_APPEND);
                presenter.queryReportStatusByCar(reservationOrder.getNo(), reportStatus);
            }
        } else {
            // As in submitPickUpReport, a missing order only closes the loading dialog on the
            // pick-up path.
            if (reportStatus == pickUpRequestCode) {
                RL_LogUtil.newInstance(getContext()).setLog("异常情况", Context.MODE_APPEND);
                RL_BottomBtnViewLayout mBottomBtnViewLayout = this.mBottomBtnViewLayout;
                if (mBottomBtnViewLayout != null) {
                    mBottomBtnViewLayout.dismissLoadingDialog();
                }
            }

        }
    }

    /**
     * Opens report type 112 under the return request code 111. CLEAR_TOP with SINGLE_TOP reuses an
     * existing report screen on the back stack instead of stacking another one.
     */
    public void startPickUpCheckReport() {
        Intent intent = new Intent(activity, CheckCarReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("checkCarType", 112);
        intent.putExtra("orderDataInfo", reservationOrder);
        startActivityForResult(intent, returnRequestCode);
    }


    /**
     * Opens report type 111 under the pick-up request code 110.
     */
    private void startReturnCheckReport() {

        Intent intent = new Intent(activity, CheckCarReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("checkCarType", 111);
        intent.putExtra("orderDataInfo", reservationOrder);
        startActivityForResult(intent, pickUpRequestCode);
    }

    /**
     * A report screen that finishes with RESULT_OK resumes its flow. Under code 110 the bar is
     * reset and unlocked; under code 111 the early-return flag is read and the order moves to
     * status or payment. Any other result code leaves the state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickUpRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                RL_BottomBtnViewLayout mBottomBtnViewLayout = this.mBottomBtnViewLayout;
                if (mBottomBtnViewLayout != null) {
                    mBottomBtnViewLayout.dismissLoadingDialog();
                    mBottomBtnViewLayout.unlock();
                }
            }
        } else if (requestCode == returnRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Read before loadDailyOrderStatus, because showDailyOrderStatus uses this flag to
                // decide whether to show the egg dialog.
                isAdvanceReturnCar = data.getBooleanExtra("isAdvanceReturnCar", false);
                if (reservationOrder != null) {
                    if (reservationOrder.getBusinessType() == 2) {
                        presenter.loadDailyOrderStatus(reservationOrder.getNo());
                    } else {
                        startOrderPayment();
                    }
                }

            }
        }

    }

    /**
     * Stops polling and the dialog, and unregisters the receiver added in initView2.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pollTimer != null)pollTimer.dispose();

        if(toastDialog != null){
            toastDialog.dismiss();
        }
        activity.unregisterReceiver(uiModeReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Entry point of both flows. It picks the service line, "SR" for type 2 and "TS" otherwise,
     * and the vehicle's city, and asks for the switch config. Without an order, both values stay
     * empty strings.
     */
    private void requestReturnCar(int type) {
        String status = "";
        String cityCode = "";
        if (reservationOrder != null) {
            if (reservationOrder.getBusinessType() == 2) {
                status = "SR";
            } else {
                status = "TS";
            }
            cityCode = reservationOrder.getVehicleCityCode();
        }
        presenter.queryCarSwitchConfig(status, cityCode, type);
    }

    /**
     * A bottom-bar control click starts the flow with the pick-up code 110.
     */
    @Override
    public void onControlClick() {
        requestReturnCar(pickUpRequestCode);
    }

    /**
     * Polling restarts each time the fragment becomes visible and stops in onPause, so it runs
     * only while resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(pollTimer!=null) pollTimer.dispose();
    }

    /**
     * Created once and kept, so each startPolling call reuses the same helper and onPause disposes
     * it.
     */
    private TimerHelper pollTimer;

    /**
     * The interval is 10,000 ms; each tick calls onPollTick with the tick count, which is not
     * used.
     */
    private void startPolling() {
        if(pollTimer ==null) pollTimer = new TimerHelper();
        // 每10秒轮询一次
        pollTimer.startInterval(10 * 1000, this::onPollTick);
    }

    /**
     * The refresh is moved off the thread the timer ticks on, so network work does not run there.
     */
    private void onPollTick(long count) {
        // 在后台线程执行查询
        ThreadUtils.getCachedPool().submit(() -> notifyPickedUp());
    }

    /**
     * Without a logged-in user or an order, a tick does nothing. Otherwise the presenter reloads
     * the order, and a type-1 order in PICKED_UP also loads on-the-way payment info.
     */
    private void notifyPickedUp() {
        if (ObjectUtils.isEmpty(AppControl.getLoginUser()) || ObjectUtils.isEmpty(reservationOrder)) {
            return;
        }
        try {
            presenter.onRefresh(reservationOrder.getNo());
            // Exceptions from either call are caught below, so one failed tick does not stop later
            // ticks.
            if(reservationOrder.getBusinessType() == 1){
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity instanceof MainActivity) {
                    if(reservationOrder!=null
                            && "PICKED_UP".equals(reservationOrder.getStatus())){
                        ((MainActivity) fragmentActivity).loadOnwayPayInfo(String.valueOf(reservationOrder.getId()));
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ///启动支付
    private void startOrderPayment() {

        // The payment screen gets the whole order as the reservationOrder extra.
        Intent intent = new Intent(activity, OrderPaymentActivity.class);
        intent.putExtra("reservationOrder", reservationOrder);
        startActivity(intent);

    }

    /**
     * Returns null when the fragment is detached. Callers that use the result directly, such as
     * showReservationOrder, assume the host is MainActivity and is attached.
     */
    public MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return (MainActivity) activity;
        }
        return null;
    }

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llyDailyView)
    LinearLayout llyDailyView;
    @BindView(R.id.tv_odometer)
    TextView tvOdometer;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_car_info_cout)
    TextView tv_car_info_cout;
    @BindView(R.id.tv_car_info_name)
    TextView tv_car_info_name;
    @BindView(R.id.tv_duration_fee)
    TextView tvDurationFee;
    @BindView(R.id.tv_mileage_fee)
    TextView tvMileageFee;
    @BindView(R.id.tv_exculuding_fee)
    TextView tvExculudingFee;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.mBatteryView)
    BatteryView mBatteryView;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_total_mileage)
    MarqueTextView tvTotalMileage;
    @BindView(R.id.tv_estimates)
    TextView tvEstimates;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_whistle)
    TextView tvWhistle;
    @BindView(R.id.tv_the_car)
    TextView tvTheCar;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tvStartOilVolume)
    TextView tvStartOilVolume;
    @BindView(R.id.tvRealOilVolume)
    TextView tvRealOilVolume;


    /**
     * Runs only when an order existed at initView2; otherwise clicks on the car-info chip and bar
     * callbacks are not delivered here.
     */
    private void bindListeners() {
        mBottomBtnViewLayout.setClickItemCallback(this);
        mBottomBtnViewLayout.setReturnCarResultCallBack(this);
        llCarInfo.setOnClickListener(this::onLlCarInfoClick);

    }

    /**
     * A chip click fetches fresh driving data and opens the status screen only when that data
     * arrives.
     */
    private void onLlCarInfoClick(View v) {
        fetchDrivingData((bean) -> startCarStatusActivity(bean));
    }

    /**
     * The bar's loading dialog is closed first. A successful return goes into
     * onReturnCarResultMessage, a failed one asks the user to retry, and a null entity shows that
     * the return cannot be done.
     */
    @Override
    public void onReturnCarResult(RL_ReturnCarResultEntity rl_returnCarResultEntity, Integer code) {
        mBottomBtnViewLayout.dismissLoadingDialog();
        if (rl_returnCarResultEntity != null) {
            if (rl_returnCarResultEntity.isReturnCar()) {
                onReturnCarResultMessage("还车成功");
            } else {
                showMessage("还车失败，请重试！");
            }
        } else {
            showMessage("小摩暂时无法为您还车");
        }
    }

    /**
     * 倒计时显示距开始收费的剩余时间
     */
    class ChargeCountDownTimer extends CountDownTimer {


        /**
         * Takes the total countdown and the tick spacing in milliseconds, as CountDownTimer does.
         */
        public ChargeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the countdown ends, the label takes the battery view's current message and colour.
         */
        @Override
        public void onFinish() {
            if (mBatteryView != null && tvMinPrice != null) {
                tvMinPrice.setText(mBatteryView.getMsg());
                tvMinPrice.setTextColor(mBatteryView.getColor());
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvMinPrice != null) {
                // The remaining time is cut to whole seconds, then split into minutes and seconds.
                // For example, 125,400 ms becomes 125 s, which shows as "2分5秒钟后开始收费".
                millisUntilFinished = millisUntilFinished / 1000;
                long hou = millisUntilFinished / 60;
                long second = millisUntilFinished % 60;
                tvMinPrice.setText(hou + "分" + second + "秒钟后开始收费");
            }
        }
    }

    /**
     * Lets a caller act on driving data after updateCarInfo has already painted the chip.
     */
    interface DrivingDataCallback {
        void onDrivingData(DrivingBean bean);
    }

    /**
     * 是否已播放过提示语音
     */
    private boolean isPlayOnce = false;
    /**
     * Set from the report screen's result and read by showDailyOrderStatus; it stays false until a
     * return report reports otherwise.
     */
    private boolean isAdvanceReturnCar;

    /**
     * Fetches live driving data by VIN. Success hops to the UI thread, repaints the fault badge
     * and then calls the optional callback; a null result or an error hides the chip.
     */
    private void fetchDrivingData(DrivingDataCallback callback) {
        new CarControlService().getDrivingPosition(reservationOrder.getVehicleVin(), new RequestCallback<DrivingBean>() {
            @Override
            public void onError(String errMsg) {
                // errMsg is dereferenced here, so a null message from the service would throw.
                Timber.tag("getDrivingData").d(errMsg.toString());
                llCarInfo.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(DrivingBean bean) {
                // Nothing happens if the fragment has already detached when the answer arrives.
                if (getMainActivity() != null) {
                    getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null) {
                                updateCarInfo(bean);
                                if (callback != null) {
                                    callback.onDrivingData(bean);
                                }
                            } else {
                                llCarInfo.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Request codes shared by startActivityForResult, the presenter queries and the view
     * callbacks: 110 marks the pick-up flow and 111 the return flow.
     */
    private final int pickUpRequestCode = 110;
    private final int returnRequestCode = 111;
    /**
     * Re-applies the spring-festival flag to the bottom bar each time the app broadcasts a UI mode
     * change.
     */
    private BroadcastReceiver uiModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mBottomBtnViewLayout != null) {
                mBottomBtnViewLayout.setSpringModeFlag(AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL);
            }
        }
    };

    /**
     * Listens for the "UI_MODE_CHANGE" action only; the receiver is registered on the host
     * activity so it can be removed in onDestroy.
     */
    private void registerUiModeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UI_MODE_CHANGE");
        activity.registerReceiver(uiModeReceiver, intentFilter);
    }
}
