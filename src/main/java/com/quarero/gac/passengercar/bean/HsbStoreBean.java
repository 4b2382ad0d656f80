/*
 * Nine public String fields with no methods, read and written directly; amounts such as price are
 * kept as text.
 */
package com.quarero.gac.passengercar.bean;

public class HsbStoreBean {

    public String id;
    public String businessRules;
    public String businessScene;
    public String cityCode;
    public String type;
    public String userId;
    public String orderId;
    public String payParaStr;
    public String price;
}
