/*
 * Sends remote vehicle commands (lock, unlock, start, stop, horn, flash) and shows their progress
 * in one shared LoadingTip. control() goes through dispatchControl, which uses BlueToothManager
 * for lock, unlock, start and stop when Bluetooth is usable, and otherwise publishes a
 * NetControllerBean on controlEvent and resets resultEvent. networkControl and
 * networkControlSilent instead submit the command through CarControlPresenter via
 * sendNetworkCommand, reporting back through a ControlCallback. Outcomes of the Bluetooth path are
 * reported to the server with uploadControlLog. Every tip callback acts on whatever the static
 * loadingTip holds at that moment, which control and networkControl replace on each call.
 */
package com.quarero.gac.passengercar.cntrol_car;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brivotro.lease.enums.ActionType;
import com.brivotro.lease.enums.TipType;
import com.brivotro.lease.manager.BlueToothManager;
import com.brivotro.lease.tip.LoadingTip;
import com.brivotro.lease.util.RL_LogUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.NetControllerBean;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.log.LogUploader;
import com.quarero.gac.passengercar.ui.main.controlcar.ControlCarModelImpl;
import com.quarero.gac.passengercar.utils.CalendarUtils;

import java.util.HashMap;
import java.util.Map;

public class CarControlHelper {

    /**
     * LIGHT--闪灯;WHISTLE--鸣笛;START_ENG--点火;STOP_ENG--熄火;LOCK_CAR--落锁;UNLOCK--解锁;START_ANTI_THEFT_LOCK--防盗锁车;STOP_ANTI_THEFT_LOCK--解除防盗锁车
     * */
    static String[] controlTypeNames = {"LIGHT", "WHISTLE", "START_ENG", "STOP_ENG", "LOCK_CAR", "UNLOCK", "START_ANTI_THEFT_LOCK", "STOP_ANTI_THEFT_LOCK"};

    /**
     * Shared by all entry points and replaced by dispatchControl and networkControl, so a callback
     * from an earlier command updates the tip of the latest one.
     */
    private static LoadingTip loadingTip;
    /**
     * Receives a NetControllerBean each time dispatchControl takes the network path instead of
     * Bluetooth.
     */
    public static SingleLiveEvent<NetControllerBean> controlEvent = new SingleLiveEvent();
    /**
     * Set to false alongside every controlEvent post in dispatchControl.
     */
    public static SingleLiveEvent<Boolean> resultEvent = new SingleLiveEvent<>();

    /**
     * Entry point for the Bluetooth-first path; the anonymous result object below turns Bluetooth
     * outcomes into tip updates and server log uploads tagged with the current user's id and the
     * vin.
     */
    public static void control(final ActionType type, final String vin, Context mcontext) {
        RL_LogUtil.newInstance(mcontext).sendLog(new LogUploader());
        dispatchControl(type, vin, mcontext, new BlueToothManager.BlueControllerResult() {
            @Override
            public void upload(String state) {
                // The lock state is sent together with the current time, formatted with
                // CalendarUtils pattern 5.
                String curdate = CalendarUtils.formatByType(System.currentTimeMillis(), 5);
                CarControlPresenter.sendSafeLock(vin, state, curdate);
                // Whatever action was requested, this report is tagged STOP_ANTI_THEFT_LOCK; state
                // "0" gives return code 200 with an empty result, and any other state gives 500
                // with a failure text.
                if ("0".equals(state)) {
                    uploadControlLog("STOP_ANTI_THEFT_LOCK", "", "200", AppControl.getUserInfo().getId() + "", vin);
                } else {
                    uploadControlLog("STOP_ANTI_THEFT_LOCK", "防盗锁落锁失败", "500", AppControl.getUserInfo().getId() + "", vin);
                }
            }

            @Override
            public void blueFails(String errMsg) {
                // The error goes through tipHandler as a what=1 message, so the FAIL tip is drawn
                // on tipHandler's looper thread rather than the thread calling this method.
                if (mcontext != null) {
                    Message message = new Message();
                    message.obj = errMsg;
                    message.what = 1;
                    tipHandler.sendMessage(message);
                }
                // The failure is uploaded even when mcontext is null and no tip is shown.
                uploadControlLog(getControlType(type), errMsg, "500", AppControl.getUserInfo().getId() + "", vin);
            }

            @Override
            public void loading(String msg) {
                if (mcontext != null) {
                    // The Bluetooth layer's message gets "..." appended here, while the network
                    // path builds its own text with getLoadingMessage.
                    loadingTip.setLoading(msg + "...", TipType.LOADING);
                    loadingTip.tipShow();
                }
            }

            @Override
            public void success(String msg) {
                if (mcontext != null) {
                    loadingTip.setLoading(msg, TipType.SUCCESS);
                    // The success tip stays for 2000 ms; new Handler() binds to the looper of the
                    // thread running this callback.
                    new Handler().postDelayed(() -> closeTip(), 2000);
                }
                // getControlType turns the action into the server name, for example LOCK into
                // "LOCK_CAR".
                uploadControlLog(getControlType(type), "", "200", AppControl.getUserInfo().getId() + "", vin);
            }

            // Declared inside the anonymous class, this closeTip hides the outer one, so the
            // lambda above calls this version, which has no null check.
            private static void closeTip() {
                loadingTip.tipClose();
            }
        });
    }

