package cc.zensator.indicator.buildins.commonnavigator.model;

/**
 * Where a title sits in the navigator: its bounds and the bounds of its content, in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
