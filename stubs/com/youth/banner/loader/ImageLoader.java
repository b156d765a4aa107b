// Stand-in for com.youth.banner.loader.ImageLoader (youth Banner library).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the ImageView the {@link com.youth.banner.Banner} made for it.
 */
public abstract class ImageLoader {

    /** path is whatever was passed in Banner.setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
