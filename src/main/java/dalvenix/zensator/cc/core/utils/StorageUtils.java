package dalvenix.zensator.cc.core.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's folder of the given type (e.g. Environment.DIRECTORY_DCIM) on external storage, or in internal storage when there is none. */
    public static File getExternalDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
