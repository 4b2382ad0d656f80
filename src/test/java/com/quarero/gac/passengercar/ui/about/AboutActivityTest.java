/*
 * Covers the about screen while signed out: the format of its version label, the dialog the update
 * check shows, and switching server when the server number is empty, which must store no http_ip.
 */
package com.quarero.gac.passengercar.ui.about;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.utils.MobjeStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void showsTheVersionAndAnswersTheUpdateCheck() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label must be 版本: followed by numbers joined by dots, so 版本:2.10.3 matches, while
        // 版本: alone or 版本:2. does not.
        assertTrue(about.tvVersionName.getText().toString(), about.tvVersionName.getText().toString().matches("版本:\\d+(\\.\\d+)*"));

        // tap first marks the tap as a person's, some time after the last one, so the click is not
        // dropped as a repeat.
        tap(about.btnCheckUp);
        assertTrue(StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已经是最新版本"));
    }

    @Test
    public void switchingServerWithNoServerNumberSavesNothing() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.etIp.setText("10.0.0.8");
        about.etIpRl.setText("");

        tap(about.findViewById(R.id.btn_switch_ip));
        // The default is null, so any saved value, even an empty string, fails the test.
        assertNull(MobjeStorage.getString(about, "http_ip", null));
    }
}
