/*
 * Reads, measures and empties log files as whole files. I/O failures are printed and turned into
 * empty results instead of being thrown.
 */
package com.renvebex.log.util;

import com.renvebex.log.constant.RSLogConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * @Description : 日志文件读写工具类
 */
public class RSLogFileUtil {

    /**
     * 临时日志文件是否有内容
     */
    public static boolean isTempLogFileHasContent() {
        File file = new File(RSLogConstant.CACHE_PATH + File.separator + RSLogConstant.TEMP_LOG_FILE_NAME);
        // A missing file and an empty one both count as having no content.
        return file.exists() && file.length() > 0;
    }

    /**
     * 读取文件全部内容，读取失败返回空字符串
     */
    public static String getFileContent(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        // The buffer is sized from the length at this moment; the loop stops early at end of file,
        // so a file that shrank in the meantime decodes only the bytes actually read.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 清空文件内容
     */
    public static void clearFileContent(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Opening the writer in overwrite mode already truncates the file to zero bytes.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(File file) {
        // For a path that does not exist, File.length also gives 0.
        return file == null ? 0 : file.length();
    }
}
