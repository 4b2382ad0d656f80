/*
 * Checks that generated data-binding classes tie their fields to the views of the layout they
 * inflate. One test inflates a dialog layout on its own and compares each field with a
 * findViewById lookup on the root. The other inflates into a parent that already holds a child,
 * then checks that the binding's root is the newly added view and not the parent.
 */
package com.quarero.gac.passengercar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.quarero.gac.passengercar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingInflateTest {

    @Test
    public void inflatingALayoutHandsItsViewsToItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // inflateView is the binding's own static factory; the test requires it to return the
        // generated Impl subclass.
        DialogMapSelectBinding binding = DialogMapSelectBinding.inflateView(inflater);

        assertTrue(binding instanceof DialogMapSelectBindingImpl);
        assertNotNull(binding.getRoot());
        // assertSame rather than assertEquals: each field must be the very view object found under
        // the root, so a binding holding views from a second inflation would fail.
        assertSame(binding.getRoot().findViewById(R.id.first_text), binding.firstText);
        assertSame(binding.getRoot().findViewById(R.id.eleventh_text), binding.eleventhText);
        assertSame(binding.getRoot().findViewById(R.id.second_icon), binding.secondIcon);
    }

    @Test
    public void attachingToAParentBindsTheAddedLayoutNotTheParent() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // This placeholder child makes the parent non-empty, so the inflated layout has to land at
        // index 1 when attachToParent is true.
        parent.addView(new FrameLayout(RuntimeEnvironment.getApplication()));

        ActivityTsOrderOnWayPayDetailsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_ts_order_on_way_pay_details, parent, true);

        assertEquals(2, parent.getChildCount());
        assertSame(parent.getChildAt(1), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.pay_item_list), binding.payItemList);
        // getBinding on the root must return this same instance, so the binding can be looked up
        // from its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
