/*
 * Groups the view, model and presenter interfaces for the certification details screen. The
 * presenter's getData feeds the view's showUserInfo, and the model interface adds nothing beyond
 * Destroyable.
 */
package com.quarero.gac.passengercar.ui.userinfo.certificationdetails;

import com.quarero.gac.passengercar.bean.UserInfo;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CertificationDetailsContract {

    interface CertificationDetailsView extends BaseView {

        void showUserInfo(UserInfo userInfo);
    }

    interface CertificationDetailsModel extends Destroyable {

    }

    interface CertificationDetailsPresenter extends Presenter {
        void showRecertifyDialog();

        void getData();
    }
}
