package com.quarero.gac.passengercar.ponit_map.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports whether the search box holds a keyword: active while it has non-blank text.
 */
public abstract class SearchTextWatcher implements TextWatcher {
    public abstract void setSearchActive(boolean isActive);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        setSearchActive(s != null && s.toString().trim().length() > 0);
    }
}
