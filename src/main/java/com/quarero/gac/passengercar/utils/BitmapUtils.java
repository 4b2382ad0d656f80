/*
 * Cuts and converts bitmaps in three ways: a square crop taken from the top-left corner and
 * encoded as JPEG bytes, a bundled drawable decoded from its raw resource stream, and a scaled
 * crop from the centre. The methods share no state. Each builds a new bitmap from its input. Only
 * bitmapToJpegBytes can recycle the source, and only when asked.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quarero.gac.passengercar.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * The side of the square is the shorter edge. For example, 400x300 gives a 300x300 square
     * taken from the top-left corner. After this call, a caller that passed recycle=true must not
     * touch the source again.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean recycle) {
        // 动态计算裁剪参数
        int width, height;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        // RGB_565 has no alpha channel, so transparent pixels lose their transparency in the copy.
        Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(tempBitmap);
        while (true) {
            // The source and destination rects are the same, so pixels are copied one to one with
            // no scaling.
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            if (recycle) {
                bitmap.recycle();
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The JPEG bytes are already in the stream, so the temporary bitmap can be freed
            // before the array is read out.
            tempBitmap.recycle();

            byte[] jpegData = stream.toByteArray();
            try {
                stream.close();
                // The loop ends here, on the first pass, once the stream closes.
                return jpegData;
            } catch (Exception e) {
                // 关闭失败时按高度重新计算后重试
                width = bitmap.getHeight();
                height = bitmap.getHeight();
            }
        }
    }

    public static Bitmap loadShareLogo(Activity act) {
        // The stream is closed in the finally block, after BitmapDrawable has finished decoding
        // from it.
        InputStream picIn = act.getResources().openRawResource(R.drawable.sharelogo);
        try {
            Drawable drawable = new BitmapDrawable(picIn);
            return ((BitmapDrawable) drawable).getBitmap();
        } finally {
            try {
                picIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param bitmap 原图
     * @return 缩放截取正中部分后的位图。
     */
    public static Bitmap centerCrop(Bitmap bitmap, int top, int bottom) {
        // The arguments top and bottom act as the target width and height. A wide image is scaled
        // to height bottom and cropped left and right to the ratio top:bottom. A tall image is
        // scaled to width top and cropped top and bottom. A square image is only scaled, to top x
        // top. Example: 800x400 with top=300 and bottom=200 gives scale 0.5 and xTopLeft
        // (800-600)/2=100, so the crop is 600x400 and the output is 300x200.
        Bitmap result = null;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();
        float xTopLeft = 0; // 截取区域左上顶点x坐标
        float yTopLeft = 0; // 截取区域左上顶点y坐标

        Matrix matrix = new Matrix();
        float scale;

        if (widthOrg > heightOrg)
        {// 宽图时
            scale = bottom / (float) heightOrg;
            // top*heightOrg/bottom is integer division, done before the result becomes a float. A
            // negative offset, from a target wider than the source allows, is clamped to 0 so the
            // whole width is kept.
            xTopLeft = (widthOrg - top * heightOrg / bottom) / 2;
            if(xTopLeft > 0) {
                xTopLeft = xTopLeft;
            } else {
                xTopLeft = 0;
            }
        }
        else if (widthOrg < heightOrg)
        {// 高图时
            scale = top / (float) widthOrg;
            yTopLeft = (heightOrg - bottom * widthOrg / top) / 2;
            if(yTopLeft > 0) {
                yTopLeft = yTopLeft;
            } else {
                yTopLeft = 0;
            }
        }
        else
        {
            scale = top / (float) widthOrg;
        }
        matrix.postScale(scale, scale);
        try {
            result = Bitmap.createBitmap(bitmap, (int) xTopLeft, (int) yTopLeft,
                    (int) (widthOrg - 2 * xTopLeft), (int) (heightOrg - 2 * yTopLeft), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
