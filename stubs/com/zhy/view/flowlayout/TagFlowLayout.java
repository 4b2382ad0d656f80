// Stand-in for hongyangAndroid's FlowLayout library (not served): a FlowLayout of the adapter's
// tags. A tap toggles the tag's checked state, then tells the click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setObserver(this);
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void changeAdapter() {
        removeAllViews();
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            TagView container = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            if (tag.getLayoutParams() != null) {
                container.setLayoutParams(tag.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tag);
            addView(container);
            final int position = i;
            container.setOnClickListener(v -> {
                // Each tap flips the check with no limit on how many tags are checked, and the
                // adapter hears nothing; the library's TagFlowLayout honours its max select count
                // and calls the adapter's onSelected and unSelected.
                container.toggle();
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
    }

    /** The positions of the checked tags, in order. */
    public Set<Integer> getSelectedList() {
        Set<Integer> selected = new LinkedHashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).isChecked()) {
                selected.add(i);
            }
        }
        return selected;
    }
}
