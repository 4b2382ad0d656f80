/*
 * Read-only holder for one order review: three integer scores, a text body and four picture
 * strings. The class has getters only and never assigns its fields, so an unset score reads as 0
 * and an unset string reads as null.
 */
package com.brivotro.lease.entity;

/**
 * 订单评价详情：三项评分（1-5）、内容与最多四张图片地址
 */
public class RL_EvaluateDetailEntity {
    private int appScore;
    private int carScore;
    private int serviceScore;
    private String content;
    /**
     * The four picture slots are independent of each other, so a review with fewer pictures leaves
     * the later slots unset.
     */
    private String picone;
    private String pictwo;
    private String picthree;
    private String picfour;

    public int getAppScore() {
        return appScore;
    }

    public int getCarScore() {
        return carScore;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public String getContent() {
        return content;
    }

    public String getPicone() {
        return picone;
    }

    public String getPictwo() {
        return pictwo;
    }

    public String getPicthree() {
        return picthree;
    }

    public String getPicfour() {
        return picfour;
    }
}
