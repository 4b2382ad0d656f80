/*
 * Shares to WeChat through its OpenSDK. One lazily created instance registers the app ID; sharePic
 * then sends the app's launcher icon as an image, and shareUrl sends a web page card. Both return
 * the boolean from sendReq. Type 1 targets Moments, and any other value targets a chat.
 */
package com.brivotro.lease.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：scene 0 为好友，1 为朋友圈
 */
public class RL_ShareUtils {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static RL_ShareUtils instance;
    private final Context context;
    private final IWXAPI api;

    /**
     * Keeps the application context, so the singleton does not hold on to the first caller's
     * activity.
     */
    private RL_ShareUtils(Context context) {
        this.context = context.getApplicationContext();
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * The context passed on any later call is ignored.
     */
    public static synchronized RL_ShareUtils getInstance(Context context) {
        if (instance == null) {
            instance = new RL_ShareUtils(context);
        }
        return instance;
    }

    private static int toScene(int type) {
        // Only 1 maps to Timeline; 0, 2 or -1 all go to Session.
        return type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * 分享应用图标图片
     */
    public boolean sharePic(int type) {
        // Decoding the icon can give null, for example for an adaptive icon that is not a bitmap,
        // and then nothing is sent.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        if (bitmap == null) {
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction string lets a response be matched to its request, and the
        // prefix tells image and webpage requests apart.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(type);
        return api.sendReq(req);
    }

    public boolean shareUrl(int type, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        // url, title and description are passed through as given, without checks.
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(type);
        return api.sendReq(req);
    }
}
