/*
 * Contract for a title view told when its index is selected or deselected, and of fractional leave
 * and enter progress with scroll direction.
 */
package cc.zensator.indicator.buildins.commonnavigator.abs;

/**
 * 指示器标题协议
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight); // 锚点位置从 content 离开时回调

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight); // 锚点位置进入 content 时回调
}
