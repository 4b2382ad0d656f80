/*
 * Sits between the two coupon activities and CouponModelImpl, turning view requests into model
 * calls and model results into view callbacks. A loading dialog appears only for the first list
 * request on each presenter instance, tracked by isFrist, while redemption shows it every time.
 * Every failure message first goes to CheckLoginTimeOut. When that reports a timeout, logout()
 * runs in place of the view's failure handler.
 */
package com.quarero.gac.passengercar.ui.wallet.coupon;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.Coupon;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class CouponPresenterImpl extends BasePresenter<CouponContract.CouponView, CouponContract.CouponModel> implements CouponContract.CouponPresenter {
    /**
     * Shared by both getCards overloads and cleared after the first request is sent.
     */
    private boolean isFrist = true;

    public CouponPresenterImpl(CouponContract.CouponView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        model = new CouponModelImpl();
    }


    @Override
    public void getCards(String status, double wallet) {
        // For example, onCreate's first getCards shows the dialog, and a later pull-to-refresh
        // does not, because isFrist is already false.
        if (isFrist)
            view.showLoading();
        model.getCards(status, wallet, new IDataListener<List<Coupon>>() {
            @Override
            public void attach(List<Coupon> data) {
                view.attachCards(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                if (CheckLoginTimeOut.checkTimeOut(message)){
                    logout();
                }else {
                    view.failCards(message);
                }
                // dismissLoading runs on both paths, including after logout, so the dialog never
                // stays open.
                view.dismissLoading();
            }
        });
        // The flag is cleared right after the request is sent, not in the callback, so a second
        // call made before the first answers also skips the dialog.
        isFrist = false;
    }

    @Override
    public void getCards(String status) {
        if (isFrist)
            view.showLoading();
        model.getCards(status,  new IDataListener<List<Coupon>>() {
            @Override
            public void attach(List<Coupon> data) {
                view.attachCards(data);
                view.dismissLoading();
            }

            @Override
            public void failure(String message) {
                if (CheckLoginTimeOut.checkTimeOut(message)){
                    logout();
                }else {
                    view.failCards(message);
                }        view.dismissLoading();
            }
        });
        // Same rule as the other overload: only the first list request on this instance shows the
        // dialog.
        isFrist = false;
    }

    @Override
    public void exchangCard(String code) {
        // Nothing is sent for an empty code. Because the activity trims its input, a code made
        // only of spaces also lands here.
        if (StringHelper.isEmpty(code))
            view.showMessage("请输入兑换码");
        else {
            view.showLoading();
            model.exchangCard(code, new IDataListener<Object>() {
                @Override
                public void attach(Object data) {
                    // The list refresh is triggered by the view's attachExchangCard, and the
                    // success message comes from here.
                    view.attachExchangCard("兑换成功");
                    view.showMessage("兑换成功");
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    if (CheckLoginTimeOut.checkTimeOut(message)){
                        logout();
                    }else {
                        view.showMessage(message);
                    }          view.dismissLoading();
                }
            });
        }
    }

    @Override
    public void logout() {
        // Sends a broadcast with action "logingchang" and then opens MainActivity; the current
        // activity is not finished here.
        getActivity().sendBroadcast(new Intent("logingchang"));
        getActivity().startActivity(new Intent(getActivity(),MainActivity.class));
    }
}
