/*
 * Presenter that runs three network actions and reports each result back to its view. Every action
 * shows the loading indicator before its request and dismisses it in both the success and the
 * error callback, so the indicator is not left on after a reply. Wallet checks and cancellations
 * go through the PayModelImpl created in initModel, while the cancellation count uses its own
 * RentOrderRepository. A cancellation error that CodeUtils classes as 401 ends in a user-change
 * broadcast instead of a message.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.book.CancelOrderBean;
import com.quarero.gac.passengercar.ui.main.dailyrent.RentOrderRepository;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.HashMap;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;

public class ConfirmUseCarPresenter2 extends BasePresenter<PayContract.PayViewApi, PayContract.PayModelApi>
        implements PayContract.PayPresenterApi {

    private int pageNum = 0;
    private int pageSize = 20;

    public ConfirmUseCarPresenter2(PayContract.PayViewApi view, Activity activity) {
        super(view, activity);
    }

    /**
     * Stops before any request when AppControl has no user info and shows a re-login prompt.
     * Loading is not shown in that case, so there is nothing to dismiss. A new repository is built
     * on every call.
     */
    @Override
    public void loadCancelCount(final TextView countText) {
        if (ObjectUtils.isEmpty(AppControl.getUserInfo())) {
            view.showMessage("请重新登录");
            return;
        }
        view.showLoading();
        RentOrderRepository repository = new RentOrderRepository();
        repository.requestCancelOrder(new RequestCallback<CancelOrderBean>() {
            @Override
            public void onSuccess(CancelOrderBean resp) {
                view.dismissLoading();
                // The text shows the used and remaining cancellation counts from the reply. On
                // error its text stays as it was.
                countText.setText(String.format("您已取消%s次订单，今日剩余下单次数%s次", resp.usedCount, resp.remainingCount));
            }

            @Override
            public void onError(String msg) {
                view.dismissLoading();
            }
        });
    }


    /**
     * Passes the model's Boolean straight to onWalletChecked; on error the server message is
     * shown.
     */
    @Override
    public void checkWallet() {
        view.showLoading();
        model.checkWallet(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                view.dismissLoading();
                view.onWalletChecked(response);
            }

            @Override
            public void onError(String msg) {
                view.dismissLoading();
                view.showMessage(msg);
            }
        });
    }

    /**
     * Sends a map holding only the "orderNo" key. On success the view's pay action is turned off
     * through setPayEnabled(false).
     */
    @Override
    public void cancelOrder(String orderNo, String message) {
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        model.cancelOrder(map,new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                view.dismissLoading();
                view.setPayEnabled(false);
            }
            @Override
            public void onError(String msg) {
                view.dismissLoading();
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * Supplies the model that checkWallet and cancelOrder call; loadCancelCount does not go
     * through it.
     */
    @Override
    protected void initModel() {
        model = new PayModelImpl();
    }

    /**
     * The second argument to sendBroadcast limits delivery to receivers that hold the named
     * permission.
     */
    @Override
    public void logout() {
        // Tells the registered receivers that the logged-in user changed
        getActivity().sendBroadcast(new Intent("logingchang"), "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
    }


}
