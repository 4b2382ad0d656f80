/*
 * The three states a tip can show: loading, success or fail.
 */
package com.brivotro.lease.enums;

public enum TipType {
    LOADING,
    SUCCESS,
    FAIL
}
