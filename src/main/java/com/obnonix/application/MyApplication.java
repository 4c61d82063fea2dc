/*
 * Initializes the image loader once per process and holds an in-memory flag for an update download
 * in progress.
 */
package com.obnonix.application;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	// 是否正在下载新版本
	private boolean download;

	@Override
	public void onCreate() {
		// Runs before any activity starts, so the loader is ready before an adapter calls
		// displayImage.
		super.onCreate();
		// 图片的磁盘缓存放在应用的缓存目录（清除缓存即清这个目录）
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(getCacheDir())).build());
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}
}
