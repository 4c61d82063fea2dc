/*
 * Shows a feedback question and its answer, taken from the "quest" and "answer" extras with 问： and
 * 答： prefixes, and closes when back is tapped.
 */
package com.obnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 意见反馈详情页面
 */
public class YiJianFanKuiDetailActivity extends Activity {

	/**
	 * Holds the latest created instance while it is alive; cleared when that instance is destroyed.
	 */
	public static YiJianFanKuiDetailActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yijianfankuidetail);
		
		activity = this;
		
		ImageView iv_back = (ImageView) findViewById(R.id.iv_yijianfankuidetail_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_quest = (TextView) findViewById(R.id.tv_yijianfankui_quest);
		TextView tv_answer = (TextView) findViewById(R.id.tv_yijianfankui_answer);
		
		// String concatenation turns a missing extra into the text "null" after the prefix.
		tv_quest.setText("问："+getIntent().getStringExtra("quest"));
		tv_answer.setText("答："+getIntent().getStringExtra("answer"));
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
