package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.quarero.gac.passengercar.ui.main.MainActivity;

import timber.log.Timber;

/**
 * Opens pages without letting a missing target crash the caller.
 */
public class ActivityUtils {

    /**
     * Starts intent, or the main page when intent is null. A target that no activity handles is
     * logged and skipped.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        Intent target = intent != null ? intent : new Intent(activity, MainActivity.class);
        try {
            activity.startActivity(target);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no activity for %s", target);
        }
    }
}
