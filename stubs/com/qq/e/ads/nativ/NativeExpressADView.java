// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context context) { super(context); }
    public void destroy() { }
    public int getECPM() { return 0; }
    public void render() { }
    public void setTag(String a0) { }
}