    /**
     * 蓝牙或网络控车
     * 执行落锁、开锁、点火、熄火、闪灯、鸣笛等操作
     * */
    private static void dispatchControl(ActionType actionType, String vin, Context mcontext, BlueToothManager.BlueControllerResult blueControllerResult) {
        // A fresh tip is created for every dispatch, even for Bluetooth commands whose tip is only
        // shown once loading() is called.
        loadingTip = new LoadingTip(mcontext);
        switch (actionType) {
            //熄火
            case STOP:
                // Each Bluetooth-capable case checks isCanUseBel() first and falls back to the
                // network branch when it is false.
                if (BlueToothManager.getInstance().isCanUseBel()) {
                    RL_LogUtil.newInstance(mcontext).setLog("蓝牙熄火开始", Context.MODE_APPEND);
                    BlueToothManager.getInstance().bleStop(blueControllerResult);
                } else {
                    RL_LogUtil.newInstance(mcontext).setLog("网络熄火开始", Context.MODE_APPEND);
                    NetControllerBean netControllerBean = new NetControllerBean(actionType, vin);
                    // Publishing the bean hands the command to whoever observes controlEvent; this
                    // method itself sends nothing over the network.
                    controlEvent.setValue(netControllerBean);
                    resultEvent.setValue(false);
                    // The loading tip is shown only with a non-null context; the event is posted
                    // either way.
                    if (mcontext != null) {
                        String loadingMessage = getLoadingMessage(actionType);
                        loadingTip.setLoading(loadingMessage, TipType.LOADING);
                        loadingTip.tipShow();
                    }
                }
                break;
            //解锁
            case UNLOCK:
                if (BlueToothManager.getInstance().isCanUseBel()) {
                    RL_LogUtil.newInstance(mcontext).setLog("蓝牙解锁开始", Context.MODE_APPEND);
                    BlueToothManager.getInstance().bleUnLock(blueControllerResult);
                } else {
                    RL_LogUtil.newInstance(mcontext).setLog("网络解锁开始", Context.MODE_APPEND);
                    NetControllerBean netControllerBean = new NetControllerBean(actionType, vin);
                    controlEvent.setValue(netControllerBean);
                    resultEvent.setValue(false);
                    if (mcontext != null) {
                        String loadingMessage = getLoadingMessage(actionType);
                        loadingTip.setLoading(loadingMessage, TipType.LOADING);
                        loadingTip.tipShow();
                    }
                }
                break;
            //点火
            case START:
                if (BlueToothManager.getInstance().isCanUseBel()) {
                    RL_LogUtil.newInstance(mcontext).setLog("蓝牙点火开始", Context.MODE_APPEND);
                    BlueToothManager.getInstance().bleStart(blueControllerResult);
                } else {
                    RL_LogUtil.newInstance(mcontext).setLog("网络点火开始", Context.MODE_APPEND);
                    NetControllerBean netControllerBean = new NetControllerBean(actionType, vin);
                    controlEvent.setValue(netControllerBean);
                    resultEvent.setValue(false);
                    if (mcontext != null) {
                        String loadingMessage = getLoadingMessage(actionType);
                        loadingTip.setLoading(loadingMessage, TipType.LOADING);
                        loadingTip.tipShow();
                    }
                }
                break;
            //落锁
            case LOCK:
                if (BlueToothManager.getInstance().isCanUseBel()) {
                    RL_LogUtil.newInstance(mcontext).setLog("蓝牙落锁开始", Context.MODE_APPEND);
                    BlueToothManager.getInstance().bleLock(blueControllerResult);
                } else {
                    RL_LogUtil.newInstance(mcontext).setLog("网络落锁开始", Context.MODE_APPEND);
                    NetControllerBean netControllerBean = new NetControllerBean(actionType, vin);
                    controlEvent.setValue(netControllerBean);
                    resultEvent.setValue(false);
                    if (mcontext != null) {
                        String loadingMessage = getLoadingMessage(actionType);
                        loadingTip.setLoading(loadingMessage, TipType.LOADING);
                        loadingTip.tipShow();
                    }
                }
                break;
            // Horn and flash have no Bluetooth branch and always take the network event path.
            case WHISTLE:
            case FLASH:
                NetControllerBean netControllerBean = new NetControllerBean(actionType, vin);
                controlEvent.setValue(netControllerBean);
                resultEvent.setValue(false);
                if (mcontext != null) {
                    String loadingMessage = getLoadingMessage(actionType);
                    loadingTip.setLoading(loadingMessage, TipType.LOADING);
                    loadingTip.tipShow();
                }
                break;
        }
    }

