/*
 * Loads wallet user info for the view and reacts to the outcome. Each callback first checks that
 * the view still exists. Errors then either log the user out, when they are 401-type, or are shown
 * as a message, and success shows the data. Status errors are delegated to CallbackHelper.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class WalletPresenterImpl extends BasePresenter<WalletContract.WalletView, WalletContract.WalletModel>
		implements WalletContract.WalletPresenter {

	public WalletPresenterImpl(WalletContract.WalletView view, Activity activity) {
		super(view, activity);
	}

	@Override
	protected void initModel() {
		// Fills the inherited model field, which loadWalletInfo reads.
		model = new WalletModelImpl();
	}

	@Override
	public void loadWalletInfo() {
		view.showLoading();
		model.getUserInfo(new RequestCallback<UserInfo>() {
			@Override
			public void onError(String msg) {
				// The view may be gone by the time the response arrives; returning early skips
				// every view call.
				if (view == null) {
					return;
				}
				view.dismissLoading();
				// A blank message, or a missing activity, only closes the loading indicator and
				// shows nothing.
				if (getActivity() != null && !StringUtils.isBlank(msg)) {
					// A 401-type message ends the session instead of being displayed.
					if (CodeUtils.isType401(msg)) {
						logout();
					} else {
						view.showMessage(msg);
					}
				}
			}

			@Override
			public void onSuccess(UserInfo data) {
				if (view == null) {
					return;
				}
				// The data is shown before loading is dismissed, so the indicator stays up while
				// the view fills in.
				view.showUserInfo(data);
				view.dismissLoading();
			}

			@Override
			public void onStatusError(String statusCode, String message) {
				CallbackHelper.notifyStatusError(this, statusCode, message);
			}
		});
	}
}
