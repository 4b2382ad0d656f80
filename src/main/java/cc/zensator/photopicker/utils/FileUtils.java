/*
 * Reports whether a path names something that exists on disk, returning false for a null or blank
 * path or when any exception is thrown.
 */
package cc.zensator.photopicker.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     */
    public static boolean fileIsExists(String path) {
        // Blank includes whitespace-only input, e.g. "  " trims to length 0 and returns false.
        if(path == null || path.trim().length()<=0){
            return false;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
