/*
 * Dialog showing a car-control text with an optional loading animation, and by default closing
 * itself after about three seconds via a Handler that counts timeNow down once per second.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.util.Tip;

public class RL_ControlCarTip extends Tip {
    private Handler handler;
    private int timeNow;

    /**
     * Each run takes a second off timeNow and reposts itself until it reaches zero, then closes
     * the dialog.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeNow--;
            if (timeNow<=0){
                tipClose();
            }else {
                handler.postDelayed(timeRunnable,1000);
            }
        }
    };
    public RL_ControlCarTip(Context context, String text,boolean showGif) {
        super(context, R.layout.rl_tip_control_car, 111);
        // This constructor always enables auto close.
        inits(context,text,showGif,true);
    }
    public RL_ControlCarTip(Context context, String text,boolean showGif,boolean autoClose) {
        super(context, R.layout.rl_tip_control_car, 111);
        inits(context,text,showGif,autoClose);
    }
    public void inits(Context context, String text,boolean showGif,boolean autoClose){

        // A no-argument Handler needs a Looper on the calling thread, usually the main thread.
        handler = new Handler();
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(text);
        RelativeLayout gif = (RelativeLayout) dialog.findViewById(R.id.gif);
        if (showGif){
            gif.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the animation's space, so the text takes the whole layout.
            gif.setVisibility(View.GONE);
        }
        if (autoClose) runCode();
    }
    private void runCode(){
        // Three one-second ticks, so the dialog closes about three seconds after construction.
        timeNow = 3;
        handler.postDelayed(timeRunnable,1000);
    }

    @Override
    public void tipClose() {
        super.tipClose();
    }

    /**
     * Sets only the text: no Handler or timer is created and the animation keeps its layout
     * visibility, so the caller must close it.
     */
    public RL_ControlCarTip(Context context, String text) {

        super(context, R.layout.rl_tip_control_car, 111);
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(text);

    }
}
