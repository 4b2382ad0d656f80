/*
 * Runs a vehicle-return flow behind a confirmation dialog and reports the coordinates it gathered
 * through ReturnCallback. Confirming hides the dialog and tries to read car status over Bluetooth.
 * With car data it builds orderVehicleData, takes one location fix and asks the presenter for a
 * location check. Otherwise it asks for an order-only check. onReturnCarInfo checks the area and
 * parking flags, and may ask the user to confirm paid parking, before proceedReturn sends the
 * return request. The shared isFirstAttempt flag decides whether onReturnCarResult handles the
 * reply directly or starts 3000 ms polling, which ends in onCheckCodeResult.
 */
package com.quarero.gac.passengercar.new_return_car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.brivotro.lease.entity.CarDataBean;
import com.brivotro.lease.entity.CarDataCallBack;
import com.brivotro.lease.entity.CarDataFailsBean;
import com.brivotro.lease.http.RL_GetCheckCarCodeResult;
import com.brivotro.lease.manager.BlueToothManager;
import com.brivotro.lease.manager.RL_ShareData;
import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.RequestBackCarInBlueDataBean;
import com.quarero.gac.passengercar.bean.RequestBackCarInBlueNewDataBean;
import com.quarero.gac.passengercar.bean.ReturnCarIsBean;
import com.quarero.gac.passengercar.cntrol_car.RL_BottomBtnViewLayout;
import com.quarero.gac.passengercar.ui.main.reserve.operate.CarOperateActivity;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper2;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;
import com.quarero.gac.passengercar.utils.TimerHelper;
import com.quarero.gac.passengercar.view.CarReturnDialogHelper;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.RequestBody;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;

public class ReturnCarDialog extends Dialog implements ReturnCarView {

    private TextView quitView;
    private TextView backCarView;
    private Context context;
    private String orderNo;
    private String vin;
    private String lob;
    private AMapLocationClient locationClient;
     /**
      * Built from Bluetooth car data in startReturnCheck and null until then. In this class,
      * submitReturnCheck is reached only from paths that start after this field has been assigned.
      */
     RequestBackCarInBlueDataBean.OrderVehicleDataDTO orderVehicleData;
    private TextView noticeView;
    private Activity activity;
    /**
     * Zero means no location fix yet. The != 0.0 checks choose which coordinates go to the
     * callback and into the return request body.
     */
    double userLatitude=0.0;
    double userLongitude=0.0;
     BlueToothManager bluetoothManager;
    private CarDataBean carData;
    private ReturnCarPresenter presenter;
    /**
     * Shared singleton that shows the progress, step and status dialogs.
     */
    private CarReturnDialogHelper dialogHelper;// 辅助类
    private ReturnCallback callback;// 对外回调
    private LocationPermissionHelper2 locationHelper;
    /**
     * Progress dialog shown when the user confirms. It is dismissed once a check or return reply
     * arrives.
     */
    AlertDialog checkDialog;
    /**
     * Step dialog that shows per-step pass or fail state for the return.
     */
    AlertDialog resultDialog;
    
    /**
     * Created only when onReturnCarResult first takes the polling branch. It drives
     * retryCheckCarCode every 3000 ms until dispose.
     */
    TimerHelper timer;

    /**
     * Stays true while the Bluetooth path is in use. Any fallback sets it to false, which makes
     * onReturnCarResult start polling instead of reading the reply directly.
     */
    private boolean isFirstAttempt = true;

    /**
     * Seven step results, all passing at the start. A fail code clears its slot, and nothing in
     * this class sets a slot back to true.
     */
    private boolean[] failFlags = {true, true, true, true, true, true, true};

