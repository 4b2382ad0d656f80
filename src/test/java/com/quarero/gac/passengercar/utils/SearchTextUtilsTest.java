/*
 * Checks that SearchTextUtils trims a search keyword and colours every case-insensitive match of
 * it in a result text with a ForegroundColorSpan.
 */
package com.quarero.gac.passengercar.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTextUtilsTest {

    @Test
    public void everyOccurrenceOfTheTrimmedKeywordIsColouredIgnoringCase() {
        // formatKeyword turns "  ab " into "ab", which matches "Ab" at 0 to 2 and "AB" at 12 to 14
        // in "Ab station, AB road", so two spans are expected.
        String keyword = SearchTextUtils.formatKeyword("  ab ");
        Spanned text = (Spanned) SearchTextUtils.highlightKeyword(Color.BLUE, "Ab station, AB road", keyword);

        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(2, text.getSpanEnd(spans[0]));
        assertEquals(12, text.getSpanStart(spans[1]));
        assertEquals(Color.BLUE, spans[1].getForegroundColor());
    }

    @Test
    public void anEmptyKeywordMarksNothing() {
        // The keyword made from null must give no span at all, while highlightKeyword still
        // returns a Spanned.
        Spanned text = (Spanned) SearchTextUtils.highlightKeyword(Color.BLUE, "Ab station", SearchTextUtils.formatKeyword(null));
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
