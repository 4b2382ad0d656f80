// Stand-in for blankj utilcode's EmptyUtils (dropped from the served utilcodex 1.31.1, where
// ObjectUtils took its place): hands each call on to com.blankj.utilcode.util.ObjectUtils.
package com.blankj.utilcode.util;

public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }
}
