/*
 * Draws DoubleWaveView twice onto a recording Canvas to check that attributes given as in a layout
 * set the fill colour and that the wave shape moves between two frames.
 */
package com.quarero.gac.passengercar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quarero.gac.passengercar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoubleWaveViewTest {

    /** A layout's colour, amplitude and speeds: the waves are filled in that colour and move from one frame to the next. */
    @Test
    public void theStyledWavesMoveInTheirColour() {
        DoubleWaveView wave = new DoubleWaveView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dwv_wave_color, "#8800FF00")
                .addAttribute(R.attr.dwv_amplitude, "8px")
                .addAttribute(R.attr.dwv_wave1_speed, "5")
                .addAttribute(R.attr.dwv_wave2_speed, "3").build());
        // Even with setAnim(false), the test expects the waves to shift between its two draw
        // calls, so each draw call must advance them.
        wave.setAnim(false);
        // Laying the view out at 40 by 20 pixels gives it a size to draw into without any parent
        // or measure pass.
        wave.layout(0, 0, 40, 20);
        float[] firstTop = new float[1];
        int[] drawn = new int[1];
        // Records lines instead of painting them: it keeps the start height of the line drawn at x
        // = 0 and the colour of the last line drawn. The test therefore relies on the view drawing
        // its waves with drawLine.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                if (startX == 0) {
                    firstTop[0] = startY;
                }
                drawn[0] = paint.getColor();
            }
        };
        wave.draw(canvas);
        float before = firstTop[0];
        wave.draw(canvas);
        // The ARGB value must come through unchanged, including the 0x88 alpha.
        assertEquals(0x8800FF00, drawn[0]);
        // A delta of 0 means that any change in the height at x = 0 between the two frames is
        // enough.
        assertNotEquals(before, firstTop[0], 0f);
    }
}
