/*
 * Shows a paged list of sign-up records for the user id passed in the launching intent, and lets
 * the user open a record in a detail screen or delete it with a long press. initData fetches one
 * page on a worker thread with Apache HttpClient, sending the cookie saved in the USER_INFO
 * preferences, and hands the results back to the UI thread, where they are appended to the list
 * the adapter also holds. A header pull reloads from page 1, a footer pull asks for the next page,
 * and the retry link reloads when the list is empty. A long press stores the chosen record's ids
 * in fields and shows a confirmation dialog; the shared click listener then calls delMsgYiTiao,
 * which posts the delete and removes the row on success.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

import com.obnonix.adapter.MessageBaoMingXiangXiAdapter;
import com.obnonix.model.MessageBaoMingBean;
import com.obnonix.model.MessageBaoMingXiangXiBean;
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

/**
 * 报名详情
 */
public class MessageBaoMingXiangXiActivity extends Activity {
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at this instance, so a newer instance is not cleared by an older one being
     * destroyed. initData and the delete dialog use it as their Context.
     */
    public static MessageBaoMingXiangXiActivity activity;
    private PullResfreshView pv;
    private ListView lv;
    private ImageView iv_back;
    private RelativeLayout rl_temp;
    private TextView tv_temp, tv_retry;
    /**
     * Page size sent as QueryLimit; each request asks for at most 10 records.
     */
    private int num = 10;
    /**
     * 1-based PageIndex for the next request. A refresh resets it to 1 and a footer pull raises
     * it, e.g. 1 to 2. A failed footer load lowers it again, so the same page is asked for next
     * time.
     */
    private int sum = 1;
    /**
     * The same instance is handed to the adapter in initView, so rows appear only after this list
     * is changed and notifyDataSetChanged is called. Both steps are done inside runOnUiThread
     * blocks.
     */
    private List<MessageBaoMingBean> list = new ArrayList<MessageBaoMingBean>();
    private MessageBaoMingXiangXiAdapter adapter;
    /**
     * Read from the intent in onCreate and sent as the UserId query parameter of every page
     * request.
     */
    private String PlatformUser_Id = "";
    private String OtherUser_Id = "";
    private SharedPreferences preferences;
    /**
     * cookie is read once at creation for page loads; delMsgYiTiao reads the preference again on
     * each call. strId is the current user's id, compared in the long-press handler.
     */
    private String cookie,strId="";
    /**
     * One listener for the back arrow, the retry link and both buttons of the delete dialog, told
     * apart by view id.
     */
    MyOnClick click = new MyOnClick();
    /**
     * Holds the delete confirmation dialog so MyOnClick can dismiss it. The local ProgDialog
     * variables named dialog in initData and delMsgYiTiao hide this field inside those methods.
     */
    private AlertDialog dialog;
    /**
     * Selection state for a pending delete, written by the long-press handler and read by
     * delMsgYiTiao once the user confirms.
     */
    int delposition;
    String delduifangid = "";//对方的id
    String delmsgid = "";//信息ID
    String delmsgtype = "";//信息类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_baomingxiangxi);
        // Must be set before initData, which passes activity as the Context for the network check
        // and the progress dialog.
        activity = this;
        preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        cookie = preferences.getString("Cookies", "");
        strId = preferences.getString("Id","");
        // Views and the adapter must exist before initData, which changes their visibility and
        // notifies the adapter.
        initView();
        PlatformUser_Id = getIntent().getStringExtra("PlatformUser_Id");
        OtherUser_Id = getIntent().getStringExtra("OtherUser_Id");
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
     * isXiaLaShuaXin true means reload from page 1 and replace the list; false means append the
     * next page. The HTTP call runs off the UI thread, and every view or list change is posted
     * back with runOnUiThread.
     */
    private void initData(final boolean isXiaLaShuaXin) {
        // A result of -1 from CheckUtil is treated as no network. Rows already loaded stay
        // visible; the placeholder with the retry link is shown only when nothing has been loaded
        // yet.
        if (CheckUtil.getNetWorkAvalible(activity) == -1) {
            showToast("当前网络不可用！");
            if (list.size() == 0) {
                rl_temp.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            return;
        }
        final ProgDialog dialog = new ProgDialog(activity, "加载中");
        dialog.show();
        lv.requestLayout();
        // Hide the placeholder before loading; the result handlers show it again if the list stays
        // empty.
        rl_temp.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    if (isXiaLaShuaXin) {
                        // The clear is posted from this worker thread before the result handler is
                        // posted, so the UI thread runs it first and the new page is not appended
                        // to old rows.
                        MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // sum is changed here on the worker thread, while the list itself is only
                        // changed on the UI thread.
                        sum = 1;
                    } else {
                        sum++;
                    }

                    Log.e("TAG", "aa==" + PublicStatic.ServiceUrl + "/api/ZhaoGong/FanHuiBaoMingXinXi?UserId=" + PlatformUser_Id + "&PageIndex=" + sum + "&QueryLimit=" + num);
                    HttpGet httpGet = new HttpGet(PublicStatic.ServiceUrl + "/api/ZhaoGong/FanHuiBaoMingXinXi?UserId=" + PlatformUser_Id + "&PageIndex=" + sum + "&QueryLimit=" + num);

                    //给httpget添加header，即cookie
                    httpGet.addHeader("Cookie", cookie);
                    // Connect and read timeouts are both 20 seconds; exceeding them raises the
                    // timeout exceptions handled below.
                    client.getParams().setParameter(
                            CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000); //链接超时
                    //请求超时
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
                            20 * 1000);
                    HttpResponse httpResponse = client.execute(httpGet);
                    final int resultCode = httpResponse.getStatusLine()
                            .getStatusCode();
                    // The body is read before the status check so that the 500 branch can parse
                    // the server's error JSON.
                    final String result = EntityUtils.toString(httpResponse
                            .getEntity());
                    Log.e("TAG", "result==" + result);
                    if (resultCode == 200) {//未超时，寻找成功
                        MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    dialog.dismiss();//取消对话框
                                    MessageBaoMingXiangXiBean baoMingXiangXiBean = MessageBaoMingXiangXiBean.getBaoMingXiangXiBean(result);
                                    List<MessageBaoMingBean> templist = baoMingXiangXiBean.getTable();
                                    // An empty page with nothing loaded shows the placeholder. An
                                    // empty page after earlier pages only shows a toast and keeps
                                    // the existing rows.
                                    if (templist.size() == 0) {
                                        if(list.size()==0){
                                            rl_temp.setVisibility(View.VISIBLE);
                                            lv.setVisibility(View.GONE);
                                        }else{
                                            showToast("没有更多数据了");
                                        }
                                    } else {
                                        list.addAll(templist);
                                    }
                                    Log.e("TAG","list="+list);
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (!isXiaLaShuaXin) {
                                        sum--;
                                    }
                                    showToast("加载失败");
                                }
                            }
                        });
                    } else if (resultCode == 404) {//未超时，找不到页面
                        disDialog("找不到页面");
                    } else if (resultCode == 500) {
                        // On a 500 response the body is expected to be JSON with a Message field,
                        // which becomes the toast text. If parsing fails, the generic message is
                        // used instead.
                        try {
                            final String strError = new JSONObject(result).getString("Message");
                            disDialog(strError);
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                            disDialog("");
                        }
                    } else {//未超时，其他情况
                        disDialog("");
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                    disDialog("");
                } catch (ClientProtocolException e1) {
                    e1.printStackTrace();
                    disDialog("");
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Timeout and unknown-host cases each get their own toast; any other I/O error
                    // falls back to the generic failure text.
                    if (e1 instanceof SocketTimeoutException) {//请求超时
                        disDialog("响应超时");
                    } else if (e1 instanceof ConnectTimeoutException) {
                        disDialog("连接超时");
                    } else if (e1 instanceof UnknownHostException) {
                        disDialog("无法连接服务器");
                    } else {
                        disDialog("");
                    }
                } finally {
                    // A new client is created for each call, and shutting down its connection
                    // manager here releases its connections on every path.
                    client.getConnectionManager().shutdown();
                }
            }

            // Common failure path: rolls back sum for a footer load, dismisses the progress
            // dialog, and shows s, or the generic load-failed text when s is empty. If no rows
            // exist, the placeholder and retry link are shown.
            private void disDialog(final String s) {
                if (!isXiaLaShuaXin) {
                    sum--;
                }
                MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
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
                            lv.setVisibility(View.GONE);
                            tv_temp.setText("重新刷一下试试");
                            tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                });
            }
        }).start();
    }

    private void initView() {
        pv = (PullResfreshView) findViewById(R.id.pv_message_baomingxiangxi);
        rl_temp = (RelativeLayout) findViewById(R.id.rl_temp_message_baomingxiangxi);
        tv_temp = (TextView) findViewById(R.id.tv_temp_message_baomingxiangxi);
        tv_retry = (TextView) findViewById(R.id.tv_temp_message_baomingxiangxi_retry);
        lv = (ListView) findViewById(R.id.lv_message_baomingxiangxi);
        iv_back = (ImageView) findViewById(R.id.iv_message_baomingxiangxi_back);
        // The adapter is bound to the field list itself, not a copy, so later changes to that list
        // show up after notifyDataSetChanged.
        adapter = new MessageBaoMingXiangXiAdapter(MessageBaoMingXiangXiActivity.this, list);
        lv.setAdapter(adapter);
        iv_back.setOnClickListener(click);
        tv_retry.setOnClickListener(click);
        MyOnitemClick myOnitemClick = new MyOnitemClick();
        lv.setOnItemClickListener(myOnitemClick);
        MyOnItemLongClick myOnItemLongClick=new MyOnItemLongClick();
        lv.setOnItemLongClickListener(myOnItemLongClick);

        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv.setOnHeaderRefreshListener(headerRefrushListener);
        pv.setOnFooterRefreshListener(footerRefreshListener);
    }

    /**
     * Opens the detail screen for the tapped record and passes its fields as string extras. A
     * title that is empty or the literal text "null" is treated as a deleted posting, and no
     * screen is opened.
     */
    private class MyOnitemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String zhaogongbiaoti=list.get(position).getZGMessage_ZhaoGongBiaoTi().toString();//招工主题
            if(zhaogongbiaoti==null || zhaogongbiaoti.equals("") ||zhaogongbiaoti.equals("null")){
                showToast("该条招工信息已删除，无法查看该条报名人员信息");
            }else{
                // Finishes any detail screen still alive through its static handle before starting
                // a new one, so at most one such screen is tracked.
                if(MessageBaoMingDetailActivity.activity!=null){
                    MessageBaoMingDetailActivity.activity.finish();
                }
                Intent intent=new Intent(MessageBaoMingXiangXiActivity.this,MessageBaoMingDetailActivity.class);
                intent.putExtra("isfrom","messagebaomingxiangxi");//来源：报名详情
                intent.putExtra("ZhaogongBiaoTi",list.get(position).getZGMessage_ZhaoGongBiaoTi().toString());//招工主题
                intent.putExtra("XuQiuLeiXing",list.get(position).getZGMessage_XuQiuLeiXing().toString());//需求的类型
                intent.putExtra("ZhaoGongRenShu",list.get(position).getZGMessage_ZhaoGongRenShu().toString());//招工人数
                intent.putExtra("XingBieYaoQiu",list.get(position).getZGMessage_XingBieYaoQiu().toString());//性别要求
                intent.putExtra("KaiGongShiJian",list.get(position).getZGMessage_KaiGongShiJian().toString());//开工时间
                intent.putExtra("QiZhiShiJian",list.get(position).getZGMessage_QiZhiShiJian().toString());//起止时间
                intent.putExtra("qishishijian",list.get(position).getZGMessage_QiShiBaoMing().toString());//起始报名时间
                intent.putExtra("JieZhiBaoMing",list.get(position).getZGMessage_JieZhiBaoMing().toString());//截止报名时间
                intent.putExtra("DaiYu",list.get(position).getZGMessage_DaiYu().toString());//待遇
                intent.putExtra("DaiYuDanWei",list.get(position).getZGMessage_DaiYuDanWei().toString());//待遇单位
                // Province, city, area and street address are joined with no separator into a
                // single location string.
                intent.putExtra("GongZuoDiDian",list.get(position).getZGMessage_ZGAddressProvince().toString()+list.get(position).getZGMessage_ZGAddressCity().toString()+list.get(position).getZGMessage_ZGAddressArea().toString()+list.get(position).getZGMessage_GongZuoDiDian().toString());//工作地点（详细地址）
                intent.putExtra("ZhaoGongMiaoShu",list.get(position).getZGMessage_ZhaoGongMiaoShu().toString());//描述
                intent.putExtra("BaoMingTime",list.get(position).getZGBaoMingMessage_BaoMingTime().toString());//报名时间
                //报名人员信息
                intent.putExtra("ShouJiHao",list.get(position).getOtherUser_ShouJiHao().toString());//手机号
                intent.putExtra("XingMing",list.get(position).getOtherUser_XingMing().toString());//姓名
                intent.putExtra("XingBie",list.get(position).getOtherUser_XingBie().toString());//性别
                intent.putExtra("LianXiFangShi",list.get(position).getOtherUser_LianXiFangShi().toString());//联系方式
                intent.putExtra("WeixinHao",list.get(position).getOtherUser_WeixinHao().toString());//微信号
                intent.putExtra("WorkExp",list.get(position).getOtherUser_WorkExp().toString());//工作经验
                intent.putExtra("NengLiZhanShi",list.get(position).getOtherUser_NengLiZhanShi().toString());//能力展示
                // The extra key says NianLing, but its value is the birth-date field.
                intent.putExtra("NianLing",list.get(position).getOtherUser_ChuShengRiQi().toString());//出生日期
                intent.putExtra("Trades",list.get(position).getOtherUser_Trades().toString());
                startActivity(intent);
            }
        }
    }

    /**
     * Footer pull appends the next page. The pull animation is ended as soon as the request thread
     * starts, not when the data arrives.
     */
    private class MyOnFooterRefreshListener implements
            PullResfreshView.OnFooterRefreshListener {//加载更多
        @Override
        public void onFooterRefresh(PullResfreshView pullResfreshView) {
            initData(false);
            pv.onFooterRefreshComplete();
        }
    }

    /**
     * Header pull reloads from page 1, replacing the current rows, and ends the pull animation
     * right away.
     */
    private class MyonHeaderRefrushListener implements
            PullResfreshView.OnHeaderRefreshListener {//刷新
        @Override
        public void onHeaderRefresh(PullResfreshView pullResfreshView) {
            initData(true);
            pv.onHeaderRefreshComplete();
        }
    }

    /**
     * The two dialog ids belong to the buttons inflated in delHintAlertDialog. The one labelled 删除
     * (delete) dismisses the dialog and runs the delete; the other, labelled 不删 (don't delete),
     * only dismisses it.
     */
    private class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_message_baomingxiangxi_back:
                    finish();
                    break;
                case R.id.tv_temp_message_baomingxiangxi_retry:
                    initData(true);
                    break;
                case R.id.bn_baoming_zhdialog_tianxie:
                    dialog.dismiss();
                    break;
                case R.id.bn_baoming_zhdialog_shaodeng:
                    dialog.dismiss();
                    delMsgYiTiao();
                    break;
            }
        }
    }

    private void showToast(String s) {
        Toast.makeText(MessageBaoMingXiangXiActivity.this, s, Toast.LENGTH_SHORT).show();
    }
    //长按事件
    public class MyOnItemLongClick implements AdapterView.OnItemLongClickListener {

        /**
         * Saves the record's counterpart id, message id and message type, plus its position, for
         * delMsgYiTiao. If the record's OtherUser_Id is the current user, the counterpart is its
         * PlatformUser_Id instead. Returning true consumes the long press, so no item click
         * follows.
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if(strId.equals(list.get(position).getOtherUser_Id().toString())){//OtherUser_Id是自己时，对方为PlatformUser_Id
                delduifangid = list.get(position).getPlatformUser_Id().toString();
            }else{
                delduifangid = list.get(position).getOtherUser_Id().toString();//对方的id
            }
            delmsgid = list.get(position).getMessageRecord_Id().toString();//信息ID
            delmsgtype = list.get(position).getMessage_LeiXing().toString();//信息类型
            delposition = position;
            delHintAlertDialog();//删除信息对话框
            return true;
        }
        /**
         * Inflates a shared dialog layout and relabels it for deleting. Both buttons go to the
         * shared click listener, which dismisses the dialog through the field set here.
         */
        private void delHintAlertDialog() {
            AlertDialog.Builder builder_zhuangtai = new AlertDialog.Builder(activity);
            LayoutInflater factory_zhuangtai = LayoutInflater.from(activity);
            final View view_zhuangtai = factory_zhuangtai.inflate(R.layout.baoming_zhdialog, null);
            Button bn_shaodeng = (Button) view_zhuangtai.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
            Button bn_tianxie = (Button) view_zhuangtai.findViewById(R.id.bn_baoming_zhdialog_tianxie);
            TextView tv_title = (TextView) view_zhuangtai.findViewById(R.id.tv_baoming_zhdialog_title);
            TextView tv_content = (TextView) view_zhuangtai.findViewById(R.id.tv_baoming_zhdialog_content);
            tv_title.setText("删除？");
            tv_content.setText("您确定要删除这条消息吗？");
            bn_shaodeng.setText("删除");
            bn_tianxie.setText("不删");
            bn_shaodeng.setOnClickListener(click);
            bn_tianxie.setOnClickListener(click);
            builder_zhuangtai.setView(view_zhuangtai);
            builder_zhuangtai.create();
            dialog = builder_zhuangtai.show();
            // Window attributes are changed after show(), once the dialog's window is in use. The
            // dialog is sized to the full screen width and half the screen height.
            WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            params.height = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
            dialog.getWindow().setAttributes(params);
        }


    }

    // 删除一条信息
    public void delMsgYiTiao() {
        // Captures the selected record before the worker thread starts. The success handler
        // removes it by reference, so a different row shifted into delposition is not removed; if
        // the list was reloaded in the meantime, the removal finds nothing.
        final ProgDialog dialog = new ProgDialog(this, "提交中");
        final MessageBaoMingBean delbean = list.get(delposition);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ids are sent as query parameters of a POST with no body.
                HttpPost httpPost = new HttpPost(
                        PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId="
                                + delduifangid + "&MessageRecordId=" + delmsgid
                                + "&MessageLeiXing=" + delmsgtype);
                Log.v("删除报名信息tag",
                        PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId="
                                + delduifangid + "&MessageRecordId=" + delmsgid
                                + "&MessageLeiXing=" + delmsgtype);
                DefaultHttpClient client = new DefaultHttpClient();
                client.getParams().setParameter(
                        CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000);// 链接超时
                // 请求超时
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
                        20 * 1000);
                try {
                    // The cookie is read from preferences again here, not taken from the cookie
                    // field.
                    httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));
                    HttpResponse httpResponse = client.execute(httpPost);
                    final int resultCode = httpResponse.getStatusLine()
                            .getStatusCode();
                    final String result = EntityUtils.toString(httpResponse
                            .getEntity());
                    // The row is removed locally only after the server answers 200.
                    if (resultCode == 200) {
                        MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                list.remove(delbean);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else if (resultCode == 404) {
                        MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showToast("找不到页面");
                            }
                        });
                    } else if (resultCode == 500) {
                        // This JSON is parsed on the worker thread; a body without a Message field
                        // raises JSONException, which is caught below and shows the generic
                        // failure text.
                        final String strError = new JSONObject(result).getString("Message");
                        MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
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
                    client.getConnectionManager().shutdown();
                }
            }

            // Dismisses the progress dialog and shows s, or the generic submit-failed text when s
            // is empty. Unlike the load path, there is no page counter to roll back here.
            private void showErr(final String s) {
                MessageBaoMingXiangXiActivity.this.runOnUiThread(new Runnable() {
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
