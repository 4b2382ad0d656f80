/*
 * Sends a link card to a WeChat chat (scene 0) or to Moments (scene 1) without an instance or a
 * Context from the caller. It builds the card itself but borrows WeChatShareHelper's thumbData and
 * send, so thumbnail size and scene choice match that class.
 */
package com.quarero.gac.passengercar.utils.wxshare;

import android.graphics.Bitmap;

import com.quarero.gac.passengercar.AppControl;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.prefs.AppConstants;

/**
 * Shares a web page link to a WeChat chat or to Moments.
 */
public class WebpageShareHelper {

    public static void shareWebpageToSession(String url, String title, String description, Bitmap thumb) {
        share(url, title, description, thumb, 0);
    }

    public static void shareWebpageToTimeline(String url, String title, String description, Bitmap thumb) {
        share(url, title, description, thumb, 1);
    }

    private static void share(String url, String title, String description, Bitmap thumb, int scene) {
        // A new IWXAPI is made from the application context for each share, with the same app id
        // as WeChatShareHelper.
        IWXAPI api = WXAPIFactory.createWXAPI(AppControl.getApplicationInstance(), AppConstants.WX_APP_ID_CURRENT, false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = WeChatShareHelper.thumbData(thumb);
        }
        WeChatShareHelper.send(api, "webpage", msg, scene);
    }
}
