/*
 * Drives RechargeListAdapter as a plain list adapter, building each row with getView and rebinding
 * by passing the earlier rows back as convertView. It checks that a checked amount is reported to
 * the listener as text. It also checks that a redraw leaves only one box checked, with
 * getSelectedPosition tracking it, and that unchecking clears the choice.
 */
package com.quarero.gac.passengercar.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.quarero.gac.passengercar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeListAdapterTest {

    @Test
    public void checkingAnAmountReportsItAndKeepsASingleChoice() {
        RechargeListAdapter adapter = new RechargeListAdapter();
        adapter.setAmounts(new int[]{100, 300, 500});
        List<String> reported = new ArrayList<>();
        // The listener receives strings; each entry in reported is one report, in the order they
        // came.
        adapter.setListener(reported::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            // A null convertView makes getView build a new row, which is kept so the redraw below
            // can pass it back.
            rows[i] = adapter.getView(i, null, parent);
        }
        CheckBox second = rows[1].findViewById(R.id.btn_money);
        assertEquals("300元", second.getText().toString());

        ((CheckBox) rows[0].findViewById(R.id.btn_money)).setChecked(true);
        second.setChecked(true);
        // the redraw the adapter asks for unchecks the earlier choice
        for (int i = 0; i < 3; i++) {
            adapter.getView(i, rows[i], parent);
        }
        assertFalse(((CheckBox) rows[0].findViewById(R.id.btn_money)).isChecked());
        assertTrue(second.isChecked());
        assertEquals(1, adapter.getSelectedPosition());

        second.setChecked(false);
        assertEquals(-1, adapter.getSelectedPosition());
        // Three reports for three user changes: checking 100, checking 300, and unchecking it as
        // an empty string; the box of 100 that the redraw unchecked added none.
        assertEquals(List.of("100", "300", ""), reported);
    }
}
