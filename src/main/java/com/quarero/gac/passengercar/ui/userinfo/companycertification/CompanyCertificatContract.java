/*
 * Declares the model, presenter and view roles for submitting a company certification: the
 * presenter's commitCompany validates and forwards to the model's commitCompany, whose listener
 * result reaches the view through attachCompanyCertificat.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import com.quarero.gac.passengercar.internet.IDataListener;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CompanyCertificatContract {

    interface CompanyCertificatModel extends Destroyable {
        void commitCompany(String employee,String company,String key,IDataListener<String> listener);
    }

    interface CompanyCertificatPresenter extends Presenter {
        void commitCompany(String employee,String company,String key);
    }

    interface CompanyCertificatView extends BaseView {
        void attachCompanyCertificat(String msg);
    }

}
