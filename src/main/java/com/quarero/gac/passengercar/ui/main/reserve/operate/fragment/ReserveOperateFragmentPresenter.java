/*
 * Presenter for a reservation's car-operation screen that mixes Bluetooth (BLE) connection to the
 * rented vehicle with network car-control commands. The order vehicle held in carOperateBean
 * supplies the VIN and position for every command, for the auth-key request and for log uploads;
 * when it is absent, methods return early or send an empty VIN. startPickUp registers this
 * presenter with BlueToothManager, then fetches an auth key and connects, retrying every 3 seconds
 * on error through the shared handler. BlueToothManager reports back through bleStateChange and
 * customInvoke, while loadCarStatus and the dialog callbacks tell the view whether the lock state
 * is reachable over Bluetooth.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.manager.BlueToothManager;
import com.brivotro.lease.util.RL_AMapUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.cntrol_car.CarControlHelper;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.view.CommonDialog;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.DialogFactory;

/**
 *
 * 預約操作Presenter
 * 包含網絡控車、藍牙Ble連接。
 *
 */

public class ReserveOperateFragmentPresenter extends BasePresenter<CarOperateContract.CarOperateView, CarOperateContract.CarOperateModel>
        implements CarOperateContract.CarOperatePresenter, BlueToothManager.BlueToothManagerListener {

    /**
     * Latest operate data pushed by onCarStatusUpdate; null until the first push, and startPickUp
     * reads it without a null check, so an update must arrive before pickup starts.
     */
    private ShortLeaseCarOperateBean carOperateBean;
    /**
     * Created lazily by the first delayed task and shared by the auth retry and the connect
     * recheck, so one removeCallbacksAndMessages(null) in destroy cancels both.
     */
    private Handler handler;

    public ReserveOperateFragmentPresenter(CarOperateContract.CarOperateView view, Activity readActivity) {
        super(view, readActivity);
    }

    @Override
    protected void initModel() {
        model = new CarOperateModelImpl();
    }

    /**
     * Passing this as the listener is what routes bleStateChange and customInvoke events to this
     * presenter.
     */
    private void initBluetoothManager() {
        BlueToothManager.getInstance().init(getActivity(), this);
    }

    /**
     * 开始取车，连接蓝牙
     */
    @Override
    public void startPickUp() {
        // Outside the pickup state nothing happens: no listener registration and no connection
        // attempt.
        if (carOperateBean.isPickUp()) {
            // The listener is registered before the auth request so that connection events raised
            // after a successful key fetch reach this presenter.
            initBluetoothManager();
            connectBluetoothAfterAuth();
        }
    }

    /**
     * 更新车辆操作数据
     */
    @Override
    public void onCarStatusUpdate(ShortLeaseCarOperateBean carOperateBean) {
        this.carOperateBean = carOperateBean;
    }

    /**
     * 蓝牙控车失败，转为网络控车
     */
    @Override
    public void onBleControlFail(ActionType actionType) {
        // The fallback goes through sendBluetoothAction, which in fact sends a network command.
        sendBluetoothAction(actionType);
    }

    @Override
    public void controlCarAtLocation(ActionType actionType, RL_LngLat userLngLat) {
        // Worked example of the thresholds below, using the units calculateLineDistance returns:
        // at 150 a flash is sent; at 500 a flash is refused but an unlock-type action is sent
        // silently; at 2500 every action is refused with the too-far dialog.
        if (carOperateBean != null && carOperateBean.getOrderVehicle() != null) {
            double longitude = carOperateBean.getOrderVehicle().getDoubleLongitude();
            double latitude = carOperateBean.getOrderVehicle().getDoubleLatitude();
            // A coordinate of zero or below counts as no position and gets the same dialog as a
            // missing vehicle.
            if (longitude > 0 && latitude > 0) {
                RL_LngLat vehicleLngLat = new RL_LngLat(longitude, latitude);
                double distance = RL_AMapUtils.calculateLineDistance(userLngLat, vehicleLngLat);
                switch (actionType) {
                    case FLASH:
                    case WHISTLE:
                        // Flash and whistle use the tighter 200 limit and go through
                        // sendBluetoothAction, which resets resultEvent before sending.
                        if (distance <= 200) {
                            sendBluetoothAction(actionType);
                        } else {
                            // Unlike the other refusal branches, this one does not call closeTip
                            // first.
                            new DialogFactory().showConfirmMessage(getActivity(), "距离太远请离近再试！");
                        }
                        break;
                    default:
                        if (distance <= 2000) {
                            String vin = "";
                            if (carOperateBean != null && carOperateBean.getOrderVehicle() != null) {
                                vin = carOperateBean.getOrderVehicle().getVin();
                            }
                            // Every other action type uses the silent network variant; an empty
                            // VIN is passed when no vehicle is known.
                            CarControlHelper.networkControlSilent(getActivity(), actionType, vin);
                        } else {
                            CarControlHelper.closeTip();
                            new DialogFactory().showConfirmMessage(getActivity(), "距离太远请离近再试！");
                        }
                        break;
                }
            } else {
                CarControlHelper.closeTip();
                new DialogFactory().showConfirmMessage(getActivity(), "未获取到车辆位置！");
            }
        } else {
            CarControlHelper.closeTip();
            new DialogFactory().showConfirmMessage(getActivity(), "未获取到车辆位置！");
        }
    }

    @Override
    public void handleAction(ActionType actionType) {
        // No distance check here; CarControlHelper.control receives an empty VIN when the order
        // vehicle is missing.
        String vin = "";
        if (carOperateBean != null && carOperateBean.getOrderVehicle() != null) {
            vin = carOperateBean.getOrderVehicle().getVin();
        }
        CarControlHelper.control(actionType, vin, getActivity());
    }

    @Override
    public void bleStateChange(int state) {
        // The view can be null once detached, so state changes are dropped then.
        if (view != null) {
            view.updateBleState(state);
        }
    }

    private void sendBluetoothAction(ActionType actionType) {
        String vin = "";
        if (carOperateBean != null && carOperateBean.getOrderVehicle() != null) {
            vin = carOperateBean.getOrderVehicle().getVin();
        }
        // resultEvent is posted false before the command, so observers see a reset state before
        // any new result.
        CarControlHelper.resultEvent.postValue(false);
        CarControlHelper.networkControl(getActivity(), actionType, vin);
    }

    /**
     * 3秒后重新获取认证秘钥
     */
    private void retryAuthLater() {
        if (handler == null) {
            handler = new Handler();
        }
        // The method reference re-reads the user and carOperateBean on each attempt, so a later
        // bean update is used; retries have no cap and stop only on success, an early return or
        // destroy.
        handler.postDelayed(this::connectBluetoothAfterAuth, 3000);
    }

    /**
     * 获取认证秘钥并连接蓝牙
     */
    private void connectBluetoothAfterAuth() {
        User user = AppControl.getLoginUser();
        // Returning here ends the retry chain, because no further attempt is scheduled.
        if (user == null) {
            return;
        }
        String aid = user.getAid();
        if (carOperateBean == null || carOperateBean.getOrderVehicle() == null) {
            return;
        }
        String vin = carOperateBean.getOrderVehicle().getVin();
        model.getAuthKey(aid, vin, new ResultCallback<String>() {
            @Override
            public void onSuccess(String authKey) {
                // On success the auth data is set before either connect call, and
                // autoRetryConnectBLE is started after connectNoLoading.
                BlueToothManager.getInstance().setBluetoothEnable(false);
                BlueToothManager.getInstance().initAuth(authKey, aid, vin);
                BlueToothManager.getInstance().connectNoLoading();
                BlueToothManager.getInstance().autoRetryConnectBLE();
            }

            @Override
            public void onError(String msg) {
                retryAuthLater();
            }

            @Override
            public void onStatusError(String code, String message) {
                // Status errors are handed to CallbackHelper and, unlike onError, are not retried.
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    @Override
    public void customInvoke(int what) {
        // Only the two BlueToothManager codes below show a dialog; any other code is ignored.
        switch (what) {
            case BlueToothManager.INVOKE_TYPE_BLE_NOT_OPEN_ACTION: {
                showBluetoothClosedDialog();
                break;
            }
            case BlueToothManager.INVOKE_TYPE_BLE_NOT_OPEN: {
                showBluetoothWarningDialog();
                break;
            }
            default: {

            }
        }
    }

    private void showBluetoothClosedDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setTitleText("检测到蓝牙未打开");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContent("请前往设置或控制中心开启蓝牙，重新尝试控车！")
                .setButtonTexts("取消", "设置")
                .btnTextColor(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6)).show();
        commonDialog.setOnButtonClickListeners(() -> dismissDialog(commonDialog), ()-> openBluetoothSettingsAndDismiss(commonDialog));
    }

    /**
     * Single-button variant that skips everything when the presenter no longer has an activity.
     */
    private void showTooFarDialog() {
        if (getActivity() != null) {
            CommonDialog commonDialog = new CommonDialog(getActivity());
            commonDialog.setButtonCount(1).setButtonTexts("确定").btnTextColor(getActivity().getResources().getColor(R.color.color_038AE6)).setContent("距离太远请离近再试！");
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setOnButtonClickListeners(commonDialog::dismiss);
            commonDialog.show();
        }
    }

    @Override
    public void destroy() {
        // Pending handler tasks are removed before the manager is destroyed, so neither an auth
        // retry nor checkConnectResult runs after teardown.
        super.destroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BlueToothManager.getInstance().destroy();
    }

    @Override
    public void uploadLog(String operate) {
        // Silently skips the report when there is no logged-in user or no order vehicle; the order
        // number comes from carOperateBean.getNo().
        User user = AppControl.getLoginUser();
        if (user == null) {
            return;
        }
        String aid = user.getAid();
        if (carOperateBean == null || carOperateBean.getOrderVehicle() == null) {
            return;
        }
        String vin = carOperateBean.getOrderVehicle().getVin();
        String orderNo = carOperateBean.getNo();
        model.reportAction(aid, vin, operate, orderNo);
    }

    private void showConnectBluetoothDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setTitleText("温馨提示");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContent("连接蓝牙，可提高还车速度，避免还车时间过长增加订单费用")
                .setButtonTexts("继续还车", "去连接")
                .btnTextColor(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6)).show();
        // "Continue return" reports the lock as not reachable; "go connect" starts a connection
        // and checks it after a delay.
        commonDialog.setOnButtonClickListeners(() -> cancelConnectAndNotify(commonDialog), ()-> connectAndRecheck(commonDialog));
    }

    private void showBluetoothSuggestDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setTitleText("检测到蓝牙未打开");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContent("使用蓝牙还车成功率更高，请前往设置或者控制中心开启蓝牙")
                .setButtonTexts("取消", "设置")
                .btnTextColor(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6)).show();
        // Cancel reports the lock as not reachable; the settings button only opens settings and
        // reports nothing to the view.
        commonDialog.setOnButtonClickListeners(() -> cancelContinueAndNotify(commonDialog), ()-> openBluetoothSettingsFromSuggest(commonDialog));
    }

    private void showBluetoothWarningDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setTitleText("检测到蓝牙未打开");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContent("使用蓝牙还车成功率更高，请前往设置或者控制中心开启蓝牙")
                .setButtonTexts("取消", "设置")
                .btnTextColor(getActivity().getResources().getColor(R.color.color_666666), getActivity().getResources().getColor(R.color.color_038AE6)).show();
        // Cancel only dismisses here and sends no lock-state report, unlike the suggest dialog.
        commonDialog.setOnButtonClickListeners(commonDialog::dismiss, ()-> openBluetoothSettingsFromWarning(commonDialog));
    }

    private void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static void dismissDialog(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }

    private void openBluetoothSettingsAndDismiss(CommonDialog commonDialog) {
        // Opens the system Bluetooth settings screen, then closes the dialog; the user must retry
        // after returning.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        getActivity().startActivity(intent);
        commonDialog.dismiss();
    }

    private void cancelConnectAndNotify(CommonDialog commonDialog) {
        commonDialog.dismiss();
        if (view != null) {
            view.onLockStateChanged(false);
        }
    }

    private void connectAndRecheck(CommonDialog commonDialog) {
        // The dialog stays open for the 3 seconds before checkConnectResult dismisses it.
        BlueToothManager.getInstance().connect();
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(() -> checkConnectResult(commonDialog), 3000);
    }

    private void checkConnectResult(CommonDialog commonDialog) {
        commonDialog.dismiss();
        if (view != null) {
            // A single check: a connection that completes after the 3-second mark is still
            // reported as false.
            if (BlueToothManager.getInstance().isConnect()) {
                view.onLockStateChanged(true);
            } else {
                view.onLockStateChanged(false);
            }
        }
    }

    private void cancelContinueAndNotify(CommonDialog commonDialog) {
        commonDialog.dismiss();
        if (view != null) {
            view.onLockStateChanged(false);
        }
    }

    private void openBluetoothSettingsFromSuggest(CommonDialog commonDialog) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        getActivity().startActivity(intent);
        commonDialog.dismiss();
    }

    private void openBluetoothSettingsFromWarning(CommonDialog commonDialog) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        getActivity().startActivity(intent);
        commonDialog.dismiss();
    }

    @Override
    public void loadCarStatus() {
        if (BlueToothManager.getInstance().isBlueToothEnabled()) {
            if (BlueToothManager.getInstance().isCanUseBel()) {
                if (BlueToothManager.getInstance().isConnect()) {
                    if (view != null) {
                        view.onLockStateChanged(true);
                    }
                } else {
                    showConnectBluetoothDialog();
                }
            } else {
                if (view != null) {
                    view.onLockStateChanged(false);
                }
            }
        } else {
            showBluetoothSuggestDialog();
        }
    }
}
