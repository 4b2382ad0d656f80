/*
 * Loads each banner image with Glide into its ImageView, showing error_glide both while loading
 * and when loading fails.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarero.gac.passengercar.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 描 述: glide加载类
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    @SuppressLint("CheckResult")
    public void displayImage(Context context, Object path, ImageView imageView) {

        RequestOptions options = new RequestOptions();
        // The returned options are dropped, hence the CheckResult suppression; these calls change
        // options itself.
        options.placeholder(R.drawable.error_glide)
                .error(R.drawable.error_glide);
        Glide.with(context).load(path).apply(options).into(imageView);

    }
}
