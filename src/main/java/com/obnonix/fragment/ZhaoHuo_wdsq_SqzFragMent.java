/*
 * Shows a paged list of the user's applications in the "shenqingzhong" state, with pull-down
 * refresh, pull-up load-more, a retry placeholder and a tap-through to a detail screen. onAttach
 * keeps the activity, onCreateView reads the stored cookies, and onActivityCreated wires the views
 * and then starts the first refresh. Every reload goes through initData, which checks the network
 * and queues a MyAsyk task on the serial executor. The task moves the paging offset, sets the
 * static paging fields of ZhdJiaZaiWoDeShenQing before the request, and on completion either
 * appends parsed beans to the list shared with the adapter or shows an error and the placeholder.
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

public class ZhaoHuo_wdsq_SqzFragMent extends Fragment {
    Activity activity;
    private SharedPreferences preferences;
    /**
     * Backing list shared by reference with the adapter; cleared on refresh, appended on
     * load-more, and indexed directly by item clicks.
     */
    List<ZhaoHuoListBean> list=new ArrayList<ZhaoHuoListBean>();
    FragmentZhaoHuoMain_LvAdapter adapter;

    private PullResfreshView pv_shenqingzhong;
    private ListView lv_shenqingzhong;
    /**
     * Filled in onCreateView from the USER_INFO preferences, defaulting to empty when nothing is
     * stored.
     */
    private String cookies = "";
    RelativeLayout rl_temp;
    private TextView tv_temp, tv_retry;

    /**
     * num is the page size and sum the start position sent as SumNum: it starts at 1 and each
     * pull-up adds num, giving 1 → 11 → 21.
     */
    int num = 10;//每次加载几个
    int sum = 1;//总共加载的个数

    //当下拉刷新或上拉加载时进行网络请求
    @SuppressLint("NewApi")
    private void initData(boolean isShangLaShuaXin) {
        //判断网络是否可用再进行网络请求
        int i = CheckUtil.getNetWorkAvalible(activity);
        // CheckUtil returning -1 means no network; any other value goes ahead with the request.
        if (i != -1) {
            rl_temp.setVisibility(View.GONE);
            lv_shenqingzhong.setVisibility(View.VISIBLE);
            MyAsyk myAsyk = new MyAsyk();
            myAsyk.isShangLaShuaXin = isShangLaShuaXin;
            if (Build.VERSION.SDK_INT < 11) {
                myAsyk.execute();//API 11以下直接执行
            } else {
                // The serial executor runs overlapping refresh and load tasks one after another,
                // so their changes to sum do not interleave.
                myAsyk.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);//API 11及以上加入队列中串行执行
            }
        } else {
            showToast("当前网络不可用！");
            // With items already shown, only the toast appears and the list stays visible; the
            // placeholder is used only when nothing has loaded.
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv_shenqingzhong.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    //网络请求
    class MyAsyk extends AsyncTask<Void, Void, Void> {
        boolean isShangLaShuaXin;
        int resultCode;
        String resultStr;
        /**
         * Created when the task object is built, on the thread that calls initData, so the dialog
         * exists before doInBackground posts show().
         */
        final ProgDialog dialog = new ProgDialog(activity, "加载中");

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground runs on a worker thread, so the dialog and list changes are posted to
            // the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                    lv_shenqingzhong.requestLayout();
                }
            });

            if (isShangLaShuaXin) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The clear is posted to the UI thread because the adapter's list must be
                        // changed there; it is posted before onPostExecute, so it runs before the
                        // new page is appended.
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
                // A refresh restarts paging at position 1, while a load-more moves to the next
                // page.
                sum = 1;//下拉就重新刷新状态
            } else {
                sum += num;//上拉就加上加载的数据
            }

            try {
                // Paging and the status filter are passed through static fields, which must be set
                // before toGetWoDeShenQingxx is called.
                ZhdJiaZaiWoDeShenQing.Num = num;
                ZhdJiaZaiWoDeShenQing.SumNum = sum;
                ZhdJiaZaiWoDeShenQing.isCheck = "shenqingzhong";
                HttpResponse httpResponse = ZhdJiaZaiWoDeShenQing.toGetWoDeShenQingxx(cookies);

                resultCode = httpResponse.getStatusLine().getStatusCode();
                resultStr = EntityUtils.toString(httpResponse.getEntity());

            } catch (ParseException e) {
                // Code 0 marks a failed read; onPostExecute sends it to the final branch, which
                // shows the generic failure message.
                resultCode = 0;
                e.printStackTrace();
            } catch (IOException e) {
                resultCode = 0;
                e.printStackTrace();
            }
            // Rolls a failed load-more back, e.g. sum 11 returns to 1, so the next pull-up asks
            // for the same page again.
            if (resultCode != 200 && !isShangLaShuaXin) {
                sum -= num;//加载失败则恢复起始位置
            }
            return null;
        }

        /**
         * An empty message falls back to the generic "加载失败" toast; the dialog is dismissed in
         * every case.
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

                    // The retry placeholder replaces the list only when no items are loaded.
                    if (list.size() == 0) {
                        rl_temp.setVisibility(View.VISIBLE);
                        lv_shenqingzhong.setVisibility(View.GONE);
                        tv_temp.setText("重新刷一下试试");
                        tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
            });

        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, so views and the list can be changed
            // here directly.
            if (resultCode == 200) {
                dialog.dismiss();
                if (resultStr != null && !resultStr.equals("")) {
                    rl_temp.setVisibility(View.GONE);
                    lv_shenqingzhong.setVisibility(View.VISIBLE);
                    try {
                        List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
                        // A parsed page with no rows leaves the list unchanged and just reports
                        // that there is no more data.
                        if (templist == null || templist.isEmpty()) {
                            showToast("没有更多数据了");
                        } else {
                            list.addAll(templist);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        showToast("数据解析失败！");
                        e.printStackTrace();
                    }
                } else {//没数据的情况
                    // An empty body with items already loaded keeps the list visible; with none
                    // loaded it shows the placeholder.
                    if (list.size() > 0) {
                        showToast("没有更多数据了");
                        rl_temp.setVisibility(View.GONE);
                        lv_shenqingzhong.setVisibility(View.VISIBLE);
                    } else {
                        rl_temp.setVisibility(View.VISIBLE);
                        lv_shenqingzhong.setVisibility(View.GONE);
                    }
                }
            } else if (resultCode == 404) {
                disDialog("找不到页面");
            } else if (resultCode == 500) {
                // A 500 response is read as JSON and its Message field is shown; if it cannot be
                // parsed, the generic message is used.
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String strError = jsonObject.getString("Message");
                    disDialog(strError);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    disDialog("");
                }
            } else {
                disDialog("");
            }
            super.onPostExecute(result);
        }
    }

    //当列表为空或者加载失败时点击重新加载
    private class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Retry always does a full refresh from position 1.
            initData(true);
        }
    }


    /**
     * Views are looked up through the activity, which works because this runs from
     * onActivityCreated, after the fragment's layout is attached.
     */
    private void initView() {
        rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_wodeshenqing);
        tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_wodeshenqing);
        tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_wodeshenqing_retry);

        pv_shenqingzhong = (PullResfreshView) activity.findViewById(R.id.pv_fragment_wodeshenqing);
        lv_shenqingzhong = (ListView) activity.findViewById(R.id.lv_fragment_wodeshenqing_xxxx);

        //下拉刷新和上拉加载
        MyonHeaderRefrushListener listener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener listener1 = new MyOnFooterRefreshListener();
        pv_shenqingzhong.setOnHeaderRefreshListener(listener);
        pv_shenqingzhong.setOnFooterRefreshListener(listener1);


        // The adapter holds the same list instance, so notifyDataSetChanged after changes to list
        // is enough to redraw.
        adapter = new FragmentZhaoHuoMain_LvAdapter(activity, list);
        lv_shenqingzhong.setAdapter(adapter);


        //跳到详情界面
        MyOnitemClick listener2 = new MyOnitemClick();
        lv_shenqingzhong.setOnItemClickListener(listener2);

        /**
         * 当siz==0的时候，点击重新
         */
        MyOnClick listener3 = new MyOnClick();
        tv_retry.setOnClickListener(listener3);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run first because initData touches rl_temp, lv_shenqingzhong and the
        // adapter.
        initView();
        initData(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept here so that onCreateView and the task can use it as their Context.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        cookies = preferences.getString("Cookies", "");
        View view = inflater.inflate(R.layout.fragment_wodeshenqing_xxxx, null);
        return view;
    }

    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView view) {
            initData(true);
            // Completion is signalled right after the task is queued, so the header indicator
            // hides at once and the ProgDialog shows the loading state instead.
            pv_shenqingzhong.onHeaderRefreshComplete();
        }
    }

    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView view) {
            initData(false);
            pv_shenqingzhong.onFooterRefreshComplete();
        }
    }

    private class MyOnitemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A detail activity already open through the static reference is finished first, so
            // only one stays on the stack.
            if (ZhaohuoListDetailActivity.activity != null) {
                ZhaohuoListDetailActivity.activity.finish();
            }
            Intent intent = new Intent();
            intent.setClass(activity, ZhaohuoListDetailActivity.class);
            // The position maps straight into list, and the extras tell the detail screen it came
            // from this list in the "shenqingzhong" state.
            intent.putExtra("Id", list.get(position).getId());
            intent.putExtra("IsCome", "fromwdsq");
            intent.putExtra("shenghezhuangtai","shenqingzhong");
            startActivity(intent);
        }
    }

    private void showToast(String s) {
        // Short toasts use the stored activity as context, so they work from both the task
        // callbacks and the listeners.
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
