/*
 * Eight action kinds, with NONE standing for no action.
 */
package com.brivotro.lease.enums;

public enum ActionType {
    START,
    STOP,
    LOCK,
    UNLOCK,
    BLE,
    FLASH,
    WHISTLE,
    NONE
}
