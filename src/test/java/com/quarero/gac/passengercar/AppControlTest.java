/*
 * Robolectric tests of AppControl against the backend that StandInAppBackend provides. They check
 * three things: that it runs as the application; that a logged-in user and their info survive a
 * simulated restart and put the login token on later calls until clearUserData; and that
 * initAppServices binds at the push server and stores the host and topic from the answer.
 */
package com.quarero.gac.passengercar;

import android.provider.Settings;

import app.prefs.PrefStore;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.elranex.android.push.mqtt.sdk.core.util.PrefsUtil;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppControlTest {

    @Before
    public void useBackend() {
        // Runs before each test, so a base URL or API services left by another test in the sandbox
        // are replaced.
        StandInAppBackend.use();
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
        // blockingFirst waits on the test thread for the Rx chain's first answer, so no looper
        // idling is needed here.
        BaseResponseModel<User> login = AppControl.getApiService().loginPassword(body).blockingFirst();
        AppControl.setCurrentUser(login.getData());
        assertEquals("10001", AppControl.getLoginUser().getAid());

        BaseResponseModel<UserInfo> info = AppControl.getApiService().getUserInfo().blockingFirst();
        // The backend records each request. The token on personal-details shows the stored login
        // is what later calls send.
        assertEquals("token-10001", StandInAppBackend.last("tsl/api/app/enrollee/personal-details").token);
        AppControl.setCurrentUserInfo(info.getData());
        assertEquals("13800000000", AppControl.getUserInfo().getPhone());
        startAgain();
        assertEquals("10001", AppControl.getLoginUser().getAid());
        assertEquals("13800000000", AppControl.getUserInfo().getPhone());

        AppControl.clearUserData();
        startAgain();
        assertNull(AppControl.getLoginUser());
        assertNull(AppControl.getUserInfo());
        AppControl.getApiService().getUserInfo().blockingFirst();
        // After clearUserData and a restart the call still goes out, but with an empty token.
        assertEquals("", StandInAppBackend.last("tsl/api/app/enrollee/personal-details").token);
    }

    /** The app starts again: only what it stored survives. */
    private static void startAgain() {
        // Wipes the in-memory copies: AppControl's static fields by reflection and PrefStore's
        // fields directly. onCreate must then read back whatever was persisted.
        ReflectionHelpers.setStaticField(AppControl.class, "user", null);
        ReflectionHelpers.setStaticField(AppControl.class, "userInfo", null);
        PrefStore.user = "";
        PrefStore.userInfo = "";
        AppControl.getApplicationInstance().onCreate();
    }

    @Test
    public void appServicesBindAtThePushServerAndStartPushWithItsAnswer() throws Exception {
        Settings.Secure.putString(AppControl.getApplicationInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AppControl.getApplicationInstance().initAppServices();
        // The bind answer arrives asynchronously. await idles the main looper for up to 10 s until
        // the stored topic matches.
        StandInAppBackend.await(() -> "passengercar/push".equals(PrefsUtil.get(AppControl.getApplicationInstance(), "topic", "")));
        assertEquals("127.0.0.1", PrefsUtil.get(AppControl.getApplicationInstance(), "host", ""));
        // The bind's request body carries the ANDROID_ID set above as deviceId.
        assertTrue(StandInAppBackend.last("prod/tm/commonpush/pushServer/bind").body.contains("deviceId=device-1"));
    }
}
