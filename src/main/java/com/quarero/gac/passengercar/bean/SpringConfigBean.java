/*
 * Holds a configuration record made of a status string, a begin and end time, three boolean
 * switches and a set of text slots. It only stores these values. Nothing here compares beginTime
 * or endTime with any clock or acts on the switches, so any such check belongs to the code that
 * reads the bean.
 */
package com.quarero.gac.passengercar.bean;

public class SpringConfigBean {
    private String status;
    /**
     * beginTime and endTime are longs that read as 0 when unset; this class does not fix their
     * unit.
     */
    private long beginTime;
    private long endTime;
    /**
     * The three boolean flags default to false, so a record that never had them set reads as all
     * switched off.
     */
    private boolean activity;
    private boolean effect;
    private boolean festival;
    /**
     * The text slots are independent strings with no defaults, so the getter returns null for any
     * slot that was never set.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text5;
    private String text6;
    private String text8;
    private String text9;
    private String text10;
    private String text11;
    private String text12;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw long as stored, with no conversion or range check.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The boolean getters use the is- prefix rather than get-.
     */
    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isEffect() {
        return effect;
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }

    public boolean isFestival() {
        return festival;
    }

    public void setFestival(boolean festival) {
        this.festival = festival;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public String getText8() {
        return text8;
    }

    public void setText8(String text8) {
        this.text8 = text8;
    }

    public String getText9() {
        return text9;
    }

    public void setText9(String text9) {
        this.text9 = text9;
    }

    public String getText10() {
        return text10;
    }

    public void setText10(String text10) {
        this.text10 = text10;
    }

    public String getText11() {
        return text11;
    }

    public void setText11(String text11) {
        this.text11 = text11;
    }

    public String getText12() {
        return text12;
    }

    public void setText12(String text12) {
        this.text12 = text12;
    }
}
