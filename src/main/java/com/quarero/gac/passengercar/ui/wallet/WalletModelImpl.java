/*
 * Fetches user info for the wallet screen by delegating to a MainPresenter that is created on
 * first use. The creation and the call share one lock, so only one helper is ever made.
 */
package com.quarero.gac.passengercar.ui.wallet;

import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.main.MainPresenter;

import dalvenix.zensator.common.core.ObserverManager;

public class WalletModelImpl extends ObserverManager implements WalletContract.WalletModel {

	private MainPresenter userInfoModel;

	public WalletModelImpl() {
	}

	@Override
	public void getUserInfo(RequestCallback<UserInfo> callback) {
		synchronized (this) {
			if (userInfoModel == null) {
				userInfoModel = new MainPresenter();
			}
			userInfoModel.getUserInfo2(callback);
		}

	}

}
