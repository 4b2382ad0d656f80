/*
 * Caches display size and density. All values are loaded together from a Context the first time
 * any getter finds its field still at the sentinel -1.
 */
package app.device2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {

    private int width = -1;
    private int height = -1;
    private float density = -1.0F;
    private int xdpi = -1;
    private int ydpi = -1;
    private int densityDpi = -1;
    private double scale = -1.0D;

    public ScreenMetrics() {
    }

    /**
     * A load triggered by any getter refreshes every cached field, not only its own.
     */
    public int getWidth() {
        if (this.width == -1) {
            this.loadMetrics(com.baidu.vi.a_2.a());
        }

        return this.width;
    }

    public void loadMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
        // Resource metrics may report no size yet; read them from the default display instead.
        if (this.width <= 0 || this.height <= 0) {
            Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
            metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            this.width = metrics.widthPixels;
            this.height = metrics.heightPixels;
        }

        this.density = metrics.density;
        this.xdpi = (int)metrics.xdpi;
        this.ydpi = (int)metrics.ydpi;
        this.densityDpi = metrics.densityDpi >= 240 ? metrics.densityDpi : metrics.densityDpi;
        // A reported densityDpi of 0 falls back to Android's default density of 160.
        if (this.densityDpi == 0) {
            this.densityDpi = 160;
        }

        // Scale is measured against 240 dpi: 480 gives 2.0, and the fallback 160 gives about
        // 0.667.
        this.scale = this.densityDpi / 240.0D;
    }

    public int getHeight() {
        if (this.height == -1) {
            this.loadMetrics(com.baidu.vi.a_2.a());
        }

        return this.height;
    }

    public float getDensity() {
        if (this.density == -1.0F) {
            this.loadMetrics(com.baidu.vi.a_2.a());
        }

        return this.density;
    }

    public int getDensityDpi() {
        if (this.densityDpi == -1) {
            this.loadMetrics(com.baidu.vi.a_2.a());
        }

        return this.densityDpi;
    }
}
