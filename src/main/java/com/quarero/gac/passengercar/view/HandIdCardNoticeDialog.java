package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

/**
 * Asks the user to photograph the driving licence held in hand. OK closes the dialog and reports true, cancel reports false.
 */
public class HandIdCardNoticeDialog extends ShareDialog implements View.OnClickListener {

	private TextView okButton;
	private TextView cancelButton;

	public HandIdCardNoticeDialog(Activity activity) {
		super(activity, R.layout.activity_dialog_certificate_hand_driver_notice_layout, 166);
		okButton = dialog.findViewById(R.id.lly_ok);
		cancelButton = dialog.findViewById(R.id.lly_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lly_ok) {
			dismissAndNotify(true);
		} else if (v.getId() == R.id.lly_cancel) {
			dismissAndNotify(false);
		}
	}
}
