/*
 * Performs the data calls for the return-location screen and reports each result to a
 * ResultCallback. The two first-order calls go to a MainPresenter that is created on first use and
 * then reused. The other calls start an RxJava request on the io scheduler and observe it on the
 * Android main thread. On success they forward the response bean, or one converted from it, and on
 * failure they forward the error model's getErrmsg() text. Each observer passes through the
 * inherited addObserver before it is subscribed.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.text.TextUtils;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DzHistoryOrderModel;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.request.StopBillRequestBillBody;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.ui.main.pay.PayPresenter;
import com.quarero.gac.passengercar.ui.trip.details.cost.PaymentDetailModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ConfirmReturnLocationPresenter extends ObserverManager implements ConfirmReturnLocationContract.PresenterApi {
    private PaymentDetailModelImpl costDetailPresenter;
    /**
     * Shared by getFirstOrderGift and getFirstOrderCapsule; whichever runs first creates it.
     */
    private MainPresenter firstOrderRepository;
    private PayPresenter paymentPresenter;

    @Override
    public void getFirstOrderGift(String orderNo, ResultCallback<FirstOrderGiftResultBean> result) {
        // This check runs on every call, so only the first call to either method creates the
        // instance and later calls reuse it.
        if (firstOrderRepository == null) {
            firstOrderRepository = new MainPresenter();
        }
        firstOrderRepository.getFirstOrderGift(orderNo, result);
    }

    @Override
    public void getFirstOrderCapsule(String orderNo, ResultCallback<FirstOrderCapsulePopupResultBean> result) {
        if (firstOrderRepository == null) {
            firstOrderRepository = new MainPresenter();
        }
        firstOrderRepository.getFirstOrderCapsulePopup(orderNo, result);
    }

    @Override
    public void submitStopBill(String address, String area, String addressDesc, String orderNo, List<String> returnImages, List<String> addressImages, double amount, String carplate, ResultCallback<StopBillBean> callback) {
        // Copies the arguments into the JSON request body under the server's field names:
        // addressDesc becomes tags, returnImages becomes pics and addressImages becomes
        // addressPics, so changing an argument order here changes what the server receives.
        StopBillRequestBillBody requestBody = new StopBillRequestBillBody();
        requestBody.setAddress(address);
        requestBody.setArea(area);
        requestBody.setTags(addressDesc);
        requestBody.setOrderNo(orderNo);
        requestBody.setPics(returnImages);
        requestBody.setAddressPics(addressImages);
        requestBody.setAmount(amount);
        requestBody.setCarplate(carplate);
        // Stop-bill uses AppControl.getApiControlService(), while the two queries below use
        // getApiService().
        AppControl.getApiControlService()
                .stopBill(RequestBodies.bodyToJsonRequest(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<StopBillBean>() {
                    @Override
                    protected void onAttachSuccess(StopBillBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // The callback gets only the message string from the error model, not the
                        // model itself.
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPaymentDetail(String orderNo, ResultCallback<PaymentDetail> callback) {
        // Passes the order number unchanged and forwards the PaymentDetail bean as received, with
        // no conversion.
        AppControl.getApiService()
                .getHistoryPaymentDetailTs(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<PaymentDetail>() {
                    @Override
                    protected void onAttachSuccess(PaymentDetail bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void getReservationOrder(String orderCode, ResultCallback<ReservationOrder> callback) {
        AppControl.getApiService()
                .getOrderDetailSr(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<DzHistoryOrderModel>() {
                    @Override
                    protected void onAttachSuccess(DzHistoryOrderModel bean) {
                        ReservationOrder model = new ReservationOrder();
                        // Every ReservationOrder built here has business type 2, whatever the
                        // response contains.
                        model.setBusinessType(2);
                        model.setId(bean.getId());
                        model.setNo(bean.getNo());
                        // The plate is set only when it is non-empty; otherwise the model keeps
                        // its default value. The vehicle, both location objects and the cost
                        // summary are read without null checks, so the response must include all
                        // of them.
                        if (!TextUtils.isEmpty(bean.getOrderVehicle().getPlateLicenseNo())) {
                            model.setPlateLicenseNo(bean.getOrderVehicle().getPlateLicenseNo());
                        }
                        model.setPickUpPlace(bean.getOrderLocationPickUp().getLocationAddress());
                        model.setReturnPlace(bean.getOrderLocationReturn().getLocationAddress());
                        // Payment comes from the paid cost in the order's cost summary, not from
                        // any other cost field.
                        model.setPayment(bean.getOrderSummaryCost().getPaidCost());
                        callback.onSuccess(model);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        callback.onError(errorMessage.getErrmsg());
                    }
                }));
    }
}
