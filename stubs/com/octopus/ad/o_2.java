// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public class o_2 {
    public String b() { return null; }
    public boolean c() { return false; }
}
