/*
 * Fetches a list from the server filtered by province, city and area, and shows it in a ListView
 * inside a pull view: pulling down reloads the first page, and pulling up appends the next page of
 * ten. loadData, the two pull listeners and the retry link all go through initData, which starts a
 * background task. That task sets the shared static request fields on ZhdFanhuiZgXinxi, sends the
 * request with the stored cookie, and passes the status and body to onPostExecute. Whenever a
 * failure leaves the list empty, a placeholder with a retry link replaces the list.
 */
package com.obnonix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.obnonix.adapter.FragmentZhaoHuoMain_LvAdapter;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.model.ZhdFanhuiZgXinxi;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;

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

public class Zhaohuo_AnQuYuFragment extends Fragment{
	private Activity activity;

	private SharedPreferences preferences;
	private ListView lv_anquyu;
	private RelativeLayout rl_temp;
	private TextView tv_temp,tv_retry;
	private PullResfreshView pv_anquyu;//初始化PullResfreshView
	private FragmentZhaoHuoMain_LvAdapter adapter;
	/**
	 * The adapter gets this same instance in initView, so the field is only cleared or added to,
	 * never reassigned; otherwise the adapter would stop seeing changes.
	 */
	private List<ZhaoHuoListBean> list=new ArrayList<ZhaoHuoListBean>();
	/**
	 * Read once in onCreateView from the USER_INFO preferences and sent with every request; it is
	 * empty when nothing is stored.
	 */
	private String cookies="";
	/**
	 * Offset of the page to request, in steps of ten: 0 for the first page, 10 after one
	 * load-more, 20 after two.
	 */
	int subm=0;//分页偏移量
	private String UserProvince="";//省
	private String UserCity="";//市
	private String UserArea="";//区
	
	/**
	 * Needs initView to have run first, because rl_temp, lv_anquyu and adapter are only set there.
	 */
	public void clearlistData(){
		rl_temp.setVisibility(View.GONE);
		lv_anquyu.setVisibility(View.VISIBLE);
		lv_anquyu.requestLayout();
		list.clear();
		adapter.notifyDataSetChanged();
	}
	
	public int getListSize(){
		return list.size();
	}
	
	/**
	 * The region given here is kept for every later request, load-more pages included, and the
	 * list is then reloaded from the first page. It can only be called after onActivityCreated,
	 * because initData touches views found in initView.
	 */
	public void loadData(String pr,String ci,String ar) {
		this.UserProvince=pr;
		this.UserCity=ci;
		this.UserArea=ar;
		initData(true);
	}
	
