/*
 * Checks which broadcast WXPayEntryActivity sends after a WeChat Pay result. Each case sets the
 * static payType, creates the activity, hands it a PayResp with an error code and reads the last
 * broadcast the application sent. The action must match both the pay type and the outcome, the
 * intent must name the app's own package, and the activity must be finishing.
 */
package com.quarero.gac.passengercar.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * payType is static and outlives every activity, so it is reset after each test to keep its
     * value from leaking into the next one.
     */
    @After
    public void clearPayType() {
        WXPayEntryActivity.payType = null;
    }

    private static String lastBroadcastAfter(String payType, int errCode) {
        // payType is set before the activity is built, so it is already in place whenever the
        // activity reads it.
        WXPayEntryActivity.payType = payType;
        // create() alone is enough here, because onResp is then called directly, as the WeChat SDK
        // would call it.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Broadcasts pile up across calls within one test, so only the newest one belongs to this
        // payment.
        Intent last = sent.get(sent.size() - 1);
        // Naming the package limits delivery to this app's own receivers.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), last.getPackage());
        return last.getAction();
    }

    @Test
    public void aPaidDepositIsReportedToTheDepositPage() {
        // A deposit paid with ERR_OK maps to the deposit success action.
        assertEquals("WXRECHARGEOKDEPOSIT", lastBroadcastAfter("WXPAYDEPOSIT", BaseResp.ErrCode.ERR_OK));
    }

    @Test
    public void aCancelledOrFailedPaymentIsReportedAsSuch() {
        // A user cancel and a communication error both count as failures, and each pay type has
        // its own failure action; these three calls in one test depend on reading only the newest
        // broadcast.
        assertEquals("WXRECHARGECANCLEDEPOSIT", lastBroadcastAfter("WXPAYDEPOSIT", BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("WX_BOOK_ORDER_PAY_FAILED", lastBroadcastAfter("WXPAY_BOOK_ORDER_ADDFEE", BaseResp.ErrCode.ERR_COMM));
        assertEquals("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED", lastBroadcastAfter("WXPAY_ORDER_DAILY_MINIPROGRAM", BaseResp.ErrCode.ERR_USER_CANCEL));
    }

    @Test
    public void anOrderPaymentGoesToTheOrderPages() {
        // Order and platform payments each map to their own success action.
        assertEquals("WXRECHARGEOK", lastBroadcastAfter("WXPAYORDER", BaseResp.ErrCode.ERR_OK));
        assertEquals("WX_RECHARG_PLATFORM", lastBroadcastAfter("WXPAYD_PLATFORM", BaseResp.ErrCode.ERR_OK));
    }
}
