/*
 * Untitled dialog with a spinner and a message, built in code and laid out in a padded horizontal
 * row.
 */
package com.obnonix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** 转圈加提示文字的等待对话框 */
public class ProgDialog extends Dialog {

	public ProgDialog(Context context, String message) {
		super(context);
		// Must come before setContentView; touching outside does not dismiss the dialog, though
		// the back key still cancels it by default.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView tv = new TextView(context);
		tv.setText(message);
		tv.setPadding(pad, 0, 0, 0);
		layout.addView(tv);
		setContentView(layout);
	}
}