    /**
     * Counts polls sent by retryCheckCarCode. Failure handling in onCheckCodeResult and
     * onRequestFailed only acts once this reaches 10.
     */
    private int retryCount = 0;
    /**
     * Coordinates arrive as strings. A side with no data is passed as two empty strings.
     */
    public interface ReturnCallback {
        void onLocationReady(
                String userLat, String userLng,
                String vehicleLat, String vehicleLng
        );
    }
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // initPresenter runs before the views are bound, so the presenter exists whenever the
        // click handlers can fire.
        setContentView(R.layout.dialog_back_car_frist);
        quitView = findViewById(R.id.tv_quit_car);
        backCarView = findViewById(R.id.tv_back_car);
        noticeView = findViewById(R.id.tv_notice_spring);
        setCanceledOnTouchOutside(false);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(R.drawable.back_car_shape);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dialog width is the screen width minus 60 dp on each side combined. For example, 1080 px
        // at density 3 gives 1080 − 180 = 900 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(60.0F);

        getWindow().setAttributes(params);

        quitView.setOnClickListener(this::onQuitClicked);

        backCarView.setOnClickListener(this::onBackCarClicked);
    }

    /**
     * Closes both child dialogs before this one, so none is left on screen over the activity.
     */
    private void onQuitClicked(View view) {
        if (checkDialog != null) {
            checkDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        this.dismiss();
    }

    /**
     * Runs from onCreate, after the constructor has set activity. The presenter is therefore
     * created only when the dialog is first shown.
     */
    private void initPresenter() {
        presenter = new ReturnCarPresenter(this, activity);
    }

    public ReturnCarDialog(Activity activity, Context context, String vehicleId, String lob, String orderNo, ReturnCallback callback) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.orderNo = orderNo;
        this.vin = vehicleId;
        this.lob = lob;
        this.callback = callback;
        locationHelper = new LocationPermissionHelper2();
        dialogHelper = CarReturnDialogHelper.getInstance();

        // One-shot fix: the client is stopped on both success and error. On success the user
        // coordinates are sent with the vehicle coordinates. On error the check is sent without
        // user coordinates.
        locationClient = locationHelper.createLocationClient(activity, location -> {
            if (location.getErrorCode() == 0) {
                locationClient.stopLocation();
                userLatitude = location.getLatitude();
                userLongitude = location.getLongitude();
                HashMap<String, String> params = new HashMap<>();
                params.put("vin", vehicleId);
                params.put("orderId", orderNo);
                params.put("lob", lob);
                // Vehicle coordinates are added only when Bluetooth data was mapped. Without it
                // the check carries user coordinates only.
                if (orderVehicleData != null) {
                    params.put("vehicleLongitude", orderVehicleData.getLongitude());
                    params.put("vehicleLatitude", orderVehicleData.getLatitude());
                }
                // String concatenation uses Double.toString, so 113.26 becomes "113.26".
                params.put("userLongitude", userLongitude + "");
                params.put("userLatitude", userLatitude + "");
                presenter.requestReturnCheck(params);
            } else {
                locationClient.stopLocation();

                submitReturnCheck();

            }
        });
    }
    private void onBackCarClicked(View view) {
        // The return starts only when ClickUtils.isFastClick(1500L) returns false. Otherwise the
        // user gets a toast instead.
        if(!ClickUtils.isFastClick(1500L)){
             
            // hide rather than dismiss keeps the window attached. Dismissing would run
            // onDetachedFromWindow and tear down the presenter and location client mid-flow.
            this.hide();
            startReturnCheck();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                checkDialog = dialogHelper.showBackCarDialog(activity);
            }

        }else{
            showMessage("点击太快了，请稍后重试！");
        }


    }

    /**
     * Location check without user coordinates, used when no fix or permission is available.
     * orderVehicleData is expected to be set already.
     */
    private void submitReturnCheck() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vin", vin);
        params.put("orderId", orderNo);
        params.put("lob", lob);
        params.put("vehicleLongitude", orderVehicleData.getLongitude());
        params.put("vehicleLatitude", orderVehicleData.getLatitude());
        presenter.requestReturnCheck(params);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Receives errors from both the location check and the order-only check. It shows them through
     * the helper while the activity is alive.
     */
    @Override
    public void showError(String msg) {
        if (activity!= null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialogHelper.showCarStatus(msg);

        }
    }

    /**
     * Handles each poll reply. "true" finishes the return, and "false" or any other code is
     * ignored until retryCount reaches 10.
     */
    @Override
    public void onCheckCodeResult(RL_GetCheckCarCodeResult result) {
        String resultCode = result.getResultCode();
        if (checkDialog != null && checkDialog.isShowing()) {
            checkDialog.dismiss();
        }
        if ("true".equals(resultCode)) {
            dialogHelper.markAllStepsDone();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // Picks the coordinates to report. For example, a user fix without Bluetooth data
                // gives onLocationReady(lat, lng, "", ""), and neither gives four empty strings.
                if (orderVehicleData != null && userLatitude != 0.0 && userLongitude != 0.0) {
                    callback.onLocationReady(
                            "" + userLatitude, "" + userLongitude,
                            orderVehicleData.getLatitude(), orderVehicleData.getLongitude()
                    );
                } else if (userLatitude != 0.0 && userLongitude != 0.0) {
                    callback.onLocationReady(
                            "" + userLatitude, "" + userLongitude,
                            "", ""
                    );
                } else if (orderVehicleData != null) {
                    callback.onLocationReady(
                            "", "",
                            orderVehicleData.getLatitude(), orderVehicleData.getLongitude()
                    );
                } else {
                    callback.onLocationReady("", "", "", "");
                }
            }
            // The no-argument Handler posts to the calling thread's Looper. The step dialog stays
            // visible for 2000 ms before it closes.
            new Handler().postDelayed(this::dismissResultDialogAfterDelay, 2000);
            timer.dispose();
        } else if ("false".equals(resultCode)) {
            // Failures are acted on only once retryCount reaches 10, which is after the tenth 3000 ms
            // poll, about 30 s in. Earlier failures leave the timer polling.
            if(retryCount>=10){
                // Maps fail codes to step slots: "01" to "05" go to slots 0 to 4, "07" to slot 5
                // and "09" to slot 6. Other codes are ignored. An empty or null list marks every
                // step failed.
                if (result.getFailCode() != null && result.getFailCode().size() > 0) {
                    for (int i = 0; i < result.getFailCode().size(); i++) {
                        if ("01".equals(result.getFailCode().get(i))) {
                            failFlags[0] = false;
                        } else if ("02".equals(result.getFailCode().get(i))) {
                            failFlags[1] = false;
                        } else if ("03".equals(result.getFailCode().get(i))) {
                            failFlags[2] = false;
                        } else if ("04".equals(result.getFailCode().get(i))) {
                            failFlags[3] = false;
                        } else if ("05".equals(result.getFailCode().get(i))) {
                            failFlags[4] = false;
                        } else if ("07".equals(result.getFailCode().get(i))) {
                            failFlags[5] = false;
                        } else if ("09".equals(result.getFailCode().get(i))) {
                            failFlags[6] = false;
                        }
                    }
                    dialogHelper.updateStepStates(failFlags);
                } else {

                    dialogHelper.markAllStepsFailed();
                }
                // Once the steps show as failed, the user may close the step dialog.
                if (resultDialog != null) {
                    resultDialog.setCancelable(true);
                }
                if( retryCount>=10){
                    timer.dispose();
                }
            }

        } else {
            if( retryCount>=10){
                timer.dispose();
            }
        }

    }

    @Override
    public void onRequestFailed(String message) {
        if(retryCount>=10) {
            timer.dispose();

            showMessage(message);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
        }

    }

    @Override
    public void onNetworkError(String message) {
        showMessage(message);
        if (checkDialog != null) {
            checkDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }
    /**
     * Chooses the path. With Bluetooth ready and car data read, it goes through location and then
     * the location check. In every other case it sets isFirstAttempt false and runs the order-only
     * check.
     */
    public void startReturnCheck() {
        if (isBluetoothReady()) {
            // Reset on each confirm so that a new attempt starts on the Bluetooth path again.
            isFirstAttempt = true;
            bluetoothManager = BlueToothManager.getInstance();
            bluetoothManager.getCarStatusChangData(new CarDataCallBack() {
                @Override
                public void onFailure(CarDataFailsBean ex) {
                    isFirstAttempt = false;
                    submitCarCheckFallback();
                }

                @Override
                public void onSuccess(CarDataBean carDataBean) {
                    if(carDataBean != null){
                        CarDataBean data = carDataBean;
                        carData = data;

                        // Converts the Bluetooth snapshot into the vehicle data sent with the
                        // location check and the return body.
                        orderVehicleData = ReturnCarVehicleDataMapper.buildOrderVehicleData(carData, vin);
                        checkLocationPermission();

                    } else {
                        isFirstAttempt = false;
                        submitCarCheckFallback();
                    }
                }
            });
        } else {
            isFirstAttempt = false;
            submitCarCheckFallback();
        }
    }

    /**
     * Three outcomes: permission granted starts the fix, refusal sends the check at once, and
     * disabled location services shows a settings dialog whose result also sends the check.
     */
    public void checkLocationPermission() {
        if (locationHelper.isLocationEnabled(activity)) {
            locationHelper.requestLocationPermission(activity, granted -> {
                if (granted && locationClient != null) {
                    locationClient.startLocation();
                } else {
                    submitReturnCheck();
                }
            });
        } else {
            locationHelper.showLocationSettingsDialog(activity, this::onLocationFallback);
        }
    }

    /**
     * The boolean argument is ignored, and the check is sent without user coordinates.
     */
    private void onLocationFallback(boolean fell) {
        submitReturnCheck();
    }
    /**
     * Order-only check without vehicle or user coordinates. Its reply still goes to
     * onReturnCarInfo.
     */
    private void submitCarCheckFallback() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vin", vin);
        params.put("orderId", orderNo);
        params.put("lob", lob);

        presenter.requestVehicleCheck(params);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.dispose();
        }
        if (presenter != null) {
            presenter.destroy();
        }

        if (checkDialog != null) {
            checkDialog.dismiss();
        }

        if (locationClient != null) {
            locationClient.onDestroy();
        }

        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void onReturnCarResult(RL_GetCheckCarCodeResult result) {
        if (checkDialog != null) {
            checkDialog.dismiss();
        }
        RL_LogUtil.newInstance(context).setLog(new Gson().toJson(result), Context.MODE_APPEND);

        if (resultDialog == null && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            resultDialog = dialogHelper.showBackCarForStepDialog(activity);
        }
        // On the Bluetooth path the reply is final. On the fallback path the outcome is fetched by
        // polling instead.
        if (isFirstAttempt) {
            if ("true".equals(result.getResultCode())) {
                // Sets the shared safeLockClose flag to false on a successful Bluetooth return.
                RL_ShareData.shared().safeLockClose = false;
                dialogHelper.markAllStepsDone();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (orderVehicleData != null && userLatitude != 0.0 && userLongitude != 0.0) {
                        callback.onLocationReady(
                                "" + userLatitude, "" + userLongitude,
                                orderVehicleData.getLatitude(), orderVehicleData.getLongitude()
                        );
                    } else if (userLatitude != 0.0 && userLongitude != 0.0) {
                        callback.onLocationReady(
                                "" + userLatitude, "" + userLongitude,
                                "", ""
                        );
                    } else if (orderVehicleData != null) {
                        callback.onLocationReady(
                                "", "",
                                orderVehicleData.getLatitude(), orderVehicleData.getLongitude()
                        );
                    } else {
                        callback.onLocationReady("", "", "", "");
                    }
                }
                new Handler().postDelayed(this::dismissResultDialog, 2000);
            } else {

                // Uses the same fail-code-to-slot mapping as onCheckCodeResult. Here the dialog
                // becomes cancelable only when codes were listed.
                if (result.getFailCode() != null && result.getFailCode().size() > 0) {
                    for (int i = 0; i < result.getFailCode().size(); i++) {
                        if ("01".equals(result.getFailCode().get(i))) {
                            failFlags[0] = false;
                        } else if ("02".equals(result.getFailCode().get(i))) {
                            failFlags[1] = false;
                        } else if ("03".equals(result.getFailCode().get(i))) {
                            failFlags[2] = false;
                        } else if ("04".equals(result.getFailCode().get(i))) {
                            failFlags[3] = false;
                        } else if ("05".equals(result.getFailCode().get(i))) {
                            failFlags[4] = false;
                        } else if ("07".equals(result.getFailCode().get(i))) {
                            failFlags[5] = false;
                        } else if ("09".equals(result.getFailCode().get(i))) {
                            failFlags[6] = false;
                        }
                    }
                    dialogHelper.updateStepStates(failFlags);
                    if (resultDialog != null) {
                        resultDialog.setCancelable(true);
                    }
                } else {
                    dialogHelper.markAllStepsFailed();
                }

            }
        } else {
            if (timer == null) {
                timer = new TimerHelper();
            }

            // Each tick calls retryCheckCarCode. The tick value is passed on but not used there.
            timer.startInterval(3000L, aLong -> retryCheckCarCode(aLong));
        }

    }
    private void retryCheckCarCode(long number) {
        // The third argument is RL_BottomBtnViewLayout.tsOrderId, not vin.
        presenter.requestCheckCarCode(orderNo, lob,RL_BottomBtnViewLayout.tsOrderId);
        // Counted after the request is issued. retryCount is never reset in this class, so it
        // carries over to later attempts.
        retryCount++;

    }
    /**
     * Return request without vehicle data, used on the fallback path. Its reply also lands in
     * onReturnCarResult, which then starts polling.
     */
    private void sendBackCarRequest() {
        RequestBackCarInBlueNewDataBean dataVo = new RequestBackCarInBlueNewDataBean();
        dataVo.setOrderNo(orderNo);
        dataVo.setLob(lob);
        // Only the "TS" line of business sends vin and the shared tsOrderId.
        if ("TS".equals(lob)) {
            dataVo.setVin(vin);
            dataVo.setOrderId(RL_BottomBtnViewLayout.tsOrderId);
        }

        RL_LogUtil.newInstance(context).setLog(GsonUtils.toJson(dataVo), Context.MODE_APPEND);
        RequestBody body = RequestBodies.stringToJsonRequest(GsonUtils.toJson(dataVo));

        presenter.requestBackCarInfo(body);

    }
    /**
     * Does nothing when intraLocation is null. If Bluetooth is still ready on the first attempt,
     * it sends the full body. Otherwise it switches to the fallback request, so the result is
     * handled by polling.
     */
    public void proceedReturn(ReturnCarIsBean bean) {
        if (bean.getIntraLocation() != null) {
            if (isFirstAttempt) {
                if (isBluetoothReady()) {
                    RequestBackCarInBlueNewDataBean dataVo = new RequestBackCarInBlueNewDataBean();
                    dataVo.setOrderNo(orderNo);
                    dataVo.setLob(lob);
                    if ("TS".equals(lob)) {
                        dataVo.setVin(vin);
                        dataVo.setOrderId(RL_BottomBtnViewLayout.tsOrderId);
                    }
                    // The vehicle data mapped from Bluetooth goes into the body here.
                    dataVo.setOrderVehicleData(orderVehicleData);

                    // Coordinates still at zero are left out of the body. For example, with no fix
                    // neither user field is set.
                    if (userLongitude != 0.0) {
                        dataVo.setUserLongitude(userLongitude + "");
                    }

                    if (userLatitude != 0.0) {
                        dataVo.setUserLatitude(userLatitude + "");
                    }
                    RequestBody body = RequestBodies.stringToJsonRequest(GsonUtils.toJson(dataVo));
                    presenter.requestReturnCar(body);
                    if (checkDialog != null) checkDialog.dismiss();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        resultDialog = dialogHelper.showBackCarForStepDialog(activity);
                    }
                } else {

                    if (checkDialog != null) checkDialog.dismiss();
                    isFirstAttempt = false;
                    sendBackCarRequest();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        resultDialog = dialogHelper.showBackCarForStepDialog(activity);
                    }

                }
            } else {




                if (checkDialog != null) checkDialog.dismiss();
                isFirstAttempt = false;
                sendBackCarRequest();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    resultDialog = dialogHelper.showBackCarForStepDialog(activity);
                }
            }
        }
    }
    private boolean isBluetoothReady() {
        // All three must hold: initialized, adapter enabled and car connected.
        return BlueToothManager.getInstance().isInit() && BlueToothManager.getInstance().isBlueToothEnabled() && BlueToothManager.getInstance().isConnect();
    }

    @Override
    public void onReturnCarInfo(ReturnCarIsBean bean) {
        RL_LogUtil.newInstance(context).setLog(new Gson().toJson(bean), Context.MODE_APPEND);
        int intra = bean.getIntraLocation() != null && "true".equals(bean.getIntraLocation()) ? 1 : 0;
        int back = bean.getReturnType() != null && "true".equals(bean.getReturnType()) ? 1 : 0;
        int full = bean.getOverType() != null && "true".equals(bean.getOverType()) ? 1 : 0;

   
        if (intra == 0) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dialogHelper.showCarNotInArea();
            }
            return;
        }
   
        // A null or empty fee is treated as 0.0, so a full lot with no fee goes straight to
        // proceedReturn.
        double amount = TextUtils.isEmpty(bean.getUpParkingAmount()) ? 0.0 : Double.parseDouble(bean.getUpParkingAmount());
 
        if (back == 0) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dialogHelper.showParkingFull();
            }
            return;
        }
 
        // For example, intra "true", returnType "true", overType "true" and fee "10" show the
        // paid-parking dialog. With overType "false" the return proceeds whatever the fee.
        if (intra != 0 && back != 0 && full != 0) {
            if (amount == 0) {
                proceedReturn(bean);
            } else {
                new DialogFactory().showDialog(context, "提示", "该网点免费车位已满，是否确认付费停车，停车费" + MoneyUtils.formatMoney(amount) + "元", "", "取消", "确认", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        // Cancelling closes only the progress dialog. This dialog stays hidden.
                        if (checkDialog != null) {
                            checkDialog.dismiss();
                        }
                    }

                    @Override
                    public void right() {
                        proceedReturn(bean);
                    }
                });
            }
        } else if (intra != 0 && back != 0 && full == 0) {
            proceedReturn(bean);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the early-return warning on the confirmation dialog in red on white. noticeView is
     * bound in onCreate, so this must run after the dialog has been shown.
     */
    public void showNotice() {
        noticeView.setVisibility(View.VISIBLE);
        noticeView.setText("提前还车可能导致您无法享受优惠活动，将按日历价重新计算车费，请确认是否还车？");
        noticeView.setTextColor(Color.parseColor("#FF5356"));
        noticeView.setBackgroundResource(R.color.white);
    }

    /**
     * Same teardown as the quit button, for callers outside the dialog.
     */
    public void closeAllDialogs() {
        if(checkDialog!=null){
            checkDialog.dismiss();
        }
        if(resultDialog!=null){
            resultDialog.dismiss();
        }
        this.dismiss();
    }
    private void dismissResultDialog() {
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }
/**
 * Has the same effect as dismissResultDialog. It is used after a successful poll.
 */
private void dismissResultDialogAfterDelay() {
    if (resultDialog != null) {
        resultDialog.dismiss();
    }
}
    /**
     * The context must be a CarOperateActivity or the cast throws. Unlike the public constructor,
     * this one sets only context and activity.
     */
    protected ReturnCarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        activity = (CarOperateActivity) context;
    }

    /**
     * Same cast requirement and limited setup as the constructor above.
     */
    protected ReturnCarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        activity = (CarOperateActivity) context;
    }
}
