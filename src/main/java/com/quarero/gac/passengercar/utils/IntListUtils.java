/*
 * Copies a list of boxed integers into an int array in the same order; an empty list yields a
 * zero-length array.
 */
package com.quarero.gac.passengercar.utils;

import java.util.List;

public class IntListUtils {

    public static int[] toIntArray(List<Integer> list)  {
        if (list.isEmpty()) {
            return new int[0];
        }
        int[] ret = new int[list.size()];
        for (int i = 0;i < ret.length;i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

}
