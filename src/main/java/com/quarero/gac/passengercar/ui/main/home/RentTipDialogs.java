/*
 * Shows three notice dialogs through DialogFactory, each with the button text 知道了 and an empty
 * left callback, so they only inform the user.
 */
package com.quarero.gac.passengercar.ui.main.home;

import android.content.Context;

import dalvenix.zensator.cc.core.dialog.DialogFactory;

public class RentTipDialogs {

    /**
     * showTip and showTipMessage pass identical arguments, so both show the same dialog.
     */
    public void showTip(Context context, String message) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(context, "温馨提示", message, "", "知道了", "", new DialogFactory.DialogCallback() {
            @Override
            public void left() {

            }
        });
    }

    public void showTipMessage(Context context, String message) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(context, "温馨提示", message, "", "知道了", "", new DialogFactory.DialogCallback() {
            @Override
            public void left() {

            }
        });
    }

    /**
     * Uses an empty title and a fixed message about the pickup time falling outside branch hours.
     */
    public void showOutOfServiceTip(Context context) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(context, "", "取车时间不在网点营业时间内，请更换网点或租期", "", "知道了", "", new DialogFactory.DialogCallback() {
            @Override
            public void left() {

            }
        });
    }
}
