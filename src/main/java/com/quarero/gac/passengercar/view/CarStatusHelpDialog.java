package com.quarero.gac.passengercar.view;

import android.content.Context;

/**
 * Explains the vehicle status sheet: the values are the last snapshot the car reported, at the
 * time shown as "更新于".
 */
public class CarStatusHelpDialog extends CommonTextDialog {

    public CarStatusHelpDialog(Context context) {
        super(context, "车况说明",
                "车况信息为车辆最近一次上报的状态，更新时间以“更新于”为准；车辆离线时显示的是离线前的最后状态。");
    }
}
