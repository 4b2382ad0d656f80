/*
 * Checks the rental period picker. It is opened with a take time three days ahead at 10:00 and a
 * return two days later, and confirming must hand back both times unchanged. This must hold when
 * it is opened from home with operating hours and when it is opened from the fee rules with only
 * the longest term. A third test moves the take-hour wheel to its last item and checks that the
 * minute wheel then offers only 00分. ClickUtils keeps the last tap time in a static field, so
 * tests reset it before they tap and after each test, which lets a tap count even right after
 * another test's tap.
 */
package com.quarero.gac.passengercar.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.view.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarSelectMode2ActivityTest {

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        // Runs what is still queued on the main looper first, so leftover work cannot set the
        // field again after it is reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Zero makes the next tap look long after any earlier one.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void confirmingThePresetRentalPeriodHandsBackItsTimes() {
        // Reset before the confirm tap, so the tap guard does not treat it as a repeat of an
        // earlier test's tap.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DAY_OF_MONTH, 3);
        take.set(Calendar.HOUR_OF_DAY, 10);
        take.set(Calendar.MINUTE, 0);
        take.set(Calendar.SECOND, 0);
        take.set(Calendar.MILLISECOND, 0);
        // Two days in milliseconds: 2 × 24 × 3600 × 1000 = 172,800,000. The 1000L makes the
        // arithmetic long before it is added to the epoch time.
        long back = take.getTimeInMillis() + 2 * 24 * 3600 * 1000L;
        // Both times are passed as strings of epoch milliseconds, and the result must give back
        // the same strings.
        Intent intent = new Intent().putExtra("takeCarTime", "" + take.getTimeInMillis()).putExtra("returnTime", "" + back)
                .putExtra("appointmentTime", "2").putExtra("home", true).putExtra("maxRange", 30)
                .putExtra("starOperationTime", "08:00").putExtra("endOperationTime", "20:00");
        CalendarSelectMode2Activity activity = Robolectric.buildActivity(CalendarSelectMode2Activity.class, intent).setup().get();
        // Lets posted and delayed work of up to one second run, so the screen is set up before
        // confirm is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_confirm).performClick();

        // RESULT_OK with startTime and endTime equal to the values passed in shows that the preset
        // period was handed back as it was.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("" + take.getTimeInMillis(), shadowOf(activity).getResultIntent().getStringExtra("startTime"));
        assertEquals("" + back, shadowOf(activity).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void confirmingThePeriodOpenedFromTheFeeRulesHandsBackItsTimes() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DAY_OF_MONTH, 3);
        take.set(Calendar.HOUR_OF_DAY, 10);
        take.set(Calendar.MINUTE, 0);
        take.set(Calendar.SECOND, 0);
        take.set(Calendar.MILLISECOND, 0);
        long back = take.getTimeInMillis() + 2 * 24 * 3600 * 1000L;
        // As FeedRulerActivity opens it: the times and the longest term, not from home.
        Intent intent = new Intent().putExtra("takeCarTime", "" + take.getTimeInMillis()).putExtra("returnTime", "" + back)
                .putExtra("maxRange", 30);
        // Built without home or operating hours, so only the fee-rules path of the screen is used
        // here.
        CalendarSelectMode2Activity activity = Robolectric.buildActivity(CalendarSelectMode2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("" + take.getTimeInMillis(), shadowOf(activity).getResultIntent().getStringExtra("startTime"));
        assertEquals("" + back, shadowOf(activity).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void theLastTakeHourWithoutClosingTimeOffersOnlyTheFullHour() {
        // No operating-hour extras are passed, so the screen has no closing time to go by.
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DAY_OF_MONTH, 3);
        take.set(Calendar.HOUR_OF_DAY, 10);
        take.set(Calendar.MINUTE, 0);
        Intent intent = new Intent().putExtra("takeCarTime", "" + take.getTimeInMillis())
                .putExtra("returnTime", "" + (take.getTimeInMillis() + 2 * 24 * 3600 * 1000L)).putExtra("maxRange", 30);
        CalendarSelectMode2Activity activity = Robolectric.buildActivity(CalendarSelectMode2Activity.class, intent).setup().get();
        WheelView hours = activity.findViewById(R.id.wv_take_hour);
        // getMaxValue is the last hour the wheel offers for taking the car.
        hours.setCurrentItem(hours.getMaxValue());

        // For that last hour, the minute wheel must show exactly one entry, 00分.
        assertArrayEquals(new String[]{"00分"}, ((WheelView) activity.findViewById(R.id.wv_take_minute)).getDisplayedValues());
    }
}
