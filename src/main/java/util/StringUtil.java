/*
 * Holds small string helpers for the ad loaders: StringBuilder factories, joins, log lines,
 * timeout Messages and MD5 signatures. All the log methods split their varargs the same way,
 * through message and tag, and differ only in the Android log level. Unlike log.Logger, none of
 * them checks a debug switch. The timeout helpers write into the caller's flag map before they
 * return a Message. The signature helpers all return one lower-case MD5 hex string.
 */
package util;

import android.os.Message;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * String building for the ad loaders: builders, joins, log lines and signatures.
 * <p>
 * The log helpers take a head (a String or a StringBuilder already holding the start of the
 * line) and further parts; the last part is the log tag, the others are appended to the head to
 * make the message.
 */
public final class StringUtil {

    /**
     * The fallback tag, used when no parts are given or when the last part is null.
     */
    private static final String TAG = "AdLog";

    private StringUtil() {
    }

    // ---- builders

    public static StringBuilder newBuilder(String start) {
        // All six builder methods do the same thing: they return a fresh StringBuilder holding
        // start. A null start throws NullPointerException.
        return new StringBuilder(start);
    }

    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder cacheKeyBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder prefixBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    // ---- joins

    public static String concat(String a, String b) {
        // Plain concatenation turns null into "null"; for example, concat(null, "x") gives
        // "nullx".
        return a + b;
    }

    /** Appends the parts to the builder and returns its text. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        // Appends into the caller's builder, so the builder keeps the parts afterwards; a second
        // call on the same builder adds to the earlier text.
        for (Object part : parts) {
            // append(Object) writes a null part as "null".
            sb.append(part);
        }
        return sb.toString();
    }

    public static String buildString(StringBuilder sb, Object... parts) {
        return appendAll(sb, parts);
    }

    // ---- log lines

    /** The head followed by every part but the last. */
    private static String message(CharSequence head, Object[] parts) {
        StringBuilder sb = new StringBuilder(head);
        // Stops one part before the end, because the last part is the tag. With one part or none,
        // the message is the head alone.
        for (int i = 0; i < parts.length - 1; i++) {
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    private static String tag(Object[] parts) {
        // For example, parts ("id=", 7, "Splash") give the tag "Splash" and the message head +
        // "id=7"; an empty array or a null last part gives "AdLog".
        return parts.length == 0 || parts[parts.length - 1] == null ? TAG : String.valueOf(parts[parts.length - 1]);
    }

    private static void debug(CharSequence head, Object[] parts) {
        Log.d(tag(parts), message(head, parts));
    }

    private static void warn(CharSequence head, Object[] parts) {
        Log.w(tag(parts), message(head, parts));
    }

    private static void error(CharSequence head, Object[] parts) {
        Log.e(tag(parts), message(head, parts));
    }

    /**
     * Of the public log methods, most go to debug. appendAndWarn and logWarn go to warn. logError,
     * logErrorDetail, logFail and logFailure go to error, and logInfo goes to info.
     */
    public static void appendAndLog(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void appendTwoAndLog(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void appendMessageAndLog(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void appendAndWarn(CharSequence head, Object... parts) {
        warn(head, parts);
    }

    public static void concatAndLog(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void formatLog(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void joinAndLog(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logAppended(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logBidding(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logBuilder(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logConcat(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logDebug(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logError(CharSequence head, Object... parts) {
        error(head, parts);
    }

    public static void logErrorDetail(CharSequence head, Object... parts) {
        error(head, parts);
    }

    public static void logEvent(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logFail(CharSequence head, Object... parts) {
        error(head, parts);
    }

    public static void logFailure(CharSequence head, Object... parts) {
        error(head, parts);
    }

    public static void logInfo(CharSequence head, Object... parts) {
        // The only level without a private helper; it calls Log.i directly with the same split.
        Log.i(tag(parts), message(head, parts));
    }

    public static void logJoin(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logJoined(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logLoadStart(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logLoss(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logNotice(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logParts(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logPlatform(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logShow(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logSlot(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logTagged(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logTimeout(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logWarn(CharSequence head, Object... parts) {
        warn(head, parts);
    }

    public static void logWithPlat(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    public static void logWithSuffix(CharSequence head, Object... parts) {
        debug(head, parts);
    }

    /** Logs prefix + id with the tag, and gives back the flag. */
    public static boolean joinAndLog(CharSequence prefix, Object id, Object tag, boolean flag) {
        // id becomes the single message part and tag becomes the last element; for example, ("load
        // ", "g-1", "Splash", true) logs "load g-1" under "Splash" and returns true. A call with a
        // head, two objects and a boolean picks this overload over the varargs joinAndLog.
        debug(prefix, new Object[]{id, tag});
        return flag;
    }

    public static boolean buildLogTag(CharSequence prefix, Object id, Object tag, boolean flag) {
        return joinAndLog(prefix, id, tag, flag);
    }

    /** Logs prefix + id with the tag, and gives back the flag as text. */
    public static String logAndGet(CharSequence prefix, Object id, Object tag, boolean flag) {
        debug(prefix, new Object[]{id, tag});
        // Returns "true" or "false".
        return String.valueOf(flag);
    }

    // ---- timeout messages

    /**
     * Records the flag for the id (so that the load callbacks and the timeout find an entry for it)
     * and gives a new Message for the timeout; the caller sets its obj and sends it.
     */
    public static Message createTimeoutMessage(boolean flag, Map<String, Boolean> flags, String id) {
        // The put comes before the Message is made, so an earlier entry for the same id is
        // overwritten.
        flags.put(id, flag);
        // Built with new rather than Message.obtain, so what stays 0 and nothing else is set until
        // the caller fills it.
        return new Message();
    }

    public static Message timeoutMessage(boolean flag, Map<String, Boolean> flags, String id) {
        return createTimeoutMessage(flag, flags, id);
    }

    public static Message newMessage(boolean flag, Map<String, Boolean> flags, String id) {
        return createTimeoutMessage(flag, flags, id);
    }

    public static Message obtainMessage(boolean flag, Map<String, Boolean> flags, String id) {
        return createTimeoutMessage(flag, flags, id);
    }

    // ---- signatures

    /** MD5 of the text (UTF-8), lower-case hex. */
    public static String md5(CharSequence text) {
        try {
            // MD5 gives 16 bytes, so the result is always 32 hex characters. A null text throws
            // inside the try when toString is called, so it reaches the catch too.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps a negative byte to 0..255 so that %02x prints exactly two digits;
                // for example, byte -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every failure comes out as an unchecked IllegalStateException, so callers declare
            // nothing.
            throw new IllegalStateException(e);
        }
    }

    /**
     * digest and sign are md5 under other names.
     */
    public static String digest(CharSequence text) {
        return md5(text);
    }

    public static String sign(CharSequence text) {
        return md5(text);
    }
}
