package logging;

import android.util.Log;

/**
 * Logs a failure of a background task with its stack trace.
 */
public class Logger {
    public static void logError(Throwable t) {
        Log.e("AdSdk", "task failed", t);
    }
}
