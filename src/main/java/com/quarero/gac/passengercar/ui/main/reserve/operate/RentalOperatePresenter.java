/*
 * Manages a single short-lease reservation order for its view. It keeps the order fetched through
 * the model and sends pick-up, return, cancellation and navigation requests, then reports each
 * result to the view. Pick-up is a chain of calls: checkPickUpOrder, then checkReportStatus, then
 * startCarReport, which either opens the report screen or goes on to requestVehicleUnlock and
 * pickUpVehicle, ending in refreshOrder(true). initOrder must run first so that orderId and any
 * stored custom return point are in place. startPolling fetches the order, advances a local clock
 * on each timer tick and fetches again after 20 ticks, until stopPolling disposes the timer.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AllowCancelCountBean;
import com.quarero.gac.passengercar.bean.CancelRSLOrderStatus;
import com.quarero.gac.passengercar.bean.LocalPointBean;
import com.quarero.gac.passengercar.bean.OrderVehicleReportBean;
import com.quarero.gac.passengercar.bean.ShortLeaseCarOperateBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.request.PickUpOrderRequestBody;
import com.quarero.gac.passengercar.bean.request.ReturnOrderRequestBody;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.PairCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainMapController;
import com.quarero.gac.passengercar.ui.main.reserve.report.RSLCarReportActivity;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.MapNavigationUtils;
import com.quarero.gac.passengercar.utils.MapNavigator;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.TimerHelper;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ListDialog;

/**
 * Holds the current order in operateBean together with the polling counters; view and model come
 * from BasePresenter, and callbacks check view for null because they run after their request
 * returns.
 */
