/*
 * Declares three roles for the car operation screen. A presenter receives taps, status updates and
 * a location fix. A view shows tips, Bluetooth state and lock changes. A model fetches an auth
 * key, reports actions and sends control requests. CarOperateFragment plays the view and
 * CarOperateModelImpl the model. The fragment calls handleAction on a tap, and once a location fix
 * arrives it calls controlCarAtLocation with that same stored action.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate.fragment;

import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.enums.TipType;
import com.brivotro.lease.util.RL_LngLat;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 车辆操作界面
 */
interface CarOperateContract {

    interface CarOperatePresenter extends Presenter {
        //处理操作
        void handleAction(ActionType actionType);
        //刷新车辆状态
        void loadCarStatus();
        //车辆状态刷新
        void onCarStatusUpdate(ShortLeaseCarOperateBean shortLeaseCarOperateBean);
        //取车流程
        void startPickUp();
        //定位成功后执行车辆操作
        void controlCarAtLocation(ActionType actionType, RL_LngLat position);
    }

    /**
     * updateBleState takes integer codes. CarOperateFragment reacts only to 1, 6, 7 and 8 and
     * ignores the rest.
     */
    interface CarOperateView extends BaseView {
        //显示提示弹框
        void showTip(String content, TipType tipType);
        //更新蓝牙状态
        void updateBleState(int state);
        //车锁状态变化
        void onLockStateChanged(boolean isLocked);
    }

    interface CarOperateModel extends Destroyable {
        //获取鉴权码
        void getAuthKey(String orderNo, String vin, ResultCallback<String> callback);
        //用户操作->上报
        void reportAction(String orderNo, String action, String userId, String vin);
        //发送车辆控制请求
        void sendControlRequest(Map<String, String> paramsMap, ResultCallback<Object> callback);
    }
}
