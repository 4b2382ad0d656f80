/*
 * Wraps four checking API calls: history pictures, condition submit, reservation cancel and key
 * pickup. Each call subscribes on the RxJava IO scheduler and observes on the Android main thread,
 * so callbacks can touch views directly. Every observer is registered through addObserver
 * inherited from ObserverManager, which tracks it alongside the Destroyable lifecycle. Each
 * BaseObserver success or error is turned into a RequestCallback call: errors forward
 * error.getErrmsg(), and successes pass the list, true, or a fixed text.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.request.CheckingRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CheckingModel extends ObserverManager implements CheckingContract.Model {

    @Override
    public void queryHistoryPics(String plateNo, final RequestCallback<List<HistoryPicBean>> callback) {
        AppControl.getApiService().getModelPic(plateNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<HistoryPicBean>>() {
                    @Override
                    protected void onAttachSuccess(List<HistoryPicBean> model) {
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    /**
     * Status, clean status, key-card flag and picture URLs are packed into a CheckingRequestBody
     * and sent as JSON. The picture list is passed as given and may be empty. The response body is
     * ignored, and any successful response reports true.
     */
    @Override
    public void submitChecking(String orderNo, String status, String cleanStatus, boolean hasTakeCarCard, List<String> picList, final RequestCallback<Boolean> callback) {
        //提交车况
        AppControl.getApiService()
                .postCondition(orderNo, RequestBodies.bodyToJsonRequest(new CheckingRequestBody(status, cleanStatus, hasTakeCarCard, picList)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object object) {
                        callback.onSuccess(true);
                    }
                }));
    }

    @Override
    public void requestCancelOrder(String bookingNo, final RequestCallback<String> callback) {
        AppControl.getApiService().cancelReservation(bookingNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object model) {
                        // The response is read as a used-cancel count. For example, "2.0" parses
                        // to 2.0, intValue gives 2, and the message reports 5 - 2 = 3 remaining
                        // cancels today.
                        try {
                            Double cishu = Double.valueOf(model.toString());
                            callback.onSuccess("取消成功,今天剩余取消次数：" + (5 - cishu.intValue()) + "次");
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onSuccess("取消成功");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestTakeKey(String bookingNo, double longitute, double latitude, final RequestCallback<String> callback) {
        // The coordinates travel in a TakeCardRequestBody JSON body, and the booking number
        // identifies the order. The response body is not read, and success always yields the same
        // fixed text.
        AppControl.getApiService()
                .reservationOrderPickUp(
                        bookingNo, RequestBodies.bodyToJsonRequest(
                                new TakeCardRequestBody(longitute, latitude)
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object object) {
                        callback.onSuccess("取钥匙成功");
                    }
                }));
    }

}
