/*
 * Shows a pull-to-refresh, paged list of the user's application records fetched with the filter
 * value "beibohui", and opens a detail screen when a row is tapped. onAttach keeps the host
 * activity, onCreateView reads the saved cookie string and inflates the layout, and
 * onActivityCreated wires the views and starts the first load. Each load goes through initData,
 * which checks the network and then runs a MyAsyk task. That task sets static paging fields on
 * ZhdJiaZaiWoDeShenQing, sends the request and, back on the main thread, either appends parsed
 * rows to the shared list or reports the error and rolls the page offset back.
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

/**
 * 我得申请中，被驳回的请求
 */
public class ZhaoHuo_wdsq_bbhFragMent extends Fragment {

	private Activity activity;
	/**
	 * Backing data for the adapter: the adapter holds this same instance, so rows are only cleared
	 * or appended in place and then followed by notifyDataSetChanged.
	 */
	private List<ZhaoHuoListBean> list=new ArrayList<>();

	private FragmentZhaoHuoWoDeShenQing_LvAdapter adapter;

	private SharedPreferences preferences;
	/**
	 * Filled from the "USER_INFO" preferences in onCreateView and sent with every request; it
	 * stays empty if no "Cookies" entry was saved.
	 */
	private String cookies="";
	
	private PullResfreshView pv_beibohui; 
	private ListView lv_beibohui;
	private RelativeLayout rl_temp;
	private TextView tv_temp,tv_retry;//无网络时，显示不出数据页面中间文字

	int num=10;//每次加载条数
	int sum=1;//每次加载开始条数

	@SuppressLint("NewApi")
	private void initData(boolean isShangLaShuaXin) {
		// A result of -1 from CheckUtil means no network: no request is made, and the placeholder
		// replaces the list only when there are no rows to keep showing.
		if (CheckUtil.getNetWorkAvalible(activity)==-1) {
			showToast("当前网络不可用！");
			if (list.size()==0) {
				rl_temp.setVisibility(View.VISIBLE);
				lv_beibohui.setVisibility(View.GONE); 
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
			}
		}else{
			rl_temp.setVisibility(View.GONE);
			lv_beibohui.setVisibility(View.VISIBLE);

			MyAsyk myAsyk = new MyAsyk();
			myAsyk.isShangLaShuaXin=isShangLaShuaXin;
			// On API 11 and above the serial executor is named explicitly, so two quick pulls run
			// one after the other and their changes to sum do not interleave.
			if (Build.VERSION.SDK_INT < 11) {
				myAsyk.execute();
			}else{
				myAsyk.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
			}
		}
	}
	
	private void initView() {

		// Views are looked up through the activity, so this must run after the fragment's layout
		// is attached, which is why it is called from onActivityCreated.
		rl_temp=(RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_wodeshenqing);
		tv_temp=(TextView) activity.findViewById(R.id.tv_temp_fragment_wodeshenqing);
		tv_retry=(TextView) activity.findViewById(R.id.tv_temp_fragment_wodeshenqing_retry);
		pv_beibohui=(PullResfreshView) activity.findViewById(R.id.pv_fragment_wodeshenqing);
		lv_beibohui=(ListView) activity.findViewById(R.id.lv_fragment_wodeshenqing_xxxx);
		MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerRefreshListener = new  MyOnFooterRefreshListener();
		pv_beibohui.setOnHeaderRefreshListener(headerRefrushListener);
		pv_beibohui.setOnFooterRefreshListener(footerRefreshListener);

		adapter= new FragmentZhaoHuoWoDeShenQing_LvAdapter(activity, list);
		lv_beibohui.setAdapter(adapter);
		MyOnitemClick onitemClick = new MyOnitemClick();
		lv_beibohui.setOnItemClickListener(onitemClick);
		
		MyOnClick click = new MyOnClick();
		tv_retry.setOnClickListener(click);


	}

	/**
	 * Carries one page load: isShangLaShuaXin true means reload from the first record, false means
	 * fetch the next page; resultCode stays 0 when the request throws.
	 */
	class MyAsyk extends AsyncTask<Void, Void, Void>{
		boolean isShangLaShuaXin;
		final ProgDialog dialog = new ProgDialog(activity, "加载中");
		int resultCode;
		String resultStr;
    	
