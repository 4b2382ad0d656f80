package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the agreement pages that tells its callback when the page is scrolled to its top
 * or its bottom, so a screen can wait until the text has been read.
 */
public class RegisterWebView extends WebView {

    public interface ScrollCallBack {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrollBottom(int l, int t, int oldl, int oldt);
    }

    private ScrollCallBack mCallBack;

    public RegisterWebView(Context context) {
        super(context);
    }

    public RegisterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmCallBack(ScrollCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallBack == null) {
            return;
        }
        // The content height is in CSS pixels; scaled by the page scale it is comparable with
        // the view's own scroll position.
        float contentHeight = getContentHeight() * getScale();
        if (contentHeight - (getHeight() + getScrollY()) <= 1) {
            mCallBack.onScrollBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mCallBack.onScrollTop(l, t, oldl, oldt);
        } else {
            mCallBack.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
