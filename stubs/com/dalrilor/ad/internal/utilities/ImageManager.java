// Stand-in for the Dalrilor fusion ad SDK's image loader (not served): hands the load to Glide.
package com.dalrilor.ad.internal.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageManager {
    private final Context context;
    private RequestBuilder<android.graphics.drawable.Drawable> request;

    private ImageManager(Context context) {
        this.context = context;
    }

    public static ImageManager with(Context context) {
        return new ImageManager(context);
    }

    public ImageManager load(String url) {
        request = Glide.with(context).load(url);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
