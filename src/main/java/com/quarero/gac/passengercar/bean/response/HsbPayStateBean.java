/*
 * Serializable payment result: a status string and its message.
 */
package com.quarero.gac.passengercar.bean.response;

import java.io.Serializable;

public class HsbPayStateBean implements Serializable {
    public String payStatus;
    public String payMessage;
}
