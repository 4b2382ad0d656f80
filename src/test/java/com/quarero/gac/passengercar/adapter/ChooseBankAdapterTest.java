/*
 * Robolectric test of ChooseBankAdapter in a RecyclerView that is measured and laid out by hand.
 * Three banks tagged G, G and J are bound. Each row's name and top divider are checked, and a tap
 * on one row's root view must reach the item-child listener with that row's position.
 */
package com.quarero.gac.passengercar.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.BankDictInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseBankAdapterTest {

    /**
     * Sets only the name and the index tag, the two fields this test checks.
     */
    private static BankDictInfo bank(String name, String tag) {
        BankDictInfo info = new BankDictInfo();
        info.setBankName(name);
        info.setBaseIndexTag(tag);
        return info;
    }

    @Test
    public void bindsBanksWithADividerWhereTheLetterChangesAndReportsRowTaps() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ChooseBankAdapter adapter = new ChooseBankAdapter();
        recyclerView.setAdapter(adapter);
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> tapped.add(position));
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(
                bank("工商银行", "G"), bank("广发银行", "G"), bank("建设银行", "J"))));
        // The RecyclerView is never attached to a window. Without this explicit measure and layout
        // it would create no view holders, and findViewHolderForAdapterPosition would find none.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);

        // The divider shows on the first row and wherever the tag changes: G at 0 shows it, the
        // repeated G at 1 hides it, and J at 2 shows it.
        int[] expectedLine = {View.VISIBLE, View.GONE, View.VISIBLE};
        String[] names = {"工商银行", "广发银行", "建设银行"};
        for (int i = 0; i < 3; i++) {
            View row = recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
            assertEquals(expectedLine[i], row.findViewById(R.id.view_top_line).getVisibility());
        }

        // Clicking the third row's ll_root must report position 2, and only once.
        recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_root).performClick();
        assertEquals(Arrays.asList(2), tapped);
    }
}
