/*
 * Editor action listener that calls onDone only for the keyboard search action and always returns
 * false, leaving the event unconsumed for default handling.
 */
package com.quarero.gac.passengercar.ponit_map.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class EditorDoneListener implements TextView.OnEditorActionListener {
    public abstract void onDone();

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onDone();
        }
        return false;
    }
}
