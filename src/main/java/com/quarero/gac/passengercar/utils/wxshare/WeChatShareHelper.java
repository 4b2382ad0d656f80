/*
 * Turns images, link cards and mini program cards into WeChat share requests. Each public method
 * builds a WXMediaMessage and, when it has a picture, a JPEG thumbnail through thumbData. It then
 * passes the message to send, which picks chat or Moments and hands the request to the IWXAPI made
 * in the constructor. An image that fails to decode ends the share with nothing sent. A link card
 * whose image file cannot be read falls back to the app's share logo. WebpageShareHelper reuses
 * send and thumbData.
 */
package com.quarero.gac.passengercar.utils.wxshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quarero.gac.passengercar.utils.wxshare.bean.WechatShareMiniProgramBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.prefs.AppConstants;

/**
 * Shares images and mini program cards to WeChat. scene 0 is a chat, 1 is Moments.
 */
public class WeChatShareHelper {
    /** WeChat refuses thumbnails over 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Width in pixels of every thumbnail; the height follows the image's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;

    public WeChatShareHelper(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, AppConstants.WX_APP_ID_CURRENT, false);
    }

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix. Null if it is no
     * image.
     */
    public Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // The prefix is cut only when the text starts with "data:" and has a comma, so
        // "data:image/png;base64,iVBO..." is decoded from "iVBO...". Plain base64 is decoded
        // whole.
        int comma = base64.indexOf(',');
        String data = base64.startsWith("data:") && comma >= 0 ? base64.substring(comma + 1) : base64;
        try {
            // Malformed base64 throws IllegalArgumentException, caught below. Valid base64 that is
            // no image makes decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void shareBase64Image(int scene, String base64) {
        shareBitmap(scene, decodeBase64Bitmap(base64));
    }

    public void shareFileImage(int scene, String path) {
        shareBitmap(scene, BitmapFactory.decodeFile(path));
    }

    public void shareResourceImage(int scene, int imageRes) {
        shareBitmap(scene, BitmapFactory.decodeResource(context.getResources(), imageRes));
    }

    private void shareBitmap(int scene, Bitmap bitmap) {
        // A null bitmap, from a missing or unreadable file or undecodable data, ends the share
        // silently.
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send(api, "img", msg, scene);
    }

    /** A link card to url; the app's share logo is its picture. */
    public void shareWebPage(int scene, String url, String title, String description) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), com.quarero.gac.passengercar.R.drawable.sharelogo);
        shareWebPage(scene, url, title, description, logo);
    }

    /** A link card to url with the image at imagePath as its picture. */
    public void shareWebPageWithImage(int scene, String url, String title, String description, String imagePath) {
        // A missing or unreadable path gives null here, and the card is then sent with the share
        // logo.
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        if (image == null) {
            shareWebPage(scene, url, title, description);
        } else {
            shareWebPage(scene, url, title, description, image);
        }
    }

    private void shareWebPage(int scene, String url, String title, String description, Bitmap thumb) {
        com.tencent.mm.opensdk.modelmsg.WXWebpageObject webpage = new com.tencent.mm.opensdk.modelmsg.WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        send(api, "webpage", msg, scene);
    }

    public void shareMiniProgram(WechatShareMiniProgramBean bean) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = bean.getImageUrl();
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = bean.getAppId();
        miniProgramObj.path = bean.getPath();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = bean.getTitle();
        msg.description = bean.getDescription();
        // A bean without a scene goes to a chat. Otherwise send treats the value 1 as Moments and
        // anything else as a chat.
        send(api, "miniProgram", msg, bean.getScene() == null ? 0 : bean.getScene().sceneSession);
    }

    /**
     * Sends the invitation mini program to a chat, with the given image as its cover.
     */
    public void shareInviteMiniProgram(String path, String title, int imageRes) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = AppConstants.H5_BASE_URL;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "WX_MINI_PROGRAM_ID";
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        Bitmap cover = BitmapFactory.decodeResource(context.getResources(), imageRes);
        if (cover != null) {
            msg.thumbData = thumbData(cover);
        }
        send(api, "miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
    }

    static void send(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the message type followed by the current time in milliseconds, so requests
        // made in different milliseconds get different tags.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects Moments; 0 and any other value go to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * A JPEG of the bitmap scaled to 150 px wide, at falling quality until it fits in 32 KB.
     */
    static byte[] thumbData(Bitmap bitmap) {
        // Keeps the aspect ratio with integer division: 600 x 400 gives 400 * 150 / 600 = 100. The
        // inner max avoids dividing by a zero width. The outer max keeps very wide images at least
        // 1 px high: 3000 x 2 gives 0, raised to 1.
        int height = Math.max(1, bitmap.getHeight() * THUMB_SIZE / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Tries quality 100, 90, ... down to 10; reset drops each earlier attempt, so only the
        // last one is returned. The loop stops after the try at 10 even if the result is still
        // over 32 KB.
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_MAX_BYTES && quality > 0);
        return out.toByteArray();
    }
}
