/*
 * Shows a list of nearby entries fetched for the user's detected province, city and district.
 * onCreate registers a location request. The first successful fix fills the three region fields,
 * shows the address, triggers a full load when all three parts differ from the last loaded region,
 * and then removes further updates. initData sends the request on a background thread, using
 * static paging fields on ZhdFanhuiZgXinxi, and appends the parsed entries to the shared list on
 * the UI thread, switching between the list and a placeholder panel. Pull-down and retry reset
 * paging and clear the list, while pull-up advances the offset by 10, and a failure rolls that
 * advance back.
 */
package com.obnonix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.FragmentZhaoHuoMain_LvAdapter;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.model.ZhdFanhuiZgXinxi;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FuJinHuoListActivity extends Activity {
	private ListView lv_fujinhuolist;
	private PullResfreshView pv_fujinhuolist;
	private SharedPreferences preferences;
	private FragmentZhaoHuoMain_LvAdapter adapter;
	/**
	 * Set in onCreate to the current instance; the background code uses it for runOnUiThread and
	 * as the Context for dialogs, toasts and the network check.
	 */
	public static FuJinHuoListActivity activity;
	private TencentLocationManager mLocationManager;// 定位管理器
	private MyLocation myLocation = new MyLocation();// 定位监听
	/**
	 * Same instance the adapter was built with, so it changes only on the UI thread and each
	 * change is followed by notifyDataSetChanged.
	 */
	private List<ZhaoHuoListBean> list = new ArrayList<ZhaoHuoListBean>();
	private RelativeLayout rl_temp;
	private TextView tv_temp, tv_retry;
	private String cookies = "";
	/**
	 * The three region fields stay empty until the location callback fills them, and they are sent
	 * with every list request.
	 */
	private String UserProvince = "";// 省
	private String UserCity = "";// 市
	private String UserArea = "";// 区
	
	private TextView tv_dqwz;

	String orders = "";
	/**
	 * Region of the last load, compared in onLocationChanged to decide whether to reload.
	 */
	String oldpr = "";
	String oldci = "";
	String olddi = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fujinhuolist);
		activity = this;
		preferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
		// Cookie string saved under "Cookies" in USER_INFO, passed with each list request; it is
		// empty when absent.
		cookies = preferences.getString("Cookies", "");
		initView();
		// Must run after initView, because the location callback writes to tv_dqwz and calls
		// initData, which uses the adapter and views.
		initDingWei();// 取得省，市
	}

	@Override
	protected void onDestroy() {
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(myLocation);
		}
		super.onDestroy();
	}

	/**
	 * isXialashuaxin true means start over from the first page, and false means fetch the next
	 * page. A result of -1 from getNetWorkAvalible is treated as no network.
	 */
	private void initData(final boolean isXialashuaxin) {
		if (CheckUtil.getNetWorkAvalible(activity) != -1) {
			final ProgDialog dialog = new ProgDialog(activity, "加载中");
			dialog.show();
			lv_fujinhuolist.requestLayout();
			rl_temp.setVisibility(View.GONE);
			lv_fujinhuolist.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The clear is posted to the UI thread before the result runnable, so it
						// always runs first and the new page never mixes with old rows.
						if (isXialashuaxin) {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									list.clear();
									// 在用adapter前先notify
									adapter.notifyDataSetChanged();
								}
							});
							ZhdFanhuiZgXinxi.Num = 10;
							ZhdFanhuiZgXinxi.SumNum = 0;

						} else {
							// Next page: the offset moves by 10, e.g. 0 to 10 on the first
							// pull-up. disDialog subtracts it again on failure so a retry asks for
							// the same offset.
							ZhdFanhuiZgXinxi.SumNum += 10;

						}
						// These static request settings on ZhdFanhuiZgXinxi are assigned just
						// before toGetFanHuiZgxx is called.
						ZhdFanhuiZgXinxi.OrderBy = "DiDian";
						ZhdFanhuiZgXinxi.orders = "0";
						HttpResponse httpResponse = ZhdFanhuiZgXinxi
								.toGetFanHuiZgxx(cookies, UserProvince,
										UserCity, UserArea);
						final int resultCode = httpResponse.getStatusLine()
								.getStatusCode();
						final String resultStr = EntityUtils
								.toString(httpResponse.getEntity());
						// An empty body or the literal "null" means no rows. With nothing shown
						// that brings up the placeholder, and otherwise it means the end of the
						// data.
						if (resultCode == 200) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									if (resultStr != null
											&& !resultStr.equals("")
											&& !resultStr.equals("null")) {
										rl_temp.setVisibility(View.GONE);
										lv_fujinhuolist
												.setVisibility(View.VISIBLE);
										try {
											List<ZhaoHuoListBean> templist = ZhaoHuoListBean
													.getZhaoHuoListBean(resultStr);
											list.addAll(templist);
											adapter.notifyDataSetChanged();
										} catch (JSONException e) {
											showToast("数据解析失败！");
											e.printStackTrace();
										}
									} else {
										adapter.notifyDataSetChanged();
										if (list.size() == 0) {
											rl_temp.setVisibility(View.VISIBLE);
											lv_fujinhuolist
													.setVisibility(View.GONE);
										} else {
											showToast("没有更多数据了");
											lv_fujinhuolist
													.setVisibility(View.VISIBLE);
											rl_temp.setVisibility(View.GONE);
										}
									}
								}
							});
						} else if (resultCode == 404) {
							disDialog("找不到页面");
						} else if (resultCode == 500) {
							// Error body is expected to be JSON with a "Message" field. If parsing
							// fails, the empty string makes disDialog show the generic failure
							// text.
							try {
								JSONObject object = new JSONObject(resultStr);
								String strError = object.getString("Message");
								disDialog(strError);
							} catch (JSONException e) {
								e.printStackTrace();
								disDialog("");
							}
						} else {
							disDialog("");
						}

					} catch (IOException e) {
						e.printStackTrace();
						// Timeouts and unknown host get specific messages. Any other IOException
						// falls back to the generic text.
						if (e instanceof SocketTimeoutException) {
							// 响应超时
							disDialog("响应超时");
						} else if (e instanceof ConnectTimeoutException) {
							// 连接超时
							disDialog("连接超时");
						} else if (e instanceof UnknownHostException) {
							// 服务器ip错误
							disDialog("无法连接服务器");
						} else {
							disDialog("");
						}

					}
				}

				// Called from the worker thread, so the paging rollback happens there and only the
				// UI work is posted. The placeholder is shown only when no rows are left on
				// screen.
				private void disDialog(final String s) {
					if (!isXialashuaxin) {
						ZhdFanhuiZgXinxi.SumNum -= 10;
					}
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
							if (s.equals("")) {
								showToast("加载失败");
							} else {
								showToast(s);
							}
							if (list.size() == 0) {
								rl_temp.setVisibility(View.VISIBLE);
								lv_fujinhuolist.setVisibility(View.GONE);
								tv_temp.setText("重新刷一下试试");
								tv_retry.getPaint()
										.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
							}
						}
					});
				}
			}).start();
		} else {
			showToast("当前网络不可用！");
			// With rows already loaded, only the toast appears and the existing list stays
			// visible.
			if (list.size() == 0) {
				rl_temp.setVisibility(View.VISIBLE);
				lv_fujinhuolist.setVisibility(View.GONE);
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
			}
		}

	}

	public void showToast(String s) {
		Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Requests updates every 3000 ms. onLocationChanged removes the listener after the first
	 * successful fix.
	 */
	private void initDingWei() {
		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager.setCoordinateType(1);
		final TencentLocationRequest locationRequest = TencentLocationRequest
				.create();
		locationRequest.setInterval(3000);
		locationRequest.setRequestLevel(3);
		mLocationManager.requestLocationUpdates(locationRequest, myLocation);// 注册定位监听
	}

	private void initView() {
		ImageView iv_back = (ImageView) findViewById(R.id.iv_fujinhuolist_back);
		tv_temp = (TextView) findViewById(R.id.tv_temp_fujinhuolist);
		tv_retry = (TextView) findViewById(R.id.tv_temp_fujinhuolist_retry);

		pv_fujinhuolist = (PullResfreshView) findViewById(R.id.pv_fujinhuolist);
		rl_temp = (RelativeLayout) findViewById(R.id.rl_temp_fujinhuolist);
		lv_fujinhuolist = (ListView) findViewById(R.id.lv_fujinhuolist);
		tv_dqwz = (TextView) findViewById(R.id.tv_fujinhuolist_dqwz);

		MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
		pv_fujinhuolist.setOnHeaderRefreshListener(headerRefrushListener);
		pv_fujinhuolist.setOnFooterRefreshListener(footerRefreshListener);

		// The adapter reads the field list directly, so rows come from whatever initData has
		// added.
		adapter = new FragmentZhaoHuoMain_LvAdapter(this, list);
		lv_fujinhuolist.setAdapter(adapter);

		MyItemClick myItemClick = new MyItemClick();
		lv_fujinhuolist.setOnItemClickListener(myItemClick);

		MyOnClick onClick = new MyOnClick();
		iv_back.setOnClickListener(onClick);
		tv_retry.setOnClickListener(onClick);
	}

	/**
	 * 上拉加载更多
	 */
	private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {

		@Override
		public void onFooterRefresh(PullResfreshView view) {
			// initData returns as soon as the thread starts, so the footer is completed before
			// data arrives. The progress dialog covers the wait.
			initData(false);
			pv_fujinhuolist.onFooterRefreshComplete();
		}
	}

	/**
	 * 下拉刷新
	 * 
	 */
	private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {

		@Override
		public void onHeaderRefresh(PullResfreshView view) {
			initData(true);
			pv_fujinhuolist.onHeaderRefreshComplete();
		}
	}

	private class MyOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_fujinhuolist_back:
				finish();
				break;
			case R.id.tv_temp_fujinhuolist_retry:
				// Retry behaves like pull-down: paging reset and list cleared.
				initData(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * ListView的OnItemClick事件
	 * 
	 * 
	 */
	private class MyItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// Closes any detail screen held in its static field before opening a new one.
			if (ZhaohuoListDetailActivity.activity != null) {
				ZhaohuoListDetailActivity.activity.finish();
			}
			Intent intent = new Intent(activity,
					ZhaohuoListDetailActivity.class);
			// position indexes the same list the adapter shows, so it matches the tapped row.
			intent.putExtra("Id", list.get(position).getId());
			intent.putExtra("IsCome", "fromzglb");
			intent.putExtra("shenghezhuangtai", "");
			startActivity(intent);
		}
	}

	/**
	 * 定位的监听
	 * 
	 * 
	 */
	public class MyLocation implements TencentLocationListener {
		@Override
		public void onStatusUpdate(String name, int status, String desc) {
			// 不关注该状态
		}

		@Override
		public void onLocationChanged(TencentLocation position, int error,
				String reason) {
			// Non-OK results are ignored, which leaves the region empty and the listener
			// registered.
			if (error == TencentLocation.ERROR_OK) {
				// 定位成功
				StringBuilder sb = new StringBuilder("当前位置：");
				UserProvince = position.getProvince().toString();
				UserCity = position.getCity().toString();
				UserArea = position.getDistrict().toString();
				sb.append(UserProvince + UserCity + UserArea
						+ position.getStreet());
				tv_dqwz.setText(sb.toString());

				// A load happens only when all three parts differ. The old values start empty, so
				// the first fix with non-empty parts loads. A fix with the same province but a new
				// city would not.
				if (!oldpr.equals(UserProvince) && !oldci.equals(UserCity)
						&& !olddi.equals(UserArea)) {
					initData(true);
					oldpr = UserProvince;
					oldci = UserCity;
					olddi = UserArea;
				}
				// Removed after every successful fix, so at most one fix is acted on per
				// registration.
				mLocationManager.removeUpdates(myLocation);
			}
		}
	}
}
