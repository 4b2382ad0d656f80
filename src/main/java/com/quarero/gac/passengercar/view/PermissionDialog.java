/*
 * Builds and shows a top-aligned popup explaining why the app is about to ask for a permission.
 * The caller passes a type code; showPermissionDialog picks the matching text, inflates the
 * layout, creates and shows an AlertDialog, narrows its window and returns it so the caller can
 * dismiss it later. Each call builds a new dialog and overwrites the descView and dialog fields,
 * so they refer only to the latest one.
 */
package com.quarero.gac.passengercar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import java.util.Objects;

public class PermissionDialog {
    private TextView descView;
    private AlertDialog dialog;
    /**
     * Types 1 to 4 use these inline strings; the storage variant also covers writing files and
     * saving images.
     */
    private String cameraText = "权限访问说明请允许APP访问您的拍摄照片和录制视频权限，用于帮助您拍摄故障照片、录制故障视频，以便您更详细的说明设备故障问题";//拍摄故障
    private String cameraStorageText = "权限访问说明请允许APP访问您的拍摄照片和录制视频以及写入文件权限，用于帮助您拍摄故障照片、录制故障视频、以及保存图片，以便您更详细的说明设备故障问题";//拍摄故障--需要写入读取
    private String albumText = "权限访问说明请允许APP访问您的相册、媒体内容和文件权限，用于帮助您对相册内图片的选择及上传";
    private String locationText = "权限访问说明请允许APP访问您的地理位置权限，用于帮助您准确查找周围网点信息";

    public AlertDialog showPermissionDialog(Context context, int type) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_permisson, null);
        descView = rootView.findViewById(R.id.tv_car_des);
        // Codes 1 to 4 map to the inline strings and 5 to 18 to string resources; any other code
        // leaves the layout's default text in place and the dialog is still shown.
        switch (type) {
            case 1:
                descView.setText(cameraStorageText);
                break;
            case 2:
                descView.setText(albumText);
                break;
            case 3:
                descView.setText(locationText);
                break;
            case 4:
                descView.setText(cameraText);
                break;
            case 5:
                descView.setText(context.getResources().getString(R.string.feed_back_des));
                break;
            case 6:
                descView.setText(context.getResources().getString(R.string.user_photo));
                break;
            case 7:
                descView.setText(context.getResources().getString(R.string.driver_card_des));
                break;
            case 8:
                descView.setText(context.getResources().getString(R.string.id_card_des));
                break;

            case 9:
                descView.setText(context.getResources().getString(R.string.guzhangbaobei));
                break;
            case 10:
                descView.setText(context.getResources().getString(R.string.guzhangbaobei_take_photo));
                break;
            case 11:
                descView.setText(context.getResources().getString(R.string.feed_back_des_xc));
                break;
            case 12:
                descView.setText(context.getResources().getString(R.string.kefu));
                break;
            case 13:
                descView.setText(context.getResources().getString(R.string.kefu_xc));
                break;
            case 14:
                descView.setText(context.getResources().getString(R.string.user_photo_xc));
                break;
            case 15:
                descView.setText(context.getResources().getString(R.string.user_photo_cc));
                break;
            case 16:
                descView.setText(context.getResources().getString(R.string.kefu_cc));
                break;
            case 17:
                descView.setText(context.getResources().getString(R.string.feed_back_des_cc));
                break;
            case 18:
                descView.setText(context.getResources().getString(R.string.guzhangbaobei_take_photo_cc));
                break;
        }


        dialog = new AlertDialog.Builder(context).setView(rootView).setCancelable(true).create();
        // requireNonNull throws a NullPointerException here if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.permisson_shape);
        dialog.show();
        // Gravity and width are applied after show() by rewriting the window's attributes.
        dialog.getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width leaves 30 dp of margin in total; for example a 1080 px screen at density 3.0
        // gives 1080 - 90 = 990 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - dpToPx(30);
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    public int dpToPx(int dp){
        // Uses the system display metrics rather than the caller's context, and the int cast
        // truncates the fraction, so 30 dp at density 2.625 is 78.75 and comes back as 78.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
