// Stand-in for the com.gs.keyboard secure keyboard library (not served): instead of its own key
// pad it sets up the password fields inside the given view for the system keyboard: digits only
// for NUMBER without letters, hidden text, no suggestions or learning, and (autoClose) the
// keyboard closes when the field's action key is pressed.
package com.gs.keyboard;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardAttacher {

    private final KeyboardConfig config;

    public KeyboardAttacher(View container, KeyboardConfig config) {
        this.config = config;
        attach(container);
    }

    private void attach(View view) {
        if (view instanceof EditText) {
            setUp((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setUp(final EditText editText) {
        boolean digitsOnly = config.keyboardType == KeyboardType.NUMBER && !config.letterEnabled;
        editText.setInputType(digitsOnly
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        if (config.autoClose) {
            editText.setOnEditorActionListener((v, actionId, event) -> {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            });
        }
    }
}
