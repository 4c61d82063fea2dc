/*
 * Container that lets a drag reveal a header above or a footer below its single content child by
 * scrolling itself. Interception waits for a drag beyond the touch slop in a direction the content
 * can no longer scroll; onTouchEvent then moves the view and updates the bar text. On release past
 * the bar height it parks the bar in view and calls the listener, and the bar stays visible until
 * the matching complete method scrolls back.
 */
package com.obnonix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多：布局里把唯一的 ListView / ExpandableListView / ScrollView 放在它里面。
 * 头部放在内容上方、尾部放在内容下方（都在可见区外），拉动时滚动整个容器把它们露出来。
 * 高度须为 match_parent 或固定值。
 */
public class PullResfreshView extends LinearLayout {

	private static final int NONE = 0, HEADER = 1, FOOTER = 2;

	private TextView mHeaderView, mFooterView;
	private int mBarHeight; // 头尾高度，也是松开刷新的距离
	private int mTouchSlop;
	private int mDownY;
	private int mPull; // 当前拉动的距离
	private int mMode = NONE;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullResfreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mBarHeight = (int) (50 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = newBar("下拉刷新");
		mFooterView = newBar("上拉加载更多");
		// The header goes in at index 0 before inflation adds the content, and the footer is
		// appended afterwards, which places the content at index 1.
		addView(mHeaderView, 0);
	}

	private TextView newBar(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		tv.setText(text);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(mFooterView);
	}

	private View content() {
		return getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 内容占满整个容器
		content().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l, h = b - t;
		// The header and footer sit just outside the container's bounds and appear only through
		// scrollTo.
		mHeaderView.layout(0, -mBarHeight, w, 0);
		content().layout(0, 0, w, h);
		mFooterView.layout(0, h, w, h + mBarHeight);
	}

	/** 按拉动方向决定是否接管手势 */
	private boolean startPull(int y) {
		int dy = y - mDownY;
		// canScrollVertically(-1) returning false means the content is already at its top;
		// canScrollVertically(1) checks the bottom.
		if (dy > mTouchSlop && !content().canScrollVertically(-1)) {
			mMode = HEADER;
		} else if (dy < -mTouchSlop && mFooterView.getVisibility() == VISIBLE
				&& !content().canScrollVertically(1)) {
			mMode = FOOTER;
		}
		return mMode != NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = (int) ev.getY();
			mMode = NONE;
			// Not intercepting on down lets the content receive the touch as usual.
			return false;
		case MotionEvent.ACTION_MOVE:
			return startPull((int) ev.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claims the gesture when no child took the down event, so later moves arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mMode == NONE && !startPull(y)) {
				return true;
			}
			// Uses half the finger travel, never negative; with a 100-pixel bar, a 250-pixel drag
			// gives 125, which is past the release threshold.
			mPull = Math.max(0, (mMode == HEADER ? y - mDownY : mDownY - y) / 2);
			boolean past = mPull >= mBarHeight;
			if (mMode == HEADER) {
				mHeaderView.setText(past ? "松开刷新" : "下拉刷新");
				// A negative scroll moves the content down and exposes the header above; a
				// positive scroll exposes the footer.
				scrollTo(0, -mPull);
			} else {
				mFooterView.setText(past ? "松开加载更多" : "上拉加载更多");
				scrollTo(0, mPull);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The mode is cleared before any callback so the next gesture starts fresh; a short
			// pull or a cancel just scrolls back.
			int mode = mMode;
			mMode = NONE;
			if (mPull < mBarHeight || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				mode = NONE;
			}
			mPull = 0;
			if (mode == HEADER && mOnHeaderRefreshListener != null) {
				mHeaderView.setText("正在刷新");
				// Keeps the header in view while the refresh runs.
				scrollTo(0, -mBarHeight);
				// 回调里可能直接调用 onHeaderRefreshComplete()
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mode == FOOTER && mOnFooterRefreshListener != null) {
				mFooterView.setText("正在加载");
				scrollTo(0, mBarHeight);
				mOnFooterRefreshListener.onFooterRefresh(this);
			} else {
				scrollTo(0, 0);
			}
			return true;
		}
		return true;
	}

	public void onHeaderRefreshComplete() {
		mHeaderView.setText("下拉刷新");
		scrollTo(0, 0);
	}

	public void onFooterRefreshComplete() {
		mFooterView.setText("上拉加载更多");
		scrollTo(0, 0);
	}

	/** 隐藏尾部，之后不再上拉加载 */
	public void setmFooterViewInVisible() {
		mFooterView.setVisibility(INVISIBLE);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullResfreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullResfreshView view);
	}
}
