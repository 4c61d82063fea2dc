/*
 * Read-only image grid that reuses the parent adapter's display and path handling unchanged.
 */
package com.obnonix.adapter;

import android.content.Context;

import java.util.List;

/**
 * 预览用的只读图片列表（网络图片或本地路径），显示同发布招工的图片网格
 */
public class XuanZeTuPianAdapter extends ZhaoGongFaBuzhaoGong_GvAdapter {

	public XuanZeTuPianAdapter(Context con, List<String> mlist) {
		super(con, mlist);
	}
}
