/*
 * Holds a mutable pair of integer x and y coordinates, readable through the public fields or the
 * accessors, and resettable to zero.
 */
package com.baidu.safekeyboard;

public final class ViewPoint {
    public int pointX = 0;
    public int pointY = 0;

    public void setPointX(int px) {
        this.pointX = px;
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointY(int py) {
        this.pointY = py;
    }

    public int getPointY() {
        return pointY;
    }

    /**
     * Puts both coordinates back to their initial value of zero, so one instance can be reused.
     */
    public void reset() {
        pointX = 0;
        pointY = 0;
    }
}
