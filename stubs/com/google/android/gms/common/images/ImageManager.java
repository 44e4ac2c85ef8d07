// Stand-in for Play services' ImageManager (Play services can't be had here): there are no
// player pictures, so each load answers later on the main thread with no drawable.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class ImageManager {

	public static ImageManager create(Context context) {
		return new ImageManager();
	}

	public void loadImage(final OnImageLoadedListener listener, final Uri uri) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onImageLoaded(uri, null);
			}
		});
	}

	public static interface OnImageLoadedListener {
		public void onImageLoaded(Uri uri, Drawable drawable);
	}
}
