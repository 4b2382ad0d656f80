/*
 * Contract for a pager indicator that is fed page scroll offsets, page selection, scroll-state
 * changes and a list of per-position layout data.
 */
package cc.zensator.indicator.buildins.commonnavigator.abs;

import cc.zensator.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 指示器接口
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
