/*
 * Builds an ACTION_DIAL intent with a tel: URI, and callPhone and call both forward to dial.
 */
package dalvenix.zensator.cc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a phone number filled in; the user places the call.
 */
public class PhoneUtils {

    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Starting an activity from a non-Activity context, such as the application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK because there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String phoneNumber) {
        dial(context, phoneNumber);
    }

    public static void call(Context context, String phoneNumber) {
        dial(context, phoneNumber);
    }
}
