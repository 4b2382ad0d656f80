/*
 * Shows one of two action menus chosen from the car's status and routes taps to the presenter. It
 * also runs the location chain that location-dependent control needs. Each event from
 * CarControlHelper.controlEvent checks GPS, requests location permission and starts a single
 * location fix. The fix is then handed to presenter.controlCarAtLocation together with
 * currentAction, the last tap accepted by onActionClick. lastStatus keeps menus from being rebuilt
 * for repeated statuses, and stateTip holds the one tip on screen.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.brivotro.lease.entity.CarAction;
import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.enums.TipType;
import com.brivotro.lease.tip.RL_ControlCarStateTip;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.brivotro.lease.util.RL_LngLat;
import com.brivotro.lease.util.RL_LogUtil;
import com.brivotro.lease.view.action.CarActionListView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.NetControllerBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.cntrol_car.CarControlHelper;
import com.quarero.gac.passengercar.log.LogUploader;
import com.quarero.gac.passengercar.utils.CoordinateTransformUtils;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;

public class CarOperateFragment extends BaseFragment<CarOperateContract.CarOperatePresenter> implements CarOperateContract.CarOperateView, CarAction.OnActionClickListener {

    @BindView(R.id.car_actions_view)
    CarActionListView carActionListView;
    Unbinder unbinder;
    private RL_ControlCarStateTip stateTip;
    /**
     * The status that last reached the menu-building step. updateCarStatus skips menu rebuilding
     * when a new status equals it.
     */
    private String lastStatus = "";
    LocationPermissionHelper2 locationHelper;
    AMapLocationClient locationClient;
    private ActionType currentAction;
    /**
     * Makes sure the control-event observer is registered only once even if initView2 runs again.
     * Without it, each event would start the location chain once per registration.
     */
    private boolean controlEventObserved;
    private StateListener stateListener;
    //term action menu
    private CarAction bleAction, unlockAction, lockAction, stopAction, startAction;
    //allocated  action menu
    private CarAction whistleAction, flashAction;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        void onStateChanged(boolean locked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_operate;
    }

    /**
     * Creates new CarAction objects on each call, so bleAction always refers to the entry in the
     * list currently shown.
     */
    private void showTermActions() {
        bleAction = new CarAction("未连接", R.mipmap.icon_ble, ActionType.BLE, this);
        unlockAction = new CarAction("开锁", R.mipmap.icon_unlock, ActionType.UNLOCK, this);
        lockAction = new CarAction("锁门", R.mipmap.icon_lock, ActionType.LOCK, this);
        stopAction = new CarAction("熄火", R.mipmap.icon_stop, ActionType.STOP, this);
        startAction = new CarAction("启动", R.mipmap.icon_start, ActionType.START, this);

        List<CarAction> menus = new ArrayList<>();
        menus.add(bleAction);
        menus.add(unlockAction);
        menus.add(lockAction);
        menus.add(stopAction);
        menus.add(startAction);

        carActionListView.setCarActions(menus);
        carActionListView.setVisibility(View.VISIBLE);
    }

    private void showAllocatedActions() {
        whistleAction = new CarAction("鸣笛", R.mipmap.icon_whistle, ActionType.WHISTLE, this);
        flashAction = new CarAction("闪灯", R.mipmap.icon_flash, ActionType.FLASH, this);

        List<CarAction> menus = new ArrayList<>();
        menus.add(whistleAction);
        menus.add(flashAction);

        // The view is null after onDestroyView unbinds it, and in that case the menu is built but
        // not shown.
        if (carActionListView != null) {
            carActionListView.setCarActions(menus);

            carActionListView.setVisibility(View.VISIBLE);
        }
    }

    // 处理定位权限结果
    private void handleLocationResult(Boolean result) throws Exception {
        if (result) {
            if (locationClient != null) {
                locationClient.startLocation();
            }
        } else {
            CarControlHelper.closeTip();
            showMessage("获取定位权限失败!请重试!");
        }
    }

    @Override
    public void showTip(String content, TipType type) {
        // Closing the previous tip before replacing the reference keeps only one tip showing.
        // Otherwise the old one could no longer be closed.
        if (null != stateTip && stateTip.isShowing()) {
            stateTip.tipClose();
        }
        stateTip = new RL_ControlCarStateTip(getContext(), content, type);
        stateTip.tipShow();
    }

    @Override
    public void onLockStateChanged(boolean locked) {
        //锁车解锁后回调
        if (stateListener != null) {
            stateListener.onStateChanged(locked);
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Binding must come first, because every later use of carActionListView relies on it.
        unbinder = ButterKnife.bind(this, rootView);
        locationHelper = new LocationPermissionHelper2();
        // If initView2 runs again, the previous client is destroyed so it stops delivering to an
        // old listener.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = locationHelper.createLocationClient(requireActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Failed fixes are ignored without stopping the client.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Stopping on the first successful fix makes each request run the car action
                    // once.
                    locationClient.stopLocation();
                    double lat = aMapLocation.getLatitude();
                    double lng = aMapLocation.getLongitude();
                    // RL_LngLat takes longitude before latitude.
                    RL_LngLat point = new RL_LngLat(lng, lat);
                    if (presenter != null) {
                        // Uses currentAction as it stands when the fix arrives, which is the last
                        // tap accepted in onActionClick.
                        presenter.controlCarAtLocation(currentAction, point);
                    }
                }
            }
        });
        if (!controlEventObserved) {
            controlEventObserved = true;
            // Registered with the fragment as lifecycle owner. Each event restarts the GPS,
            // permission and location chain.
            CarControlHelper.controlEvent.observe(this, this::onControllerBeanReceived);
        }
    }

    @Override
    public void updateBleState(int state) {
        // Returns early until showTermActions has built the Bluetooth entry.
        if (null == bleAction) {
            return;
        }
        // Codes 1, 6, 7 and 8 each set icon, title and colour, then call refresh so the change
        // shows. For example, 7 shows the connecting icon with "连接中". Any other code leaves the
        // entry unchanged.
        if (state == 1) {//关闭
            bleAction.setIcon(R.mipmap.icon_ble);
            bleAction.setTitle("未开启");
            bleAction.setTextColor(getResources().getColor(R.color.rl_control_gray));
            bleAction.refresh();
        } else if (state == 7) {//蓝牙连接中
            bleAction.setIcon(R.mipmap.icon_ble_connecting);
            bleAction.setTitle("连接中");
            bleAction.setTextColor(getResources().getColor(R.color.rl_control_blue));
            bleAction.refresh();
        } else if (state == 8) {//蓝牙连接
            bleAction.setIcon(R.mipmap.icon_ble_connected);
            bleAction.setTitle("已连接");
            bleAction.setTextColor(getResources().getColor(R.color.rl_dark_blue_text));
            bleAction.refresh();
        } else if (state == 6) {//蓝牙断开连接
            bleAction.setIcon(R.mipmap.icon_ble);
            bleAction.setTextColor(getResources().getColor(R.color.rl_control_gray));
            bleAction.setTitle("未连接");
            bleAction.refresh();
        }
    }


    @Override
    public void onActionClick(ActionType actionType) {
        // Stored after the fast-click check, so a rejected tap does not replace the action a
        // pending location fix will run.
        if (NoDoubleClickUtils.isFastClick()) {
            Toast.makeText(getContext(), "您的操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        currentAction = actionType;
        // presenter stays null until initData runs.
        if (presenter != null) {
            presenter.handleAction(actionType);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int i1, Intent intent) {
        super.onActivityResult(requestCode, i1, intent);
        if (requestCode == 1315) {
            //打开开启GPS权限返回,查看GPS权限是否开启
            requestGpsPermission();
        }

    }

    @Override
    public void initData() {
        // Creating the presenter here is what makes the null checks elsewhere pass.
        presenter = new ReserveOperateFragmentPresenter(this, activity);
    }


    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open tip so it does not outlive the view.
        if (stateTip != null) {
            stateTip.tipClose();
        }
        this.stateListener = null;
        // Unbinding nulls carActionListView, so later menu calls must cope with a null view.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On each stop, sends the collected log through RL_LogUtil using a new LogUploader.
        LogUploader logUploader = new LogUploader();
        RL_LogUtil.newInstance(getContext()).sendLog(logUploader);
    }

    public void requestLocationPermission() {
        // Returns without doing anything until initView2 has created the helper.
        if (locationHelper == null) {
            return;
        }
        if (locationHelper.isLocationEnabled(requireActivity())) {
            // GPS 已开启，申请定位权限后开始定位
            locationHelper.requestLocationPermission(requireActivity(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) throws Exception {
                    if (result) {
                        if (locationClient != null) {
                            locationClient.startLocation();
                        }
                    } else {
                        CarControlHelper.closeTip();
                        showMessage("获取定位权限失败!请重试!");
                    }
                }
            });
        } else {
            // GPS 未开启，弹出设置页面
            CarControlHelper.closeTip();
            // This path does not start location. onGpsPermissionResult shows the GPS failure
            // message whatever result it gets.
            locationHelper.showLocationSettingsDialog(requireActivity(), result -> onGpsPermissionResult(result));
        }
    }

    /**
     * Called after returning from the request with code 1315. If GPS is now on, it requests
     * permission and continues through handleLocationResult.
     */
    public void requestGpsPermission() {
        if (CoordinateTransformUtils.isGpsEnabled(requireActivity())) {
            locationHelper.requestLocationPermission(requireActivity(), result -> handleLocationResult(result));
        } else {
            CarControlHelper.closeTip();
            showMessage("获取GPS权限失败!");
        }
    }

    private void onGpsPermissionResult(boolean result) {
        showMessage("获取GPS权限失败!");
    }

    private void onControllerBeanReceived(NetControllerBean bean) {
        // Each control event starts the location chain, and the resulting fix ends in
        // controlCarAtLocation.
        requestLocationPermission();
    }

    /**
     * The argument must not be null. The presenter receives every update, including repeats, but
     * the menu is rebuilt only when the status changes. Allocated wins over pick-up, and when
     * neither is true the current menu stays. For statuses A, A, B, the presenter gets three calls
     * and the menu step runs twice.
     */
    public void updateCarStatus(ShortLeaseCarOperateBean shortLeaseCarOperateBean) {
        if (presenter != null) {
            presenter.onCarStatusUpdate(shortLeaseCarOperateBean);
        }
        String status = lastStatus;
        if (status != null && status.equals(shortLeaseCarOperateBean.getStatus())) {
            return;
        }
        // Stored even when neither branch below matches, so the same status will not be
        // re-examined.
        lastStatus = shortLeaseCarOperateBean.getStatus();
        if (shortLeaseCarOperateBean.isAllocated()) {
            showAllocatedActions();
        } else if (shortLeaseCarOperateBean.isPickUp()) {
            showTermActions();
            if (presenter != null) {
                // Called only on the update whose status differs from the last one, not for
                // repeats.
                presenter.startPickUp();
            }
        }
    }

    public void refreshCarStatus() {
        if (presenter != null) {
            // Does nothing before initData has created the presenter.
            presenter.loadCarStatus();
        }
    }

}
