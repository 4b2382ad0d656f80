package cc.zensator.indicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a navigator with its titles and its indicator.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator createIndicator(Context context);
}
