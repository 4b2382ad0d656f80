/*
 * Wrappers that keep the certification screens' argument order and forward each call to
 * ImageLoader2.source and show, never with rounded corners.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * The certification screens' picture loading; see ImageLoader2 for how a picture is named.
 */
public class ImageHelper {

    public static void loadImage(String name, int placeholder, ImageView imageView, Context context) {
        // Only a placeholder is set, so a failed load shows no separate error picture.
        ImageLoader2.show(context, ImageLoader2.source(name), imageView, placeholder, 0, 0);
    }

    public static void loadImage(String name, int placeholder, int error, ImageView imageView, Context context) {
        ImageLoader2.show(context, ImageLoader2.source(name), imageView, placeholder, error, 0);
    }

    /**
     * This is the same request as the five-argument loadImage: the name still goes through source,
     * so a bare id is still fetched from the backend.
     */
    public static void loadImageNoId(String name, int placeholder, int error, ImageView imageView, Context context) {
        ImageLoader2.show(context, ImageLoader2.source(name), imageView, placeholder, error, 0);
    }

    public static void displayPics(Context context, ImageView imageView, String name) {
        ImageLoader2.show(context, ImageLoader2.source(name), imageView, 0, 0, 0);
    }
}
