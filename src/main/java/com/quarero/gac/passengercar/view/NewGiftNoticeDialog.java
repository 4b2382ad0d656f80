/*
 * Builds a two-button confirmation on top of ShareDialog. The constructor passes the layout and
 * the value 167 to the superclass, then finds the cancel and confirm images in the inherited
 * dialog. It routes both images' clicks to onClick, which calls dismissAndNotify with FALSE for
 * cancel and TRUE for confirm.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

/**
 * Confirmation dialog for the new-gift notice flow.
 */
public class NewGiftNoticeDialog extends ShareDialog implements View.OnClickListener {

    private ImageView cancelView;
    private ImageView confirmView;

    public NewGiftNoticeDialog(Activity activity) {
        super(activity, R.layout.activity_dialog_new_gift_notice_layout, 167);
        // Runs after super so that the inherited dialog already holds the inflated layout when the
        // views are looked up.
        bindViews();
    }

    /**
     * Binds dialog views and registers click listeners.
     */
    private void bindViews() {
        cancelView = dialog.findViewById(R.id.iv_cancel);
        confirmView = dialog.findViewById(R.id.iv_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismissAndNotify(Boolean.FALSE);
                break;
            case R.id.iv_confirm:
                dismissAndNotify(Boolean.TRUE);
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }

}
