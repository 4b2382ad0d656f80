/*
 * Drives an on-screen keyboard that types into one EditText, switching between a province layout
 * and a letters-and-digits layout. init must run before showKeyboard, hideKeyboard or isShowing,
 * because it finds keyboard_view and loads both layouts that those methods use. After most key
 * presses the layout is picked again from the field's length: an empty field shows provinces, and
 * any other length shows letters and digits.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.quarero.gac.passengercar.R;

/**
 * 车牌号键盘：在页面的 keyboard_view 上输入车牌，首位为省份简称，其后为大写字母和数字
 */
public class KeyboardHelper {

    private final Activity activity;
    private final EditText editText;
    private KeyboardView keyboardView;
    private Keyboard provinceKeyboard;
    private Keyboard letterKeyboard;

    public KeyboardHelper(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void init() {
        keyboardView = activity.findViewById(R.id.keyboard_view);
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_plate_province);
        letterKeyboard = new Keyboard(activity, R.xml.keyboard_letter_num);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable text = editText.getText();
                int start = editText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Removes the character before the cursor. At position 0, or with no cursor
                    // (-1), nothing is deleted.
                    if (start > 0) {
                        text.delete(start - 1, start);
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    // Returns before the layout is picked again, so hiding leaves the current
                    // layout untouched.
                    hideKeyboard();
                    return;
                } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                    // Toggles the layouts by hand, and the return keeps the length-based choice
                    // below from undoing the switch.
                    keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? letterKeyboard : provinceKeyboard);
                    return;
                } else if (primaryCode > 32) {
                    text.insert(Math.max(start, 0), String.valueOf((char) primaryCode).toUpperCase());
                }
                // Every key except shift picks the layout again. For example, typing the first
                // character on the province layout moves to letters, and deleting back to empty
                // brings provinces back.
                if (primaryCode != Keyboard.KEYCODE_SHIFT) {
                    keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : letterKeyboard);
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * Picks the layout from the current text before showing it, so reopening on a filled field
     * starts on letters and digits.
     */
    public void showKeyboard() {
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : letterKeyboard);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
