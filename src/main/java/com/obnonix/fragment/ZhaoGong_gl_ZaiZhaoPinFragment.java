/*
 * Shows a paged list of items fetched from a server and, in a management mode, lets the user tick
 * rows and send their ids to the PublicStatic.JIEZHIBAOMING endpoint. initData loads a page on a
 * worker thread. It passes paging through static fields on ZgglXinxi, then posts a runnable to the
 * UI thread that merges the page into list and redraws through MyAdapter. list, _Selected and
 * oldpos are shared by the fragment, the adapter, the listeners and the worker threads; _Selected
 * holds positions into list, so the two are cleared together. onCreateView must run before
 * onViewCreated, because it reads the cookie and registers the broadcast receiver, which onDestroy
 * unregisters.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.R;
import com.obnonix.ZhaohuoListDetailActivity;
import com.obnonix.model.ZgglXinxi;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;
import com.obnonix.util.PublicStatic;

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
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoGong_gl_ZaiZhaoPinFragment extends Fragment {
    /**
     * Set in onAttach and used in place of getActivity() almost everywhere, so every method here
     * assumes the fragment is already attached.
     */
    Activity activity;
    private PullResfreshView pv_zaizhaopin;
    private RelativeLayout rl_zaizhaopin;
    private TextView tv_temp, tv_retry;
    private ListView lv_zaizhaopin;
    private MyAdapter adapter;
    private LinearLayout ll_bottom;
    private Button bn_refrush, bn_jiezhi;
    /**
     * USER_INFO store, read once for the "Cookies" value.
     */
    private SharedPreferences preferences;
    /**
     * XINSHOUYINDAO store, holding the flag that records whether the management guide was
     * acknowledged.
     */
    private SharedPreferences preferences2;


    /**
     * Defaults to "" when no cookie is stored; sent both to ZgglXinxi.toGetFanHuiZgglxx and as the
     * Cookie header in toJieZhi.
     */
    private String cookie;

    /**
     * Row positions (indexes into list), not item ids, so the entries lose their meaning whenever
     * list is cleared or rebuilt; initData(true) clears both together.
     */
    private List<Integer> _Selected = new ArrayList<>();
    private List<ZhaoHuoListBean> list = new ArrayList<>();
    private String guoqiIds = "";
    /**
     * Any broadcast with this action reloads from the first page; registered in onCreateView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.obnonix.fabuzhaogongwancheng")) {
                initData(true);
            }
        }
    };
    /**
     * Single-row marker read and written by MyAdapter.simpleSeleted/getsimpleSeleted; -1 means no
     * row is marked.
     */
    int oldpos = -1;

    /**
     * Loads one page: isXialashuaxin true restarts at page 1 and empties the list, false asks for
     * the next page and appends. The caller's thread only checks the network and shows the dialog;
     * the request runs on a new thread, and every UI change is posted back with runOnUiThread.
     */
    private void initData(final boolean isXialashuaxin) {
        // A new dialog is made on each call, and every path dismisses it: the success runnable,
        // disDialog, or the offline branch below.
        final ProgDialog dialog = new ProgDialog(getActivity(), "加载中");
        dialog.show();

        lv_zaizhaopin.requestLayout();

        // The list is shown up front; the empty placeholder comes back only if the result has no
        // rows.
        rl_zaizhaopin.setVisibility(View.GONE);
        lv_zaizhaopin.setVisibility(View.VISIBLE);
        // A return of -1 from CheckUtil.getNetWorkAvalible is treated as no connection.
        if (CheckUtil.getNetWorkAvalible(activity) != -1) {
            new Thread(new Runnable() {
                // Belongs to this one Runnable; it is used only by the comparator, which runs
                // inside the UI-thread runnable.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                // Sorts newest first: it returns date1.compareTo(date), which compares the
                // right-hand CreateTime with the left-hand one, so the later "yyyy/MM/dd HH:mm:ss"
                // value sorts ahead.
                Comparator<ZhaoHuoListBean> comparator = new Comparator<ZhaoHuoListBean>() {
                    @Override
                    public int compare(ZhaoHuoListBean lhs, ZhaoHuoListBean rhs) {
                        Date date = null;
                        Date date1 = null;
                        try {
                            String lshijian = lhs.getCreateTime().toString();
                            String rshijian = rhs.getCreateTime().toString();
                            date = dateFormat.parse(lshijian);
                            date1 = dateFormat.parse(rshijian);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return date1.compareTo(date);
                    }
                };

                @Override
                public void run() {
                    try {
                        // The clear is queued on the main thread before the request starts.
                        // runOnUiThread posts in order from this thread, so it always runs before
                        // the result runnable queued later.
                        if (isXialashuaxin) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    _Selected.clear();
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            // Page-1 values are set here, on the worker thread, before the
                            // request; toGetFanHuiZgglxx receives only the cookie, so paging
                            // travels through these static fields.
                            ZgglXinxi.Num = 10;
                            ZgglXinxi.SumNum = 1;
                        } else {
                            // Asks for the next page; disDialog undoes this on failure, so that
                            // with SumNum at 3, a failed request for page 4 leaves it at 3 and the
                            // next pull retries page 4.
                            ZgglXinxi.SumNum = ZgglXinxi.SumNum + 1;
                        }
                        // Reassigned on every call because the static value is shared with any
                        // other code that uses ZgglXinxi.
                        ZgglXinxi.OrderBy = "zaizhaopin";
                        HttpResponse httpResponse = ZgglXinxi.toGetFanHuiZgglxx(cookie);
                        final int resultCode = httpResponse.getStatusLine().getStatusCode();
                        // The body is read on the worker thread so that no network I/O happens on
                        // the UI thread.
                        final String resultStr = EntityUtils.toString(httpResponse.getEntity());
                        if (resultCode == 200) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    // An empty body or the literal "null" means no page. If rows
                                    // are already shown, only a "no more data" toast appears;
                                    // otherwise the placeholder replaces the list.
                                    if (resultStr == null || resultStr.equals("") || resultStr.equals("null")) {
                                        if (list.size() > 0) {
                                            showToast("没有更多数据了");
                                            rl_zaizhaopin.setVisibility(View.GONE);
                                            lv_zaizhaopin.setVisibility(View.VISIBLE);
                                        } else {
                                            rl_zaizhaopin.setVisibility(View.VISIBLE);
                                            lv_zaizhaopin.setVisibility(View.GONE);
                                        }
                                    } else {
                                        rl_zaizhaopin.setVisibility(View.GONE);
                                        lv_zaizhaopin.setVisibility(View.VISIBLE);
                                        try {
                                            List<ZhaoHuoListBean> templist = ZhaoHuoListBean.getZhaoHuoListBean(resultStr);
                                            // If the server sends back a page whose items are all
                                            // already in list (checked by ZhaoHuoListBean.hasAll),
                                            // nothing is appended and "no more data" is shown. An
                                            // empty page skips this check and appends nothing.
                                            if (!templist.isEmpty() && ZhaoHuoListBean.hasAll(list, templist)) {
                                                showToast("没有更多数据了");
                                            } else {
                                                // Each page is sorted on its own and then appended,
                                                // so the order is newest-first within a page, with
                                                // pages in request order.
                                                if (templist.size() > 0)
                                                    Collections.sort(templist, comparator);
                                                list.addAll(templist);
                                            }
                                            adapter.notifyDataSetChanged();

                                        } catch (JSONException e) {
                                            showToast("数据解析失败！");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else if (resultCode == 404) {
                            disDialog("找不到页面");
                        } else if (resultCode == 500) {
                            // A 500 body is expected to be JSON with a "Message" field, which
                            // becomes the toast; a body that does not parse falls back to the
                            // generic message.
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                final String strError = jsonObject.getString("Message");
                                disDialog(strError);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                disDialog("");
                            }
                        } else {
                            disDialog("");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        disDialog("");
                    }
                }

                // Shared failure path. Only a load-more rolls SumNum back, since a refresh had
                // already reset it to 1. An empty s shows "加载失败". When no rows are loaded, the
                // placeholder with a retry link is shown.
                private void disDialog(final String s) {
                    if (!isXialashuaxin) {
                        ZgglXinxi.SumNum--;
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
                            if (list.size() == 0) {
                                rl_zaizhaopin.setVisibility(View.VISIBLE);
                                lv_zaizhaopin.setVisibility(View.GONE);
                                tv_temp.setText("重新刷一下试试");
                                // setFlags replaces every paint flag with underline alone.
                                tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            }
                        }

                    });
                }
            }).start();
        } else {
            // Offline path: it runs at once on the caller's thread, starts no thread, changes no
            // paging fields, and dismisses the dialog right after showing it.
            showToast("当前网络不可用！");
            rl_zaizhaopin.setVisibility(View.VISIBLE);
            lv_zaizhaopin.setVisibility(View.GONE);
            tv_temp.setText("没有网络，什么也加载不出来T_T");
            dialog.dismiss();
            tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

    }

    private void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before the super call so that activity is set for every later callback.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        preferences2 = activity.getSharedPreferences("XINSHOUYINDAO", Context.MODE_PRIVATE);
        // Read once per view creation; a cookie that changes later is not picked up until the view
        // is rebuilt.
        cookie = preferences.getString("Cookies", "");
        IntentFilter intent = new IntentFilter("com.obnonix.fabuzhaogongwancheng");
        // Registered on the host activity, not on the fragment's view, so the receiver stays
        // active until onDestroy.
        activity.registerReceiver(broadcastReceiver, intent);
        return inflater.inflate(R.layout.fragment_zhaogong_gl_zaizhaopin, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pv_zaizhaopin = (PullResfreshView) view.findViewById(R.id.pv_fragment_zhaogong_gl_zaizhaopin);
        rl_zaizhaopin = (RelativeLayout) view.findViewById(R.id.rl_temp_fragment_zhaogong_gl_zaizhaopin);
        tv_temp = (TextView) view.findViewById(R.id.tv_temp_fragment_zhaogong_gl_zaizhaopin);
        tv_retry = (TextView) view.findViewById(R.id.tv_temp_fragment_zhaogong_gl_zaizhaopin_retry);

        lv_zaizhaopin = (ListView) view.findViewById(R.id.lv_fragment_zhaogong_gl_zaizhaopin);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_fragment_zhaogong_gl_zaizhaopin_bottom);
        bn_refrush = (Button) view.findViewById(R.id.bn_fragment_zhaogong_gl_zaizhaopin_refrush);
        bn_jiezhi = (Button) view.findViewById(R.id.bn_fragment_zhaogong_gl_zaizhaopin_jiezhi);
        // Pulling the header reloads page 1; pulling the footer asks for the next page.
        MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
        MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
        pv_zaizhaopin.setOnHeaderRefreshListener(headerRefrushListener);
        pv_zaizhaopin.setOnFooterRefreshListener(footerRefreshListener);
        adapter = new MyAdapter();
        lv_zaizhaopin.setAdapter(adapter);

        MyOnClick onClick = new MyOnClick();
        bn_refrush.setOnClickListener(onClick);
        tv_retry.setOnClickListener(onClick);
        bn_jiezhi.setOnClickListener(onClick);
        MyOnItemClick onItemClick = new MyOnItemClick();
        lv_zaizhaopin.setOnItemClickListener(onItemClick);
        // The first load runs only after the adapter and listeners exist, because initData and its
        // result runnable both use adapter.
        initData(true);      //第一次加载
    }

    /**
     * Only the exact string "管理操作" turns on selection mode (bottom bar visible, selection icons in
     * rows); any other value turns it off. A null argument throws, because equals is called on it.
     */
    public void reUpdateAdapter(String glcaozuo) {
        if (glcaozuo.equals("管理操作")) {
            ll_bottom.setVisibility(View.VISIBLE);
            adapter.isUpDate = true;
            lv_zaizhaopin.requestLayout();
            adapter.notifyDataSetChanged();
            //新手指引
            boolean iszhongguoguanli = preferences2.getBoolean("xinshouzhiyin_zhaogongguanli_zaizhaopinfragment", false);
            if (!iszhongguoguanli) {
                initXinShouZhiyin();
            }
        } else {
            ll_bottom.setVisibility(View.GONE);
            adapter.isUpDate = false;
            lv_zaizhaopin.requestLayout();
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }
    //新手指引
    private void initXinShouZhiyin() {
        // Points at the bn_jiezhi button. The flag is written only in gotItClicked, so closing the
        // guide any other way means it is shown again next time.
        ShowTipsView showtips0 = new ShowTipsBuilder(getActivity())
                .setTarget(bn_jiezhi)
                .setTitle("截止报名")
                .setDescription("点击这即可结束报名。")
                .setDelay(0)
                .setBackgroundAlpha(128)
                .setButtonText("我知道了")
                .setCloseButtonColor(Color.RED)
                .setCloseButtonTextColor(Color.WHITE)
                .setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
                    @Override
                    public void gotItClicked() {
                        // commit() writes synchronously, so the flag is saved before the callback
                        // returns.
                        preferences2.edit().putBoolean("xinshouzhiyin_zhaogongguanli_zaizhaopinfragment", true).commit();
                    }
                })
                .build();
        showtips0.show(getActivity());

    }

    //截止报名
    private void toJieZhi(final boolean isZiDongGuoQiShan) {
        final ProgDialog dialog = new ProgDialog(activity, "提交中");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DefaultHttpClient client = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(PublicStatic.JIEZHIBAOMING);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // Adds one repeated "Ids" form field per selected position, in the order the
                    // rows were ticked. For example, ticking rows 2 and then 0 sends the id of
                    // list[2] first. This reads list and _Selected from the worker thread.
                    for (int i = 0; i < _Selected.size(); i++) {
                        params.add(new BasicNameValuePair("Ids", list.get(_Selected.get(i)).getId()));
                    }
                    httpPost.addHeader("Cookie", cookie);
                    httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                    // Both the connect timeout and the read timeout are 20000 ms.
                    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
                    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                    HttpResponse httpResponse = client.execute(httpPost);
                    final int resultCode = httpResponse.getStatusLine().getStatusCode();
                    final String resultStr = EntityUtils.toString(httpResponse.getEntity());
                    if (resultCode == 200) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // A 200 response with an empty body counts as "no data" and keeps
                                // the selection. Any other 200 body clears the selection and
                                // triggers a full reload.
                                if (resultStr == null || resultStr.equals("")) {
                                    showToast("当前没有数据");
                                } else {
                                    // The selection is cleared before initData(true) so that the
                                    // redraw in between shows no ticked rows.
                                    adapter.clearSelectede();
                                    adapter.notifyDataSetChanged();
                                    initData(true);
                                    //广播通知已截止报名
                                    Intent intent = new Intent("com.obnonix.gengxinjiezhibaoming");
                                    activity.sendBroadcast(intent);
                                }
                            }
                        });
                    } else if (resultCode == 404) {
                        disDialog("找不到页面");
                    } else if (resultCode == 500) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            final String strError = jsonObject.getString("Message");
                            disDialog(strError);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            disDialog("");
                        }
                    } else {
                        disDialog("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Timeouts and unknown-host errors each get their own toast; every other I/O
                    // error gets the generic one.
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
                    // A new client is made for each call, so its connection manager is shut down
                    // in every outcome.
                    client.getConnectionManager().shutdown();
                }
            }

            // Unlike the failure path in initData, this one leaves the paging fields and the
            // placeholder untouched.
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
                    }

                });
            }

        }).start();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that onCreateView registered on the same activity.
        if (broadcastReceiver != null)
            activity.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Draws list and keeps the shared selection sets. isUpDate chooses between the count columns
     * and the selection icon.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Set only by reUpdateAdapter; it takes effect at the next notifyDataSetChanged.
         */
        private boolean isUpDate;

        /**
         * Adding or removing a position is idempotent. The (Integer) cast calls remove(Object), so
         * with _Selected = [5, 3], removing position 3 deletes the value 3 rather than the element
         * at index 3.
         */
        public void Selectede(int position, boolean state) {
            if (state) {
                if (!_Selected.contains(position)) {
                    _Selected.add(position);
                }
            } else {
                if (_Selected.contains(position)) {
                    _Selected.remove((Integer) position);
                }
            }
        }

        /**
         * Records a single marked row in oldpos; getsimpleSeleted returns true only for that
         * position.
         */
        public void simpleSeleted(int position) {
            oldpos = position;
        }

        public Boolean getsimpleSeleted(int position) {
            if (oldpos == position) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, so ids change when list is rebuilt.
            return position;
        }

        public Boolean getSelected(int position) {
            return _Selected.contains(position);
        }

        public void clearSelectede() {
            _Selected.clear();
        }

        /**
         * Joins the ids of the selected rows, each followed by ";". Ids "a" and "b" give "a;b;",
         * and no selection gives "".
         */
        public String getSelecteds() {
            String retu = "";
            if (_Selected.size() > 0) {
                for (int i = 0; i < _Selected.size(); i++) {
                    retu = retu + list.get(_Selected.get(i)).getId() + ";";
                }
                return retu;
            }
            return retu;
        }

        /**
         * One holder field is reused for every getView call and reassigned on each call before it
         * is used.
         */
        private ViewHolder viewHolder = null;

        @Override
        public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
            // Inflates and caches the child views only for a new row; a recycled row gets its
            // holder from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_fragment_zhaogong_gl_zaizhaopin, null);
                viewHolder.iv_tp = (ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zhaogong_gl_zaizhaopin);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zhaogong_gl_zaizhaopin_title);
                viewHolder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zhaogong_gl_zaizhaopin_subtitle);
                viewHolder.tv_gangwei = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zhaogong_gl_zaizhaopin_gangwei);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zhaogong_gl_zaizhaopin_xuanze);
                viewHolder.tv_gangweirenshu = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zhaogong_gl_zaizhaopin_gangweirenshu);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (list.size() > 0) {
                String strqxlx;
                // XuQiuLeiXing may hold several identifiers joined by "&"; only the first one
                // chooses the icon. For example, "x&y" uses "x".
                if (list.get(position).getXuQiuLeiXing().toString().contains("&")) {
                    String stxqlx[] = list.get(position).getXuQiuLeiXing().toString().split("&");
                    strqxlx = stxqlx[0];
                } else {
                    strqxlx = list.get(position).getXuQiuLeiXing();
                }
                // The identifier is matched against a fixed set of strings, each tied to one
                // drawable; a value that matches none gets type_wu.
                if (strqxlx.equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_dian);
                } else if (strqxlx.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_jie);
                } else if (strqxlx.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_li);
                } else if (strqxlx.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_mu);
                } else if (strqxlx.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_neng);
                } else if (strqxlx.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_shui);
                } else if (strqxlx.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_wa);
                } else if (strqxlx.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_you);
                } else if (strqxlx.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_xiaoshou);
                } else if (strqxlx.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_siji);
                } else if (strqxlx.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_fuwuyuan);
                } else if (strqxlx.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_jiazheng);
                } else if (strqxlx.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_anbao);
                } else if (strqxlx.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_wuye);
                } else if (strqxlx.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_qita);
                } else if (strqxlx.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_linghuo);
                } else if (strqxlx.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_qichexiuli);
                } else if (strqxlx.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_peicai);
                } else if (strqxlx.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_pugong);
                } else if (strqxlx.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_daogou);
                } else if (strqxlx.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_faxingshi);
                } else if (strqxlx.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_yingbin);
                } else if (strqxlx.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_shouyinyuan);
                } else if (strqxlx.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_yingyeyuan);
                } else if (strqxlx.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_baomu);
                } else if (strqxlx.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_meirongshi);
                } else if (strqxlx.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_wenyuan);
                } else if (strqxlx.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_zagong);
                } else if (strqxlx.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_chushi);
                } else if (strqxlx.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_lihuoyuan);
                } else if (strqxlx.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_kuaidiyuan);
                } else if (strqxlx.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_linghuo);
                } else {
                    viewHolder.iv_tp.setImageResource(R.drawable.type_wu);
                }
                // In selection mode the position and count columns are hidden and the selection
                // icon is shown; in normal mode it is the reverse.
                if (isUpDate) {
                    viewHolder.tv_gangwei.setVisibility(View.GONE);
                    viewHolder.tv_gangweirenshu.setVisibility(View.GONE);
                    viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_gangwei.setVisibility(View.VISIBLE);
                    viewHolder.tv_gangweirenshu.setVisibility(View.VISIBLE);
                    viewHolder.iv_xuanze.setVisibility(View.GONE);
                }
                viewHolder.tv_title.setText(list.get(position).getZhaoGongBiaoTi());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                // The yyyy/MM/dd date is followed directly by province, city, area and place, with
                // no separator between them.
                viewHolder.tv_subtitle.setText(dateFormat.format(new Date(list.get(position).getJieZhiBaoMing())) + list.get(position).getZGAddressProvince() + list.get(position).getZGAddressCity() + list.get(position).getZGAddressArea() + list.get(position).getGongZuoDiDian());
                viewHolder.tv_gangweirenshu.setText(list.get(position).getZhaoGongRenShu());
                viewHolder.iv_tp.setVisibility(View.VISIBLE);
                // The icon state is drawn again from _Selected on every bind, so recycled rows do
                // not carry over another row's state.
                if (getSelected(position)) {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.shape_radiobutton_o);
                } else {
                    viewHolder.iv_xuanze.setImageResource(R.drawable.shape_radiobutton_p);
                }
                // The listener captures this row's position, toggles it in _Selected and redraws
                // only this icon, without notifyDataSetChanged.
                viewHolder.iv_xuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Selectede(position, !getSelected(position));
                        if (getSelected(position)) {
                            ((ImageView) v).setImageResource(R.drawable.shape_radiobutton_o);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.shape_radiobutton_p);
                        }

                    }
                });
            }
            return convertView;
        }

        public class ViewHolder {
            ImageView iv_tp;
            ImageView iv_xuanze;
            TextView tv_title, tv_subtitle, tv_gangwei, tv_gangweirenshu;
        }
    }

    /**
     * Dispatches on view id for the retry link, the refresh button and the close-registration
     * button.
     */
    private class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Retry leaves the network check to initData, which shows the offline placeholder
                // itself.
                case R.id.tv_temp_fragment_zhaogong_gl_zaizhaopin_retry://重试
                    initData(true);
                    break;
                case R.id.bn_fragment_zhaogong_gl_zaizhaopin_refrush://刷新数据
                    lv_zaizhaopin.requestLayout();
                    if (CheckUtil.getNetWorkAvalible(activity) != -1) {
                        initData(true);
                    } else {
                        showToast("当前网络不可用！");
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.bn_fragment_zhaogong_gl_zaizhaopin_jiezhi://截止报名
                    lv_zaizhaopin.requestLayout();
                    String ids = adapter.getSelecteds();
                    // Any selection yields at least one id plus ";", so a length under 2 means
                    // nothing is selected.
                    if (ids.equals("") || ids == null || ids.length() < 2) {
                        showToast("至少选择一项才能截止报名");
                    } else {
                        lv_zaizhaopin.requestLayout();
                        if (CheckUtil.getNetWorkAvalible(activity) != -1) {
                            toJieZhi(false);
                        } else {
                            showToast("当前网络不可用！");
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Opens the detail screen for the tapped row. A ZhaohuoListDetailActivity instance held in its
     * static field is finished first, so at most one such screen opened this way stays open.
     */
    public class MyOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ZhaohuoListDetailActivity.activity != null) {
                ZhaohuoListDetailActivity.activity.finish();
            }
            Intent intent = new Intent();
            // Passes the row's Id, the IsCome value "fromwdsq" and an empty shenghezhuangtai.
            intent.putExtra("Id", list.get(position).getId());
            intent.putExtra("IsCome", "fromwdsq");
            intent.putExtra("shenghezhuangtai", "");
            intent.setClass(activity, ZhaohuoListDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Pulling the header reloads page 1 when the network is up.
     */
    private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullResfreshView pullResfreshView) {
            if (CheckUtil.getNetWorkAvalible(activity) != -1) {
                initData(true);
            } else {
                showToast("当前网络不可用！");
            }
            adapter.notifyDataSetChanged();
            // Completion is signalled right after the asynchronous load starts, not when the data
            // arrives; the ProgDialog covers the wait.
            pv_zaizhaopin.onHeaderRefreshComplete();
        }
    }

    /**
     * Pulling the footer appends the next page; initData(false) moves SumNum forward.
     */
    private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullResfreshView pullResfreshView) {
            if (CheckUtil.getNetWorkAvalible(activity) != -1) {
                initData(false);
            } else {
                showToast("当前网络不可用！");
            }
            adapter.notifyDataSetChanged();
            // As with the header, the footer is released at once, while the load goes on in the
            // background.
            pv_zaizhaopin.onFooterRefreshComplete();
        }
    }

}
