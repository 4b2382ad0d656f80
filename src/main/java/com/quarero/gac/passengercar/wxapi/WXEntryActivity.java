/*
 * Adds no members, so this activity behaves exactly like the WXPayEntryActivity it extends.
 */
package com.quarero.gac.passengercar.wxapi;

public class WXEntryActivity extends WXPayEntryActivity {
}
