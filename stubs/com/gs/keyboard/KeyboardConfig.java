// Stand-in for the com.gs.keyboard secure keyboard library (not served): the options that the
// app's password screens hand to KeyboardAttacher.
package com.gs.keyboard;

public class KeyboardConfig {

    KeyboardType keyboardType = KeyboardType.LETTER;
    boolean letterEnabled = true;
    boolean randomKeys = true;
    boolean autoClose = true;

    public KeyboardConfig setKeyboardType(KeyboardType type) {
        this.keyboardType = type;
        return this;
    }

    public KeyboardConfig setLetterEnabled(boolean enabled) {
        this.letterEnabled = enabled;
        return this;
    }

    public KeyboardConfig setRandomKeys(boolean random) {
        this.randomKeys = random;
        return this;
    }

    public KeyboardConfig setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }
}
