package com.quarero.gac.passengercar.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Marks the searched words in search results.
 */
public class SearchTextUtils {

    /** The keyword as it is matched: without surrounding blanks, null as "". */
    public static String formatKeyword(String keyword) {
        return keyword == null ? "" : keyword.trim();
    }

    /**
     * text with every occurrence of keyword (ignoring case) in color. An empty keyword marks
     * nothing.
     */
    public static CharSequence highlightKeyword(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) {
            return result;
        }
        String lowerText = text.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();
        int from = 0;
        int index;
        while ((index = lowerText.indexOf(lowerKeyword, from)) >= 0) {
            result.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        return result;
    }
}
