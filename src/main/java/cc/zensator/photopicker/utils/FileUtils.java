package cc.zensator.photopicker.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 判断文件是否存在
     *
     * @param strfile 文件路径
     */
    public static boolean fileIsExists(String strfile) {
        // Null, empty and whitespace-only paths return false without touching the file system.
        if(strfile == null || strfile.trim().length()<=0){
            return false;
        }
        try {
            File f = new File(strfile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            // Any exception while checking counts as not existing.
            return false;
        }
        return true;
    }
}
