/*
 * Moves image data between Bitmaps, byte arrays and files, copies files, and reads files or raw
 * resources into memory. Copies run copyFileByPath → copyFile → moveOrCopyFile →
 * copyFileWithChecker → writeStreamToFile. Failures print the stack trace and come back as false,
 * null or an empty string instead of exceptions. The only shared state is bufferSize, which sizes
 * the read buffers in readFileBytesWithProgress.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class BitmapFileUtils {

    /**
     * 512 * 1024 = 524288 bytes, used both as the BufferedInputStream buffer and as the chunk
     * length of each read in readFileBytesWithProgress.
     */
    private static int bufferSize = 512 * 1024;

    /**
     * The checker always allows overwriting, so an existing destination is deleted and rewritten.
     * isMove becomes isDeleteSrc, and copyFile passes false, which leaves the source in place.
     */
    private static boolean moveOrCopyFile(File src, File dest, final boolean isMove) {
        OverwriteChecker overwriteChecker = new OverwriteChecker() {
            @Override
            public boolean canOverwrite() {
                return true;
            }
        };
        return copyFileWithChecker(src, dest, overwriteChecker, isMove);
    }

    /**
     * Checks run in this order: null arguments, identical paths, a missing or non-regular source,
     * then an existing destination. A checker that refuses to overwrite makes this return true
     * without writing, so true means the destination exists, not that it was just copied.
     */
    private static boolean copyFileWithChecker(File src, File dest,
                                               OverwriteChecker overwriteChecker,
                                               boolean isDeleteSrc) {
        if (src == null || dest == null) {
            return false;
        }
        if (src.equals(dest)) {
            return false;
        }
        if (!src.exists() || !src.isFile()) {
            return false;
        }
        if (dest.exists()) {
            if (overwriteChecker != null && !overwriteChecker.canOverwrite()) {
                return true;
            }
            if (!dest.delete()) {
                return false;
            }
        }
        // A destination with no parent, such as new File("a.png"), fails here because its parent
        // is null. Otherwise any missing parent directories are created.
        if (!ensureDirectory(dest.getParentFile())) {
            return false;
        }
        try {
            // writeStreamToFile takes over and closes the FileInputStream. The && short-circuit
            // deletes the source only after a complete write, and only when isDeleteSrc is set.
            return writeStreamToFile(dest, new FileInputStream(src))
                    && (!isDeleteSrc || deleteFileIfExists(src));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True when the path already is a directory or mkdirs creates it; a plain file already at that
     * path gives false.
     */
    private static boolean ensureDirectory(File directory) {
        return directory != null && (!directory.exists()
                ? directory.mkdirs()
                : directory.isDirectory());
    }

    private static boolean createFileByPath(String filePath) {
        return createFile(toFileOrNull(filePath));
    }

    private static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 当文件不存在或者文件删除成功，返回<code>true</code>；文件存在但不是一个文件或者文件删除失败，返回<code>false</code>。
     *
     * @param file 要删除的文件
     * @return 文件不存在或者文件删除成功，返回<code>true</code>
     */
    public static boolean deleteFileIfExists(File file) {
        // A null argument returns false rather than counting as a missing file.
        return file != null
                && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * 根据bitmap地址生成bitmap
     *
     * @param bitmapPath Bitmap文件路径
     */
    public static Bitmap decodeBitmapPath(String bitmapPath) {
        // Null, empty or whitespace-only paths return null without calling the decoder. decodeFile
        // itself returns null when the file is missing or can't be decoded.
        if (isBlank(bitmapPath)) {
            return null;
        }
        return BitmapFactory.decodeFile(bitmapPath);
    }



    /**
     * 根据file生成bitmap
     */
    public static Bitmap decodeBitmapFile(File file) {
        if (file == null) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * bitmap生成byte[]
     *
     * @param bitmap bitmap文件
     * @param format 压缩方法
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is fixed at 80; compress ignores the quality value for lossless formats such as
        // PNG.
        bitmap.compress(format, 80, baos);
        return baos.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] data) {
        return (data == null || data.length == 0)
                ? null
                : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static File toFileOrNull(String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }

    /**
     * 判断文件是否存在
     */
    private static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * byte[]写入文件
     *
     * @param bytes    bytes
     * @param filePath filePath
     * @param fileName fileName
     */
    public static File saveBytesToFile(byte[] bytes, String filePath, String fileName) {
        File file = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            // The result of mkdirs is not checked. If the directory still doesn't exist, the
            // FileOutputStream constructor throws and the catch below handles it.
            File dir = new File(filePath);
            if (!dir.exists()) {
                //判断文件目录是否存在
                dir.mkdirs();
            }
            // The name is joined with File.separator, so filePath "dir/sub" and fileName "a.jpg"
            // give "dir/sub/a.jpg".
            file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // A null bytes array throws here and is handled like any other write failure.
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file is removed. Every caller hands the File straight to its upload, which
            // then fails instead of sending a cut-off image.
            if (file != null) {
                file.delete();
            }
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // A failure after the File is built still returns that File, even though the catch has
        // deleted it from disk. null comes back only when the failure happens before that point.
        return file;
    }


    public static boolean copyFile(File src, File dest) {
        return moveOrCopyFile(src, dest, false);
    }


    public static boolean copyFileByPath(String srcPath, String destPath) {
        return copyFile(toFileOrNull(srcPath), toFileOrNull(destPath));
    }



    /**
     * 将二进制文件数据写到文件系统
     */
    private static boolean writeStreamToFile(File file, InputStream source) {
        // The method owns source and closes it on every path. A FileNotFoundException while
        // opening the output is an IOException, so it returns false just like a failed read or
        // write.
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] bytes = new byte[8192];
            int count;
            while ((count = source.read(bytes, 0, bytes.length)) != -1) {
                output.write(bytes, 0, count);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }


    /**
     * 将文件数据读成二进制数据
     */
    public static byte[] readFileBytes(File file) {
        return readFileBytesWithProgress(file, null);
    }

    public static byte[] readFileBytesByPath(String path) {
        return readFileBytesWithProgress(toFileOrNull(path), null);
    }

    public interface ProgressListener {
        void onProgress(double progress);
    }

    /**
     * Returns null when the file is missing, can't be opened, or a read fails. With a listener,
     * progress is the bytes read divided by in.available(), taken before the first read. For a
     * 1048576-byte file read in full 524288-byte chunks, the listener sees 0, 0.5 and 1.0.
     */
    public static byte[] readFileBytesWithProgress(File file, ProgressListener progressListener) {
        if (!fileExists(file)) {
            return null;
        }
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(file), bufferSize);
            ByteArrayOutputStream out = null;
            try {
                out = new ByteArrayOutputStream();
                byte[] temp = new byte[bufferSize];
                int size = 0;
                if (progressListener == null) {
                    while ((size = in.read(temp, 0, temp.length)) != -1) {
                        out.write(temp, 0, size);
                    }
                } else {
                    // An empty file gives 0 here, but the loop never runs, so only onProgress(0)
                    // is reported.
                    double contentLength = in.available();
                    progressListener.onProgress(0);
                    int finished = 0;
                    while ((size = in.read(temp, 0, temp.length)) != -1) {
                        out.write(temp, 0, size);
                        finished += size;
                        progressListener.onProgress(finished / contentLength);
                    }
                }
                return out.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 读取 raw 文件
     *
     * @param context  上下文
     * @param resource 文件 id
     *
     */
    public static String readRawResource(Context context, final int resource) {
        BufferedReader reader = null;
        try {
            final InputStream is = context.getResources().openRawResource(resource);
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            String result = "";
            // readLine strips line terminators and none are added back, so a resource with lines
            // "a" and "b" yields "ab".
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure, including an unknown resource id, returns an empty string rather than
            // null.
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Returning false makes copyFileWithChecker leave an existing destination untouched and still
     * report success.
     */
    public interface OverwriteChecker {

        boolean canOverwrite();
    }




}
