package com.quarero.gac.passengercar.internet;

/**
 * 页面切换监听
 */
public interface IndexListener {
    /**
     * 监听当前页面切换
     */
    void onPageChanged(int currentIndex);

    /**
     * 监听页面滚动
     */
    void onPageScrolled2(int currentIndex);
}
