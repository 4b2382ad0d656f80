/*
 * Implements the newer deposit model. Each method makes one call on AppControl's API service,
 * subscribes on the io scheduler, observes on the main thread and routes the result to the
 * caller's listener. Subscriptions are registered with ObserverManager's addObserver, and destroy
 * releases them before destroying the HomeModelImpl that getUserInfo creates lazily. Several
 * methods replace the server's payload with a fixed string on success, so there the caller can
 * only tell success from failure.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AlPayEntity;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.UnionPayEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.WxPayEntity;
import com.quarero.gac.passengercar.bean.request.ReturnMoneyRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.HomeModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class NewDepositModelImpl extends ObserverManager implements NewDepositContract.NewDepositModel {

    /**
     * Null until the first getUserInfo call, then reused for later calls and destroyed in destroy.
     */
    private HomeModelImpl homeModel;

    @Override
    public void getDepositLevel(IDataArrayListener<List<DepositLevelEntity>> listener) {
        // Fetches the available deposit levels and passes the list through as received; the
        // listener is an IDataArrayListener rather than an IDataListener.
        AppControl.getApiControlService().getForeGiftLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<DepositLevelEntity>>() {
                    @Override
                    protected void onAttachSuccess(List<DepositLevelEntity> data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void depositPayByAli(int levelId, IDataListener<AlPayEntity> listener) {
        // Starts an Alipay deposit at the given level id. The id goes to the API unchanged, with
        // no range check here.
        AppControl.getApiControlService().newAliPayDeposit(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity data) {
                        listener.attach(data);

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void depositPayByWx(int levelId, IDataListener<WxPayEntity> listener) {
        // WeChat counterpart of depositPayByAli: it takes the same level id and passes the
        // returned entity through.
        AppControl.getApiControlService().newWXPayDeposit(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity data) {
                        listener.attach(data);

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void depositPayByYl(int levelId, IDataListener<UnionPayEntity> listener) {
        // Yl counterpart of the other pay methods; the returned UnionPayEntity is forwarded as is.
        AppControl.getApiControlService().newYlPayDeposit(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UnionPayEntity>() {
                    @Override
                    protected void onAttachSuccess(UnionPayEntity data) {
                        listener.attach(data);

                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void applyRefundDeposit(CreateOrderIDataListener<String> listener) {
        // Builds the same DEPOSIT refund body as DepositModelImpl.returnMoney, so both screens
        // call the same refundMoney endpoint.
        ReturnMoneyRequestBody body = new ReturnMoneyRequestBody("DEPOSIT");
        AppControl.getApiControlService().refundMoney(RequestBodyFactory.create(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // The response body is discarded, and the listener gets the literal
                        // applySuccess.
                        listener.attach("applySuccess");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        // Unlike the other methods here, failure carries the error code as well as
                        // the message, so the caller can branch on the code.
                        listener.failure(message.getErrcode(),message.getErrmsg());
                    }
                }));
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        // Same lazy delegation as DepositModelImpl.getUseInfo; the listener goes straight to
        // HomeModelImpl.getUserInfo.
        if(homeModel == null)
            homeModel = new HomeModelImpl();
        homeModel.getUserInfo(listener);
    }

    @Override
    public void getYlPayStatues(String orderNo, IDataListener<String> listener) {
        // Queries the status of a Yl order. Any successful response, whatever its body, is
        // reported as paySuccess; only an error response reaches failure.
        AppControl.getApiControlService().getYlPayStatus(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        listener.attach("paySuccess");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void getAuthByZhiMa(IDataListener<String> listener) {
        // Requests a ZhiMa authorization string from the server and hands it back unchanged.
        AppControl.getApiControlService().getAuthByZhiMa()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void checkZiMa(String zhimaNo, IDataListener<String> listener) {
        // Sends the given zhimaNo for checking and returns the server's string result as is.
        AppControl.getApiControlService().checkZiMa(zhimaNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void zhimaPreAuth(IDataListener<AlPayEntity> listener) {
        // Requests ZhiMa pre-authorization parameters; the reply is typed as AlPayEntity, like the
        // Alipay deposit payment.
        AppControl.getApiControlService().zhimaPreAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void returnPreAuth(IDataListener<String> listener) {
        // Asks the server to return the pre-authorization and forwards its string reply unchanged.
        AppControl.getApiControlService().returnPreAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage message) {
                        listener.failure(message.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // super.destroy first releases the subscriptions registered through addObserver; the
        // helper model is destroyed only if getUserInfo ever created it.
        super.destroy();
        if(homeModel != null)
            homeModel.destroy();
    }
}
