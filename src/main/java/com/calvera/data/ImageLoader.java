/*
 * Opens the named asset, decodes it into a bitmap and closes the stream; a missing or unreadable
 * asset prints its stack trace and gives null.
 */
package com.calvera.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a puzzle's picture from assets/.
 */
public class ImageLoader {
	/**
	 * The decoded picture, or null when the file can't be read.
	 */
	public static Bitmap load(String imageName, Context context) {
		try {
			InputStream is = context.getAssets().open(imageName);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
