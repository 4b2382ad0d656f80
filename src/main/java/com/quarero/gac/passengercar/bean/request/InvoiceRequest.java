/*
 * An invoice query with a String enrollee id and type, plus an int page size and current page.
 */
package com.quarero.gac.passengercar.bean.request;

public class InvoiceRequest extends BaseRequestBody {

    /**
     * 参编人员编号
     */
    public String enrolleeId;
    /**
     * type
     * 发票类型(0：电子,1:纸质)
     */
    public String type;

    public int pageSize;
    public int currentPage;
}
