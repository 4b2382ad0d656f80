/*
 * Holds shared string constants, a wildcard and the java.lang package name; the class cannot be
 * instantiated.
 */
package app.constants;

public final class Constants {

    public static final String WILDCARD = "*";
    public static final String JAVA_LANG_PACKAGE = "java.lang";

    private Constants() {
    }
}
