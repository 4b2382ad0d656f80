/*
 * Keeps one static CallbackTarget that dispatchEvent forwards to; setCallback and replaceCallback
 * both overwrite it, so the last one set wins.
 */
package longlink;

public class CallbackHolder {

    private static CallbackTarget callback;

    public static void dispatchEvent() {
        // Reading the field once into a local makes the null check and the call use the same
        // target.
        CallbackTarget target = callback;
        if (target != null) {
            target.onEvent();
        }
    }

    public static void setCallback(CallbackTarget target) {
        callback = target;
    }

    public static void replaceCallback(CallbackTarget target) {
        callback = target;
    }
}
