/*
 * Binds a banner library's image slots to Glide: each call stretches the target ImageView to fill
 * its bounds and loads the given path as a bitmap, applying the shared request options passed at
 * construction.
 */
package com.belvavia.hnsy.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    private RequestOptions options;

    public GlideImageLoader(RequestOptions options) {
        this.options = options;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // FIT_XY stretches the bitmap to the view's exact size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .load(path)
                .thumbnail(0.5f)
                .into(imageView);
    }
}
