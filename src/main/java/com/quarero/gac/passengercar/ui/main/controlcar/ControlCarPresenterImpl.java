/*
 * Drives the car-control screen by turning each user action into one model request and mapping the
 * reply back onto the view. Each public method checks its input, puts up a progress text or
 * loading state, then passes the model an anonymous RequestCallback whose onSuccess and onError
 * update the view and dismiss loading. An error that CodeUtils.isType401 accepts leads to
 * logout(), status errors go to CallbackHelper.notifyStatusError, and other errors are shown as
 * toasts or messages. The volatile returningCar flag is shared state: the two return-car methods
 * set it before sending, and loadReservationOrder reads it to suppress reservation reloads while a
 * return is pending. loadDailyOrderStatus chains two requests, passing the first result into the
 * second.
 */
package com.quarero.gac.passengercar.ui.main.controlcar;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import app.prefs.PrefStore;
import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * The view and model fields come from BasePresenter, and initModel fills model. Callbacks test
 * view for null and return without touching the UI when it is null.
 */
public class ControlCarPresenterImpl extends
        BasePresenter<ControlCarContract.ControlCarDataView, ControlCarContract.ControlCarModel>
        implements ControlCarContract.ControlCarPresenter {

    /**
     * 正在还车标志
     */
    private volatile boolean returningCar = false;

    /**
     * Passes the view and the hosting activity straight to BasePresenter; getActivity() later
     * returns that activity for the network check and the logout broadcast.
     */
    public ControlCarPresenterImpl(
            ControlCarContract.ControlCarDataView view,
            Activity activity) {
        super(view, activity);
    }

    /**
     * 恢复加载数据
     */
    @Override
    public void loadReservationOrder() {
        // No request is sent when no user is logged in, so the screen keeps whatever it last
        // showed.
        if (AppControl.getLoginUser() == null) return;
        // While a return is pending, a reload is skipped entirely, so a stale order cannot replace
        // the state the return is about to produce.
        if (returningCar) return;

        // Takes no order id; the model decides which reservation order to fetch.
        model.queryReservationOrder(new RequestCallback<ReservationOrder>() {

            @Override
            public void onSuccess(ReservationOrder order) {
                // Checked again because a return can start after this request was sent; a reply
                // arriving during the return is dropped, including its dismissLoading call.
                if (returningCar) return;
                if (view == null) return;
                view.showReservationOrder(order);
                view.dismissLoading();
            }

            @Override
            public void onError(String message) {
                if (returningCar) return;
                if (view == null) return;
                // A 401-type error logs the user out instead of showing the text; loading is
                // dismissed on both branches.
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    if (view != null) {
                        view.showMessage(message);
                    }
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                // Status errors are handed to CallbackHelper together with this callback, which
                // decides the outcome for them; the same pattern repeats in every request below.
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 网络可用时恢复加载数据
     */
    @Override
    public void onRefresh(String orderId) {
        // Without a connection nothing happens. The orderId argument is not passed on, because
        // loadReservationOrder takes no argument.
        if (!NetworkUtils.isConnected(getActivity())) return;

        loadReservationOrder();
    }

    /**
     * 还车
     */
    @Override
    public void returnCarWithLocation(String orderId, double lat, double lon) {
        if (view == null) return;
        // StringUtils.isEmpty catches the empty id before returningCar is touched, so a rejected
        // call never blocks reloads.
        if (StringUtils.isEmpty(orderId)) {
            view.showToast("订单不存在");
            return;
        }

        // Must be set before the request is sent so that loadReservationOrder and any callback
        // still in flight see it.
        returningCar = true;
        // The progress text goes through showReturnError; every onSuccess and onError path below
        // calls dismissLoading to clear the loading state.
        view.showReturnError("正在还车...");
        // Latitude and longitude are forwarded unchanged as doubles, with the order id, to the
        // model call that checks the return location.
        model.returnCarWithLocation(orderId, lat, lon, new RequestCallback<String>() {
            @Override
            public void onSuccess(String showMessage) {
                // Loading is dismissed before the toast here, unlike returnCar, which dismisses
                // after choosing the message.
                if (view == null) return;
                view.dismissLoading();
                // Result codes are compared with the constant on the left, so a null showMessage
                // matches nothing and falls through to the unknown-error toast. For example,
                // "VEHICLE_ACCCHECK_FAIL" shows the toast saying the vehicle has not been switched
                // off.
                if ("RETURN_SUCCESS".equals(showMessage)) {
                    view.showMessage("还车成功");
                    // Only the success code reaches onReturnCarResultMessage; every failure code
                    // ends with a toast alone, so the view stays on the return screen.
                    view.onReturnCarResultMessage(showMessage);
                } else if ("NO_LOCATION_FOUND".equals(showMessage)) {
                    view.showToast("还车失败，车辆不在场站范围内");
                } else if ("LOCATION_NOT_MATCH".equals(showMessage)) {
                    view.showToast("还车失败，选择的场站不是车辆所在场站");
                } else if ("VEHICLE_GETCHECKINFO_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，获取车辆校验信息失败");
                } else if ("VEHICLE_ACCCHECK_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，车辆未熄火");
                } else if ("VEHICLE_GETSTATE_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，获取车辆当前状态失败");
                } else if ("VEHICLE_LOCK_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，车辆自动锁门失败，请重试");
                } else if ("VEHICLE_POWEROFF_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，车辆自动断电失败，请重试");
                } else if ("NO_AMOUNT_INFO".equals(showMessage)) {
                    view.showToast("还车失败，获取车辆费用信息失败");
                } else if ("LOCATION_NO_PARKING".equals(showMessage)) {
                    view.showToast("还车失败，当前场站车位不足");
                } else if ("RESERVATION_LOCATION_UNIQUE".equals(showMessage)) {
                    view.showToast("该车辆不支持在该场站还车，请到取车场站还车");
                } else if ("RETURN_LOCATION_UNIQUE".equals(showMessage)) {
                    view.showToast("该场站不支持外来车辆还车，请到其他场站还车");
                } else {
                    view.showToast("还车失败，未知错误");
                }
                // The flag is cleared only after the message is chosen, so a reload triggered by
                // the success toast or result callback is still blocked until this point.
                returningCar = false;
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.dismissLoading();
                // A 401-type error logs out; any other error string is shown twice, through
                // showCheckReportError and as a toast.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showCheckReportError(error);
                    view.showToast(error);
                }
                returningCar = false;
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 还车
     */
    @Override
    @Deprecated
    public void returnCar(String orderId) {
        if (view == null) return;
        if (StringUtils.isEmpty(orderId)) {
            view.showToast("订单不存在");
            return;
        }

        // Same flag as returnCarWithLocation, so both return paths block reservation reloads the
        // same way.
        returningCar = true;
        view.showReturnError("正在还车...");
        // Same flow as returnCarWithLocation, but the request carries only the order id and no
        // coordinates.
        model.returnCar(orderId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String showMessage) {
                if (view == null) return;
                // Result codes and messages match returnCarWithLocation, except that success is
                // shown as a toast instead of a message.
                if ("RETURN_SUCCESS".equals(showMessage)) {
                    view.showToast("还车成功");
                    view.onReturnCarResultMessage(showMessage);
                } else if ("NO_LOCATION_FOUND".equals(showMessage)) {
                    view.showToast("还车失败，车辆不在场站范围内");
                } else if ("LOCATION_NOT_MATCH".equals(showMessage)) {
                    view.showToast("还车失败，选择的场站不是车辆所在场站");
                } else if ("VEHICLE_GETCHECKINFO_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，获取车辆校验信息失败");
                } else if ("VEHICLE_ACCCHECK_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，车辆未熄火");
                } else if ("VEHICLE_GETSTATE_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，获取车辆当前状态失败");
                } else if ("VEHICLE_LOCK_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，车辆自动锁门失败，请重试");
                } else if ("VEHICLE_POWEROFF_FAIL".equals(showMessage)) {
                    view.showToast("还车失败，车辆自动断电失败，请重试");
                } else if ("NO_AMOUNT_INFO".equals(showMessage)) {
                    view.showToast("还车失败，获取车辆费用信息失败");
                } else if ("LOCATION_NO_PARKING".equals(showMessage)) {
                    view.showToast("还车失败，当前场站车位不足");
                } else if ("RESERVATION_LOCATION_UNIQUE".equals(showMessage)) {
                    view.showToast("该车辆不支持在该场站还车，请到取车场站还车");
                } else if ("RETURN_LOCATION_UNIQUE".equals(showMessage)) {
                    view.showToast("该场站不支持外来车辆还车，请到其他场站还车");
                } else {
                    view.showToast("还车失败，未知错误");
                }
                // Here loading is dismissed after the toast and just before the flag is cleared.
                view.dismissLoading();
                returningCar = false;
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                // Same split as the location-based return: 401 logs out, otherwise the error goes
                // to showCheckReportError and a toast, and then loading is dismissed.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showCheckReportError(error);
                    view.showToast(error);
                }
                view.dismissLoading();
                returningCar = false;
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 关门
     */
    @Override
    public void closeDoor(String orderId) {
        // An empty or null order id ends the call with a toast before any progress text is shown
        // or any request is sent.
        if (StringUtils.isEmpty(orderId)) {
            view.showToast("订单id不能为空");
            return;
        }
        view.showReturnError("正在关门...");
        // The door command is sent with the order id alone; no location is attached, unlike
        // openDoor and whistleCar.
        model.closeDoor(orderId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String showMessage) {
                if (view == null) return;
                // The server's reply string is shown as-is, with no mapping of result codes as in
                // the return-car flow.
                view.showToast(showMessage);
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                // The 401 check comes before the toast, so a logged-out user sees no error text;
                // loading is dismissed on both branches.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showToast(error);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 鸣笛
     */
    @Override
    public void whistleCar(String orderId, long lng, long lat) {
        // Unlike the return methods, lng and lat are long values here, and they are passed to the
        // model in the same order as received.
        if (StringUtils.isEmpty(orderId)) {
            view.showToast("订单id不能为空");
            return;
        }
        // Reuses showReturnError for the progress text; the callbacks dismiss loading on both
        // success and error.
        view.showReturnError("正在鸣笛...");
        model.whistleCar(orderId, lng, lat, new RequestCallback<String>() {
            @Override
            public void onSuccess(String showMessage) {
                if (view == null) return;
                view.showToast(showMessage);
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showToast(error);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 场站详情
     */
    @Override
    public void queryStation(String orderId) {
        // An empty order id stops with a toast; otherwise this method uses showLoading rather than
        // a progress text.
        if (StringUtils.isEmpty(orderId)) {
            view.showToast("订单编号为空");
            return;
        }
        view.showLoading();
        model.queryStation(orderId, new RequestCallback<Station>() {
            @Override
            public void onSuccess(Station station) {
                if (view == null) return;
                // The Station is given to showStationDetailInfo, a different view method from
                // showStation used by queryStationInfo.
                view.showStationDetailInfo(station);
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showToast(error);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 检测车辆位置，失败时改为查询场站详情
     */
    @Override
    public void queryStationInfo(String stationCode) {
        // Unlike queryStation, this method returns early when no view is attached.
        if (view == null) return;
        if (StringUtils.isEmpty(stationCode)) {
            view.showToast("订单编号为空");
            return;
        }
        // Shows the same progress text as the return flow but does not set returningCar, so
        // reservation reloads are not blocked.
        view.showReturnError("正在还车...");
        model.queryStationInfo(stationCode, new RequestCallback<Station>() {
            @Override
            public void onSuccess(Station station) {
                if (view == null) return;
                // On success the station goes to showStation, and a toast confirms the vehicle
                // position check.
                view.showStation(station);
                view.showToast("检测车辆位置成功");
                view.dismissLoading();
            }

            @Override
            public void onError(String errorCode) {
                if (view == null) return;
                // Loading is dismissed before logout so the progress state does not remain on
                // screen.
                if (CodeUtils.isType401(errorCode)) {
                    view.dismissLoading();
                    logout();
                } else {
                    // Loading is dismissed first because queryStation shows its own loading.
                    // The stationCode is then sent to the station-detail query in place of an
                    // order id.
                    view.dismissLoading();
                    queryStation(stationCode);
                }
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 开门
     */
    @Override
    public void openDoor(String orderId, long lng, long lat) {
        // An empty order id stops with a toast. Otherwise the coordinates are forwarded to the
        // model with the order id, as in whistleCar.
        if (StringUtils.isEmpty(orderId)) {
            view.showToast("订单id不能为空");
            return;
        }
        view.showReturnError("正在开门...");
        model.openDoor(orderId, lng, lat, new RequestCallback<String>() {
            @Override
            public void onSuccess(String showMessage) {
                if (view == null) return;
                // The server's text is shown directly as the result, then loading is dismissed.
                view.showToast(showMessage);
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                // A 401-type error logs out instead of showing its text; loading is dismissed on
                // both branches.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showToast(error);
                }
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 查询预约订单及日租订单状态
     */
    @Override
    public void loadDailyOrderStatus(String orderId) {
        // Loading is shown once here and dismissed only by fetchDailyOrderStatus callbacks, which
        // run whether the reservation query succeeds or fails.
        view.showLoading();
        model.queryReservationOrder(new RequestCallback<ReservationOrder>() {
            @Override
            public void onSuccess(ReservationOrder reservationOrder) {
                // Both branches hand on the order, null when the query returned none, so the
                // second request always runs after a success.
                if (reservationOrder != null) {
                    fetchDailyOrderStatus(reservationOrder, orderId);
                } else {
                    fetchDailyOrderStatus(null, orderId);
                }
            }

            @Override
            public void onError(String error) {
                // A failed reservation query, including a 401, does not stop the chain; the daily
                // status is still fetched with a null order.
                fetchDailyOrderStatus(null, orderId);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                // On this path fetchDailyOrderStatus is not called, so the chain stops before the
                // daily status is queried.
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * Ends the chain started by loadDailyOrderStatus. reservationOrder may be null.
     */
    private void fetchDailyOrderStatus(ReservationOrder reservationOrder, String orderId) {
        // reservationOrder is captured by the callback and passed unchanged to the view with the
        // daily status.
        model.queryDailyOrderStatus(orderId, new RequestCallback<DailyOrderStatus>() {
            @Override
            public void onSuccess(DailyOrderStatus bean) {
                if (view == null) return;
                view.dismissLoading();
                // Loading is dismissed before the view receives both results.
                view.showDailyOrderStatus(reservationOrder, bean);
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.dismissLoading();
                // Any error other than 401 still reaches showDailyOrderStatus with a null status,
                // so the view can be given null for either argument.
                if (CodeUtils.isType401(error)) {
                    logout();
                } else {
                    view.showDailyOrderStatus(reservationOrder, null);
                }
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 查询验车报告状态
     */
    @Override
    public void queryCheckReportStatus(String orderNo, final int switchType) {
        // switchType is not used here; it is passed back unchanged to the view so it knows which
        // switch action asked for the report status.
        model.queryCheckReportStatus(orderNo, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onSuccess(CheckCarReportStatusBean checkReportStatusBean) {
                if (view == null) return;
                // A null bean is ignored silently; the view gets no call and no message.
                if (checkReportStatusBean != null) {
                    view.showCheckReportStatus(checkReportStatusBean, switchType);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                // The error text is shown as a message; no 401 check is made in this flow.
                view.showMessage(error);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 查询切换配置
     */
    @Override
    public void queryCarSwitchConfig(String lob, String cityCode, final int switchType) {
        // The view receives showCarSwitchConfig on both outcomes, with null in place of the config
        // when the request fails.
        model.queryCarSwitchConfig(lob, cityCode, new RequestCallback<CarSwitchConfigBean>() {
            @Override
            public void onSuccess(CarSwitchConfigBean carSwitchConfigBean) {
                if (view == null) return;
                view.showCarSwitchConfig(carSwitchConfigBean, switchType);
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.showCarSwitchConfig(null, switchType);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 查询验车报告状态
     */
    @Override
    public void queryReportStatusByCar(String orderNo, final int switchType) {
        // Handled exactly like queryCheckReportStatus, but the model asks for the report status by
        // car rather than by order.
        model.queryReportStatusByCar(orderNo, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onSuccess(CheckCarReportStatusBean checkReportStatusBean) {
                if (view == null) return;
                if (checkReportStatusBean != null) {
                    view.showCheckReportStatus(checkReportStatusBean, switchType);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.showMessage(error);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    @Override
    public void destroy() {
        // Only delegates to BasePresenter; this presenter keeps no extra resources to release.
        super.destroy();
    }

    /**
     * 刷新预约订单
     */
    @Override
    public void showStationDetailDirect(String orderId) {
        // Refreshes the reservation order without showing loading and without checking
        // returningCar; the result goes to showReservationOrder.
        model.queryReservationOrder(new RequestCallback<ReservationOrder>() {
            @Override
            public void onSuccess(ReservationOrder reservationOrder) {
                if (view == null) return;
                view.showReservationOrder(reservationOrder);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 查询验车报告跳过状态
     */
    @Override
    public void queryCheckReportSkip(String orderNo, final int switchType) {
        // A null bean is ignored; errors are shown as a message, and switchType is passed back to
        // the view unchanged.
        model.queryCheckReportSkip(orderNo, new RequestCallback<CheckCarReportSkipBean>() {
            @Override
            public void onSuccess(CheckCarReportSkipBean checkReportSkipBean) {
                if (view == null) return;
                if (checkReportSkipBean != null) {
                    view.showCheckReportSkip(checkReportSkipBean, switchType);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.showMessage(error);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 更新用户信息及令牌
     */
    @Override
    public void loginByToken(final String carId, final String token) {
        // The car id and token are sent to the model to obtain a User; nothing is stored until the
        // reply arrives.
        model.loginByToken(carId, token, new RequestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // The user is stored in AppControl before the tokens, so it is set even if
                    // saving the tokens throws.
                    AppControl.setCurrentUser(user);
                    try {
                        String authToken = user.getToken();
                        String userToken = user.getOnceToken();
                        // getToken is saved as the auth token and getOnceToken as the user token,
                        // both in the application's preferences.
                        PrefStore.saveAuthToken(AppControl.getApplicationInstance(), authToken);
                        PrefStore.saveUserToken(AppControl.getApplicationInstance(), userToken);
                    } catch (Exception e) {
                        // Any exception while reading or saving the tokens is printed and
                        // swallowed, so showNoNetwork below is still reached.
                        e.printStackTrace();
                    }
                    if (view != null) {
                        // Called only after a non-null user has been stored; a null user leaves
                        // the view untouched.
                        view.showNoNetwork();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                // A login error is shown as a message, with no 401 check.
                view.showMessage(error);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    @Override
    public void start() {
        // Only delegates to BasePresenter.start.
        super.start();
    }

    @Override
    protected void initModel() {
        // The model created here serves every request in this presenter.
        this.model = new ControlCarModelImpl();
    }

    /**
     * 查询验车报告跳过状态
     */
    @Override
    public void queryReportSkipByCar(String orderNo, final int switchType) {
        // Same handling as queryCheckReportSkip, but the model looks up the skip status by car
        // instead of by order.
        model.queryReportSkipByCar(orderNo, new RequestCallback<CheckCarReportSkipBean>() {
            @Override
            public void onSuccess(CheckCarReportSkipBean checkReportSkipBean) {
                if (view == null) return;
                if (checkReportSkipBean != null) {
                    view.showCheckReportSkip(checkReportSkipBean, switchType);
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                view.showMessage(error);
            }

            @Override
            public void onStatusError(String errorCode, String message) {
                CallbackHelper.notifyStatusError(this, errorCode, message);
            }
        });
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // The broadcast is sent with a receiver permission, so Android delivers it only to
        // receivers holding that permission; this method itself clears no user or token state.
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }
}
