// Stand-in for the youth Banner library (com.youth.banner, not served): hears a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
