/*
 * Shows a pull-to-refresh list of ZhaoHuoListBean rows, fetched page by page with the cookie
 * stored under USER_INFO. The lifecycle callbacks cache the Activity, read the cookie, bind the
 * views and start the first load. Header pulls, footer pulls and the retry link all go through
 * initData, which checks the network and starts a MyAsyk task. That task moves the shared sum
 * offset and makes the request off the UI thread. Its onPostExecute then either merges rows into
 * the list the adapter wraps or shows a toast and the placeholder layout, and tapping a row opens
 * ZhaohuoListDetailActivity for that row's Id.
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

public class ZhaoHuo_wdsq_ShzFragMent extends Fragment {

    private ListView lv_shenhezhong;
    /**
     * The same list instance is given to the adapter in initView, so rows added or cleared here
     * appear after notifyDataSetChanged; it must stay this one object.
     */
    private List<ZhaoHuoListBean> list = new ArrayList<>();
    private FragmentZhaoHuoWoDeShenQing_LvAdapter adapter;
    private PullResfreshView pv_shenhezhong;
    private String cookies = "";
    private SharedPreferences preferences;
    /**
     * num is the page step and sum is the offset sent with each request; a header refresh resets
     * sum to 1 and each footer pull adds num, so successive pulls ask for 1, 11, 21 and so on.
     */
    int num = 10;
    int sum = 1;

    @SuppressLint("NewApi")
    private void initData(boolean isShangLaShuaXin){

        // A result of -1 takes the offline branch; any other value starts a load.
        if(CheckUtil.getNetWorkAvalible(activity) != -1){
            rl_temp.setVisibility(View.GONE);
            lv_shenhezhong.setVisibility(View.VISIBLE);
            MyAsyk myAsyk = new MyAsyk();
            myAsyk.isShangLaShuaXin = isShangLaShuaXin;

            // On API 11 and later the serial executor runs tasks one after another, so two quick
            // pulls update sum and the list in turn.
            if (Build.VERSION.SDK_INT < 11)
                myAsyk.execute();
            else
                myAsyk.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

        }else {
            showToast("当前网络不可用！");
            // The offline placeholder replaces the list only when there is nothing to show; rows
            // already loaded stay visible and only the toast appears.
            if(list.size() == 0){
                rl_temp.setVisibility(View.VISIBLE);
                lv_shenhezhong.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    /**
     * One task is made per load; it carries whether this is a header refresh, plus the status code
     * and body read in the background for onPostExecute.
     */
    class MyAsyk extends AsyncTask<Void,Void,Void>{

        boolean isShangLaShuaXin ;
        int resultCode ;
        String resultStr;
        /**
         * The dialog is built when initData constructs the task on the UI thread, shown from
         * doInBackground through runOnUiThread, and dismissed in onPostExecute or disDialog.
         */
        final ProgDialog dialog = new ProgDialog(activity,"加载中");

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground runs off the UI thread, so changes to the dialog and views are posted
            // back to it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    lv_shenhezhong.requestLayout();
                    rl_temp.setVisibility(View.GONE);
                    lv_shenhezhong.setVisibility(View.VISIBLE);
                }
            });
            // A header refresh empties the list and restarts at offset 1; a footer pull advances
            // the offset before the request.
            if(isShangLaShuaXin){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
                sum = 1;
            }else{
                sum = sum + num;
            }
            try {
                // Page size, offset and filter value are written into static fields of
                // ZhdJiaZaiWoDeShenQing just before the request, so they are state shared across
                // that class.
                ZhdJiaZaiWoDeShenQing.Num = num;
                ZhdJiaZaiWoDeShenQing.SumNum = sum;
                ZhdJiaZaiWoDeShenQing.isCheck = "shenhezhong";
                HttpResponse response = ZhdJiaZaiWoDeShenQing.toGetWoDeShenQingxx(cookies);
                // If the request throws, resultCode stays 0 and the catch has already reported it,
                // so onPostExecute skips the final branch.
                resultCode = response.getStatusLine().getStatusCode();
                resultStr = EntityUtils.toString(response.getEntity());

            } catch (ParseException e) {
                resultCode = 0;
                disDialog("");
                e.printStackTrace();
            } catch (IOException e) {
                resultCode = 0;
                disDialog("");
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Dismisses the dialog and shows s, or the generic failure text when s is empty; with no
         * rows loaded it also swaps in the placeholder and retry link. It posts to the UI thread
         * because doInBackground calls it too.
         */
        private void disDialog(final String s){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if(s.equals(""))
                        showToast("加载失败");
                    else
                        showToast(s);
                    if(list.size()==0){
                        rl_temp.setVisibility(View.VISIBLE);
                        lv_shenhezhong.setVisibility(View.GONE);
                        tv_temp.setText("重新刷一下试试");
                        tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            adapter.notifyDataSetChanged();
            // A failed footer pull gives its offset back, so the next pull asks for the same page.
            if(resultCode != 200 && !isShangLaShuaXin)
                sum = sum - num;
            if(resultCode == 200){
                dialog.dismiss();
                // A 200 with an empty body means no rows came back for this offset; with rows
                // already loaded this is reported as the end of data, otherwise the placeholder
                // shows.
                if(resultStr == null || resultStr.equals("")){
                    if(list.size() > 0){
                        showToast("没有更多数据了");
                        rl_temp.setVisibility(View.GONE);
                        lv_shenhezhong.setVisibility(View.VISIBLE);
                    }else{
                        rl_temp.setVisibility(View.VISIBLE);
                        lv_shenhezhong.setVisibility(View.GONE);
                    }
                }else{
                    lv_shenhezhong.setVisibility(View.VISIBLE);
                    rl_temp.setVisibility(View.GONE);
                    try {
                        List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
                        // The end-of-data toast fires only when addNew returns false while the
                        // list already has rows; an empty first page instead reaches the
                        // placeholder check below.
                        if (!ZhaoHuoListBean.addNew(list, templist) && list.size() > 0) {
                            showToast("没有更多数据了");
                        }
                        adapter.notifyDataSetChanged();
                        if(list.size()== 0 ){
                            lv_shenhezhong.setVisibility(View.GONE);
                            rl_temp.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        showToast("数据解析失败！");
                        e.printStackTrace();
                    }
                }
            }else if(resultCode == 404){
                disDialog("找不到页面");
            }else if(resultCode == 500){
                // For a 500 the body is read as JSON and its Message string is shown; a body
                // without that shape falls back to the generic message.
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
        super.onPostExecute(aVoid);
    }
}

    private void showToast(String s){
        Toast.makeText(activity,s, Toast.LENGTH_SHORT).show();
    }

    private TextView tv_retry;

    /**
     * Views are looked up through the Activity rather than the fragment's own view, so this runs
     * from onActivityCreated, after onCreateView has returned the layout.
     */
    private void initView(){

        rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_wodeshenqing);
        tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_wodeshenqing);
        tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_wodeshenqing_retry);
        pv_shenhezhong = (PullResfreshView) activity.findViewById(R.id.pv_fragment_wodeshenqing);
        lv_shenhezhong = (ListView) activity.findViewById(R.id.lv_fragment_wodeshenqing_xxxx);
        MyonHeaderRefrushListener myonHeaderRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener myOnFooterRefreshListener = new MyOnFooterRefreshListener();
        pv_shenhezhong.setOnHeaderRefreshListener(myonHeaderRefrushListener);
        pv_shenhezhong.setOnFooterRefreshListener(myOnFooterRefreshListener);
        adapter = new FragmentZhaoHuoWoDeShenQing_LvAdapter(activity,list);
        lv_shenhezhong.setAdapter(adapter);
        MyOnitemClick myOnitemClick = new MyOnitemClick();
        lv_shenhezhong.setOnItemClickListener(myOnitemClick);

        MyOnClick myOnClick = new MyOnClick();
        tv_retry.setOnClickListener(myOnClick);
    }

    private class MyOnitemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Any detail screen held in ZhaohuoListDetailActivity.activity is finished before the
            // new one starts.
            if(ZhaohuoListDetailActivity.activity != null)
            ZhaohuoListDetailActivity.activity.finish();
            Intent intent = new Intent();
            intent.setClass(activity, ZhaohuoListDetailActivity.class);
            // Passes the clicked row's Id and two fixed marker strings as extras.
            intent.putExtra("Id",((ZhaoHuoListBean)list.get(position)).getId());
            intent.putExtra("IsCome","fromwdsq");
            intent.putExtra("shenghezhuangtai","shenghezhong");
            startActivity(intent);


        }
    }

    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener{

        @Override
        public void onHeaderRefresh(PullResfreshView view) {
            // The pull indicator closes at once; the task's progress dialog covers the real load.
            initData(true);
            pv_shenhezhong.onHeaderRefreshComplete();
        }
    }

    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener{
        @Override
        public void onFooterRefresh(PullResfreshView view) {
            // A footer pull adds the next page to the list instead of replacing it.
            initData(false);
            pv_shenhezhong.onFooterRefreshComplete();
        }
    }

    private Activity activity;
    private RelativeLayout rl_temp;
    private TextView tv_temp;

    @Override
    public void onAttach(Activity activity) {
        // Cached because every helper, the background task included, uses this Activity for
        // context, view lookup and runOnUiThread.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cookie is read each time the view is created; an empty string is used when none is
        // stored.
        preferences  = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        cookies = preferences.getString("Cookies","");
        return inflater.inflate(R.layout.fragment_wodeshenqing_xxxx,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        // initView must run first, because initData uses rl_temp, the list view and the adapter.
        initData(true);
        super.onActivityCreated(savedInstanceState);
    }

    private class MyOnClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The retry link does a full refresh from offset 1.
            initData(true);
       }
    }
}
