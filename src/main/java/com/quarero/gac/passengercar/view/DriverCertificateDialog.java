/*
 * Shows a driver-certificate confirmation through ShareDialog using a fixed layout, fills six text
 * views from the constructor's strings, and reports the user's choice. The ok view ends the dialog
 * with Boolean.TRUE and the cancel view with Boolean.FALSE, both through the inherited
 * dismissAndNotify.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

public class DriverCertificateDialog extends ShareDialog implements View.OnClickListener {
    private TextView okButton;
    private TextView cancelButton;
    private Activity  activity;

    public DriverCertificateDialog(Activity activity, String accountName, String accountCode, String accountStatus, String effectDate, String startDate,String endDate) {
        // Passes the layout id and the value 166 to ShareDialog, which provides the dialog that
        // bindData reads.
        super(activity, R.layout.activity_dialog_certificate_driver_commit_notice_layout, 166);
        this.activity = activity;
        // Runs after super(), because every lookup goes through the inherited dialog field.
        bindData(accountName, accountCode, accountStatus, effectDate, startDate, endDate);
    }

    private void bindData(String accountName, String accountCode, String accountStatus, String effectDate,  String startDate, String endDate) {
        okButton = (TextView) dialog.findViewById(R.id.lly_ok);
        cancelButton = (TextView) dialog.findViewById(R.id.lly_cancel);
        // Both buttons share this object's onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        TextView nameView = (TextView) dialog.findViewById(R.id.tv_name);
        TextView accountNameView = (TextView) dialog.findViewById(R.id.tv_driver_type);
        TextView accountCodeView = (TextView) dialog.findViewById(R.id.tv_id_driver);
        TextView accountStaffView = (TextView) dialog.findViewById(R.id.tv_id_driver_no);
        TextView effectDateView = (TextView) dialog.findViewById(R.id.tv_start_date);
        TextView expireDateView = (TextView) dialog.findViewById(R.id.tv_expire_date);
        // Strings go by position, not by name: accountStatus fills tv_id_driver, accountCode fills
        // tv_id_driver_no, and effectDate fills tv_driver_type.
        nameView.setText(accountName);
        accountCodeView.setText(accountStatus);
        accountStaffView.setText(accountCode);
        accountNameView.setText(effectDate);
        effectDateView.setText(startDate);
        expireDateView.setText(endDate);

    }

    @Override
    public void onClick(View v) {
        // Any other clicked id does nothing and leaves the dialog open.
        if (v.getId() == R.id.lly_ok) {
            dismissAndNotify(Boolean.TRUE);
        }else if (v.getId() == R.id.lly_cancel) {
            dismissAndNotify(Boolean.FALSE);
        }
    }
}
