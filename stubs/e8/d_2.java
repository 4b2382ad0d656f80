// Stand-in for a permission helper library's short-named class (not served): permission checks
// through the platform's own calls.
package e8;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class d_2 {
    /**
     * True when every permission is granted.
     */
    public static boolean d(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The app's target SDK version.
     */
    public static int a(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * True when every result is PERMISSION_GRANTED (and there is at least one).
     */
    public static boolean g(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
