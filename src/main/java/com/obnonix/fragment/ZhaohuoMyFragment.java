/*
 * Runs a profile page fragment that shows the name, remark and avatar stored in the USER_INFO
 * preferences, and routes taps on its rows through one shared MyOnClick listener to other
 * activities, quitting, cache clearing, role switching and an update check. The update check runs
 * on a worker thread that fetches a JSON version record and compares it with the installed
 * versionCode. It then either marks the update row with "1" or opens a dialog; accepting starts
 * and binds DownLoadApkService. Call order matters: onAttach stores the activity, onCreateView
 * opens both preference files and starts a silent check, onActivityCreated finds views and wires
 * listeners, and onResume re-reads the profile. Worker threads never touch views directly; they
 * post through runOnUiThread or showToast.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.AboutUsActivity;
import com.obnonix.LoginActivity;
import com.obnonix.R;
import com.obnonix.XiugaiMiMaActivity;
import com.obnonix.ZhJianLiBianjiActivity;
import com.obnonix.ZhaoHuo_WoDeShenQingActivity;
import com.obnonix.ZhaogongMainActivity;
import com.obnonix.ZiXunActivity;
import com.obnonix.application.MyApplication;
import com.obnonix.http.JianLiBianJiHttp;
import com.obnonix.http.MyHttpException;
import com.obnonix.http.MyHttpResult;
import com.obnonix.servce.DownLoadApkService;
import com.obnonix.servce.MessageNotification;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;
import com.obnonix.util.PublicStatic;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are filled in by onAttach, onCreateView, initView or the update thread, so any
 * method that reads them must run after the step that sets them.
 */
