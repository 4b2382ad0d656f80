/*
 * Holds a vehicle check report made of a sanitary-state string, a running flag and a list of
 * picture strings. It is built either empty or all at once, then adjusted through setters.
 */
package com.quarero.gac.passengercar.bean.request;

import java.util.List;

public class CheckingRequestBody extends BaseRequestBody {

    //(选填)刮蹭描述(example：左后门下方一个不足10cm的圆圈刮蹭痕迹。若没有刮蹭传"")
    private String scratch;

    private String sanitaryState;

    //是否在运行(true:是，false:否)
    private boolean goingWell;

    //照片信息(左前斜大图(url),右前斜大图(url),右后斜大图(url),左后斜大图(url),车牌图(url)，仪表盘图(url),备胎图(url))
    private List<String> picList;

    /**
     * Returns the stored list reference, which is the same list the caller passed in, so later
     * edits to that list show up here; it is null after the no-argument constructor.
     */
    public List<String> getPicList() {
        return picList;
    }

    /**
     * Leaves every field at its Java default: null strings and list, and goingWell false.
     */
    public CheckingRequestBody() {

    }

    public CheckingRequestBody(String scratch, String sanitaryState, boolean goingWell, List<String> picList) {
        this.scratch = scratch;
        this.sanitaryState = sanitaryState;
        this.goingWell = goingWell;
        this.picList = picList;
    }

    public String getSanitaryState() {
        return sanitaryState;
    }

    public boolean isGoingWell() {
        return goingWell;
    }

    public void setGoingWell(boolean goingWell) {
        this.goingWell = goingWell;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setSanitaryState(String sanitaryState) {
        this.sanitaryState = sanitaryState;
    }
}
