/*
 * Contract tying the car-control screen's three layers together: the view calls presenter methods,
 * the presenter calls the model, and the model answers asynchronously through RequestCallback
 * onSuccess or onError rather than with return values. The view interface then receives the parsed
 * beans or message strings. The model extends Destroyable so its pending work can be released
 * along with the screen.
 */
package com.quarero.gac.passengercar.ui.main.controlcar;

import java.util.HashMap;
import com.quarero.gac.passengercar.bean.CarSwitchConfigBean;
import com.quarero.gac.passengercar.bean.CheckCarReportSkipBean;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.response.DailyOrderStatus;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ControlCarContract {
    int REQUEST_CODE = 110;
    int RESULT_CODE = 111;

    /**
     * Every method returns void; results arrive later through the callback, and a failure passes
     * only a message string. Coordinates are double for returning the car but long for whistling
     * and opening the door.
     */
    interface ControlCarModel extends Destroyable {
        /**
         * 还车情况查询
         */
        void queryCheckReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> callback);

        /**
         * 查询还车跳过验证
         */
        void queryCheckReportSkip(String orderNo, RequestCallback<CheckCarReportSkipBean> callback);

        /**
         * 还车
         */
        void returnCarWithLocation(String orderNum, double longitude, double latitude, RequestCallback<String> callback);


        /**
         * 解锁
         */
        @Deprecated
        void returnCar(String orderNo, RequestCallback<String> callback);

        /**
         * 当前预约单
         */
        void queryReservationOrder(RequestCallback<ReservationOrder> callback);

        /**
         * 鸣笛
         */
        void whistleCar(String orderId, long longitude, long latitude, RequestCallback<String> callback);

        /**
         * 关门
         */
        void closeDoor(String orderId, RequestCallback<String> callback);

        /**
         * 查询站点信息
         */
        void queryStation(String stationCode, RequestCallback<Station> callback);

        /**
         * 验证tokenCode
         */
        void verifyTokenCode(String userId, String tokenCode, RequestCallback<String> callback);

        /**
         * 随机码登陆
         */
        void loginByToken(String userId, String tokenCode, RequestCallback<User> callback);

        /**
         * 查询车辆开关配置
         */
        void queryCarSwitchConfig(String lob, String cityCode, RequestCallback<CarSwitchConfigBean> callback);

        /**
         * Returns the same reply type as queryCheckReportStatus, but asks the order-ts service.
         */
        void queryReportStatusByCar(String orderNo, RequestCallback<CheckCarReportStatusBean> callback);

        /**
         * 查询还车跳过验证配置
         */
        void queryReportSkipByCar(String orderNo, RequestCallback<CheckCarReportSkipBean> callback);

        /**
         * Takes a car code, not the station code that queryStation takes, though both deliver a
         * Station.
         */
        void queryStationInfo(String carCode, RequestCallback<Station> callback);

        /**
         * Like whistleCar, it takes the order ID and long coordinates. In ControlCarModelImpl,
         * success delivers fixed status text rather than server data.
         */
        void openDoor(String orderId, long longitude, long latitude, RequestCallback<String> callback);

        /**
         * 查询日租状态
         */
        void queryDailyOrderStatus(String orderNo, RequestCallback<DailyOrderStatus> callback);

        /**
         * Has no callback, so a caller cannot learn whether the map was accepted.
         */
        void submitOrderParams(HashMap<String, Object> map);
    }

    /**
     * Every method returns void, so outcomes can only reach the screen through ControlCarDataView
     * calls.
     */
    interface ControlCarPresenter extends Presenter {

        void loadReservationOrder();


        void onRefresh(String orderId);


        /**
         * The order here is lat then lon, while the model's returnCarWithLocation takes longitude
         * then latitude, so an implementation has to swap them when forwarding.
         */
        void returnCarWithLocation(String orderId, double lat, double lon);


        void returnCar(String orderId);


        void closeDoor(String orderId);


        /**
         * Here longitude comes first, matching the model's whistleCar and openDoor.
         */
        void whistleCar(String orderId, long lng, long lat);


        void queryStation(String orderId);


        /**
         * The parameter is named stationCode, whereas the model's queryStationInfo takes a car
         * code.
         */
        void queryStationInfo(String stationCode);


        void openDoor(String orderId, long lng, long lat);


        void loadDailyOrderStatus(String orderId);


        /**
         * switchType has no place in the model call, which takes only the order number. The
         * model's queryCheckReportStatus and queryReportStatusByCar both deliver the same bean
         * type.
         */
        void queryCheckReportStatus(String orderNo, int switchType);


        void queryCarSwitchConfig(String lob, String cityCode, int switchType);


        void queryReportStatusByCar(String orderNo, int switchType);


        void showStationDetailDirect(String orderId);


        void queryCheckReportSkip(String orderNo, int switchType);


        void loginByToken(String carId, String token);


        void queryReportSkipByCar(String orderNo, int switchType);

    }

    /**
     * Display hooks that receive results. Each takes beans that are already parsed, or message
     * strings that are ready to show.
     */
    interface ControlCarDataView extends BaseView {
        /**
         * 当前预约单
         */


        void showReservationOrder(ReservationOrder order);


        void showDailyOrderStatus(ReservationOrder reservationOrder, DailyOrderStatus dailyOrderStatus);

        /**
         * 显示查询车辆开关配置
         */


        void showCarSwitchConfig(CarSwitchConfigBean carSwitchConfigBean, int connectErrorMsg);

        /**
         * 显示检查还车接口异常
         */


        void showCheckReportError(String msg);


        void onReturnCarResultMessage(String msg);

        /**
         * 显示站点
         */


        void showStation(Station station);


        void showStationDetailInfo(Station station);

        /**
         * 显示还车异常
         */


        void showReturnError(String returnErrorMessage);

        /**
         * 显示Toast
         */


        void showToast(String message);

        /**
         * 无网络
         */


        void showNoNetwork();

        /**
         * 显示检查是否跳过还车
         */


        void showCheckReportSkip(CheckCarReportSkipBean reportSkipBean, int type);

        /**
         * 查看还车接口状态
         */


        void showCheckReportStatus(CheckCarReportStatusBean reportStatusBean, int type);

    }
}
