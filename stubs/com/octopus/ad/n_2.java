// Stand-in for the Octopus ad SDK (not served): called members only; loads report no fill or an error.
package com.octopus.ad;

public class n_2 {
    public static String e() { return null; }
    public static void g(android.content.Context a0, String a1, com.octopus.ad.o_2 a2) { }
}
