/*
 * Caches absolute paths of the app's internal and external storage directories. Each getter calls
 * loadPaths when its own field is null or empty, and loadPaths refreshes all fields together from
 * a Context.
 */
package app.device2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StoragePaths {

    private String externalStorageDir;

    private String filesDir;

    private String cacheDir;

    private String externalFilesDir;

    private String externalCacheDir;

    private String internalCacheDir;

    private String externalRootDir;

    public StoragePaths() {
    }

    public String getFilesDir() {
        if (TextUtils.isEmpty(this.filesDir)) {
            this.loadPaths(com.baidu.vi.a_2.a());
        }

        return this.filesDir;
    }

    public void loadPaths(Context context) {
        this.filesDir = context.getFilesDir().getAbsolutePath();
        this.cacheDir = context.getCacheDir().getAbsolutePath();
        // The internal cache path is a second copy of cacheDir.
        this.internalCacheDir = this.cacheDir;
        this.externalStorageDir = Environment.getExternalStorageDirectory().getPath();
        // Both external-storage fields come from the same call, so getExternalDir and
        // getExternalStorageDir return the same path.
        this.externalRootDir = Environment.getExternalStorageDirectory().getPath();
        File filesDirFile = context.getExternalFilesDir((String)null);
        // Android returns null here when shared storage is unavailable. The field then keeps its
        // earlier value, and if that is null, getExternalFilesDir reloads on each call and returns
        // null.
        if (filesDirFile != null) {
            this.externalFilesDir = filesDirFile.getAbsolutePath();
        }

        File cacheDirFile = context.getExternalCacheDir();
        if (cacheDirFile != null) {
            this.externalCacheDir = cacheDirFile.getAbsolutePath();
        }

    }

    public String getExternalDir() {
        if (TextUtils.isEmpty(this.externalStorageDir)) {
            this.loadPaths(com.baidu.vi.a_2.a());
        }

        return this.externalStorageDir;
    }

    public String getExternalStorageDir() {
        if (TextUtils.isEmpty(this.externalRootDir)) {
            this.loadPaths(com.baidu.vi.a_2.a());
        }

        return this.externalRootDir;
    }

    public String getCacheDir() {
        if (TextUtils.isEmpty(this.cacheDir)) {
            this.loadPaths(com.baidu.vi.a_2.a());
        }

        return this.cacheDir;
    }

    public String getExternalFilesDir() {
        if (TextUtils.isEmpty(this.externalFilesDir)) {
            this.loadPaths(com.baidu.vi.a_2.a());
        }

        return this.externalFilesDir;
    }
}
