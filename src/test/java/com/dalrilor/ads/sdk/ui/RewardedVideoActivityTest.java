/*
 * Robolectric test that opens RewardedVideoActivity, taps its load button, and checks that the
 * latest toast shows the app's load-failure string when the request gets no fill.
 */
package com.dalrilor.ads.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Button;

import com.dalrilor.ads.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedVideoActivityTest {
    /**
     * The demo screen opens with its layout; a load that gets no fill tells the user so.
     */
    @Test
    public void loadWithoutFillShowsTheFailure() {
        // The activity is only set up, not made visible. performClick calls the button's listener
        // without needing a laid-out window.
        RewardedVideoActivity activity = Robolectric.buildActivity(RewardedVideoActivity.class).setup().get();
        ((Button) activity.findViewById(R.id.load_ad)).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_rewarded_video_fail),
                ShadowToast.getTextOfLatestToast());
    }
}
