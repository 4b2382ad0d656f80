// Stand-in for the TopOn/AnyThink ad SDK (not served): called members only; loads report no fill or an error.
package com.anythink.core.api;

public class ATAdStatusInfo {
    public com.anythink.core.api.ATAdInfo getATTopAdInfo() { return null; }
}
