/*
 * Each public method sends one request through AppControl's API service and reports the outcome to
 * the RequestCallback it was given. The request runs on RxJava's io scheduler, and the outcome is
 * delivered on the Android main thread. Each observer is registered through the inherited
 * addObserver before subscribing. On success, onSuccess receives the decoded bean or flag; on
 * failure, onError receives the server's error message. getLeaseFee is the only method that also
 * reports the error code, through onStatusError. The methods share no state and can be called in
 * any order.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.HasPayBean;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.bean.TsOrderPayBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RentRepository extends ObserverManager {


    /**
     * Queries getHasPayOrder for orderId and hands the HasPayBean back unchanged.
     */
    public void checkHasPaid(String orderId,RequestCallback<HasPayBean> callback){
        // subscribeOn moves the network work off the main thread, and observeOn brings the
        // callbacks back onto it, so callbacks may update views directly.
        AppControl.getApiService().getHasPayOrder(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<HasPayBean>() {
                    @Override
                    protected void onAttachSuccess(HasPayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }


    /**
     * Takes no argument and reports the Boolean returned by getPaymentSwitchHsb.
     */
    public void checkPaymentStatus(RequestCallback<Boolean> callback) {
        AppControl.getApiService().getPaymentSwitchHsb().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean b) {
                        callback.onSuccess(b);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    //获取续租价格数据
    public void getLeaseFee(Map<String, String> map, RequestCallback<LeaseFeeServerBean> callback) {
        // The caller's map goes straight to getLeaseOrderCalculate as the request parameters, and
        // the resulting LeaseFeeServerBean is passed to onSuccess.
        AppControl.getApiService().getLeaseOrderCalculate(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<LeaseFeeServerBean>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // A failure calls onError first and then onStatusError with the same
                        // message. A callback that handles both therefore sees one failure twice,
                        // and errcode lets the caller branch on the server status.
                        callback.onError(error.getErrmsg());
                        callback.onStatusError(error.getErrcode(), error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(LeaseFeeServerBean leaseData) {
                        callback.onSuccess(leaseData);
                    }
                }));

    }

    public void payTsOrder(Map<String, String> map, RequestCallback<TsOrderPayBean> callback) {

        // Sends the map to renewPay and returns the TsOrderPayBean to the caller through
        // onSuccess.
        AppControl.getApiService().renewPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<TsOrderPayBean>() {

                    @Override
                    protected void onAttachSuccess(TsOrderPayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    public void queryOrderStatus(String orderNumer, RequestCallback<Boolean> callback) {

        // Calls the updatePaidLease endpoint with orderNumer and reports its Boolean answer.
        AppControl.getApiService().updatePaidLease(orderNumer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean b) {
                        callback.onSuccess(b);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }


    public void checkOrderValid(String orderNumer, RequestCallback<Boolean> callback) {

        // Calls the getPaymentResult endpoint with orderNumer and reports its Boolean answer.
        AppControl.getApiService().getPaymentResult(orderNumer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean b) {
                        callback.onSuccess(b);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    public void submitOrder(Map<String, String> map, RequestCallback<Object> callback) {

        // The API result is observed as a String and passed to a RequestCallback of Object, so
        // callers must cast it to read the text.
        AppControl.getApiService().leaseBookOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(String leaseData) {
                        callback.onSuccess(leaseData);
                    }
                }));
    }


    public void submitRentAgreement(Map<String, String> map, RequestCallback<Boolean> callback) {

        // Sends the map to the leaseBookCancel endpoint and reports its Boolean answer; as in
        // every other method, a failure yields only the message.
        AppControl.getApiService().leaseBookCancel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Boolean>() {
                    @Override
                    protected void onAttachSuccess(Boolean b) {
                        callback.onSuccess(b);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

}
