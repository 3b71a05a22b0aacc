package com.gartavio.property.work.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads pictures off the main thread into a memory cache that all loaders share.
 */
public class AsyncBitmapLoader {

	private static final Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();

	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	/**
	 * Returns the cached bitmap at once; else returns null and hands the fetched bitmap to the
	 * callback on the main thread.
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String url,
			final ImageCallBack callback) {
		Bitmap cached;
		synchronized (imageCache) {
			cached = imageCache.get(url);
		}
		if (cached != null) {
			return cached;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					LogUtil.d("MyTag", "AsyncBitmapLoader error: " + e.getMessage());
					return;
				}
				if (bitmap == null) {
					return;
				}
				synchronized (imageCache) {
					imageCache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoad(imageView, bitmap);
					}
				});
			}
		}.start();
		return null;
	}
}