    	@Override
    	protected Void doInBackground(Void... params) {
    		//子线程更新操作
    		activity.runOnUiThread(new Runnable() {                  
    			public void run() {  
    				//在这里更新UI
    				dialog.show();
    				lv_beibohui.requestLayout();
    				rl_temp.setVisibility(View.GONE);
    				lv_beibohui.setVisibility(View.VISIBLE);
    		}
    		});
    			
    		// The clear is posted to the main thread before the request starts, so it is queued
    		// ahead of onPostExecute and the old rows are gone before the new page is appended.
    		if (isShangLaShuaXin) {//刷新
    			activity.runOnUiThread(new Runnable() {                  
	    			public void run() {  
	    				//在这里更新UI
	    				list.clear();
						adapter.notifyDataSetChanged();
	    			}
	    			});
    			sum=1;
    			
    		}else{
    			// Example with num=10: a refresh sets sum to 1, and each footer pull moves it to
    			// 11, then 21; disDialog moves it back by 10 if that page fails.
    			sum=num+sum;
    		}
    		try {
    			// These are static fields read by toGetWoDeShenQingxx, so they must be set right
    			// before the call on this thread.
    			ZhdJiaZaiWoDeShenQing.Num=num;
    			ZhdJiaZaiWoDeShenQing.SumNum=sum;
    			ZhdJiaZaiWoDeShenQing.isCheck="beibohui";
				HttpResponse httpResponse=ZhdJiaZaiWoDeShenQing.toGetWoDeShenQingxx(cookies);
				resultCode = httpResponse.getStatusLine().getStatusCode();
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
    	private void disDialog(final String s){
    		if (!isShangLaShuaXin) {
    			// Undoes the offset step made in doInBackground, so a retried footer pull asks for
    			// the same page again.
    			sum=sum-num;
    		}
    		//在主线程关闭对话框并提示
    		activity.runOnUiThread(new Runnable() {                  
    			public void run() {  
    				//在这里更新UI
    				dialog.dismiss();
    				// An empty message falls back to a generic failure toast; callers pass "" when
    				// no server text is available.
    				if (s.equals("")) {
    					showToast("加载失败");
					}else{
						showToast(s);
					}
    				
    				if (list.size()==0) {
    					rl_temp.setVisibility(View.VISIBLE);
    					lv_beibohui.setVisibility(View.GONE);
    					tv_temp.setText("重新刷一下试试");
    					tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
    				}
    			}
    			});
    	}
    	@Override
    	protected void onPostExecute(Void result) {
    		adapter.notifyDataSetChanged();
    		if (resultCode==200) {
    			dialog.dismiss();
    			//请求成功
    			if (resultStr!=null&&!resultStr.equals("")) {//有数据
    				rl_temp.setVisibility(View.GONE);
    				lv_beibohui.setVisibility(View.VISIBLE);
    				try {
    					List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);

    					// addNew reports whether the new page added anything; a false result with
    					// rows already shown means the end of the data was reached, while an empty
    					// list falls through to the placeholder below.
    					if (!ZhaoHuoListBean.addNew(list, templist) && list.size()>0) {
    						showToast("没有更多数据了");
    					}
    					adapter.notifyDataSetChanged();
    					if (list.size()==0) {
    						rl_temp.setVisibility(View.VISIBLE);
    						lv_beibohui.setVisibility(View.GONE);
    					}
    				} catch (JSONException e) {
    					showToast("数据解析失败！");
    					e.printStackTrace();
    				}
    			}else {//无数据
	    				if (list.size()>0) {
	    					showToast("没有更多数据了");
	    					lv_beibohui.setVisibility(View.VISIBLE);
	    					rl_temp.setVisibility(View.GONE);
						}else {
							lv_beibohui.setVisibility(View.GONE);
	    					rl_temp.setVisibility(View.VISIBLE);
						}
    				}
    		}else if(resultCode==404){
    			disDialog("找不到页面");
    		}else if (resultCode==500) {
				// For a 500 response the body is parsed as JSON and its "Message" text is shown; a
				// body that is not JSON or has no "Message" key gives the generic failure toast.
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					String strError= jsonObject.getString("Message");
	    			disDialog(strError);
				} catch (JSONException e) {
					e.printStackTrace();
					disDialog("");
				}
			}else {
				disDialog("");
			}
    		super.onPostExecute(result);
    	}
    }
	
	private class MyOnitemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// A detail screen that is already open is closed through its static reference, so only
			// one stays on the back stack.
			if (ZhaohuoListDetailActivity.activity!=null) {
				ZhaohuoListDetailActivity.activity.finish();
			}

			Intent intent = new Intent();
			intent.setClass(activity, ZhaohuoListDetailActivity.class);
			// Position indexes straight into list, which relies on the adapter showing list in the
			// same order with no header rows.
			intent.putExtra("Id", list.get(position).getId());
			intent.putExtra("shenghezhuangtai", "beibohui");
			intent.putExtra("IsCome", "fromwdsq");
			startActivity(intent);

		}

	}
	
	private class MyonHeaderRefrushListener implements
	PullResfreshView.OnHeaderRefreshListener {

		@Override
		public void onHeaderRefresh(PullResfreshView view) {

			// Reload from the first record; the footer listener below passes false to append the
			// next page instead.
			initData(true);
				pv_beibohui.onHeaderRefreshComplete();

		}

	}

	private class MyOnFooterRefreshListener implements
	PullResfreshView.OnFooterRefreshListener {

		@Override
		public void onFooterRefresh(PullResfreshView view) {

			initData(false);
				pv_beibohui.onFooterRefreshComplete();

		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		initView();
		initData(true);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity=activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		preferences=activity.getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
		cookies = preferences.getString("Cookies", "");
		// Inflated with a null parent, so the root view's layout parameters are not taken from the
		// container.
		return inflater.inflate(R.layout.fragment_wodeshenqing_xxxx, null);
	}

	private void showToast(String s){
		Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
	}
	
	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The retry text reloads from the first record, the same as a pull from the top.
			initData(true);
		}

	}

}
