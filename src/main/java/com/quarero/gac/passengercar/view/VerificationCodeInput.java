/*
 * Provides verification-code entry made of a hidden-cursor EditText that receives the keystrokes
 * and a row of TextView boxes that each show one character. The constructor reads the styled
 * attributes into fields, and onFinishInflate then builds the boxes, adds them and wires the
 * listeners, so the box array exists only after that step. Each character typed moves from the
 * EditText into the first empty box, and the EditText is then cleared. The delete key empties the
 * last filled box. firstBoxBackground marks the next box to be filled and boxBackground marks
 * every other box.
 */
package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

/**
 * A custom input control for entering verification codes.
 */
public class VerificationCodeInput extends RelativeLayout {

    /**
     * Listener interface for code input changes.
     */
    public interface InputCompleteListener {

        /**
         * Called when a code character has been entered.
         */
        void onCodeEntered();

        /**
         * Called when a code character has been deleted.
         */
        void onCodeDeleted();
    }

    private LinearLayout containerLayout;
    private EditText editText;
    /**
     * Null until onFinishInflate, so clearText, deleteLastChar, setText and getTextContent all
     * need that step to have run.
     */
    private TextView[] textViews;
    private int boxSize;
    private int textCount;
    private float textSize;
    private int textColor;
    private Drawable boxBackground;
    private Drawable firstBoxBackground;
    private Drawable dividerDrawable;
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Initializes the control from XML attributes.
     */
    private void initAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_identifying_code, this);

        containerLayout = findViewById(R.id.container_et);
        editText = findViewById(R.id.et);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IdentifyingCodeView, defStyleAttr, 0);
        // Attributes are read by their position in the IdentifyingCodeView styleable. The defaults
        // are 1 box, 42 px boxes, a 16 px text size and opaque white text.
        int count = typedArray.getInteger(3, 1);
        int size = typedArray.getDimensionPixelSize(6, 42);
        Drawable dividerDrawable = typedArray.getDrawable(2);
        // getDimensionPixelSize returns a whole number of pixels, which is then widened to float.
        float textSize = typedArray.getDimensionPixelSize(5, 16);
        int textColor = typedArray.getColor(4, 0xFFFFFFFF);
        Drawable firstBoxBackground = typedArray.getDrawable(0);
        Drawable boxBackground = typedArray.getDrawable(1);
        // The TypedArray is recycled only after every value has been copied into locals.
        typedArray.recycle();

        this.boxBackground = boxBackground;
        this.firstBoxBackground = firstBoxBackground;
        this.boxSize = size;
        this.textSize = textSize;
        this.textColor = textColor;
        this.textCount = count;
        this.dividerDrawable = dividerDrawable;
    }


    /**
     * Adds the provided text views to the container layout.
     */
    private void addTextViews(TextView[] textViews) {
        for (int i = 0; i < textViews.length; i++) {
            containerLayout.addView(textViews[i]);
        }
    }

    /**
     * Creates and configures the text views for each code character.
     */
    private void setupViews(
            Context context,
            int textCount,
            int boxSize,
            Drawable dividerDrawable,
            float textSize,
            int textColor
    ) {
        editText.setCursorVisible(false);
        // The length filter caps the EditText at textCount characters, so a longer paste is cut
        // short before afterTextChanged sees it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textCount)});
        if (dividerDrawable != null) {
            // The divider's bounds are set to its minimum size before the container uses it.
            dividerDrawable.setBounds(0, 0, dividerDrawable.getMinimumWidth(), dividerDrawable.getMinimumHeight());
            containerLayout.setDividerDrawable(dividerDrawable);
        }
        textViews = new TextView[textCount];
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
            textView.setWidth(boxSize);
            textView.setHeight(boxSize);
            // Only the first box starts with firstBoxBackground, which marks it as the next box to
            // fill.
            if (i == 0) {
                textView.setBackgroundDrawable(firstBoxBackground);
            } else {
                textView.setBackgroundDrawable(boxBackground);
            }
            textView.setGravity(Gravity.CENTER);
            // The boxes cannot take focus, so focus and key events stay with the EditText.
            textView.setFocusable(false);
            textViews[i] = textView;
        }
    }

    /**
     * Binds input listeners for the text field and key events.
     */
    private void setupListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text != null && !text.equals("")) {
                    if (text.length() > 1) {
                        // Text of more than one character, such as a pasted "12", is split into
                        // single characters that are placed one per box in order: with all boxes
                        // empty, box 0 gets "1" and box 1 gets "2".
                        String[] characters = text.split("");
                        for (int i = 0; i < characters.length; i++) {
                            setText(characters[i]);
                        }
                    } else {
                        setText(text);
                    }
                    // Clearing the EditText fires afterTextChanged again with empty text, which
                    // the check above ignores. Keeping the EditText empty means each keystroke
                    // arrives as new text and the length filter never blocks typing.
                    editText.setText("");
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one press delete one character, and returning
                // true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastChar();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Clears all entered text and resets the selected box.
     */
    public void clearText() {
        // After the reset, box 0 shows firstBoxBackground again because it becomes the next box to
        // fill.
        for (int i = 0; i < textViews.length; i++) {
            if (i == 0) {
                textViews[i].setBackgroundDrawable(firstBoxBackground);
            } else {
                textViews[i].setBackgroundDrawable(boxBackground);
            }
            textViews[i].setText("");
        }
    }

    /**
     * Removes the last entered character.
     */
    public void deleteLastChar() {
        // Scans from the end, so the first non-empty box found is the last one filled. Example
        // with 4 boxes holding "1","2","","": box 1 is cleared and gets firstBoxBackground, and
        // box 2 goes back to boxBackground. When every box is empty nothing changes and no
        // callback fires.
        for (int i = textViews.length - 1; i >= 0; i--) {
            TextView textView = textViews[i];
            String text = textView.getText().toString().trim();
            if (text.equals("")) {
                continue;
            }
            textView.setText("");
            if (inputCompleteListener != null) {
                inputCompleteListener.onCodeDeleted();
            }
            textView.setBackgroundDrawable(firstBoxBackground);
            // This guard keeps the index of the next box inside the array when the last box is
            // cleared.
            if (i < textCount - 1) {
                textViews[i + 1].setBackgroundDrawable(boxBackground);
            }
            break;
        }
    }

    /**
     * Returns the current entered verification code.
     */
    public String getTextContent() {
        // Empty boxes add nothing, so the result can be shorter than textCount while the code is
        // incomplete.
        StringBuffer content = new StringBuffer();
        for (TextView textView : textViews) {
            content.append(textView.getText().toString().trim());
        }
        return content.toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the attribute values stored in the constructor, and the boxes are built before
        // addTextViews attaches them.
        setupViews(getContext(), textCount, boxSize, dividerDrawable, textSize, textColor);
        addTextViews(textViews);
        setupListeners();
    }

    /**
     * Appends the provided text to the first empty box.
     */
    public void setText(String text) {
        // Fills only the first box whose trimmed text is empty, so a box holding only spaces
        // counts as empty. Example with 4 boxes holding "1","","","": box 1 takes the text and
        // gets boxBackground, and box 2 gets firstBoxBackground. When all boxes are full the text
        // is dropped and no callback fires.
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = textViews[i];
            String content = textView.getText().toString().trim();
            if (content.equals("")) {
                textView.setText(text);
                if (inputCompleteListener != null) {
                    inputCompleteListener.onCodeEntered();
                }
                textView.setBackgroundDrawable(boxBackground);
                if (i < textCount - 1) {
                    textViews[i + 1].setBackgroundDrawable(firstBoxBackground);
                }
                break;
            }
        }
    }

    public int getTextCount() {
        return textCount;
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

}
