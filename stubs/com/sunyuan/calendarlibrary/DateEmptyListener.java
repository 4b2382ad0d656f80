// Stand-in for the sunyuan CalendarLibrary (not served): told when the first or last chosen day
// is cleared.
package com.sunyuan.calendarlibrary;

public interface DateEmptyListener {

    void startDateEmpty();

    void endDateEmpty();
}
