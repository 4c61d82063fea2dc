/*
 * Custom month view that draws the weekday headings and day cells itself and turns taps into
 * single-day or range selections. dateAt maps a cell index to a date for both drawing and touch
 * handling. isSelected decides highlighting from the mode and the stored dates, and onDayTap
 * updates those dates, then redraws and notifies the listener.
 */
package com.obnonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历：第一行星期，下面 6 行日期，每格 宽/7 × 高/7。
 * 单选模式点一天回调 downDate；多选模式第一次点为起始、第二次点为截止，选好后回调。
 */
public class CalendarView extends View {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private Calendar mShow = Calendar.getInstance(); // 当前显示的月份（及日期）
	/**
	 * mStart and mEnd form the range in multi-select mode; mDown is always the most recently
	 * tapped day.
	 */
	private Date mStart, mEnd, mDown;
	private boolean mSelectMore;
	/**
	 * The cell under the finger at ACTION_DOWN, or -1 when the touch fell outside the date grid.
	 */
	private int mDownCell = -1;
	private OnItemClickListener mListener;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
		setCalendarData(new Date());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// The height follows the width, giving a square unless the parent limits or fixes the
		// height.
		setMeasuredDimension(w, resolveSize(w, heightMeasureSpec));
	}

	public void setCalendarData(Date date) {
		mShow.setTime(date);
		// Zeroing the time makes every date from dateAt a midnight value, so equals in isSelected
		// matches tapped days.
		mShow.set(Calendar.HOUR_OF_DAY, 0);
		mShow.set(Calendar.MINUTE, 0);
		mShow.set(Calendar.SECOND, 0);
		mShow.set(Calendar.MILLISECOND, 0);
		invalidate();
	}

	public String getYearAndmonthAndDay() {
		return mShow.get(Calendar.YEAR) + "-" + (mShow.get(Calendar.MONTH) + 1) + "-"
				+ mShow.get(Calendar.DAY_OF_MONTH);
	}

	/** 上一月，返回 "yyyy-M" */
	public String clickLeftMonth() {
		return moveMonth(-1);
	}

	/** 下一月，返回 "yyyy-M" */
	public String clickRightMonth() {
		return moveMonth(1);
	}

	private String moveMonth(int n) {
		mShow.add(Calendar.MONTH, n);
		invalidate();
		return mShow.get(Calendar.YEAR) + "-" + (mShow.get(Calendar.MONTH) + 1);
	}

	public void setSelectMore(boolean selectMore) {
		mSelectMore = selectMore;
	}

	public boolean isSelectMore() {
		return mSelectMore;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	/** 第 cell 格（0..41）的日期，不在本月返回 null */
	private Date dateAt(int cell) {
		Calendar c = (Calendar) mShow.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Steps back from the 1st by its weekday offset, with Sunday first; if the 1st is a
		// Wednesday (offset 3), cells 0 to 2 fall in the previous month and cell 3 is the 1st.
		c.add(Calendar.DAY_OF_MONTH, cell - (c.get(Calendar.DAY_OF_WEEK) - 1));
		return c.get(Calendar.MONTH) == mShow.get(Calendar.MONTH) ? c.getTime() : null;
	}

	private boolean isSelected(Date d) {
		if (!mSelectMore) {
			return d.equals(mDown);
		}
		if (mStart == null) {
			return false;
		}
		// With no end yet, only the start is highlighted; otherwise every day from start to end is
		// highlighted, both inclusive.
		return mEnd == null ? d.equals(mStart) : !d.before(mStart) && !d.after(mEnd);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cw = getWidth() / 7f, ch = getHeight() / 7f;
		mPaint.setTextSize(ch * 0.4f);
		float dy = (ch - mPaint.ascent() - mPaint.descent()) / 2;
		mPaint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cw * i + cw / 2, dy, mPaint);
		}
		Calendar c = Calendar.getInstance();
		for (int cell = 0; cell < 42; cell++) {
			Date d = dateAt(cell);
			if (d == null) {
				continue;
			}
			// Grid rows start at 1 because row 0 holds the weekday names.
			float x = cw * (cell % 7), y = ch * (cell / 7 + 1);
			if (isSelected(d)) {
				mPaint.setColor(0xff3a8ee6);
				canvas.drawRect(x, y, x + cw, y + ch, mPaint);
				mPaint.setColor(Color.WHITE);
			} else {
				mPaint.setColor(Color.BLACK);
			}
			c.setTime(d);
			canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), x + cw / 2, y + dy, mPaint);
		}
	}

	private int cellAt(MotionEvent e) {
		int col = (int) (e.getX() * 7 / getWidth());
		// Subtracting 1 skips the heading row; touches there or outside the view give -1.
		int row = (int) (e.getY() * 7 / getHeight()) - 1;
		return row < 0 || row > 5 || col < 0 || col > 6 ? -1 : row * 7 + col;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap counts only when the finger lifts in the same cell it went down in; returning true
		// keeps the rest of the gesture coming to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownCell = cellAt(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP && mDownCell != -1
				&& cellAt(event) == mDownCell) {
			Date d = dateAt(mDownCell);
			if (d != null) {
				onDayTap(d);
			}
		}
		return true;
	}

	private void onDayTap(Date d) {
		mDown = d;
		if (mSelectMore) {
			// A new range starts when none exists or the previous one is complete; tapping day 10
			// and then day 5 stores a start of 5 and an end of 10.
			if (mStart == null || mEnd != null) {
				mStart = d;
				mEnd = null;
			} else if (d.before(mStart)) {
				mEnd = mStart;
				mStart = d;
			} else {
				mEnd = d;
			}
		}
		invalidate();
		// In multi-select mode the listener is notified only once a range is complete.
		if (mListener != null && (!mSelectMore || mEnd != null)) {
			mListener.OnItemClick(mStart, mEnd, mDown);
		}
	}

	public interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}
}
