/*
 * Adds three certification requests to the inherited model: reading an ID-card image, fetching a
 * liveness token for a name and identity number, and submitting the liveness result. Each call
 * builds a request body and runs the API call on the io scheduler. Its observer is wrapped with
 * the inherited addObserver before subscribing, and each observer forwards success or error to the
 * caller's listener. The token call must come before the result is submitted, because the
 * submitted body is built by the caller from that flow.
 */
package com.quarero.gac.passengercar.ui.userinfo.facepluscertification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.request.FacePlusAuthRequestBody;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.userinfo.newcertification.NewCertificationModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * The certification model's requests plus the ID-card image check and the face liveness calls.
 * Answers arrive on the main thread.
 */
public class FaceCertificationModelImpl extends NewCertificationModelImpl implements FaceCertificationContract.FaceCertificationModel {

    /**
     * The raw image bytes go through RequestBodyFactory.byteCreate rather than the JSON create
     * used by the other two calls. On failure only the message reaches the IDataListener, so the
     * caller cannot branch on the error code here.
     */
    @Override
    public void checkIdCard(byte[] idCardImage, IDataListener<NewIdCard> listener) {
        AppControl.getApiControlService().idCardFileCheck(RequestBodyFactory.byteCreate(idCardImage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<NewIdCard>() {
                    @Override
                    protected void onAttachSuccess(NewIdCard idCard) {
                        listener.attach(idCard);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    /**
     * The name and identity are packed into a FacePlusAuthRequestBody and sent as a JSON body. The
     * FacePlusCheck handed to the listener is what the liveness step needs next.
     */
    @Override
    public void facePlusCheck(String name, String identity, CreateOrderIDataListener<FacePlusCheck> listener) {
        AppControl.getApiControlService().facePlusAuth(RequestBodyFactory.create(new FacePlusAuthRequestBody(name, identity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<FacePlusCheck>() {
                    @Override
                    protected void onAttachSuccess(FacePlusCheck check) {
                        listener.attach(check);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Both the error code and the message are forwarded, unlike checkIdCard,
                        // so the caller can react to specific server codes.
                        listener.failure(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }

    /**
     * The caller supplies the complete request body, and it is sent unchanged. On success the
     * untyped server payload is passed through as is.
     */
    @Override
    public void facePlusAuthCheck(FaceUserInfoRequestBody request, CreateOrderIDataListener<Object> listener) {
        AppControl.getApiControlService().facePlusAuthCheck(RequestBodyFactory.create(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        listener.attach(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrcode(), message.getErrmsg());
                    }
                }));
    }
}
