/*
 * Empty class with no fields or methods.
 */
package com.quarero.gac.passengercar.ui.splash;

public class SplashPlaceholder {
}
