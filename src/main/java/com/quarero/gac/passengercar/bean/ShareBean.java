/*
 * Six public String fields with no accessors; each is read and written directly and stays null
 * until it is assigned.
 */
package com.quarero.gac.passengercar.bean;

public class ShareBean {
    public String type;
    public String title;
    public String desc;
    public String path;
    public String img;
    public String appid;
}
