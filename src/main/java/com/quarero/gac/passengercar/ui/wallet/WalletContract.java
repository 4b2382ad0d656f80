/*
 * Declares the wallet page's view, presenter and model roles: the presenter loads wallet info and
 * hands a UserInfo to the view, and the model fetches it through a request callback.
 */
package com.quarero.gac.passengercar.ui.wallet;

import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Presenter;

/********************
 * 钱包页面契约接口类
 */
public interface WalletContract {
    interface WalletView extends BaseView {
        void showUserInfo(UserInfo userInfo);
    }

    interface WalletPresenter extends Presenter {
        void loadWalletInfo();
    }

    interface WalletModel extends Destroyable {
        void getUserInfo(RequestCallback<UserInfo> callback);
    }
}
