/*
 * Hosts the personal-center fragment alone in a plain FragmentActivity and checks the account and
 * wallet figures it loads. The figures are the masked phone number, balance, deposit and coupon
 * count. It then checks that 我的积分 opens the points page with its title.
 */
package com.quarero.gac.passengercar.ui.main.mine;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quarero.gac.passengercar.R;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.about.MJIntergralActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageMineFragmentTest {
    /**
     * The AccountTestUser rule runs around each test, so this test sets no user or backend itself.
     */
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void personalCenterShowsTheSignedInAccountAndItsWallet() throws Exception {
        // HomePageActivity's page pager holds it beside the mall page; here it stands alone.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageMineFragment mine = new HomePageMineFragment();
        // commitNow adds the fragment at once, so its views exist before the fields are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        // Waits for the account and balance together, because they may arrive in separate answers.
        StandInAppBackend.await(() -> "138****0000".contentEquals(mine.tvAccount.getText())
                && "100.0".contentEquals(mine.tvModou.getText()));
        // These two are checked after the wait, and are expected to be filled in by then.
        assertEquals("0元", mine.tvDeposit.getText().toString());
        assertEquals("2", mine.tvCoupon.getText().toString());

        // 我的积分 opens the points page (the row's two tap guards let a single tap through).
        mine.getView().findViewById(R.id.ll_integral).performClick();
        Intent points = shadowOf(host).getNextStartedActivity();
        assertEquals(MJIntergralActivity.class.getName(), points.getComponent().getClassName());
        // The points page is opened with the title 我的积分.
        assertEquals("我的积分", points.getStringExtra("title"));
    }
}
