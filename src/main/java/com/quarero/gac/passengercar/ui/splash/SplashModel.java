/*
 * An empty class; it implements no interface and has no members.
 */
package com.quarero.gac.passengercar.ui.splash;

public class SplashModel{
}
