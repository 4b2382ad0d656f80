/*
 * Shows short custom toasts inflated from toast_layout, either centred, or white with black text
 * placed a third of the screen height below the top. Both methods share one static Toast and
 * TextView. Each call cancels the toast still on screen before it builds a new one, so a newer
 * message replaces an older one at once rather than queueing behind it.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quarero.gac.passengercar.R;

public class CustomToast {
    /**
     * Shared by both methods. It holds the last toast created, so the next call can cancel it; it
     * is null only before the first call.
     */
    private static Toast toast;
    private static TextView message;

    public static void showCenterToast(Context context, String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        message = layout.findViewById(R.id.message);
        message.setText(content);

        if (toast == null) {

            // Each call builds a fresh Toast, because setView replaces the layout and the old
            // instance has just been cancelled.
            toast = new Toast(context);
        } else {
            toast.cancel();
            toast = new Toast(context);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Zero x and y offsets keep the toast exactly at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void showWhiteToast(Context context, String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);// 从layout目录下引入toast_layout.xml文件
        // The white drawable replaces the layout's own background, so the text colour is forced to
        // black below to stay readable on it.
        layout.setBackgroundResource(R.drawable.shape_toast_white);
        message = layout.findViewById(R.id.message);// 从toast_layout.xml中获得id为message的textView控件
        message.setTextColor(Color.parseColor("#000000"));
        message.setText(content);// 把消息作为参数传入方法中
        if (toast == null) {
            toast = new Toast(context);
        } else {
            toast.cancel();//这句话是关键 ，可以取消正在显示的toast。
            toast = new Toast(context);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display height in pixels; the y offset below puts the toast a third of that under the
        // top edge, e.g. 1920 gives 640.
        int height = wm.getDefaultDisplay().getHeight();
        // toast在顶部显示
        toast.setGravity(Gravity.TOP, 0, height / 3);
        toast.setDuration(Toast.LENGTH_SHORT);// 设置Toast显示的时间长度
        toast.setView(layout);// 设置到Toast中
        toast.show();// 显示出Toast
    }
}
