/*
 * A single shared ImageEngine for the picture picker that loads each url into its ImageView with
 * Glide's default options.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Shows the picker's pictures through Glide.
 */
public class GlideImageEngine implements ImageEngine {
    /**
     * Created eagerly, and the private constructor leaves getInstance as the only way to reach it.
     */
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
