/*
 * Renders three trips through DzTripRecyclerAdapter in a laid-out RecyclerView and checks two
 * things per row: the label its comments view shows, and which TripActionListener callback a tap
 * on that view fires. The trips differ only in status and return time. The test pins down that the
 * offer to evaluate depends on a finished, unrated trip returned recently enough. It also pins
 * down that the same condition decides whether a tap goes to onCancelOrPay or to onTripSelected.
 */
package com.quarero.gac.passengercar.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DzHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DzTripRecyclerAdapterTest {

    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used to place return times relative
     * to now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Builds a trip from the four values that differ between rows; every call below passes
     * evaluation "0", so status and return time alone separate the rows.
     */
    private static DzHistoryModel trip(String status, String payStatus, String evaluation, long returnTime) {
        DzHistoryModel model = new DzHistoryModel();
        model.setStatus(status);
        model.setPaymentStatus(payStatus);
        model.setEvaluationStatus(evaluation);
        model.setReturnTime(returnTime);
        model.setPlateLicenseNo("粤A12345");
        return model;
    }

    @Test
    public void offersEvaluationOnlyForUnratedTripsInsideTheWindowAndRoutesTapsByIt() {
        AppControl.maxConcurrency = 7;
        long now = System.currentTimeMillis();
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        DzTripRecyclerAdapter adapter = new DzTripRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        List<String> actions = new ArrayList<>();
        adapter.setActionListener(new DzTripRecyclerAdapter.TripActionListener() {
            @Override
            public void onTripSelected(DzHistoryModel order) {
                actions.add("select:" + order.getStatus());
            }

            @Override
            public void onCancelOrPay(DzHistoryModel order) {
                actions.add("evaluate:" + order.getStatus());
            }
        });
        // Row 0 finished one day ago and row 1 eight days ago, with the same payment and
        // evaluation states, so their different labels come from the return time alone; row 2 is
        // cancelled.
        adapter.setTrips(new ArrayList<>(Arrays.asList(
                trip("FINISH", "FINISH_PAID", "0", now - DAY),
                trip("FINISH", "FINISH_PAID", "0", now - 8 * DAY),
                trip("CANCELLED", "BOOK_REFUND", "0", now - DAY))));
        // Measuring and laying out makes the RecyclerView bind its rows; a height of 4000 px
        // leaves room for all three, so findViewHolderForAdapterPosition finds each one instead of
        // returning null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);

        String[] expected = {"去评价", "已完成", "已取消"};
        for (int i = 0; i < expected.length; i++) {
            View row = recyclerView.findViewHolderForAdapterPosition(i).itemView;
            TextView comments = row.findViewById(R.id.item_routelistview_comments);
            assertEquals(expected[i], comments.getText().toString());
            comments.performClick();
        }
        // Only row 0, the one showing the evaluation label, reaches onCancelOrPay; taps are
        // recorded in order, so a row routed the other way changes the list.
        assertEquals(Arrays.asList("evaluate:FINISH", "select:FINISH", "select:CANCELLED"), actions);
    }
}
