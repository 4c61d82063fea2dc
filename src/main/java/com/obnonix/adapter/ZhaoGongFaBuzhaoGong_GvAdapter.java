/*
 * Shows a list of image paths in a grid through the shared ImageLoader, with one ImageView per
 * cell. getView hands each path to getUri, which subclasses override to decide how a path becomes
 * a loadable URI.
 */
package com.obnonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnonix.R;

import java.util.List;

/**
 * 图片网格：网络图片或本地图片路径。网络图片要缓存到磁盘，上传时从磁盘缓存取回文件
 */
public class ZhaoGongFaBuzhaoGong_GvAdapter extends BaseAdapter {

	/**
	 * One static options set is shared by every instance and subclass: memory and disk caching are
	 * on, and EXIF orientation is applied.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	private Context context;
	private List<String> list;

	public ZhaoGongFaBuzhaoGong_GvAdapter(Context con, List<String> mlist) {
		this.context = con;
		this.list = mlist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tupian, parent, false);
		}
		// The inflated layout's root must itself be an ImageView, because the whole row view is
		// cast to one.
		ImageLoader.getInstance().displayImage(getUri(list.get(position)), (ImageView) convertView, options);
		return convertView;
	}

	// 网络图片直接加载，本地图片加上file://前缀
	protected String getUri(String path) {
		return path.contains("http://") || path.contains("https://") ? path : "file://" + path;
	}
}
