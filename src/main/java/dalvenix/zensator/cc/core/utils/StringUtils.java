package dalvenix.zensator.cc.core.utils;

import java.math.BigDecimal;

/**
 * Null-safe string checks and the number texts the screens show.
 */
public class StringUtils {

    /** True for null, "" and text of whitespace only. */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Equal when both are null or both hold the same characters. */
    public static boolean equalsSafe(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return equalsSafe(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equalsSafe(a, b);
    }

    /** A number's text without exponent and without trailing zeros: "3.0" gives "3", "2.50" gives "2.5". */
    public static String formatPlain(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    /** Drops the trailing zeros of a decimal text, and the point when nothing follows it: "12.00" gives "12". */
    public static String trimZeros(String number) {
        if (isEmpty(number) || number.indexOf('.') < 0) {
            return number;
        }
        String result = number.replaceAll("0+$", "");
        if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** An amount's text without trailing decimal zeros. */
    public static String formatAmount(String amount) {
        return trimZeros(amount);
    }
}
