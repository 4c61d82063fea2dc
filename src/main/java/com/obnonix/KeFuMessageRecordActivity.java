/*
 * Shows a paged list of message records fetched from the server with the stored login cookie, and
 * lets the user delete one record through a confirmation dialog. Pull-down and retry reload from
 * page 1; pull-up appends the next page of `num` items. Each network call runs on a new thread
 * with its own HTTP client and posts every view and list change back to the UI thread. The list
 * instance is shared with the adapter, and the delete flow relies on fields set by the long-press
 * handler before the confirm button calls delMsgYiTiao.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.KeFuMessageRecordAdapter;
import com.obnonix.model.XiTongXiaoXiTuiMessageRecord;
import com.obnonix.model.ZGHMessageBean;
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
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class KeFuMessageRecordActivity extends Activity{

    /**
     * Static handle to the live instance, used as the Context for dialogs and network checks;
     * cleared in onDestroy.
     */
    public static KeFuMessageRecordActivity activity;
    private ListView lv;
    private PullResfreshView pv;
    private RelativeLayout rl_temp;
    private TextView tv_temp;
    private ImageView iv_back;
    private TextView tv_retry;
    private KeFuMessageRecordAdapter adapter;
    private SharedPreferences preferences;
    private String cookie;
    /**
     * Page size sent as `limit`; `sum` is the current 1-based page number sent as `page`.
     */
    private int num = 10;
    private int sum = 1;
    /**
     * The adapter holds this same instance, so it is only mutated in place and never reassigned.
     */
    private List<ZGHMessageBean> list=new ArrayList<>();

    /**
     * The most recently shown delete confirmation; MyOnClick dismisses it.
     */
    private AlertDialog dialog;
    private String strId="";
    MyOnClick click=new MyOnClick();

    /**
     * Set by the long-press handler and read later by delMsgYiTiao to build the delete request.
     */
    int delposition;
    String delduifangid="";
    String delmsgid="";
    String delmsgtype="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefumessagerecord);
        // Set before initData runs, because initData uses this static field as its Context.
        activity=this;

        preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        cookie = preferences.getString("Cookies", "");
        strId=preferences.getString("Id", "");

        initView();

        initData(true);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so a newer instance's reference is not
        // wiped.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Loads one page; true starts over at page 1, false advances to the next page and appends it.
     */
    private void initData(final boolean isXiaLaShuaXin) {
        // A result of -1 is treated as no network, and the else branch shows the offline
        // placeholder.
        if(CheckUtil.getNetWorkAvalible(activity)!=-1) {
            final ProgDialog dialog = new ProgDialog(activity, "加载中");
            dialog.show();
            lv.requestLayout();
            // Hides the empty placeholder before loading so the list is visible while data
            // arrives.
            rl_temp.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DefaultHttpClient client = new DefaultHttpClient();
                    try {
                        // The list is cleared on the UI thread because the adapter reads it during
                        // drawing, while `sum` is set here on the worker thread.
                        if (isXiaLaShuaXin) {
                            KeFuMessageRecordActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            sum = 1;
                        } else {
                            // For example, after the first load `sum` is 1; a pull-up makes it 2
                            // and requests `page=2&limit=10`.
                            sum += 1;
                        }
                        HttpGet httpGet = new HttpGet(PublicStatic.ServiceUrl + "/api/Manage/GetKeFuMessageRecordList?page=" + sum + "&limit=" + num);
                        httpGet.addHeader("Cookie", cookie);
                        // Both timeouts are 20 s; expiry surfaces as the timeout exceptions mapped
                        // in the IOException catch below.
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);//连接时间
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);//数据传输时间
                        HttpResponse httpResponse = client.execute(httpGet);
                        int resultCode = httpResponse.getStatusLine().getStatusCode();
                        // The body is read before the status check so the 500 branch can pull the
                        // server's error message from it.
                        final String result = EntityUtils.toString(httpResponse.getEntity());
                        if (resultCode == 200) {
                            KeFuMessageRecordActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dialog.dismiss();
                                        // Parsing happens on the UI thread inside this try, so a
                                        // JSONException here dismisses the spinner through
                                        // disDialog with the generic message.
                                        XiTongXiaoXiTuiMessageRecord baoMingXiangXiBean = XiTongXiaoXiTuiMessageRecord.getMessageRecord(result,strId);
                                        List<ZGHMessageBean> templist = baoMingXiangXiBean.getItems();
                                        // An empty page with rows already shown only toasts that
                                        // there is no more data; with no rows it swaps the list
                                        // for the placeholder.
                                        if (templist.size() == 0) {
                                            if(list.size()!=0){
                                                showToast("没有更多数据了");
                                            }else {
                                                rl_temp.setVisibility(View.VISIBLE);
                                                lv.setVisibility(View.GONE);
                                            }
                                        } else {
                                            list.addAll(templist);
                                        }

                                        adapter.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        disDialog("");
                                    }
                                }
                            });
                        } else if (resultCode == 404) {
                            disDialog("找不到页面");
                        } else if (resultCode == 500) {
                            try {
                                // A 500 body is expected to be JSON with a "Message" field, which
                                // is shown as the toast; if it does not parse, the generic failure
                                // text is used.
                                final String strError = new JSONObject(result).getString("Message");
                                disDialog(strError);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                disDialog("");
                            }
                        } else {
                            disDialog("");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        disDialog("");
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        disDialog("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (e instanceof SocketTimeoutException) {
                            disDialog("响应超时");
                        } else if (e instanceof ConnectTimeoutException) {
                            disDialog("连接超时");
                        } else if (e instanceof UnknownHostException) {
                            disDialog("无法连接服务器");
                        } else {
                            disDialog("");
                        }
                    } finally {
                        // Each load builds its own client, so its connection manager is shut down
                        // after every request, on success or failure.
                        client.getConnectionManager().shutdown();
                    }
                }

                // Error path shared by every failure branch; an empty string means show the
                // generic "加载失败" text.
                private void disDialog(final String s) {
                    if (!isXiaLaShuaXin) {
                        // Rolls a failed pull-up back to the previous page, so the next pull-up
                        // asks for the same page again; a failed refresh keeps `sum` at 1.
                        sum -= 1;
                    }
                    KeFuMessageRecordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (s.equals("")) {
                                showToast("加载失败");
                            } else {
                                showToast(s);
                            }
                            // The retry placeholder only appears when nothing is loaded; with rows
                            // on screen a failure leaves them and only toasts.
                            if (list.size() == 0) {
                                rl_temp.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                                tv_temp.setText("重新刷一下试试");
                                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            }
                        }
                    });
                }
            }).start();
        }else{
            // Runs directly on the UI thread with no request made; existing rows stay visible.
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
     * Pull-down reloads from page 1; completion is signalled right after the request thread
     * starts, not when data arrives.
     */
    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener{
        @Override
        public void onHeaderRefresh(PullResfreshView pullResfreshView) {
            initData(true);
            pv.onHeaderRefreshComplete();
        }
    }

    /**
     * Pull-up loads the next page; the footer is likewise released as soon as the thread starts.
     */
    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener{
        @Override
        public void onFooterRefresh(PullResfreshView pullResfreshView) {
            initData(false);
            pv.onFooterRefreshComplete();
        }
    }

    private void initView(){
        pv = (PullResfreshView) findViewById(R.id.pv_kefumessagerecord);
        rl_temp = (RelativeLayout) findViewById(R.id.rl_temp_kefumessagerecord);
        tv_temp = (TextView) findViewById(R.id.tv_temp_kefumessagerecord);
        tv_retry = (TextView) findViewById(R.id.tv_temp_kefumessagerecord_retry);
        lv = (ListView) findViewById(R.id.lv_kefumessagerecord);
        iv_back = (ImageView) findViewById(R.id.iv_kefumessagerecord_back);

        // The adapter is given the activity's list, which is how later addAll, clear and remove
        // calls reach the view after notifyDataSetChanged.
        adapter=new KeFuMessageRecordAdapter(this,list);
        lv.setAdapter(adapter);

        iv_back.setOnClickListener(click);
        // One shared listener serves the back button, the retry link and the two buttons of the
        // delete dialog.
        tv_retry.setOnClickListener(click);

        MyOnitemClick myOnitemClick =new MyOnitemClick();
        lv.setOnItemClickListener(myOnitemClick);
        MyOnItemLongClick myOnItemLongClick=new MyOnItemLongClick();
        lv.setOnItemLongClickListener(myOnItemLongClick);

        MyonHeaderRefrushListener headerRefrushListener=new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener=new MyOnFooterRefreshListener();
        pv.setOnHeaderRefreshListener(headerRefrushListener);
        pv.setOnFooterRefreshListener(footerRefreshListener);
    }

    /**
     * Opens the detail screen for the tapped row, passing the origin tag and the row's record
     * type.
     */
    private class MyOnitemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Finishes any open detail screen through its static field first, so only one instance
            // stays on the stack.
            if (MessageDetailActivity.activity != null) {
                MessageDetailActivity.activity.finish();
            }
            Intent intent = new Intent(KeFuMessageRecordActivity.this, MessageDetailActivity.class);
            intent.putExtra("isfrom", "kefumessagerecord");
            intent.putExtra("lex",list.get(i).getMessageRecord_LeiXing());
            startActivity(intent);
        }
    }

    /**
     * Dispatches by view id; the last two ids belong to buttons inside the delete dialog layout,
     * which reuse this listener.
     */
    private class MyOnClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.iv_kefumessagerecord_back:
                    finish();
                    break;
                case R.id.tv_temp_kefumessagerecord_retry:
                    initData(true);
                    break;
                // The "不删" button only closes the dialog.
                case R.id.bn_baoming_zhdialog_tianxie:
                    dialog.dismiss();
                    break;
                // The "删除" button closes the dialog, then sends the delete for the row recorded at
                // long-press time.
                case R.id.bn_baoming_zhdialog_shaodeng://删除一条
                    dialog.dismiss();
                    delMsgYiTiao();
                    break;
            }
        }
    }

    /**
     * Records which row to delete and opens the confirmation; returning true consumes the long
     * press so the item click does not also fire.
     */
    public class MyOnItemLongClick implements AdapterView.OnItemLongClickListener{
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The other party is whichever user in the record is not the current user: if the
            // stored Id matches OtherUser_Id, PlatformUser_Id is sent, otherwise OtherUser_Id.
            if(strId.equals(list.get(i).getOtherUser_Id().toString())){
                delduifangid = list.get(i).getPlatformUser_Id().toString();
            }else{
                delduifangid = list.get(i).getOtherUser_Id().toString();
            }
            delmsgid = list.get(i).getMessageRecord_Id().toString();
            delmsgtype = list.get(i).getMessage_LeiXing().toString();
            delposition=i;

            delHintAlertDialog();
            return true;
        }
        /**
         * Builds the confirmation from a shared layout, relabelling its title, message and buttons
         * for deletion.
         */
        private void delHintAlertDialog(){
            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            View root= LayoutInflater.from(activity).inflate(R.layout.baoming_zhdialog,null);
            Button bn_shaodeng= (Button) root.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
            Button bn_tianxie=(Button)root.findViewById(R.id.bn_baoming_zhdialog_tianxie);
            TextView tv_title=(TextView)root.findViewById(R.id.tv_baoming_zhdialog_title);
            TextView tv_content=(TextView)root.findViewById(R.id.tv_baoming_zhdialog_content);
            tv_title.setText("删除？");
            tv_content.setText("您确定要删除这条消息吗？");
            bn_shaodeng.setText("删除");
            bn_tianxie.setText("不删");

            bn_shaodeng.setOnClickListener(click);
            bn_tianxie.setOnClickListener(click);
            builder.setView(root);
            builder.create();
            // The shown dialog is stored in the field so MyOnClick can dismiss it from either
            // button.
            dialog=builder.show();
            WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
            // Resizes the window after show to the full display width and half its height, e.g.
            // 1080×1920 gives 1080×960.
            params.width=activity.getWindowManager().getDefaultDisplay().getWidth();
            params.height=activity.getWindowManager().getDefaultDisplay().getHeight()/2;
            dialog.getWindow().setAttributes(params);
        }
    }

    private void showToast(String s){
        Toast.makeText(KeFuMessageRecordActivity.this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the delete for the row captured at long-press time and, on HTTP 200, removes that row
     * from the list.
     */
    public void delMsgYiTiao(){
        // This local progress dialog shadows the AlertDialog field, so every dismiss in this
        // method closes the progress dialog.
        final ProgDialog dialog = new ProgDialog(this, "提交中");
        // The bean is captured before the thread starts, and the success path removes it by object
        // rather than by index.
        final ZGHMessageBean delbean = list.get(delposition);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpPost httpPost = new HttpPost(PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId="+delduifangid+"&MessageRecordId="+delmsgid+"&MessageLeiXing="+delmsgtype);
                DefaultHttpClient client = new DefaultHttpClient();
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,20000);//连接时间
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,20000);//数据传输时间
                try {
                    // The cookie is read again from preferences here rather than from the cached
                    // field.
                    httpPost.addHeader("Cookie",preferences.getString("Cookies",""));
                    HttpResponse httpResponse = client.execute(httpPost);
                    int resultCode = httpResponse.getStatusLine().getStatusCode();
                    final String result = EntityUtils.toString(httpResponse.getEntity());
                    if(resultCode==200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                list.remove(delbean);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }else if(resultCode==404){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast("找不到页面");
                            }
                        });
                    }else if(resultCode==500){
                        // If the 500 body is not JSON with "Message", the JSONException catch
                        // below shows the generic "提交失败" text.
                        final String strError=new JSONObject(result).getString("Message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast(strError);
                            }
                        });
                    }else{
                        // Any other status is reported with the generic failure text.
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
                    if (e instanceof SocketTimeoutException) {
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
                    // The per-request client is shut down whichever branch ran.
                    client.getConnectionManager().shutdown();
                }
            }
            // Always dismisses the progress dialog on the UI thread; an empty string shows "提交失败",
            // otherwise the given text.
            private void showErr(final String s) {
                runOnUiThread(new Runnable() {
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

}
