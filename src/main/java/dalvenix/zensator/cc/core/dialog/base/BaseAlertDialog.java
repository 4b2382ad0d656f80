/*
 * Builds every view of the alert once in onCreateView, always with three buttons and two dividers,
 * and leaves their look to refresh. Refresh copies the fields onto the views and hides the buttons
 * that btnNum does not use. Every chainable setter stores its field and calls refresh through
 * changed, and refresh does nothing until root exists, so values set before the views are built
 * wait for setUiBeforShow. The type parameter lets these setters return the subclass for chaining,
 * and button clicks read the listener fields only when tapped.
 */
package dalvenix.zensator.cc.core.dialog.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;

/**
 * A title, a text and one to three buttons in a row. A button with a listener calls it (the
 * listener decides whether to dismiss); a button without one dismisses the dialog. The setters
 * may be called before or after show().
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    /**
     * Defaults that every subclass inherits; MessageDialog and SingleButtonDialog change the
     * button fields in their constructors.
     */
    protected String mTitle = "温馨提示";
    protected boolean titleShow = true;
    protected int titleTextColor = Color.parseColor("#333333");
    protected float titleTextSize = 17f;
    protected int titleGravity = Gravity.CENTER;
    protected int titleBgColor = Color.TRANSPARENT;
    /**
     * Transparent by default, so the one-pixel line under the title takes its space without being
     * seen.
     */
    protected int titleLineColor = Color.TRANSPARENT;

    protected CharSequence mContent;
    protected int contentTextColor = Color.parseColor("#666666");
    protected float contentTextSize = 15f;
    protected int contentGravity = Gravity.CENTER;

    /**
     * Decides which button views refresh shows: 1 shows only the right-hand view, 2 the left and
     * right, 3 all three.
     */
    protected int btnNum = 2;
    protected String leftButtonText = "取消";
    protected String rightButtonText = "确定";
    protected String middleButtonText = "继续";
    /**
     * SingleButtonDialog copies the right colour onto this left one, so its single button, which
     * draws the left colour, shows the right colour.
     */
    protected int leftButtonTextColor = Color.parseColor("#8a000000");
    protected int rightButtonTextColor = Color.parseColor("#038AE6");
    protected int middleButtonTextColor = Color.parseColor("#8a000000");
    protected float leftButtonTextSize = 15f;
    protected float rightButtonTextSize = 15f;
    protected float middleButtonTextSize = 15f;
    /** Background of a pressed button. */
    protected int bottomStatusColor = Color.parseColor("#E3E3E3");
    protected int bgColor = Color.WHITE;
    protected int dividerColor = Color.parseColor("#DCDCDC");
    protected float cornerRadius = 5f;
    /** Height in dp of the line above the buttons. */
    protected int bottomHeight = 1;
    /**
     * Hidden by default; when shown, the × dismisses without calling any listener.
     */
    protected boolean showClose = false;
    protected int btnGravity = Gravity.CENTER;

    protected OnBtnClickL leftListener;
    protected OnBtnClickL rightListener;
    protected OnBtnClickL middleListener;

    protected TextView tvTitle;
    protected View titleLine;
    protected TextView tvContent;
    protected TextView tvClose;
    protected View bottomLine;
    protected TextView tvLeft;
    protected TextView tvMiddle;
    protected TextView tvRight;
    protected View leftDivider;
    protected View rightDivider;
    /**
     * Null until onCreateView runs; refresh uses it to tell whether the views exist.
     */
    protected LinearLayout root;

    public BaseAlertDialog(Context context) {
        super(context);
        // Width scale 0.8, against ListDialog's 1.
        mWidthScale = 0.8f;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked, but it holds as long as each subclass passes itself as T, as ConfirmDialog,
        // MessageDialog and the others do.
        return (T) this;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        tvTitle = new TextView(context);
        tvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(5));
        // Zero width with weight 1 lets the title take the row's free space and pushes the close
        // mark to the right.
        titleRow.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tvClose = new TextView(context);
        tvClose.setText("×");
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvClose.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5));
        tvClose.setOnClickListener(v -> dismiss());
        titleRow.addView(tvClose);
        root.addView(titleRow);

        titleLine = new View(context);
        // One pixel high; refresh sets only its colour and visibility.
        root.addView(titleLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        tvContent = new TextView(context);
        tvContent.setPadding(dp2px(20), dp2px(10), dp2px(20), dp2px(20));
        root.addView(tvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        bottomLine = new View(context);
        // No layout params yet; refresh gives it its height from bottomHeight.
        root.addView(bottomLine);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvLeft = newButton(context);
        leftDivider = new View(context);
        tvMiddle = newButton(context);
        rightDivider = new View(context);
        tvRight = newButton(context);
        // Equal weights give the visible buttons equal widths; hidden ones are GONE, so they give
        // their space to the others.
        buttons.addView(tvLeft, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(leftDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(tvMiddle, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(rightDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(tvRight, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        root.addView(buttons);

        tvLeft.setOnClickListener(v -> onButton(leftListener));
        tvMiddle.setOnClickListener(v -> onButton(middleListener));
        // With one button the right-hand view is the one shown, so it takes the left listener,
        // matching the left text that refresh puts on it.
        tvRight.setOnClickListener(v -> onButton(btnNum == 1 ? leftListener : rightListener));
        return root;
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void onButton(OnBtnClickL listener) {
        if (listener != null) {
            listener.onBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    public void setUiBeforShow() {
        // The first point where stored values reach the views if the setters ran before they were
        // built.
        refresh();
    }

    /** Puts the current texts, colours and button count on the views (once they exist). */
    protected void refresh() {
        // Setters called before onCreateView end here and only keep their values.
        if (root == null) {
            return;
        }
        // A new rounded background each time, so colour and radius changes apply on the next
        // refresh.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp2px(cornerRadius));
        root.setBackground(bg);

        tvTitle.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        tvTitle.setText(mTitle);
        tvTitle.setTextColor(titleTextColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        tvTitle.setGravity(titleGravity);
        tvTitle.setBackgroundColor(titleBgColor);
        tvClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        titleLine.setBackgroundColor(titleLineColor);
        titleLine.setVisibility(titleShow ? View.VISIBLE : View.GONE);

        tvContent.setText(mContent);
        tvContent.setTextColor(contentTextColor);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        tvContent.setGravity(contentGravity);

        bottomLine.setBackgroundColor(dividerColor);
        // At least one pixel, so setBottomHeight(0) still leaves a line; new params each time
        // replace the previous height.
        bottomLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, dp2px(bottomHeight))));
        leftDivider.setBackgroundColor(dividerColor);
        rightDivider.setBackgroundColor(dividerColor);

        // All three buttons are styled even when hidden, so a later btnNum change needs no
        // restyle.
        styleButton(tvLeft, leftButtonText, leftButtonTextColor, leftButtonTextSize);
        styleButton(tvMiddle, middleButtonText, middleButtonTextColor, middleButtonTextSize);
        styleButton(tvRight, rightButtonText, rightButtonTextColor, rightButtonTextSize);
        if (btnNum == 1) {
            // the only button shows the first text, colour and listener
            styleButton(tvRight, leftButtonText, leftButtonTextColor, leftButtonTextSize);
        }
        // Worked case: with btnNum 2 the left button, left divider and right button show while the
        // middle button and right divider are gone; btnNum 1 hides all but the right view.
        tvLeft.setVisibility(btnNum >= 2 ? View.VISIBLE : View.GONE);
        leftDivider.setVisibility(btnNum >= 2 ? View.VISIBLE : View.GONE);
        tvMiddle.setVisibility(btnNum == 3 ? View.VISIBLE : View.GONE);
        rightDivider.setVisibility(btnNum == 3 ? View.VISIBLE : View.GONE);
    }

    private void styleButton(TextView button, String text, int color, float size) {
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        button.setGravity(btnGravity);
        // The pressed state goes first: StateListDrawable takes the first matching state and the
        // empty set matches everything, so reversing them would never show the pressed colour.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(bottomStatusColor));
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(states);
    }

    /**
     * The shared ending of the chainable setters: apply the values now if the views exist, then
     * return the subclass for chaining.
     */
    private T changed() {
        refresh();
        return self();
    }

    // ---- title

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's setTitle so it writes the field shown in the title view; null stays
        // null rather than becoming text.
        mTitle = title == null ? null : title.toString();
        refresh();
    }

    public T title(String title) {
        mTitle = title;
        return changed();
    }

    public T setTitleText(String title) {
        return title(title);
    }

    public T isTitleShow(boolean show) {
        titleShow = show;
        return changed();
    }

    public T setTitleShow(boolean show) {
        return isTitleShow(show);
    }

    public T titleTextColor(int color) {
        titleTextColor = color;
        return changed();
    }

    public T setTitleTextColor(int color) {
        return titleTextColor(color);
    }

    public T titleTextSize(float sp) {
        titleTextSize = sp;
        return changed();
    }

    public T setTitleTextSize(float sp) {
        return titleTextSize(sp);
    }

    public T titleGravity(int gravity) {
        titleGravity = gravity;
        return changed();
    }

    public T setTitleGravity(int gravity) {
        return titleGravity(gravity);
    }

    public T titleBgColor(int color) {
        titleBgColor = color;
        return changed();
    }

    public T titleLineColor(int color) {
        titleLineColor = color;
        return changed();
    }

    public T setShowClose(boolean show) {
        showClose = show;
        return changed();
    }

    // ---- content

    public T content(CharSequence content) {
        mContent = content;
        return changed();
    }

    public T setContent(CharSequence content) {
        return content(content);
    }

    public T setContentText(CharSequence content) {
        return content(content);
    }

    public T setMessage(CharSequence content) {
        return content(content);
    }

    public T setSpannedContent(CharSequence content) {
        return content(content);
    }

    public T contentTextColor(int color) {
        contentTextColor = color;
        return changed();
    }

    public T setContentTextColor(int color) {
        return contentTextColor(color);
    }

    public T contentTextSize(float sp) {
        contentTextSize = sp;
        return changed();
    }

    public T setContentTextSize(float sp) {
        return contentTextSize(sp);
    }

    public T contentGravity(int gravity) {
        contentGravity = gravity;
        return changed();
    }

    public T setContentGravity(int gravity) {
        return contentGravity(gravity);
    }

    // ---- look

    public T setBgColor(int color) {
        bgColor = color;
        return changed();
    }

    public T setCornerRadius(float dp) {
        cornerRadius = dp;
        return changed();
    }

    public T setBottomHeight(int dp) {
        bottomHeight = dp;
        return changed();
    }

    /** Where the window sits on the screen (a Gravity value). */
    public T setGravity(int gravity) {
        // Applied to the window directly and not stored, so refresh never touches it and it works
        // only once the window exists.
        if (getWindow() != null) {
            getWindow().setGravity(gravity);
        }
        return self();
    }

    public T setCanCancel(boolean cancelable) {
        // SetCanCancel and setDismissible both only set Dialog's cancelable flag;
        // setOutsideCancelable controls taps outside the dialog.
        setCancelable(cancelable);
        return self();
    }

    public T setDismissible(boolean cancelable) {
        setCancelable(cancelable);
        return self();
    }

    public T setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return self();
    }

    // ---- buttons

    /** 1, 2 or 3 buttons. */
    public T btnNum(int num) {
        if (num < 1 || num > 3) {
            // Out-of-range values such as 0 or 4 throw before the field changes.
            throw new IllegalStateException("btnNum is [1,3]");
        }
        btnNum = num;
        return changed();
    }

    /** Dialog type n: n buttons. */
    public T setDialogType(int type) {
        return btnNum(type);
    }

    public T setBtnNum(int num) {
        return btnNum(num);
    }

    public T setButtonCount(int num) {
        return btnNum(num);
    }

    /** Button style n: n buttons. */
    public T setButtonStyle(int style) {
        return btnNum(style);
    }

    /** The dialog's look; the button count stays as it is. */
    public T style(int style) {
        return self();
    }

    /** Texts left to right; one text makes a one-button dialog with that text. */
    public T btnText(String... texts) {
        if (texts.length < 1 || texts.length > 3) {
            throw new IllegalStateException(" range of param btnTexts length is [1,3]!");
        }
        // Only a single text changes the count; two or three texts keep it, so btnText with three
        // texts needs btnNum(3) as well for the middle one to show.
        if (texts.length == 1) {
            leftButtonText = texts[0];
            btnNum = 1;
        } else if (texts.length == 2) {
            // Two texts leave the middle text as it was.
            leftButtonText = texts[0];
            rightButtonText = texts[1];
        } else {
            leftButtonText = texts[0];
            middleButtonText = texts[1];
            rightButtonText = texts[2];
        }
        return changed();
    }

    public T setBtnText(String... texts) {
        return btnText(texts);
    }

    public T setButtonText(String... texts) {
        return btnText(texts);
    }

    public T setButtonTexts(String... texts) {
        return btnText(texts);
    }

    public T setButtons(String... texts) {
        return btnText(texts);
    }

    public T btnTextColor(int... colors) {
        if (colors.length < 1 || colors.length > 3) {
            throw new IllegalStateException(" range of param textColors length is [1,3]!");
        }
        if (colors.length == 1) {
            // One colour sets only the left one, which is the only button's colour in a one-button
            // dialog; with two buttons the right keeps its colour.
            leftButtonTextColor = colors[0];
        } else if (colors.length == 2) {
            leftButtonTextColor = colors[0];
            rightButtonTextColor = colors[1];
        } else {
            leftButtonTextColor = colors[0];
            middleButtonTextColor = colors[1];
            rightButtonTextColor = colors[2];
        }
        return changed();
    }

    public T setBtnTextColor(int... colors) {
        return btnTextColor(colors);
    }

    public T setButtonSize(float sp) {
        // A single size, so only the left button's size changes.
        return btnTextSize(sp);
    }

    public T btnGravity(int gravity) {
        btnGravity = gravity;
        return changed();
    }

    public T btnTextSize(float... sizes) {
        if (sizes.length < 1 || sizes.length > 3) {
            throw new IllegalStateException(" range of param textSizes length is [1,3]!");
        }
        if (sizes.length == 1) {
            leftButtonTextSize = sizes[0];
        } else if (sizes.length == 2) {
            leftButtonTextSize = sizes[0];
            rightButtonTextSize = sizes[1];
        } else {
            leftButtonTextSize = sizes[0];
            middleButtonTextSize = sizes[1];
            rightButtonTextSize = sizes[2];
        }
        return changed();
    }

    /** Listeners left to right; with one button, its listener. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // No refresh here: the click lambdas read the listener fields when tapped, so listeners
        // set after show still apply.
        if (listeners.length < 1 || listeners.length > 3) {
            throw new IllegalStateException(" range of param onBtnClickLs length is [1,3]!");
        }
        if (listeners.length == 1) {
            // One listener fills only the left slot; with two or three buttons the other buttons
            // keep dismissing.
            leftListener = listeners[0];
        } else if (listeners.length == 2) {
            leftListener = listeners[0];
            rightListener = listeners[1];
        } else {
            leftListener = listeners[0];
            middleListener = listeners[1];
            rightListener = listeners[2];
        }
    }

    public void setOnBtnClickListener(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    public void setOnButtonClickListeners(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    public void setOnButtonClickListener(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    public void setButtonListeners(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    public void setCallbacks(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    public void setListeners(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    /** Text of the only button (a one-button dialog's), whether the count is set before or after. */
    public T setConfirmText(String text) {
        leftButtonText = text;
        return changed();
    }

    public T setConfirmTextColor(int color) {
        leftButtonTextColor = color;
        return changed();
    }

    public void setOnConfirmListener(OnBtnClickL listener) {
        // The left slot, which the only button of a one-button dialog calls.
        leftListener = listener;
    }

    public void setOnDialogClickListener(callback.DialogClickListener listener) {
        // The listener's onPositive becomes the left listener, so it runs for the left button or
        // for the only button.
        setOnConfirmListener(listener::onPositive);
    }

    public void setOnConfirm(OnBtnClickL listener) {
        setOnConfirmListener(listener);
    }

    public void setOnConfirmClickListener(OnBtnClickL listener) {
        setOnConfirmListener(listener);
    }

    public void setClickListeners(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }

    public T setButtonMode(int num) {
        return btnNum(num);
    }

    public T setButtonTextColor(int... colors) {
        return btnTextColor(colors);
    }

    public T setButtonTextColors(int... colors) {
        return btnTextColor(colors);
    }

    public T setButtonColors(int... colors) {
        return btnTextColor(colors);
    }

    public T setMessageGravity(int gravity) {
        // Sets the content text's gravity, not the window's; setGravity places the window.
        return contentGravity(gravity);
    }
}
