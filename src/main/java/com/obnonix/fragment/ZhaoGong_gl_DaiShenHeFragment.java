/*
 * Shows a pull-to-refresh list of ZhaoHuoListBean rows fetched through ZgglXinxi with OrderBy
 * "daishenhe", and lets the user tick rows and post their Ids to PublicStatic.SHANCHUXINXI.
 * onAttach keeps the Activity, and onActivityCreated reads the stored cookie and wires the views.
 * initData fetches on a worker thread and posts every list and view change back through
 * runOnUiThread. The list, the _Selected positions and the adapter's isUpDate flag are shared by
 * the loaders, the click listeners and the adapter. A successful removal clears the selection and
 * reloads from the start, and when nothing can be shown a placeholder with a retry link replaces
 * the list.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.R;
import com.obnonix.ZhaohuoListDetailActivity;
import com.obnonix.model.ZgglXinxi;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoGong_gl_DaiShenHeFragment extends Fragment {

	private SharedPreferences preferences;// 本地的系统文件件
	/**
	 * Read once from the USER_INFO preference "Cookies"; handed to ZgglXinxi.toGetFanHuiZgglxx for
	 * loads and sent as the Cookie header on removals.
	 */
	private String cookie;
	private PullResfreshView pv_daishenhe;
	private RelativeLayout rl_daishenhe;
	private TextView tv_temp,tv_retry;
	private ListView lv_daishenhe;
	private ZhaoGong_gl_DaiShenHeFragmentAdapter adapter;
	private Button bn_cancel;

	/**
	 * Rows shown by the adapter; footer loads append to it and header loads clear it first, and
	 * both changes happen on the UI thread.
	 */
	private List<ZhaoHuoListBean> list=new ArrayList<ZhaoHuoListBean>();
	/**
	 * Indexes into list of the ticked rows, not Ids, so they only stay valid until list is
	 * cleared; header loads and successful removals clear this too.
	 */
	private List<Integer> _Selected = new ArrayList<Integer>();

	/**
	 * Set in onAttach and used for view lookups, toasts and posting to the UI thread, so nothing
	 * here works before the fragment is attached.
	 */
	Activity activity;

	/**
	 * Looks views up through the Activity rather than the fragment's own view, so it needs the
	 * inflated layout already attached, which is why onActivityCreated calls it. One MyOnClick
	 * instance serves both the cancel button and the retry link, told apart by view id.
	 */
	private void initView() {
		pv_daishenhe=(PullResfreshView) activity.findViewById(R.id.pv_fragment_zhaogong_gl_daishenhe);
		rl_daishenhe=(RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zhaogong_gl_daishenhe);
		tv_temp=(TextView) activity.findViewById(R.id.tv_temp_fragment_zhaogong_gl_daishenhe);
		tv_retry=(TextView) activity.findViewById(R.id.tv_temp_fragment_zhaogong_gl_daishenhe_retry);
		lv_daishenhe=(ListView) activity.findViewById(R.id.lv_fragment_zhaogong_gl_daishenhe);
		bn_cancel=(Button) activity.findViewById(R.id.bn_fragment_zhaogong_gl_daishenhe_cancel);
		MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
		pv_daishenhe.setOnHeaderRefreshListener(headerRefrushListener);
		pv_daishenhe.setOnFooterRefreshListener(footerRefreshListener);

		adapter=new ZhaoGong_gl_DaiShenHeFragmentAdapter();
		lv_daishenhe.setAdapter(adapter);

		MyOnClick myOnClick = new MyOnClick();
		bn_cancel.setOnClickListener(myOnClick);
		tv_retry.setOnClickListener(myOnClick);
		MyOnItemClick onItemClick = new MyOnItemClick();
		lv_daishenhe.setOnItemClickListener(onItemClick);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Loads only when the fragment becomes visible with no rows and the list, not the
		// placeholder, is showing; once a failed load has shown the placeholder, reloading waits
		// for the retry link or a pull.
		if (isVisible() && list.size() == 0 &&  lv_daishenhe.getVisibility()==View.VISIBLE) {
			initData(true);
		}  
		super.onHiddenChanged(hidden);
	}

	/**
	 * When isXialashuaxin is true, it restarts from SumNum 1 and replaces the rows; when false, it
	 * asks for the next SumNum and appends. The dialog is shown and the list made visible before
	 * the network check, so the offline branch has to dismiss the dialog and restore the
	 * placeholder itself.
	 */
	private void initData(final boolean isXialashuaxin) {
		final ProgDialog dialog = new ProgDialog(getActivity(),"加载中");
		dialog.show();
		rl_daishenhe.setVisibility(View.GONE);
		lv_daishenhe.setVisibility(View.VISIBLE);
		lv_daishenhe.requestLayout();
		// A result of -1 from CheckUtil.getNetWorkAvalible counts as offline; any other value
		// starts the request.
		if (CheckUtil.getNetWorkAvalible(activity)!=-1) {
			new Thread (new Runnable(){

				@Override
				public void run() {
					try {
						if (isXialashuaxin) {
							// The clear is queued on the UI thread before the request runs, so it
							// executes ahead of the result runnable posted later and never wipes
							// the new rows.
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									list.clear();
									_Selected.clear();
									adapter.notifyDataSetChanged();
								}
							});
							// Num, SumNum and OrderBy are statics on ZgglXinxi that the request
							// reads, so they must be set before toGetFanHuiZgglxx. A header load
							// resets them to 10 and 1; a footer load bumps SumNum, e.g. from 1 to
							// 2.
							ZgglXinxi.Num = 10;
							ZgglXinxi.SumNum = 1;
						}else {
							ZgglXinxi.SumNum++;
						}
						ZgglXinxi.OrderBy="daishenhe";
						HttpResponse httpResponse = ZgglXinxi.toGetFanHuiZgglxx(cookie);
						final int resultCode = httpResponse.getStatusLine().getStatusCode();
						// The body is read on the worker thread before branching, so the 500
						// branch can parse it and the 200 runnable can capture it as a final
						// value.
						final String resultStr =EntityUtils.toString(httpResponse.getEntity());
						Log.e("TAG", "result="
								+ resultStr);
						if (resultCode==200) {
							activity.runOnUiThread(new Runnable(){

								@Override
								public void run() {
									dialog.dismiss();
									// An empty body or the literal "null" means no data: with rows
									// already loaded it only toasts and keeps the list, otherwise
									// the placeholder replaces the list.
									if (resultStr!=null&&!resultStr.equals("")&&!resultStr.equals("null")) {
										rl_daishenhe.setVisibility(View.GONE);
										lv_daishenhe.setVisibility(View.VISIBLE);
										try {
											List<ZhaoHuoListBean> templist=ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
											// If ZhaoHuoListBean.hasAll returns true for the
											// current rows and the new batch, the batch is dropped
											// with a toast instead of being appended.
											if (ZhaoHuoListBean.hasAll(list, templist)) {
												showToast("没有更多数据了");
											}else {
												list.addAll(templist);
											}
											adapter.notifyDataSetChanged();
										} catch (JSONException e) {
											showToast("数据解析失败！");
											e.printStackTrace();
										}
									}else if (list.size()>0) {
										showToast("没有更多数据了");
										rl_daishenhe.setVisibility(View.GONE);
										lv_daishenhe.setVisibility(View.VISIBLE);
									}else {
										rl_daishenhe.setVisibility(View.VISIBLE);
										lv_daishenhe.setVisibility(View.GONE);
									}
								}
							});
						}else if (resultCode==404) {
							disDialog("找不到页面");
						}else if (resultCode==500) {
							try {
								// For a 500 status the body is parsed as JSON and its Message
								// string is toasted; a parse failure falls back to the generic
								// failure toast.
								JSONObject datajason=new JSONObject(resultStr);
								final	String strError=datajason.getString("Message");
								disDialog(strError);
							} catch (JSONException e) {
								e.printStackTrace();
								disDialog("");
							}
						}else {
							disDialog("");
						}
					} catch (IOException e1) {
						e1.printStackTrace();
						disDialog("");
					}
				}

				// This is the shared failure path. It undoes a footer load's SumNum increment so
				// the next pull asks again, e.g. 3 goes back to 2 and the next pull requests 3. An
				// empty s shows the generic toast. The placeholder and retry text appear only when
				// no rows are loaded, so rows already shown stay visible.
				private void disDialog(final String s) {
					if (!isXialashuaxin) {
						ZgglXinxi.SumNum--;
					}
					activity.runOnUiThread(new Runnable(){

						@Override
						public void run() {
							dialog.dismiss();
							if (s.equals("")) {
								showToast("加载失败");
							}else {
								showToast(s);
							}
							if (list.size()==0) {
								rl_daishenhe.setVisibility(View.VISIBLE);
								lv_daishenhe.setVisibility(View.GONE);
								tv_temp.setText("重新刷一下试试");
								tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
							}
						}
					});
				}

			}).start();
		}else {
			// Offline: nothing is requested and SumNum is left untouched, and the placeholder
			// shows the offline text only when the list is empty.
			dialog.dismiss();
			showToast("当前网络不可用！");
			if (list.size()==0) {
				rl_daishenhe.setVisibility(View.VISIBLE);
				lv_daishenhe.setVisibility(View.GONE);
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
		}
	}
	private void showToast(String s) {
		Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// A missing "Cookies" entry yields an empty string, which is still passed on as the
		// cookie.
		preferences = activity.getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
		cookie=preferences.getString("Cookies", "");
		initView();
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onAttach(Activity activity) {
		this.activity=activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated without a parent; initView later finds its children through the
		// Activity.
		View view=inflater.inflate(R.layout.fragment_zhaogong_gl_daishenhe, null);
		return view;
	}
	/**
	 * Only the exact strings "管理操作" and "取消" switch selection mode and the cancel button. Any
	 * other value leaves isUpDate alone but still redraws the rows.
	 */
	public void reUpdateAdapter(String isUpDates) {
		lv_daishenhe.requestLayout();
		if (isUpDates.equals("管理操作")) {
			adapter.isUpDate=true;
			bn_cancel.setVisibility(View.VISIBLE);
		}else if (isUpDates.equals("取消")) {
			adapter.isUpDate=false;
			bn_cancel.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}
	public class MyOnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Any detail screen held in the static ZhaohuoListDetailActivity.activity is finished
			// before a new one starts with the row's Id and the source tag "fromguanlidishenhe".
			if (ZhaohuoListDetailActivity.activity!=null) {
				ZhaohuoListDetailActivity.activity.finish();
			}
			Intent intent=new Intent();
			intent.putExtra("Id", list.get(position).getId());
			intent.putExtra("IsCome", "fromguanlidishenhe");
			intent.putExtra("shenghezhuangtai","");
			intent.setClass(activity, ZhaohuoListDetailActivity.class);
			startActivity(intent);
		}

	}
	/**
	 * Posts the Ids of all ticked rows with the session cookie on a worker thread, using a new
	 * DefaultHttpClient for each call. On a 200 status with a non-empty body, it clears the
	 * selection and reloads from the first SumNum.
	 */
	private void toQuXiaoFaBu() {
		final ProgDialog dialog=new ProgDialog(activity, "取消发布中");
		dialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					HttpPost request = new HttpPost(PublicStatic.SHANCHUXINXI);
					Log.e("TAG", "net==" + PublicStatic.ServiceUrl + "/api/ZhaoGong/ShanChuXinXi");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// Adds one Id pair per ticked position in tick order, e.g. positions [2, 0]
					// encode as Id=<row 2 id>&Id=<row 0 id> in UTF-8.
					for (int i = 0; i < _Selected.size(); i++) {
						params.add(new BasicNameValuePair("Id", list.get(_Selected.get(i)).getId()));
					}
					request.addHeader("Cookie", cookie);
					request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
					// Connect and read timeouts are both 20000 ms; expiring either one surfaces as
					// the timeout toasts in the catch block.
					HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
					HttpConnectionParams.setSoTimeout(httpClient.getParams(), 20000); 
					HttpResponse response = httpClient.execute(request);
					final int resultCode = response.getStatusLine().getStatusCode();
					final String resultStr =EntityUtils.toString(response.getEntity());
					if (resultCode == 200) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								// The selection is cleared before initData(true) because its
								// positions point into the list that the reload is about to clear
								// and refill.
								if (resultStr!=null&&!resultStr.equals("")) {
									adapter.clearSelectede();
									adapter.notifyDataSetChanged();
									initData(true);
								}else {
									showToast("当前没有数据");
								}
							}
						});
					}else if (resultCode==404) {
						disDialog("找不到页面");
					}else if (resultCode==500) {
						try {
							JSONObject datajason=new JSONObject(resultStr);
							final	String strError=datajason.getString("Message");
							disDialog(strError);
						} catch (JSONException e) {
							e.printStackTrace();
							disDialog("");
						}
					}else {
						disDialog("");
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Read timeouts, connect timeouts and unknown hosts get their own toasts; any
					// other IOException gets the generic one.
					if (e instanceof SocketTimeoutException) {
						disDialog("响应超时");
					}else if (e instanceof ConnectTimeoutException){
						disDialog("连接超时");
					}else if (e instanceof UnknownHostException){
						disDialog("无法连接服务器");
					}else {
						disDialog("");
					}
				} finally {
					// Runs on every path and releases the connections of this call's client.
					httpClient.getConnectionManager().shutdown();
				}
			}
			// Unlike the loader's version, it only dismisses and toasts; it leaves SumNum and the
			// placeholder unchanged.
			private void disDialog(final String s) {
				activity.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						dialog.dismiss();
						if (s.equals("")) {
							showToast("加载失败");
						}else {
							showToast(s);
						}
					}
				});
			}
		}).start();
	}
	/**
	 * Renders list rows; while isUpDate is set, each row shows a tick icon whose state is read
	 * from and written to _Selected.
	 */
	class ZhaoGong_gl_DaiShenHeFragmentAdapter extends BaseAdapter {

		public class ViewHolder {
			TextView tv_title;
			ImageView iv_tp,iv_xuanze;
			TextView tv_subtitle;
		}
		/**
		 * Reassigned on every getView call from the new or recycled row, so it only ever holds the
		 * row currently being bound.
		 */
		private ViewHolder viewHolder = null;
		/**
		 * Written only by reUpdateAdapter; getView reads it to show or hide the tick icons.
		 */
		private boolean isUpDate;
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row id is just the position, the same key _Selected stores.
			return position;
		}

		/**
		 * Adds the position when checked and absent, and removes it when unchecked, so the list
		 * never holds the same position twice.
		 */
		public void Selectede(int position, boolean isChecked) {
			if (isChecked)
			{
				if (!_Selected.contains(position)) {
					_Selected.add(position);
				}
			}
			else if (_Selected.contains(position)) {
				// Integer.valueOf selects remove(Object), which removes by value; remove(int)
				// would treat the position as an index, e.g. removing 5 from [5] would throw.
				_Selected.remove(Integer.valueOf(position));
			}
		}
		public void clearSelectede() 
		{
			_Selected.clear();
		}
		/**
		 * Returns "Id=" followed by each ticked row's Id plus "&Id=", e.g. ticks a and b give
		 * Id=a&Id=b&Id=. With nothing ticked it returns just "Id=", whose length of 3 makes
		 * MyOnClick's length<4 test refuse the removal.
		 */
		public String getSelecteds()
		{
			String retu="Id=";
			if (_Selected.size() > 0)
			{
				for (int i = 0; i < _Selected.size(); i++)
				{
					retu += list.get(_Selected.get(i)).getId()+"&Id=";
				}

				return retu;
			}else {
				return retu;
			}

		}
		public Boolean getSelected(int position)
		{
			return _Selected.contains(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
			// A fresh row is inflated and its holder stored as the tag; recycled rows reuse the
			// stored holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.adapter_fragment_zhaogong_gl_daishenhe, null);
				viewHolder.tv_title=(TextView) convertView.findViewById(R.id.tv_adapter_fragment_zhaogong_gl_daishenhe_title);
				viewHolder.iv_tp=(ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zhaogong_gl_daishenhe);
				viewHolder.tv_subtitle=(TextView) convertView.findViewById(R.id.tv_adapter_fragment_zhaogong_gl_daishenhe_subtitle);
				viewHolder.iv_xuanze=(ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zhaogong_gl_daishenhe_xuanze);
				convertView.setTag(viewHolder);
			}else {
				viewHolder =(ViewHolder) convertView.getTag();
			}
			if (list.size()>0) {
				String strqxlx;
				// Only the part before the first "&" picks the icon, e.g. "X&Y" uses X; a value
				// without "&" is used whole.
				if ((list.get(position).getXuQiuLeiXing().toString()).contains("&")) {
					String[] stxqlx=list.get(position).getXuQiuLeiXing().toString().split("&");
					strqxlx=stxqlx[0];
				}else {
					strqxlx=(list.get(position).getXuQiuLeiXing());
				}

				// icon for the first demand type id
				if (strqxlx.equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_dian);
				}else if (strqxlx.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_jie);
				}else if (strqxlx.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_li);
				}else if (strqxlx.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_mu);
				}else if (strqxlx.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_neng);
				}else if (strqxlx.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_shui);
				}else if (strqxlx.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_wa);
				}else if (strqxlx.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_you);
				}else if (strqxlx.equals("02611114-F7CF-4550-994F-0A299644EBD2")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_xiaoshou);
				}else if (strqxlx.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_siji);
				}else if (strqxlx.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_fuwuyuan);
				}else if (strqxlx.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_jiazheng);
				}else if (strqxlx.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_anbao);
				}else if (strqxlx.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_wuye);
				}else if (strqxlx.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_qita);
				}else if (strqxlx.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_linghuo);
				}else if (strqxlx.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_qichexiuli);
				}else if (strqxlx.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_peicai);
				}else if (strqxlx.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_pugong);
				}else if (strqxlx.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_daogou);
				}else if (strqxlx.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_faxingshi);
				}else if (strqxlx.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_yingbin);
				}else if (strqxlx.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_shouyinyuan);
				}else if (strqxlx.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_yingyeyuan);
				}else if (strqxlx.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_baomu);
				}else if (strqxlx.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_meirongshi);
				}else if (strqxlx.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_wenyuan);
				}else if (strqxlx.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) 
				{
					viewHolder.iv_tp.setImageResource(R.drawable.type_zagong);
				} else if (strqxlx.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
					viewHolder.iv_tp.setImageResource(R.drawable.type_chushi);
				} else if (strqxlx.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
					viewHolder.iv_tp.setImageResource(R.drawable.type_lihuoyuan);
				} else if (strqxlx.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
					viewHolder.iv_tp.setImageResource(R.drawable.type_kuaidiyuan);
				}else if (strqxlx.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")){
					viewHolder.iv_tp.setImageResource(R.drawable.type_linghuo);
				}else {
					// Any type id not matched above gets the type_wu icon.
					viewHolder.iv_tp.setImageResource(R.drawable.type_wu);
				}
				// Visibility is set on every bind because a recycled row may have been drawn in
				// the other mode.
				if (isUpDate) {
					viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
				}else {
					viewHolder.iv_xuanze.setVisibility(View.GONE);
				}
				if (list.size() != 0) {
					viewHolder.tv_title.setText(list.get(position).getZhaoGongBiaoTi());
					// The subtitle is the getJieZhiBaoMing date as yyyy/MM/dd, then four spaces,
					// then province, city, area and GongZuoDiDian joined with no separator.
					SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd");
					viewHolder.tv_subtitle.setText(dateFormat.format(new Date(list.get(position).getJieZhiBaoMing()))
							+ "    " + list.get(position).getZGAddressProvince() + list.get(position).getZGAddressCity() + list.get(position).getZGAddressArea() + list.get(position).getGongZuoDiDian());
					// The icon is set from _Selected on every bind so a recycled row never keeps
					// the tick of another position.
					if (getSelected(position)) {
						viewHolder.iv_xuanze.setImageResource(R.drawable.shape_radiobutton_o);
					}else {
						viewHolder.iv_xuanze.setImageResource(R.drawable.shape_radiobutton_p);
					}
					// A new listener is set on each bind so it captures this bind's position, not
					// the one the recycled view last showed. It flips the selection and redraws
					// only this icon, without notifying the adapter.
					viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Selectede(position,!getSelected(position));
							if (getSelected(position)) {
								((ImageView) v).setImageResource(R.drawable.shape_radiobutton_o);
							}else {
								((ImageView) v).setImageResource(R.drawable.shape_radiobutton_p);
							}
						}
					});
				}
			}

			return convertView;
		}
	}
	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_temp_fragment_zhaogong_gl_daishenhe_retry:
				initData(true);
				break;
			// With nothing ticked, getSelecteds returns a three-character string and only the
			// toast is shown.
			case R.id.bn_fragment_zhaogong_gl_daishenhe_cancel:
				String Selecteds=adapter.getSelecteds();
				if (Selecteds.equals("")||Selecteds==null||Selecteds.length()<4) {
					showToast("至少选择一项才能取消发布");
				}else {
					lv_daishenhe.requestLayout();
					// The removal starts only when CheckUtil reports a network; either way the
					// rows are redrawn afterwards.
					if (CheckUtil.getNetWorkAvalible(activity)!=-1) {
						toQuXiaoFaBu();
					}else {
						showToast("当前网络不可用！");
					}
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}

	}
	/**
	 * Starts an append load and marks the footer complete at once; the rows change later, when the
	 * worker thread's result runnable runs.
	 */
	private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener
	{
		@Override
		public void onFooterRefresh(PullResfreshView view) {
			initData(false);
			adapter.notifyDataSetChanged();
			pv_daishenhe.onFooterRefreshComplete();
		}
	}

	/**
	 * Starts a full reload and marks the header complete at once; the cleared and refilled rows
	 * arrive through runnables posted by initData.
	 */
	private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener
	{
		@Override
		public void onHeaderRefresh(PullResfreshView view) {
			initData(true);
			adapter.notifyDataSetChanged();
			pv_daishenhe.onHeaderRefreshComplete();
		}
	}
}
