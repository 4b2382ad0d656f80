// Stand-in for the sunyuan CalendarLibrary (not served): the view above each month.
package com.sunyuan.calendarlibrary;

import android.view.View;

import java.util.Date;

public interface MonthTitleViewCallBack {

    View getMonthTitleView(int position, Date date);
}
