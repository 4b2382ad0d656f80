package com.dalrilor.ads.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpSmokeTest {
    @Test
    public void openAll() throws Exception {
        Class<?>[] cs = {BannerAdActivity.class, FullScreenVideoActivity.class, InterstitialActivity.class, NativeAdActivity.class,
                NativeAdDemoActivity.class, NativeAdListActivity.class, NativeFloatAdActivity.class, NativeNotificationAdActivity.class,
                NativeUnifiedAdActivity.class, RewardedVideoActivity.class, SplashActivity.class, UnifiedCustomAdActivity.class, MainActivity.class};
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : cs) {
            try {
                Activity a = Robolectric.buildActivity((Class<Activity>) c).setup().get();
                int[] ids = {com.dalrilor.ads.sdk.R.id.load_ad, com.dalrilor.ads.sdk.R.id.banner_load, com.dalrilor.ads.sdk.R.id.load_native_unified_ad, com.dalrilor.ads.sdk.R.id.load_unified_custom_ad, com.dalrilor.ads.sdk.R.id.simple_demo};
                for (int id : ids) { View v = a.findViewById(id); if (v != null) v.performClick(); }
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                sb.append(c.getSimpleName()).append(" OK toast=").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
            } catch (Throwable t) {
                sb.append(c.getSimpleName()).append(" FAIL ").append(t).append('\n');
                t.printStackTrace();
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
