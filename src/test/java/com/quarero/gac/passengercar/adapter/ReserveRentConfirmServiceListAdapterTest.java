/*
 * Lays out ReserveRentConfirmServiceListAdapter with three services, taps rows, and reads the
 * chosen ids after each tap through getSelectedIdsString. A is mandatory, B is optional and marked
 * single, and C is optional. The taps walk through every rule: A is chosen from the start and
 * can't be dropped, B is refused while C is chosen, dropping C lets B in, and C is then refused.
 */
package com.quarero.gac.passengercar.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean.OrderGuaranteesDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReserveRentConfirmServiceListAdapterTest {

    /**
     * Every service gets the same amount and remark; only the id, the name and the two flags vary.
     */
    private static OrderGuaranteesDTO service(String id, boolean must, boolean single) {
        OrderGuaranteesDTO dto = new OrderGuaranteesDTO();
        dto.setGuaranteeId(id);
        dto.setGuaranteeName("服务" + id);
        dto.setGuaranteeAmount("10");
        dto.setRemark("保障一,保障二");
        dto.setIsMust(must);
        dto.setSingle(single);
        return dto;
    }

    private RecyclerView recyclerView;

    /**
     * Taps the row's rl_root view and lays out again, so rows rebound after the selection changed
     * are current before the next tap looks them up.
     */
    private void tap(int position) {
        recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_root).performClick();
        layout();
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    @Test
    public void mustServicesStayChosenAndASingleServiceExcludesTheOtherOptionalOnes() {
        recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ReserveRentConfirmServiceListAdapter adapter = new ReserveRentConfirmServiceListAdapter(RuntimeEnvironment.getApplication());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(
                service("A", true, false), service("B", false, true), service("C", false, false))));
        layout();
        // Before any tap the mandatory service is already chosen; ids are joined with commas in
        // list order.
        assertEquals("A", adapter.getSelectedIdsString());

        tap(0);                 // a must service ignores taps
        assertEquals("A", adapter.getSelectedIdsString());
        tap(2);
        assertEquals("A,C", adapter.getSelectedIdsString());
        tap(1);                 // a single service can't join another optional one
        assertEquals("A,C", adapter.getSelectedIdsString());
        // Tapping the chosen C again drops it, leaving A alone, so the following tap on B is
        // accepted.
        tap(2);
        tap(1);
        assertEquals("A,B", adapter.getSelectedIdsString());
        tap(2);                 // once a single service is chosen, nothing else optional is
        assertEquals("A,B", adapter.getSelectedIdsString());
    }
}