public class RentalOperatePresenter extends BasePresenter<CarOperateContract.CarOperateCallback, CarOperateContract.CarOperateModel>
        implements CarOperateContract.CarOperateView {
    /**
     * Set by initOrder; every model request keyed by order id sends this value, so before
     * initOrder runs they send an empty id.
     */
    private String orderId = "";
    private String cityCodeCache = "";
    private String seriesCodeCache = "";
    // 预约单详情
    private ShortLeaseCarOperateBean operateBean;
    // 计时器
    private TimerHelper countdownTimer;
    // 计时器计时次数
    private int pollCount = 0;
    // 本地时间戳
    private long lastTimestamp = 0;
    /**
     * Filled by setUserLocation and sent as the user position in pick-up and return requests; they
     * stay empty until it is called.
     */
    String userLatitude = "";
    String userLongitude = "";

    /**
     * Custom return point restored from storage by initOrder and written by updateReturnPoint; it
     * applies only to the order whose number it carries.
     */
    private LocalPointBean localPoint;
    /**
     * Storage key under which the custom return point is kept as JSON.
     */
    private static String localPointKey = "LOCAL_POINT";
    /**
     * Request code the report screen returns under when startCarReport opens it;
     * startWhiteCarReport uses REQUEST_CODE_WHITE_CHECK_CAR instead.
     */
    public static final int REQUEST_CODE_CHECK_CAR = 110;
    public static final int REQUEST_CODE_WHITE_CHECK_CAR = 111;

    public RentalOperatePresenter(CarOperateContract.CarOperateCallback callback, Activity activity) {
        super(callback, activity);
    }

    /**
     * 在获取订单信息后，判断本地是否存储了自定义的还车点信息，
     * 如果存在则替换为自定义的还车点
     */
    private void syncLocalPointToOrder() {
        // Any exception, such as a stored point with no number, is swallowed and leaves both the
        // order and the stored point unchanged.
        try {
            if (this.localPoint == null) {
                return;
            }
            if (this.operateBean == null) {
                return;
            }
            // Example: a stored point tagged A and a fetched order A that has a return location
            // gets the stored coordinates, name and address; a fetched order B, or order A without
            // a return location, clears the point from memory and storage, so a point never
            // carries over to another order.
            if (this.localPoint.getNo().equals(this.operateBean.getNo())
                    && this.operateBean.getOrderLocationReturn() != null) {
                operateBean.getOrderLocationReturn().setLatitude(this.localPoint.getLatitude());
                operateBean.getOrderLocationReturn().setLongitude(this.localPoint.getLongitude());
                operateBean.getOrderLocationReturn().setLocationName(this.localPoint.getName());
                operateBean.getOrderLocationReturn().setLocationAddress(this.localPoint.getAddress());
            } else {
                this.localPoint = null;
                MobjeStorage.removeData(getActivity(), this.localPointKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消预约订单
     */
    @Override
    public void cancelRentalOrder() {
        // Needs a loaded order, unlike confirmOrderCancel, which posts cancelOrder without this
        // check.
        if (this.operateBean == null) {
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        this.model.cancelScheduledOrder(this.orderId, false, new RequestCallback<CancelRSLOrderStatus>() {
            @Override
            public void onSuccess(CancelRSLOrderStatus data) {
                if (view != null) {
                    view.dismissLoading();
                    view.showCancelSuccessDialog();
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (view != null) {
                    view.showLoadingDialog();
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    @Override
    public void checkPickUpOrder() {
        // First step of the pick-up chain; the loading shown here stays up through the following
        // steps until one of them dismisses it or refreshOrder(true) finishes.
        if (this.view != null) {
            this.view.showLoading();
        }
        this.model.checkPickUpOrder(new PairCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                checkReportStatus();
            }

            @Override
            public void onFailureDetail(String errorCode, String errorInfo) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                // An error code of "dialog" asks for a tip dialog; any other code shows a plain
                // message.
                if ("dialog".equals(errorCode)) {
                    view.showTipDialog(errorInfo);
                } else {
                    view.showMessage(errorInfo);
                }
            }
        });
    }

    /**
     * 显示车辆检车界面
     */
    public void startCarReport(boolean carReportFlag) {
        // Whitelist status needs both flags true; getUserInfo() is dereferenced directly here.
        boolean whiteUserFlag = AppControl.getUserInfo().isWhiteListState() && AppControl.getUserInfo().isWhiteListVerificationState();
        // A whitelisted user with the app report enabled skips the report screen and unlocks
        // directly. Loading is already showing from checkPickUpOrder, so no second indicator is
        // requested.
        if (carReportFlag && whiteUserFlag) {
            // 启用APP报告且为检车白名单用户，开锁
            requestVehicleUnlock(Boolean.FALSE);
            return;
        }
        // Every other case ends on the report screen, so loading is dismissed before it opens.
        if (this.view != null) {
            this.view.dismissLoading();
        }
        // Example: carReportFlag true for a user who is not whitelisted lands here; the screen
        // gets carReportFlag true, whiteUserFlag false and the order's city, series and number,
        // with empty strings when the order or vehicle is missing.
        Intent intent = new Intent(getActivity(), RSLCarReportActivity.class);
        String seriesCode = "";
        if (this.operateBean != null && this.operateBean.getOrderVehicle() != null) {
            seriesCode = this.operateBean.getOrderVehicle().getSeriesCode();
        }
        String orderNo = "";
        String cityCode = "";
        if (this.operateBean != null) {
            orderNo = this.operateBean.getNo();
            cityCode = this.operateBean.getCityCode();
        }
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("seriesCode", seriesCode);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderId", this.orderId);
        intent.putExtra("checkCarType", REQUEST_CODE_WHITE_CHECK_CAR);
        intent.putExtra("carReportFlag", carReportFlag);
        intent.putExtra("whiteUserFlag", whiteUserFlag);
        // The result comes back to the host activity under REQUEST_CODE_CHECK_CAR.
        getActivity().startActivityForResult(intent, REQUEST_CODE_CHECK_CAR);
    }

    /**
     * 发送远程开门请求
     */
    @Override
    public void requestVehicleUnlock(Boolean showLoading) {
        // Every early exit dismisses loading, because startCarReport passes false and relies on
        // the indicator that is already showing.
        User user = AppControl.getLoginUser();
        if (user == null) {
            if (this.view != null) {
                this.view.dismissLoading();
            }
            return;
        }
        String memberAid = user.getAid();
        String vin = "";
        if (this.operateBean != null && this.operateBean.getOrderVehicle() != null) {
            vin = this.operateBean.getOrderVehicle().getVin();
        } else {
            if (this.view != null) {
                this.view.dismissLoading();
            }
            return;
        }
        // With false, the indicator left on screen by the earlier steps stays in use.
        if (showLoading) {
            if (this.view != null) {
                this.view.showLoading();
            }
        }
        // A successful door authorization goes straight on to pickUpVehicle, so loading stays on
        // until the order is fetched again.
        this.model.authorizeOpenDoor(memberAid, vin, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                pickUpVehicle();
            }

            @Override
            public void onError(String errorInfo) {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    @Override
    public void setUserLocation(String latitude, String longitude) {
        this.userLatitude = latitude;
        this.userLongitude = longitude;
    }

    /**
     * 显示车辆检车界面(白名单)
     */
    @Override
    public void startWhiteCarReport() {
        // Unlike startCarReport it neither checks the whitelist nor touches loading, and it always
        // sends whiteUserFlag true; the result returns under REQUEST_CODE_WHITE_CHECK_CAR.
        Intent intent = new Intent(getActivity(), RSLCarReportActivity.class);
        String seriesCode = "";
        if (this.operateBean != null && this.operateBean.getOrderVehicle() != null) {
            seriesCode = this.operateBean.getOrderVehicle().getSeriesCode();
        }
        String orderNo = "";
        String cityCode = "";
        if (this.operateBean != null) {
            orderNo = this.operateBean.getNo();
            cityCode = this.operateBean.getCityCode();
        }
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("seriesCode", seriesCode);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderId", this.orderId);
        intent.putExtra("checkCarType", 112);
        intent.putExtra("whiteUserFlag", true);
        getActivity().startActivityForResult(intent, REQUEST_CODE_WHITE_CHECK_CAR);
    }

    @Override
    public void loadOrderVehicleReport(String orderId) {
        // Uses the id it is passed, not the stored orderId; a null report only dismisses loading.
        if (this.view != null) {
            this.view.showLoading();
        }
        this.model.getOrderVehicleReport(orderId, new RequestCallback<OrderVehicleReportBean>() {
            @Override
            public void onSuccess(OrderVehicleReportBean data) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                if (data == null) {
                    return;
                }
                view.onVehicleReportLoaded(data);
            }

            @Override
            public void onError(String errorInfo) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(errorInfo);
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    /**
     * 还车
     *
     * @param latitude  还车GPS坐标
     * @param longitude 还车GPS坐标
     */
    @Override
    public void returnVehicle(String latitude, String longitude) {
        // The vehicle position comes from the caller and the user position from setUserLocation;
        // nothing is sent until an order is loaded.
        if (this.operateBean == null) {
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        ReturnOrderRequestBody body = new ReturnOrderRequestBody();
        // String.valueOf turns a null position into the text null, while pickUpVehicle sends the
        // field unchanged.
        body.setUserLatitude(String.valueOf(this.userLatitude));
        body.setUserLongitude(String.valueOf(this.userLongitude));
        body.setVehicleLatitude(latitude);
        body.setVehicleLongitude(longitude);
        body.setOrderId(this.orderId);
        this.model.returnOrder(body, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.dismissLoading();
                    view.onReturnCarSuccess();
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (view != null) {
                    view.showMessage(errorInfo);
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    /**
     * 确认取消预约订单
     */
    @Override
    public void confirmOrderCancel() {
        if (this.view != null) {
            this.view.showLoading();
        }
        // Posts cancelOrder with the stored id even when no order is loaded.
        this.model.cancelOrder(this.orderId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.dismissLoading();
                    view.showCancelSuccessDialog();
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (view != null) {
                    view.dismissLoading();
                    view.showLoadingDialog();
                }
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    /**
     * 加载取消预约订单次数
     */
    @Override
    public void loadAllowCancelCount() {
        if (this.view != null) {
            this.view.showLoading();
        }
        // Without a loaded order the request carries a null pick-up time and empty city and series
        // codes.
        String bookPickUpTime = null;
        String cityCode = "";
        String seriesCode = "";
        if (this.operateBean != null) {
            bookPickUpTime = this.operateBean.getBookPickUpTime();
            cityCode = this.operateBean.getCityCode();
            if (this.operateBean.getOrderVehicle() != null) {
                seriesCode = this.operateBean.getOrderVehicle().getSeriesCode();
            }
        }
        this.model.getAllowCancelCount(bookPickUpTime, cityCode, seriesCode, new RequestCallback<AllowCancelCountBean>() {
            @Override
            public void onSuccess(AllowCancelCountBean data) {
                if (view != null) {
                    view.dismissLoading();
                    view.showCancelConfirm(data);
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(errorInfo);
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    @Override
    public void initOrder(String orderId) {
        // Must run before refreshOrder or startPolling, which send this id.
        this.orderId = orderId;
        // Storage read or JSON parse errors are swallowed and leave localPoint as it was; if the
        // point belongs to another order, syncLocalPointToOrder drops it on the next fetch.
        try {
            String localPointString = "";
            if (getActivity() != null) {
                localPointString = MobjeStorage.getString(getActivity(), this.localPointKey, "");
            }
            if (!TextUtils.isEmpty(localPointString)) {
                this.localPoint = GsonUtils.fromJson(localPointString, LocalPointBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新还车点
     *
     * @param point
     */
    @Override
    public void updateReturnPoint(ReserveRentPointBean point) {
        // Does nothing until an order with a return location is loaded; a null point throws, and
        // the catch swallows the exception.
        try {
            if (this.operateBean == null) {
                return;
            }
            if (this.operateBean.getOrderLocationReturn() == null) {
                return;
            }
            // Changes the return location only in memory; saving it below lets
            // syncLocalPointToOrder apply it again after the next fetch brings back the server
            // location.
            this.operateBean.getOrderLocationReturn().setLatitude(point.getLatitude());
            this.operateBean.getOrderLocationReturn().setLongitude(point.getLongitude());
            this.operateBean.getOrderLocationReturn().setLocationName(point.getName());
            this.operateBean.getOrderLocationReturn().setLocationAddress(point.getAddress());

            if (this.localPoint == null) {
                this.localPoint = new LocalPointBean();
            }
            this.localPoint.setLatitude(point.getLatitude());
            this.localPoint.setLongitude(point.getLongitude());
            this.localPoint.setName(point.getName());
            this.localPoint.setAddress(point.getAddress());
            // Tagging the point with the order number lets syncLocalPointToOrder drop it once a
            // different order is loaded.
            this.localPoint.setNo(this.operateBean.getNo());
            String localPointString = GsonUtils.toJsonWithDate(this.localPoint);
            if (getActivity() != null) {
                MobjeStorage.putString(getActivity(), this.localPointKey, localPointString);
            }
            // The view redraws from the edited order without a new request.
            if (this.view != null) {
                this.view.onOperateDataLoaded(this.operateBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 链接地图导航
     */
    @Override
    public void openNavigation(String endName) {
        // An endName equal to the failure text is shown as a message and stops navigation.
        if ("位置获取失败".equals(endName)) {
            this.view.showMessage(endName);
            return;
        }
        List<String> list = MainMapController.getMapAppList(getActivity());
        if (list.size() == 0) {
            if (this.view != null) {
                this.view.showMessage("当前没有可用地图！");
            }
            return;
        }
        double longitude = 0d;
        double latitude = 0d;
        // Coordinates come from the order's vehicle; a missing order, an empty string or an
        // unparsable number leaves them at 0.
        if (operateBean != null && operateBean.getOrderVehicle() != null
                && !TextUtils.isEmpty(operateBean.getOrderVehicle().getLatitude())
                && !TextUtils.isEmpty(operateBean.getOrderVehicle().getLongitude())) {
            try {
                longitude = Double.valueOf(operateBean.getOrderVehicle().getLongitude());
                latitude = Double.valueOf(operateBean.getOrderVehicle().getLatitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Zero on either axis counts as no location: longitude "113.3" with latitude "0" shows the
        // failure message.
        if (longitude != 0d && latitude != 0d) {
            MapNavigator mapNavigator = new MapNavigator(getActivity());
            String[] array = list.toArray(new String[list.size()]);
            // The dialog lists the available map app names and cannot be cancelled with back;
            // picking an item dismisses it in onMapAppSelected.
            ListDialog listDialog = new ListDialog(getActivity(), array, null);
            listDialog.setCancelable(false);
            // Copied to final locals so that the lambda can capture them.
            final double navLatitude = latitude;
            final double navLongitude = longitude;
            listDialog.setOnItemClickListener((adapterView, view, position, id) ->
                    this.onMapAppSelected(listDialog, array, navLatitude, navLongitude, endName, adapterView, view, position, id));
            listDialog.show();
        } else {
            this.view.showMessage("位置获取失败");
        }
    }

    @Override
    public void refreshOrder(final boolean showLoading) {
        // showLoading controls both showing and dismissing the indicator, so silent polls with
        // false never hide loading started by another call.
        if (this.view != null && showLoading) {
            this.view.showLoading();
        }
        this.model.getShortLeaseCarOperate(this.orderId, new RequestCallback<ShortLeaseCarOperateBean>() {
            @Override
            public void onSuccess(ShortLeaseCarOperateBean data) {
                // Resetting here restarts the 20-tick countdown to the next poll from the moment a
                // response arrives.
                pollCount = 0;
                // A null result replaces the order with null, after which timer ticks return early
                // and order-dependent actions stop until another call loads an order.
                operateBean = data;
                if (operateBean == null) {
                    if (view != null && showLoading) {
                        view.dismissLoading();
                    }
                    return;
                }
                // Runs before the view is notified, so the view sees the stored custom return
                // point instead of the server one.
                syncLocalPointToOrder();
                if (view != null) {
                    view.onOperateDataLoaded(data);
                    if (showLoading) {
                        view.dismissLoading();
                    }
                }
                // The server timestamp resets the local clock that onTimerTick advances; if it is
                // missing or not a number, device time in milliseconds is used.
                try {
                    // 初始化本地时间戳
                    lastTimestamp = Long.parseLong(operateBean.getTimestamp());
                } catch (Exception e) {
                    lastTimestamp = System.currentTimeMillis();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorInfo) {
                // A failure also resets the counter, so the next poll comes 20 ticks later.
                pollCount = 0;
                if (view != null) {
                    if (showLoading) {
                        view.dismissLoading();
                    }
                    view.showMessage(errorInfo);
                }
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    @Override
    public void startPolling() {
        // The first call creates the timer; later calls dispose the running interval through
        // stopPolling before startInterval is called again.
        if (countdownTimer == null) {
            countdownTimer = new TimerHelper();
        } else {
            stopPolling();
        }
        pollCount = 0;
        // Fetches once right away, then hands each tick of the 1000 interval to onTimerTick.
        refreshOrder(false);
        countdownTimer.startInterval(1000, (timestamp) -> this.onTimerTick(timestamp));
    }

    @Override
    public void pickUpVehicle() {
        // Last step of the unlock path after the door is authorized; on success refreshOrder(true)
        // fetches the order again and dismisses the loading indicator.
        if (operateBean == null) {
            if (view != null) {
                view.dismissLoading();
            }
            return;
        }
        PickUpOrderRequestBody requestBody = new PickUpOrderRequestBody();
        requestBody.setUserLatitude(userLatitude);
        requestBody.setUserLongitude(userLongitude);
        requestBody.setOrderId(orderId);
        model.pickUpOrder(requestBody, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                refreshOrder(true);
            }

            @Override
            public void onError(String errorInfo) {
                if (view != null) {
                    view.showMessage(errorInfo);
                    view.dismissLoading();
                }
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    @Override
    public void stopPolling() {
        // Does nothing if polling never started; the timer object is kept for startPolling to
        // reuse.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    @Override
    public boolean isPickUpPending() {
        // True only for an allocated order whose booked pick-up time, read as a number, is still
        // after the local clock; a time that is not a number gives false.
        if (operateBean == null || operateBean.getBookPickUpTime() == null) {
            return false;
        }
        if (!operateBean.isAllocated()) {
            return false;
        }
        // Example: pick-up time 5000 and lastTimestamp 2000 give true; after three ticks
        // lastTimestamp is 5000, which is not greater, so the result is false.
        try {
            // 提车时间戳需要大于计时器时间戳
            return Long.parseLong(operateBean.getBookPickUpTime()) > lastTimestamp;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void verifyOrderCode(String orderId) {
        this.model.verifyOrderCode(orderId, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String errorInfo) {
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    /**
     * 检车报告(校验)
     */
    @Override
    public void checkReportStatus() {
        // Second step of the pick-up chain; the report's isTakeReport flag lets startCarReport
        // decide whether a whitelisted user can skip the report screen.
        this.model.queryVehicleReport(this.orderId, new RequestCallback<OrderVehicleReportBean>() {
            @Override
            public void onSuccess(OrderVehicleReportBean data) {
                if (data == null) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                    return;
                }
                startCarReport(data.isTakeReport());
            }

            @Override
            public void onError(String errorInfo) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(errorInfo);
            }

            @Override
            public void onStatusError(String errorCode, String errorInfo) {
                CallbackHelper.notifyStatusError(this, errorCode, errorInfo);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    protected void initModel() {
        // Creates the model that every request in this presenter goes through.
        model = new ReserveOperatePresenter();
    }

    /**
     * Dismisses the dialog before launching; each app's package is checked for installation first,
     * and a name that matches neither branch does nothing.
     */
    private void onMapAppSelected(ListDialog dialog, String[] array, double latitude, double longitude, String endName, AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        String name = array[position];
        if (name.equals("高德")) {
            boolean inst = MapNavigator.isPackageInstalled(getActivity(), "com.autonavi.minimap");
            if (!inst) {
                ToastUtils.showShort("请安装高德地图后，进行导航");
            } else {
                MapNavigationUtils.openAmap(getActivity(), latitude, longitude, endName);
            }
        } else if (name.equals("百度")) {
            boolean inst = MapNavigator.isPackageInstalled(getActivity(), "com.baidu.BaiduMap");
            if (!inst) {
                ToastUtils.showShort("请安装百度地图后，进行导航");
            } else {
                MapNavigationUtils.openBaiduMap(getActivity(), latitude, longitude, endName);
            }
        }
    }

    /**
     * Ignores the tick value s; each tick instead adds 1000 to lastTimestamp and counts toward the
     * next poll.
     */
    private void onTimerTick(long s) {
        // With no logged-in user or no order the whole tick is skipped, so the local clock stops
        // advancing too.
        if (ObjectUtils.isEmpty(AppControl.getLoginUser())) {
            return;
        }
        if (ObjectUtils.isEmpty(this.operateBean)) {
            return;
        }
        try {
            if (operateBean != null) {
                // 本地时间戳每次递增1000，等同于每次计时增加一秒
                lastTimestamp += 1000;
                pollCount++;
                // Example: on tick 20 after the last response, refreshOrder(false) runs and its
                // callback resets pollCount to 0; while that response is pending the count keeps
                // rising past 20 without another refresh.
                if (pollCount == 20) {
                    refreshOrder(false);
                }
            }
        } catch (Exception e) {
            pollCount = 0;
            e.printStackTrace();
        }
    }

}
