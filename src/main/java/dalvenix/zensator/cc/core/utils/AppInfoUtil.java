package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version name and code.
 */
public class AppInfoUtil {

    private static AppInfoUtil instance;

    private final Context context;

    private AppInfoUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppInfoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoUtil(context);
        }
        return instance;
    }

    /** This package's PackageInfo, or null when the package manager does not know it. */
    public static PackageInfo getInstallInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo info = getInstallInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = getInstallInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The app version reported with page statistics (the version name). */
    public String getAppInfo() {
        return getVersionName();
    }
}
