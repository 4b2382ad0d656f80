/*
 * Performs the network requests of the detail screen and reports each result through a
 * RequestCallback. The car report and stop bill requests go through helper objects that are
 * created on first use and kept. Car report results are adapted from ResultCallback by forward.
 * The other four requests call the API service directly with RxJava. Work runs on the io scheduler
 * and results arrive on the Android main thread. Each observer is registered through the inherited
 * addObserver before subscribing. destroy runs the inherited cleanup first and then releases both
 * helpers.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import com.blankj.utilcode.util.GsonUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.DzHistoryOrderModel;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.tack.CarOrderPresenter;
import com.quarero.gac.passengercar.ui.trip.details.show.RecordShowModel;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DailyRentDetailModelImpl extends ObserverManager implements
        DailyRentDetailContract.DailyRentDetailModel {

    /**
     * Created by the first queryStopBill call and reused afterwards. destroy calls its destroy
     * method.
     */
    private RecordShowModel stopBillSource;
    /**
     * Shared by both car report methods, whichever runs first creates it. destroy only drops the
     * reference.
     */
    private CarOrderPresenter carReportSource;

    @Override
    public void loadCarReportStatus(String orderNo, RequestCallback<CheckCarReportStatusBean> callback) {
        if (carReportSource == null) {
            carReportSource = new CarOrderPresenter();
        }
        // loadCheckReportStatus here and queryCheckReportStatus in loadCarReport are two different
        // calls on the same source. Both answer with a CheckCarReportStatusBean.
        carReportSource.loadCheckReportStatus(orderNo, forward(callback));
    }

    @Override
    public void loadCarReport(String orderNo, RequestCallback<CheckCarReportStatusBean> callback) {
        if (carReportSource == null) {
            carReportSource = new CarOrderPresenter();
        }
        // Same lazy creation as loadCarReportStatus. The result goes through the same forward
        // adapter.
        carReportSource.queryCheckReportStatus(orderNo, forward(callback));
    }

    @Override
    public void queryStopBill(String orderNo, RequestCallback<StopBillBean> callback) {
        if (stopBillSource == null) {
            stopBillSource = new RecordShowModel();
        }
        // The caller's RequestCallback is handed over directly, without the forward adapter the
        // car report calls need.
        stopBillSource.fetchStopBill(orderNo, callback);
    }

    @Override
    public void queryOrderDetail(String orderNo, RequestCallback<Object> callback) {
        // The body is a JSON object with the single key orderNo. For orderNo "A1" it is
        // {"orderNo":"A1"}.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // subscribeOn moves the request to the io scheduler. observeOn delivers both callbacks on
        // the main thread, so callers may touch views from them.
        AppControl.getApiService()
                .queryOrderDetail(RequestBodies.stringToJsonRequest(GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override protected void onAttachSuccess(Object response) {
                        callback.onSuccess(response);
                    }

                    @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Only the errmsg text reaches the caller. Any other data in the error
                        // model is dropped.
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void joinActivity(String reportId, String orderNo, RequestCallback<JoinActivityBean> callback) {
        // reportId and orderNo go to the service as two separate arguments, not as a JSON body.
        AppControl.getApiService()
                .checkActivityShareIcon(reportId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<JoinActivityBean>() {
                    @Override protected void onAttachSuccess(JoinActivityBean response) {
                        callback.onSuccess(response);
                    }

                    @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void loadDzHistoryOrder(String reportId, String orderNo, RequestCallback<DzHistoryOrderModel> callback) {
        // Same pattern as joinActivity, with the same two arguments sent to a different service
        // call.
        AppControl.getApiService()
                .getDetailSr(reportId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DzHistoryOrderModel>() {
                    @Override protected void onAttachSuccess(DzHistoryOrderModel response) {
                        callback.onSuccess(response);
                    }

                    @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void generateReport(RequestBody body, RequestCallback<GenerateBean> callback) {
        // The body is sent exactly as the caller built it.
        AppControl.getApiService()
                .generateShare(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<GenerateBean>() {
                    @Override protected void onAttachSuccess(GenerateBean response) {
                        callback.onSuccess(response);
                    }

                    @Override protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        callback.onError(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // Runs ObserverManager's cleanup first, then the helper objects' own cleanup.
        super.destroy();
        if (stopBillSource != null) {
            stopBillSource.destroy();
        }
        if (carReportSource != null) {
            // The reference is dropped without any call on the object. The next car report request
            // creates a new one.
            carReportSource = null;
        }
    }

    /**
     * Wraps a RequestCallback as a ResultCallback, passing onSuccess and onError through
     * unchanged. Static, so the wrapper holds only the callback and not this model. The wrapped
     * callback's onStatusError is never called through this adapter.
     */
    private static ResultCallback<CheckCarReportStatusBean> forward(final RequestCallback<CheckCarReportStatusBean> callback) {
        return new ResultCallback<CheckCarReportStatusBean>() {
            @Override
            public void onSuccess(CheckCarReportStatusBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        };
    }
}