	/**
	 * 加载数据 isXialashuaxin=true 下拉刷新，false 加载下一页
	 * */
	@SuppressLint("NewApi")
	private void initData(boolean isXialashuaxin) {
		lv_anquyu.requestLayout();
		rl_temp.setVisibility(View.GONE);
		lv_anquyu.setVisibility(View.VISIBLE);
		// A result of -1 means no network, so no task starts.
		int wang=CheckUtil.getNetWorkAvalible(activity);
		if(wang!=-1){
			MyAsyn myAsyn=new MyAsyn();
			myAsyn.isXialashuaxin=isXialashuaxin;
			// SERIAL_EXECUTOR runs tasks one at a time, so two quick pulls cannot change subm or
			// the static request fields at the same time.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				myAsyn.execute();
			}else {
				myAsyn.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			}
		}else {
			showToast("当前网络不可用！");
			// The placeholder replaces the list only when nothing was loaded before; otherwise the
			// old rows stay visible under the toast.
			if(list.size()==0){
				rl_temp.setVisibility(View.VISIBLE);
				lv_anquyu.setVisibility(View.GONE);
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  
			}	
		}
	}
	
	public void showToast(String s){
		Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
	}
	
	private void initView() {
		// These lookups go through the activity, which works only because onActivityCreated runs
		// after onCreateView has put this layout into the activity's views.
		rl_temp=(RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zh_anquyu);
		tv_temp=(TextView) activity.findViewById(R.id.tv_temp_fragment_zh_anquyu);
		tv_retry=(TextView) activity.findViewById(R.id.tv_temp_fragment_zh_retry_anquyu);
		pv_anquyu = (PullResfreshView) activity.findViewById(R.id.pv_fragment_zh_anquyu);
		lv_anquyu=(ListView) activity.findViewById(R.id.lv_fragment_zh_anquyu);
		MyonHeaderRefrushListener headerRefrushListener=new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerRefreshListener=new MyOnFooterRefreshListener();
		pv_anquyu.setOnHeaderRefreshListener(headerRefrushListener);
		pv_anquyu.setOnFooterRefreshListener(footerRefreshListener);
		adapter=new FragmentZhaoHuoMain_LvAdapter(activity, list);
		lv_anquyu.setAdapter(adapter);
		MyOnitemClick myOnitemClick=new MyOnitemClick();
		lv_anquyu.setOnItemClickListener(myOnitemClick);
		
		MyOnClick onClick=new MyOnClick();
		tv_retry.setOnClickListener(onClick);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		initView();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		this.activity=activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// activity is already set here, because onAttach runs before onCreateView.
		preferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
		cookies = preferences.getString("Cookies", "");
		return inflater.inflate(R.layout.fragment_zh_anquyu, null);
	}
	
	private  class MyAsyn extends AsyncTask<Void, Void, Void>{
		/**
		 * Each task has its own dialog. It is shown from the background thread by posting to the
		 * UI thread, and it is dismissed in onPostExecute on success or through disDialog on
		 * failure.
		 */
		final ProgDialog dialog=new ProgDialog(activity, "加载中");
		String resultStr="";
		int resultCode;
		boolean isXialashuaxin;
		@Override
		protected Void doInBackground(Void... params) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.show();//开启
				}
			});
			try {
				// A refresh posts the clearing of rows to the UI thread and resets the paging
				// state here while the request goes ahead.
				if(isXialashuaxin){
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							list.clear();
							adapter.notifyDataSetChanged();
						}
					});
					
					ZhdFanhuiZgXinxi.Num=10;
					subm=0;
					ZhdFanhuiZgXinxi.SumNum=0;
				}else {
					// The offset is moved forward before the request, so with subm at 10 the
					// request is sent with SumNum 20.
					subm+=10;
					ZhdFanhuiZgXinxi.SumNum=subm;
				}
				// These static fields are shared by every caller of ZhdFanhuiZgXinxi, so they are
				// set again just before each call.
				ZhdFanhuiZgXinxi.OrderBy = "DiDian";//排序
				ZhdFanhuiZgXinxi.orders="0";
				HttpResponse httpResponse = ZhdFanhuiZgXinxi.toGetFanHuiZgxx(cookies, UserProvince, UserCity, UserArea);
				// After an IOException, resultCode stays 0; the error is already shown there, so
				// onPostExecute shows nothing more for it.
				resultCode=httpResponse.getStatusLine().getStatusCode();
				resultStr=EntityUtils.toString(httpResponse.getEntity());
			} catch (IOException e) {
				e.printStackTrace();
				if(e instanceof SocketTimeoutException){
					disDialog("响应超时");
				}else if (e instanceof ConnectTimeoutException) {
					disDialog("连接超时");
				}else if (e instanceof  UnknownHostException) {
					disDialog("无法连接服务器");
				}else {
					disDialog("");
				}
			}	
			// A failed next-page load gives its offset back so the same page is asked for again.
			if(resultCode!=200&&!isXialashuaxin){
				// For example, a load-more that moved subm from 20 to 30 and then got status 500,
				// or an IOException with its code of 0, puts subm back to 20.
				subm-=10;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(resultCode==200){//成功
				dialog.dismiss();
				// An empty body or the literal text "null" means no data: if rows are already
				// shown, it reports that there is no more data; otherwise the placeholder appears
				// with whatever text it already has.
				if(resultStr!=null&&!resultStr.equals("")&&!resultStr.equals("null")){
					rl_temp.setVisibility(View.GONE);
					lv_anquyu.setVisibility(View.VISIBLE);
					try {
						List<ZhaoHuoListBean> templist=ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
						// When addNew returns false, the toast says there is no more data; the
						// adapter is refreshed in both cases.
						if(!ZhaoHuoListBean.addNew(list, templist)){
							showToast("没有更多数据了");
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						showToast("数据解析失败！");
						e.printStackTrace();
					}
				}else {
					adapter.notifyDataSetChanged();
					if(list.size()>0){
						showToast("没有更多数据了");
						rl_temp.setVisibility(View.GONE);
						lv_anquyu.setVisibility(View.VISIBLE);
					}else {
						lv_anquyu.setVisibility(View.GONE);
						rl_temp.setVisibility(View.VISIBLE);
					}
				}		
			}else if (resultCode == 404) {
				disDialog("找不到页面");
			}else if (resultCode == 500) {
				try {
					// A 500 body is read as a JSON object whose Message field becomes the toast;
					// if the body does not parse, the generic failure text is shown instead.
					JSONObject object = new JSONObject(resultStr);
					String strError = object.getString("Message");
					disDialog(strError);
				} catch (JSONException e) {
					e.printStackTrace();
					disDialog("");
				}
			}else if (resultCode != 0) {
				disDialog("");
			}		
			super.onPostExecute(result);
		}
		
		/**
		 * The work is posted to the UI thread because this is called both from doInBackground, on
		 * an IOException, and from onPostExecute. An empty message shows the generic failure text.
		 */
		private void disDialog(final String s){
			activity.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					dialog.dismiss();
					if(s.equals("")){
						showToast("加载失败");
					}else {
						showToast(s);
					}
					//当数据是空的时候给予提示
					if(list.size()==0){
						rl_temp.setVisibility(View.VISIBLE);
						lv_anquyu.setVisibility(View.GONE);
						tv_temp.setText("重新刷一下试试");
						//给提示文字加下划线
						tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  
					}
				}
			});
		}
	}
	
	//给他重试的点击事件
	private class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			initData(true);
		}
	}
	
	//listview的点击事件
	private class MyOnitemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A detail screen still open through its static activity field is finished before the
			// new one starts.
			if(ZhaohuoListDetailActivity.activity!=null){
				ZhaohuoListDetailActivity.activity.finish();
			}
			Intent intent=new Intent();
			intent.putExtra("IsCome", "fromzglb");//知道他 从哪里来的
			// position is used directly as an index into list, which is the same list the adapter
			// shows.
			intent.putExtra("Id", list.get(position).getId());
			intent.putExtra("shenghezhuangtai", "");
			intent.setClass(activity, ZhaohuoListDetailActivity.class);
			startActivity(intent);
		}
	}
	
	//下啦刷新的监听事件
	private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener{
		@Override
		public void onHeaderRefresh(PullResfreshView view) {
			initData(true);
			// The pull indicator is reset as soon as the task is started; the task's dialog shows
			// the loading progress instead.
			pv_anquyu.onHeaderRefreshComplete();	
		}
	}
	//上拉加载的监听器
	private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener{
		@Override
		public void onFooterRefresh(PullResfreshView view) {
			// Passing false keeps the current rows, and the task moves the offset forward by ten.
			initData(false);
			pv_anquyu.onFooterRefreshComplete();
		}
	}
	
}
