/*
 * Checked exception whose printStackTrace override deliberately prints nothing.
 */
package com.brivotro.statistices;

public class CBNoAppIdException extends Exception {

    @Override
    public void printStackTrace() {
        // intentionally prints nothing
    }

}
