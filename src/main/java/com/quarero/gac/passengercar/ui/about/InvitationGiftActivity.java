package com.quarero.gac.passengercar.ui.about;

import android.os.Bundle;
import android.view.View;

import app.prefs.AppConstants;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialogs;

/**
 * The invitation page (邀请有礼), the page that ShareDialogs shares, as an H5 page under its title;
 * the title bar's right icon opens the share sheet.
 */
public class InvitationGiftActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "邀请有礼").putExtra("url", AppConstants.getInvitePartnerUrl());
        super.onCreate(savedInstanceState);
        ivRightIcon.setImageResource(R.mipmap.icon_share);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(v -> ShareDialogs.showShareMenu(this));
    }
}
