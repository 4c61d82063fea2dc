/*
 * Shows a paged list of ZhaoHuoListBean entries fetched over HTTP and sorted by start time, with
 * pull-down reload, pull-up load-more and a retry link. onCreateView reads the cookies, province
 * and city from the "USER_INFO" preferences, and onActivityCreated binds the views and listeners.
 * Every load goes through initData, which checks the network and starts a Myasyn task. The task
 * writes paging and order values into static fields of ZhdFanhuiZgXinxi and sends the request,
 * then onPostExecute merges, sorts and shows the rows or an error panel. The page offset subm is
 * shared by the fragment and all its tasks.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Zhaohuo_AnShiJianFragment extends Fragment {

    /**
     * Handed to the adapter and never reassigned; it is only cleared, appended to or sorted in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<ZhaoHuoListBean> list = new ArrayList<ZhaoHuoListBean>();
    private ListView lv_anshijian;
    private FragmentZhaoHuoMain_LvAdapter adapter;
    private PullResfreshView pv_anshijian;
    private Activity activity;
    private SharedPreferences preferences;
    /**
     * Read once in onCreateView and sent with every request; it stays empty if nothing is stored.
     */
    private String cookies = "";
    //列表当前已加载的偏移量
    int subm = 0;
    //排序方式(1为按时间倒序,其他为正序)
    private String orders = "";
    //会员城市
    private String UserProvince = "";
    private String UserCity = "";
    //网络数据为空时的提示界面
    private RelativeLayout rl_temp;
    //提示界面上的文字
    private TextView tv_temp, tv_retry;

    /**
     * Returns 0 before the first successful load or after clearlistData.
     */
    public int getListSize() {
        return list.size();
    }

    /**
     * Needs initView to have run first, since it touches the bound views and the adapter; subm is
     * left as it is until the next reload resets it.
     */
    public void clearlistData() {
        rl_temp.setVisibility(View.GONE);
        lv_anshijian.setVisibility(View.VISIBLE);
        lv_anshijian.requestLayout();
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     *
     * @param s 排序方式,为空时保持原值
     */
    public void loadData(String s) {
        // s must not be null; an empty string keeps the current order, so loadData("") after
        // loadData("1") still loads newest first.
        if (!s.equals("")) {
            orders = s;
        }
        // Province and city are read again so a value stored since onCreateView applies to this
        // load; cookies are not read again.
        UserProvince = preferences.getString("Province", "");
        UserCity = preferences.getString("City", "");
        initData(true);

    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for onCreateView and initView, which use it for preferences and findViewById.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preferences = activity.getSharedPreferences("USER_INFO", Activity.MODE_PRIVATE);
        cookies = preferences.getString("Cookies", "");
        //会员城市
        UserProvince = preferences.getString("Province", "");
        UserCity = preferences.getString("City", "");
        // Inflated without a parent, so the fragment is given the root view and nothing is added
        // to container here.
        return inflater.inflate(R.layout.fragment_zh_anshijian, null);
    }

    /**
     * 初始化数据
     *
     * @param isXialashuaxin 是否是下拉刷新数据
     */
    @SuppressLint("NewApi")
    private void initData(boolean isXialashuaxin) {
        lv_anshijian.requestLayout();
        rl_temp.setVisibility(View.GONE);
        lv_anshijian.setVisibility(View.VISIBLE);
        // A result of -1 means no network; rows already shown stay visible, and the empty panel
        // appears only when nothing has loaded.
        if (CheckUtil.getNetWorkAvalible(activity) == -1) {
            showToast("当前网络不可用！");
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv_anshijian.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            Myasyn myAsyn = new Myasyn();
            myAsyn.isXialashuaxin = isXialashuaxin;
            // From Honeycomb on, the serial executor is named explicitly so that tasks run one
            // after another and do not change subm at the same time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                myAsyn.execute();
            } else {
                myAsyn.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before super because views are found through the Activity, not the fragment's root,
        // so the first view in the window with a matching id is the one bound.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zh);
        tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_zh);
        tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_zh_retry);
        pv_anshijian = (PullResfreshView) activity.findViewById(R.id.pv_fragment_zh_anshijian);
        lv_anshijian = (ListView) activity.findViewById(R.id.lv_fragment_zh_anshijian);
        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv_anshijian.setOnHeaderRefreshListener(headerRefrushListener);
        pv_anshijian.setOnFooterRefreshListener(footerRefreshListener);
        // Must be set before any load, since the task calls notifyDataSetChanged on this adapter.
        adapter = new FragmentZhaoHuoMain_LvAdapter(activity, list);
        lv_anshijian.setAdapter(adapter);
        MyOnitemClick onitemClick = new MyOnitemClick();
        lv_anshijian.setOnItemClickListener(onitemClick);
        MyOnClick myOnClick = new MyOnClick();
        tv_retry.setOnClickListener(myOnClick);
    }

    private void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * One task per load: isXialashuaxin is set before execute and chooses between a full reload
     * and the next page. resultCode stays 0 if the request throws.
     */
    private class Myasyn extends AsyncTask<Void, Void, Void> {

        boolean isXialashuaxin;
        int resultCode;  //请求code
        String resultStr;    //请求结果
        final ProgDialog dialog = new ProgDialog(activity, "加载中");
        /**
         * Only used by the comparator, which runs during the sort in onPostExecute on the UI
         * thread.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //比较器(按开工时间排序)
        Comparator<ZhaoHuoListBean> comparator = new Comparator<ZhaoHuoListBean>() {
            @Override
            public int compare(ZhaoHuoListBean o1, ZhaoHuoListBean o2) {
                String t1 = o1.getKaiGongShiJian().toString();
                String t2 = o2.getKaiGongShiJian().toString();
                Date lshijian = null, rshijian = null;
                int j = -1;
                try {
                    lshijian = dateFormat.parse(t1);
                    rshijian = dateFormat.parse(t2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An orders value of "1" (按最晚时间) sorts by start date with the latest first.
                // Any other value, including empty, sorts earliest first. Times must match the format
                // "yyyy/MM/dd HH:mm:ss".
                if (orders.equals("1")) {
                    // Example: with orders "1", an item that starts a day later gets a negative
                    // result and is placed first.
                    j = rshijian.compareTo(lshijian);
                } else {
                    j = lshijian.compareTo(rshijian);
                }
                return j;
            }
        };

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground runs on a worker thread, so the dialog and list changes are posted to
            // the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
            if (isXialashuaxin) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
                // A reload asks for a page of 10 from offset 0; the list is cleared through a
                // posted runnable rather than directly.
                ZhdFanhuiZgXinxi.Num = 10;
                subm = 0;
                ZhdFanhuiZgXinxi.SumNum = subm;
            } else {
                // Load-more moves the offset forward one page before the request, so after the
                // first page subm goes from 0 to 10.
                subm += 10;
                ZhdFanhuiZgXinxi.SumNum = subm;
            }
            // Paging and order are written to static fields of ZhdFanhuiZgXinxi here, just before
            // the request is made.
            ZhdFanhuiZgXinxi.OrderBy = "KaiGongShiJian";
            ZhdFanhuiZgXinxi.orders = orders;
            try {
                HttpResponse httpResponse = ZhdFanhuiZgXinxi.toGetFanHuiZgxx(
                        cookies, UserProvince, UserCity, "");
                resultCode = httpResponse.getStatusLine().getStatusCode();
                resultStr = EntityUtils.toString(httpResponse.getEntity());
            } catch (IOException e) {
                e.printStackTrace();

                // Each network exception is turned into its own message; resultCode stays 0, so
                // onPostExecute adds nothing further.
                if (e instanceof SocketTimeoutException){
                    disDialog("响应超时");
                }else if (e instanceof ConnectTimeoutException){
                    disDialog("连接超时");
                }else if (e instanceof UnknownHostException){
                    disDialog("无法连接服务器");
                }else{
                    disDialog("");
                }
            }
            // A failed load-more, including one that threw, moves the offset back, so the same
            // page is asked for next time, e.g. 10 goes back to 0.
            if (resultCode != 200 && !isXialashuaxin) {
                subm -= 10;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (resultCode == 200) {
                dialog.dismiss();
                // A body that is empty or the text "null" counts as no data.
                if (resultStr != null && !resultStr.equals("") && !resultStr.equals("null")) {
                    rl_temp.setVisibility(View.GONE);
                    lv_anshijian.setVisibility(View.VISIBLE);
                    try {
                        List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
                        // When hasAll returns true for the current list and the new page, the page
                        // is dropped and the user is told there is no more. Otherwise the rows are
                        // appended and the whole list is sorted again, so the order on screen
                        // comes from the comparator and not from the server.
                        if (ZhaoHuoListBean.hasAll(list, templist)) {
                            showToast("没有更多数据了");
                        } else {
                            list.addAll(templist);
                            Collections.sort(list, comparator);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        showToast("数据解析失败！");
                        e.printStackTrace();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    // With rows already shown, an empty body only gives a message; with none, the
                    // empty panel is shown, and its text is left as it was.
                    if (list.size() > 0) {
                        showToast("没有更多数据了");
                        rl_temp.setVisibility(View.GONE);
                        lv_anshijian.setVisibility(View.VISIBLE);
                    } else {
                        rl_temp.setVisibility(View.VISIBLE);
                        lv_anshijian.setVisibility(View.GONE);
                    }
                }
            } else if (resultCode == 404) {
                disDialog("找不到页面");
            } else if (resultCode == 500) {
                try {
                    // For status 500 the toast shows the "Message" field of the JSON body; if the
                    // body can't be parsed, the general failure text is shown.
                    String strError = new JSONObject(resultStr).getString("Message");
                    disDialog(strError);
                } catch (JSONException e) {
                    e.printStackTrace();
                    disDialog("");
                }
            } else if (resultCode != 0) {
                disDialog("");
            }
        }

        /**
         * Posts to the UI thread, so it works from both doInBackground and onPostExecute. An empty
         * s shows the general failure text, and the retry panel appears only when the list is
         * empty.
         */
        private void disDialog(final String s){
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
                        lv_anshijian.setVisibility(View.GONE);
                        tv_temp.setText("重新刷一下试试");
                        tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
            });
        }
    }

    //下拉刷新的监听器
    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView pullResfreshView) {
            initData(true);
            // Called right after the task is started, so the header stops its refresh indicator
            // before the data arrives.
            pv_anshijian.onHeaderRefreshComplete();
        }
    }

    //上拉刷新的监听器
    private class MyOnFooterRefreshListener implements com.obnonix.view.PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView pullResfreshView) {
            // Loads the next page of 10 after the current offset.
            initData(false);
            pv_anshijian.onFooterRefreshComplete();
        }
    }

    //listview中item的点击事件
    private class MyOnitemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any open detail screen is finished through its static reference before a new one
            // starts, so only one is open at a time.
            if (ZhaohuoListDetailActivity.activity != null) {
                ZhaohuoListDetailActivity.activity.finish();
            }
            Intent intent = new Intent();
            intent.putExtra("IsCome", "fromzglb");
            // position is used directly as the index into list.
            intent.putExtra("Id", list.get(position).getId());
            intent.putExtra("shenghezhuangtai", "");
            intent.setClass(activity, ZhaohuoListDetailActivity.class);
            startActivity(intent);
        }
    }

    private class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Retry always does a full reload from offset 0.
            initData(true);
        }
    }
}
