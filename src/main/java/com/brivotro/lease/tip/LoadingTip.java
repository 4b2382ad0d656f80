/*
 * Dialog showing a status line with either an animated loading view or a success or fail icon. The
 * views are looked up once in the constructor and reused each time setLoading changes the text and
 * mode.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.enums.TipType;
import com.brivotro.lease.util.Tip;

public class LoadingTip extends Tip {

    ImageView ivType;
    RelativeLayout gif;
    TextView text;

    public LoadingTip(Context context) {
        // Uses the same layout as RL_ControlCarStateTip, so the three ids looked up below must
        // exist in it.
        super(context, R.layout.rl_tip_control_car_state, 111);

        text = (TextView) getDialog().findViewById(R.id.text_view);
        gif = (RelativeLayout) getDialog().findViewById(R.id.gif);
        ivType = (ImageView) getDialog().findViewById(R.id.iv_type);
    }

    public void setLoading(String title, TipType tipType) {

        text.setText(title);

        // A null tipType throws NullPointerException after the title is already set; an unlisted
        // value only changes the text.
        switch (tipType) {
            case LOADING:
                ivType.setVisibility(View.GONE);
                gif.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                ivType.setImageResource(R.mipmap.icon_success);
                ivType.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                break;
            case FAIL:
                ivType.setImageResource(R.mipmap.icon_fail);
                ivType.setVisibility(View.VISIBLE);
                gif.setVisibility(View.GONE);
                break;
        }
    }
}
