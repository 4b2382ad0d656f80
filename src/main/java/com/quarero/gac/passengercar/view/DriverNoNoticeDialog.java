/*
 * Shows a notice about the driver number using a fixed layout, and reports true once its OK
 * control is tapped.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

public class DriverNoNoticeDialog extends ShareDialog implements View.OnClickListener {

	private TextView okButton;

	public DriverNoNoticeDialog(Activity activity) {
		super(activity, R.layout.activity_dialog_certificate_driver_no_notice_layout, 166);
		bindOkButton();

	}

	/**
	 * Looks up lly_ok in the inherited dialog, so that dialog must already hold the layout passed
	 * to super.
	 */
	private void bindOkButton(){
		okButton = dialog.findViewById(R.id.lly_ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the OK id is handled, and it always passes true to dismissAndNotify.
		if (v.getId() == R.id.lly_ok) {
			dismissAndNotify(true);
		}
	}
}
