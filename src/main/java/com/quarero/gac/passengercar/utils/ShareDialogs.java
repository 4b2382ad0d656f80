/*
 * Shows a bottom-sheet share dialog with two share targets and a back button, and routes each tap
 * to a WebpageShareHelper call after checking that the "com.tencent.mm" package is installed.
 * showShareMenu shares the invite-partner URL with a fixed title and description to both targets.
 * showShareDialog sends the given ShareBean's path, title and description to the session target
 * and the invite URL to the timeline. Every share handler dismisses the dialog whether or not the
 * share could start.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.prefs.AppConstants;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ShareBean;
import com.quarero.gac.passengercar.utils.wxshare.WebpageShareHelper;

public class ShareDialogs {
    /**
     * Treats a null or empty package name as not installed; otherwise it asks PackageManager and
     * maps NameNotFoundException to false through the still-null info.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty())
            return false;
        PackageInfo info = null;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * Reads path, title and desc from the bean, so a null bean throws NullPointerException once
     * the installed check passes.
     */
    private static void shareBeanToWeChat(Activity context, ShareBean bean, Dialog dialog, View btn) {
        if (isAppInstalled(context, "com.tencent.mm")) {
            WebpageShareHelper.shareWebpageToSession(
                    bean.path, bean.title, bean.desc, BitmapUtils.loadShareLogo(context));
        } else {
            // When the package is missing, a short toast is shown instead of sharing.
            Toast.makeText(context, "無法打開微信，請確定是否安裝了微信", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * Shares the same fixed invite link and text as shareMenuToMoments; showShareDialog uses this
     * handler and showShareMenu uses the other.
     */
    private static void shareDefaultToMoments(Activity context, Dialog dialog, View btn) {
        if (isAppInstalled(context, "com.tencent.mm")) {
            WebpageShareHelper.shareWebpageToTimeline(
                    AppConstants.getInvitePartnerUrl(), "自由出行选摩捷", "新用户注册即得专属大礼包，单单有礼，全城网点，随意取还", BitmapUtils.loadShareLogo(context));
        } else {
            Toast.makeText(context, "無法打開微信，請確定是否安裝了微信", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * The session counterpart of the timeline handlers, used by showShareMenu's first button.
     */
    private static void shareDefaultToWeChat(Activity context, Dialog dialog, View btn) {
        if (isAppInstalled(context, "com.tencent.mm")) {
            WebpageShareHelper.shareWebpageToSession(
                    AppConstants.getInvitePartnerUrl(), "自由出行选摩捷", "新用户注册即得专属大礼包，单单有礼，全城网点，随意取还", BitmapUtils.loadShareLogo(context));
        } else {
            Toast.makeText(context, "無法打開微信，請確定是否安裝了微信", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    private static void shareMenuToMoments(Activity context, Dialog dialog, View btn) {
        if (isAppInstalled(context, "com.tencent.mm")) {
            WebpageShareHelper.shareWebpageToTimeline(
                    AppConstants.getInvitePartnerUrl(), "自由出行选摩捷", "新用户注册即得专属大礼包，单单有礼，全城网点，随意取还", BitmapUtils.loadShareLogo(context));
        } else {
            Toast.makeText(context, "無法打開微信，請確定是否安裝了微信", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    public static void showShareMenu(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_share_item, null);
        dialog.setContentView(inflate);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Stretches the content to the full screen width in pixels; the bottom gravity set below
        // then pins it to the lower edge.
        layoutParams.width = displayMetrics.widthPixels;
        inflate.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // An alpha of 1.0 keeps the dialog window fully opaque.
        params.alpha = 1.0f;
        dialogWindow.setAttributes(params);
        // These ids must exist in layout_share_item, because a missing view makes findViewById
        // return null and the setOnClickListener calls below throw.
        View ll_weChat = dialog.findViewById(R.id.ll_weChat);
        View ll_moments = dialog.findViewById(R.id.ll_moments);
        View btn_back = dialog.findViewById(R.id.btn_back);
        // The lambdas capture the final dialog, so each handler dismisses the same instance it was
        // shown in.
        ll_weChat.setOnClickListener(view -> shareDefaultToWeChat(context, dialog, view));
        ll_moments.setOnClickListener(view -> shareMenuToMoments(context, dialog, view));
        btn_back.setOnClickListener(view -> closeDialog(dialog, view));
        dialog.show();
    }

    /**
     * Builds the same window as showShareMenu; only the first button's handler and the back
     * handler differ, and both back handlers just dismiss.
     */
    public static void showShareDialog(final Activity context, ShareBean bean) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_share_item, null);
        dialog.setContentView(inflate);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        inflate.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.alpha = 1.0f;
        dialogWindow.setAttributes(params);
        View ll_weChat = dialog.findViewById(R.id.ll_weChat);
        View ll_moments = dialog.findViewById(R.id.ll_moments);
        View btn_back = dialog.findViewById(R.id.btn_back);
        // The bean is read only when the button is tapped, so its field values at that moment are
        // what gets shared.
        ll_weChat.setOnClickListener(view -> shareBeanToWeChat(context, bean, dialog, view));
        ll_moments.setOnClickListener(view -> shareDefaultToMoments(context, dialog, view));
        btn_back.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
    private static void closeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
