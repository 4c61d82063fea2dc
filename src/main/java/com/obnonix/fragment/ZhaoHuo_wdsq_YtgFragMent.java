/*
 * Shows a paged list of items in the "yitongguo" state, loaded from a server, with pull-down
 * refresh, pull-up load-more and a retry placeholder. onAttach keeps the activity and onCreateView
 * reads the saved cookie string. onActivityCreated looks up the views through the activity and
 * starts the first load. initData checks the network and starts an MyAsyk task, which sets static
 * paging fields on ZhdJiaZaiWoDeShenQing and sends the request in the background. In onPostExecute
 * the task merges the parsed rows into the shared list or shows an error. The list and the paging
 * counters num and sum are shared by the task and every listener.
 */
package com.obnonix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.R;
import com.obnonix.ZhaohuoListDetailActivity;
import com.obnonix.adapter.FragmentZhaoHuoWoDeShenQing_LvAdapter;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.model.ZhdJiaZaiWoDeShenQing;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoHuo_wdsq_YtgFragMent extends Fragment {

	/**
	 * Set in onAttach and used for preferences, view lookup, toasts and intents, so it is only
	 * usable after attach.
	 */
	Activity activity;

	private RelativeLayout rl_temp;
	private TextView tv_temp;
	private TextView tv_retry;
	private PullResfreshView pv_yitongguo;
	private ListView lv_yitongguo;// 已通过
	private FragmentZhaoHuoWoDeShenQing_LvAdapter adapter;;
	/**
	 * The same instance is handed to the adapter, so clearing or merging rows followed by
	 * notifyDataSetChanged is what redraws the list; both happen on the UI thread.
	 */
	private List<ZhaoHuoListBean> list = new ArrayList<>();

	private SharedPreferences preferences;
	private String cookies = "";

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// initView must come before initData, which touches rl_temp and lv_yitongguo. Views are
		// found through activity.findViewById, so the fragment layout has to be in the activity's
		// hierarchy by now.
		initView();
		initData(true);
		super.onActivityCreated(savedInstanceState);
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		preferences = activity.getSharedPreferences("USER_INFO",
				Activity.MODE_PRIVATE);
		cookies = preferences.getString("Cookies", "");
		return inflater.inflate(R.layout.fragment_wodeshenqing_xxxx, null);
	}

	@SuppressLint("NewApi")
	private void initData(boolean isShangLaShuaXin) {
		// A return of -1 is handled as no connection.
		if (CheckUtil.getNetWorkAvalible(activity) != -1) {
			rl_temp.setVisibility(View.GONE);
			lv_yitongguo.setVisibility(View.VISIBLE);

			MyAsyk myAsyk = new MyAsyk();
			myAsyk.isShangLaShuaXin = isShangLaShuaXin;
			// From API 11 the task is put on the serial executor, so repeated refreshes queue up
			// and run one after another.
			if (Build.VERSION.SDK_INT < 11) {
				myAsyk.execute();
			} else {
				myAsyk.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			}
		} else {
			showToast("当前网络不可用！");
			// The placeholder replaces the list only when nothing is shown yet; rows already
			// loaded stay visible offline.
			if (list.size() == 0) {
				rl_temp.setVisibility(View.VISIBLE);
				lv_yitongguo.setVisibility(View.GONE);
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
		}
	}

	private void initView() {
		rl_temp = (RelativeLayout) activity
				.findViewById(R.id.rl_temp_fragment_wodeshenqing);
		tv_temp = (TextView) activity
				.findViewById(R.id.tv_temp_fragment_wodeshenqing);
		tv_retry = (TextView) activity
				.findViewById(R.id.tv_temp_fragment_wodeshenqing_retry);
		pv_yitongguo = (PullResfreshView) activity
				.findViewById(R.id.pv_fragment_wodeshenqing);
		lv_yitongguo = (ListView) activity
				.findViewById(R.id.lv_fragment_wodeshenqing_xxxx);

		MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
		pv_yitongguo.setOnHeaderRefreshListener(headerRefrushListener);
		pv_yitongguo.setOnFooterRefreshListener(footerRefreshListener);
		adapter = new FragmentZhaoHuoWoDeShenQing_LvAdapter(activity, list);
		lv_yitongguo.setAdapter(adapter);
		MyOnitemClick onitemClick = new MyOnitemClick();
		lv_yitongguo.setOnItemClickListener(onitemClick);
		MyOnClick myOnClick = new MyOnClick();
		tv_retry.setOnClickListener(myOnClick);
	}

	// 下拉刷新
	private class MyonHeaderRefrushListener implements
			PullResfreshView.OnHeaderRefreshListener {

		@Override
		public void onHeaderRefresh(PullResfreshView view) {
			initData(true);
			// The refresh header is closed as soon as the task is started, not when data arrives;
			// the task's progress dialog covers the wait.
			pv_yitongguo.onHeaderRefreshComplete();
		}
	}

	// 上拉加载更多
	private class MyOnFooterRefreshListener implements
			PullResfreshView.OnFooterRefreshListener {

		@Override
		public void onFooterRefresh(PullResfreshView view) {
			initData(false);
			pv_yitongguo.onFooterRefreshComplete();
		}
	}

	private class MyOnitemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// An open detail screen, reached through a static field, is finished before a new one
			// starts.
			if (ZhaohuoListDetailActivity.activity != null) {
				ZhaohuoListDetailActivity.activity.finish();
			}
			Intent intent = new Intent();
			intent.setClass(activity, ZhaohuoListDetailActivity.class);
			// position is used directly as an index into list, the adapter's backing list.
			intent.putExtra("Id", list.get(position).getId());
			intent.putExtra("IsCome", "fromwdsq");
			intent.putExtra("shenghezhuangtai", "yitongguo");
			startActivity(intent);
		}
	}

	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			initData(true);
		}
	}

	/**
	 * num is the page size and sum the 1-based start index of the requested page. For example, a
	 * refresh sets sum to 1, and two load-mores then give 11 and 21.
	 */
	int num = 10;
	int sum = 1;

	// 从服务器获取数据
	class MyAsyk extends AsyncTask<Void, Void, Void> {
		/**
		 * Built on the UI thread when the task is created, then shown from doInBackground through
		 * runOnUiThread.
		 */
		final ProgDialog dialog = new ProgDialog(activity, "加载中");
		// 成功为200，失败500
		int resultCode;
		String resultStr;
		boolean isShangLaShuaXin;

		@Override
		protected Void doInBackground(Void... params) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog.show();
					lv_yitongguo.requestLayout();
					rl_temp.setVisibility(View.GONE);
					lv_yitongguo.setVisibility(View.VISIBLE);
				}
			});
			// A refresh clears the rows on the UI thread and restarts at sum 1; a load-more moves
			// sum forward by one page.
			if (isShangLaShuaXin) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						list.clear();
						adapter.notifyDataSetChanged();
					}
				});
				sum = 1;
			} else {
				sum = sum + num;
			}

			try {
				// These static fields act as the request parameters, so they are set immediately
				// before the call that reads them.
				ZhdJiaZaiWoDeShenQing.Num = num;
				ZhdJiaZaiWoDeShenQing.SumNum = sum;
				ZhdJiaZaiWoDeShenQing.isCheck = "yitongguo";
				HttpResponse httpResponse = ZhdJiaZaiWoDeShenQing
						.toGetWoDeShenQingxx(cookies);
				resultCode = httpResponse.getStatusLine().getStatusCode();
				// The body is read whatever the status, so the 500 branch can parse its error
				// message.
				resultStr = EntityUtils.toString(httpResponse.getEntity());
			} catch (ParseException e) {
				resultCode = 0;
				e.printStackTrace();
			} catch (IOException e) {
				resultCode = 0;
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * For a load-more, the step back in sum lets a retry ask for the same page again, for
		 * example 11 back to 1. An empty message falls back to a generic failure text.
		 */
		private void disDialog(final String s) {
			if (!isShangLaShuaXin) {
				sum = sum - num;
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
						lv_yitongguo.setVisibility(View.GONE);
						tv_temp.setText("重新刷一下试试");
						tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					}
				}
			});
		}

		@Override
		protected void onPostExecute(Void result) {
			if (resultCode == 200) {
				dialog.dismiss();
				if (resultStr != null && !resultStr.equals("")) {
					rl_temp.setVisibility(View.GONE);
					lv_yitongguo.setVisibility(View.VISIBLE);
					try {
						List<ZhaoHuoListBean> templist = ZhaoHuoListBean
								.getZhaoHuoListBean(resultStr);
						// "No more data" is shown only when addNew returns false and rows already
						// exist; on an empty list the placeholder below covers that case instead.
						if (!ZhaoHuoListBean.addNew(list, templist) && list.size() > 0) {
							showToast("没有更多数据了");
						}

						if (list.size() == 0) {
							rl_temp.setVisibility(View.VISIBLE);
							lv_yitongguo.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						showToast("数据解析失败！");
						e.printStackTrace();
					}

				} else {
					// A 200 with an empty body means the server had no rows. Existing rows stay on
					// screen; otherwise the placeholder shows with its current text.
					if (list.size() > 0) {
						showToast("没有更多数据了");
						lv_yitongguo.setVisibility(View.VISIBLE);
						rl_temp.setVisibility(View.GONE);
					} else {
						lv_yitongguo.setVisibility(View.GONE);
						rl_temp.setVisibility(View.VISIBLE);
					}

				}
				// 404
			} else if (resultCode == 404) {
				disDialog("找不到页面");
			} else if (resultCode == 500) {
				// A 500 is expected to carry JSON with a "Message" field; if it cannot be parsed,
				// the generic text is shown.
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					String strError = jsonObject.getString("Message");
					disDialog(strError);
				} catch (JSONException e) {
					e.printStackTrace();
					disDialog("");
				}
			} else {
				// Covers every other status, including 0 from a thrown request.
				disDialog("");
			}
			super.onPostExecute(result);
		}
	}

	private void showToast(String s) {
		Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
	}
}
