/*
 * Stand-in for the android-wheel picker (kankan.wheel): a small working wheel. It draws the adapter's
 * items around the current one, which is highlighted; a vertical drag or setCurrentItem changes the
 * current item and tells each OnWheelChangedListener.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float rowHeight;
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int current;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		paint.setTextSize(16 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		rowHeight = 36 * density;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	/** A new adapter starts at its first item. */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		current = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return current;
	}

	/** An index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == current) {
			return;
		}
		int old = current;
		current = index;
		invalidate();
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners)) {
			l.onChanged(this, old, index);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize((int) (visibleItems * rowHeight), heightSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = e.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
			// Dragging up by one row height moves on to the next item.
			int steps = (int) ((lastY - e.getY()) / rowHeight);
			if (steps != 0) {
				lastY -= steps * rowHeight;
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, current + steps)));
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		paint.setColor(Color.argb(40, 0, 0, 0));
		canvas.drawRect(0, middle - rowHeight / 2, getWidth(), middle + rowHeight / 2, paint);
		if (adapter == null) {
			return;
		}
		float baseline = middle - (paint.descent() + paint.ascent()) / 2;
		int around = (int) (middle / rowHeight) + 1;
		for (int i = Math.max(0, current - around); i <= current + around && i < adapter.getItemsCount(); i++) {
			paint.setColor(i == current ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, baseline + (i - current) * rowHeight, paint);
		}
	}
}
