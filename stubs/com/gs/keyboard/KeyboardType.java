// Stand-in for the com.gs.keyboard secure keyboard library (not served): the key sets a password
// field may take.
package com.gs.keyboard;

public enum KeyboardType {
    NUMBER,
    LETTER
}
