/*
 * Shows a notice about the driver type using a fixed layout, and passes true to dismissAndNotify
 * once OK is tapped.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

public class DriverTypeNoticeDialog extends ShareDialog implements View.OnClickListener {

	private TextView okButton;
	private Activity activity;

	public DriverTypeNoticeDialog(Activity activity) {
		super(activity, R.layout.activity_dialog_certificate_driver_type_notice_layout, 166);
		this.activity = activity;
		bindOkButton();

	}

	/**
	 * Depends on the inherited dialog already holding the layout given to super, because lly_ok is
	 * found there.
	 */
	private void bindOkButton(){
		okButton = dialog.findViewById(R.id.lly_ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// There is no cancel path, so true is the only outcome this dialog can report.
		if (v.getId() == R.id.lly_ok) {
			dismissAndNotify(true);
		}
	}
}
