package privacy;

import android.content.Context;

import app.prefs.PrefStore;

/**
 * Whether the user has agreed to the privacy terms, so that device details may be read.
 */
public class PrivacyHelper {

    private static volatile PrivacyHelper instance;

    private final Context context;

    private PrivacyHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PrivacyHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyHelper.class) {
                if (instance == null) {
                    instance = new PrivacyHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean isAllowed() {
        return PrefStore.isAgreement(context);
    }
}
