/*
 * Defines the deposit screen's view, presenter and model roles. The view shows user info and
 * business-card results, the presenter asks for a card by user code, and the model fetches both
 * through RequestCallback and can be destroyed.
 */
package com.quarero.gac.passengercar.ui.wallet;

import com.quarero.gac.passengercar.bean.BusinessCardInfo;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface DepositContract {

    interface DepositView extends BaseView {

        void showUserInfo(UserInfo info);

        void showBusinessCard(BusinessCardInfo info);
    }

    interface DepositPresenter extends Presenter {

        void applyBusinessCard(String userCode);
    }

    interface DepositModel extends Destroyable {

        void getUserInfo(RequestCallback<UserInfo> callback);

        void requestBusinessCard(String userCode, RequestCallback<BusinessCardInfo> callback);
    }
}
