/*
 * Dialog showing a progress text with an optional loading animation; it never closes itself, so
 * the caller must call tipClose.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.util.Tip;

public class RL_ProgressTip extends Tip {
    public RL_ProgressTip(Context context, String text,boolean showGif) {
        super(context, R.layout.rl_tip_control_car, 111);
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(text);
        RelativeLayout gif = (RelativeLayout) dialog.findViewById(R.id.gif);
        if (showGif){
            gif.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the animation but keeps its space, so the text does not shift.
            gif.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void tipClose() {
        super.tipClose();
    }
    /**
     * Sets only the text; the animation keeps the visibility set in the layout.
     */
    public RL_ProgressTip(Context context, String text) {

        super(context, R.layout.rl_tip_control_car, 111);
        TextView textView = (TextView) dialog.findViewById(R.id.text_view);
        textView.setText(text);

    }
}
