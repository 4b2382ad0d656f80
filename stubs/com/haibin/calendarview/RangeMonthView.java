// Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served): a month page for
// range selection; subclasses draw through onPreviewHook/onDrawScheme/onDrawSelected/onDrawText.
package com.haibin.calendarview;

import android.content.Context;

public abstract class RangeMonthView extends BaseView {
    public RangeMonthView(Context context) {
        super(context);
    }
}
