/*
 * Loads pages of review entries over HTTP on worker threads, groups consecutive entries that share
 * a ZGMessage_Id, and shows them in an ExpandableListView with pull-to-refresh paging. The user
 * checks entries and posts them back with IsTongGuo true (bn_luyong), or false plus a typed reason
 * (bn_bohui). initData fetches a page and posts the result to the UI thread, which appends to
 * childlist. MyExAdapter renders childlist and keeps checked state in _Selected (group positions)
 * and tl (child positions per group). A button click builds strIds from tl and toTijiao posts it;
 * on success MyExAdapter.clear removes those entries and any group left empty.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.R;
import com.obnonix.model.ZGRenYuanGuanLi;
import com.obnonix.model.ZGRenYuanGuanLiBean;
import com.obnonix.model.ZGRenYuanGuanLiBeanList;
import com.obnonix.model.ZGRenYuanGuanLiGroup;
import com.obnonix.model.ZGRenYuanGuanLiTempSelector;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ZGRenYuanGuanLi_ShenHeFragment extends Fragment {


    private PullResfreshView pv_shenhe;
    private Button bn_bohui;
    private Button bn_luyong;
    private ExpandableListView exlv;
    private RelativeLayout rl_temp;
    private TextView tv_temp;
    private TextView tv_retry;
    private LinearLayout ll_bottom;
    /**
     * Session cookie read once in onCreateView and sent on every fetch and submit; empty when none
     * is stored.
     */
    private String cookie;
    private SharedPreferences preferences;

    /**
     * Groups in display order, each holding the entries of one ZGMessage_Id; group positions here
     * are the indices used by _Selected and tl, so all three must change together.
     */
    List<ZGRenYuanGuanLiGroup> childlist = new ArrayList<ZGRenYuanGuanLiGroup>();

    private MyExAdapter myExAdapter;

    /**
     * Page number of the last requested page: reset to 1 on a refresh, incremented for a footer
     * pull and rolled back by disDialog when that pull fails.
     */
    int sum ;

    /**
     * Reason dialog built by showBohuiAlertDialog; toTijiao dismisses it on success or failure if
     * it is still showing.
     */
    Dialog alertDialog;
    EditText et;

    /**
     * Checked entry ids as built by getSelecteds, e.g. "12;15;"; set on button click, sent by
     * toTijiao and matched by MyExAdapter.clear after a successful submit.
     */
    String strIds = "";

    /**
     * Matched against each entry's ZGBaoMingMessage_BaoMingZGID to decide which groups
     * dingWeiZhaoGongID expands; empty until loadData sets it.
     */
    String zgid = "";

    /**
     * Group positions whose header check is on; stored as Integer objects, so removals go through
     * Integer.valueOf to match by value.
     */
    private List<Integer> _Selected = new ArrayList<Integer>();

    /**
     * One selector per group position, each holding the checked child positions of that group;
     * extended by MyExAdapter.init after each parsed page and emptied only on refresh.
     */
    private List<ZGRenYuanGuanLiTempSelector> tl = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cookie is read here, before the view exists, so that initData, first called from
        // onViewCreated, can send it.
        preferences = getActivity().getSharedPreferences("USER_INFO", getActivity().MODE_PRIVATE);
        //获取cookie
        cookie = preferences.getString("Cookies", "");
        return inflater.inflate(R.layout.fragment_zgrenyuanguanli_shenhe, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pv_shenhe = (PullResfreshView) view.findViewById(R.id.pv_fragment_zgrenyuanguanli_shenhe);
        bn_bohui = (Button) view.findViewById(R.id.bn_fragment_zgrenyuanguanli_shenhe_bohui);
        bn_luyong = (Button) view.findViewById(R.id.bn_fragment_zgrenyuanguanli_shenhe_luyong);

        exlv = (ExpandableListView) view.findViewById(R.id.elv_fragment_zgrenyuanguanli_shenhe);

        rl_temp = (RelativeLayout) view.findViewById(R.id.rl_temp_fragment_zgrenyuanguanli_shenhe);
        tv_temp = (TextView) view.findViewById(R.id.tv_temp_fragment_zgrenyuanguanli_shenhe);
        tv_retry = (TextView) view.findViewById(R.id.tv_temp_fragment_zgrenyuanguanli_shenhe_retry);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_fragment_zgrenyuanguanli_shenhe_bottom);

        // A header pull reloads from page 1; a footer pull fetches the next page.
        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        pv_shenhe.setOnHeaderRefreshListener(headerRefrushListener);

        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv_shenhe.setOnFooterRefreshListener(footerRefreshListener);


        // One listener serves the retry text and both submit buttons; MyOnClick dispatches by view
        // id.
        MyOnClick onclick = new MyOnClick();
        tv_retry.setOnClickListener(onclick);
        bn_bohui.setOnClickListener(onclick);
        bn_luyong.setOnClickListener(onclick);

        // The adapter must be attached before initData, since the load notifies it and expands
        // groups.
        myExAdapter = new MyExAdapter();
        exlv.setAdapter(myExAdapter);
        initData(true);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Entry point for other components: stores the id whose groups should open and reloads from
     * page 1.
     */
    public void loadData(String zgid) {
        this.zgid = zgid;
        initData(true);
    }

    /**
     * Starts an async fetch of one page. With isXialashuaxin true it clears all lists and
     * selections and requests page 1; otherwise it requests page sum+1 and appends the result to
     * what is shown.
     */
    private void initData(final boolean isXialashuaxin) {

        final ProgDialog dialog = new ProgDialog(getActivity(),"加载中");
        dialog.show();
        // The list is shown and the placeholder hidden up front; the result handlers switch back
        // if nothing loads.
        rl_temp.setVisibility(View.GONE);
        exlv.setVisibility(View.VISIBLE);
        exlv.requestLayout();
        // A result of -1 from getNetWorkAvalible is taken as no network: no request is made and
        // the placeholder appears only when nothing is listed yet.
        if (CheckUtil.getNetWorkAvalible(getActivity()) != -1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The clear is posted to the UI thread because the adapter reads these
                        // lists there; it is queued before the result post below, so the old rows
                        // are gone before the new page is appended.
                        if (isXialashuaxin) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    childlist.clear();
                                    tl.clear();
                                    _Selected.clear();
                                    myExAdapter.notifyDataSetChanged();
                                }
                            });
                            // Example: after pages 1 to 3 have loaded, sum is 3; a footer pull
                            // makes it 4, a header pull resets it to 1.
                            sum = 1;
                        }else {
                            sum ++;
                        }
                        //添加到全局变量
                        ZGRenYuanGuanLi.isshenhe = 0;

                        // Blocking network call on this worker thread; an IOException from it or
                        // from reading the body is caught below and reported through disDialog.
                        HttpResponse httpResponse = ZGRenYuanGuanLi.toGetZGRenYuanGuanLi("zhaogong",cookie,sum);
                        final int resultCode = httpResponse.getStatusLine().getStatusCode();
                        final String resultStr = EntityUtils.toString(httpResponse.getEntity());
                        if (resultCode == 200) {
                            // The fragment may have been detached while the request ran; with no
                            // activity to post to, the result is dropped.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // A body that is null, empty or the literal text null is
                                    // treated as no more data rather than as a parse error.
                                    if (resultStr != null && !resultStr.equals("") && !resultStr.equals("null")) {
                                        rl_temp.setVisibility(View.GONE);
                                        exlv.setVisibility(View.VISIBLE);
                                        try {
                                            List<ZGRenYuanGuanLiBean> templist = ZGRenYuanGuanLiBeanList.getZGRenYuanGuanLiBeanList(resultStr).getItems();
                                            if(templist.size() > 0){
                                                // Grouping continues from the last existing group so
                                                // entries of one posting split across two pages stay
                                                // in one group. Example: last group id 7, page ids
                                                // 7,7,9: both 7s join that group and 9 starts a new
                                                // one. Only consecutive equal ids merge; an id that
                                                // reappears later starts another group.
                                                ZGRenYuanGuanLiGroup gg = null;
                                                if(childlist.size() > 0){
                                                    gg = childlist.get(childlist.size()-1);
                                                }
                                                for (int i = 0; i < templist.size(); i++) {
                                                    ZGRenYuanGuanLiBean guanLiBean = templist.get(i);
                                                    if(gg == null || !guanLiBean.getZGMessage_Id().equals(gg.getZGRenYuanZGId())){
                                                        gg = new ZGRenYuanGuanLiGroup();
                                                        gg.setZGRenYuanZGId(guanLiBean.getZGMessage_Id());
                                                        childlist.add(gg);
                                                    }
                                                    gg.getList().add(guanLiBean);
                                                    }
                                                // init appends an empty selector per group now in
                                                // childlist to tl before the redraw, so
                                                // getchildSelected can index tl by group position.
                                                myExAdapter.init();
                                                myExAdapter.notifyDataSetChanged();
                                            }
                                            // After a refresh the first group is opened; paging
                                            // keeps the current expansion.
                                            if (isXialashuaxin){
                                                exlv.expandGroup(0);
                                            }

                                            // The footer buttons and list are shown only when at
                                            // least one group exists; otherwise the placeholder
                                            // takes their place.
                                            if(childlist.size() > 0){
                                                rl_temp.setVisibility(View.GONE);
                                                ll_bottom.setVisibility(View.VISIBLE);
                                                exlv.setVisibility(View.VISIBLE);
                                            }else{
                                                rl_temp.setVisibility(View.VISIBLE);
                                                ll_bottom.setVisibility(View.GONE);
                                                exlv.setVisibility(View.GONE);
                                            }

                                        } catch (JSONException e) {
                                            showToast("数据解析失败！");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // With rows already shown, an empty body means the last
                                        // page was reached.
                                        if(childlist.size() > 0){
                                            showToast("没有更多数据了");
                                            rl_temp.setVisibility(View.GONE);
                                            exlv.setVisibility(View.VISIBLE);
                                        }else{
                                            rl_temp.setVisibility(View.VISIBLE);
                                            exlv.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        } else {
                            // For a 500 the body is read as JSON and its Message field shown; any
                            // other status, or a 500 body without that field, gives the generic
                            // failure toast.
                            if (resultCode == 404) {
                                disDialog("找不到页面");
                            } else if (resultCode == 500) {
                                String strError = null;
                                try {
                                    strError = new JSONObject(resultStr).getString("Message");
                                    disDialog(strError);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    disDialog("");
                                }
                            }else{
                                disDialog("");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        disDialog("");
                    }
                }
                    // Runs on the worker thread: undoes the page increment of a failed footer pull
                    // so the next pull asks for the same page, e.g. sum 4 fails and drops back to
                    // 3. The UI part dismisses the progress dialog, shows s or a generic message
                    // when s is empty, and with no rows switches to the underlined retry
                    // placeholder.
                    private void disDialog(final String s) {
                        if (!isXialashuaxin) {
                            sum--;
                        }
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                if (s.equals("")) {
                                    showToast("加载失败");
                                } else {
                                    showToast(s);
                                }
                                if (childlist.size() == 0){
                                    rl_temp.setVisibility(View.VISIBLE);
                                    exlv.setVisibility(View.GONE);
                                    tv_temp.setText("重新刷一下试试");
                                    tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                }
                            }
                        });
                    }
            }).start();
        }else{
            showToast("当前网络不可用！");
            if (childlist.size() == 0){
                rl_temp.setVisibility(View.VISIBLE);
                exlv.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            dialog.dismiss();
        }
        // Called right after the fetch is started, so it scans the groups childlist holds at this
        // moment, before the new page is appended.
        dingWeiZhaoGongID();
    }

    /**
     * Expands each group holding at least one entry whose ZGBaoMingMessage_BaoMingZGID equals
     * zgid; several matches in one group just expand it again.
     */
    private void dingWeiZhaoGongID() {
        for(int i = 0 ; i < childlist.size() ; i ++){
            List<ZGRenYuanGuanLiBean> te = childlist.get(i).getList();
            for(int che = 0 ; che < te.size() ; che ++){
                if(te.get(che).getZGBaoMingMessage_BaoMingZGID().equals(zgid)){
                    exlv.expandGroup(i);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment is visible, nothing is loaded and the list is showing;
        // after an error or no-network placeholder the list is GONE, so no reload happens here.
        if (isVisible() && childlist.size() == 0 && exlv.getVisibility() == View.VISIBLE) {
            initData(true);
        }
    }

    /**
     * Posts the toast to the UI thread so worker threads can call it.
     */
    private void showToast(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * initData returns at once, so the pull footer is closed immediately while the progress dialog
     * tracks the request.
     */
    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView pullResfreshView) {
            initData(false);
            pv_shenhe.onFooterRefreshComplete();
        }
    }

    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView pullResfreshView) {
            initData(true);
            pv_shenhe.onHeaderRefreshComplete();
        }
    }


    private class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_temp_fragment_zgrenyuanguanli_shenhe_retry:
                    initData(true);
                    break;
                case R.id.bn_fragment_zgrenyuanguanli_shenhe_bohui:
                    strIds = myExAdapter.getSelecteds();
                    // getSelecteds returns ";" when nothing is checked, because the single empty
                    // split element survives the set, so a length of 1 or less means no selection.
                    if (strIds.equals("") || strIds.length() <= 1) {
                        showToast("请至少选择一项");
                    }else{
                        showBohuiAlertDialog();
                    }
                    break;
                case R.id.bn_fragment_zgrenyuanguanli_shenhe_luyong:
                    strIds = myExAdapter.getSelecteds();
                    if (strIds.equals("") || strIds.length() <= 1) {
                        showToast("请至少选择一项");
                    }else{
                        // Submits at once with IsTongGuo true and an empty reason; the other
                        // button asks for a reason first.
                        toTijiao("",true);
                    }
                    break;
            }
        }
    }


    /**
     * Builds the reason dialog: it is shown first so its window exists, then stretched to screen
     * width with a transparent background and centred vertically. Its button submits with
     * IsTongGuo false; a blank reason is replaced by a fixed default text.
     */
    private void showBohuiAlertDialog() {
        alertDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_zgrenyuanguanli,null);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        int screenWidth = getResources().getDisplayMetrics().widthPixels ;
        wl.width = screenWidth;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER_VERTICAL);

        et = (EditText) view.findViewById(R.id.et_dialog_zgrenyuanguanli);
        Button button = (Button) view.findViewById(R.id.bn_dialog_zgrenyuanguanli);

        alertDialog.setContentView(view);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String etString = et.getText().toString().trim();
                if (etString.equals("")){
                    etString = "该招工人员未填写驳回原因";
                }
                toTijiao(etString,false);
            }
        });
    }

    /**
     * Posts strIds with the decision flag and reason to the review endpoint on a worker thread. On
     * HTTP 200 it removes the submitted entries from the list and, for IsTongGuo true, sends a
     * broadcast so another screen can reload; errors go to its own disDialog.
     */
    private void toTijiao(final String et, final boolean isLuYong) {

        final ProgDialog dialog = new ProgDialog(getActivity(),"提交中");
        dialog.show();
        // Same up-front view reset as in initData; the handlers restore the placeholder if the
        // list ends up empty.
        rl_temp.setVisibility(View.GONE);
        exlv.setVisibility(View.VISIBLE);
        exlv.requestLayout();

        if (CheckUtil.getNetWorkAvalible(getActivity()) != -1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A new client per submit; its connection manager is shut down in the finally
                    // block whatever the outcome.
                    DefaultHttpClient client = new DefaultHttpClient();
                    try {
                        final HttpPost httpPost = new HttpPost(PublicStatic.ZHAOGONGBAOMINGSHENHE);
                        // 添加请求参数
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("Ids", strIds));
                        // The boolean is sent as the text true or false.
                        params.add(new BasicNameValuePair("IsTongGuo", isLuYong + ""));
                        params.add(new BasicNameValuePair("WeiTongGuoYuanYin", et));
                        if (isLuYong){
                            params.add(new BasicNameValuePair("WeiTongGuoYuanYin", et));
                        }
                        httpPost.addHeader("Cookie", cookie);
                        httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                        // 设置请求超时时间
                        client.getParams().setParameter(
                                CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                        client.getParams().setParameter(
                                CoreConnectionPNames.SO_TIMEOUT, 20000);

                        HttpResponse httpResponse = client.execute(httpPost);

                        final int resultCode = httpResponse.getStatusLine().getStatusCode();

                        final String resultStr = EntityUtils.toString(httpResponse.getEntity());


                        // On 200 the body is read but not inspected.
                        if (resultCode == 200) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    if (alertDialog != null && alertDialog.isShowing())
                                        alertDialog.dismiss();
                                    showToast("提交成功！");
                                    // Removes the entries named in strIds, drops emptied groups
                                    // and clears group checks before the empty-state check below.
                                    myExAdapter.clear();
                                    if(childlist.size() == 0){
                                        rl_temp.setVisibility(View.VISIBLE);
                                        ll_bottom.setVisibility(View.GONE);
                                        exlv.setVisibility(View.GONE);
                                    }
                                    if(isLuYong){
                                        // Broadcast with a fixed action, sent only after a
                                        // successful submit with IsTongGuo true.
                                        Intent intent2 = new Intent("com.gyw.zgrenyuanguanli_luyongrefrush");
                                        getActivity().sendBroadcast(intent2);
                                    }

                                }
                            });
                        } else {
                            // Same status handling as initData: Message from a 500 JSON body,
                            // otherwise the generic text.
                            if (resultCode == 404) {
                                disDialog("找不到页面");
                            } else if (resultCode == 500) {
                                String strError = null;
                                try {
                                    strError = new JSONObject(resultStr).getString("Message");
                                    disDialog(strError);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    disDialog("");
                                }
                            }else{
                                disDialog("");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        disDialog("");
                    } finally {
                        client.getConnectionManager().shutdown();
                    }
                }
                    // Unlike the version in initData there is no page counter to roll back; it
                    // closes both dialogs and, with no rows, shows the retry placeholder.
                    private void disDialog(final String s) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                if (alertDialog != null && alertDialog.isShowing())
                                    alertDialog.dismiss();
                                if (s.equals("")) {
                                    showToast("提交失败");
                                } else {
                                    showToast(s);
                                }
                                if (childlist.size() == 0){
                                    rl_temp.setVisibility(View.VISIBLE);
                                    exlv.setVisibility(View.GONE);
                                    tv_temp.setText("重新刷一下试试");
                                    tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                }
                            }
                        });
                    }
            }).start();
        }else{
            showToast("当前网络不可用！");
            if (childlist.size() == 0){
                rl_temp.setVisibility(View.VISIBLE);
                exlv.setVisibility(View.GONE);
                tv_temp.setText("没有网络，什么也加载不出来T_T");
                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            dialog.dismiss();
        }
    }

    /**
     * Reads childlist directly for groups and children and keeps no copy, so each change to
     * childlist must be followed by notifyDataSetChanged on the UI thread.
     */
    private class MyExAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return childlist.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 when there are no groups, otherwise the entry count of that group.
            return childlist.size() == 0 ? childlist.size() : childlist.get(groupPosition).getList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return childlist.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childlist.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; a child id is unique only within its group.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(),R.layout.adapterg_fragment_zgrenyuanguanli_shenhe,null);
                holder.tv_grouptitle = (TextView) convertView.findViewById(R.id.tv_adapterg_fragment_zgrenyuanguanli_shenhe_title);
                holder.iv_groupcheck = (ImageView) convertView.findViewById(R.id.iv_adapterg_fragment_zgrenyuanguanli_shenhe_xuanze);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // The title comes from the group's first entry; an empty group keeps whatever title
            // the recycled view had.
            if(childlist.size() > 0) {
                if(childlist.get(groupPosition).getList().size() != 0){
                    holder.tv_grouptitle.setText(childlist.get(groupPosition).getList().get(0).getZGMessage_ZhaoGongBiaoTi());
                }
                if (getSelected(groupPosition)) {
                    holder.iv_groupcheck.setImageResource(R.drawable.xieyiduihao);
                } else {
                    holder.iv_groupcheck.setImageResource(R.drawable.xieyiwuduihao);
                }

                // Toggles the whole group: all children are checked when the group turns on and
                // all cleared when it turns off. The expandGroup after the toggle leaves the group
                // expanded either way, since isExpanded is the state captured when the row was
                // bound.
                holder.iv_groupcheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isExpanded){
                            exlv.expandGroup(groupPosition);
                        }else{
                            exlv.collapseGroup(groupPosition);
                        }
                        Selectede(groupPosition, !getSelected(groupPosition));
                        exlv.expandGroup(groupPosition);
                        if (getSelected(groupPosition)) {
                            ((ImageView) v).setImageResource(R.drawable.shape_radiobutton_o);
                            childSelectede(groupPosition,-1, true);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.shape_radiobutton_p);
                            childSelectede(groupPosition,-1,false);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            return convertView;
        }

        /**
         * Appends, never resets: one empty selector per current group, with its id set to the
         * group index.
         */
        public void init(){
            for(int c = 0 ; c < childlist.size() ; c ++){
                ZGRenYuanGuanLiTempSelector object = new ZGRenYuanGuanLiTempSelector();
                object.setId(c);
                object.setL(new ArrayList<Integer>());
                tl.add(object);
            }
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final int grouppos = groupPosition;
            final int childpos = childPosition;
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(),R.layout.adapter_fragment_zgrenyuanguanli_shenhe,null);
                holder.iv_childtx = (ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zgrenyuanguanli_shenhe);
                holder.tv_childxm = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zgrenyuanguanli_shenhe_xm);
                holder.tv_childshoujihao = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zgrenyuanguanli_shenhe_shoujihao);
                holder.iv_childcheck = (ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zgrenyuanguanli_shenhe_xuanze);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Children are bound by position from childlist; the check icon reflects this group's
            // selector in tl, and the listener toggles only this child, leaving the group's own
            // check in _Selected unchanged.
            holder.tv_childxm.setText("报名人姓名："+(childlist.get(groupPosition).getList()).get(childpos).getBaoMingRen_XingMing());
            if(getchildSelected(grouppos,childpos)){
                holder.iv_childcheck.setImageResource(R.drawable.xieyiduihao);
            }else{
                holder.iv_childcheck.setImageResource(R.drawable.xieyiwuduihao);
            }
            holder.tv_childshoujihao.setText("报名人手机号:"+(childlist.get(groupPosition).getList()).get(childpos).getBaoMingRen_LianXiFangShi());
            showHeadImg((childlist.get(groupPosition).getList()).get(childpos).getBaoMingRen_HeadPortraitUrl(), holder.iv_childtx);

            holder.iv_childcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childSelectede(grouppos,childpos, !getchildSelected(grouppos,childpos));
                    exlv.expandGroup(grouppos);
                    if (getchildSelected(grouppos,childpos)) {
                        ((ImageView) v).setImageResource(R.drawable.shape_radiobutton_o);
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.shape_radiobutton_p);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Maps fixed type_ keys to bundled drawables; any other non-empty value, including a real
         * URL, shows type_wu. A null, empty or literal null value leaves the image the recycled
         * row already had.
         */
        private void showHeadImg(String HeadPortraitUrl, ImageView iv_touxiang) {
            // 头像为空时保留原图
            if (HeadPortraitUrl != null && !HeadPortraitUrl.equals("") && !HeadPortraitUrl.equals("null")) {
                if (HeadPortraitUrl.equals("type_dian")) {
                    iv_touxiang.setImageResource(R.drawable.type_dian);
                } else if (HeadPortraitUrl.equals("type_jie")) {
                    iv_touxiang.setImageResource(R.drawable.type_jie);
                } else if (HeadPortraitUrl.equals("type_li")) {
                    iv_touxiang.setImageResource(R.drawable.type_li);
                } else if (HeadPortraitUrl.equals("type_mu")) {
                    iv_touxiang.setImageResource(R.drawable.type_mu);
                } else if (HeadPortraitUrl.equals("type_neng")) {
                    iv_touxiang.setImageResource(R.drawable.type_neng);
                } else if (HeadPortraitUrl.equals("type_shui")) {
                    iv_touxiang.setImageResource(R.drawable.type_shui);
                } else if (HeadPortraitUrl.equals("type_wa")) {
                    iv_touxiang.setImageResource(R.drawable.type_wa);
                } else if (HeadPortraitUrl.equals("type_you")) {
                    iv_touxiang.setImageResource(R.drawable.type_you);
                } else if (HeadPortraitUrl.equals("type_xiaoshou")) {
                    iv_touxiang.setImageResource(R.drawable.type_xiaoshou);
                } else if (HeadPortraitUrl.equals("type_siji")) {
                    iv_touxiang.setImageResource(R.drawable.type_siji);
                } else if (HeadPortraitUrl.equals("type_fuwuyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_fuwuyuan);
                } else if (HeadPortraitUrl.equals("type_jiazheng")) {
                    iv_touxiang.setImageResource(R.drawable.type_jiazheng);
                } else if (HeadPortraitUrl.equals("type_anbao")) {
                    iv_touxiang.setImageResource(R.drawable.type_anbao);
                } else if (HeadPortraitUrl.equals("type_wuye")) {
                    iv_touxiang.setImageResource(R.drawable.type_wuye);
                } else if (HeadPortraitUrl.equals("type_qita")) {
                    iv_touxiang.setImageResource(R.drawable.type_qita);
                } else if (HeadPortraitUrl.equals("type_linghuo")) {
                    iv_touxiang.setImageResource(R.drawable.type_linghuo);
                } else if (HeadPortraitUrl.equals("type_qichexiuli")) {
                    iv_touxiang.setImageResource(R.drawable.type_qichexiuli);
                } else if (HeadPortraitUrl.equals("type_peicai")) {
                    iv_touxiang.setImageResource(R.drawable.type_peicai);
                } else if (HeadPortraitUrl.equals("type_pugong")) {
                    iv_touxiang.setImageResource(R.drawable.type_pugong);
                } else if (HeadPortraitUrl.equals("type_daogou")) {
                    iv_touxiang.setImageResource(R.drawable.type_daogou);
                } else if (HeadPortraitUrl.equals("type_faxingshi")) {
                    iv_touxiang.setImageResource(R.drawable.type_faxingshi);
                } else if (HeadPortraitUrl.equals("type_yingbin")) {
                    iv_touxiang.setImageResource(R.drawable.type_yingbin);
                } else if (HeadPortraitUrl.equals("type_shouyinyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_shouyinyuan);
                } else if (HeadPortraitUrl.equals("type_yingyeyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_yingyeyuan);
                } else if (HeadPortraitUrl.equals("type_baomu")) {
                    iv_touxiang.setImageResource(R.drawable.type_baomu);
                } else if (HeadPortraitUrl.equals("type_meirongshi")) {
                    iv_touxiang.setImageResource(R.drawable.type_meirongshi);
                } else if (HeadPortraitUrl.equals("type_wenyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_wenyuan);
                } else if (HeadPortraitUrl.equals("type_zagong")) {
                    iv_touxiang.setImageResource(R.drawable.type_zagong);
                } else if (HeadPortraitUrl.equals("type_chushi")) {
                    iv_touxiang.setImageResource(R.drawable.type_chushi);
                } else if (HeadPortraitUrl.equals("type_lihuoyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_lihuoyuan);
                } else if (HeadPortraitUrl.equals("type_kuaidiyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_kuaidiyuan);
                } else {
                    iv_touxiang.setImageResource(R.drawable.type_wu);
                }
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * position is autoboxed, so contains compares by value.
         */
        public Boolean getSelected(int position) {
            return _Selected.contains(position);
        }

        /**
         * Requires a selector in tl for gropos; init must have run for every group first.
         */
        public Boolean getchildSelected(int gropos , int position) {
            return tl.get(gropos).getL().contains(position);
        }

        /**
         * Joins each group's checked ids, then removes duplicates through a HashSet, so the order
         * of the result is not the on-screen order. Example: groups give "5;8;" and "8;", the
         * split yields 5,8,8, the set keeps {5,8}, and the result is "5;8;" in set order. With
         * nothing checked the result is ";".
         */
        public String getSelecteds() {
            String retu = "";

            for(int i = 0 ; i < childlist.size() ; i ++){
                retu += getchildSelecteds(i);
            }

            String[] ss = retu.split(";");
            List<String> numList=new ArrayList<>();
            for(String o:ss){
                numList.add(o);
            }
            Set<String> numSet=new HashSet<>();
            numSet.addAll(numList);
            Iterator<String> iterator=numSet.iterator();
            String rs = "";
            while(iterator.hasNext()){
                rs += iterator.next() +";";
            }
            return rs;
        }

        /**
         * Turns the checked child positions of one group into ZGBaoMingMessage_Id values, each
         * followed by a semicolon; positions [0,2] give the ids of entries 0 and 2.
         */
        public String getchildSelecteds(int parentpos){
            String retu = "";
            List<Integer> subtl = tl.get(parentpos).getL();
            List<ZGRenYuanGuanLiBean> renYuanGuanLiBeans = childlist.get(parentpos).getList();
            for(int i = 0 ; i < subtl.size() ; i ++){
                retu += renYuanGuanLiBeans.get(subtl.get(i)).getZGBaoMingMessage_Id()+";";
            }
            return retu;
        }

        /**
         * Removes every entry whose ZGBaoMingMessage_Id appears in strIds from every group, along
         * with its position in that group's selector, then removes groups left empty and clears
         * all group checks.
         */
        public void clear() {

            String[] s = strIds.split(";");

            for(int i = 0 ; i < s.length ; i ++){
                for(int ii = 0 ; ii < childlist.size() ; ii ++) {
                    List<ZGRenYuanGuanLiBean> beans = childlist.get(ii).getList();
                    List<Integer> listTemp = new ArrayList<>();
                    List<ZGRenYuanGuanLiBean> objTemp = new ArrayList<>();
                    // Matches are collected first and removed afterwards so the entry list is not
                    // changed while it is being indexed.
                    for(int iii = 0 ; iii < beans.size() ; iii ++){
                        if(beans.get(iii).getZGBaoMingMessage_Id().equals(s[i])){
                            listTemp.add(iii);
                            objTemp.add(beans.get(iii));
                        }
                    }
                    for(int iii = 0 ; iii < listTemp.size() ; iii ++){
                        // listTemp holds Integer objects, so this is remove(Object) by value, not
                        // removal by index.
                        tl.get(ii).getL().remove(listTemp.get(iii));
                    }
                    for(int iii = 0 ; iii < objTemp.size() ; iii ++){
                        beans.remove(objTemp.get(iii));
                    }
                }
            }
            // Empty groups are gathered in a second list and removed afterwards for the same
            // reason.
            List<ZGRenYuanGuanLiGroup> groupList = new ArrayList<ZGRenYuanGuanLiGroup>();
            for(int i = 0 ; i < childlist.size() ; i ++){
                ZGRenYuanGuanLiGroup group = childlist.get(i);
                if(group.getList().size() == 0){
                    groupList.add(group);
                }
            }

           for(int i = 0 ; i < groupList.size() ; i ++){
               childlist.remove(groupList.get(i));
           }
            _Selected.clear();
            myExAdapter.notifyDataSetChanged();
        }

        /**
         * Adds or removes one group position; repeating a call with the same state changes
         * nothing. Integer.valueOf makes remove match by value: with _Selected [3], remove(3) as
         * an int would name an index past the end.
         */
        public void Selectede(int position, boolean state) {
            if(state){
                if(!_Selected.contains(position)){
                    _Selected.add(position);
                }
            }else{
                if(_Selected.contains(position)){
                    _Selected.remove(Integer.valueOf(position));
                }
            }
        }

        /**
         * childposition -1 means the whole group: true adds each index from 0 to the group size
         * minus one that is not yet present, false empties the selector. Otherwise one index is
         * added or removed only when its state differs. Example: group of 3 with selector [1],
         * then (-1, true) gives [1,0,2].
         */
        public void childSelectede(int parentpos,int childposition, boolean state) {
            List<Integer> selects = tl.get(parentpos).getL();
            if(childposition == -1){
                if(state){
                    for(int i = 0 ; i < childlist.get(parentpos).getList().size() ; i ++){
                        if(!selects.contains(i))
                            tl.get(parentpos).getL().add(i);
                    }
                }else{
                    tl.get(parentpos).getL().clear();
                }
            }else{
                if(selects.contains(childposition)){
                    if(!state)
                        tl.get(parentpos).getL().remove(Integer.valueOf(childposition));
                }
                if(!selects.contains(childposition)){
                    if(state)
                        tl.get(parentpos).getL().add(childposition);
                }
            }

            myExAdapter.notifyDataSetChanged();
        }

        /**
         * Shared by group and child rows: group rows fill only the first two fields, child rows
         * the other four.
         */
        class ViewHolder {
            ImageView iv_groupcheck;
            TextView tv_grouptitle;

            ImageView iv_childtx;
            TextView tv_childxm;
            TextView tv_childshoujihao;
            ImageView iv_childcheck;
        }
    }

}
