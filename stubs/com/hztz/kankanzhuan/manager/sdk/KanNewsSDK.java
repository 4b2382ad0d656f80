// Stand-in for the KanNews SDK (not served): called members only; loads report no fill or an error.
package com.hztz.kankanzhuan.manager.sdk;

public class KanNewsSDK {
    public static com.hztz.kankanzhuan.manager.sdk.KanNewsSDK getInstance() { return new com.hztz.kankanzhuan.manager.sdk.KanNewsSDK(); }
    public Object startKanNewActivityWithListener(android.content.Context a0, String a1, String a2, String a3, boolean a4, boolean a5, boolean a6, com.hztz.kankanzhuan.mvp.controller.KanNewsStartListener a7) { return null; }
}
