/*
 * Paints a dim layer over the whole window with a clear hole around a target, the title and
 * description centred beside the hole, and a button below them. show waits the delay and then
 * polls until the target is laid out. It then works out the hole and the text position and adds
 * the view to the decor view. onDraw reads the hole and textTop that show set. The button removes
 * the view and then calls the callback, if one is set.
 */
package com.obnonix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/** 新手指引：盖住整个窗口的半透明层，目标处留空，下（或上）方显示标题、说明和按钮 */
public class ShowTipsView extends FrameLayout {

	View target;
	String title, description;
	int delay, backgroundAlpha;
	/**
	 * All zero by default, so without setrecfbk the hole matches the target's bounds exactly.
	 */
	int[] recfbk = new int[4];
	ShowTipsBuilder.ShowTipsViewInterface callback;
	/**
	 * The only child, added first, so it is child 0 of this layout.
	 */
	final Button button;
	private final Rect hole = new Rect();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private float textTop;

	public ShowTipsView(Context context) {
		super(context);
		// FrameLayout skips onDraw unless this is cleared, and the mask and text are painted
		// there.
		setWillNotDraw(false);
		setClickable(true); // 挡住下面的控件
		// Pixels per dp; each size and offset below is a dp count times this.
		density = getResources().getDisplayMetrics().density;
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		button = new Button(context);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(ShowTipsView.this);
				if (callback != null) {
					callback.gotItClicked();
				}
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
	}

	public void show(final Activity activity) {
		// Runs on the target's queue, first after delay ms, then every 100 ms until the target has
		// a width.
		target.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 在 onCreate 里调用时目标还没布局，等它有了尺寸再显示
				if (target.getWidth() == 0) {
					target.postDelayed(this, 100);
					return;
				}
				ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
				int[] loc = new int[2];
				target.getLocationInWindow(loc);
				// A target at (40,300) sized 200x80 with margins of 8 gives the hole
				// (32,292)-(248,388).
				hole.set(loc[0] - recfbk[0], loc[1] - recfbk[1],
						loc[0] + target.getWidth() + recfbk[2],
						loc[1] + target.getHeight() + recfbk[3]);
				// 文字和按钮共约 110dp 高，放在目标下方，目标在下半屏时放上方
				textTop = hole.centerY() < decor.getHeight() / 2 ? hole.bottom + 24 * density
						: hole.top - 134 * density;
				((LayoutParams) button.getLayoutParams()).topMargin = (int) (textTop + 64 * density);
				// Added only after hole, textTop and the margin are set, so the first draw uses
				// them.
				decor.addView(ShowTipsView.this);
			}
		}, delay);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// DIFFERENCE leaves the hole out of the clip, so the mask covers everything but the
		// target.
		canvas.clipRect(hole, Region.Op.DIFFERENCE);
		canvas.drawColor(Color.argb(backgroundAlpha, 0, 0, 0));
		canvas.restore();
		float x = getWidth() / 2f;
		paint.setTextSize(20 * density);
		paint.setFakeBoldText(true);
		// The paint is centre-aligned, so x is the text's middle, and the baselines sit 22dp and
		// 50dp below textTop.
		canvas.drawText(title, x, textTop + 22 * density, paint);
		paint.setTextSize(16 * density);
		paint.setFakeBoldText(false);
		canvas.drawText(description, x, textTop + 50 * density, paint);
	}
}
