/*
 * Stand-in for youth Banner 1.4: shows one banner image (path is whatever was given to
 * Banner.setImages) in the given view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, ImageView imageView);
}
