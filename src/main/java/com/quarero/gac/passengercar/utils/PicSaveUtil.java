/*
 * Downloads an image with HTTP GET and decodes it. It saves the image as a JPEG in a pics folder
 * under the app's external files directory only when the type is TYPE_SAVE. downloadImage hands
 * off to downloadAndSaveImage on the calling thread. That method calls saveBitmapToPics and
 * returns the saved path.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PicSaveUtil {
    private static final String TAG = "PicSaveUtil";
    /**
     * The values accepted as the type argument of downloadAndSaveImage.
     */
    static final int TYPE_SKIP = 1001;
    static final int TYPE_SAVE = 1002;


    /**
     * mkdir creates only the pics folder itself; its parent comes from getExternalFilesDir. A file
     * with the same picName is overwritten. The path is returned even when writing failed.
     */
    public static String saveBitmapToPics(Context context, Bitmap bitmap, String picName) {
        File picDir = new File(
                context.getExternalFilesDir("").getAbsoluteFile() + "/pics");
        if (!picDir.exists()) {
            picDir.mkdir();
        }
        File file = new File(picDir, picName);
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getPath();
    }

    public static void downloadImage(final String url, final Context context, final int type, final String picName) {
        // The saved path is discarded.
        downloadAndSaveImage(url, context, type, picName);
    }

    /**
     * Returns a path only when the response is 200, the body decodes as a bitmap, and type is
     * TYPE_SAVE. Every other case gives null, including TYPE_SKIP, an unknown type, a non-200
     * response and any exception.
     */
    public static String downloadAndSaveImage(String url, Context context, int type, String picName) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;

        try {
            URL urlObj = new URL(url);
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.setConnectTimeout(5000); // 设置连接超时
            urlConnection.setRequestMethod("GET");

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);

                if (bitmap != null) {
                    if (type != TYPE_SKIP) {
                        if (type == TYPE_SAVE) {
                            return saveBitmapToPics(context, bitmap, picName);
                        }
                    }
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns above. It closes the body stream
            // first, then the connection.
            try {
                if (in != null) {
                    in.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return null;
    }

}
