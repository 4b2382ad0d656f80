package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

/**
 * Tells the user that the automatic certification has passed. Its single OK button closes the dialog and reports true.
 */
public class AutoCertificationSuccessDialog extends ShareDialog implements View.OnClickListener {

	private TextView okButton;

	public AutoCertificationSuccessDialog(Activity activity) {
		super(activity, R.layout.activity_dialog_certificate_auto_success_layout, 166);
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
