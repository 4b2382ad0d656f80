/*
 * Checks an entered employee number before sending it and turns the model's callback into view
 * updates. submit stops at the first rule that fails, showing a message and no loading indicator.
 * Only input that passes every rule shows loading and goes to the model, and its success or error
 * callback dismisses that loading again.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.app.Activity;

import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class CompanyCertificationPresenterImpl extends BasePresenter<CompanyCertificationContract.CompanyCertificationView, CompanyCertificationContract.CompanyCertificationModel> implements CompanyCertificationContract.CompanyCertificationPresenter {
    public CompanyCertificationPresenterImpl(CompanyCertificationContract.CompanyCertificationView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Non-numeric input counts as over the limit: "12a" throws NumberFormatException and returns
     * true, while "49999" parses and returns false.
     */
    private static boolean exceedsLimit(String account) {
        try {
            return Integer.valueOf(account) > 50000;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    protected void initModel() {
        model = new CompanyCertificationModelImpl();
    }

    @Override
    public void submit(String account, String pwd, String companyNo) {
        if (StringUtils.isBlank(account)) {
            view.showMessage("工号不能为空");
            return;
        }
        if (account.indexOf("0") == 0) {
            view.showMessage("工号不能以0开头");
            return;
        }
        // Employee numbers have at most 6 digits and do not exceed 50000
        if (account.length() > 6) {
            view.showMessage("员工号错误！");
            return;
        }
        if (exceedsLimit(account)) {
            view.showMessage("员工号错误！");
            return;
        }
        view.showLoading();
        model.commitCompany(account, pwd, companyNo, new RequestCallback<String>() {

            @Override
            public void onError(String s) {
                // A 401-type error ends the session through logout instead of showing the message.
                if (CodeUtils.isType401(s)) {
                    logout();
                } else {
                    view.showMessage(s);
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                view.onSubmitSuccess(s);
                view.dismissLoading();
            }

            @Override
            public void onStatusError(String code, String message) {
                // Status errors are handed to CallbackHelper together with this callback; this
                // method does not dismiss the loading itself.
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }
}
