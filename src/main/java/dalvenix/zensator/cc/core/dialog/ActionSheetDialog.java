/*
 * A thin wrapper over ListDialog whose chainable setters return ActionSheetDialog and forward to
 * ListDialog's setters, plus a header picture and an item listener adapter.
 */
package dalvenix.zensator.cc.core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import dalvenix.zensator.cc.core.dialog.listener.OnOperItemClickL;

/**
 * The item sheet (see ListDialog) under the names the picture and gender pickers use.
 */
public class ActionSheetDialog extends ListDialog {

    public ActionSheetDialog(Context context, String[] items, View anchor) {
        super(context, items, anchor);
    }

    public ActionSheetDialog(Context context, ListAdapter adapter, View anchor) {
        super(context, adapter, anchor);
    }

    /**
     * A covariant return, so a chain started on an ActionSheetDialog keeps its type after
     * widthScale.
     */
    @Override
    public ActionSheetDialog widthScale(float widthScale) {
        super.widthScale(widthScale);
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        setTitleVisible(show);
        return this;
    }

    /** A picture shown above the items. */
    public ActionSheetDialog scrImage(int imageRes) {
        // Only stored here; ListDialog reads it when it builds the views, so it must be set before
        // those are made.
        headerImageRes = imageRes;
        return this;
    }

    public ActionSheetDialog cornerRadius(float dp) {
        setCornerRadius(dp);
        return this;
    }

    /** Space in dp above the "取消" button. */
    public ActionSheetDialog tvCancelMargin(float dp) {
        setTopMargin(dp);
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        setListBackgroundColor(color);
        return this;
    }

    public ActionSheetDialog dividerColor(int color) {
        setDividerColor(color);
        return this;
    }

    /** Colour of the "取消" text. */
    public ActionSheetDialog cancelText(int color) {
        setCancelTextColor(color);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        // The method reference turns the OnOperItemClickL into ListDialog's item listener, so it
        // gets the same arguments and, like that listener, must dismiss the dialog itself if
        // wanted.
        setOnItemClickListener(listener::onOperItemClick);
    }
}
