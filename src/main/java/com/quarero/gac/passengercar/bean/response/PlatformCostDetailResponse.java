/*
 * Serializable reply for a platform charge: total, paid and unpaid amounts, reasons, images, a
 * related order id and a list of FreeLogVO payment records, each with a type, an amount, a status
 * and display text.
 */
package com.quarero.gac.passengercar.bean.response;

import java.io.Serializable;
import java.util.List;

public class PlatformCostDetailResponse implements Serializable {

    public String no;
    public List<FreeLogVO> paymentDetail;
    public String parentReason;
    public double totalFree;
    public String imageUrls;
    public long relevantOrderId;
    public double paidFree;
    public String childReason;
    public int id;
    public int status;  public double unpaidFree;
    public String createdTime;

    public static class FreeLogVO implements Serializable {
        public int type;
        public double free;
        /**
         * paidNo and keepNo are typed as Object, so their shape depends on whatever fills them.
         */
        public Object paidNo;
        public Object keepNo;
        public String createdDate;
        public int status;
        public String statusDes;
        public String statusStr;
        public String typeStr;
    }

}
