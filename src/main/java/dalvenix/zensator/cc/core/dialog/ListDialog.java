/*
 * Builds the bottom sheet in code: onCreateView assembles the title, the optional header picture,
 * the list and the cancel button from the fields, and initView places the window by gravity and
 * dim. The setters only store values and nothing rebuilds the views, so changes take effect only
 * if made before onCreateView runs. Items come either from a string array through the inner
 * ItemAdapter or from a caller's ListAdapter.
 */
package dalvenix.zensator.cc.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dalvenix.zensator.cc.core.dialog.base.BaseDialog;

/**
 * A sheet at the bottom of the screen: an optional title, the items, and a "取消" button below.
 * Tapping an item calls the item listener (which decides whether to dismiss); "取消" dismisses.
 * A gravity of -1 keeps the default.
 */
public class ListDialog extends BaseDialog<ListDialog> {

    /**
     * Exactly one of items and adapter is non-null, because each constructor sets the other to
     * null.
     */
    private final String[] items;
    private final ListAdapter adapter;
    /** A picture above the items (0: none). */
    protected int headerImageRes;
    private AdapterView.OnItemClickListener itemClickListener;

    private String title = "提示";
    private boolean titleVisible = true;
    private boolean showCancel = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int listBackgroundColor = Color.WHITE;
    private int itemBackgroundColor = Color.WHITE;
    private int dividerColor = Color.parseColor("#DDDDDD");
    private float dividerHeightDp = 0.8f;
    private int itemTextColor = Color.parseColor("#303030");
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private int textGravity = Gravity.CENTER;
    private int windowGravity = Gravity.BOTTOM;
    private float cornerRadiusDp = 5f;
    private float topMarginDp = 5f;
    private float bottomMarginDp = 5f;
    private int marginDp = 10;
    /**
     * Negative means the window's dim is left as it is; initView applies only values of 0 or more.
     */
    private float dimAmount = -1f;

    public ListDialog(Context context, String[] items, View anchor) {
        super(context);
        this.items = items;
        this.adapter = null;
        // Width scale 1 for a full-width sheet, against 0.8 in BaseAlertDialog.
        mWidthScale = 1f;
    }

    public ListDialog(Context context, ListAdapter adapter, View anchor) {
        super(context);
        this.items = null;
        this.adapter = adapter;
        mWidthScale = 1f;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        int margin = dp2px(marginDp);
        // The side margins come from marginDp and the bottom gap from bottomMarginDp; the top gets
        // no padding.
        root.setPadding(margin, 0, margin, dp2px(bottomMarginDp));

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(listBackgroundColor));
        if (titleVisible) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.parseColor("#8F8F8F"));
            tvTitle.setPadding(0, dp2px(10), 0, dp2px(10));
            sheet.addView(tvTitle);
            View line = new View(context);
            line.setBackgroundColor(dividerColor);
            // At least one pixel, so a height such as 0.8 dp still shows a line if dp2px rounds it
            // to zero.
            sheet.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, dp2px(dividerHeightDp))));
        }
        if (headerImageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(headerImageRes);
            image.setAdjustViewBounds(true);
            image.setPadding(0, dp2px(10), 0, dp2px(10));
            sheet.addView(image);
        }
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(dp2px(dividerHeightDp));
        // A caller's adapter wins; otherwise ItemAdapter draws the string items.
        listView.setAdapter(adapter != null ? adapter : new ItemAdapter());
        // The listener is looked up at click time, so one set after show still works; with none
        // set, a tap does nothing.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, itemView, position, id);
            }
        });
        sheet.addView(listView);
        root.addView(sheet);

        if (showCancel) {
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setTextColor(cancelTextColor);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The cancel button uses the item background colour, not the list's, with the same
            // rounded corners.
            cancel.setBackground(rounded(itemBackgroundColor));
            cancel.setOnClickListener(v -> dismiss());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
            lp.topMargin = dp2px(topMarginDp);
            // Added to root, not to the sheet, so it sits apart below the list with topMarginDp
            // between them.
            root.addView(cancel, lp);
        }
        return root;
    }

    @Override
    public void initView() {
        if (getWindow() != null) {
            getWindow().setGravity(windowGravity);
            if (dimAmount >= 0) {
                getWindow().setDimAmount(dimAmount);
            }
        }
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A new drawable on each call, so the sheet and the cancel button do not share one
        // background object.
        drawable.setCornerRadius(dp2px(cornerRadiusDp));
        return drawable;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows when items is null.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row only if it is a TextView; every property is set again because
            // a recycled row still carries the previous item's look.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            tv.setText(items[position]);
            tv.setGravity(textGravity);
            tv.setTextColor(itemTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setBackgroundColor(itemBackgroundColor);
            // A minimum height of 48 dp plus 15 dp side padding; a long text grows the row instead
            // of being cut.
            tv.setMinHeight(dp2px(48));
            tv.setPadding(dp2px(15), 0, dp2px(15), 0);
            return tv;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Read at click time by the wrapper in onCreateView.
        itemClickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public void setShowCancel(boolean show) {
        showCancel = show;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setListBackgroundColor(int color) {
        listBackgroundColor = color;
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerHeight(float dp) {
        dividerHeightDp = dp;
    }

    /** Colour of the "取消" text. */
    public void setTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setTextGravity(int gravity) {
        if (gravity != -1) {
            textGravity = gravity;
        }
    }

    public void setGravity(int gravity) {
        if (gravity != -1) {
            windowGravity = gravity;
        }
    }

    public void setCornerRadius(float dp) {
        cornerRadiusDp = dp;
    }

    /**
     * Sets the same field as setCornerRadius, taking whole dp.
     */
    public void setRadius(int dp) {
        cornerRadiusDp = dp;
    }

    public void setTopMargin(float dp) {
        topMarginDp = dp;
    }

    public void setBottomMargin(float dp) {
        bottomMarginDp = dp;
    }

    public void setMargin(int dp) {
        marginDp = dp;
    }

    public void setDimAmount(float amount) {
        dimAmount = amount;
    }

    /**
     * Goes through the base class's widthScale, the same path that ActionSheetDialog's override
     * uses.
     */
    public void setWidthScale(float scale) {
        widthScale(scale);
    }
}
