/*
 * Robolectric test that opens NativeAdListActivity, drags its RecyclerView to the end with
 * hand-built touch events, and checks the row count and the title of the last row. The main looper
 * is idled after setup, after the drag and after the scroll so that posted layout and other posted
 * work settle before each check.
 */
package com.dalrilor.ads.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilor.ads.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdListActivityTest {
    /**
     * The list's ads get no fill; scrolling to the end loads the next page of rows, numbered on
     * from the first page's last row.
     */
    @Test
    public void theNextPageIsNumberedOnFromTheFirst() {
        // setup() runs the activity through create, start and resume. visible() attaches its
        // window, so the list gets a real width and height for the drag coordinates below.
        NativeAdListActivity activity = Robolectric.buildActivity(NativeAdListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();

        // a person drags the list up to its end and lets go
        long down = SystemClock.uptimeMillis();
        // The drag starts in the horizontal middle, 10 px above the bottom edge, and ends at y =
        // 10, so one gesture covers almost the whole list height.
        int x = list.getWidth() / 2;
        int top = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, top, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, 10, 0));
        // The second move reaches the same point 1.9 s after the first, so the finger rests before
        // it lifts and the release comes long after the last movement.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_MOVE, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The count is read before any scroll, so it reflects only what the drag set off.
        assertEquals(20, list.getAdapter().getItemCount());
        // Index 19 is the last of the 20 rows. Scrolling there and idling lays it out, so
        // findViewByPosition finds a view for it.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        TextView last = layout.findViewByPosition(19).findViewById(R.id.title);
        // With numbering carried on from the first page, the last row's title matches its
        // zero-based position, 19.
        assertEquals("No.19 Normal Data", last.getText().toString());
    }
}
