package com.quarero.gac.passengercar.view.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import index.BaseIndexItem;

/**
 * Draws a title above the first row of each tag of an indexed list, and keeps the title of the
 * rows at the top pinned there while they scroll.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private static int titleFontSize = 40;

    private List<? extends BaseIndexItem> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int titleHeight;
    private int titleBgColor = Color.parseColor("#FFF5F5F5");
    private int titleFontColor = Color.parseColor("#FF999999");
    private int titlePadding;
    private int headerViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends BaseIndexItem> datas) {
        this.datas = datas;
        titleHeight = (int) (30 * context.getResources().getDisplayMetrics().density);
        titlePadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /** The text size of the titles of every list, in pixels. */
    public static void setTitleFontSize(int size) {
        titleFontSize = size;
    }

    public SuspensionDecoration setDatas(List<? extends BaseIndexItem> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public SuspensionDecoration setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setTitlePadding(int padding) {
        this.titlePadding = padding;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** The tag of the list row at adapter position, or null for header rows and past the end. */
    private String tagAt(int position) {
        int index = position - headerViewCount;
        if (datas == null || index < 0 || index >= datas.size()) {
            return null;
        }
        return datas.get(index).getSuspensionTag();
    }

    /** True where a row starts a new tag: the first row, or one whose tag differs from the one above. */
    boolean startsGroup(int position) {
        String tag = tagAt(position);
        if (tag == null) {
            return false;
        }
        return position - headerViewCount == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        String next = tagAt(position + 1);
        // The pinned title is pushed up by the title of the next group.
        if (next != null && !next.equals(tag) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        paint.setColor(titleBgColor);
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(titleFontColor);
        paint.setTextSize(titleFontSize);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        c.drawText(tag, left + titlePadding, bottom - (titleHeight - bounds.height()) / 2f, paint);
    }
}
