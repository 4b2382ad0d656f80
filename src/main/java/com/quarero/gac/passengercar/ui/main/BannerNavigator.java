/*
 * Opens the screen for a tapped banner by matching substrings of its H5 URL and then starting one
 * activity with a "title" and a "url" extra. The subscription and member-mall branches swap in
 * URLs built by AppConstants. The other branches load the banner's own URL. A banner whose URL is
 * null or empty opens nothing, because TextUtils.isEmpty treats both as empty.
 */
package com.quarero.gac.passengercar.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import com.quarero.gac.passengercar.ui.about.MJProductSubscriptionActivity;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

public class BannerNavigator {
    public void openBannerPage(Activity activity, SharedSeasonBean item) {
        if (!TextUtils.isEmpty(item.getH5Url())) {
            String h5Url = item.getH5Url();
            // The checks run in this order and the first match wins. For example, a URL containing
            // both "subscription" and "activity/moon" opens the subscription page.
            if (h5Url.contains("subscription")) {
                Intent _intent = new Intent(activity, MJProductSubscriptionActivity.class);
                _intent.putExtra("title", "产品订阅");
                UserInfo userInfo = AppControl.getUserInfo();
                // Without a logged-in user the id stays empty, and the mall URL is still built
                // from the stored selected city code and that empty id.
                String _id = "";
                if (userInfo != null) {
                    _id = String.valueOf(userInfo.getId());
                }
                _intent.putExtra("url", AppConstants.getSubscriptionMallUrl(PrefStore.getSelectedCityCode(), _id));
                activity.startActivity(_intent);
            } else if (h5Url.contains("operation-mall")) {
                Intent intent1 = new Intent(activity, LoadErrorAnimationWebViewActivity.class);
                intent1.putExtra("title", "会员商城");
                intent1.putExtra("url", AppConstants.getOperationMallUrl());
                intent1.putExtra("hasTopNav", false);
                activity.startActivity(intent1);
            } else if (h5Url.contains("activity/moon")) {
                Intent intent = new Intent(activity, LoadErrorAnimationWebViewActivity.class);
                intent.putExtra("title", item.getActivityName());
                intent.putExtra("url", item.getH5Url());
                intent.putExtra("hasTopNav", true);
                activity.startActivity(intent);
            } else if (h5Url.contains("activity/egg/home")) {
                Intent intent = new Intent(activity, LoadErrorAnimationWebViewActivity.class);
                intent.putExtra("title", item.getActivityName());
                intent.putExtra("url", item.getH5Url());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", item.getActivityName());
                intent.putExtra("url", item.getH5Url());
                activity.startActivity(intent);
            }
        }
    }
}
