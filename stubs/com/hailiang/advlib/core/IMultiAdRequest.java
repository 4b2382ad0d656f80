// Stand-in for the Hailiang ad SDK (not served): called members only; loads report no fill or an error.
package com.hailiang.advlib.core;

public class IMultiAdRequest {
    public void invokeADV(com.hailiang.advlib.core.AdRequestParam a0) { a0.fail(); }
}
