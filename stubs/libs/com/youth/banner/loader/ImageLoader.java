/*
 * Stand-in for youth Banner 1.4: the base class of the app's image loaders; subclasses show one
 * banner image (path is whatever was given to Banner.setImages) in the given view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
