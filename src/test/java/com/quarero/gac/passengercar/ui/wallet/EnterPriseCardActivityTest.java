/*
 * Opens the enterprise card screen for a public member placed in AppControl and checks the card's
 * name, status and validity texts once the card view is visible. The member is set before the
 * activity is built, so the screen can read it during setup.
 */
package com.quarero.gac.passengercar.ui.wallet;

import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EnterPriseCardActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true, false);

    @Test
    public void showsTheCompanysCard() throws InterruptedException {
        UserInfoForPublic member = new UserInfoForPublic();
        member.setId(2001);
        // Set before buildActivity, so the member is already in place when the screen starts and
        // asks for its card.
        AppControl.setUserInfoForPublic(member);
        EnterPriseCardActivity activity = Robolectric.buildActivity(EnterPriseCardActivity.class).setup().get();
        View card = activity.findViewById(R.id.ll_enterprise_card);
        // The card's texts are read only after the card view turns visible, because they are
        // filled from data that arrives after setup.
        StandInAppBackend.await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("示例科技有限公司企业卡", ((TextView) activity.findViewById(R.id.tv_enterprise_card_name)).getText().toString());
        assertEquals("上线", ((TextView) activity.findViewById(R.id.tv_enterprise_card_status)).getText().toString());
        assertEquals("使用日期:2026年01月01日-2026年12月31日",
                ((TextView) activity.findViewById(R.id.tv_enterprise_card_validity)).getText().toString());
    }
}
