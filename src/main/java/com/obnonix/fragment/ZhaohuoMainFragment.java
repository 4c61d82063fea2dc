/*
 * Shows a paged, pull-to-refresh list of ZhaoHuoListBean records with a timed image carousel above
 * it, and fills both through background HTTP requests. initData checks the network and starts
 * MyAsyn, which sets the static paging fields of ZhdFanhuiZgXinxi, fetches a page and, on the UI
 * thread, merges it into the shared list, sorts it newest first and refreshes the adapter.
 * MyLunBoTuTask fetches the carousel entries, builds one ImageView per entry and installs a
 * MyPagerAdapter; ScrollTask then moves currentItem forward every five seconds through the
 * Handler. Views are looked up in onViewCreated, so initData and initVp run only after it; cookies
 * and location come from the USER_INFO preferences read in onCreateView.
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
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.LunBoTuDetailActivity;
import com.obnonix.R;
import com.obnonix.ZhaohuoListDetailActivity;
import com.obnonix.adapter.FragmentZhaoHuoMain_LvAdapter;
import com.obnonix.model.LunBotuBean;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.model.ZhdFanhuiZgXinxi;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.util.PublicStatic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaohuoMainFragment extends Fragment{
    private ListView lv;
    private RelativeLayout rl_temp;
    private TextView tv_temp,tv_retry;

	private Activity activity;
	private PullResfreshView pv;
	private List<ZhaoHuoListBean> list;
	private FragmentZhaoHuoMain_LvAdapter zhaoHuoMain_LvAdapter;
	private SharedPreferences preference;
    private	TextView tv_zhaohuotxt;
    private ViewPager viewPager;
    private ScheduledExecutorService scheduledExecutorService;
    private int currentItem = 0;//当前图片的索引号
    private List<ImageView> imageViews;
    /**
     * MyLunBoTuTask clears and refills this list, and MyPagerAdapter receives this same list
     * object.
     */
    private List<LunBotuBean> lunbolulist = new ArrayList<>();
    /**
     * These three are read from preferences in onCreateView and sent with each list request;
     * loadData reads province and city again.
     */
    private String cookies = "";
    private String UserProvince = "";
    private String UserCity = "";
    private MyPagerAdapter myPagerAdapter;

	/**
	 * The Handler is bound to the thread that creates the fragment, so ScrollTask, running on an
	 * executor thread, changes the ViewPager page by sending it an empty message.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            viewPager.setCurrentItem(currentItem);
        };
    };
	
  
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	@SuppressLint("NewApi")
	private void initData(boolean z) {
    	lv.requestLayout();
    	rl_temp.setVisibility(View.GONE);
    	lv.setVisibility(View.VISIBLE);
    	
    	// A result of -1 from getNetWorkAvalible is taken as no connection; the placeholder with
    	// the underlined retry link is shown only when nothing is loaded yet.
    	if (CheckUtil.getNetWorkAvalible(activity) != -1) {
    		MyAsyn myAsyn = new MyAsyn();
			myAsyn.isXialashuaxin = z;
    		// executeOnExecutor exists only from API 11; the serial executor runs queued loads one
    		// at a time, so their changes to the static paging offset don't interleave.
    		if (Build.VERSION.SDK_INT < 11) {
    			myAsyn.execute();
    		}else {
    			myAsyn.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    		}
		}else {
			showToast("网络异常，请检查网络");
			if (list.size()==0) {
				rl_temp.setVisibility(View.VISIBLE);
		    	lv.setVisibility(View.GONE);
				tv_temp.setText("没有网，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线  
			}
		}
	}
	
    /**
     * One-shot loader: isXialashuaxin picks refresh or next page, and resultCode stays 0 when the
     * request throws, which onPostExecute leaves to the earlier disDialog call.
     */
    private class MyAsyn extends AsyncTask<Void, Void, Void> {
    	boolean isXialashuaxin;
    	final ProgDialog dialog = new ProgDialog(getActivity(), "加载中");
    	int resultCode;
    	String resultStr;
    	
    	SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        /**
         * Orders by parsed CreateTime in reverse, so a later time sorts before an earlier one and
         * the newest record shows at the top.
         */
        Comparator<ZhaoHuoListBean> comparator = new Comparator<ZhaoHuoListBean>() {     
            @Override
            public int compare(ZhaoHuoListBean lhs, ZhaoHuoListBean rhs) {
                Date date1 = null;
                Date date2 = null;
                try {
                    String lshijian = lhs.getCreateTime().toString();
                    String rshijian = rhs.getCreateTime().toString();
                    date1= dateFormat.parse(lshijian);
                    date2 = dateFormat.parse(rshijian);
                } catch (ParseException e) {
                    e.printStackTrace();
                }                                
                return date2.compareTo(date1);
            }
        };

		@Override
		protected Void doInBackground(Void... params) {
			// doInBackground runs on a worker thread, so the dialog and the list changes are
			// posted to the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (dialog != null && !dialog.isShowing()) {
						dialog.show();
					}
				}
			});
			try {
				// A refresh sets Num to 10 and SumNum to 0, and each next-page load adds 10 to
				// SumNum; after a refresh and two footer loads SumNum is 20, and a failed third
				// load gives its 10 back.
				if (isXialashuaxin) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							list.clear();
							zhaoHuoMain_LvAdapter.notifyDataSetChanged();
						}
					});
					ZhdFanhuiZgXinxi.Num = 10;
					ZhdFanhuiZgXinxi.SumNum = 0;
				}else {
					ZhdFanhuiZgXinxi.SumNum += 10;
				}
				// The sort fields live statically in ZhdFanhuiZgXinxi rather than in this task, so
				// they are set again on every run.
				ZhdFanhuiZgXinxi.OrderBy="CreateTime";
				ZhdFanhuiZgXinxi.orders = "1";
				HttpResponse httpResponse = ZhdFanhuiZgXinxi.toGetFanHuiZgxx(cookies,UserProvince,UserCity,"");
				resultCode = httpResponse.getStatusLine().getStatusCode();
				resultStr = EntityUtils.toString(httpResponse.getEntity());
			} catch (IOException e) {
	            	e.printStackTrace();
	            	if (e instanceof SocketTimeoutException) {
	            		disDialog("响应超时");
					}else if(e instanceof ConnectTimeoutException){
						disDialog("连接超时");
					}else if (e instanceof UnknownHostException) {
						disDialog("");
					}else {
						disDialog("");
					}
			}
			// A failed next-page load gives its offset back so the same page is asked for again.
			if (resultCode != 200 && !isXialashuaxin) {
				ZhdFanhuiZgXinxi.SumNum -= 10;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Only a 200 response is parsed; the dialog for other codes is closed through
			// disDialog.
			if (resultCode == 200) {
				dialog.dismiss();
				if (resultStr!=null&&!resultStr.equals("")&&!resultStr.equals("null")) {
					try {
						List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
						// When addNew returns false, a no-more-data toast is shown and the list is
						// not re-sorted; otherwise the whole list is sorted newest first before
						// the adapter is told.
						if (!ZhaoHuoListBean.addNew(list, templist)) {
							showToast("没有更多数据了");
						}else {
							Collections.sort(list, comparator);
						}
						zhaoHuoMain_LvAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						showToast("解析异常");
						e.printStackTrace();
					}
				}else {
					// An empty or "null" body shows the placeholder when nothing is loaded yet,
					// and otherwise keeps the current rows and only shows a toast.
					if(list.size()==0) {
						rl_temp.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
					}else {
						showToast("没有更多数据");
						lv.setVisibility(View.VISIBLE);
						rl_temp.setVisibility(View.GONE);
					}
				}
			}else if(resultCode == 404){
				disDialog("找不到页面");
			}else if(resultCode == 500){
				// For a 500 response the body's "Message" field is shown; a body that isn't JSON,
				// or has no such field, falls back to the general message.
				try {
					JSONObject jsonError = new JSONObject(resultStr);
					String strError = jsonError.getString("Message");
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
		 * Can be called from the worker thread, so all UI work is posted to the UI thread; an
		 * empty s shows the general failure text, and an empty list brings up the placeholder with
		 * the retry link.
		 */
		private void disDialog(final String s){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					if (s.equals("")) {
						showToast("加载失败");
					}else {
						showToast(s);
					}
					if(list.size()==0) {
						rl_temp.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
						tv_temp.setText("这里什么都没有");
						tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线  
					}
				}
			});
		}
    }
    
	@SuppressLint("NewApi")
	private void initVp() {
    	// Picks the executor by API level in the same way initData does.
    	MyLunBoTuTask lunBoTuTask = new MyLunBoTuTask();
		if (Build.VERSION.SDK_INT < 11) {
			lunBoTuTask.execute();
		}else {
			lunBoTuTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
		}
	}
	
	/**
	 * Requests the carousel entries with limit=10 and page=1; when the request fails, resultCode
	 * stays 0 and the carousel is left as it was.
	 */
	private class MyLunBoTuTask extends AsyncTask<Void, Void, Void>{
		int resultCode;
		String resultStr="";
		@Override
		protected Void doInBackground(Void... params) {
            try {
				HttpGet httpPost = new HttpGet(PublicStatic.ServiceUrl + "/api/Manage/HuoQuLunBoTuLieBiao?limit=10&page=1");
				httpPost.addHeader("Cookie",cookies);
	            // A new client is made for each request with 20000 ms connection and socket
	            // timeouts, and its connection manager is shut down in finally even when execute
	            // throws.
	            HttpClient client = new DefaultHttpClient();
	    		client.getParams().setParameter("http.connection.timeout", 20000);
	    		client.getParams().setParameter("http.socket.timeout", 20000);
	            try {
	            HttpResponse httpResponse = client.execute(httpPost);
				resultCode = httpResponse.getStatusLine().getStatusCode();
				resultStr = EntityUtils.toString(httpResponse.getEntity());
	            } finally {
	            	client.getConnectionManager().shutdown();
	            }
			} catch (IOException e) {
				e.printStackTrace();
            	if (e instanceof SocketTimeoutException) {
            		
				}else if(e instanceof ConnectTimeoutException){
					
				}else if (e instanceof UnknownHostException) {
					
				}else {
					
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (resultCode==200) {
				if (resultStr!=null&&!resultStr.equals("")&&!resultStr.equals("null")) {
					try {
		                // Expects an object holding an "Items" array; when an item lacks Id,
		                // ImgUrl, tLink or tWeight, getString throws and the parse-error toast is
		                // shown.
		                JSONObject jsonObject = new JSONObject(resultStr);
		                JSONArray jsonArray = jsonObject.getJSONArray("Items");
		                // Cleared before refilling so a repeated run doesn't append duplicate
		                // entries.
		                lunbolulist.clear();
		                for (int i = 0; i < jsonArray.length(); i++) {
		                	LunBotuBean bean = new LunBotuBean();
		                	JSONObject jsonObject_temp = jsonArray.getJSONObject(i);
		                	String id = jsonObject_temp.getString("Id");
		                	String ImgUrl = jsonObject_temp.getString("ImgUrl");
		                	String tLink = jsonObject_temp.getString("tLink");
		                	String tWeight = jsonObject_temp.getString("tWeight");
		                	bean.setId(id);
		                	bean.setImgUrl(ImgUrl);
		                	bean.settLink(tLink);
		                	bean.settWeight(tWeight);
		                	lunbolulist.add(bean);
						}
		                // imageViews is built only when entries exist; an empty list still gets an
		                // adapter whose count is 0, so instantiateItem is never called for it.
		                if (lunbolulist.size()!=0) {
		                	imageViews = new ArrayList<>();
			                for (int i = 0; i < lunbolulist.size(); i++) {
								ImageLoader imageLoader = ImageLoader.getInstance();
			                	ImageView imageView = new ImageView(getActivity());
			                	String imgutl = lunbolulist.get(i).getImgUrl();
			                	if (!imgutl.contains("http://") && !imgutl.contains("https://")) {
								    	imgutl = PublicStatic.ServiceUrl+imgutl;
									}
								imageLoader.displayImage(imgutl, imageView);
			                	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			                	imageViews.add(imageView);
			                }
						}
		                myPagerAdapter = new MyPagerAdapter(lunbolulist);
				        viewPager.setAdapter(myPagerAdapter);
					}catch(JSONException e){
						showToast("解析异常");
						e.printStackTrace();
					}
				}
			}else if(resultCode==404){
				
			}
		}
		 
	}
    
	/**
	 * The retry link reloads from the first page.
	 */
	private class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_temp_fragment_zhmain_retry:
				initData(true);
				break;
			default:
				break;
			}
		}
	}
    
    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener{
		@Override
		public void onHeaderRefresh(PullResfreshView pullResfreshView) {
			// The pull header is completed right after the load starts, not when it ends; the
			// progress dialog covers the wait.
			initData(true);
			pv.onHeaderRefreshComplete();
		}
    }
    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener{
		@Override
		public void onFooterRefresh(PullResfreshView pullResfreshView) {
			// A footer pull asks for the next page, which moves the static offset on by 10.
			initData(false);
			pv.onFooterRefreshComplete();
		}
    }
   
    private class MyItemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(activity,ZhaohuoListDetailActivity.class);
			// The row position is used directly as an index into list, which is the list the
			// adapter shows.
			intent.putExtra("Id", list.get(position).getId().toString());
			intent.putExtra("IsCome","fromzglb");
			intent.putExtra("shenghezhuangtai", "");
			startActivity(intent);
		}
    }

    public void showToast(String s) {
    	Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
    
	@Override
	public void onAttach(Activity activity) {
		// The activity is kept for context, preferences and the view lookups in onViewCreated.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	// Mode 0 is MODE_PRIVATE; the cookie is read only here, while province and city can be
    	// read again by loadData.
    	preference = activity.getSharedPreferences("USER_INFO", 0);
    	cookies = preference.getString("Cookies", "");
    	UserProvince = preference.getString("Province", "");
    	UserCity = preference.getString("City", "");
		return inflater.inflate(R.layout.fragment_zhaohuomain, null);
	}
	  
	  @Override
	public void onStart() {
		 // A new executor is made on every start because onStop shuts the old one down and a
		 // shut-down executor accepts no tasks; the first switch comes after 1 second, then every
		 // 5 seconds.
		 scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
	      //每隔5秒定时切换图片
	     scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
		super.onStart();
	}
	  
	@Override
	public void onStop() {
		super.onStop();
		//实现定时的关闭
		scheduledExecutorService.shutdown();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv_zhaohuotxt = (TextView) activity.findViewById(R.id.tv_fragment_zhmain_zhaohuotxt);
		tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_zhmain_retry);
		rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zhmain);
		tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_zhmain);
		lv = (ListView) activity.findViewById(R.id.lv_fragment_zhmain);
		pv = (PullResfreshView) activity.findViewById(R.id.pv_fragment_zhmain);
		viewPager = (ViewPager) activity.findViewById(R.id.vp_fragment_zhmain);
		// The list is created here and shared with the adapter; MyAsyn changes it on the UI thread
		// and then calls notifyDataSetChanged.
		list = new ArrayList<ZhaoHuoListBean>();
		zhaoHuoMain_LvAdapter = new FragmentZhaoHuoMain_LvAdapter(activity, list);
		lv.setAdapter(zhaoHuoMain_LvAdapter);
		
		MyOnClick myOnClick = new MyOnClick();
		tv_retry.setOnClickListener(myOnClick);
		
		MyItemClick myItemClick = new MyItemClick();
		lv.setOnItemClickListener(myItemClick);
		
		MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
		pv.setOnHeaderRefreshListener(headerRefrushListener);
		pv.setOnFooterRefreshListener(footerRefreshListener);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		initVp();
		String UserProvince = preference.getString("Province", "");
		String UserCity = preference.getString("City", "");
		// The first list load starts here only when a city is already saved; otherwise loadData
		// starts it later.
		if (!UserCity.equals("")) {
			initData(true);
		}
	}
	  
	  /**
	   * Runs on the scheduler thread and wraps the index: with 3 images and currentItem 2, (2 + 1)
	   * % 3 gives 0.
	   */
	  private class ScrollTask implements Runnable {

	        public void run() {
	            synchronized (viewPager) {
	                // 轮播图尚未加载完成时跳过本次切换
	                if (imageViews == null || imageViews.isEmpty()) {
	                    return;
	                }
	                currentItem = (currentItem + 1) % imageViews.size();
	                handler.obtainMessage().sendToTarget();       
	            }
	        }
	    }

	    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

	        @Override
	        public void onPageScrollStateChanged(int arg0) {
	            
	        }

	        @Override
	        public void onPageScrolled(int arg0, float arg1, int arg2) {
	            
	        }

	        @Override
	        public void onPageSelected(int position) {
	            // A manual swipe updates currentItem, so automatic scrolling goes on from the page
	            // the user chose.
	            currentItem = position;
	            
	        }
	        
	    }
	    public View getTv_zhaoHuoTxtView() {
	    	return tv_zhaohuotxt;
	    }

	    /**
	     * Reads province and city again and reloads from the first page only when the fragment is
	     * visible and both values are set.
	     */
	    public void loadData(){
	    	UserProvince = preference.getString("Province", "");
			UserCity = preference.getString("City", "");
			
			if (getUserVisibleHint() && !UserProvince.equals("") && !UserCity.equals("")) {
				initData(true);
			}
	    }
	    
	    
	    /**
	     * Pages are the ImageViews built earlier, and position i pairs imageViews.get(i) with
	     * lunbolulists.get(i), so both lists must keep the same order and length.
	     */
	    public class MyPagerAdapter extends PagerAdapter {
	    		
	    		List<LunBotuBean> lunbolulists = new ArrayList<LunBotuBean>();

	    		public MyPagerAdapter(final List<LunBotuBean> lunbolulist) {
	    			this.lunbolulists = lunbolulist;
				}

	            @Override  
	            public void destroyItem(View view, int position, Object object) {  
	                    ((ViewPager) view).removeView((View) object);  
	            }
	            @Override  
	            public int getCount() {  
	                    return lunbolulists.size();  
	            }  
	            @Override  
	            public Object instantiateItem(View view, final int position) {
	                    // The prebuilt ImageView for this position is added to the pager;
	                    // destroyItem removes it again so it can be added anew when the page comes
	                    // back.
	                    View views = imageViews.get(position);  
	                    ((ViewPager) view).addView(views); 
	                    views.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
 								Intent intent = new Intent();
 								intent.setClass(activity, LunBoTuDetailActivity.class);
 								// A tap opens the detail screen with the entry's Id and passes its
 								// tLink under the "imgurl" key.
 								intent.putExtra("id", lunbolulists.get(position).getId());
 								intent.putExtra("imgurl", lunbolulists.get(position).gettLink().toString());
 								startActivity(intent);
							}
						});
                    return views;  
            }  
            @Override  
            public boolean isViewFromObject(View view, Object object) {  
                    return view == object;  
            }
	            
	    }


}
