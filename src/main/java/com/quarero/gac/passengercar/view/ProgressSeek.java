package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The progress bar in the card foot view of the home screen.
 */
public class ProgressSeek extends SeekBar {

    public ProgressSeek(Context context) {
        super(context);
    }

    public ProgressSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
