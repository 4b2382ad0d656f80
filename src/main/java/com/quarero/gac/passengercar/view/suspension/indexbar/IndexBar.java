/*
 * Prepares a list for indexing and maps touches onto it. setSourceData fills in tags from pinyin,
 * sorts the caller's list in place and picks the letters to show. onDraw spaces those letters
 * evenly, and onTouchEvent turns a touch into a letter and scrolls the layout manager to the first
 * row with that tag. setNeedRealIndex must be called before setSourceData, since only
 * setSourceData reads it; the header count and layout manager are read at touch time.
 */
package com.quarero.gac.passengercar.view.suspension.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarero.gac.passengercar.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import index.BaseIndexItem;
import index.pinyin.PinyinIndexItem;

/**
 * The column of index letters beside an indexed list. Touching a letter shows it in the hint view
 * and scrolls the list to the first row under it.
 */
public class IndexBar extends View {
    private static final String[] ALL_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Letters shown top to bottom; each touch slot maps to one entry.
     */
    private List<String> indexes = new ArrayList<>(Arrays.asList(ALL_INDEX));
    private List<? extends BaseIndexItem> sourceData;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    /**
     * Rows above the data in the adapter; added to data indexes to give adapter positions.
     */
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        return this;
    }

    /** With true, only the letters the list holds are shown; else A to Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * Files each item that needs pinyin under the first letter of its target's pinyin ("#" when
     * that is no letter), sorts the list in place by letter and pinyin ("#" last), and shows the
     * letters.
     */
    public IndexBar setSourceData(List<? extends BaseIndexItem> sourceData) {
        this.sourceData = sourceData;
        if (sourceData != null) {
            for (BaseIndexItem item : sourceData) {
                if (item instanceof PinyinIndexItem && ((PinyinIndexItem) item).isNeedToPinyin()) {
                    PinyinIndexItem pinyinItem = (PinyinIndexItem) item;
                    // Only items that ask for pinyin are retagged; the others keep their tag.
                    String pinyin = PinyinHelper.getInstance().toPinyin(pinyinItem.getTarget());
                    pinyinItem.setBaseIndexPinyin(pinyin);
                    // The tag is the upper-cased first character of the pinyin. It is "#" when the
                    // pinyin is empty or starts with anything but A to Z, such as a digit.
                    String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                    item.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
                }
            }
            // Sorts the caller's list itself, so an adapter holding the same list sees the new
            // order.
            Collections.sort(sourceData, (a, b) -> {
                String ta = a.getSuspensionTag() == null ? "#" : a.getSuspensionTag();
                String tb = b.getSuspensionTag() == null ? "#" : b.getSuspensionTag();
                if (!ta.equals(tb)) {
                    // A null tag counts as "#", and "#" sorts after every letter: tags B, #, A
                    // come out as A, B, #.
                    return "#".equals(ta) ? 1 : "#".equals(tb) ? -1 : ta.compareTo(tb);
                }
                String pa = a instanceof PinyinIndexItem ? ((PinyinIndexItem) a).getBaseIndexPinyin() : null;
                String pb = b instanceof PinyinIndexItem ? ((PinyinIndexItem) b).getBaseIndexPinyin() : null;
                // Within one tag, rows go by pinyin; a missing pinyin counts as empty and so comes
                // first.
                return (pa == null ? "" : pa).compareTo(pb == null ? "" : pb);
            });
        }
        if (needRealIndex) {
            List<String> real = new ArrayList<>();
            if (sourceData != null) {
                for (BaseIndexItem item : sourceData) {
                    String tag = item.getSuspensionTag();
                    // Letters are kept in the order they first appear; after the sort, that is
                    // alphabetical with "#" last.
                    if (tag != null && !real.contains(tag)) {
                        real.add(tag);
                    }
                }
            }
            indexes = real;
        } else {
            indexes = new ArrayList<>(Arrays.asList(ALL_INDEX));
        }
        return this;
    }

    List<String> getIndexes() {
        return indexes;
    }

    /** The adapter position of the first row filed under tag, or -1 when there is none. */
    int getPositionByTag(String tag) {
        if (sourceData == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getSuspensionTag())) {
                // The list is sorted by tag, so the first match starts the group. With one header
                // and the first "C" at index 5, this returns 6.
                return i + headerViewCount;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        // For example, 270 px with no padding and 27 letters gives 10 px per letter.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            // ascent is negative, so subtracting the mean of ascent and descent puts the middle of
            // the text on the middle of the slot.
            float baseline = getPaddingTop() + gap * i + gap / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, there is no slot to map a touch to.
        if (indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                // Clamped so a finger dragged past either end keeps the first or last letter. y 95
                // with 10 px slots gives 9, which is "J".
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                String tag = indexes.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(tag);
                }
                int position = getPositionByTag(tag);
                if (layoutManager != null && position >= 0) {
                    // Offset 0 puts the group's first row at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                // Claiming ACTION_DOWN is what makes the following moves arrive here.
                return true;
            default:
                // Release, cancel and any other action hide the hint.
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }
}
