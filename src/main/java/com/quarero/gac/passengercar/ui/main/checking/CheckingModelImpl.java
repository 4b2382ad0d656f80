/*
 * Wraps each check-screen server call in one method. Each method sends a single request through
 * the shared API service, subscribes on an io thread, observes on the main thread and registers
 * its BaseObserver through addObserver. Results become IDataListener calls. Success becomes attach
 * with a fixed text, true, a parsed message or the server's list, depending on the method. Every
 * error becomes failure with the server's error message.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.request.CheckingRequestBody;
import com.quarero.gac.passengercar.bean.request.TakeCardRequestBody;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CheckingModelImpl extends ObserverManager implements CheckingContract.CheckingModel {

    @Override
    public void pickupKey(String orderId, double longitude, double latitude, IDataListener<String> runListener) {
        // The coordinates travel in the request body as a TakeCardRequestBody, while the order id
        // is a separate argument.
        AppControl.getApiControlService().pickupKey(orderId, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response body is ignored, and every success reports the same fixed
                        // text.
                        runListener.attach("取钥匙成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mModeException) {
                        runListener.failure(mModeException.getErrmsg());

                    }
                }));
    }

    @Override
    public void checking(String reservationNo, String scratch, String sanitaryState, boolean goingWell, List<String> imagesurl, IDataListener<Boolean> runListener) {
        // imagesurl holds the numbers returned by the uploads; it is empty when the check needed
        // no photos.
        AppControl.getApiControlService().checking(reservationNo, RequestBodyFactory.create(new CheckingRequestBody(scratch, sanitaryState, goingWell, imagesurl)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // Any success maps to true without reading the body.
                        runListener.attach(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mModeException) {
                        runListener.failure(mModeException.getErrmsg());
                    }
                }));
    }

    @Override
    public void cancelOrder(String reservationOrderNo, IDataListener<String> runListener) {
        AppControl.getApiControlService().cancelOrder(reservationOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        try {
                            // The body is read as the number of cancels used today. A body of 2
                            // gives 5 - 2 = 3 remaining in the message. A body that does not parse
                            // as a number, or a null body whose toString throws, lands in the
                            // catch and yields the plain success text.
                            Double value = Double.valueOf(data.toString());
                            runListener.attach("取消成功,今天剩余取消次数：" +(data==null?5:(5 - value.intValue())) + "次");
                        } catch (Exception e) {
                            e.printStackTrace();
                            runListener.attach("取消成功");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mModeException) {
                        runListener.failure(mModeException.getErrmsg());
                    }
                }));
    }

    @Override
    public void getHistoryPic(String plateLicenseNo, IDataListener<List<HistoryPicBean>> runListener) {
        AppControl.getApiControlService().getHistoryPic(plateLicenseNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<HistoryPicBean>>() {
                    @Override
                    protected void onAttachSuccess(List<HistoryPicBean> data) {
                        // The list is passed on unchanged, so the presenter decides how to show
                        // it.
                        runListener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage mModeException) {
                        // The server's error text goes to the presenter, which then hands the view
                        // null.
                        runListener.failure(mModeException.getErrmsg());
                    }
                }));
    }
}
