/*
 * Public mutable fields carry invoice-email options, and every value, flags included, is a String.
 */
package com.quarero.gac.passengercar.bean.request;

public class EmailRequest extends BaseRequestBody {

    public String emailAddress;
    public String invoiceNo;
    public String isSendInvoice;
    public String isSendTravelItinerary;
    public String remark;
    public String userName;
}
