/*
 * Fetches the trip screen's order lists from the API service, with one method per list kind, and
 * also runs an invoice check. Each method builds an Rx request that runs on the io scheduler and
 * delivers on the Android main thread, and it registers its observer through addObserver,
 * inherited from ObserverManager. Results go back through a callback. onSuccess carries a first
 * page, onComplete a later page and onError the error text. Where the first-page line falls
 * differs by method: some use page > 1 and others page > 0. Some methods stamp a business type on
 * every order before handing the list on.
 */
package com.quarero.gac.passengercar.ui.trip;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 行程的Model类
 */
public class ReservationOrderModel extends ObserverManager implements TripContract.ModelApi {

    /**
     * Requests listCoreUserOrders. Only page is captured as final because the observer branches on
     * it; pageSize is just forwarded.
     */
    @Override
    public void fetchPrivateOrders(final int page, int pageSize, final SimpleCallback<List<ReservationOrder>> callback) {
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) makes
        // both observer methods below run on the UI thread, so the callback may touch views
        // directly.
        AppControl.getApiService().listCoreUserOrders(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {
                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> data) {
                        // The null and size check only stops an absent or empty list from being
                        // iterated. The list itself, possibly null or empty, is still handed to
                        // the callback.
                        if (data != null && data.size() > 0) {
                            for (ReservationOrder bean : data) {
                                // Every order here gets business type 2, the same value
                                // fetchPublicOrders sets, while fetchTsOrders sets 1.
                                bean.setBusinessType(2);
                            }
                        }
                        // Page 2 and up go to onComplete so the caller appends. Page 1, 0 or below
                        // go to onSuccess so the caller replaces its list. Example: page 1 reaches
                        // onSuccess and page 2 reaches onComplete.
                        if (page > 1) {
                            callback.onComplete(data);
                        } else {
                            callback.onSuccess(data);
                        }

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {

                        // Only the message text is forwarded. The presenter inspects it to decide
                        // between logging out and showing the message.
                        callback.onError(e.getErrmsg());
                    }
                }));
    }

    /**
     * Same flow as fetchPrivateOrders but against listPublicOrders, with the same business type 2
     * tagging and the same page > 1 append rule.
     */
    @Override
    public void fetchPublicOrders(final int page, int pageSize, final SimpleCallback<List<ReservationOrder>> callback) {
        //请求公租信息
        AppControl.getApiService().listPublicOrders(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {
                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> data) {
                        if (data != null && data.size() > 0) {
                            for (ReservationOrder bean : data) {
                                bean.setBusinessType(2);
                            }
                        }
                        if (page > 1) {
                            callback.onComplete(data);
                        } else {
                            callback.onSuccess(data);
                        }

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {

                        callback.onError(e.getErrmsg());
                    }
                }));
    }

    /**
     * Calls listUserScheduledOrders and hands the orders on without setting any business type.
     */
    @Override
    public void fetchDzOrders(final int page, int pageSize, final SimpleCallback<List<ReservationOrder>> callback) {
        //请求调度信息
        AppControl.getApiService().listUserScheduledOrders(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {
                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> data) {
                        // Here the append line is page > 0, so page 1 already reaches onComplete
                        // and only page 0 or below reaches onSuccess. Example: page 0 replaces the
                        // list and page 1 appends.
                        if (page > 0) {
                            callback.onComplete(data);
                        } else {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        callback.onError(e.getErrmsg());
                    }
                }));

    }

    /**
     * Paging threshold is page > 0, as in fetchDzOrders. The ObjectUtils.equals(type, "DZ") branch picks the
     * dz date endpoint, which also needs a user id.
     */
    @Override
    public void fetchOrdersByRange(final int page, int pageSize, String type, String date, final SimpleCallback<List<ReservationOrder>> callback) {
        //请求行程信息
        if (ObjectUtils.equals(type, "DZ")) {
            // uid stays 0 unless ObjectUtils.isNotEmpty accepts the user info, and is then sent as the string "0".
            int uid = 0;
            if (ObjectUtils.isNotEmpty(AppControl.getUserInfo())) {
                uid = AppControl.getUserInfo().getId();
            }
            // The user id is sent as text, so an id of 42 becomes "42". The date string is
            // forwarded exactly as the caller passed it.
            AppControl.getApiService().listBillOrdersByUser(String.valueOf(uid), page, pageSize, date).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {
                        @Override
                        protected void onAttachSuccess(List<ReservationOrder> data) {
                            if (page > 0) {
                                callback.onComplete(data);
                            } else {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {

                            callback.onError(e.getErrmsg());
                        }
                    }))
            ;
        } else {
            // Any type other than exactly "DZ", null included, takes this branch, which sends only
            // page, size and date, with no user id.
            AppControl.getApiService().listInvoiceJourneys(page, pageSize, date).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {
                        @Override
                        protected void onAttachSuccess(List<ReservationOrder> data) {
                            if (page > 0) {
                                callback.onComplete(data);
                            } else {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                            callback.onError(e.getErrmsg());
                        }
                    }));
        }
    }

    /**
     * Loads finished orders from listBillOrders. With the page > 0 rule, page 0 is a fresh load
     * and page 1 onward appends.
     */
    @Override
    public void fetchCompletedOrders(final int page, int pageSize, final SimpleCallback<List<ReservationOrder>> callback) {
        //获取已完成的订单
        AppControl.getApiService().listBillOrders(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {
                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> data) {
                        if (page > 0) {
                            callback.onComplete(data);
                        } else {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        callback.onError(e.getErrmsg());
                    }
                }));
    }

    /**
     * A page above 1 appends, as in fetchPrivateOrders. Orders are tagged with
     * business type 1.
     */
    @Override
    public void fetchTsOrders(final int page, int pageSize, final SimpleCallback<List<ReservationOrder>> callback) {
        AppControl.getApiService().listTsUserOrders(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<ReservationOrder>>() {

                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> data) {
                        if (data != null && data.size() > 0) {
                            for (ReservationOrder bean : data) {
                                bean.setBusinessType(1);
                            }
                        }
                        if (page > 1) {
                            callback.onComplete(data);
                        } else {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        callback.onError(e.getErrmsg());
                    }
                }));
    }

    /**
     * Sends both strings to checkInvoiceJudgment and passes the untyped response object to the
     * RequestCallback. This observer calls only onSuccess and onError on it.
     */
    @Override
    public void submitInvoice(String invoiceHeader, String taxNumber, final RequestCallback<Object> callback) {
        //发票

        AppControl.getApiService().checkInvoiceJudgment(invoiceHeader, taxNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage e) {
                        callback.onError(e.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object data) {
                        callback.onSuccess(data);

                    }
                }));
    }

}
