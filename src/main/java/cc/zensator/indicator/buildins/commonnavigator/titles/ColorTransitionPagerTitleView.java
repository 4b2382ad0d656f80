/*
 * A centred single-line text title that shows the selected colour when selected and the normal
 * colour otherwise. While the pager scrolls between it and a neighbour, it shows a blend of the
 * two.
 */
package cc.zensator.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cc.zensator.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title whose text colour moves from the normal colour to the selected one as the pager
 * scrolls onto it, and back as it scrolls away.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving goes from selected towards normal: at leavePercent 0 it still has the selected
        // colour, and at 1 the normal one.
        setTextColor(blend(selectedColor, normalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(normalColor, selectedColor, enterPercent));
    }

    private static int blend(int from, int to, float fraction) {
        // Each ARGB channel is interpolated on its own, and alpha uses an unsigned shift so a high
        // alpha byte is not sign-extended. Example: 0xFF000000 to 0xFFFFFFFF at 0.5 gives 127 for
        // each colour channel (127.5 truncated), i.e. 0xFF7F7F7F.
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