public class ZhaohuoMyFragment extends Fragment {
    private Activity activity;
    private RelativeLayout rl_banbengengxin;
    private TextView tv_banbengengxintx;
    private ScrollView sv_zhaohuomy;
    private RelativeLayout rl_geren;
    private ImageView iv_touxiang;
    private TextView tv_name;
    private TextView tv_zhiye;
    private TextView tv_wodeshenqing;
    private TextView tv_qiehuanyonghuduan;
    /**
     * Opened on the USER_INFO file in onCreateView. It holds the profile keys read here, plus
     * Cookies and Id for the head image upload; the quit action clears all of it.
     */
    private SharedPreferences preferences;
    private MyOnClick myOnClick;
    private AlertDialog dialog = null;
    /**
     * Opened on the XINSHOUYINDAO file. It only stores the boolean that records whether the
     * two-step guide has been completed.
     */
    private SharedPreferences preferences2;
    /**
     * Holds the first guide tip once it is built. toXinShouZhiYin checks it for null, so that path
     * builds the guide at most once per fragment instance.
     */
    ShowTipsView showtips0;
    /**
     * Starts true, is set true again in onResume and false in onStop. showGengXinDialog only
     * starts the download while it is true.
     */
    private boolean isOnScreen = true;
    private MyApplication application;
    /**
     * Filled from the Url key by the update thread. It stays "" until a response arrives with
     * status 200 and a non-empty body.
     */
    private String serviceApkUrl = "";
    private DownLoadApkService.DownloadBinder binder;
    /**
     * Set true in onServiceConnected and false in onServiceDisconnected. onDestroy only unbinds
     * when it is true.
     */
    private boolean isBinded;
    String HeadPortraitUrl;
    String XingMing = "";
    /**
     * Builds the confirm-quit dialog from the baoming_zhdialog layout, relabelling its two
     * buttons. It must run after initView, because both buttons use myOnClick, which dispatches on
     * their ids.
     */
    public void initDiaLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.baoming_zhdialog, null);
        Button bn_shaodeng = (Button) view.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
        Button bn_tianxie = (Button) view.findViewById(R.id.bn_baoming_zhdialog_tianxie);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_content);
        tv_title.setText("真的要退出吗？");
        tv_content.setText("退出将清空当前账号的信息，确定到退出吗？");
        bn_shaodeng.setText("退出");
        bn_tianxie.setText("等会");
        bn_shaodeng.setOnClickListener(myOnClick);
        bn_tianxie.setOnClickListener(myOnClick);
        builder.setView(view);
        builder.create();
        // The dialog field keeps the instance returned by show(), which is the one MyOnClick
        // dismisses. The window attributes can only be changed after it is shown, because that is
        // when the window exists.
        dialog = builder.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Gives the dialog the full display width and half its height. For example, a 1080 by 1920
        // display yields a 1080 by 960 dialog.
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();//这里设置宽度
        layoutParams.height = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
        dialog.getWindow().setAttributes(layoutParams);
    }
    @Override
    public void onAttach(Activity activity) {
        // Stored before super so that every later callback can use this field instead of
        // getActivity().
        this.activity = activity;
        super.onAttach(activity);
    }

    /**
     * The body is empty and super is not called, so this fragment writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has returned the layout, so activity.findViewById inside
        // initView can reach this fragment's views.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // A MyApplication created here carries the download flag that showGengXinDialog sets and
        // then reads.
        application = new MyApplication();
        preferences = activity.getSharedPreferences("USER_INFO", 0);
        XingMing = preferences.getString("XingMing", "");
        preferences2 = activity.getSharedPreferences("XINSHOUYINDAO", 0);
        // Silent check with both flags false. A newer version only puts "1" on the update row
        // label, and every error branch stays quiet because isfirst is false.
        toGetGengXin(false, false);
        // Inflated with no parent. The fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_zhaohuomy, null);
    }

    /**
     * Looks views up through the activity rather than the fragment's root view, so ids must be
     * unique across the activity's whole hierarchy.
     */
    private void initView() {
        rl_banbengengxin = (RelativeLayout) activity.findViewById(R.id.rl_fragment_zhaohuomy_banbengengxin);
        tv_banbengengxintx = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_banbengengxintx);
        sv_zhaohuomy = (ScrollView) activity.findViewById(R.id.sv_fragment_zhaohuomy);
        rl_geren = (RelativeLayout) activity.findViewById(R.id.rl_fragment_zhaohuomy_geren);
        iv_touxiang = (ImageView) activity.findViewById(R.id.iv_fragment_zhaohuomy_touxiang);
        tv_name = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_name);
        tv_zhiye = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_zhiye);
        tv_wodeshenqing = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_wodeshenqing);
        final TextView tv_xiugaimima = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_xiugaimima);
        final TextView tv_yijianfankui = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_yijianfankui);
        final TextView tv_guanyuwomen = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_guanyuwomen);
        final TextView tv_tuichu = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_tuichu);
        final TextView tv_qingchuhuancun = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_qingchuhuancun);
        tv_qiehuanyonghuduan = (TextView) activity.findViewById(R.id.tv_fragment_zhaohuomy_qiehuanyonghuduan);
        // One listener instance serves every row. onClick tells them apart only by view id.
        myOnClick = new MyOnClick();
        rl_geren.setOnClickListener(myOnClick);
        tv_wodeshenqing.setOnClickListener(myOnClick);
        tv_xiugaimima.setOnClickListener(myOnClick);
        tv_qiehuanyonghuduan.setOnClickListener(myOnClick);
        tv_yijianfankui.setOnClickListener(myOnClick);
        tv_guanyuwomen.setOnClickListener(myOnClick);
        rl_banbengengxin.setOnClickListener(myOnClick);
        tv_tuichu.setOnClickListener(myOnClick);
        tv_qingchuhuancun.setOnClickListener(myOnClick);
        // Fills the header right away; onResume repeats the same reads on each return to the page.
        refrushUI();
    }
    /**
     * Uploads a head image value on a new thread. It calls JianLiBianJiHttp with the stored
     * Cookies and Id, a 0 argument and the given URL, and reports the outcome with toasts that
     * showToast posts to the UI thread.
     */
    private void TiJiaoHeadImg(final String headImgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MyHttpResult apiCallResult = JianLiBianJiHttp.getInstance().Call(preferences.getString("Cookies", ""),
                            preferences.getString("Id", ""), 0, headImgUrl);
                    String resultStr = apiCallResult.getStrResult().toString();
                    // Empty, "null" and text containing neither marker all fall through with no
                    // toast.
                    if (resultStr != null && !resultStr.equals("") && !resultStr.equals("null")) {
                        // A body containing RowNum is treated as success. Otherwise the JSON
                        // Message field is shown, and "上传失败" appears if that field cannot be
                        // parsed.
                        if (resultStr.contains("RowNum")) {
                            showToast("保存信息成功");
                            // Passes headImgUrl in the only non-null argument slot of spCommit,
                            // leaving every other slot null.
                            LoginActivity.spCommit(getActivity(), null, null, null, null, null,
                                    null, headImgUrl, null, null, null, null, null, null, null, null, null, null, null, null
                                    , null, null, null, null, null, null, null, null, null, null, null, null);

                        } else if (resultStr.contains("Message")) {
                            try {
                                String strError = new JSONObject(resultStr).getString("Message");
                                showToast(strError);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("上传失败");
                            }
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    showToast("错误：" + e.getMessage());
                } catch (IOException e) {
                    // The instanceof checks run in order: response timeout, connect timeout,
                    // unknown host. Any other IOException shows its own message.
                    e.printStackTrace();
                    // 响应超时
                    if (e instanceof SocketTimeoutException) {
                        showToast("响应超时");
                    }
                    // 连接超时
                    else if (e instanceof ConnectTimeoutException) {
                        showToast("连接超时");
                    }
                    // 无法连接服务器
                    else if (e instanceof UnknownHostException) {
                        showToast("无法连接服务器");
                    } else {
                        showToast("读取错误：" + e.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("上传失败");
                } catch (MyHttpException e) {
                    e.printStackTrace();
                    showToast(e.get_StrResult());
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
            }
        }).start();
    }

    /**
     * Shows the guide only when the completed flag is false and no guide exists yet. It needs
     * preferences2 from onCreateView and the views from initView.
     */
    public void toXinShouZhiYin() {
        boolean iszhiyin = preferences2.getBoolean("xinshouzhiyin_zhaohuofragment_zhaohuomyfragment_xinxin", false);
        if (!iszhiyin && showtips0 == null) {
            initXinShouZhiYin();
        }
    }

    /**
     * Skips blank or "null" name and remark values, so the labels keep their layout text until
     * real data exists.
     */
    private void refrushUI() {
        // This local shadows the XingMing field, so the field is not refreshed here. The field is
        // only updated in onCreateView and onResume.
        String XingMing = preferences.getString("XingMing", "");
        String Remark = preferences.getString("Remark", "");
        if (XingMing != null && !XingMing.equals("") && !XingMing.equals("null")) {
            tv_name.setText(XingMing);
        }
        if (Remark != null && !Remark.equals("") && !Remark.equals("null")) {
            tv_zhiye.setText(Remark);
        }
        // Kept in the HeadPortraitUrl field before being passed on to showHeadImg.
        HeadPortraitUrl = preferences.getString("HeadPortraitUrl", "");
        showHeadImg(HeadPortraitUrl);
    }

    /**
     * Maps an avatar key to a bundled drawable with the same name. For example, "type_siji" shows
     * R.drawable.type_siji.
     */
    private void showHeadImg(String HeadPortraitUrl) {
        // For "" or "null" the whole block is skipped, so the image view keeps whatever it showed
        // before.
        if (!HeadPortraitUrl.equals("") && HeadPortraitUrl != null && !HeadPortraitUrl.equals("null")) {
            // Each key is compared in turn. Any other non-empty value, such as "abc", falls
            // through to the final else and shows type_wu.
            if (HeadPortraitUrl.equals("type_dian"))
                iv_touxiang.setImageResource(R.drawable.type_dian);
            else if (HeadPortraitUrl.equals("type_jie"))
                iv_touxiang.setImageResource(R.drawable.type_jie);
            else if (HeadPortraitUrl.equals("type_li"))
                iv_touxiang.setImageResource(R.drawable.type_li);
            else if (HeadPortraitUrl.equals("type_mu"))
                iv_touxiang.setImageResource(R.drawable.type_mu);
            else if (HeadPortraitUrl.equals("type_neng"))
                iv_touxiang.setImageResource(R.drawable.type_neng);
            else if (HeadPortraitUrl.equals("type_shui"))
                iv_touxiang.setImageResource(R.drawable.type_shui);
            else if (HeadPortraitUrl.equals("type_wa"))
                iv_touxiang.setImageResource(R.drawable.type_wa);
            else if (HeadPortraitUrl.equals("type_you"))
                iv_touxiang.setImageResource(R.drawable.type_you);
            else if (HeadPortraitUrl.equals("type_xiaoshou"))
                iv_touxiang.setImageResource(R.drawable.type_xiaoshou);
            else if (HeadPortraitUrl.equals("type_siji"))
                iv_touxiang.setImageResource(R.drawable.type_siji);
            else if (HeadPortraitUrl.equals("type_fuwuyuan"))
                iv_touxiang.setImageResource(R.drawable.type_fuwuyuan);
            else if (HeadPortraitUrl.equals("type_jiazheng"))
                iv_touxiang.setImageResource(R.drawable.type_jiazheng);
            else if (HeadPortraitUrl.equals("type_anbao"))
                iv_touxiang.setImageResource(R.drawable.type_anbao);
            else if (HeadPortraitUrl.equals("type_wuye"))
                iv_touxiang.setImageResource(R.drawable.type_wuye);
            else if (HeadPortraitUrl.equals("type_qita"))
                iv_touxiang.setImageResource(R.drawable.type_qita);


                else if (HeadPortraitUrl.equals("type_linghuo"))
                    iv_touxiang.setImageResource(R.drawable.type_linghuo);
                else if (HeadPortraitUrl.equals("type_qichexiuli"))
                    iv_touxiang.setImageResource(R.drawable.type_qichexiuli);
                else if (HeadPortraitUrl.equals("type_peicai"))
                    iv_touxiang.setImageResource(R.drawable.type_peicai);
                else if (HeadPortraitUrl.equals("type_pugong"))
                    iv_touxiang.setImageResource(R.drawable.type_pugong);
                else if (HeadPortraitUrl.equals("type_daogou"))
                    iv_touxiang.setImageResource(R.drawable.type_daogou);
                else if (HeadPortraitUrl.equals("type_faxingshi")) {
                    iv_touxiang.setImageResource(R.drawable.type_faxingshi);
                }
                else if (HeadPortraitUrl.equals("type_yingbin"))
                    iv_touxiang.setImageResource(R.drawable.type_yingbin);
                else if (HeadPortraitUrl.equals("type_shouyinyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_shouyinyuan);
                }
                else if (HeadPortraitUrl.equals("type_yingyeyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_yingyeyuan);
                }
                else if (HeadPortraitUrl.equals("type_baomu")) {
                    iv_touxiang.setImageResource(R.drawable.type_baomu);
                }
                else if (HeadPortraitUrl.equals("type_meirongshi")) {
                    iv_touxiang.setImageResource(R.drawable.type_meirongshi);
                }
                else if (HeadPortraitUrl.equals("type_wenyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_wenyuan);
                }
                else if (HeadPortraitUrl.equals("type_zagong")) {
                    iv_touxiang.setImageResource(R.drawable.type_zagong);
                }
                else if (HeadPortraitUrl.equals("type_chushi")) {
                    iv_touxiang.setImageResource(R.drawable.type_chushi);
                }
                else if (HeadPortraitUrl.equals("type_lihuoyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_lihuoyuan);
                }
                else if (HeadPortraitUrl.equals("type_kuaidiyuan")) {
                    iv_touxiang.setImageResource(R.drawable.type_kuaidiyuan);
                }
            else
                iv_touxiang.setImageResource(R.drawable.type_wu);
        }
    }

    /**
     * Builds a two-step guide. The first tip points at the my-applications row; its button opens a
     * second tip on the role-switch row.
     */
    private void initXinShouZhiYin() {
        showtips0 = new ShowTipsBuilder(activity).setTarget(tv_wodeshenqing)
                .setTitle("我的申请").setDescription("此处提示您关注的好活").setDelay(0).setBackgroundAlpha(128).setCloseButtonColor(Color.RED).setButtonText("下一步").setCloseButtonTextColor(Color.WHITE).setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
                    @Override
                    public void gotItClicked() {
                        // Scrolls the role-switch row into view first, so the second tip's target
                        // is visible on screen.
                        sv_zhaohuomy.scrollTo(tv_qiehuanyonghuduan.getLeft(), tv_qiehuanyonghuduan.getBottom());
                        // This local shadows the field, so the field keeps referring to the first
                        // tip only.
                        ShowTipsView showtips0 = new ShowTipsBuilder(activity).setTarget(tv_qiehuanyonghuduan)
                                .setTitle("切换招工端").setDescription("点这看看招工的是怎么回事").setDelay(0).setBackgroundAlpha(128).setCloseButtonColor(Color.RED).setCloseButtonTextColor(Color.WHITE).setButtonText("我知道了").setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
                                    @Override
                                    public void gotItClicked() {
                                        // The completed flag is only written in the second tip's
                                        // callback. After it is written, toXinShouZhiYin never
                                        // builds the guide again.
                                        preferences2.edit().putBoolean("xinshouzhiyin_zhaohuofragment_zhaohuomyfragment_xinxin", true).commit();
                                        sv_zhaohuomy.smoothScrollTo(0, 0);
                                    }
                                }).build();
                        showtips0.show(activity);
                    }
                }).build();
        // The first tip uses setDelay(0), so it appears as soon as show runs.
        showtips0.show(activity);
    }

    /**
     * isclik chooses the outcome when a newer version exists: a dialog if true, or "1" on the
     * update row label if false. isfirst controls whether failures and "up to date" produce
     * toasts.
     */
    private void toGetGengXin(final boolean isclik, final boolean isfirst) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new DefaultHttpClient is created for each call. The finally block below shuts
                // its connection manager down on every path.
                HttpGet httpGet = new HttpGet(PublicStatic.BANBENGENGXIN);
                HttpClient client = new DefaultHttpClient();
                try {
                    HttpResponse httpResponse = client.execute(httpGet);
                    final int resultCode = httpResponse.getStatusLine().getStatusCode();
                    final String s = EntityUtils.toString(httpResponse.getEntity());
                    try {
                        final String resultStr = s;
                        // Status 200 with an empty body is reported as already up to date. Status
                        // 404, status 500 and any other status each take their own branch.
                        if (resultCode == 200) {
                            if (resultStr != null && !resultStr.equals("")) {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                final String serviceApkVersion = jsonObject.getString("version").trim();
                                // serviceApkUrl is written before the version comparison, so it
                                // holds the latest Url even when no update is offered.
                                serviceApkUrl = jsonObject.getString("Url");
                                PackageManager manager = activity.getPackageManager();
                                PackageInfo info = null;
                                try {
                                    info = manager.getPackageInfo(activity.getPackageName(), 0);
                                    final double locversion = info.versionCode;
                                    // The int versionCode and the server string are both compared
                                    // as doubles. For example, local 12 against "13" offers an
                                    // update, and local 13 against "13" reports up to date.
                                    final double servertion = Double.parseDouble(serviceApkVersion);
                                    if (locversion < servertion) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // View and dialog work must happen on the UI thread,
                                                // so this branch is posted through runOnUiThread.
                                                if (isclik) {
                                                    showGengXinDialog();
                                                } else {
                                                    // Marks the update row with "1". MyOnClick reads
                                                    // that label to open the dialog without making
                                                    // another request.
                                                    tv_banbengengxintx.setText("1");
                                                }
                                            }
                                        });
                                    } else {
                                        diaDis("当前已经是最新版本");
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    diaDis("");
                                }
                            } else {
                                diaDis("当前已经是最新版本");
                            }
                        } else if (resultCode == 404) {
                            diaDis("找不到页面");
                        } else if (resultCode == 500) {
                            // Reads the JSON Message field of a 500 response into the toast when
                            // isfirst is set. A body that fails to parse shows "解析错误失败" even when
                            // isfirst is false.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultStr);
                                        if (isfirst) {
                                            showToast("获取更新信息失败：" + jsonObject.getString("Message"));
                                        }
                                    } catch (JSONException e) {
                                        showToast("解析错误失败");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            diaDis("");
                        }
                    } catch (JSONException e) {
                        diaDis("");
                        e.printStackTrace();
                    }
                } catch (ClientProtocolException e) {
                    diaDis("");
                    e.printStackTrace();
                } catch (IOException e) {
                    diaDis("");
                    e.printStackTrace();
                } finally {
                    // Releases the connection whether the request succeeded, failed with an error
                    // status or threw an exception.
                    client.getConnectionManager().shutdown();
                }
            }

            // Posts the result to the UI thread and only shows it when isfirst is true. An empty
            // message is replaced by the generic "获取更新信息失败！" text.
            private void diaDis(final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isfirst) {
                            if (message.equals("")) {
                                showToast("获取更新信息失败！");
                            } else {
                                showToast(message);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Asks whether to update now. "等会" just closes the dialog; "更新" starts the download only while
     * the page is on screen.
     */
    private void showGengXinDialog() {
        new AlertDialog.Builder(activity).setMessage("发现新版本，是否现在更新").setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                application.setDownload(true);
                if (isOnScreen && application.isDownload()) {
                    Intent it = new Intent(activity, DownLoadApkService.class);
                    // The URL is handed over through a static field, so it has to be set before
                    // the service is started.
                    DownLoadApkService.apkUrl = serviceApkUrl;
                    activity.startService(it);
                    // The service is both started and bound. Being started keeps it running after
                    // the fragment unbinds, and binding delivers the binder to conn.
                    activity.bindService(it, conn, activity.BIND_AUTO_CREATE);
                }
            }
        }).setNegativeButton("等会", null).create().show();
    }

    /**
     * Receives the download binder. It registers callback before calling start on the binder.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBinded = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DownLoadApkService.DownloadBinder) service;
            isBinded = true;
            binder.addCallback(callback);
            binder.start();
        }
    };
    /**
     * Finishes the host activity when the service reports the string "finish"; any other result is
     * ignored.
     */
    private ICallbackResult callback = new ICallbackResult() {
        @Override
        public void OnBackResult(Object result) {
            if ("finish".equals(result)) {
                activity.finish();
            }
        }
    };

    @Override
    public void onStop() {
        // Cleared so that accepting the update dialog after the page has stopped does not start
        // the download.
        isOnScreen = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if a connection was made. It stops the service only when the binder exists
        // and reports isCanceled().
        if (isBinded) {
            activity.unbindService(conn);
        }
        if (binder != null && binder.isCanceled()) {
            Intent it = new Intent(activity, DownLoadApkService.class);
            activity.stopService(it);
        }
    }

    /**
     * Callback type that the download binder's addCallback receives. The service passes a result
     * object to OnBackResult.
     */
    public interface ICallbackResult {
        void OnBackResult(Object result);
    }

    /**
     * Can be called from any thread: the Toast is always created on the UI thread through
     * runOnUiThread.
     */
    private void showToast(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Re-reads the profile each time the page returns, so edits made in other screens appear here.
     * It runs after onCreateView, which opened preferences.
     */
    @Override
    public void onResume() {
        isOnScreen = true;
        // Updates the XingMing field, which the feedback row checks before opening its screen.
        XingMing = preferences.getString("XingMing", "");
        String Remark = preferences.getString("Remark", "");
        String HeadPortraitUrl = preferences.getString("HeadPortraitUrl", "");
        if (XingMing != null && !XingMing.equals("") && !XingMing.equals("null")) {
            tv_name.setText(XingMing);
        }
        if (Remark != null && !Remark.equals("") && !Remark.equals("null")) {
            tv_zhiye.setText(Remark);
        }
        showHeadImg(HeadPortraitUrl);
        super.onResume();
    }

    /**
     * Dispatches every tap on this page, and both quit dialog buttons, by view id. Each case
     * builds its own target on the shared Intent.
     */
    private class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.bn_baoming_zhdialog_tianxie:
                    dialog.dismiss();
                    break;
                // The button labelled "退出" in initDiaLog has this id. It dismisses the dialog,
                // clears all notifications, wipes every key in USER_INFO, and then kills the
                // process.
                case R.id.bn_baoming_zhdialog_shaodeng:
                    dialog.dismiss();
                    // 清空账号信息并结束进程
                    MessageNotification.clearNotifAll();
                    preferences.edit().clear().commit();
                    android.os.Process.killProcess(android.os.Process.myPid());

                    break;
                case R.id.rl_fragment_zhaohuomy_geren://个人简历页面
                    // If the static activity field is set, that instance is finished before a
                    // fresh one starts. The rows below follow the same pattern.
                    if (ZhJianLiBianjiActivity.activity != null) {
                        ZhJianLiBianjiActivity.activity.finish();
                    }
                    intent.setClass(getActivity(), ZhJianLiBianjiActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_fragment_zhaohuomy_qiehuanyonghuduan:
                        if (ZhaogongMainActivity.activity != null){
                            ZhaogongMainActivity.activity.finish();
                        }
                        intent.setClass(activity, ZhaogongMainActivity.class);
                        // The new role is committed synchronously before the process is killed, so
                        // the next launch reads "招工".
                        preferences.edit().putString("chosesonrole", "招工").commit();
                    // CLEAR_TASK together with NEW_TASK starts the target as the only activity in
                    // a new task.
                    intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK|intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    break;
                case R.id.tv_fragment_zhaohuomy_wodeshenqing:
                    if (ZhaoHuo_WoDeShenQingActivity.activity != null) {
                        ZhaoHuo_WoDeShenQingActivity.activity.finish();
                    }
                    intent.setClass(activity, ZhaoHuo_WoDeShenQingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_fragment_zhaohuomy_xiugaimima:
                    if (XiugaiMiMaActivity.activity != null) {
                        XiugaiMiMaActivity.activity.finish();
                    }
                    intent.setClass(activity, XiugaiMiMaActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_fragment_zhaohuomy_yijianfankui:
                    // Feedback needs a stored name that is not blank or "null". Without one, a
                    // toast asks the user to complete their resume first.
                    if (XingMing != null && !XingMing.equals("") && !XingMing.equals("null")) {
                        if (ZiXunActivity.activity != null) {
                            ZiXunActivity.activity.finish();
                        }
                        // Set before starting ZiXunActivity, so that activity sees the flag when
                        // it is created.
                        ZiXunActivity.isYiJianFanKui = true;
                        intent.setClass(getActivity(), ZiXunActivity.class);
                        startActivity(intent);
                    } else {
                        showToast("请您先填写完简历之后再进行反馈");
                    }

                    break;
                case R.id.tv_fragment_zhaohuomy_guanyuwomen:
                    if (AboutUsActivity.activity != null) {
                        AboutUsActivity.activity.finish();
                    }
                    intent.setClass(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_fragment_zhaohuomy_qingchuhuancun:
                    // Deletes the app cache directory on the UI thread, then shows the done toast
                    // without checking any result.
                    CheckUtil.deleteFile(getActivity().getCacheDir());
                    Toast.makeText(activity, "清除缓存完成", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.rl_fragment_zhaohuomy_banbengengxin:
                    // A label of "1" means a silent check already found a newer version, so the
                    // dialog opens at once. Otherwise a check runs with both flags true, so its
                    // result is either a dialog or a toast.
                    if (tv_banbengengxintx.getText().equals("1")) {
                        showGengXinDialog();
                    } else {
                        toGetGengXin(true,true);
                    }
                    break;
                case R.id.tv_fragment_zhaohuomy_tuichu:
                    initDiaLog();
                    break;
            }
        }
    }
}
