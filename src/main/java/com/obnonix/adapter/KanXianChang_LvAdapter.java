/*
 * Reuses the inherited list adapter for image paths, overriding getUri so server-relative paths
 * get the service address in front.
 */
package com.obnonix.adapter;

import android.content.Context;

import com.obnonix.util.PublicStatic;

import java.util.List;

/**
 * 现场照片 / 能力展示：服务器返回的图片路径，没有主机的补上服务器地址
 */
public class KanXianChang_LvAdapter extends ZhaoGongFaBuzhaoGong_GvAdapter {

	public KanXianChang_LvAdapter(Context con, List<String> mlist) {
		super(con, mlist);
	}

	@Override
	protected String getUri(String path) {
		return path.contains("http://") || path.contains("https://") ? path : PublicStatic.ServiceUrl + path;
	}
}
