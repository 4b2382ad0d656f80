/*
 * Dialog showing a car-control status text with a loading animation or a success or fail icon, and
 * by default closing itself on a timer. A Handler reposts timeRunnable every second, decreasing
 * timeNow until it reaches zero and the dialog closes.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.enums.TipType;
import com.brivotro.lease.util.Tip;

public class RL_ControlCarStateTip extends Tip {
    private Handler handler;
    /**
     * Seconds left before auto close; counted down by timeRunnable.
     */
    private int timeNow;

    /**
     * With timeNow 3: after 1s it is 2 and reposts, after 2s it is 1 and reposts, after 3s it is 0
     * and closes.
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
    /**
     * This constructor always enables auto close.
     */
    public RL_ControlCarStateTip(Context context, String text, TipType tipType) {
        super(context, R.layout.rl_tip_control_car_state, 111);
        init(context,text,tipType,true);
    }
    public RL_ControlCarStateTip(Context context, String text, TipType tipType,boolean autoClose) {
        super(context, R.layout.rl_tip_control_car_state, 111);
        init(context,text,tipType,autoClose);
    }
    public void init(Context context, String text,TipType tipType,boolean autoClose){
        // A no-argument Handler binds to the calling thread's Looper, so construct this tip on a
        // thread with one, usually the main thread.
        handler = new Handler();
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(text);
        RelativeLayout gif = (RelativeLayout) dialog.findViewById(R.id.gif);
        ImageView state = (ImageView)dialog.findViewById(R.id.iv_type);
        switch (tipType){
            case LOADING:
                state.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                state.setImageResource(R.mipmap.icon_success);
                state.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                break;
            case FAIL:
                state.setImageResource(R.mipmap.icon_fail);
                state.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // LOADING stays about three seconds, success and fail about one; with autoClose false no
        // timer is posted and the caller must close it.
        if (autoClose) {
            if (tipType == TipType.LOADING){
                runThreeSeconds();
            }else{
                runOneSeconds();
            }
        }
    }
    private void runOneSeconds(){
        timeNow = 1;
        handler.postDelayed(timeRunnable,1000);
    }
    private void runThreeSeconds(){
        timeNow = 3;
        handler.postDelayed(timeRunnable,1000);
    }

    @Override
    public void tipClose() {
        super.tipClose();
    }
}
