/*
 * Holds a review made of an int level, a remark and an optional title. The level is stored with no
 * range check, so zero or negative values pass through.
 */
package com.quarero.gac.passengercar.bean.request;

public class ReviewRequestBody extends BaseRequestBody {
    private int level;
    private String remark;
    private String title;

    /**
     * Two-argument form: title stays null until setTitle is called.
     */
    public ReviewRequestBody(int level, String remark) {
        this.level = level;
        this.remark = remark;
    }

    /**
     * Same as above, but it also sets title.
     */
    public ReviewRequestBody(int level, String remark, String title) {
        this.level = level;
        this.remark = remark;
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
