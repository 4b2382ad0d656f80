/*
 * Asks the user to confirm the identity details about to be submitted. The constructor passes the
 * name, ID card number and expiry date straight into the layout's text views. Tapping confirm or
 * cancel passes true or false to dismissAndNotify.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

public class IdCommitNoticeDialog extends ShareDialog implements View.OnClickListener {

	private TextView okButton;
	private TextView cancelButton;
	private Activity activity;

	public IdCommitNoticeDialog(Activity activity,String name,String id_card,String expireDate) {
		super(activity, R.layout.activity_dialog_certificate_id_commit_notice_layout, 166);
		this.activity = activity;
		fillContent(name,id_card,expireDate);

	}

	/**
	 * The three strings are shown exactly as given, with no formatting or checks. Both buttons
	 * share this object as their click listener.
	 */
	private void fillContent(String name,String id_card,String expireDate){
		okButton = dialog.findViewById(R.id.lly_ok);
		cancelButton = dialog.findViewById(R.id.lly_cancel);
		TextView tv_name = dialog.findViewById(R.id.tv_name);
		TextView tv_id_card = dialog.findViewById(R.id.tv_id_card);
		TextView tv_expire_date = dialog.findViewById(R.id.tv_expire_date);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		tv_expire_date.setText(expireDate);
		tv_name.setText(name);
		tv_id_card.setText(id_card);
	}

	@Override
	public void onClick(View v) {
		// OK passes true and cancel passes false. Clicks from any other view are ignored.
		if (v.getId() == R.id.lly_ok) {
			dismissAndNotify(true);
		}else if(v.getId() == R.id.lly_cancel){
			dismissAndNotify(false);
		}
	}
}
