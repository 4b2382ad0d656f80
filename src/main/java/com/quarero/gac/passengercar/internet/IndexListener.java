package com.quarero.gac.passengercar.internet;

/**
 * 页面切换监听
 */
public interface IndexListener {
    /**
     * The login page at currentIndex has text in both of its fields.
     */
    void onPageFieldsFilled(int currentIndex);

    /**
     * The login page at currentIndex has a field that is blank after trimming.
     */
    void onPageFieldsIncomplete(int currentIndex);
}
