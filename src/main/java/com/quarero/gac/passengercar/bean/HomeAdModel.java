package com.quarero.gac.passengercar.bean;

public class HomeAdModel {
    /**
     * id : 91
     * photo : a32525d5/28d8/4404/86675/20181123/142830513.jpg
     * title : 天涯
     * status : 1
     * updtime : 2018-11-23 14:28:38
     * addtime : 2018-11-22 11:36:14
     * advertType : 0
     * isdelete : 0
     * cityCode : 186
     * number : 1
     * cityName : 北京市
     * url : http://www.baidu.com
     * showindex : 0
     */

    public String id;
    /**
     * All fields are public strings, even numeric and flag values such as status and isdelete, so
     * compare them with equals() rather than ==.
     */
    public String photo;
    public String title;
    public String status;
    public String upduserid;
    public String updtime;
    public String addtime;
    public String adduserid;
    public String advertType;
    public String isdelete;
    public String cityCode;
    public String number;
    public String cityName;
    public String url;
    public String showindex;
}
