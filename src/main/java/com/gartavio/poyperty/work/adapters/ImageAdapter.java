/*
 * Holds the context, Gallery cell layout parameters and scale type given to its constructor; the
 * shown code only stores them.
 */
package com.gartavio.poyperty.work.adapters;

import android.content.Context;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery cells of the given size and scale type.
 */
public class ImageAdapter {

	private Context mContext;
	private Gallery.LayoutParams mParams;
	private ImageView.ScaleType mScaleType;

	public ImageAdapter(Context context, Gallery.LayoutParams params, ImageView.ScaleType scaleType) {
		mContext = context;
		mParams = params;
		mScaleType = scaleType;
	}
}
