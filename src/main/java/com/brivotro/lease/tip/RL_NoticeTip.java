/*
 * Shows a notice dialog that closes itself about three seconds after it is built, counting down
 * with a Handler.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.os.Handler;

import com.brivotro.lease.R;
import com.brivotro.lease.util.Tip;

/**
 * 开机无网络提示
 */
public class RL_NoticeTip extends Tip{

    public RL_NoticeTip(Context context) {
        super(context, R.layout.rl_tip_notice, 111);
        // handler and timeRunnable have field initializers, which run before this constructor
        // body, so they already exist when runCode posts the first step.
        runCode();
    }

    private int timeNow;

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeNow--;
            if (timeNow <= 0) {
                tipClose();
            } else {
                handler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    private Handler handler = new Handler();

    private void runCode() {
        timeNow = 3;
        handler.postDelayed(timeRunnable, 1000);
    }

}
