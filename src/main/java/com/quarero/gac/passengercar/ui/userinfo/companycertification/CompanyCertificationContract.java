/*
 * Declares the view, model and presenter roles of the company certification screen: the
 * presenter's submit validates input and calls the model's commitCompany, and a successful result
 * reaches the view through onSubmitSuccess.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CompanyCertificationContract {

    interface CompanyCertificationView extends BaseView {
        void onSubmitSuccess(String successMsg);
    }

    interface CompanyCertificationModel extends Destroyable {
        void commitCompany(String account, String pwd, String companyNo, RequestCallback<String> callback);
    }

    interface CompanyCertificationPresenter extends Presenter {
        void submit(String account, String pwd, String companyNo);
    }
}
