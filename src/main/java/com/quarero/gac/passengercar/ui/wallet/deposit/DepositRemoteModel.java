/*
 * Backs the deposit and wallet pages by turning each model call into one backend request through
 * AppControl.getApiService(), run on the io scheduler, and handing the outcome to the callback the
 * caller passes in. The three recharge methods share one shape and differ only in endpoint and the
 * "type" value they send. User info is not requested here but delegated to a MainPresenter created
 * on first use. destroy must be called when the page goes away, so that both the base class's
 * observers and that presenter are released.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.ReturnMoneyRequestBody;
import com.quarero.gac.passengercar.internet.ErrorCallback;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;
import com.quarero.gac.passengercar.utils.RequestBodies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Every request is wrapped with addObserver before subscribing, and each one delivers its result
 * on the Android main thread, so callbacks may touch views directly. On failure only the error
 * message reaches the callback and the error code is dropped, except in applyRefundDeposit.
 */
public class DepositRemoteModel extends ObserverManager implements DepositContract.DepositModel {
    /**
     * Null until the first requestUserInfo call; after that the same instance serves every later
     * call and is released in destroy.
     */
    private MainPresenter userPresenter;

    @Override
    public void requestAlPayInfo(final RequestCallback<AlPayEntity> callback) {
        // The AlPayEntity from preAuth reaches the callback unchanged; this method adds no
        // parameters of its own.
        AppControl.getApiService().preAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>(){

                    @Override
                    protected void onAttachSuccess(AlPayEntity alPayEntity) {
                        callback.onSuccess(alPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestDepositLevels(final SimpleCallback<List<DepositLevelEntity>> callback) {
        // The list is forwarded exactly as it arrives, so an empty list reaches the callback as an
        // empty list and the caller must handle it.
        AppControl.getApiService().listForegiftLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<DepositLevelEntity>>() {
                    @Override
                    protected void onAttachSuccess(List<DepositLevelEntity> depositLevelEntities) {
                        callback.onSuccess(depositLevelEntities);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void applyRefund(String type, final RequestCallback<String> callback) {
        // type is passed straight through as the only request argument, and the string the server
        // returns goes back unchanged.
        AppControl.getApiService().getMaxAgreementVersion(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestRefundStatus(final RequestCallback<String> callback) {

        AppControl.getApiService().getZhimaAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestUserInfo(RequestCallback<UserInfo> callback) {
        // Creating the presenter lazily and reusing it keeps a single instance to clean up,
        // instead of one per call that destroy could not reach.
        if (userPresenter == null) {
            userPresenter = new MainPresenter();
        }
        // The callback goes straight to MainPresenter, so how and on which thread it is answered
        // is decided there and not by the io/main-thread chain used elsewhere in this class.
        userPresenter.getUserInfo2(callback);
    }

    @Override
    public void destroy() {
        // The base class cleans up first, then the presenter, so requests made through either path
        // stop reporting after destroy.
        super.destroy();
        // Needed because the presenter exists only once requestUserInfo has run; destroying a page
        // that never asked for user info would otherwise fail here.
        if (userPresenter != null) {
            userPresenter.destroy();
        }
    }

    @Override
    public void payByAlipay(String amount, final RequestCallback<AlPayEntity> callback) {
        // amount goes to the server as the caller's string with no check or conversion here, so
        // any formatting or validation has to happen before this call.
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        // The type value is what separates this recharge from the other two: "1" here, "0" in
        // payByWechat and "5" in payByUnionPay; changing one changes what the server is asked to
        // do.
        params.put("type", "1");
        AppControl.getApiService().alipayForegiftRecharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity alPayEntity) {
                        callback.onSuccess(alPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void payByWechat(String amount, final RequestCallback<WxPayEntity> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", "0");
        // Same map as payByAlipay; only this endpoint and the type value differ, and the result is
        // typed as WxPayEntity.
        AppControl.getApiService().foregiftRechargeWx(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                        callback.onSuccess(wxPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void payByUnionPay(String amount, final RequestCallback<UnionPayEntity> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", "5");
        // Same map again, with type "5" and a UnionPayEntity result.
        AppControl.getApiService().foregiftRecharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UnionPayEntity>() {
                    @Override
                    protected void onAttachSuccess(UnionPayEntity unionPayEntity) {
                        callback.onSuccess(unionPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void requestDepositInfo(final RequestCallback<String> callback) {
        // The string returned by checkm is passed on unchanged; the callback has to interpret it.
        AppControl.getApiService().checkm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void payDeposit(String amount, final RequestCallback<String> callback) {
        // The response body is typed as Object because its content is ignored: only whether the
        // call succeeded matters.
        AppControl.getApiService().checkPaid(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        callback.onError(error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // The callback always gets the fixed string "paySuccess", never the
                        // server's data, so callers can compare against that constant.
                        callback.onSuccess("paySuccess");
                    }
                }));
    }

    @Override
    public void applyRefundDeposit(final ErrorCallback<String> callback) {
        // The request names only the refund kind, "DEPOSIT"; no amount or account goes with it.
        ReturnMoneyRequestBody body =new ReturnMoneyRequestBody("DEPOSIT");

        // bodyToJsonRequest uses the bean's own toString when it is a BaseRequestBody and Gson
        // output otherwise, and sends the result as application/json.
        RequestBody json = RequestBodies.bodyToJsonRequest(body);
        AppControl.getApiService().applyForegiftRefund(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // onWarning gets both the error code and the message, which lets the
                        // caller tell refusal cases apart by code rather than by text.
                        callback.onWarning(error.getErrcode(), error.getErrmsg());
                    }

                    @Override
                    protected void onAttachSuccess(Object o) {
                        // As in payDeposit, success is reported with a fixed marker string,
                        // "applySuccess", and the response body is discarded.
                        callback.onSuccess("applySuccess");
                    }
                }));
    }
}
