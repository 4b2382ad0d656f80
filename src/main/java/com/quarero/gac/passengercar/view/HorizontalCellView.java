/*
 * A row inflated from a layout, made of a title, an optional right-hand content text and a right
 * arrow on a coloured background. The constructor reads XML attributes by their raw index and
 * applies each one through the public setters, which callers can also use later. Every setter
 * checks its view for null before changing it.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarero.gac.passengercar.R;

public class HorizontalCellView extends LinearLayout {
    private TextView titleView, contentView;
    private ImageView arrowView;
    private LinearLayout bgView, contentLayout;
    /**
     * Checked only when setContentClick is called.
     */
    private boolean contentClickable = true;

    public HorizontalCellView(Context context) {
        this(context, null);
    }

    public HorizontalCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_cell, this, true);
        bgView = view.findViewById(R.id.ll_bg);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        arrowView = view.findViewById(R.id.iv_arrow);
        contentLayout = view.findViewById(R.id.ll_content);
        // Attributes are read by position in the styleable array, so reordering that array changes
        // which value each call reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalCellView);
        int bg = a.getColor(3, context.getResources().getColor(R.color.white));
        String titleInfo = a.getString(7);
        // -1 means no icon next to the title.
        int rightId = a.getResourceId(8, -1);
        String contentInfo = a.getString(4);
        int contentTextColor = a.getColor(6, context.getResources().getColor(R.color.color_999999));
        boolean contentVisible = a.getBoolean(5, false);
        int rightArrowId = a.getResourceId(0, R.mipmap.arrow_right);
        boolean rightArrowShow = a.getBoolean(2, false);
        boolean rightArrowInvisible = a.getBoolean(1, false);
        a.recycle();
        setViewBackGroundColor(bg);
        setTitleInfo(titleInfo);
        if (rightId != -1){
            setTitleRightIcon(rightId);
        }
        setContentInfo(contentInfo);
        contentView.setTextColor(contentTextColor);
        // The content text is hidden unless the attribute asks for it.
        if (contentVisible){
            setContentsVisible();
        } else {
            setContentsGone();
        }
        setRightArrow(rightArrowId);
        setRightArrowShow(rightArrowShow);
        // Applied after setRightArrowShow, so an invisible arrow wins over one that is shown.
        if (rightArrowInvisible){
            setRightArrowInvisible();
        }
    }

    /**
     * If contentClickable is false at call time, no listener is attached. Setting it to false
     * later does not remove a listener already attached.
     */
    public void setContentClick(@Nullable OnClickListener l){
        if (contentLayout != null && contentClickable){
            contentLayout.setOnClickListener(l);
        }
    }

    public void setContentClickable(boolean contentClickable) {
        this.contentClickable = contentClickable;
    }

    public void setContentInfo(String contentInfo){
        if(contentView != null){
            contentView.setText(contentInfo);
        }
    }

    /**
     * The string is parsed as HTML, so markup in it is shown styled.
     */
    public void setContentInfoHtml(String html){
        if(contentView != null){
            contentView.setText(Html.fromHtml(html));
        }
    }

    public void setContentsGone(){
        if (contentView != null){
            contentView.setVisibility(View.GONE);
        }
    }

    public void setContentsVisible(){
        if (contentView != null){
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightArrow(int resId){
        if (arrowView != null){
            arrowView.setImageResource(resId);
        }
    }

    /**
     * INVISIBLE keeps the arrow's space in the row, while setRightArrowShow(false) uses GONE and
     * frees that space.
     */
    public void setRightArrowInvisible(){
        if (arrowView != null){
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightArrowShow(boolean status){
        if (arrowView != null){
            arrowView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    public LinearLayout getBgView() {
        return bgView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleClick(@Nullable OnClickListener l){
        if(titleView != null){
            titleView.setOnClickListener(l);
        }
    }

    public void setTitleInfo(String titleInfo){
        if(titleView != null){
            titleView.setText(titleInfo);
        }
    }

    public void setTitleRightIcon(int resId){
        if (titleView != null){
            Drawable drawable = getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            titleView.setCompoundDrawablePadding(10);
        }
    }

    /**
     * The argument is applied directly as a colour value.
     */
    public void setViewBackGroundColor(int resId){
        if(bgView != null){
            bgView.setBackgroundColor(resId);
        }
    }

}
