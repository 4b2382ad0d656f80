/*
 * Static character tests: isWordChar accepts a char if any of three d_2 checks or the extraChars
 * lookup accepts it, and isQuoteChar accepts one fixed code or whatever d_2.h accepts.
 */
package text.chars;

import com.github.houbb.heaven.util.lang.d_2;
import com.github.houbb.heaven.util.util.b_2;

public final class CharUtils {

    private static final char[] extraChars = "".toCharArray();

    public static boolean isWordChar(char c) {
        return d_2.b(c) || d_2.e(c) || d_2.d(c) || isExtraChar(c);
    }

    private CharUtils() {
    }

    public static boolean isExtraChar(char c) {
        return b_2.b(extraChars, c);
    }

    public static boolean isQuoteChar(char c) {
        return c == 39 || d_2.h(c);
    }
}
