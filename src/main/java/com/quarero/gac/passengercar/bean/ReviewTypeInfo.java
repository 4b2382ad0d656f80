/*
 * Carries a dialog message, its right-button label and a pass flag. The two-argument and
 * no-argument constructors set the label to the confirm text, and the no-argument one also sets
 * adopt to true while leaving msg null.
 */
package com.quarero.gac.passengercar.bean;

/**
 * @description: 消息框数据模型
 */

public class ReviewTypeInfo {
    private String msg;//消息
    private String rightStr;//右侧按钮文字
    private boolean adopt;//是否通过

    public ReviewTypeInfo(boolean adopt, String msg, String rightStr) {
        this.adopt = adopt;
        this.msg = msg;
        this.rightStr = rightStr;
    }

    public ReviewTypeInfo(boolean adopt, String msg) {
        this.adopt = adopt;
        this.msg = msg;
        this.rightStr = "确认";
    }

    /**
     * msg stays null here, so callers must call setMsg before showing the text.
     */
    public ReviewTypeInfo() {
        this.rightStr = "确认";
        this.adopt = true;
    }

    public String getMsg() {
        return msg;
    }

    public String getRightStr() {
        return rightStr;
    }

    public boolean isAdopt() {
        return adopt;
    }

    public void setAdopt(boolean adopt) {
        this.adopt = adopt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }
}
