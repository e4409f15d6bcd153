/*
 * Stand-in for PictureSelector 2.x's PhotoView: an image view (the app loads a picture into it
 * and listens for clicks; no zooming).
 */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
