/*
 * Handles taps on clickable spans in a TextView without passing touches on to LinkMovementMethod.
 * Down and up events are mapped to a character offset, and only an up event over a span fires its
 * onClick. Every event is reported as handled.
 */
package com.quarero.gac.passengercar.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class RegisterLinkMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Removing padding and adding scroll puts x,y in layout coordinates, which
            // getLineForVertical and getOffsetForHorizontal expect.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off,ClickableSpan.class);
            if (link.length != 0 && action == MotionEvent.ACTION_UP) {
                // When spans overlap at the offset, only the first one is clicked.
                link[0].onClick(widget);
            }

            return true;
        } else {
            // Other actions, such as move or cancel, clear any selection.
            Selection.removeSelection(buffer);
            return true;
        }

    }
}
