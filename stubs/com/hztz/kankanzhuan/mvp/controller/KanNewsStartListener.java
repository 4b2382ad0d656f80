// Stand-in for the KanNews SDK (not served): called members only; loads report no fill or an error.
package com.hztz.kankanzhuan.mvp.controller;

public interface KanNewsStartListener {
    void a();
    void b();
}