    /**
     * Null-checked because loadingTip stays null until the first dispatch or networkControl call.
     */
    public static void closeTip() {
        if (loadingTip != null) {
            loadingTip.tipClose();
        }
    }

    /**
     * Builds the network-path loading text, for example START gives "网络点火" plus "中...", which is
     * "网络点火中...".
     */
    public static String getLoadingMessage(ActionType actionType) {
        String message = null;
        switch (actionType) {
            //熄火
            case STOP:
                message = "网络熄火";
                break;
            //解锁
            case UNLOCK:
                message = "网络开锁";
                break;
            //点火
            case START:
                message = "网络点火";
                break;
            //落锁
            case LOCK:
                message = "网络落锁";
                break;
            case WHISTLE:
                message = "鸣笛";
                break;
            case FLASH:
                message = "闪灯";
                break;
        }
        message += "中...";
        return message;
    }

    /**
     * Built with the no-argument Handler constructor during class initialization, so it runs on
     * the looper of the thread that first loads CarControlHelper.
     */
    public static Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            // Only what=1 (a Bluetooth failure posted by blueFails) is handled; other codes are
            // ignored.
            if (msg.what == 1) {
                if (loadingTip == null) return;
                String message = (String) msg.obj;
                // An empty error text shows nothing and leaves the current tip as it is.
                if (!TextUtils.isEmpty(message)) {
                    loadingTip.setLoading(message, TipType.FAIL);
                    // The failure tip is closed after 2000 ms through the outer null-checked
                    // closeTip.
                    new Handler().postDelayed(CarControlHelper::closeTip, 2000);
                }
            }
        }
    };

    /**
     * 网络控车
     * 落锁、熄火、点火、开锁、闪灯、鸣笛
     * @param context     上下文
     * @param actionType  指令类型
     * @param vin         车辆VIN
     */
    public static void networkControl(Context context, ActionType actionType, String vin) {
        // Replaces the shared tip before sending, so this command's callbacks update a tip tied to
        // this context.
        loadingTip = new LoadingTip(context);
        sendNetworkCommand(context, actionType, vin, new ControlCallback() {
            @Override
            public void loading(String message) {
                if (context != null) {
                    loadingTip.setLoading(message, TipType.LOADING);
                    loadingTip.tipShow();
                }
            }

            @Override
            public void success(String message) {
                if (context != null) {
                    loadingTip.setLoading(message, TipType.SUCCESS);
                    new Handler().postDelayed(() -> closeTip(), 2000);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (context != null) {
                    loadingTip.setLoading(errorMsg, TipType.FAIL);
                    new Handler().postDelayed(() -> closeTip(), 2000);
                }
            }
        }, false);
    }

    /**
     * Creates no tip of its own: success and failure update whatever loadingTip already holds from
     * an earlier call.
     */
    public static void networkControlSilent(Context context, ActionType actionType, String vin) {
        // Passing silent=true means loading() is never called, so only the final success or
        // failure tip appears.
        sendNetworkCommand(context, actionType, vin, new ControlCallback() {
            @Override
            public void loading(String message) {
                if (context != null) {
                    loadingTip.setLoading(message, TipType.LOADING);
                    loadingTip.tipShow();
                }
            }

            @Override
            public void success(String message) {
                if (context != null) {
                    loadingTip.setLoading(message, TipType.SUCCESS);
                    new Handler().postDelayed(() -> closeTip(), 2000);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (context != null) {
                    loadingTip.setLoading(errorMsg, TipType.FAIL);
                    new Handler().postDelayed(() -> closeTip(), 2000);
                }
            }
        }, true);
    }

    /**
     * 构建并发送网络控制指令
     * 共用落锁、熄火、点火、开锁、闪灯、鸣笛
     * @param context     上下文
     * @param actionType  指令类型
     * @param vin         车辆VIN
     * @param callback    回调
     * @param silent      是否不显示加载提示
     */
    private static void sendNetworkCommand(Context context, ActionType actionType, String vin, ControlCallback callback, boolean silent) {
        // Initialized to "" so an action type not listed below sends an empty controlType.
        String controlTypeKey = "";
        String actionName;
        String successMsg;
        // Picks the server key by position in controlTypeNames, so reordering that array changes
        // what is sent; for example UNLOCK reads index 5, "UNLOCK", and FLASH reads index 0,
        // "LIGHT".
        switch (actionType) {
            case LOCK:
                controlTypeKey = controlTypeNames[4]; // LOCK_CAR
                actionName = "落锁";
                successMsg = "已申请落锁，请留意车门状态";
                break;
            case UNLOCK:
                controlTypeKey = controlTypeNames[5]; // UNLOCK
                actionName = "开锁";
                successMsg = "已申请开锁，请留意车门状态";
                break;
            case START:
                controlTypeKey = controlTypeNames[2]; // START_ENG
                actionName = "点火";
                successMsg = "已申请点火，请留意仪表盘指示灯变化";
                break;
            case STOP:
                controlTypeKey = controlTypeNames[3]; // STOP_ENG
                actionName = "熄火";
                successMsg = "已申请熄火，请留意仪表盘指示灯变化";
                break;
            case WHISTLE:
                controlTypeKey = controlTypeNames[1]; // WHISTLE
                actionName = "鸣笛";
                successMsg = "已申请鸣笛，请留意车辆状态";
                break;
            case FLASH:
                controlTypeKey = controlTypeNames[0]; // LIGHT
                actionName = "闪灯";
                successMsg = "已申请闪灯，请留意车辆状态";
                break;
            // Each branch, including this default, assigns actionName and successMsg exactly once,
            // which keeps them effectively final for the anonymous callback below.
            default:
                actionName = "";
                successMsg = "";
                break;
        }

        // Each call creates a new presenter and parameter map with only vin and controlType.
        CarControlPresenter presenter = new CarControlPresenter();
        Map<String, String> params = new HashMap<>();
        params.put("vin", vin);
        params.put("controlType", controlTypeKey);

        // With silent false the callback shows, for example, "网络落锁中..." for LOCK before the
        // request is submitted.
        if (!silent) {
            callback.loading("网络" + actionName + "中...");
        }
        // This log is written before the result is known, using the success text as a label.
        RL_LogUtil.newInstance(context).setLog(successMsg + "网络指令开始执行", Context.MODE_APPEND);
        presenter.submitControlMap(params, new CarControlPresenter.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                RL_LogUtil.newInstance(context).setLog(actionName + "指令执行成功", Context.MODE_APPEND);
                // On success the callback receives the action-specific message chosen above, such
                // as "已申请落锁，请留意车门状态".
                callback.success(successMsg);
            }

            @Override
            public void onFailure(String msg) {
                RL_LogUtil.newInstance(context).setLog(msg + actionName + "指令执行失败", Context.MODE_APPEND);
                // The server's failure text only goes to the log; the user sees the action name
                // plus a fixed retry hint.
                callback.onFail(actionName + "失败，可再次尝试");
            }
        });
    }

    //日志上传(控制)
    public static void uploadControlLog(String controlType, String result, String returnCode, String uuid, String vin) {
        // Reports one control outcome to the server with caller fixed to "APP"; a new model is
        // created per call.
        ControlCarModelImpl controlCarModel = new ControlCarModelImpl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("caller", "APP");
        params.put("controlType", controlType);
        params.put("result", result);
        params.put("returnCode", returnCode);
        // Callers in this class pass the user id as a string in the uuid field.
        params.put("uuid", uuid);
        params.put("vin", vin);
        controlCarModel.submitOrderParams(params);
    }

    /**
     * Returns the same names as controlTypeNames, but by switch rather than index; an action type
     * not listed here returns null.
     */
    public static String getControlType(ActionType actionType) {
        String commandType = null;
        switch (actionType) {
            case FLASH:
                commandType = "LIGHT";
                break;
            case WHISTLE:
                commandType = "WHISTLE";
                break;
            case START:
                commandType = "START_ENG";
                break;
            case STOP:
                commandType = "STOP_ENG";
                break;
            case LOCK:
                commandType = "LOCK_CAR";
                break;
            case UNLOCK:
                commandType = "UNLOCK";
                break;
        }
        return commandType;
    }

    /**
     * 控车统一回调接口
     */
    public interface ControlCallback {
        /**
         * Called before the request, and only when the command is not silent.
         */
        void loading(String message);
        /**
         * Receives the action-specific success text built in sendNetworkCommand.
         */
        void success(String message);
        /**
         * Receives a text for the user, not the raw server message.
         */
        void onFail(String error);
    }
}
