/*
 * Shows a paged list of message records loaded from the server and keeps it current. initData
 * starts a MyAsynTask that POSTs a page index and a page size, and onPostExecute appends the
 * parsed beans to the shared list the adapter renders. A header pull reloads from page 1 and a
 * footer pull asks for the next page. A broadcast either triggers a full reload or hands a pushed
 * message to tuiSongGengXinLieBiao, which merges it into matching rows or appends a new one. A
 * long press stores its target in the del* fields and opens a confirm dialog, after which
 * delMsgYiTiao posts the delete on a plain thread. Call order matters: onAttach stores the
 * activity, onCreateView reads preferences and registers the receiver, and onActivityCreated wires
 * the views.
 */
package com.obnonix.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.KeFuMessageRecordActivity;
import com.obnonix.MessageBaoMingXiangXiActivity;
import com.obnonix.MessageDetailActivity;
import com.obnonix.R;
import com.obnonix.XiTongMesaageRecordActivity;
import com.obnonix.adapter.FragmentZhaoGongMessage_LvAdapter;
import com.obnonix.model.ZGHMessageBean;
import com.obnonix.model.ZGHMessageJsonBean;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its views are looked up through the host activity, not through the view that onCreateView
 * inflates, so view wiring must wait until that layout is in the activity's hierarchy.
 */
public class ZhaogongMessageFragment extends Fragment {

    private ListView lv;   //消息列表
    private PullResfreshView pv;    //下拉刷新
    /**
     * Rows on screen. initView hands this same list to the adapter, and each change made here, in
     * onPostExecute and in the merge code, is followed by notifyDataSetChanged so the ListView
     * redraws.
     */
    private List<ZGHMessageBean> list = new ArrayList<>();
    Activity activity;
    private FragmentZhaoGongMessage_LvAdapter adapter;
    /**
     * Sent as the Cookie header of each page request. It is read once from the "Cookies"
     * preference in onCreateView, so a cookie saved later is not used until the view is created
     * again.
     */
    private String cookies = "";   //服务器返回的cookie
    private RelativeLayout rl_temp;
    private TextView tv_temp;
    private TextView tv_retry;
    private SharedPreferences preferences;
    /**
     * A single listener shared by the back icon, the retry link and both buttons of the delete
     * dialog.
     */
    private MyOnClick onClick = new MyOnClick();

