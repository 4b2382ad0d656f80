/*
 * Builds the on-way pay info from JSON with amounts in fen, passes it as the "data" extra, and
 * checks the title and formatted fee lines of TsOrderOnWayPayDetailsActivity.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TsOrderOnWayPayDetailsActivityTest {

    @Test
    public void theFeeDetailsOfTheOnWayPaymentShowUnderTheirTitle() {
        // the pay info as the on-way pay sheet has it from order-ts/core/payment-calculate-on-way (amounts in fen)
        TsOrderOnwayPayInfoBean payInfo = new Gson().fromJson("{\"expectAmount\":\"2550\",\"actualAmount\":\"2550\","
                + "\"paymentExpense\":{\"baseCost\":\"1000\",\"distance\":\"12\",\"distanceCost\":\"600\",\"timeCost\":\"950\",\"durationTime\":\"35\"}}", TsOrderOnwayPayInfoBean.class);
        // The bean is put into the intent directly, the same object type that the Gson parsing
        // above produced.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsOrderOnWayPayDetailsActivity.class).putExtra("data", payInfo);
        TsOrderOnWayPayDetailsActivity screen = Robolectric.buildActivity(TsOrderOnWayPayDetailsActivity.class, intent).setup().get();

        assertEquals("费用明细", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // 2550 fen ÷ 100 gives 25.50, shown with two decimals and 元; expectAmount and actualAmount
        // are equal, so either source gives this text.
        assertEquals("25.50元", ((TextView) screen.findViewById(R.id.first_text)).getText().toString());
        // distanceCost 600 fen becomes 6.00, followed by the distance of 12 taken from the same
        // paymentExpense object.
        assertEquals("6.00元/总里程12公里", ((TextView) screen.findViewById(R.id.second_text)).getText().toString());
        // timeCost 950 fen becomes 9.50 with durationTime 35; baseCost is parsed but not checked
        // here.
        assertEquals("9.50元/总时长35分钟", ((TextView) screen.findViewById(R.id.eighth_text)).getText().toString());
    }
}
