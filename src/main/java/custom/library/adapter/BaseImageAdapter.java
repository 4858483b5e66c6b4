/*
 * Adds image loading to the list adapter base: a shared ImageLoader fills ImageViews from URLs
 * using option sets built here. Each option set uses one drawable as placeholder, empty-URL and
 * failure image, and caches in memory and on disc. inflateImage pairs the no-fade options with a
 * static listener that fades a picture in only the first time its URI finishes loading. Later
 * rebinds of the same URL, such as when list rows are reused, then show it at once.
 */
package custom.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import custom.library.widget.CustomRoundedBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public  class BaseImageAdapter extends BaseListAdapter {
	/** 图片加载 */
	protected  ImageLoader imageLoader = ImageLoader.getInstance();
	public BaseImageAdapter(Context context) {
		super(context);
	}

	public void inflateImage(String url ,ImageView img,int drawableId){
		// Uses the no-fade displayer because the fade is done by the listener, and only on a URI's
		// first load.
		imageLoader.displayImage(url, img, getDisplayImageOptions0Time(drawableId), getAnimateFirstListener());
	}
	/**
	 * One listener instance for all adapters; its record of shown URIs is static as well.
	 */
	private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public static ImageLoadingListener getAnimateFirstListener() {
    	if (animateFirstListener == null) {
    		animateFirstListener = new AnimateFirstDisplayListener();
		}
        return animateFirstListener;
    }
    
    /**
     * 图片显示效果 带渐变
     */
    public static DisplayImageOptions getDisplayImageOptions(int emptyResourceId) {
        // Fades the bitmap in over 500 ms on every display; RGB_565 takes two bytes per pixel
        // instead of four and has no alpha channel.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(emptyResourceId)
                .showImageForEmptyUri(emptyResourceId).showImageOnFail(emptyResourceId).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true).showImageOnFail(emptyResourceId).cacheInMemory()
                .displayer(new FadeInBitmapDisplayer(500)).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }
    
    /**
     * 图片显示效果 无渐变
     */
    public static DisplayImageOptions getDisplayImageOptions0Time(int emptyResourceId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(emptyResourceId)
                .showImageForEmptyUri(emptyResourceId).showImageOnFail(emptyResourceId).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true).showImageOnFail(emptyResourceId).cacheInMemory()
                .displayer(new SimpleBitmapDisplayer()).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }
    
    
    public static DisplayImageOptions getDisplayImageOptionsFillet(int emptyResourceId,int fillet) {
        // Same caching, scaling and fallback images as the other sets, but the displayer is built
        // from fillet.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(emptyResourceId)
                .showImageForEmptyUri(emptyResourceId).showImageOnFail(emptyResourceId).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true).displayer(new CustomRoundedBitmapDisplayer(fillet))
                .showImageOnFail(emptyResourceId).cacheInMemory()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }
    
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list because load callbacks may come from several adapters; each distinct
         * URI is added once and nothing here removes entries.
         */
        private static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap leaves nothing to animate. The view is cast to ImageView, so this
            // listener must only be used with ImageViews.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completion for URI u fades in over 500 ms and records u; a
                // later completion for u finds it and shows the bitmap without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
