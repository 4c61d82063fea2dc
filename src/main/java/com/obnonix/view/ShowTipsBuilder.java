/*
 * Gathers the settings of one first-run tip straight into a ShowTipsView's package fields and its
 * button, so each setter returns the builder for chaining and build returns that same view, which
 * ShowTipsView.show then displays.
 */
package com.obnonix.view;

import android.app.Activity;
import android.view.View;

/** 新手指引的构造器 */
public class ShowTipsBuilder {

	public interface ShowTipsViewInterface {
		void gotItClicked();
	}

	private final ShowTipsView view;

	public ShowTipsBuilder(Activity activity) {
		view = new ShowTipsView(activity);
	}

	public ShowTipsBuilder setTarget(View target) {
		view.target = target;
		return this;
	}

	public ShowTipsBuilder setTitle(String title) {
		view.title = title;
		return this;
	}

	public ShowTipsBuilder setDescription(String description) {
		view.description = description;
		return this;
	}

	/** 显示前等待的毫秒数 */
	public ShowTipsBuilder setDelay(int delay) {
		view.delay = delay;
		return this;
	}

	/** 遮罩的透明度 0-255 */
	public ShowTipsBuilder setBackgroundAlpha(int alpha) {
		view.backgroundAlpha = alpha;
		return this;
	}

	public ShowTipsBuilder setCloseButtonColor(int color) {
		view.button.setBackgroundColor(color);
		return this;
	}

	public ShowTipsBuilder setCloseButtonTextColor(int color) {
		view.button.setTextColor(color);
		return this;
	}

	public ShowTipsBuilder setButtonText(String text) {
		view.button.setText(text);
		return this;
	}

	/** 高亮框在目标四周多留出的像素：左、上、右、下 */
	public ShowTipsBuilder setrecfbk(int left, int top, int right, int bottom) {
		// Order is left, top, right, bottom: show subtracts the first two from the target's window
		// position and adds the last two to its far edges, so 8,8,8,8 turns a 100x40 target into a
		// 116x56 hole.
		view.recfbk = new int[] { left, top, right, bottom };
		return this;
	}

	public ShowTipsBuilder setCallback(ShowTipsViewInterface callback) {
		view.callback = callback;
		return this;
	}

	/**
	 * Returns the same view on every call, so setters used after build still change it.
	 */
	public ShowTipsView build() {
		return view;
	}
}
