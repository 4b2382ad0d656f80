/*
 * Thin forwarders: isEquals delegates to StringUtils.equalsSafe, and isEmpty repeats
 * StringUtils.isEmpty's check.
 */
package dalvenix.zensator.cc.core.utils;

public class StringHelper {

    /** True for null and "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equality. */
    public static boolean isEquals(CharSequence a, CharSequence b) {
        return StringUtils.equalsSafe(a, b);
    }
}
