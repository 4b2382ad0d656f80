/*
 * Drives the account-cancellation screen through its view and a CancelAccountModelImpl. Each
 * public method shows the loading indicator, starts the matching model request, and in the
 * callback hides the indicator before passing the result or the error text to the view. Status
 * errors are not handled here; they are handed to CallbackHelper.notifyStatusError together with
 * the callback itself. The view and model fields come from BasePresenter, and the model is
 * assigned in initModel.
 */
package com.quarero.gac.passengercar.ui.about.cancelaccount;

import android.app.Activity;
import android.text.TextUtils;

import com.quarero.gac.passengercar.bean.CancelAccountBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BasePresenter;

public class CancelAccountPresenterImpl extends BasePresenter<CancelAccountContract.CancelAccountView, CancelAccountContract.CancelAccountModel> implements CancelAccountContract.CancelAccountPresenter {

    @Override
    public void cancelAccount() {
        view.showLoading();
        // onError and onSuccess both dismiss loading first, so the indicator closes whichever way
        // the request ends; onStatusError does not dismiss it in this code.
        model.cancelAccount(new RequestCallback<Object>() {
            @Override
            public void onError(String string) {
                view.dismissLoading();
                view.showMessage(string);
            }

            @Override
            public void onSuccess(Object object) {
                view.dismissLoading();
                view.onCancelSuccess(object);
            }

            @Override
            public void onStatusError(String errCode, String message) {
                CallbackHelper.notifyStatusError(this, errCode, message);
            }
        });
    }

    @Override
    public void checkCancelCondition() {
        view.showLoading();
        model.checkCancelCondition(new RequestCallback<Object>() {
            @Override
            public void onError(String string) {
                view.dismissLoading();
                // A null or empty message only dismisses loading and shows nothing.
                if (!TextUtils.isEmpty(string)) {
                    switch (string) {
                        // The match is on the exact server text saying the last order's car was
                        // returned under 20 days ago. Any other wording falls through to the
                        // generic showMessage branch.
                        case "最近一笔订单还车不超过20天，无法注销":
                            view.showRecentOrderTip(string);
                            break;
                        default:
                            view.showMessage(string);
                            break;
                    }
                }
            }

            @Override
            public void onSuccess(Object object) {
                view.dismissLoading();
                view.onCheckPassed(object);
            }

            @Override
            public void onStatusError(String errCode, String message) {
                CallbackHelper.notifyStatusError(this, errCode, message);
            }
        });
    }

    @Override
    public void loadCancelInfo() {
        view.showLoading();
        model.getCancelAccountInfo(new RequestCallback<CancelAccountBean>() {
            @Override
            public void onError(String string) {
                view.dismissLoading();
                view.showMessage(string);
            }

            @Override
            public void onSuccess(CancelAccountBean cancelAccountBean) {
                view.dismissLoading();
                // A null bean only hides the loading indicator, and the view keeps whatever it
                // showed before.
                if (cancelAccountBean != null) {
                    // 显示注销信息
                    view.showCancelInfo(cancelAccountBean);
                }
            }

            @Override
            public void onStatusError(String errCode, String message) {
                CallbackHelper.notifyStatusError(this, errCode, message);
            }
        });
    }

    @Override
    public void submitAnswer(String answer) {
        view.showLoading();
        model.submitAnswer(answer, new RequestCallback<Object>() {
            @Override
            public void onError(String string) {
                view.dismissLoading();
                view.showMessage(string);
            }

            @Override
            public void onSuccess(Object object) {
                view.dismissLoading();
                view.onAnswerSubmitSuccess(object);
            }

            @Override
            public void onStatusError(String errCode, String message) {
                CallbackHelper.notifyStatusError(this, errCode, message);
            }
        });
    }

    /**
     * The activity is passed to BasePresenter along with the view.
     */
    public CancelAccountPresenterImpl(CancelAccountContract.CancelAccountView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Supplies the model that all four request methods call through.
        model = new CancelAccountModelImpl();
    }

}
