/*
 * Fetches daily-rent protocol lists and cancel data from AppControl's API service, subscribing on
 * an io thread and observing on the Android main thread. Each observer is registered through the
 * inherited addObserver. Each one turns an error into callback.onError with only the error
 * message, so callers get no error code or body.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DailyRentProtocolsBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RentOrderRepository extends ObserverManager {
    /**
     * The lob string is passed unchanged to listDailyProtocols. DialyRentViewModel.fetchUrlParam
     * sends a car series id here and reads the first two entries of the list.
     */
    public void requestProtocols(String lob, RequestCallback<List<DailyRentProtocolsBean>> callback) {
        AppControl.getApiService().listDailyProtocols(lob)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<DailyRentProtocolsBean>>() {
                    @Override
                    protected void onAttachSuccess(List<DailyRentProtocolsBean> protocolsBeans) {
                        callback.onSuccess(protocolsBeans);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }


    /**
     * Takes no input; the CancelOrderBean from getAllowCancelCountSr is handed to onSuccess
     * unchanged.
     */
    public void requestCancelOrder(RequestCallback<CancelOrderBean> callback) {
        AppControl.getApiService().getAllowCancelCountSr()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CancelOrderBean>() {
                    @Override
                    protected void onAttachSuccess(CancelOrderBean cancelOrderBean) {
                        callback.onSuccess(cancelOrderBean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }
}
