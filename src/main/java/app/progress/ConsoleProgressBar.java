/*
 * Draws a one-line text progress bar on standard output. Each accepted update returns the cursor
 * to the line start with a carriage return, redraws the bar, and ends the line once progress
 * equals max.
 */
package app.progress;

import java.text.DecimalFormat;

public class ConsoleProgressBar {

    private long progress = 0;
    private long max = 100;
    private long width = 100;
    private char fillChar = '=';
    private DecimalFormat format = new DecimalFormat("#.##%");

    public ConsoleProgressBar() {
    }

    /**
     * Prints num fill characters, a space and the percentage, with no padding. The caller moves
     * the cursor first.
     */
    private void drawBar(long num, float per) {
        int i = 0;
        for (; i < num; i++) {
            System.out.print(fillChar);
        }
        System.out.print(' ');
        System.out.print(formatPercent(per));
    }

    /**
     * 设置进度
     *
     * @param per
     */
    public void setProgress(long per) {
        // Values that go backwards or exceed max are ignored. Repeating the current value passes
        // the check and redraws the bar.
        if (per < progress || per > max)
            return;
        carriageReturn();
        this.progress = per;
        // For example, with max 200 and width 50, setProgress(50) gives 0.25. That draws
        // (long)(0.25*50) = 12 fill characters followed by "25%".
        float per_float = (float) (1.0 * per / max);
        drawBar((long) (per_float * width), per_float);
        if (progress == max)
            newLine();
    }

    /**
     * 支持设置初始进度, 进度的最大值, 进度占的终端的格子数
     *
     * @param progress
     * @param max
     * @param width
     */
    public ConsoleProgressBar(long progress, long max, long width) {
        this(progress, max, width, '=');
    }

    /**
     * 支持设置初始进度, 进度的最大值, 进度占的终端的格子数, 和填充字符
     *
     * @param progress
     * @param max
     * @param width
     * @param fillChar
     */
    public ConsoleProgressBar(long progress, long max, long width, char fillChar) {
        this.progress = progress;
        this.max = max;
        this.width = width;
        this.fillChar = fillChar;
    }

    private void newLine() {
        System.out.print('\n');
    }

    private String formatPercent(float per) {
        return format.format(per);
    }

    private void carriageReturn() {
        System.out.print('\r');
    }
}
