/*
 * Fluent wrapper over Glide: with creates a loader bound to a Context, url and scale set options
 * in any order, and into starts the load. Each into call starts a new Glide request.
 */
package com.zalterix.basic_frame.imageload.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载：用 Glide 把网络图片加载到 ImageView
 * 用法 PHImageLoader.with(context).url(url).scale(4).into(imageView)
 */
public class PHImageLoader {
    private final Context context;
    private String url;
    /**
     * A value of 1 keeps the full target size.
     */
    private int scale = 1;

    private PHImageLoader(Context context) {
        this.context = context;
    }

    public static PHImageLoader with(Context context) {
        return new PHImageLoader(context);
    }

    public PHImageLoader url(String url) {
        this.url = url;
        return this;
    }

    /**
     * 缩小倍数：图片按 ImageView 尺寸的 1/scale 解码
     */
    public PHImageLoader scale(int scale) {
        this.scale = scale;
        return this;
    }

    public void into(ImageView imageView) {
        // sizeMultiplier takes the reciprocal, e.g. scale 4 gives 0.25, so the image is decoded at
        // a quarter of the ImageView's width and height.
        Glide.with(context).load(url).sizeMultiplier(1f / scale).into(imageView);
    }
}
