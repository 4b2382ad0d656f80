/*
 * Creates a folder under external storage for review pictures, writes bitmaps there as PNG, and
 * deletes single files or the contents of a folder.
 */
package com.brivotro.lease.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 评价图片的临时目录与文件操作
 */
public class RL_FileUtil {

    public static String makePath() {
        // Every call rebuilds the path and creates any missing folders. A failed mkdirs is ignored
        // and the path is still returned.
        File dir = new File(Environment.getExternalStorageDirectory(), "brivotro" + File.separator + "evaluate");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void saveBitmap(Bitmap bitmap, String path, String name) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Write errors are only printed; the caller gets no return value telling whether the
            // file was written.
            e.printStackTrace();
        }
    }

    public static boolean deleteImg(String path) {
        File file = new File(path);
        // Gives false for a folder or a missing path and leaves it untouched.
        return file.isFile() && file.delete();
    }

    /**
     * 删除目录下全部文件（保留目录本身）
     */
    public static void deleteFolderFile(String path) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles gives null for a missing path or a non-folder, so nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete removes only empty folders.
                // Nested folders are then deleted, while the top folder is kept.
                deleteFolderFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
