package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

/**
 * Tells the user that the certification has already been approved. Its single OK button closes the dialog and reports true.
 */
public class ApprovedNoticeDialog extends ShareDialog implements View.OnClickListener {

	private TextView okButton;

	public ApprovedNoticeDialog(Activity activity) {
		super(activity, R.layout.activity_dialog_certificate_approved_notice_layout, 166);
		okButton = dialog.findViewById(R.id.lly_ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lly_ok) {
			dismissAndNotify(true);
		}
	}
}
