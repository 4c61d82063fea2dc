/*
 * Shows a list of cities from a raw JSON resource and returns the picked province and city to the
 * caller through setResult. onCreate reads the located province and city from the intent extras.
 * It then starts a worker thread that reads and parses the file and sorts the entries by their
 * letter key. The worker posts the adapter back to the UI thread through the handler. The sidebar,
 * the list and the click listeners share the list and adapter fields. A static field holds the
 * live instance so that the listeners can finish it.
 */
package com.obnonix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonix.adapter.ChoseCityAdapter;
import com.obnonix.model.ChoseCityBean;
import com.obnonix.view.ChoseCitySidebar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class ChangeCityActivity extends Activity {

	/**
	 * Holds the current instance; onCreate sets it and onDestroy clears it.
	 */
	public static ChangeCityActivity activity;
	private ListView lv;
	private TextView tv_dwcs;// 设置当前城市
	private ChoseCitySidebar ccsbar;
	private Handler handler = new Handler();
	ChoseCityAdapter adapter = null;
	List<ChoseCityBean> list;

	/**
	 * Located province and city from the intent extras, handed back unchanged when the
	 * located-city label is tapped.
	 */
	private String dwprovince="",dwcity="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changecity);
		activity = this;
		lv = (ListView) findViewById(R.id.lv_changecity);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_changecity_back);
		tv_dwcs = (TextView) findViewById(R.id.tv_changecity_dwcs);
		ccsbar = (ChoseCitySidebar) findViewById(R.id.ccs_changecity);
		// 获取定位城市
		dwprovince=getIntent().getStringExtra("dwprovince");
		dwcity=getIntent().getStringExtra("dwcity");
		
		// The literal text "null" is treated like a missing or empty extra, which hides the label.
		if (dwcity != null && !dwcity.equals("") && !dwcity.equals("null")) {
			tv_dwcs.setText(dwcity);
			tv_dwcs.setVisibility(View.VISIBLE);
		}else {
			tv_dwcs.setVisibility(View.INVISIBLE);
		}
		new Thread(new Runnable() {

			@Override
			public void run() {

				// 文件流读取本地json文件
				InputStream is = getResources().openRawResource(R.raw.city);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				int len = 0;
				try {
					// Copies the resource one byte at a time until read returns -1; bos.toString
					// then decodes it with the platform default charset.
					len = is.read();

					while (len != -1) {
						bos.write(len);
						len = is.read();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				String json = bos.toString();

				// get bean list from josn

				try {
					list = new ArrayList<ChoseCityBean>();
					list = ChoseCityBean.getChoseCityBean(json);
				} catch (JSONException e) {

					e.printStackTrace();
				}

				// sort itmes
				long start_time = System.currentTimeMillis();

				// Orders entries by their letter key but always places "#" last, so keys "B", "#",
				// "A" sort to A, B, #.
				Collections.sort(list, new Comparator<ChoseCityBean>() {

					@Override
					public int compare(ChoseCityBean arg0, ChoseCityBean arg1) {
						if (arg0.getLtersort().equals(arg1.getLtersort())) {
							return 0;
						}
						if (arg1.getLtersort().equals("#")) {
							return -1;
						} else if (arg0.getLtersort().equals("#")) {
							return 1;
						}
						return arg0.getLtersort().compareTo(arg1.getLtersort());
					}
				});

				Log.e("sdk", ((System.currentTimeMillis() - start_time) + ""));

				// The Handler was created with the activity on the main thread, so this runnable
				// runs there; until it runs, adapter stays null.
				handler.post(new Runnable() {

					@Override
					public void run() {
						adapter = new ChoseCityAdapter(ChangeCityActivity.this, list);
						lv.setAdapter(adapter);
					}
				});

			}
		}).start();

		TextView tv = (TextView) findViewById(R.id.tv_changecity);
		ccsbar.setTv_showData(tv);

		MyonChoseChangeListener changeListener = new MyonChoseChangeListener();
		ccsbar.setOnChoseChangeLinstener(changeListener);

		MyOnItemClickListener onItemClickListener = new MyOnItemClickListener();
		lv.setOnItemClickListener(onItemClickListener);

		MyOnClick onClick = new MyOnClick();
		iv_back.setOnClickListener(onClick);
		tv_dwcs.setOnClickListener(onClick);

	}

	@Override
	protected void onDestroy() {
		// Clears the static field only when it still points at this instance, so a newer instance
		// is kept.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	private class MyonChoseChangeListener implements ChoseCitySidebar.OnChoseChangeLinstener {

		@Override
		public void onChoseLetterChanged(String letter) {
			// Letters tapped before the list is loaded are ignored.
			if (adapter == null) {
				return;
			}
			// A result of -1 means no entry starts with that letter, so the list does not move.
			int cheang_position = adapter.getPositionForSection(letter.charAt(0));
			if (-1 != cheang_position) {
				lv.setSelection(cheang_position);
			}
		}
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			// The adapter was built from this same list, so a click position indexes the clicked
			// entry directly.
			intent.putExtra("province", list.get(position).getProvince().toString());
			intent.putExtra("city", list.get(position).getCity().toString());
			setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	private class MyOnClick implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_changecity_back:
				ChangeCityActivity.this.finish();
				break;
			case R.id.tv_changecity_dwcs:
				// The located values are returned as they came in the intent.
				Intent intent = new Intent();
				intent.putExtra("province", dwprovince);
				intent.putExtra("city", dwcity);
				setResult(Activity.RESULT_OK, intent);
				activity.finish();
				break;
			}
		}
	}

}
