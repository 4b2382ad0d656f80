package com.quarero.gac.passengercar.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Sends taps on a TextView to the ClickableSpan under the finger. The touch point is shifted into
 * layout coordinates and mapped to a character offset, and the first span at that offset is
 * clicked on ACTION_UP. Every path returns true, so the inherited LinkMovementMethod handling is
 * never used. Actions other than down and up clear the selection.
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod
{
	@Override
	public boolean onTouchEvent(TextView tv, Spannable text, MotionEvent event) {
		int action = event.getAction ();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int)event.getX ();
			int y = (int)event.getY ();
			x -= tv.getTotalPaddingLeft ();
			y -= tv.getTotalPaddingTop ();
			x += tv.getScrollX ();
			y += tv.getScrollY ();
			Layout layout = tv.getLayout ();
			int line = layout.getLineForVertical (y);
			int off = layout.getOffsetForHorizontal (line, x);
			ClickableSpan[] spans = text.getSpans (off, off, ClickableSpan.class);
			if (spans.length != 0) {
				if (action == MotionEvent.ACTION_UP)
					spans[0].onClick (tv);
				return true;
			}
		} else {
			Selection.removeSelection (text);
			return true;
		}
		return true;
	}

}
