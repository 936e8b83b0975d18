/*
 * Runs once per process, before any activity is created, and gives the ImageLoader singleton its
 * default configuration built from the application context.
 */
package com.car.chebaihui;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 初始化图片加载：各列表的ImageLoader.getInstance()在初始化之前不能使用
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