    /**
     * Read from the "Id" preference and passed to ZGHMessageJsonBean.getZghMessageJsonBean when
     * each page is parsed.
     */
    private String userids = "";
    /**
     * Last page requested. initData resets it to 1 or increments it before each load, and
     * onPostExecute steps it back when that load fails.
     */
    private int page = 1;  //已加载的页码
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (list.size() == 0) {
                initData(true);
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * activity.findViewById works here only because onActivityCreated calls this after the
     * fragment layout has been added to the activity.
     */
    private void initView() {
        rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zgmessage);
        tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_zgmessage_retry);
        tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_zgmessage);
        pv = (PullResfreshView) activity.findViewById(R.id.pv_fragment_zgmessage);
        lv = (ListView) activity.findViewById(R.id.lv_fragment_zgmessage);
        ImageView iv_back = (ImageView) activity.findViewById(R.id.iv_fragment_zgmessage_back);
        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv.setOnHeaderRefreshListener(headerRefrushListener);
        pv.setOnFooterRefreshListener(footerRefreshListener);
        // The adapter gets the fragment's own list, so rows added or removed elsewhere appear
        // after notifyDataSetChanged.
        adapter = new FragmentZhaoGongMessage_LvAdapter(activity,list);
        lv.setAdapter(adapter);
        MyOnItemClick onItemClick = new MyOnItemClick();
        lv.setOnItemClickListener(onItemClick);
        iv_back.setOnClickListener(onClick);
        tv_retry.setOnClickListener(onClick);

        // A long press opens the delete confirmation. See MyOnItemLongClick.
        ZhaogongMessageFragment.MyOnItemLongClick myOnItemLongClick = new MyOnItemLongClick();
        lv.setOnItemLongClickListener(myOnItemLongClick);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initData(boolean isXialaShuaXin) {
        if (CheckUtil.getNetWorkAvalible(activity) != -1) {    //连网了
            rl_temp.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            MyAsynTask asynTask = new MyAsynTask();
            if (isXialaShuaXin) {
                // Clearing and notifying before the request means stale rows are not shown while
                // the new first page loads.
                list.clear();
                adapter.notifyDataSetChanged();
                lv.requestLayout();
                // sum records which page this task asks for. onPostExecute compares it with page
                // to decide whether to roll back.
                asynTask.sum = page = 1;
            } else {
                asynTask.sum = ++page;
            }
            // From API 11 on, tasks go to the serial executor, so overlapping pulls run one after
            // another instead of in parallel.
            if (Build.VERSION.SDK_INT < 11) {    //低于3.0
                asynTask.execute();
            } else {
                asynTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        } else {    //没有连网
            showToast("当前网络不可用！");
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    /**
     * Each load makes a new instance because an AsyncTask can execute only once. resultCode stays
     * -1 when the request throws, and onPostExecute then skips its own status toast because
     * showErr has already shown one.
     */
    private class MyAsynTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shown from doInBackground through runOnUiThread, and dismissed in onPostExecute or in
         * showErr.
         */
        final ProgDialog dialog = new ProgDialog(activity, "加载中");
        private int resultCode = -1;
        private String result = "";
        private int sum = 1;  //加载页码
        /**
         * Page size, sent as QueryLimit.
         */
        private int num = 10;  //每页加载数量
        @Override
        protected Void doInBackground(Void... params) {
            // The network is checked again because it can drop between initData and the moment the
            // background work runs.
            if (CheckUtil.getNetWorkAvalible(activity) != -1) {    //连网了
                // doInBackground runs on a worker thread, so the dialog and the view changes must
                // be posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//这里不是子线程了
                        dialog.show();
                        rl_temp.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        lv.requestLayout();
                    }
                });
                HttpPost httpPost = new HttpPost(PublicStatic.GETMESSAGERECORDGROUP);
                httpPost.setHeader("Cookie", cookies);
                List<NameValuePair> param = new ArrayList<>();  //参数
                param.add(new BasicNameValuePair("PageIndex", sum + ""));   //加载页码
                param.add(new BasicNameValuePair("QueryLimit", num + ""));  //加载每页数量
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    // Form-encodes the two fields as UTF-8. For page 2 the body is
                    // PageIndex=2&QueryLimit=10.
                    httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));  //设置参数编码
                    // Connect and read timeouts are both 20 000 ms. When they expire they surface
                    // as ConnectTimeoutException or SocketTimeoutException, which map to the
                    // toasts below.
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000);  //设置连接超时
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);  //设置响应超时
                    HttpResponse httpResponse = client.execute(httpPost);  //获取响应
                    resultCode = httpResponse.getStatusLine().getStatusCode();   //获取状态码
                    // The body is read for every status because the 500 branch of onPostExecute
                    // parses its Message field.
                    result = EntityUtils.toString(httpResponse.getEntity());  //获取返回的json
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            showToast("编码格式异常");
                        }
                    });
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    showErr("");
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read timeout, connect timeout and unknown host each get their own text. Any
                    // other IOException passes an empty string, which selects the generic failure
                    // toast.
                    if (e instanceof SocketTimeoutException) {  //如果是响应超时异常
                        showErr("响应超时");
                    } else if (e instanceof ConnectTimeoutException) {
                        showErr("连接超时");
                    } else if (e instanceof UnknownHostException) {
                        showErr("无法连接服务器");
                    } else {
                        showErr("");
                    }
                } finally {
                    // Runs on every path, success or exception. A new client is built for each
                    // request, and this releases its connections.
                    client.getConnectionManager().shutdown();
                }
            } else {    //没有连网
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("当前网络不可用！");
                        if (list.size() == 0) {
                            rl_temp.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                            tv_temp.setText("没有网络，什么也加载不出来T_T");
                            tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                });
            }
            return null;
        }

        /**
         * An empty s selects the generic load-failure text. The empty-state panel with the retry
         * link replaces the list only when there are no rows, so a failed footer load keeps the
         * current list.
         */
        private void showErr(final String s) {   //显示错误信息
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if (s.equals("")) {
                        showToast("加载数据失败");
                    } else {
                        showToast(s);
                    }
                    if (list.size() == 0) {
                        rl_temp.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                        tv_temp.setText("重新刷一下试试");
                        tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(Void results) {
            dialog.dismiss();
            // Undoes the increment made in initData when a later page fails. Example: page 3 is
            // requested and returns 404, so sum and page are both 3 and page drops to 2, and the
            // next footer pull asks for 3 again. A thrown request (-1) also rolls back. sum > 1
            // leaves page 1 alone, and sum == page skips the rollback if another load has already
            // moved page.
            if (resultCode != 200 && sum > 1 && sum == page) {
                page--;
            }
            if (resultCode == 200) {
                dialog.dismiss();
                // An empty body, or the literal text "null", is treated as no data.
                if (result != null && !result.equals("")&&!result.equals("null")) {  //和Lv加载有关
                    try {
                        rl_temp.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        ZGHMessageJsonBean bean = ZGHMessageJsonBean.getZghMessageJsonBean(result,userids);
                        List<ZGHMessageBean> templist = bean.getTable();
                        // If the page is empty, or every bean in it is already in the list by the
                        // beans' equals, it is reported as the end of the data and nothing is
                        // added. A repeated last page therefore does not duplicate rows.
                        if (templist.isEmpty() || list.containsAll(templist)) {
                            showToast("没有更多数据了");
                        }else {
                            list.addAll(templist);
                        }
                        adapter.notifyDataSetChanged();
                        // When the first page comes back empty, the empty-state panel replaces the
                        // list.
                        if (list.size() == 0) {
                            rl_temp.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        showToast("数据解析失败！");
                        e.printStackTrace();
                    }
                } else if (list.size() > 0) {
                    showToast("没有更多数据了");
                    rl_temp.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                } else {
                    rl_temp.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else if (resultCode == 404) {
                showToast("找不到页面");
            } else if (resultCode == 500) {   //服务器错误
                try {
                    String strMessage = new JSONObject(result).getString("Message");
                    showToast(strMessage);    //提示用户加载失败
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("解析失败");
                }
            } else if (resultCode != -1) {
                showToast("加载数据失败");
            }
            adapter.notifyDataSetChanged();
            super.onPostExecute(results);
        }
    }

    /**
     * A non-static inner class, so each instance belongs to a fragment instance. The only
     * implementation here, made in onCreateView, just redraws the list without fetching.
     */
    public abstract class RefreshListener {
        public abstract void refreshData();
    }

    /**
     * Static holder assigned in onCreateView and set to null in onDestroyView. Any caller must
     * check it for null before calling refreshData.
     */
    public static RefreshListener refreshListener;

    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView pfv) {
            //再次刷新数据
            initData(false);
            // initData only starts the task, so this notify and the footer completion run before
            // any new rows arrive. onPostExecute notifies again when they do.
            adapter.notifyDataSetChanged();
            pv.onFooterRefreshComplete();
        }
    }

    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView pfv) {
            //再次刷新数据
            initData(true);
            // As with the footer, the header completes at once while the reload from page 1
            // continues in the task.
            adapter.notifyDataSetChanged();
            pv.onHeaderRefreshComplete();
        }
    }

    private class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Here dialog is the fragment's AlertDialog field set in delHintAlertDialog, not a
            // task's progress dialog.
            switch (v.getId()) {
                case R.id.iv_fragment_zgmessage_back:    //返回
                    activity.finish();
                    break;
                case R.id.tv_temp_fragment_zgmessage_retry:  //重試
                    initData(true);
                    break;
                // This button of the delete dialog closes it without deleting.
                case R.id.bn_baoming_zhdialog_tianxie://左邊
                    dialog.dismiss();
                    break;
                // The confirm button closes the dialog, then deletes using the del* fields stored
                // by the long press.
                case R.id.bn_baoming_zhdialog_shaodeng:
                    dialog.dismiss();
                    delMsgYiTiao();
                    break;
                default:
                    break;
            }
        }
    }

    private class MyOnItemClick implements AdapterView.OnItemClickListener {
        @SuppressLint("DefaultLocale")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Routes by the row's Message_LeiXing, and any type not matched below does nothing.
            // For each target, an instance still held in that activity's static activity field is
            // finished before the new one starts.
            Intent intent = new Intent();
           //消息记录type
            String type = list.get(position).getMessage_LeiXing();
            if (type.equals("baoming")) {
                if (MessageBaoMingXiangXiActivity.activity != null) {
                    MessageBaoMingXiangXiActivity.activity.finish();
                }
                intent.setClass(activity, MessageBaoMingXiangXiActivity.class);
                // Both ids are sent as strings taken from the clicked bean.
                intent.putExtra("PlatformUser_Id",list.get(position).getPlatformUser_Id().toString());
                intent.putExtra("OtherUser_Id",list.get(position).getOtherUser_Id().toString());
                startActivity(intent);
            }else if(type.equals("zixun")){
                if (MessageDetailActivity.activity!=null){
                    MessageDetailActivity.activity.finish();
                }
                intent.putExtra("UseId",list.get(position).getPlatformUser_Id().toString());
                intent.putExtra("OtherUserId",list.get(position).getOtherUser_Id().toString());
                intent.putExtra("messagetype",list.get(position).getMessage_LeiXing().toString());
                intent.putExtra("isfrom","youxinlaliebiao");
                intent.setClass(activity,MessageDetailActivity.class);
                startActivity(intent);
            }else if (type.equals("zhaogongshenhe") || type.equals("guangbo")
                    || type.equals("zhaogongbaomingshenhe") || type.equals("zhaogongshanchu")) {
                if (XiTongMesaageRecordActivity.activity!=null){
                    XiTongMesaageRecordActivity.activity.finish();
                }
                intent.setClass(getActivity(), XiTongMesaageRecordActivity.class);
                startActivity(intent);
            }else if(type.equals("kefu")){//客服消息记录
                if (KeFuMessageRecordActivity.activity!=null){
                    KeFuMessageRecordActivity.activity.finish();
                }
                intent.setClass(getActivity(), KeFuMessageRecordActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * The long press stores the row's other-user id, type, position and bean in fragment fields,
     * because the delete runs later from a dialog button callback. Returning true consumes the
     * event, so the item click does not also fire.
     */
    public class MyOnItemLongClick implements AdapterView.OnItemLongClickListener{
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            //对方id
            delduifangid = list.get(position).getOtherUser_Id().toString();
            delmsgid = list.get(position).getMessageRecord_Id().toString();
            //判断是否是系统消息   消息记录类型
            delmsgtype = list.get(position).getMessage_LeiXing().toString();
            delposition = position;
            delbean = list.get(position);
            delHintAlertDialog();
            return true;
        }
        /**
         * Builds the confirm dialog from the baoming_zhdialog layout and relabels its title, text
         * and buttons for a delete. Both buttons go to the shared onClick.
         */
        private void delHintAlertDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.baoming_zhdialog, null);
            Button bn_shaodeng = (Button) view.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
            Button bn_tianxie = (Button) view.findViewById(R.id.bn_baoming_zhdialog_tianxie);
            TextView tv_title = (TextView)view.findViewById(R.id.tv_baoming_zhdialog_title);
            TextView tv_content = (TextView)view.findViewById(R.id.tv_baoming_zhdialog_content);
            tv_title.setText("删除？");
            tv_content.setText("您确定要删除这条消息吗？");
            bn_shaodeng.setText("删除");
            bn_tianxie.setText("不删");
            bn_shaodeng.setOnClickListener(onClick);
            bn_tianxie.setOnClickListener(onClick);
            builder.setView(view);
            // The result of create() is not kept. show() builds and displays the dialog, and its
            // return value is stored so MyOnClick can dismiss it.
            builder.create();
            dialog = builder.show();
            // The size is changed after show(), once the window exists. On a 1080×1920 display the
            // dialog becomes 1080 wide and 960 high.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();     //获取dialog属性
            layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();     //获取屏幕宽度
            layoutParams.height = activity.getWindowManager().getDefaultDisplay().getHeight() / 2; //高度设置为屏幕的1/2
            dialog.getWindow().setAttributes(layoutParams);
        }

    }


    /**
     * The delete confirmation dialog, assigned in delHintAlertDialog and dismissed by MyOnClick.
     */
    private AlertDialog dialog;
    int delposition;
    /**
     * Bean picked by the long press. On success it is removed with List.remove, which matches by
     * equals.
     */
    ZGHMessageBean delbean;
    /**
     * Deletes the conversation picked by the long press. The HTTP call runs on a new thread, and
     * each outcome is posted back to the UI thread. The local progress dialog shadows the
     * fragment's dialog field, so each dismiss inside this method closes only the progress dialog.
     */
    public void delMsgYiTiao(){
        final ProgDialog dialog = new ProgDialog(activity,"提交中");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // OtherUserId and MessageLeiXing go in the query string, and the POST carries no
                // body.
                String strurl = PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId="+delduifangid+"&MessageLeiXing="+delmsgtype;
                HttpPost httpPost = new HttpPost(strurl);
                DefaultHttpClient client = new DefaultHttpClient();
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000);  //设置连接超时
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);  //设置响应超时
                try {
                    // The cookie is read from preferences at call time, not from the cookies
                    // field.
                    httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));
                    HttpResponse httpResponse = client.execute(httpPost);  //获取响应
                    int resultCode = httpResponse.getStatusLine().getStatusCode();   //获取状态码
                    String result = EntityUtils.toString(httpResponse.getEntity());  //获取返回的json
                    if(resultCode == 200){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // Removing by bean rather than by delposition still finds the row
                                // if the list order changed while the request ran.
                                list.remove(delbean);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }else if(resultCode == 404){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast("找不到页面");
                            }
                        });
                    }else if(resultCode == 500){
                        // If the 500 body is not JSON, the JSONException catch below shows the
                        // generic submit-failure toast.
                        final String strerrmsg = new JSONObject(result).getString("Message");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast(strerrmsg);
                            }
                        });
                    }else{
                        // Any other status gets the generic submit-failure toast.
                        showErr("");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    showErr("");
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    showErr("");
                } catch (IOException e) {
                    e.printStackTrace();
                    if (e instanceof SocketTimeoutException) {  //如果是响应超时异常
                        showErr("响应超时");
                    } else if (e instanceof ConnectTimeoutException) {
                        showErr("连接超时");
                    } else if (e instanceof UnknownHostException) {
                        showErr("无法连接服务器");
                    } else {
                        showErr("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErr("");
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }

            // Works like the loading task's showErr but uses the submit-failure text and leaves
            // the empty-state panel alone.
            private void showErr(final String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (s.equals("")) {
                            showToast("提交失败");
                        } else {
                            showToast(s);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Set by MyOnItemLongClick. delMsgYiTiao reads delduifangid and delmsgtype to build the delete
     * URL.
     */
    String delduifangid = "",delmsgid = "",delmsgtype = "";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IntentFilter intentFilter1 = new IntentFilter("com.gyw.updatemessage");
        activity.registerReceiver(broadcastReceiver, intentFilter1);
        preferences = activity.getSharedPreferences("USER_INFO",Context.MODE_PRIVATE);
        cookies = preferences.getString("Cookies","");
        userids = preferences.getString("Id","");
        // The callback only redraws the current rows and does not fetch anything.
        refreshListener = new RefreshListener() {  //通过接口回调方法
            @Override
            public void refreshData() {   //刷新数据
                Log.e("TAG", "刷新数据");
                adapter.notifyDataSetChanged();   //adapter刷新一下数据就行了~
            }
        };
        // Inflated with no parent and not attached here. The fragment manager adds it to the
        // activity, and after that initView can find its views.
        return inflater.inflate(R.layout.fragment_zgmessage, null);
    }

    /**
     * An empty messagejson extra means "reload from page 1". Any other value is a pushed message
     * that is merged into the list without a refetch.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.gyw.updatemessage")) {
                String strmsg = intent.getStringExtra("messagejson");
                if (strmsg.equals("")) {//通知刷新列表
                    initData(true);
                } else {//给出新消息列表  必须跟现有列表比较更新
                    tuiSongGengXinLieBiao(strmsg);
                }
            }
        }
    };
    /**
     * Read by index in tuiSongGengXinLieBiao: 0 zhaogongshenhe, 1 zhaogongbaomingshenhe, 2
     * zhaogongshanchu, 3 zixun, 4 kefu, 5 guangbo, 6 baoming. Reordering it changes which branch
     * each type takes.
     */
    String[] tuiSongMessageTypes = new String[]{
            "zhaogongshenhe",//找工后审核通过的消息
            "zhaogongbaomingshenhe",//找工后报名审核护送给聊的消息
            "zhaogongshanchu",//找工人事干掉某个公司发出的消息
            "zixun",//咨询
            "kefu",//客服
            "guangbo",//广播
            "baoming",//报名
    };
    /**
     * Types treated as one group: a pushed message of one of these may update a row whose type is
     * a different member of the group.
     */
    String[] tuiSongSubMessageTypes = new String[]{
            "zhaogongshenhe",//找工后审核通过的消息
            "zhaogongbaomingshenhe",//找工后报名审核护送给聊的消息
            "zhaogongshanchu",//找工人事干掉某个公司发出的消息
            "guangbo",//广播
    };
    /**
     * Merges one pushed message into the rows. With an empty list there is nothing to merge into,
     * so it reloads instead. Only the first element of the pushed array is used.
     */
    public void tuiSongGengXinLieBiao(String strmsg) {
        if (list.size() > 0) {
            try {
                JSONArray jsonArray;
                // Accepts either a bare JSON array or an object whose Table field holds the array.
                if (strmsg.substring(0, 1).equals("[")) {
                    jsonArray = new JSONArray(strmsg);
                } else {
                    JSONObject obj = new JSONObject(strmsg);
                    jsonArray = obj.getJSONArray("Table");
                }
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                Log.e("json", jsonObject.toString());

                //每个消息的id
                String msgid = jsonObject.getString("Message_Id").toString();
                //消息类型
                String msgtype = jsonObject.getString("Message_LeiXing").toString();
                //消息的内容
                String Message_fMessage = "";
                // Content comes from Message_fMessage if present, else from Message_Message, else
                // it stays empty.
                if (jsonObject.has("Message_fMessage")){
                    Message_fMessage = jsonObject.getString("Message_fMessage").toString();
                }else if (jsonObject.has("Message_Message")){
                    Message_fMessage = jsonObject.getString("Message_Message").toString();
                }

                //消息首条创建时间
                String msgtime = jsonObject.getString("Message_CreateTime");
                //本地列表中是否有重复
                boolean istrue = false;
                //主消息
                boolean ishastemptype = false;
                //子消息
                boolean ishasmsgtype = false;
                //判断是否是系统消息
                boolean isxitongMsg = false;

                // A row of a different type can match only when both types are in the group list.
                // Rows of the same type match under the per-type rules below.
                for (int i = 0; i < list.size(); i++) {//遍历本地列表
                    String tempmsgtype = list.get(i).getMessage_LeiXing();//类型
                    //消息记录id
                    String tempMessageRecord_Id = list.get(i).getMessageRecord_Id();

                    //为了判断是否是系统消息
                    if (!tempmsgtype.equals(msgtype)) {//如果消息类型  与   本地比较的类型不同
                        for (int j = 0; j < tuiSongSubMessageTypes.length; j++) {//遍历子消息
                            if (tuiSongSubMessageTypes[j].equals(tempmsgtype)) {
                                ishastemptype = true;
                            }
                            if (tuiSongSubMessageTypes[j].equals(msgtype)) {
                                ishasmsgtype = true;
                            }

                            if (ishastemptype && ishasmsgtype) {
                                isxitongMsg = true;
                                break;
                            }
                        }
                        // Example: a pushed guangbo against a zhaogongshenhe row. Both are in the
                        // group, so the row takes the new time and content, keeps its own type,
                        // and the loop stops at this first match.
                        if (isxitongMsg) {//如果是这系统消息
                            //改时间
                            list.get(i).setMessage_CreateTime(msgtime);
                            //对于不同的消息类型刷新内容
                            if (msgtype.equals(tuiSongMessageTypes[2])) {//找工后人事干掉某个公司发出的消息  公司名称刷新
                                //给出公司名称
                                String msgothername = jsonObject.getString("OtherUser_XingMing");
                                // For zhaogongshanchu the row also takes the pushed other-user
                                // name, the content and the pushed type.
                                list.get(i).setOtherUser_XingMing(msgothername);
                                list.get(i).setMessage_Message(Message_fMessage);
                                //替换本地的消息类型
                                list.get(i).setMessage_LeiXing(msgtype);
                            }else if(msgtype.equals(tuiSongMessageTypes[5])){//广播
                                list.get(i).setMessage_CreateTime(msgtime);
                                list.get(i).setMessage_Message(Message_fMessage);
                            }else {
                                // Other group types change only the time and keep the row's own
                                // type.
                                list.get(i).setMessage_LeiXing(tempmsgtype);
                            }
                            list.get(i).setMessageRecord_Id(tempMessageRecord_Id);
                            //已找到 放弃遍历
                            istrue = true;
                            break;
                        }
                    } else {//类型相同
                        // Same type: there is no break, so every row of this type in the list is
                        // updated. Example: two zhaogongshenhe rows both take the new time.
                        if (tempmsgtype.equals(tuiSongMessageTypes[0])
                                ||tempmsgtype.equals(tuiSongMessageTypes[1])
                                ||tempmsgtype.equals(tuiSongMessageTypes[2])) {
                            //工后审核通过的消息//找工后报名审核护送给聊的消息//找工后人事干掉某个公司发出的消息
                            //时间直接改
                            list.get(i).setMessage_CreateTime(msgtime);
                            if (tempmsgtype.equals(tuiSongMessageTypes[2])) {
                                String msgothername = jsonObject.getString("OtherUser_XingMing");
                                list.get(i).setOtherUser_XingMing(msgothername);
                                list.get(i).setMessage_Message(Message_fMessage);
                                //替换本地的消息类型
                                list.get(i).setMessage_LeiXing(msgtype);
                            } else {
                                list.get(i).setMessage_LeiXing(tempmsgtype);
                            }
                            list.get(i).setMessageRecord_Id(tempMessageRecord_Id);
                            istrue = true;
                        } else if (tempmsgtype.equals(tuiSongMessageTypes[3])
                                || tempmsgtype.equals(tuiSongMessageTypes[4])
                                || tempmsgtype.equals(tuiSongMessageTypes[5])) {//咨询//客服//广播
                            //必须 先判断发件人是否相同  如果不同不共用一次回话
                            if (tempmsgtype.equals(tuiSongMessageTypes[3])) {//咨询消息 发件人不同不保留
                                // zixun rows match only when OtherUser_XingMing is equal.
                                // Otherwise continue skips the row and does not mark it as found.
                                String msgothername = jsonObject.getString("OtherUser_XingMing");
                                if (!list.get(i).getOtherUser_XingMing().equals(msgothername)) {
                                    continue;
                                }
                            }
                            list.get(i).setMessage_CreateTime(msgtime);
                            list.get(i).setMessage_Message(Message_fMessage);
                        } else if (tempmsgtype.equals(tuiSongMessageTypes[6])) {//报名
                            // For baoming only the time changes.
                            list.get(i).setMessage_CreateTime(msgtime);
                        }
                        list.get(i).setMessageRecord_Id(tempMessageRecord_Id);
                        istrue = true;
                    }
                }

                //如果没找到，list中都没有改类型的情况下 加在新增一个信息
                if (!istrue) {
                    // No row matched, so a new bean built from the pushed JSON is appended at the
                    // end. Each getString here throws JSONException if its key is missing, and the
                    // catch below then adds nothing.
                    ZGHMessageBean messageBean = new ZGHMessageBean();
                    messageBean.setMessage_CreateTime(msgtime);
                    messageBean.setMessage_fMessage(Message_fMessage);
                    messageBean.setMessage_Message(Message_fMessage);
                    messageBean.setMessage_LeiXing(msgtype);
                    messageBean.setMessage_Id(msgid);
                    messageBean.setMessageRecord_Id(jsonObject.getString("MessageRecord_Id"));
                    messageBean.setMessageRecord_CreateTime(msgtime);
                    messageBean.setPlatformUser_Id(jsonObject.getString("PlatformUser_Id"));
                    messageBean.setOtherUser_Id(jsonObject.getString("OtherUser_Id"));
                    messageBean.setMessageRecord_LeiXing(jsonObject.getString("MessageRecord_LeiXing"));
                    messageBean.setMessageRecord_MessageId(jsonObject.getString("MessageRecord_MessageId"));
                    messageBean.setMessageRecord_OtherUserId(jsonObject.getString("MessageRecord_OtherUserId"));
                    messageBean.setMessageRecord_UserId(jsonObject.getString("MessageRecord_UserId"));
                    messageBean.setMessage_YeWuId(jsonObject.getString("Message_YeWuId"));
                    messageBean.setPlatformUser_HeadPortraitUrl(jsonObject.getString("PlatformUser_HeadPortraitUrl"));
                    messageBean.setPlatformUser_XingMing(jsonObject.getString("PlatformUser_XingMing"));
                    messageBean.setOtherUser_HeadPortraitUrl(jsonObject.getString("OtherUser_HeadPortraitUrl"));
                    messageBean.setOtherUser_XingMing(jsonObject.getString("OtherUser_XingMing"));
                    list.add(messageBean);
                }
                adapter.notifyDataSetChanged();   //adapter刷新一下数据就行了~
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no rows there is nothing to merge into, so the whole first page is reloaded.
            initData(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {//Fragment和Activity建立关联的时候调用。
        // Stored before any other callback. onCreateView, initView and every listener use this
        // field instead of getActivity().
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Called here rather than in onCreateView because the views are found through the
        // activity.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing the static callback stops it from reaching this fragment's adapter after the
        // view is gone.
        refreshListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreateView.
        if (broadcastReceiver != null) {
            activity.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
    /**
     * Every caller in this file runs it on the UI thread, through runOnUiThread wherever the work
     * ran on a background thread.
     */
    private void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
