// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ.widget;

public class NativeAdContainer extends android.widget.RelativeLayout {
    public NativeAdContainer(android.content.Context context) { super(context); }
    public void addView(android.view.ViewGroup a0) { }
    public void addView(com.qq.e.ads.nativ.MediaView a0) { }
}
