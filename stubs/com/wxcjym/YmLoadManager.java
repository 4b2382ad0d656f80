// Stand-in for the YM ad SDK (not served): every reward load reports no fill to its listener.
package com.wxcjym;

import android.content.Context;

public class YmLoadManager {
    public static interface RewardAdListener {
        void a(int code, String msg);

        void b(YmRewardAd ad);
    }

    public static void loadRewardAd(Context context, String posId, RewardAdListener listener) {
        listener.a(40001, "no fill");
    }
}
