// Stand-in for the RichText library (com.zzhoujay.richtext, not served): renders an HTML text into
// a TextView with the platform's Html parser and makes its links clickable. Images in the HTML are
// not loaded; markdown is shown as plain text.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {
    private static final Map<Object, List<TextView>> BOUND = new WeakHashMap<>();
    private static File cacheDir;

    private final String source;
    private final RichType type;
    private Object tag;
    private CacheType cacheType = CacheType.all;
    private boolean autoFix;
    private boolean autoPlay;
    private boolean resetSize;

    private RichText(String source, RichType type) {
        this.source = source == null ? "" : source;
        this.type = type;
    }

    public static RichText from(String source, RichType type) {
        return new RichText(source, type);
    }

    public static void initCacheDir(Context context) {
        cacheDir = context.getCacheDir();
    }

    /** Forgets the texts rendered for tag and empties them. */
    public static void clear(Object tag) {
        List<TextView> views = BOUND.remove(tag);
        if (views != null) {
            for (TextView view : views) {
                view.setText(null);
            }
        }
    }

    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * This setting and the three after it are only stored; into reads none of them, so they change
     * nothing here.
     */
    public RichText cache(CacheType cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RichText resetSize(boolean resetSize) {
        this.resetSize = resetSize;
        return this;
    }

    public RichText into(TextView textView) {
        if (type == RichType.html) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(source));
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Markdown is set as raw text in this stub, while RichText parses it into styled text.
            textView.setText(source);
        }
        if (tag != null) {
            List<TextView> views = BOUND.get(tag);
            if (views == null) {
                views = new ArrayList<>();
                BOUND.put(tag, views);
            }
            views.add(textView);
        }
        return this;
    }
}
