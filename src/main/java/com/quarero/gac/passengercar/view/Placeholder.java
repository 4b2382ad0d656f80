/*
 * An empty class with no fields or methods.
 */
package com.quarero.gac.passengercar.view;

public class Placeholder {
}
