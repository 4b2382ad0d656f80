/*
 * Shows one payment in TsOrderOnWayPayItemAdapter and checks its amount label and that a title tap
 * expands and collapses the row's details. After each click the RecyclerView is laid out again and
 * the row fetched afresh. This makes each assertion read the view holder bound after whatever
 * change the click caused.
 */
package com.quarero.gac.passengercar.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean.PaymentExpenseDTO.OrderPaymentsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TsOrderOnWayPayItemAdapterTest {

    @Test
    public void tappingAPaymentTitleOpensAndClosesItsDetails() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        TsOrderOnWayPayItemAdapter adapter = new TsOrderOnWayPayItemAdapter();
        recyclerView.setAdapter(adapter);
        OrderPaymentsDTO payment = new OrderPaymentsDTO();
        // The amount is passed as text and shown after a fixed prefix, so "12.50" appears as
        // "支付金额：12.50".
        payment.setPayAmountStr("12.50");
        payment.setPaymentTypeStr("微信");
        adapter.setNewInstance(new ArrayList<>(Collections.singletonList(payment)));
        layout(recyclerView);

        View row = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("支付金额：12.50", ((TextView) row.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_slide).getVisibility());

        // The first tap on the title opens the details and a second tap on the same title closes
        // them again, so the state toggles per tap.
        row.findViewById(R.id.ll_title).performClick();
        layout(recyclerView);
        row = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_slide).getVisibility());

        row.findViewById(R.id.ll_title).performClick();
        layout(recyclerView);
        row = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.ll_slide).getVisibility());
    }

    /**
     * A fixed exact size of 1080 × 1920 lets the single row be bound and found by its position.
     */
    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }
}
