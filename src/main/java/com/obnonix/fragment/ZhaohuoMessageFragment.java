/*
 * Shows a paged list of message conversations loaded from the server, keeps it current from push
 * broadcasts, opens a screen for each message type on tap and deletes a conversation after a
 * long-press confirmation. Lifecycle order matters: onAttach stores the activity, onCreateView
 * registers the receiver and reads the cookie and user id, and onViewCreated binds the views and
 * the adapter that initData and the merge code rely on. All loading goes through initData, which
 * clears or pages the shared list and the page counter and starts MyAsynTask; onPostExecute
 * appends results or rolls the counter back. Pushed messages are merged into existing rows by
 * tuiSongGengXinLieBiao, and deletion uses the del* fields written by the long-click handler.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaohuoMessageFragment extends Fragment {

    /**
     * Set in onAttach and used for view lookups, receiver registration, toasts and posting work
     * back to the main thread.
     */
    Activity activity;
    private RelativeLayout rl_temp;
    private TextView tv_temp;
    private TextView tv_retry;
    private PullResfreshView pv;
    private ListView lv;
    /**
     * The same instance is handed to the adapter in onViewCreated, so it is changed in place and
     * followed by notifyDataSetChanged; every change shown here runs on the main thread.
     */
    private List<ZGHMessageBean> list = new ArrayList<ZGHMessageBean>();
    private FragmentZhaoGongMessage_LvAdapter adapter;
    /**
     * Read once in onCreateView for list loads; the delete request reads the Cookies preference
     * again each time it runs.
     */
    private String cookies = "";
    private MyOnClick onClick = new MyOnClick();
    private String userids;
    private SharedPreferences preferences;
    private AlertDialog dialog;
    /**
     * The 1-based page most recently requested: reset to 1 by a pull-down reload, increased before
     * each footer load, and moved back by onPostExecute when that page fails.
     */
    private int page = 1;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onViewCreated starts no load, so a load begins here when the fragment is shown with an
        // empty list, or from a refresh, the retry link or a broadcast.
        if (!hidden) {
            if (list.size() == 0) {
                initData(true);
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * An empty messagejson extra asks for a full reload from page 1; any other value is a pushed
     * message to merge into the current rows.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.gyw.updatemessage")) {
                String strmsg = intent.getStringExtra("messagejson");
                if (strmsg.equals("")) {
                    initData(true);
                } else {
                    tuiSongGengXinLieBiao(strmsg);
                }
            }
        }
    };
    /**
     * The merge code picks types by index: 0 to 2 are the review and delete notices, 3 is zixun, 4
     * kefu, 5 guangbo and 6 baoming.
     */
    String[] tuiSongMessageTypes = new String[]{"zhaogongshenhe", "zhaogongbaomingshenhe", "zhaogongshanchu",
            "zixun", "kefu", "guangbo", "baoming"};
    /**
     * The system group: two rows whose types both appear here count as one conversation even when
     * their types differ.
     */
    String[] tuiSongSubMessageTypes = new String[]{"zhaogongshenhe", "zhaogongbaomingshenhe", "zhaogongshanchu",
            "guangbo"};

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    /**
     * True reloads from page 1 after clearing the list; false asks for the page after the current
     * one.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initData(boolean isXialaShuaXin) {
        if (CheckUtil.getNetWorkAvalible(activity)==-1) {
            showToast("当前网络不可用！");
            // The no-network placeholder replaces the list only when it has no rows, so rows
            // already shown stay visible while offline.
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            rl_temp.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            MyAsynTask asynTask = new MyAsynTask();
            if (isXialaShuaXin) {
                list.clear();
                adapter.notifyDataSetChanged();
                lv.requestLayout();
                // The chained assignment sets both the task's page and the shared counter to 1.
                asynTask.sum = page = 1;
            } else {
                // Pre-increment: with page at 2, the task asks for page 3 and page becomes 3;
                // onPostExecute moves it back if that request fails.
                asynTask.sum = ++page;
            }
            // From Honeycomb on, tasks go to the serial executor, so a reload and a page load
            // started close together run one after another.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                asynTask.execute();
            } else {
                asynTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
    }

    private void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same receiver instance is registered for both actions; the single unregisterReceiver
        // call in onDestroy removes every filter registered for it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gyw.zhuserbaoming");
        activity.registerReceiver(broadcastReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter("com.gyw.updatemessage");
        activity.registerReceiver(broadcastReceiver, intentFilter1);
        preferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        cookies = preferences.getString("Cookies", "");
        userids = preferences.getString("Id", "");
        // Inflated without a parent; its views are later found through the activity, not through
        // this returned view.
        return inflater.inflate(R.layout.fragment_zhmessage, null);
    }

    /**
     * Only the first element of the pushed array is used, and merging needs rows to merge into, so
     * an empty list leads to a full reload instead.
     */
    public void tuiSongGengXinLieBiao(String strmsg) {
        if (list.size() > 0) {
            try {
                JSONArray jsonArray;
                // The first character decides the shape: a bare array, or an object whose Table
                // field holds the array.
                if (strmsg.substring(0, 1).equals("[")) {
                    jsonArray = new JSONArray(strmsg);
                } else {
                    jsonArray = new JSONObject(strmsg).getJSONArray("Table");
                }
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String msgid = jsonObject.getString("Message_Id").toString();
                String msgtype = jsonObject.getString("Message_LeiXing").toString();
                // The text comes from Message_fMessage when present, otherwise Message_Message,
                // otherwise it stays empty.
                String Message_fMessage = "";
                if (jsonObject.has("Message_fMessage")) {
                    Message_fMessage = jsonObject.getString("Message_fMessage").toString();
                } else if (jsonObject.has("Message_Message")) {
                    Message_fMessage = jsonObject.getString("Message_Message").toString();
                }
                String msgtime = jsonObject.getString("Message_CreateTime");
                // istrue records that some row took the update; ishastemptype and ishasmsgtype
                // record that the row's type and the pushed type are in the system group, and
                // isxitongMsg is set once both are.
                boolean istrue = false;
                boolean ishastemptype = false;
                boolean ishasmsgtype = false;
                boolean isxitongMsg = false;
                for (int i = 0; i < list.size(); i++) {
                    String tempmsgtype = list.get(i).getMessage_LeiXing();
                    String tempMessageRecord_Id = list.get(i).getMessageRecord_Id();
                    //判断类型
                    if (!tempmsgtype.equals(msgtype)) {
                        for (int j = 0; j < tuiSongSubMessageTypes.length; j++) {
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
                        //如果两个消息类型都是在系统1组里面，不用下面的处理
                        if (isxitongMsg) {
                            list.get(i).setMessage_CreateTime(msgtime);
                            // A delete notice (index 2) takes over the row's name, text and type;
                            // a broadcast (index 5) takes over its time and text.
                            if (msgtype.equals(tuiSongMessageTypes[2])) {
                                String msgothername = jsonObject.getString("OtherUser_XingMing");
                                list.get(i).setOtherUser_XingMing(msgothername);
                                list.get(i).setMessage_Message(Message_fMessage);
                                list.get(i).setMessage_LeiXing(msgtype);
                            } else if (msgtype.equals(tuiSongMessageTypes[5])) {
                                list.get(i).setMessage_CreateTime(msgtime);
                                list.get(i).setMessage_Message(Message_fMessage);
                            } else {
                                list.get(i).setMessage_LeiXing(tempmsgtype);
                            }
                            // Writes back the row's own record id, so the pushed record id never
                            // replaces it on a merged row.
                            list.get(i).setMessageRecord_Id(tempMessageRecord_Id);
                            istrue = true;
                            break;
                        }
                    } else {
                        // Same type: review and delete notices update the time, and a delete
                        // notice also brings its name, text and type; same-type rows are not
                        // broken out of, so every one of them is updated.
                        if (tempmsgtype.equals(tuiSongMessageTypes[0]) || tempmsgtype.equals(tuiSongMessageTypes[1]) || tempmsgtype.equals(tuiSongMessageTypes[2])) {
                            list.get(i).setMessage_CreateTime(msgtime);
                            if (tempmsgtype.equals(tuiSongMessageTypes[2])) {
                                String msgothername = jsonObject.getString("OtherUser_XingMing");
                                list.get(i).setOtherUser_XingMing(msgothername);
                                list.get(i).setMessage_Message(Message_fMessage);
                                list.get(i).setMessage_LeiXing(msgtype);
                            } else {
                                list.get(i).setMessage_LeiXing(tempmsgtype);
                            }

                        } else if (tempmsgtype.equals(tuiSongMessageTypes[3]) || tempmsgtype.equals(tuiSongMessageTypes[4]) || tempmsgtype.equals(tuiSongMessageTypes[5])) {
                            // A zixun row matches only when its other-user name equals the pushed
                            // one. Example: a push from a second person finds no matching row,
                            // istrue stays false and a new row is appended.
                            if (tempmsgtype.equals(tuiSongMessageTypes[3])) {
                                String msgothername = jsonObject.getString("OtherUser_XingMing");
                                if (!list.get(i).getOtherUser_XingMing().equals(msgothername)) {
                                    // Skips the update and leaves istrue unchanged for this row.
                                    continue;
                                }
                            }

                            list.get(i).setMessage_CreateTime(msgtime);
                            list.get(i).setMessage_Message(Message_fMessage);
                        } else if (tempmsgtype.equals(tuiSongMessageTypes[6])) {
                            // A baoming row only gets the newer time.
                            list.get(i).setMessage_CreateTime(msgtime);
                        }
                        list.get(i).setMessageRecord_Id(tempMessageRecord_Id);

                        istrue = true;
                    }
                }
                // No row took the update, so a new row is built from the push; getString throws
                // JSONException for any missing field, and then no row is added.
                if (!istrue) {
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
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            initData(true);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the receiver registered in onCreateView.
        if (broadcastReceiver != null) {
            activity.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up through the activity, so findViewById returns the first view with each id
        // anywhere in the activity's hierarchy.
        rl_temp = (RelativeLayout) activity.findViewById(R.id.rl_temp_fragment_zhmessage);
        tv_temp = (TextView) activity.findViewById(R.id.tv_temp_fragment_zhmessage);
        tv_retry = (TextView) activity.findViewById(R.id.tv_temp_fragment_zhmessage_retry);
        pv = (PullResfreshView) activity.findViewById(R.id.pv_fragment_zhmessage);
        lv = (ListView) activity.findViewById(R.id.lv_fragment_zhmessage);
        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv.setOnHeaderRefreshListener(headerRefrushListener);
        pv.setOnFooterRefreshListener(footerRefreshListener);
        // The adapter wraps the shared list instance, so changes to list show after
        // notifyDataSetChanged.
        adapter = new FragmentZhaoGongMessage_LvAdapter(activity, list);
        lv.setAdapter(adapter);
        // Starts with the placeholder shown and the list hidden until a load brings rows.
        rl_temp.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);
        MyOnItemClick myOnItemClick = new MyOnItemClick();
        lv.setOnItemClickListener(myOnItemClick);
        tv_retry.setOnClickListener(onClick);
        MyOnItemLongClick myOnItemLongClick = new MyOnItemLongClick();
        lv.setOnItemLongClickListener(myOnItemLongClick);
    }

    /**
     * Saves the pressed row's other-user id, record id, type and position in the del* fields, then
     * asks for confirmation; returning true consumes the press so the item click does not also
     * fire.
     */
    public class MyOnItemLongClick implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            delduifangid = list.get(position).getOtherUser_Id().toString();
            delmsgid = list.get(position).getMessageRecord_Id().toString();
            delmsgtype = list.get(position).getMessage_LeiXing().toString();
            delposition = position;
            delHintAlertDialog();
            return true;
        }

        /**
         * Both buttons share MyOnClick, which tells them apart by id: shaodeng is labelled delete
         * and tianxie keep; the shown dialog goes into the dialog field so that handler can
         * dismiss it.
         */
        private void delHintAlertDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.baoming_zhdialog, null);
            Button bn_shaodeng = (Button) view.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
            Button bn_tianxie = (Button) view.findViewById(R.id.bn_baoming_zhdialog_tianxie);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_content);
            tv_title.setText("删除？");
            tv_content.setText("您确定要删除这条消息吗？");
            bn_shaodeng.setText("删除");
            bn_tianxie.setText("不删");
            bn_shaodeng.setOnClickListener(onClick);
            bn_tianxie.setOnClickListener(onClick);
            builder.setView(view);
            builder.create();
            dialog = builder.show();
            WindowManager.LayoutParams commonDialogParams = dialog.getWindow().getAttributes();
            commonDialogParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();

            // The dialog spans the screen width and half its height, e.g. 960 pixels on a display
            // 1920 tall.
            commonDialogParams.height = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
            dialog.getWindow().setAttributes(commonDialogParams);
        }
    }

    /**
     * Written by the long-click handler and read by delMsgYiTiao and its worker thread.
     */
    String delduifangid = "";
    String delmsgid = "";
    String delmsgtype = "";
    int delposition;

    /**
     * Sends the delete on a worker thread and removes the row on a 200 reply; the bean is captured
     * on the main thread before the thread starts, and removal goes by object rather than by
     * index.
     */
    public void delMsgYiTiao() {
        final ProgDialog dialog = new ProgDialog(activity, "提交中");
        final ZGHMessageBean delbean = list.get(delposition);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request carries the other user's id and the message type as query
                // parameters.
                String strurl = PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId=" + delduifangid + "&MessageLeiXing=" + delmsgtype;
                HttpPost httpPost = new HttpPost(strurl);
                DefaultHttpClient client = new DefaultHttpClient();
                // Both the connect and the read timeout are 20 seconds.
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                try {
                    httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));
                    HttpResponse httpResponse = client.execute(httpPost);
                    final int resultCode = httpResponse.getStatusLine().getStatusCode();
                    final String result = EntityUtils.toString(httpResponse.getEntity());
                    // 404 shows a page-not-found toast, 500 shows the server's Message field, 200
                    // removes the row, and any other status gives the generic failure text; a 500
                    // body that is not JSON ends in the JSONException branch.
                    if (resultCode == 404) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast("找不到页面");
                            }
                        });
                    } else if (resultCode == 500) {
                        JSONObject jsonObject = new JSONObject(result);
                        final String strError = jsonObject.getString("Message");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast(strError);
                            }
                        });
                    } else if (resultCode == 200) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                list.remove(delbean);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // showErr posts its work to the main thread, so it can be called from this
                        // worker thread.
                        showErr("");
                    }
                } catch (final UnsupportedEncodingException e) {
                    e.printStackTrace();
                    showErr("");
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    showErr("");
                } catch (IOException e) {
                    e.printStackTrace();
                    // Timeouts and an unknown host each get their own text; other I/O errors get
                    // the generic one.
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
                    // The client is made per request, and its connections are shut down on every
                    // path, including failures.
                    client.getConnectionManager().shutdown();
                }
            }

            // Dismisses the progress dialog; an empty string selects the generic submit-failed
            // text.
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
     * Routes by message type: baoming opens the sign-up detail with both user ids, zixun the chat
     * detail, the four system types one shared system record screen, and kefu the service record;
     * other types do nothing. Each target's static activity reference is finished first when set.
     */
    private class MyOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        @SuppressLint("DefaultLocale")
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent();
            String type = list.get(position).getMessage_LeiXing();
            if (type.equals("baoming")) {
                if (MessageBaoMingXiangXiActivity.activity != null) {
                    MessageBaoMingXiangXiActivity.activity.finish();
                }
                intent.setClass(activity, MessageBaoMingXiangXiActivity.class);
                intent.putExtra("PlatformUser_Id", list.get(position).getPlatformUser_Id().toString());
                intent.putExtra("OtherUser_Id", list.get(position).getOtherUser_Id().toString());
                startActivity(intent);
            } else if (type.equals("zixun")) {
                if (MessageDetailActivity.activity != null) {
                    MessageDetailActivity.activity.finish();
                }
                intent.putExtra("UseId", list.get(position).getPlatformUser_Id().toString());
                intent.putExtra("OtherUserId", list.get(position).getOtherUser_Id().toString());
                intent.putExtra("messagetype", list.get(position).getMessage_LeiXing().toString());
                intent.putExtra("isfrom", "youxinlaliebiao");
                intent.setClass(activity, MessageDetailActivity.class);
                startActivity(intent);
            } else if (type.equals("zhaogongshenhe") || type.equals("guangbo") || type.equals("zhaogongbaomingshenhe") || type.equals("zhaogongshanchu")) {
                if (XiTongMesaageRecordActivity.activity != null) {
                    XiTongMesaageRecordActivity.activity.finish();
                }
                intent.setClass(getActivity(), XiTongMesaageRecordActivity.class);
                startActivity(intent);
            } else if (type.equals("kefu")) {
                if (KeFuMessageRecordActivity.activity != null)
                    KeFuMessageRecordActivity.activity.finish();
                intent.setClass(getActivity(), KeFuMessageRecordActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Reloads from page 1; the pull indicator closes straight away while the task's own progress
     * dialog covers the load.
     */
    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView pfv) {
            initData(true);
            adapter.notifyDataSetChanged();
            pv.onHeaderRefreshComplete();
        }
    }

    /**
     * Asks for the next page; as with the header, the indicator closes before the load finishes.
     */
    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView pfv) {
            initData(false);
            adapter.notifyDataSetChanged();
            pv.onFooterRefreshComplete();
        }
    }

    /**
     * sum is the page to request and num the page size of 10. resultCode stays -1 when no response
     * arrives, and result is filled only from a response.
     */
    private class MyAsynTask extends AsyncTask<Void, Void, Void> {
        final ProgDialog dialog = new ProgDialog(activity, "加载中");
        int resultCode = -1;
        String result = "";
        private int sum = 1;
        private int num = 10;

        @Override
        protected Void doInBackground(Void... voids) {
            // Network state is checked again on the background thread; each view change is posted
            // to the main thread because views cannot be touched here.
            if (CheckUtil.getNetWorkAvalible(activity)!=-1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                        rl_temp.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        lv.requestLayout();
                    }
                });
                HttpPost httpPost = new HttpPost(PublicStatic.GETMESSAGERECORDGROUP);
                httpPost.setHeader("Cookie", cookies);
                List<NameValuePair> param = new ArrayList<>();
                // Sent as a UTF-8 form body, e.g. PageIndex=3 and QueryLimit=10 for the third
                // page.
                param.add(new BasicNameValuePair("PageIndex", new StringBuilder(String.valueOf(sum)).toString()));
                param.add(new BasicNameValuePair("QueryLimit", new StringBuilder(String.valueOf(num)).toString()));
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                    HttpResponse httpResponse = client.execute(httpPost);
                    resultCode = httpResponse.getStatusLine().getStatusCode();
                    result = EntityUtils.toString(httpResponse.getEntity());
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
                    if (e instanceof SocketTimeoutException) {
                        showErr("响应超时");
                    } else if (e instanceof ConnectTimeoutException) {
                        showErr("连接超时");
                    } else if (e instanceof UnknownHostException) {
                        showErr("无法连接服务器");
                    } else {
                        showErr("");
                    }
                } finally {
                    client.getConnectionManager().shutdown();
                }

            } else {
                // No network: a toast, plus the placeholder only when there are no rows to keep on
                // screen.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("当前网络不可用！");
                        if (list.size()==0) {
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
         * Like the delete helper, but it also shows the retry placeholder when the list is empty.
         */
        private void showErr(final String s) {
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
            // Rolls back a failed footer load. Example: page is 2, a footer pull makes page and
            // sum 3, a 500 arrives, and page returns to 2 so the next pull asks for page 3 again;
            // page == sum skips the rollback if a reload has reset page meanwhile.
            if (resultCode != 200 && page == sum && sum > 1) {
                page = sum - 1;
            }
            if (resultCode == 200) {
                dialog.dismiss();
                // An empty or null body means no data: with rows present it reports no more data,
                // otherwise it shows the placeholder.
                if (result == null || result.equals("") || result.equals("null")) {
                    if (list.size() > 0) {
                        showToast("没有更多数据了");
                        rl_temp.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                    } else {
                        rl_temp.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        rl_temp.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        // The body is parsed with the user id read from preferences; a parse error
                        // shows a toast and leaves the list as it was.
                        ZGHMessageJsonBean messageJsonBean = ZGHMessageJsonBean.getZghMessageJsonBean(result, userids);
                        List<ZGHMessageBean> templist = messageJsonBean.getTable();
                        // A page that is empty, or whose items are all already in the list by
                        // equals, is not appended, which stops the same rows from being added
                        // twice.
                        if (templist.isEmpty() || list.containsAll(templist)) {
                            showToast("没有更多数据了");
                        } else {
                            list.addAll(templist);
                        }
                        adapter.reFrush(list);
                        // Still empty after a successful load, so the placeholder is shown instead
                        // of a blank list.
                        if (list.size() == 0) {
                            rl_temp.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        showToast("数据解析失败！");
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (resultCode == 404) {
                showToast("找不到页面");
            } else if (resultCode == 500) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String strMessage = jsonObject.getString("Message");
                    showToast(strMessage);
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
     * One listener serves the retry link and both dialog buttons: retry reloads from page 1, keep
     * closes the dialog, and delete closes it and then starts delMsgYiTiao.
     */
    private class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_temp_fragment_zhmessage_retry:
                    initData(true);
                    break;
                case R.id.bn_baoming_zhdialog_tianxie:
                    dialog.dismiss();
                    break;
                case R.id.bn_baoming_zhdialog_shaodeng:
                    dialog.dismiss();
                    delMsgYiTiao();
                    break;
                default:
                    break;
            }
        }
    }
}
