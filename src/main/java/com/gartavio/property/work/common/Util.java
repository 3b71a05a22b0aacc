/*
 * Holds two helpers. One renders text as a QR code bitmap through ZXing. The other downloads a
 * picture once into the app's cache folder and then decodes it from that file on every call.
 */
package com.gartavio.property.work.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Util {

	/**
	 * 生成二维码: dark modules on white, width by height; null if the text cannot be encoded.
	 */
	public static Bitmap createImage(int width, int height, String text) {
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		// The pixel array is row-major with a stride of width. Module (x, y) goes to index
		// y*width+x; for example, x=3, y=2 in a 100-wide image is index 203.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * The picture at url, fetched once into the app's cache folder and read from there after;
	 * null when the bytes are no picture.
	 */
	public static Drawable getDrawableFromCache(Context context, String url) throws IOException {
		// The file name is the url's hash code in hex, so equal urls share one file, which is
		// downloaded only when it is missing.
		File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
		if (!file.exists()) {
			// Bytes go to a .part file first and are renamed only after a full copy. A download
			// that throws therefore leaves nothing under the final name, and the next call fetches
			// it again.
			File part = new File(file.getPath() + ".part");
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			part.renameTo(file);
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
