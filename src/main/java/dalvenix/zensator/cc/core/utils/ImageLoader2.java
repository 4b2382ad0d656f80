/*
 * Turns a picture name into something Glide can load and loads it into an image view, with an
 * optional placeholder, error picture and rounded corners. Every public method goes through show;
 * all but the resource-id, local-path and placeholder overloads first resolve the name with
 * source. A change to the naming rules or the request options therefore belongs in those two
 * methods. A zero placeholder, error or radius leaves that option off.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import config.ApiConfig;

/**
 * Loads pictures into image views with Glide. A picture is named by a full URL, a local file path,
 * or the id of a file stored on the backend (fetched from the backend's download path).
 */
public class ImageLoader2 {

    /** What Glide loads for the given name: a URL, a File, or the backend download URL of an id. */
    static Object source(String name) {
        // Null or empty gives a null source, which show still hands to Glide rather than skipping
        // the load.
        if (name == null || name.isEmpty()) {
            return null;
        }
        // Schemes that Glide resolves by itself pass unchanged, and they are checked first so that
        // a URL is never taken for a backend id.
        if (name.startsWith("http://") || name.startsWith("https://") || name.startsWith("content:")
                || name.startsWith("file:")) {
            return name;
        }
        // An absolute path becomes a File; a relative path such as "img.png" has no leading slash
        // and falls through to the backend case.
        if (name.startsWith("/")) {
            return new File(name);
        }
        // Anything else is a backend file id: "abc123" becomes ApiConfig.baseUrl followed directly
        // by "download/abc123", with no separator added here.
        return ApiConfig.baseUrl + "download/" + name;
    }

    static void show(Context context, Object source, ImageView imageView, int placeholder, int error, int radiusDp) {
        // Without a context or a view there is nothing to load into, so the call does nothing at
        // all, not even show a placeholder.
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Zero means no resource, so each option is set only for a non-zero id; RequestOptions
        // methods return the updated options, hence the reassignment.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        // The radius is given in dp and converted here: 8 dp at density 2.0 gives (int)(16 + 0.5)
        // = 16 px.
        if (radiusDp > 0) {
            options = options.transform(new RoundedCorners(DensityUtils.dp2px(context, radiusDp)));
        }
        // Glide chooses its loader from the source's runtime type, so a String, a File and an
        // Integer resource id all work through this one call.
        RequestBuilder<?> request = Glide.with(context).load(source);
        request.apply(options).into(imageView);
    }

    public static void loadImage(String id, ImageView imageView, Context context) {
        show(context, source(id), imageView, 0, 0, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error, int radiusDp) {
        show(context, source(url), imageView, placeholder, error, radiusDp);
    }

    public static void loadImage(Context context, ImageView imageView, int resId) {
        // The resource id skips source and is loaded by Glide as a drawable resource.
        show(context, resId, imageView, 0, 0, 0);
    }

    public static void loadImage(Context context, ImageView imageView, String name) {
        show(context, source(name), imageView, 0, 0, 0);
    }

    public static void loadImage(Context context, ImageView imageView, String name, int placeholder, int error) {
        show(context, source(name), imageView, placeholder, error, 0);
    }

    public static void loadImage(String name, int placeholder, int error, ImageView imageView, Context context) {
        show(context, source(name), imageView, placeholder, error, 0);
    }

    public static void load(String name, int placeholder, int error, ImageView imageView, Context context) {
        show(context, source(name), imageView, placeholder, error, 0);
    }

    public static void load(String name, ImageView imageView, Context context) {
        show(context, source(name), imageView, 0, 0, 0);
    }

    public static void load(Context context, ImageView imageView, String name) {
        show(context, source(name), imageView, 0, 0, 0);
    }

    public static void load(Context context, ImageView imageView, String name, int placeholder, int error) {
        show(context, source(name), imageView, placeholder, error, 0);
    }

    public static void displayImage(String name, int placeholder, ImageView imageView, Context context) {
        show(context, source(name), imageView, placeholder, 0, 0);
    }

    public static void displayImage(String name, int placeholder, int error, ImageView imageView, Context context) {
        show(context, source(name), imageView, placeholder, error, 0);
    }

    public static void displayImage(Context context, ImageView imageView, String name) {
        show(context, source(name), imageView, 0, 0, 0);
    }

    public static void loadImageWithLoading(String name, int placeholder, ImageView imageView, Context context) {
        show(context, source(name), imageView, placeholder, 0, 0);
    }

    public static void loadImageById(String id, int placeholder, ImageView imageView, Context context) {
        show(context, source(id), imageView, placeholder, 0, 0);
    }

    public static void loadNetworkImage(String url, ImageView imageView, Context context) {
        show(context, source(url), imageView, 0, 0, 0);
    }

    public static void loadLocalImage(String path, ImageView imageView, Context context) {
        // This skips source, so any non-null path, even one without a leading slash, loads as a
        // File and never as a backend id.
        show(context, path == null ? null : new File(path), imageView, 0, 0, 0);
    }

    public static void loadUrl(String url, int placeholder, int error, ImageView imageView, Context context) {
        show(context, source(url), imageView, placeholder, error, 0);
    }

    public static void loadWithPlaceholder(String name, int placeholder, int error, ImageView imageView, Context context) {
        show(context, source(name), imageView, placeholder, error, 0);
    }

    /** Shows only the placeholder picture. */
    public static void loadPlaceholder(Context context, ImageView imageView, int placeholder) {
        // The placeholder id itself is the source, so the view shows that resource with no
        // separate placeholder or error option.
        show(context, placeholder, imageView, 0, 0, 0);
    }
}
