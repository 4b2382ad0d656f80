// Stand-in for the Dalrilor fusion ad SDK (not served): called members only; loads report no fill or an error.
package com.dalrilor.fusion.d;

public class b_2 {
    public static String a;
    public static void a() { }
}
