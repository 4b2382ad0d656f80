/*
 * Fetches the usable and unusable wallet subscription lists from the app's API service. Each
 * request runs on the IO scheduler and is observed on the Android main thread, so callbacks can
 * update views directly. Success hands the list to the caller's callback unchanged, and failure
 * passes on only the error message text. Observers are registered with the inherited
 * ObserverManager, which the destroy override defers to.
 */
package com.quarero.gac.passengercar.ui.wallet.subscribe;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.WalletSubscribeBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class SubscribeModelImpl extends ObserverManager implements SubscribeContract.SubscribeModel {
    @Override
    public void fetchCanUse(final ResultCallback<List<WalletSubscribeBean>> callback) {
        // The callback is captured by the observer and is invoked at most once per request through
        // the observer's success or error hook.
        AppControl.getApiService()
                .listWalletUsable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<WalletSubscribeBean>>() {
                    @Override
                    protected void onAttachSuccess(List<WalletSubscribeBean> walletSubscribeBeans) {
                        callback.onSuccess(walletSubscribeBeans);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        // Only the message text is forwarded; this model never calls
                        // onStatusError.
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchCannotUse(final ResultCallback<List<WalletSubscribeBean>> callback) {
        AppControl.getApiService()
                .listUnusableWallets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<WalletSubscribeBean>>() {
                    @Override
                    protected void onAttachSuccess(List<WalletSubscribeBean> walletSubscribeBeans) {
                        callback.onSuccess(walletSubscribeBeans);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modeErrorMessage) {
                        callback.onError(modeErrorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
