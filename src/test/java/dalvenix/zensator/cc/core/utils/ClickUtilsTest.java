/*
 * Robolectric test of ClickUtils' tap guards. It advances the main looper's clock to place taps in
 * time.
 */
package dalvenix.zensator.cc.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A second tap within the interval is dropped; once the interval has passed it counts again. */
@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {

    @Test
    public void tapWithinTheIntervalIsFast() {
        // Moving the clock 10 s ahead puts any earlier tap well outside the 1000 ms interval.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ClickUtils.isFastClick(1000L));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 400 ms is under 1000 ms, so this tap is fast. The next call comes 1100 ms later, which
        // is past the interval whichever of the two taps was kept.
        assertTrue(ClickUtils.isFastClick(1000L));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(ClickUtils.isFastClick(1000L));
    }

    @Test
    public void doubleTapGuardAfterTheTapGuardLetsTheTapThrough() {
        StandInAppBackend.allowClicks();
        // The test expects isDoubleClick, called right after isFastClick accepted a tap, to let
        // the tap through.
        assertFalse(ClickUtils.isFastClick());
        assertFalse(ClickUtils.isDoubleClick());
    }
}
