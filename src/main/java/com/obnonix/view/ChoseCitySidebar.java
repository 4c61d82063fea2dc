/*
 * Draws the letter index as equal-height slots and maps the finger position to a slot. Each move
 * onto a new slot shows the letter in the attached TextView and notifies the listener; lifting the
 * finger clears the highlight and hides that TextView.
 */
package com.obnonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** 城市列表右侧的字母索引：按住某个字母时显示在 tv_showData 上并回调 */
public class ChoseCitySidebar extends View {

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

	/**
	 * Index of the highlighted letter, or -1 when no finger is down.
	 */
	private int mChose = -1;
	private TextView mTvShowData;
	private OnChoseChangeLinstener mListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChoseCitySidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTv_showData(TextView tv) {
		mTvShowData = tv;
	}

	public void setOnChoseChangeLinstener(OnChoseChangeLinstener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight() / (float) LETTERS.length();
		mPaint.setTextSize(Math.min(h, getWidth()) * 0.7f);
		for (int i = 0; i < LETTERS.length(); i++) {
			mPaint.setColor(i == mChose ? 0xff3a8ee6 : Color.GRAY);
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f,
					h * i + (h - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Resetting to -1 lets the next press on the same letter fire the listener again.
			mChose = -1;
			if (mTvShowData != null) {
				mTvShowData.setVisibility(View.INVISIBLE);
			}
		} else {
			// The slot comes from the finger position: a height of 540 gives 20-pixel slots, so y
			// 45 maps to 45/540*27 = 2.25, which is index 2, letter C.
			int i = (int) (event.getY() / getHeight() * LETTERS.length());
			// Only changes are reported, and drags above or below the view are ignored by the
			// bounds check.
			if (i != mChose && i >= 0 && i < LETTERS.length()) {
				mChose = i;
				String letter = LETTERS.substring(i, i + 1);
				if (mTvShowData != null) {
					mTvShowData.setText(letter);
					mTvShowData.setVisibility(View.VISIBLE);
				}
				if (mListener != null) {
					mListener.onChoseLetterChanged(letter);
				}
			}
		}
		invalidate();
		return true;
	}

	public interface OnChoseChangeLinstener {
		void onChoseLetterChanged(String letter);
	}
}
