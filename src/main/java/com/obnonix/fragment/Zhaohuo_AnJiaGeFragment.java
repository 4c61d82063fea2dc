/*
 * Shows a pull-to-refresh list of items fetched from the server through ZhdFanhuiZgXinxi, with a
 * placeholder layout and a retry link when there is nothing to show. onAttach stores the host
 * activity. onCreateView reads the cookies, province and city from the "USER_INFO" preferences,
 * and onActivityCreated wires the views and the adapter. Every refresh, page load or retry goes
 * through initData, which runs MyAsyn on the serial executor. MyAsyn sets the paging and order
 * values in ZhdFanhuiZgXinxi's static fields, sends the request in the background, and then merges
 * the rows into the list the adapter shows or falls back to the placeholder.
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

public class Zhaohuo_AnJiaGeFragment extends Fragment {

    private RelativeLayout rl_temp;
    private TextView tv_temp;
    private TextView tv_retry;
    private PullResfreshView pv_anjiage;
    private ListView lv_anjiage;
    private FragmentZhaoHuoMain_LvAdapter adapter;
    /**
     * Shared by the adapter, MyAsyn and the item click handler; it is only cleared or filled in
     * place, never replaced, because the adapter holds this same reference.
     */
    private List<ZhaoHuoListBean> list = new ArrayList<ZhaoHuoListBean>();
    private String cookies = "";
    private SharedPreferences preferences;
    Activity activity;
    /**
     * Offset of the next page, moved in steps of 10: 0 on a refresh, then 10, 20, … on each footer
     * load.
     */
    private int subm = 0;
    /**
     * Order string sent with each request; it stays as is unless loadData receives a non-empty
     * value.
     */
    String orders = " ";
    String UserProvince = "";//用户所在省份
    String UserCity = "";//用户所在城市




    /**
     * Needs initView to have run first, since it uses the adapter and the views; it shows the list
     * and empties it without loading anything.
     */
    public void clearlistData(){
        rl_temp.setVisibility(View.GONE);
        lv_anjiage.setVisibility(View.VISIBLE);
        lv_anjiage.requestLayout();
        list.clear();
        adapter.notifyDataSetChanged();

    }

    public int getListSize(){

        return list.size();
    }


      /**
       * An empty argument keeps the previous order string. Province and city are read again from
       * preferences because they may have changed since onCreateView. preferences is only set in
       * onCreateView, so call this after it. It always does a full reload from offset 0.
       */
      public void loadData(String str) {
        if (!str.equals("")) {
          orders = str;
        }
        UserCity = preferences.getString("City", "");//获取用户所在城市
        UserProvince = preferences.getString("Province", "");//获取用户所在省份

        initData(true);


    }






    /**
     * Runs on the UI thread. The serial executor keeps a refresh and a page load from overlapping,
     * so subm is updated in call order.
     */
    @SuppressLint("NewApi")
    private void initData(boolean isXialashuaxin) {
        lv_anjiage.requestLayout();
        rl_temp.setVisibility(View.GONE);
        lv_anjiage.setVisibility(View.VISIBLE);
        if (CheckUtil.getNetWorkAvalible(activity) != -1) {
            MyAsyn myAsyn = new MyAsyn();
            myAsyn.isXialashuaxin = isXialashuaxin;
            // executeOnExecutor needs API 11, so older devices use plain execute; the lint
            // suppression is for this call.
            if (Build.VERSION.SDK_INT < 11)
                myAsyn.execute();
            else
                myAsyn.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            showToast("当前网络不可用！");
            // With no network the current rows stay visible; the placeholder is shown only when
            // there is nothing to show.
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv_anjiage.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }


    private void showToast(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }


    private class MyAsyn extends AsyncTask<Void, Void, Void> {
        /**
         * Created when the task is built in initData, so on the UI thread.
         */
        final ProgDialog dialog = new ProgDialog(activity, "加载中");
        boolean isXialashuaxin;
        int resultCode;
        String resultStr;

        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground runs off the UI thread, so the dialog is shown by posting to it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
            try {

                if (isXialashuaxin) {//下拉刷新要执行的操作

                  // The clear is posted to the UI thread because the adapter reads this list
                  // there.
                  activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      list.clear();
                      adapter.notifyDataSetChanged();
                    }
                  });

                  // Refresh: page size 10, offset 0. For example, after two footer loads subm is
                  // 20, and a pull-down sets it back to 0.
                  ZhdFanhuiZgXinxi.Num = 10;
                  subm = 0;
                  ZhdFanhuiZgXinxi.SumNum = 0;
                } else {//上拉加载更多要执行的操作
                  // Next page: the offset moves before the request, so 10 becomes 20, and 20 is
                  // sent as SumNum.
                  subm += 10;
                  ZhdFanhuiZgXinxi.SumNum = subm;
                }

                ZhdFanhuiZgXinxi.OrderBy = "DaiYu";
                ZhdFanhuiZgXinxi.orders = orders;

                HttpResponse httpResponse = ZhdFanhuiZgXinxi.toGetFanHuiZgxx(cookies,UserProvince,UserCity,"");

                resultCode = httpResponse.getStatusLine().getStatusCode();
                // The body is read here, off the UI thread, because EntityUtils reads the whole
                // response stream.
                resultStr = EntityUtils.toString(httpResponse.getEntity());


            } catch (IOException e) {
                // On an I/O error resultCode stays 0, so the error is shown here once and
                // onPostExecute skips every branch.
                e.printStackTrace();
              if(e instanceof SocketTimeoutException){//响应超时
                disDialog("响应超时");
              }else if(e instanceof ConnectTimeoutException){//连接超时
                disDialog( "连接超时");
              }else if(e instanceof UnknownHostException){
                disDialog("无法连接服务器");
              }else{
                disDialog("");
              }

            }
            // A failed next-page load gives its offset back so the same page is asked for again.
            if (resultCode != 200 && !isXialashuaxin) {
                subm -= 10;
            }
            return null;
        }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if(resultCode == 200){
          dialog.dismiss();
          // A literal "null" body counts as no data, the same as an empty one.
          if (resultStr != null && !resultStr.equals("") && !resultStr.equals("null")) {//有数据
            rl_temp.setVisibility(View.GONE);
            lv_anjiage.setVisibility(View.VISIBLE);
            try {
              List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
              // When addNew returns false, the user is told there is no more data; the adapter is
              // refreshed either way.
              if (!ZhaoHuoListBean.addNew(list, templist)) {
                showToast("没有更多数据了");
              }
              adapter.notifyDataSetChanged();
            } catch (JSONException e) {
              showToast("数据解析失败！");
              e.printStackTrace();
            }
          } else {//没有数据
            adapter.notifyDataSetChanged();
            // An empty reply keeps the rows already loaded. With no rows, the placeholder shows
            // whatever text it last had.
            if (list.size() > 0) {
              showToast("没有更多数据了");
              rl_temp.setVisibility(View.GONE);
              lv_anjiage.setVisibility(View.VISIBLE);
            } else {
              lv_anjiage.setVisibility(View.GONE);
              rl_temp.setVisibility(View.VISIBLE);
            }

          }
        }else if(resultCode == 404){
          disDialog("找不到页面");
        }else if(resultCode ==500){
          // For a 500 error, the body is parsed as JSON and its "Message" is shown; if parsing
          // fails, the generic failure toast is used.
          try {
            JSONObject jsonObject = new JSONObject(resultStr);
            String strError = jsonObject.getString("Message");
            disDialog(strError);
          } catch (JSONException e) {
            e.printStackTrace();
            disDialog("");
          }
        }else if(resultCode != 0){
          disDialog("");
        }


      }

      /**
       * Can be called from doInBackground or from onPostExecute, since it always posts to the UI
       * thread. An empty s gives the generic failure message. The retry placeholder appears only
       * when the list is empty.
       */
      private void disDialog(final String s) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            if (s.equals("")) {
              showToast("加载失败");
            } else {
              showToast(s);
            }
            if(list.size()==0){
              rl_temp.setVisibility(View.VISIBLE);
              lv_anjiage.setVisibility(View.GONE);
              tv_temp.setText("重新刷一下试试");
              tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
          }
        });
      }

    }




    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {

        @Override
        public void onHeaderRefresh(PullResfreshView view) {
            // The header is marked complete straight after the task starts, not when data arrives;
            // the progress dialog covers the loading time.
            initData(true);
            pv_anjiage.onHeaderRefreshComplete();
        }
    }

    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView view) {

            // Moves subm forward inside MyAsyn; a failed load takes the step back there.
            initData(false);
            pv_anjiage.onFooterRefreshComplete();
        }
    }


    private class MyOnitemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Any detail screen still held in the static field is finished before a new one opens,
          // so a stale instance does not stay on the back stack.
          if(ZhaohuoListDetailActivity.activity!=null){
            ZhaohuoListDetailActivity.activity.finish();
          }
          Intent intent = new Intent();
            // position indexes list directly, so the adapter must show the rows in list order.
            intent.putExtra("Id", list.get(position).getId());
            intent.putExtra("IsCome", "fromzglb");
            intent.putExtra("shenghezhuangtai", "");
            intent.setClass(activity, ZhaohuoListDetailActivity.class);
            startActivity(intent);
        }
    }


    private class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The retry link always starts a full refresh from offset 0.
            initData(true);

        }
    }


    /**
     * Views are found through the activity, not the fragment's own view. This works here because
     * onActivityCreated runs after the fragment's layout is attached.
     */
    private void initView() {
        rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zh_anjiage);
        tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_zh_anjiage);
        tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_zh_retry_anjiage);
        pv_anjiage = (PullResfreshView) activity.findViewById(R.id.pv_fragment_zh_anjiage);
        lv_anjiage = (ListView) activity.findViewById(R.id.lv_fragment_zh_anjiage);

        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv_anjiage.setOnHeaderRefreshListener(headerRefrushListener);
        pv_anjiage.setOnFooterRefreshListener(footerRefreshListener);


        adapter = new FragmentZhaoHuoMain_LvAdapter(activity, list);
        lv_anjiage.setAdapter(adapter);
        MyOnitemClick localMyOnitemClick = new MyOnitemClick();
        lv_anjiage.setOnItemClickListener(localMyOnitemClick);

        MyOnClick myOnClick = new MyOnClick();
        tv_retry.setOnClickListener(myOnClick);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the layout exists and preferences is already set.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for dialogs, toasts, preferences and view lookups; most of the fragment relies on
        // it being set before onCreateView.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Loaded here so that loadData and MyAsyn can read cookies and location later.
        preferences = activity.getSharedPreferences("USER_INFO", activity.MODE_PRIVATE);//获取缓存对象
        cookies = preferences.getString("Cookies", "");
        UserProvince = preferences.getString("Province", "");//获取用户所在省份
        UserCity = preferences.getString("City", "");//获取用户所在城市

        // Inflated without a parent, so layout parameters from the root of fragment_zh_anjiage are
        // not applied against the container.
        View view = inflater.inflate(R.layout.fragment_zh_anjiage, null);

        return view;
    }
}
