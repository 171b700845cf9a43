// Stand-in for the app's image loader: hands the real loading and caching on to Universal Image Loader.
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.common.net.NetworkUtils;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.io.IOException;

public class ImageLoader {

	private static ImageLoader instance;
	private static final Md5FileNameGenerator keys = new Md5FileNameGenerator();
	private final Context context;
	private final com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private ImageLoader(Context context) throws IOException {
		this.context = context;
		if (loader.isInited()) {
			loader.destroy();
		}
		// 磁盘缓存: <getDiskCacheDir(ctx,"pictures")>/<hashKeyForDisk(url)>.0
		loader.init(new ImageLoaderConfiguration.Builder(context)
				.diskCache(new LruDiskCache(getDiskCacheDir(context, "pictures"), keys, 10 * 1024 * 1024)).build());
	}

	/** One loader per application context. */
	public static synchronized ImageLoader getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			try {
				instance = new ImageLoader(app);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			NetworkUtils.init(app);
		}
		return instance;
	}

	/** Shows loadingRes, then the url decoded to about reqWidth x reqHeight, or failRes. */
	public void loadImage(String url, ImageView imageView, int loadingRes, int failRes, int reqWidth, int reqHeight) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes).showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
		loader.displayImage(url, new ImageViewAware(imageView), options, new ImageSize(reqWidth, reqHeight), null, null);
	}

	public void displayImage(String url, ImageView imageView, int loadingRes, int failRes, int reqWidth, int reqHeight) {
		loadImage(url, imageView, loadingRes, failRes, reqWidth, reqHeight);
	}

	public void setPaused(boolean paused) {
		if (paused) {
			loader.pause();
		} else {
			loader.resume();
		}
	}

	/** Stops the pending loads. */
	public void stopLoading() {
		loader.stop();
	}

	/** Cancels the load bound to this view. */
	public static void cancelWork(ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
	}

	public static File getDiskCacheDir(Context context, String uniqueName) {
		return new File(context.getCacheDir(), uniqueName);
	}

	/** The file name of a url in the disk cache (the cached file is this plus ".0"). */
	public static String hashKeyForDisk(String url) {
		return keys.generate(url);
	}
}
