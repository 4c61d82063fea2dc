/*
 * Measures with an AT_MOST height large enough for every row, so the grid takes its full content
 * height and an enclosing view does the scrolling.
 */
package com.obnonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 显示全部行、自身不滚动的 GridView，用在 ScrollView 里 */
public class ZiDingYiGridView extends GridView {

	public ZiDingYiGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's two mode
		// bits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
