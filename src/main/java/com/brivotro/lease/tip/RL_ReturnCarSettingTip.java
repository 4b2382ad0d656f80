/*
 * Asks whether the car has been set up for return. Confirming opens a ReturnTheCarTip and relays
 * whatever that dialog returns. Going back returns an entity marked as not returned. Either way
 * the result leaves through tipCloseAndReturn.
 */
package com.brivotro.lease.tip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.entity.RL_ReturnCarResultEntity;
import com.brivotro.lease.util.Tip;

/**
 * 确认是否完成有车还车设置弹窗
 */
public class RL_ReturnCarSettingTip extends Tip implements View.OnClickListener{

    private Context context;
    private TextView confirm;
    private TextView back;

    private String aid;
    private String vid;

    public RL_ReturnCarSettingTip(final Context context, String aid, String vid) {
        super(context,  R.layout.rl_activity_return_car, 158);
        this.context = context;
        this.aid = aid;
        this.vid = vid;

        confirm = dialog.findViewById(R.id.confirm);
        back = dialog.findViewById(R.id.back);

        confirm.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == confirm){//已设置
            // vid is passed as ReturnTheCarTip's vin argument, and that dialog starts its car
            // check as soon as it is built.
            ReturnTheCarTip tip = new ReturnTheCarTip(context,aid,vid);
            tip.tipShow();
            tip.setTipCallback(new Tip.TipCallback() {
                @Override
                public void tipCallBack(Object object, Integer tipType) {
                    tipCloseAndReturn(object);
                }
            });
        }else if(v == back){
            // A fresh entity with returnCar false tells the caller that no return took place.
            RL_ReturnCarResultEntity result = new RL_ReturnCarResultEntity();
            result.setReturnCar(false);
            tipCloseAndReturn(result);
        }
    }
}
