/*
 * Draws each day cell of a month page for a range-selection calendar built on RangeMonthView: an
 * outline, a grey fill when stock status is 1, range fills, the day number, and either the scheme
 * text or a bordered "已约满" tag. onDrawSelected only fills the cell background and returns false,
 * while onDrawText draws the outline, the text and the tags. Several paints take their colour from
 * AppControl.uiMode and PrefStore.isUserNew in the constructor, and some are recoloured while
 * drawing, so later cells see the changed colour. Drawing a sold-out "取车" cell can open a
 * non-cancelable stock dialog. That dialog is guarded by dialogShowing, and its cancel button ends
 * CalendarSelectActivity with result 999.
 */
package com.quarero.gac.passengercar.view.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.calendar.CalendarSelectActivity;
import com.quarero.gac.passengercar.ui.calendar.PhoneListDialog;
import com.quarero.gac.passengercar.utils.UIModeEnum;

import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class CustomRangeMonthView extends RangeMonthView {
    /**
     * Set in onPreviewHook to two fifths of the shorter cell side, with integer division first: a
     * 140x104 cell gives 104/5*2 = 40.
     */
    private int radius;
    protected Paint textPaint = new Paint();
    protected Paint selectedTextPaint = new Paint();
    //间隔边框画笔
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fills non-end selected cells in onDrawSelected and colours scheme labels. Its colour depends
     * on uiMode, but during drawing new users get color_FFE954 or color_3E3E3E, and that colour
     * stays for the cells drawn after.
     */
    private Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its colour is set only when the user is not new; for new users it keeps Paint's default
     * colour.
     */
    private Paint takeCarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set up only for new users, and only the new-user branch of onDrawText uses it.
     */
    private Paint warningPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //stock background
    private Paint stockBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the colour is set, so it fills with the default style; it is drawn after
     * drawStockBackground and lies over the grey fill.
     */
    private Paint rangePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke width is 2 raw pixels, not dp, so the tag border gets thinner relative to the
     * text as density rises.
     */
    private Paint fullBorderPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;
    private int padding;
    /**
     * Bounds of "已约满" in fullPaint, measured once in the constructor and used to size the rounded
     * border around every tag.
     */
    private Rect textBounds;


    /**
     * Static, so all instances share it: every constructor resets it to false, and drawing a
     * sold-out "取车" cell sets it to true.
     */
    public static boolean soldOutShown = false;
    /**
     * Static and read-only here: when true, and the user is not new, the "取车" cell's label uses
     * limitPaint.
     */
    public static boolean limitStyleEnabled = false;

    /**
     * Run by the stock dialog's cancel button after the dialog is dismissed.
     */
    interface DismissCallback{
         void onDismiss();
    }
    public CustomRangeMonthView(Context context) {
        super(context);
        this.context=context;
        // Resets the shared flag for every view, including views already on screen.
        soldOutShown = false;
        borderPaint.setStyle(Paint.Style.STROKE);
        // At density 3, 0.5dp gives (int)(1.5 + 0.5) = 2 px.
        borderPaint.setStrokeWidth(dp2px(context, 0.5f));
        borderPaint.setColor(0x88efefef);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_3E3E3E));
        textPaint.setTextSize(dp2px(context, 14));
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        // Only UI_NORMAL and UI_SPRING_FESTIVAL set a colour; any other mode leaves
        // selectedTextPaint at its default colour, and the same holds for schemePaint below.
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            selectedTextPaint.setColor(ContextCompat.getColor(context, R.color.color_E9F5FE));
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            selectedTextPaint.setColor(Color.parseColor("#FCE0DB"));
        }
        selectedTextPaint.setTextSize(dp2px(context, 14));
        schemePaint.setAntiAlias(true);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setStyle(Paint.Style.FILL);
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            schemePaint.setColor(ContextCompat.getColor(context, R.color.color_2196F3));
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            schemePaint.setColor(Color.parseColor("#F06851"));
        }
        schemePaint.setTextSize(dp2px(context, 10));
        takeCarPaint.setAntiAlias(true);
        takeCarPaint.setTextAlign(Paint.Align.CENTER);
        takeCarPaint.setStyle(Paint.Style.FILL);
        takeCarPaint.setTextSize(dp2px(context, 10));

        if (PrefStore.isUserNew(context)) {
            warningPaint.setAntiAlias(true);
            warningPaint.setTextAlign(Paint.Align.CENTER);
            warningPaint.setStyle(Paint.Style.FILL);
            warningPaint.setTextSize(dp2px(context, 10));
            warningPaint.setColor(ContextCompat.getColor(context, R.color.color_ff0000));
        } else {
            takeCarPaint.setColor(ContextCompat.getColor(context, R.color.color_E9F5FE));
        }

        limitPaint.setAntiAlias(true);
        limitPaint.setTextAlign(Paint.Align.CENTER);
        limitPaint.setStyle(Paint.Style.FILL);
        limitPaint.setTextSize(dp2px(context, 10));
        limitPaint.setColor(ContextCompat.getColor(context, R.color.color_FF5151));

        stockBgPaint.setAntiAlias(true);
        stockBgPaint.setColor(ContextCompat.getColor(context, R.color.color_D1D1D1));

        rangePaint.setColor( ContextCompat.getColor(context, R.color.blue));

        fullPaint.setAntiAlias(true);
        fullPaint.setTextAlign(Paint.Align.CENTER);
        fullPaint.setStyle(Paint.Style.FILL);
        fullPaint.setTextSize(dp2px(context, 10));
        fullPaint.setColor(ContextCompat.getColor(context, R.color.color_FF5356));

        fullBorderPaint.setColor(ContextCompat.getColor(context, R.color.color_FF5356));
        fullBorderPaint.setStyle(Paint.Style.STROKE);
        fullBorderPaint.setTextAlign(Paint.Align.CENTER);
        fullBorderPaint.setStrokeWidth(2);

        // At density 2, 3dp gives (int)(6 + 0.5) = 6 px of space around the tag text.
        padding = dp2px(context, 3f);
        textBounds = new Rect();
        // Must come after fullPaint's 10dp text size is set, because the bounds depend on it; a
        // later size change would need measuring again.
        fullPaint.getTextBounds("已约满",0,3,textBounds);

    }

    @Override
    protected void onPreviewHook() {
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Changes the library's scheme paint, not this class's schemePaint.
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onClick(View view) {
        // When getIndex() is null the tap is dropped and the base click handling never runs.
        if (getIndex() == null) return;
        super.onClick(view);
    }

    private void drawStockBackground(Calendar calendar, Canvas canvas, int x, int y) {
        if (1 == calendar.getStockStatus()) {
            // The colour is set again on every call, so the fill stays grey even if stockBgPaint
            // is changed elsewhere.
            stockBgPaint.setColor(ContextCompat.getColor(context, R.color.color_D1D1D1));
            canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,stockBgPaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) { }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isInRange, boolean isRangeEnd) {
        final int cx = mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // Skipped when ObjectUtils.equals returns true for the scheme and "限行".
        if (!ObjectUtils.equals(calendar.getScheme(), "限行")) {
            // The new-user colour stays on schemePaint after this call, so labels drawn with it
            // later in onDrawText use it unless that method recolours it.
            if (PrefStore.isUserNew(context)) {
                schemePaint.setColor(getResources().getColor(R.color.color_FFE954));
            }
            // Only an in-range end cell is filled with selectedTextPaint used as a fill paint;
            // every other case fills with schemePaint.
            if(isInRange) {
                if (isRangeEnd) {
                    if (PrefStore.isUserNew(context)) {
                        // onDrawText sets this paint back to color_3E3E3E for new users before it
                        // draws in-range day numbers with it.
                        selectedTextPaint.setColor(getResources().getColor(R.color.color_FFF4A9));
                    }
                    canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,selectedTextPaint);
                }else {
                    canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,schemePaint);
                }
            }else{
                if (isRangeEnd) {
                    canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,schemePaint);
                } else {
                    canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,schemePaint);
                }
            }
        }
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean isInRange) {
        // Every cell gets the half-dp outline first, so the fills drawn after it cover it inside
        // the cell.
        canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,borderPaint);
        final int cx = x + mItemWidth / 2;
        final int cy = y - mItemHeight / 6;
        boolean isPrev = isInRange(calendar);

        // Five identical entries; this list goes to every stock dialog and reaches PhoneListDialog
        // when its confirm text is tapped.
        List<String> phones=new ArrayList<>();
        for (int i=0;i<5;i++) {
            phones.add("75923759265917491872");
        }

        // When isSelectPreCalendar is false the cell is drawn as "取车". When it is true and
        // isSelectNextCalendar is false, the cell is drawn as "还车". When both are true, it is an
        // inner cell with no range fill.
        if(isInRange){
            // With mItemWidth = 140: day number at x+20, label at x+105.
            final int cxb = x + mItemWidth / 7;
            final int cxc = x + mItemWidth * 3 / 4;
            if (PrefStore.isUserNew(context)) {
                // selectedTextPaint is used both as a fill in onDrawSelected and as text paint
                // here, so its colour is reset before the number is drawn.
                selectedTextPaint.setColor(getResources().getColor(R.color.color_3E3E3E));
            }
            if(!isSelectPreCalendar(calendar)) {
                drawStockBackground(calendar,canvas,x,y);
                canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,rangePaint);
                // Upper-row text sits on mTextBaseLine + y − h/6 and the label below on + h/6;
                // with h = 120 that is 20 px above and below the base line.
                canvas.drawText(String.format("%s", calendar.getDay()),cxb,mTextBaseLine + y - mItemHeight / 6,selectedTextPaint);
                canvas.drawText("取车", cxc, mTextBaseLine + y - mItemHeight / 6, takeCarPaint);
                // The label paint is chosen in this order: warningPaint for new users, limitPaint
                // when limitStyleEnabled is true, and takeCarPaint otherwise; the sold-out
                // handling is the same in all three.
                if (PrefStore.isUserNew(context)) {
                    if (1 == calendar.getStockStatus()) {
                        soldOutShown = true;
                        // Without this check every redraw of the sold-out cell would open another
                        // dialog.
                        if (!dialogShowing) {
                            showStockDialog("很抱歉！车辆库存不足。\n您可以联系网点协调车辆，或去预约租车", "预约租车",phones,new DismissCallback() {
                                @Override
                                public void onDismiss() {
                                    // The activity gets result 999 and finishes only when the
                                    // view's context is a CalendarSelectActivity; otherwise cancel
                                    // just closes the dialog.
                                    if (context instanceof CalendarSelectActivity)
                                    {
                                        ((CalendarSelectActivity)context).setResult(999);
                                        ((CalendarSelectActivity)context).finish();
                                    }
                                }
                            });
                        }
                        canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                        // The border is centred on cx and is text width plus padding on each side.
                        // It runs from the baseline minus the text height down to the baseline
                        // plus padding, with 5 px corners. With width 90, padding 6 and cx 70,
                        // that gives left 19 and right 121.
                        canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);
                    }else {
                        canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,warningPaint);
                    }
                }else if(limitStyleEnabled){

                    if (1 == calendar.getStockStatus()) {
                        soldOutShown = true;
                        if (!dialogShowing) {
                            showStockDialog("很抱歉！车辆库存不足。\n您可以联系网点协调车辆，或去预约租车", "预约租车",phones,new DismissCallback() {
                                @Override
                                public void onDismiss() {
                                    if (context instanceof CalendarSelectActivity)
                                    {
                                        ((CalendarSelectActivity)context).setResult(999);
                                        ((CalendarSelectActivity)context).finish();
                                    }
                                }
                            });
                        }
                        canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                        canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);

                    } else {
                        canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,limitPaint);
                    }
                }else{
                    if (1 == calendar.getStockStatus()) {
                        soldOutShown = true;
                        if (!dialogShowing) {
                            showStockDialog("很抱歉！车辆库存不足。\n您可以联系网点协调车辆，或去预约租车", "预约租车",phones,new DismissCallback() {
                                @Override
                                public void onDismiss() {
                                    if (context instanceof CalendarSelectActivity)
                                    {
                                        ((CalendarSelectActivity)context).setResult(999);
                                        ((CalendarSelectActivity)context).finish();
                                    }
                                }
                            });
                        }
                        canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                        canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);
                    } else {
                        canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,takeCarPaint);
                    }
                }
            }else{
                drawStockBackground(calendar,canvas,x,y);
                if (!isSelectNextCalendar(calendar)) {
                    canvas.drawRect(x,y,x+mItemWidth,y+mItemHeight,rangePaint);
                    canvas.drawText(String.format("%s", calendar.getDay()), cxb, mTextBaseLine + y - mItemHeight / 6, selectedTextPaint);
                    canvas.drawText("还车", cxc, mTextBaseLine + y - mItemHeight / 6, takeCarPaint);
                    // When mDelegate.onlyShow is set, the "还车" cell shows no label or tag below
                    // its number.
                    if (!mDelegate.onlyShow) {
                        if (1 == calendar.getStockStatus()) {
                            canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                            canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);
                        } else {
                            canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,takeCarPaint);
                        }
                    }
                } else {
                    if (PrefStore.isUserNew(context)) {
                        // The recolour stays on schemePaint; for new users, later onDrawSelected
                        // calls set it back to color_FFE954 unless the scheme is "限行".
                        schemePaint.setColor(getResources().getColor(R.color.color_3E3E3E));
                    }
                    // An inner day's number is drawn at x + w/3 in textPaint, not at cxb in
                    // selectedTextPaint like the endpoint cells.
                    canvas.drawText(String.format("%s",calendar.getDay()),x+mItemWidth/3,mTextBaseLine + y - mItemHeight / 6,textPaint);
                    if (1 == calendar.getStockStatus()) {
                        canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                        canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);
                    }else {
                        canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,schemePaint);
                    }
                }
            }
        }else if(isSelected){
            drawStockBackground(calendar,canvas,x,y);
            // The library paint is set to non-bold here because it can be bold from other drawing.
            mSchemeTextPaint.setFakeBoldText(false);
            // mSchemeTextPaint is used only for a current-month day where isInRange(calendar) holds; every other day uses
            // mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()),cx,mTextBaseLine + y - mItemHeight / 6, calendar.isCurrentMonth() && isPrev? mSchemeTextPaint : mOtherMonthTextPaint);

            // In both branches a sold-out day gets the bordered tag and any other day gets its
            // scheme text in schemePaint, whose colour may have been changed by cells drawn
            // earlier.
            if (PrefStore.isUserNew(context)) {
                if (1 == calendar.getStockStatus()) {
                    canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                    canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);
                }else {
                    canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,schemePaint);
                }
            } else {
                if (1 == calendar.getStockStatus()) {
                    canvas.drawText("已约满",cx,mTextBaseLine + y+mItemHeight/6,fullPaint);
                    canvas.drawRoundRect(cx-textBounds.width()/2-padding,mTextBaseLine+y+mItemHeight/6-textBounds.height(),cx+textBounds.width()/2+padding,mTextBaseLine+y+mItemHeight/6+padding,5,5,fullBorderPaint);
                }else {
                    canvas.drawText(calendar.getScheme(),cx,mTextBaseLine + y+mItemHeight/6,schemePaint);
                }
            }
        }else {
            // An unselected cell gets only the grey stock fill and its day number, with no scheme
            // label or tag.
            drawStockBackground(calendar,canvas,x,y);
            mCurMonthTextPaint.setFakeBoldText(false);
            // Today uses mCurDayTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()),cx,mTextBaseLine + y - mItemHeight / 6, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isPrev  ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Set at the start of showStockDialog and never cleared in this class, so each view opens at
     * most one stock dialog unless outside code resets it.
     */
    public boolean dialogShowing = false;
    /**
     * The dialog is non-cancelable. The close icon only dismisses it, the cancel text dismisses it
     * and then runs dismissCallback, and the confirm text opens the phone list while leaving the
     * dialog open.
     */
    private void showStockDialog(String dialogMessage, String dialogCancel, List<String> phones,DismissCallback dismissCallback ) {
        dialogShowing = true;
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_take_car_dialog,null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_car_shape2);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Applied after show(). Width is the screen width minus SizeUtils.dp2px(60.0f).
        params.width = displayMetrics.widthPixels - SizeUtils.dp2px(60.0f);
        // Example: a 1080 px wide screen at density 3 gives 1080 − 180 = 900 px.
        dialog.getWindow().setAttributes(params);
        ImageView closeBtn= view.findViewById(R.id.iv_close);
        TextView contextText= view.findViewById(R.id.dialog_desc_text_info);
        TextView cancelText= view.findViewById(R.id.dialog_desc_text_cancel);
        contextText.setText(dialogMessage);
        cancelText.setText(dialogCancel);
        TextView okText= view.findViewById(R.id.dialog_desc_text_determine);

        // Closing with the icon skips dismissCallback, so the activity is not finished.
        closeBtn.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dismissCallback.onDismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open, so the user can return to it after the phone list.
                PhoneListDialog.showPhoneList(context,phones);
            }
        });
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        // Tolerates a null dialog; the view argument is not read.
        if (null != dialog) {
            dialog.dismiss();
        }
    }


    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 14dp at density 2.75
     * gives (int)(38.5 + 0.5) = 39.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }
}
