/*
 * Loads a network image into an ImageView through the shared universal-image-loader instance. It
 * asks for decoding to a square of imageSize by imageSize pixels and keeps results in both the
 * memory cache and the disk cache.
 */
package com.car.android.bitmapfun.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 按给定大小加载网络图片，由universal-image-loader完成
 */
public class ImageFetcher {

	private ImageSize size;
	private DisplayImageOptions options;

	public ImageFetcher(Context context, int imageSize) {
		size = new ImageSize(imageSize, imageSize);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void loadImage(String url, ImageView imageView) {
		// The two trailing nulls mean no loading listener and no progress listener. The shared
		// ImageLoader has to be initialised first, which MyApplication does at startup.
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options, size, null, null);
	}
}
