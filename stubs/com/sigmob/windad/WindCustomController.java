// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad;

public interface WindCustomController {
    String a();
    String b();
    boolean c();
    boolean d();
    boolean e();
    boolean f();
}
