// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public class i_2 {
    public void b(int a0) { }
    public void c(int a0, String a1, String a2) { }
}
