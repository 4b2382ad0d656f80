package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUriUtils {
    /**
     * 创建临时图片文件（使用应用私有目录）
     */
    private static File createTempImageFile(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable. createTempFile
        // then uses the system temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // A random part is placed between the prefix and the suffix, so repeated calls never
            // overwrite each other. Nothing here deletes the files afterwards.
            return File.createTempFile(
                    "temp_image",
                    ".png",
                    storageDir
            );
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将 Bitmap 保存到临时文件并返回 Uri
     */
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        File tempFile = saveBitmapToTempFile(context, bitmap);
        return tempFile != null ? Uri.fromFile(tempFile) : null;
    }

    /**
     * 将 Bitmap 保存到临时文件
     */
    private static File saveBitmapToTempFile(Context context, Bitmap bitmap) {
        File file = createTempImageFile(context);
        if (file == null) return null;

        // try-with-resources closes the stream whether compress finishes or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
