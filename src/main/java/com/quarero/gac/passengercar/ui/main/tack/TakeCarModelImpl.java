/*
 * Sends order-related requests through the API service from AppControl and reports each outcome to
 * an IDataListener, either as data or a message on success or as the server's error text on
 * failure. It covers cancelling an order, three commands that send the caller's lon/lat for an
 * order number, and two face-check calls. Order and user lookups are handed to an
 * OrderPayModelImpl and a HomeModelImpl that are created on first use and kept for later calls.
 * Every direct request runs on an RxJava io thread, delivers its callbacks on the Android main
 * thread, and passes its observer through addObserver before subscribing. Callers should call
 * destroy when the owning screen goes away.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.ui.main.pay.OrderPayModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TakeCarModelImpl  extends ObserverManager implements Destroyable {
    /**
     * Created only on the first getOrderInfo call, so it stays null until then.
     */
    private OrderPayModelImpl orderPayModel;
    /**
     * Created only on the first getUserInfo call, so it stays null until then.
     */
    private HomeModelImpl homeModel;

    @Override
    public void destroy() {
        // The parent class is torn down first, then each delegate. The null checks are needed
        // because a delegate exists only if its lookup method was called at least once.
        super.destroy();
        if (orderPayModel != null)
            orderPayModel.destroy();
        if (homeModel != null)
            homeModel.destroy();
    }

    public void cancelOrder(String orderNo, final IDataListener<String> listener) {
        AppControl.getApiControlService().cancelOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The response body is read as the number of cancellations already used
                        // today, and the message shows 5 minus that count. For example, a body of
                        // "2" becomes 2.0, then intValue 2, so 3 is shown. A null body shows 5.
                        try {
                            Double time = o == null ? null : Double.valueOf(o.toString());
                            listener.attach("取消成功,今天剩余取消次数：" + (o == null ? "5" : (5 - time.intValue())) + "次");
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.attach("取消成功");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    /**
     * Reuses one OrderPayModelImpl across calls, so the same listener contract and threading apply
     * as in that model.
     */
    public void getOrderInfo(String orderNo, IDataListener<ReservationOrder> listener) {
        if (orderPayModel == null)
            orderPayModel = new OrderPayModelImpl();
        orderPayModel.getOrderInfo(orderNo, listener);
    }

    /**
     * lon and lat are wrapped in a TakeCardRequestBody and sent with the order number. On success
     * the listener gets a fixed message string, and the response body is ignored.
     */
    public void pickupKey(String orderNo, long lon, long lat, final IDataListener<String> listener) {
        AppControl.getApiControlService().pickupKey(orderNo, RequestBodyFactory.create(new TakeCardRequestBody(lon, lat)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach("取钥匙成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));

    }

    /**
     * Follows the same request shape as pickupKey, with the same location body, and differs only
     * in the endpoint and the fixed success message.
     */
    public void cardBlast(String orderNo, long lon, long lat, final IDataListener<String> listener) {
        AppControl.getApiControlService().cardBlast(orderNo, RequestBodyFactory.create(new TakeCardRequestBody(lon, lat)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach("鸣笛成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));

    }

    /**
     * Follows the same request shape as pickupKey and cardBlast, with only the endpoint and the
     * fixed success message changed.
     */
    public void masterOpen(String orderNo, long lon, long lat, final IDataListener<String> listener) {
        AppControl.getApiControlService().masterOpen(orderNo, RequestBodyFactory.create(new TakeCardRequestBody(lon, lat)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach("开门完成");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));

    }

    /**
     * Reuses one HomeModelImpl across calls, creating it lazily, and passes the listener straight
     * through.
     */
    public void getUserInfo(IDataListener<UserInfo> listener) {
        if (homeModel == null)
            homeModel = new HomeModelImpl();
        homeModel.getUserInfo(listener);
    }

    /**
     * This is the only direct call here that hands the parsed response object itself to the
     * listener instead of a fixed message.
     */
    public void facePlus2Check(final IDataListener<FacePlusCheck> listener) {
        AppControl.getApiControlService().facePlus2Auth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FacePlusCheck>() {
                    @Override
                    protected void onAttachSuccess(FacePlusCheck o) {
                        listener.attach(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    public void facePlus2AuthCheck(FaceUserInfoRequestBody request, final IDataListener<Object> listener) {
        // A null request is rejected before any network call, and the failure is reported
        // synchronously on the caller's thread rather than on the main-thread scheduler.
        if (request == null) {
            listener.failure("程序异常，提交失败！");
            return;
        }
        AppControl.getApiControlService().facePlus2AuthCheck(RequestBodyFactory.create(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The listener is typed for Object but receives a String message here, not
                        // the server's response body.
                        listener.attach("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());

                    }
                }));
    }
}
