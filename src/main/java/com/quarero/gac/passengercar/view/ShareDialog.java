/*
 * Share sheet with two WeChat options and a close button, built on the utility ShareDialog base
 * that supplies the dialog. The constructor inflates the layout through the base, creates the
 * WeChat API handle and wires three click targets to onClick. The chat option shares an invite
 * mini program through WeChatShareHelper. The moments option asks for storage read permission and
 * either reports type 1 to the share listener or shows a reusable prompt that can open app
 * settings. The static bitmap helpers prepare share images.
 */
package com.quarero.gac.passengercar.view;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;

import java.io.ByteArrayOutputStream;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;

/**
 * The base class has the same simple name, so it is written out in full here.
 */
public class ShareDialog extends com.quarero.gac.passengercar.utils.ShareDialog implements View.OnClickListener {

    private Activity activity;
    /**
     * 微信 好友 & 朋友圈
     */
    private LinearLayout layoutFriendsCircle, layoutWechat;
    /**
     * 关闭
     */
    private ImageView closeImage;
    /**
     * Created on the first denial and reused on later ones, so the settings prompt is built only
     * once per share dialog.
     */
    ConfirmDialog permissionDialog;
    /**
     * 微信SDK
     */
    private IWXAPI wxApi;
    /**
     * listener
     */
    private OnShareActionListener shareActionListener;

    private int shareId;

    public interface OnShareActionListener {
        void onAction(int type);
    }

    /**
     * 构造
     */
    public ShareDialog(Activity activity,int shareId) {
        super(activity, R.layout.tip_share_activity, 159);
        this.activity = activity;
        this.shareId = shareId;
        initViews();
    }

    private void requestStoragePermission() {
        new RxPermissions(this.activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> onStoragePermissionResult(granted));
    }

    public static byte[] compressBitmap(Bitmap bmp, int size) {//压缩分享图片大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Starts from lossless PNG and, while the bytes exceed size, re-encodes as JPEG at quality
        // 100, 90 and so on down to 20; after the quality-20 attempt options reaches 10 and the
        // loop stops even if the data is still too big. size is compared directly with the byte
        // count, and a PNG already within it is returned unchanged.
        while (baos.toByteArray().length > size) {
            if (options == 10) {
                break;
            }
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }


    public static Bitmap padBitmapToCenter(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap resultBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(resultBitmap, 0, 0, paint);
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // Integer halves centre the source: a 100x60 source on a 120x120 canvas lands at (10, 30),
        // while a source larger than the canvas gets negative offsets and is cropped on both
        // sides.
        canvas.drawBitmap(bitmap, (newWidth - originalWidth) / 2, (newHeight - originalHeight) / 2, paint);

        canvas.save();
        canvas.restore();
        return resultBitmap;
    }

    /**
     * 判断图片是否超过限定的大小
     *
     * @param bmp
     * @param size 单位KB
     * @return
     */
    public static boolean isOverSize(Bitmap bmp, int size) {
        // Measures the length of a JPEG encoded at quality 100, not the bitmap's size in memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int length = baos.toByteArray().length;
        // Integer division truncates to whole KB, so the result is true only from (size + 1) x
        // 1024 bytes on; with size 100, 103423 bytes gives 100 and false, while 103424 gives 101
        // and true.
        if (length / 1024 > size)
        {
            return true;
        }
        return false;
    }

    /**
     * 权限回调
     *
     * @param granted
     * @throws Exception
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        // Only reached after onClick saw a non-null shareActionListener. On grant, type 1 is sent.
        if (granted) {
            shareActionListener.onAction(1);
        } else {
            if (activity instanceof BaseActivity) {
                // Returns without a prompt when the host activity reports itself destroyed, so no
                // dialog is attached to a finished activity; other activity types skip this check.
                if (((BaseActivity) activity).isDestroy()) return;
            }
            if (permissionDialog == null) {
                permissionDialog = new ConfirmDialog(activity);
                permissionDialog.setTitle("温馨提示");
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.setContent(activity.getString(R.string.str_user_permission_phone_storage)).setButtonTexts("取消", "确定");
                permissionDialog.setButtonListeners(
                        () -> dismissPermissionDialog(),
                        () -> openSettingsAndDismiss()
                );
            }

            // The check avoids a second show call when permission is denied again while the prompt
            // is still up.
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }
    }

    private void dismissPermissionDialog() {
        permissionDialog.dismiss();
    }

    private void openSettingsAndDismiss() {
        // Opens the app settings before dismissing, so the user can grant storage access there by
        // hand.
        PermissionUtils.openAppSettings(activity);
        permissionDialog.dismiss();
    }


    private void shareMiniProgram() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = "http://www.qq.com";//微信版本低。用低版本打开的url

        miniProgramObj.miniprogramType = 2;

        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";//小程序原始id
        miniProgramObj.path = "pages/index/index?shareId=10";// 小程序页面的path

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "123邀请您加入小程序";// 小程序消息title
        msg.description = "邀请您加入小程序";// 小程序消息desc

        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.image_share_1);// 小程序消息封面图片
        // 128 is passed to compressBitmap as the byte limit for the thumbnail.
        msg.thumbData = compressBitmap(bitmap, 128);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = "示例应用";

        req.message = msg;

        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    void initViews() {
        // Created once per dialog and kept in wxApi for shareMiniProgram; dialog comes from the
        // base constructor, which has already inflated the layout, so the lookups below find its
        // views.
        wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false);

        layoutFriendsCircle = dialog.findViewById(R.id.layout_friendsCircle);
        layoutWechat = dialog.findViewById(R.id.layout_wechat);
        closeImage = dialog.findViewById(R.id.imageView_close);

        layoutWechat.setOnClickListener(this);
        layoutFriendsCircle.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 朋友圈
            case R.id.layout_friendsCircle:
                if (shareActionListener != null) {
                    // The request is made only when a share listener is set, because the grant
                    // path calls that listener without a null check; dismissAndNotify(true) runs
                    // straight after the request either way.
                    requestStoragePermission();
                }
                dismissAndNotify(true);
                break;
            // 微信好友
            case R.id.layout_wechat:

                WeChatShareHelper wechatHelper = new WeChatShareHelper(activity);
                wechatHelper.shareInviteMiniProgram("" + shareId, "示例应用新用户，租车一元起", R.mipmap.image_share_2);
                dismissAndNotify(true);
                break;
            // 关闭
            case R.id.imageView_close:
                dismissAndNotify(true);
                break;
        }
    }
    public void setOnButtonClickListener(OnShareActionListener listener) {
        this.shareActionListener = listener;

    }
}
