/*
 * Banner image loader that hands the path, cast to String, to Glide for loading into the view.
 */
package com.syrebex.bdd.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		Glide.with(context).load((String) path).into(imageView);
	}
}
