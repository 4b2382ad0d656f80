/*
 * Holds popup settings from chained setters until apply() inflates the layout and builds the
 * PopupWindow from them. showAtAnchorView calls apply() itself when that has not yet happened,
 * measures the content and places it against the anchor's position in its window. apply() reads
 * every setting except the dim pair, which is read at each show. When dimming is on, showing
 * lowers the activity window's alpha, and the dismiss listener added in apply() sets it back to 1.
 */
package com.quarero.gac.passengercar.view.easypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup shown next to an anchor view, set up in a chain: create().setContext(..)
 * .setContentView(..)...apply(), then showAtAnchorView(..).
 */
public class EasyPopup {
    /** Vertical places: centred on the anchor, above, below, top edges or bottom edges aligned. */
    public static final int CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    /** Horizontal places: centred, left of, right of, left edges or right edges aligned. */
    public static final int LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    private Context context;
    private int layoutId;
    /**
     * -1 leaves the PopupWindow's own animation.
     */
    private int animationStyle = -1;
    private OnViewListener onViewListener;
    /**
     * Sets both focusable and outside-touchable, so a tap outside the popup closes it.
     */
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    /**
     * Window alpha used while dimmed; 1 means no dimming.
     */
    private float dimValue = 0.7f;
    private PopupWindow popupWindow;
    private View contentView;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup apply() {
        // Inflated without a parent, so the size comes from the WRAP_CONTENT values below.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // A background, even a transparent one, lets outside touches dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Undoes dimming however the popup closes.
        popupWindow.setOnDismissListener(() -> setDim(1f));
        if (onViewListener != null) {
            // Runs after the window exists, so the callback can already use the popup, for example
            // to call dismiss().
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    /**
     * Shows the popup at vertGravity and horizGravity of anchor, moved by x and y pixels.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        // Measured before showing, because the placement needs the popup's size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        switch (horizGravity) {
            case LEFT: left -= width; break;
            case RIGHT: left += anchor.getWidth(); break;
            case ALIGN_RIGHT: left += anchor.getWidth() - width; break;
            case ALIGN_LEFT: break;
            // CENTER and any unknown value centre the popup. An anchor at x 100, 200 px wide, with
            // an 80 px popup gives 100 + (200 - 80) / 2 = 160.
            default: left += (anchor.getWidth() - width) / 2; break;
        }
        switch (vertGravity) {
            // Vertical and horizontal constants share the numbers 1 to 4, so each must go to its
            // own parameter: ABOVE passed as horizGravity acts as LEFT.
            case ABOVE: top -= height; break;
            case BELOW: top += anchor.getHeight(); break;
            case ALIGN_BOTTOM: top += anchor.getHeight() - height; break;
            case ALIGN_TOP: break;
            default: top += (anchor.getHeight() - height) / 2; break;
        }
        // With NO_GRAVITY the point is measured from the window's top left, matching
        // getLocationInWindow.
        popupWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, left + x, top + y);
        if (backgroundDimEnable) {
            setDim(dimValue);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void setDim(float alpha) {
        // Only an Activity has a window to change; with any other context, dimming does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
