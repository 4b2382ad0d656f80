package com.quarero.gac.passengercar;

import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppControlTest {

    @BeforeClass
    public static void startBackend() {
        StandInAppBackend.get();
    }

    @Test
    public void startsAsTheManifestsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppControl);
        assertSame(RuntimeEnvironment.getApplication(), AppControl.getApplicationInstance());
    }

    @Test
    public void loginStoresTheUserWhoseTokenLaterCallsCarryAndClearUserDataForgetsIt() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"13800000000\",\"password\":\"secret\"}");
        BaseResponseModel<User> login = AppControl.getApiService().loginPassword(body).blockingFirst();
        AppControl.setCurrentUser(login.getData());
        assertEquals("10001", AppControl.getLoginUser().getAid());

        BaseResponseModel<UserInfo> info = AppControl.getApiService().getUserInfo().blockingFirst();
        assertEquals("token-10001", StandInAppBackend.last("tsl/api/app/enrollee/personal-details").token);
        AppControl.setCurrentUserInfo(info.getData());
        assertEquals("13800000000", AppControl.getUserInfo().getPhone());

        AppControl.clearUserData();
        assertNull(AppControl.getLoginUser());
        assertNull(AppControl.getUserInfo());
        AppControl.getApiService().getUserInfo().blockingFirst();
        assertEquals("", StandInAppBackend.last("tsl/api/app/enrollee/personal-details").token);
    }
}
