/*
 * Runs a seconds countdown on a button: start disables the button and runs a CountDownTimer whose
 * ticks write the remaining whole seconds. When the timer ends, the button is re-enabled with its
 * default text and the optional listener fires. reset restores the button and cancels the timer
 * without calling the listener.
 */
package com.quarero.gac.passengercar.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码定时器
 */
public class CountdownButtonHelper {
    private CountDownTimer timer;
    private String defaultText = "";
    private Button button;
    private FinishListener finishListener;

    public CountdownButtonHelper(Button button) {
        this(button,"获取验证码",60,1);
    }

    public void reset() {
        button.setText(defaultText);
        button.setEnabled(true);
        timer.cancel();
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public CountdownButtonHelper(Button button,String text,int totalSecond,int interval) {
        if(button == null) return;
        defaultText = text;
        this.button = button;
        // The tick period is the interval minus 10 ms, so the defaults give ticks every 990 ms
        // across 60000 ms.
        this.timer = new CountDownTimer(totalSecond*1000, interval*1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The 15 ms offset absorbs timer lag: 59995 ms left gives (59995+15)/1000 = 60,
                // shown as "60s", where plain division would show 59.
                button.setText((millisUntilFinished + 15) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
                if(finishListener != null) {
                    finishListener.finish();
                }
            }
        };
    }

    public void setOnFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public interface FinishListener {
        void finish();
    }
}
