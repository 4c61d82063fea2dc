/*
 * Shows a paged list of system message records fetched from the server and lets the user delete
 * one by long-pressing it. initData runs an HTTP GET for page `sum` of size `num` on a background
 * thread, then appends the parsed items to `list` on the UI thread, and the adapter renders that
 * same list. Pull-down reloads from page 1, pull-up asks for the next page, and a failed page load
 * rolls the page counter back. A long press stores the record's ids in the del* fields and opens a
 * confirm dialog whose buttons are handled by MyOnClick; confirming calls delMsgYiTiao, which
 * sends those ids and removes the matching record from `list` on success.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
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

import com.obnonix.adapter.XiTongMessageRecordAdapter;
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

public class XiTongMesaageRecordActivity extends Activity {
    private ListView lv;
    private RelativeLayout rl_temp;
    private TextView tv_temp, tv_retry;
    /**
     * num is the page size sent as limit and sum is the 1-based page last requested; for example,
     * one pull-up after a fresh load makes sum 2, so the request asks for page=2&limit=10.
     */
    private int num = 10, sum = 1;
    /**
     * Backing list shared with the adapter; the shown code clears, appends to and removes from it
     * only inside UI-thread callbacks.
     */
    private List<ZGHMessageBean> list = new ArrayList<>();
    MyOnClick click = new MyOnClick();
    /**
     * Static handle to the live instance, used as the Context for network checks, progress dialogs
     * and the confirm dialog; onDestroy clears it only if it still points at this instance.
     */
    public static XiTongMesaageRecordActivity activity;
    private ImageView iv_back;
    private PullResfreshView pv;
    private XiTongMessageRecordAdapter adapter;
    private AlertDialog dialog;
    private String cookie, strId = "";
    private SharedPreferences preferences;
    /**
     * Carry the long-pressed record's ids from onItemLongClick to delMsgYiTiao; delposition is
     * recorded, but the removal after a delete matches by message id instead.
     */
    String delduifangid = "", delmsgid = "", delmsgtype = "";
    int delposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xitongmesaagerecord);
        // Assigned before initView and initData because initData passes activity to CheckUtil and
        // ProgDialog.
        activity = this;
        preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        // Cookie for the list request is read once here, while the delete request re-reads it from
        // preferences on each call.
        cookie = preferences.getString("Cookies", "");
        strId = preferences.getString("Id", "");
        initView();
        // initView must run first, since initData touches the views and the adapter it creates.
        initData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * isXiaLaShuaXin true means restart from page 1 and replace the list; false means fetch the
     * next page and append it.
     */
    private void initData(final boolean isXiaLaShuaXin) {
        // A result of -1 is treated as no network: no request is made, and the placeholder
        // replaces the list only when nothing has been loaded yet.
        if (CheckUtil.getNetWorkAvalible(activity) == -1) {
            showToast("当前网络不可用！");
            //判断是否有数据，如果没有就加载不出来
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                // Underlines the retry text, which MyOnClick wires to a full reload.
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            // This local progress dialog shadows the field dialog, which holds the delete confirm
            // dialog.
            final ProgDialog dialog = new ProgDialog(activity, "加载中");
            dialog.show();
            lv.requestLayout();
            // The list is shown before the response arrives; an empty first page or a failure
            // switches back to the placeholder.
            rl_temp.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clearing is posted to the UI thread because list backs the adapter,
                        // while the page reset happens at once on the worker so the request below
                        // already asks for page 1.
                        if (isXiaLaShuaXin) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            sum = 1;
                        } else {
                            // Advances to the next page; disDialog undoes this on failure so a
                            // retry asks for the same page, e.g. sum 2 becomes 3, a timeout
                            // returns it to 2.
                            sum++;
                        }
                        Log.e("TAG", "net==" + PublicStatic.ServiceUrl + "/api/Manage/GetXiTongMessageRecordList?page=" + sum + "&limit=" + num);
                        HttpGet httpGet = new HttpGet(PublicStatic.ServiceUrl + "/api/Manage/GetXiTongMessageRecordList?page=" + sum + "&limit=" + num);
                        httpGet.addHeader("Cookie", cookie);
                        // A new client per request, with 20 s connect and read timeouts; the
                        // resulting timeout exceptions are mapped to their own messages below.
                        final DefaultHttpClient client = new DefaultHttpClient();
                        client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                        HttpResponse httpResponse = client.execute(httpGet);
                        final int resultCode = httpResponse.getStatusLine().getStatusCode();
                        // The body is read into a String before the connection manager is shut
                        // down on the next step.
                        final String result = EntityUtils.toString(httpResponse.getEntity());
                        Log.e("TAG", "result=" + result);
                        client.getConnectionManager().shutdown();
                        if (resultCode == 200) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dialog.dismiss();
                                        // Parses with the current user's id; a JSONException here
                                        // is caught below and reported as a generic load failure.
                                        XiTongXiaoXiTuiMessageRecord baoMingXiangXiBean = XiTongXiaoXiTuiMessageRecord.getMessageRecord(result, strId);
                                        List<ZGHMessageBean> templist = baoMingXiangXiBean.getItems();
                                        // An empty page only toasts when earlier pages are already
                                        // shown; with nothing loaded at all it shows the
                                        // placeholder instead.
                                        if (templist.size() == 0) {
                                            //判断list是否为0
                                            if (list.size() != 0) {
                                                showToast("没有更多数据了");
                                            } else {
                                                rl_temp.setVisibility(View.VISIBLE);
                                                lv.setVisibility(View.GONE);
                                            }
                                        } else {
                                            //否则就添加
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
                            // A 500 response is expected to carry JSON with a Message field, which
                            // is shown to the user; an unparsable body falls back to the generic
                            // failure text.
                            try {
                                String strError = new JSONObject(result).getString("Message");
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
                    }
                }

                // Runs on the worker thread: it decrements sum only for a next-page load, then on
                // the UI thread dismisses progress, shows s or the generic failure text when s is
                // empty, and shows the retry placeholder if list is still empty.
                private void disDialog(final String s) {
                    if (!isXiaLaShuaXin) {
                        sum--;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (s.equals("")) {
                                showToast("加载失败");
                            } else {
                                showToast(s);
                            }
                            //判断是否有数据，如果没有就加载不出来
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
        }
    }

    /**
     * Binds the views, puts the adapter over the shared list and registers the click, long-click
     * and pull refresh listeners.
     */
    private void initView() {
        pv = (PullResfreshView) findViewById(R.id.pv_xitongmessagerecord);
        rl_temp = (RelativeLayout) findViewById(R.id.rl_temp_xitongmessagerecord);
        tv_temp = (TextView) findViewById(R.id.tv_temp_xitongmessagerecord);
        tv_retry = (TextView) findViewById(R.id.tv_temp_xitongmessagerecord_retry);
        lv = (ListView) findViewById(R.id.lv_xitongmessagerecord);
        iv_back = (ImageView) findViewById(R.id.iv_xitongmessagerecord_back);
        adapter = new XiTongMessageRecordAdapter(this, list);
        lv.setAdapter(adapter);
        iv_back.setOnClickListener(click);
        tv_retry.setOnClickListener(click);
        //长按删除消息
        MyOnItemLongClick listvlong = new MyOnItemLongClick();
        lv.setOnItemLongClickListener(listvlong);


        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv.setOnHeaderRefreshListener(headerRefrushListener);
        pv.setOnFooterRefreshListener(footerRefreshListener);

    }

    /**
     * One instance handles both the activity's buttons and the two confirm-dialog buttons, because
     * delHintAlertDialog registers this same click object on them.
     */
    private class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_xitongmessagerecord_back://返回
                    finish();
                    break;
                case R.id.tv_temp_xitongmessagerecord_retry://重试
                    initData(true);
                    break;

                // Cancel only dismisses the confirm dialog held in the field.
                case R.id.bn_baoming_zhdialog_tianxie://取消
                    dialog.dismiss();
                    break;

                // Confirm dismisses the dialog, then deletes using the del* fields set by the long
                // press.
                case R.id.bn_baoming_zhdialog_shaodeng://删除
                    dialog.dismiss();
                    //删除消息
                    delMsgYiTiao();
                    break;
            }
        }
    }

    /**
     * onHeaderRefreshComplete is called as soon as initData returns, before the background request
     * finishes; the progress dialog covers the actual load.
     */
    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView view) {
            initData(true);
            pv.onHeaderRefreshComplete();
        }
    }

    /**
     * Same as the header listener, but appends the next page instead of reloading.
     */
    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {

        @Override
        public void onFooterRefresh(PullResfreshView view) {
            initData(false);
            pv.onFooterRefreshComplete();
        }
    }

    /**
     * Captures the pressed record's ids and position, then asks for confirmation; returning false
     * reports the long press as not consumed.
     */
    public class MyOnItemLongClick implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            //获取该条消息的对方id
            delduifangid = list.get(position).getOtherUser_Id().toString();
            //获取信息Id
            delmsgid = list.get(position).getMessageRecord_Id().toString();
            //获取该条消息的消息类型
            delmsgtype = list.get(position).getMessage_LeiXing().toString();
            //记住是哪条消息
            delposition = position;
            //确认删除
            delHintAlertDialog();

            return false;
        }

        /**
         * Builds the confirm dialog from the baoming_zhdialog layout, replaces its texts, and
         * stores the shown dialog in the field so MyOnClick can dismiss it.
         */
        private void delHintAlertDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.baoming_zhdialog, null);
            //删除
            Button bn_shaodeng = (Button) dialogView.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
            //不删
            Button bn_tianxie = (Button) dialogView.findViewById(R.id.bn_baoming_zhdialog_tianxie);
            //标题
            TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_baoming_zhdialog_title);
            //内容
            TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_baoming_zhdialog_content);
            tv_title.setText("删除？");
            tv_content.setText("您确定要删除这条消息吗？");
            bn_shaodeng.setText("删除");
            bn_tianxie.setText("不删");
            bn_shaodeng.setOnClickListener(click);
            bn_tianxie.setOnClickListener(click);
            builder.setView(dialogView);
            builder.create();
            dialog = builder.show();
            // Window attributes are changed after show(), when the window exists: full display
            // width and half its height, e.g. a 1080x1920 display gives a 1080x960 dialog.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.height = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
            dialog.getWindow().setAttributes(layoutParams);
        }

    }

    //删除一条信息（参数）
    public void delMsgYiTiao() {

        // msgid snapshots delmsgid at call time and is used to find the row to remove once the
        // server confirms.
        final ProgDialog dialog = new ProgDialog(this, "提交中");
        final String msgid = delmsgid;
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ids travel as query parameters on a POST with no body.
                HttpPost httpPost = new HttpPost(PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId=" + delduifangid + "&MessageRecordId=" + delmsgid + "&MessageLeiXing=" + delmsgtype);
                DefaultHttpClient client = new DefaultHttpClient();
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                try {
                    httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));
                    HttpResponse httpResponse = client.execute(httpPost);
                    int resultCode = httpResponse.getStatusLine().getStatusCode();
                    final String result = EntityUtils.toString(httpResponse.getEntity());
                    if (resultCode == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // Removes only the first entry whose record id matches; if none
                                // matches, the list is left unchanged but the adapter is still
                                // refreshed.
                                for (int i = 0; i < list.size(); i++) {
                                    if (msgid.equals(list.get(i).getMessageRecord_Id().toString())) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else if (resultCode == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast("找不到页面");
                            }
                        });
                    } else if (resultCode == 500) {
                        // An unparsable 500 body jumps to the JSONException catch and shows the
                        // generic submit-failure text.
                        final String strError = new JSONObject(result).getString("Message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast(strError);
                            }
                        });
                    } else {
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
                    // Runs on every exit from the try, including the error paths, so each client
                    // is shut down.
                    client.getConnectionManager().shutdown();
                }
            }

            // Like disDialog but without page or placeholder changes: dismisses progress and shows
            // s, or the generic submit-failure text when s is empty.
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


    /**
     * Short toast on this activity; every caller runs it on the UI thread.
     */
    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
