/*
 * Event class with no fields, so instances differ only by type.
 */
package com.quarero.gac.passengercar.event;

public class EmptyEvent {

    public EmptyEvent() {
    }
}
