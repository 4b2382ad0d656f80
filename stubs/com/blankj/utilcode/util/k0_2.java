// Stand-in for the shrunk build's short name of blankj utilcodex ObjectUtils (the library is served):
// hands each call on to com.blankj.utilcode.util.ObjectUtils.
package com.blankj.utilcode.util;

public final class k0_2 {

    private k0_2() {
    }

    /** ObjectUtils.equals */
    public static boolean b(Object o1, Object o2) {
        return ObjectUtils.equals(o1, o2);
    }

    /** ObjectUtils.isEmpty (strings) */
    public static boolean m(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    /** ObjectUtils.isEmpty (objects) */
    public static boolean n(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    /** ObjectUtils.isEmpty (collections) */
    public static boolean o(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    /** ObjectUtils.isNotEmpty (strings) */
    public static boolean x(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }

    /** ObjectUtils.isNotEmpty (objects) */
    public static boolean y(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }

    /** ObjectUtils.isNotEmpty (collections) */
    public static boolean z(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }
}
