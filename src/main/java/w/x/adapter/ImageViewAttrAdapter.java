/*
 * Static helpers that put content into an ImageView from a bitmap, a drawable resource or a URL.
 * The URL variant logs a debug line and hands loading to Glide, which shows default_product_image
 * while loading and when loading fails.
 */
package w.x.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import custom.library.tools.LogPrinter;

import w.x.R;

public class ImageViewAttrAdapter {
	
	private static final String TAG = "ImageViewAttrAdapter";

	public static void setSrc(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	public static void setSrc(ImageView imageView, int resId) {
		imageView.setImageResource(resId);
	}

	public static void loadImage(ImageView imageView, String url) {
		LogPrinter.debugError(TAG, "loadImage");
		Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.default_product_image).error(R.drawable.default_product_image).into(imageView);
	}
}
