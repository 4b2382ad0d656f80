package adloader;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import com.quarero.gac.passengercar.StandInAppBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import ad.fullscreen.AdSdkManager;
import ad.fullscreen.RewardAdManager;
import backend.BackendServer;
import core.AdCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardLoadTaskTest {
    private static final AdCallback IGNORED = new AdCallback() {
        @Override
        public void onLoadSuccess(String platform, String adId, int price) {
        }

        @Override
        public void onLoadFail(String platform, String adId) {
        }
    };

    /**
     * The server's value for the jj network (its "value" in the ad config) is the daily limit of its
     * reward videos: a load is let through to the jj SDK under it and refused at it.
     */
    @Test
    public void jjRewardLoadIsLetThroughUnderTheServersValueAndRefusedAtIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = StandInAppBackend.use();
        AdSdkManager.initPlatform(app, new JSONObject("{\"plat\":\"jj\",\"id\":\"jj-app\",\"value\":\"3\"}"));
        RewardAdManager manager = RewardAdManager.getInstance().setContext(app);
        // Where JajeIncentiveListener counts today's shows.
        SharedPreferences.Editor shows = app.getSharedPreferences("cj_sp" + app.getPackageName(), 0).edit();
        String today = "jj" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Two shown today: the jj SDK is asked (its stand-in answers no fill, 40004).
        shows.putInt(today, 2).commit();
        new RewardLoadTask(manager, "jj-slot-2", 0, IGNORED).run();
        StandInAppBackend.await(() -> reported(backend, "\"jj-slot-2\"", "\"40004\""));

        // Three shown today: refused.
        shows.putInt(today, 3).commit();
        new RewardLoadTask(manager, "jj-slot-3", 0, IGNORED).run();
        StandInAppBackend.await(() -> reported(backend, "\"jj-slot-3\"", "maxCount=3"));
        StandInAppBackend.settle();
        assertFalse(reported(backend, "\"jj-slot-3\"", "\"40004\""));
    }

    /** Whether the ad server (the stand-in) got an event naming all of the parts. */
    private static boolean reported(BackendServer backend, String... parts) {
        for (BackendServer.Request request : backend.requests()) {
            boolean all = request.path.equals("ad/report");
            for (String part : parts) {
                all &= request.body.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
