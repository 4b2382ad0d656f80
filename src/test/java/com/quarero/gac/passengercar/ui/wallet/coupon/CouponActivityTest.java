package com.quarero.gac.passengercar.ui.wallet.coupon;

import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCouponCodeIsExchangedAndTheCardsReload() throws InterruptedException {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The exchange is tried only after a known coupon appears in the list, so the screen has
        // finished its first load.
        StandInAppBackend.await(() -> AccountTestUser.withText(activity.findViewById(R.id.coupon_recycler), "立减5元券") != null);

        EditText code = activity.findViewById(R.id.et_coupon_code);
        // The surrounding spaces are deliberate: the request path checked below carries the code
        // without them, so the screen must trim the input.
        code.setText(" CP20261216 ");
        AccountTestUser.tap(activity.findViewById(R.id.btn_coupon));

        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "兑换成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        assertNotNull(StandInAppBackend.last("m/cards/exchangeCard/CP20261216"));
        // An emptied field shows the screen clears the code after a successful exchange.
        assertEquals("", code.getText().toString());
    }

    @Test
    public void aDiscountCouponShowsItsRateInTenths() throws Exception {
        // The user holds a 6.8折 coupon: its rate comes as the fraction 0.68.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // Only the card list is overwritten in the copy. Times are epoch milliseconds held in
        // strings, and the rate 0.68 is expected on screen as 6.8, that is 0.68 × 10.
        Files.write(data.resolve("m/cards/getCards/ALL.json"), ("[{\"name\": \"六八折券\", \"type\": \"COUPON\", \"cardCouponType\": \"DISCOUNT\", "
                + "\"status\": \"USING\", \"discount\": \"0.68\", \"startTime\": \"1767196800000\", \"endTime\": \"1798732799000\", "
                + "\"storeCardType\": false}]").getBytes("UTF-8"));
        BackendServer backend = BackendServer.start(0, data.toFile());
        // The finally block undoes this redirection; without it later tests would talk to a
        // stopped server.
        StandInAppBackend.pointAt(backend);
        try {
            CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
            StandInAppBackend.await(() -> AccountTestUser.withText(activity.findViewById(R.id.coupon_recycler), "六八折券") != null);
            assertNotNull(AccountTestUser.withText(activity.findViewById(R.id.coupon_recycler), "折扣6.8"));
        } finally {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
