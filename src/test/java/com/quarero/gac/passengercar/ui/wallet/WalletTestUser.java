package com.quarero.gac.passengercar.ui.wallet;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;

import org.junit.rules.ExternalResource;

/**
 * The signed-in user of a wallet screen's test, as the login screen leaves it (and, when asked,
 * with the profile the main screen loads); signed out again after the test.
 */
public class WalletTestUser extends ExternalResource {

    private final boolean withProfile;

    public WalletTestUser(boolean withProfile) {
        this.withProfile = withProfile;
    }

    @Override
    protected void before() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setAid("10001");
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        AppControl.setCurrentUserInfo(withProfile ? AppControl.getApiService().getUserInfo().blockingFirst().getData() : null);
    }

    @Override
    protected void after() {
        AppControl.clearUserData();
        StandInAppBackend.allowClicks();
    }
}
