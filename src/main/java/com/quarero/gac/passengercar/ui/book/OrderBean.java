/*
 * Serializable order detail that keeps the creation date and unpaid amount as strings.
 */
package com.quarero.gac.passengercar.ui.book;

import java.io.Serializable;

public class OrderBean implements Serializable {

    public String createdDate;

    public String orderId;

    public String unpaidAmount;
}
