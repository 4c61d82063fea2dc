/*
 * Drives the account page of the employer-side role: it fills a profile header and avatar from the
 * USER_INFO preferences, checks the server for a newer app version, and routes taps to other
 * screens, to logout and to a role switch. The host activity must be attached first, because
 * onCreateView registers the refresh receiver and loads the preferences that onViewCreated then
 * reads through reFrushUI. Network work, namely the version check and the avatar upload, runs on
 * plain threads and reaches the UI only through runOnUiThread, either directly or via showToast. A
 * newer version found by the silent check sets a badge; the update dialog then starts and binds
 * DownLoadApkService, whose binder reports back through callback.
 */
package com.obnonix.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.AboutUsActivity;
import com.obnonix.LoginActivity;
import com.obnonix.R;
import com.obnonix.TouXiangXuanZeActivity;
import com.obnonix.XiugaiMiMaActivity;
import com.obnonix.ZgRenYuanGuanLiActivity;
import com.obnonix.ZhaogongRenZhengActivity;
import com.obnonix.ZhaohuoMainActivity;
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
 * Lifecycle methods and listeners share state through fields; every view field stays null until
 * onViewCreated has run.
 */
public class ZhaogongMyFragment extends Fragment {
	/**
	 * preferences is the USER_INFO store holding profile fields, cookie and id; preferences2 is
	 * the XINSHOUYINDAO store, used here only for the onboarding-tip flag.
	 */
	private SharedPreferences preferences, preferences2;
	/**
	 * Set in onAttach and used instead of getActivity() by most methods, including the worker
	 * threads.
	 */
	private Activity activity;
	private RelativeLayout rl_banbengengxin, rl_qurenzhengw, rl_qurenzhengy;
	private ImageView iv_touxiang;
	private TextView tv_banbengengxintx, tv_qurenzheng, tv_xiugaimima,
			tv_qinglihuancun, tv_yijianfankui, tv_guanyuwomen,
			tv_qiehuanyonghuduan, tv_tuichu, tv_renyuanguanli, tv_xingming,
			tv_shoujihao;
	private AlertDialog dialog;
	private MyOnClick myOnClick;
	private MyApplication application;
	/**
	 * True between onStart and onStop; the update dialog starts the download only while it is
	 * true.
	 */
	private boolean isOnScreen = true;
	/**
	 * Filled by the version check from the server's Url field and handed to DownLoadApkService
	 * when the user accepts the update; stays empty until a check gets that far.
	 */
	private String serviceApkUrl = "";
	/**
	 * Display name cached from preferences; the feedback entry opens only when it is non-empty and
	 * not the text null.
	 */
	String XingMing = "";
	/**
	 * Registered for the action com.gyw.zgupdate in onCreateView and unregistered in onDestroy;
	 * each broadcast re-reads the profile from preferences and redraws the header.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			reFrushUI();
		}
	};
	/**
	 * Current avatar name as stored under HeadPortraitUrl, refreshed by reFrushUI and handed to
	 * the avatar picker.
	 */
	String touxiang = "";
	// 头像上传的请求码
	final static int REQUEST_HEADIMGCODE = 1132;

	// ///////////////下载文件////////////////////////////////////////////////
	private DownLoadApkService.DownloadBinder binder;
	/**
	 * True from onServiceConnected until onServiceDisconnected; onDestroy unbinds only when it is
	 * set.
	 */
	private boolean isBinded;
	/**
	 * Connection passed to bindService in showGengXinDialog.
	 */
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The callback is added before start() so it is already in place when the download
			// begins.
			binder = (DownLoadApkService.DownloadBinder) service;
			isBinded = true;
			binder.addCallback(callback);
			binder.start();
		}
	};
	/**
	 * Reuses the callback interface declared in ZhaohuoMyFragment; the string finish closes the
	 * host activity, and any other value is ignored.
	 */
	private ZhaohuoMyFragment.ICallbackResult callback = new ZhaohuoMyFragment.ICallbackResult() {
		@Override
		public void OnBackResult(Object o) {
			if ("finish".equals(o)) {
				activity.finish();
			}
		}
	};

	/**
	 * Runs after onCreateView, so preferences is already loaded when reFrushUI is called at the
	 * end.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		rl_banbengengxin = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_zhaogongmy_banbengengxin);
		tv_banbengengxintx = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_banbengengxintx);
		tv_qurenzheng = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_qurenzheng);
		tv_xiugaimima = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_xiugaimima);
		tv_qinglihuancun = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_qingchuhuancun);
		tv_yijianfankui = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_yijianfankui);
		tv_guanyuwomen = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_guanyuwomen);
		tv_qiehuanyonghuduan = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_qiehuanyonghuduan);
		tv_tuichu = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_tuichu);
		tv_renyuanguanli = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_renyuanguanli);
		rl_qurenzhengw = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_zhaogongmy_qurenzheng_w);
		rl_qurenzhengy = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_zhaogongmy_qurenzheng_y);
		iv_touxiang = (ImageView) view
				.findViewById(R.id.iv_fragment_zhaogongmy_touxiang);
		tv_xingming = (TextView) view
				.findViewById(R.id.tv_fragment_zhaohuomy_xingming);
		tv_shoujihao = (TextView) view
				.findViewById(R.id.tv_fragment_zhaogongmy_shoujihao);

		// One listener instance serves every row here and also the two logout-dialog buttons wired
		// in initDialog.
		myOnClick = new MyOnClick();
		rl_banbengengxin.setOnClickListener(myOnClick);
		rl_qurenzhengy.setOnClickListener(myOnClick);
		rl_qurenzhengw.setOnClickListener(myOnClick);
		tv_xiugaimima.setOnClickListener(myOnClick);
		tv_renyuanguanli.setOnClickListener(myOnClick);
		tv_qinglihuancun.setOnClickListener(myOnClick);
		tv_yijianfankui.setOnClickListener(myOnClick);
		tv_guanyuwomen.setOnClickListener(myOnClick);
		tv_tuichu.setOnClickListener(myOnClick);
		tv_qiehuanyonghuduan.setOnClickListener(myOnClick);

		// 长点头像
		MyHeadImgChange myHeadImgChange = new MyHeadImgChange();
		iv_touxiang.setOnLongClickListener(myHeadImgChange);

		// First fill of the header; later fills come from the broadcast receiver.
		reFrushUI();

	}

	/**
	 * 改变头像
	 * 
	 */
	private class MyHeadImgChange implements View.OnLongClickListener {
		/**
		 * Returns false, so the long press is not reported as consumed.
		 */
		@Override
		public boolean onLongClick(View v) {
			// 跳转到选择头像
			Intent intent = new Intent(getActivity(),
					TouXiangXuanZeActivity.class);
			intent.putExtra("touxiang", touxiang);
			startActivityForResult(intent, REQUEST_HEADIMGCODE);
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a confirmed result from the avatar picker is handled; a cancelled pick leaves the
		// avatar untouched.
		if (requestCode == REQUEST_HEADIMGCODE && resultCode == Activity.RESULT_OK) {
			// The picker returns a drawable resource id, or -1 here when the extra is missing.
			int txId = data.getIntExtra("zhusertouxiang", -1);
			String strtxname = "";
			
			
			// Maps the id back to the name that showHeadImg understands, so the stored value turns
			// into the same drawable later; for example R.drawable.type_mu becomes type_mu. An id
			// outside this chain leaves the name empty, and the empty name is still submitted.
			if (txId == R.drawable.type_dian) {
				strtxname = "type_dian";
			} else if (txId == R.drawable.type_jie) {
				strtxname = "type_jie";
			} else if (txId == R.drawable.type_li) {
				strtxname = "type_li";
			} else if (txId == R.drawable.type_mu) {
				strtxname = "type_mu";
			} else if (txId == R.drawable.type_neng) {
				strtxname = "type_neng";
			} else if (txId == R.drawable.type_shui) {
				strtxname = "type_shui";
			} else if (txId == R.drawable.type_wa) {
				strtxname = "type_wa";
			} else if (txId == R.drawable.type_you) {
				strtxname = "type_you";
			} else if (txId == R.drawable.type_xiaoshou) {
				strtxname = "type_xiaoshou";
			} else if (txId == R.drawable.type_siji) {
				strtxname = "type_siji";
			} else if (txId == R.drawable.type_fuwuyuan) {
				strtxname = "type_fuwuyuan";
			} else if (txId == R.drawable.type_jiazheng) {
				strtxname = "type_jiazheng";
			} else if (txId == R.drawable.type_anbao) {
				strtxname = "type_anbao";
			} else if (txId == R.drawable.type_wuye) {
				strtxname = "type_wuye";
			} else if (txId == R.drawable.type_qita) {
				strtxname = "type_qita";
			} else if (txId == R.drawable.type_linghuo) {
				strtxname = "type_linghuo";
			} else if (txId == R.drawable.type_qichexiuli) {
				strtxname = "type_qichexiuli";
			} else if (txId == R.drawable.type_peicai) {
				strtxname = "type_peicai";
			} else if (txId == R.drawable.type_pugong) {
				strtxname = "type_pugong";
			} else if (txId == R.drawable.type_daogou) {
				strtxname = "type_daogou";
			} else if (txId == R.drawable.type_faxingshi) {
				strtxname = "type_faxingshi";
			} else if (txId == R.drawable.type_yingbin) {
				strtxname = "type_yingbin";
			} else if (txId == R.drawable.type_shouyinyuan) {
				strtxname = "type_shouyinyuan";
			} else if (txId == R.drawable.type_yingyeyuan) {
				strtxname = "type_yingyeyuan";
			} else if (txId == R.drawable.type_baomu) {
				strtxname = "type_baomu";
			} else if (txId == R.drawable.type_meirongshi) {
				strtxname = "type_meirongshi";
			} else if (txId == R.drawable.type_wenyuan) {
				strtxname = "type_wenyuan";
			} else if (txId == R.drawable.type_zagong) {
				strtxname = "type_zagong";
			} else if (txId == R.drawable.type_chushi) {
				strtxname = "type_chushi";
			} else if (txId == R.drawable.type_lihuoyuan) {
				strtxname = "type_lihuoyuan";
			}else if (txId == R.drawable.type_kuaidiyuan){
				strtxname="type_kuaidiyuan";
			}
				// 提交到服务器
				TiJiaoHeadImg(strtxname);
			// The image is set from the id at once, without waiting for the upload running on its
			// own thread.
			iv_touxiang.setImageResource(txId);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交头像id
	 * 
	 * @param str
	 */
	private void TiJiaoHeadImg(final String str) {
		// Runs the upload off the main thread; every outcome is reported through showToast, which
		// posts to the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					MyHttpResult apiCallResult = null;
					// Sends the stored cookie and user id together with the avatar name; the 0
					// argument is passed as is.
					apiCallResult = JianLiBianJiHttp.getInstance().Call(
							preferences.getString("Cookies", ""),
							preferences.getString("Id", ""), 0, str);
					String resultStr = apiCallResult.getStrResult().toString();
					if (resultStr != null && !resultStr.equals("")
							&& !resultStr.equals("null")) {
						// A body containing RowNum counts as success and the name is saved
						// locally; a body containing Message is parsed as JSON for an error text;
						// any other non-empty body produces no toast.
						if (resultStr.contains("RowNum")) {
							showToast("保存信息成功");

							// Passes the avatar name in the eighth argument and null in every
							// other one.
							LoginActivity.spCommit(getActivity(), null, null,
									null, null, null, null, str, null, null,
									null, null, null, null, null, null, null,
									null, null, null, null, null, null, null,
									null, null, null, null, null, null, null,
									null);
						} else if (resultStr.contains("Message")) {
							String strError = "";
							try {
								JSONObject jo = new JSONObject(resultStr);
								strError = jo.getString("Message");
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
					e.printStackTrace();
					// Timeout and unknown-host errors are told apart by subclass, because they all
					// arrive through the IOException catch.
					if (e instanceof SocketTimeoutException) {
						showToast("响应超时");
					} else if (e instanceof ConnectTimeoutException) {
						showToast("连接超时");
					} else if (e instanceof UnknownHostException) {
						showToast("无法连接服务器");
					} else {
						showToast("读取错误：" + e.getMessage());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("上传失败");
				} catch (MyHttpException e) {
					e.printStackTrace();
					// MyHttpException carries its own text, which is shown as is.
					showToast(e.get_StrResult());
				} catch (Exception e) {
					e.printStackTrace();
					showToast("上传失败");
				}
			}
		}).start();

	}

	/**
	 * Shows the switch-role tip only until the user has dismissed it once, using the flag kept in
	 * preferences2; the tip targets tv_qiehuanyonghuduan, so onViewCreated must have run first.
	 */
	public void toXinShouZhiYin() {
		boolean isyindao = preferences2.getBoolean(
				"xinshouzhiyin_zhaogongmyfragment", false);
		if (!isyindao) {
			initXinShouZhiyin();
		}
	}

	private void initXinShouZhiyin() {
		ShowTipsView showtips0 = new ShowTipsBuilder(getActivity()).setTarget(
				tv_qiehuanyonghuduan).setTitle("切换找活端")
				.setDescription("点这能去看看别人家都多钱雇人。")
				.setDelay(0).setBackgroundAlpha(128).setButtonText("我知道了")
				.setCloseButtonColor(Color.RED).setCloseButtonTextColor(Color.WHITE)
				.setCallback(new ShowTipsBuilder.ShowTipsViewInterface() {
					@Override
					public void gotItClicked() {
						// Pressing the tip's button stores the flag that toXinShouZhiYin checks,
						// so the tip is not shown again.
						preferences2
								.edit()
								.putBoolean(
										"xinshouzhiyin_zhaogongmyfragment",
										true).commit();
					}
				}).build();
		showtips0.show(getActivity());
	}

	/**
	 * Reads the profile fields from preferences and picks one of two header panels; called from
	 * onViewCreated and from the broadcast receiver.
	 */
	private void reFrushUI() {
		XingMing = preferences.getString("XingMing", "");
		String sex = preferences.getString("XingBie", "");
		String lxfs = preferences.getString("LianXiFangShi", "");
		String wxh = preferences.getString("WeiXinHao", "");
		String AddressCountry = preferences.getString("AddressCountry", "");
		String AddressProvince = preferences.getString("AddressProvince", "");
		String AddressCity = preferences.getString("AddressCity", "");
		String AddressDistrict = preferences.getString("AddressDistrict", "");
		String AddressDetail = preferences.getString("AddressDetail", "");
		touxiang = preferences.getString("HeadPortraitUrl", "");

		// Joins the address parts with no separator, skipping any part stored as the text null; if
		// every part is empty or null, the address stays empty.
		String strAddress = "";
		if (AddressCountry != null && !AddressCountry.equals("null")) {
			strAddress += AddressCountry;
		}
		if (AddressProvince != null && !AddressProvince.equals("null")) {
			strAddress += AddressProvince;
		}
		if (AddressCity != null && !AddressCity.equals("null")) {
			strAddress += AddressCity;
		}
		if (AddressDistrict != null && !AddressDistrict.equals("null")) {
			strAddress += AddressDistrict;
		}
		if (AddressDetail != null && !AddressDetail.equals("null")) {
			strAddress += AddressDetail;
		}

		// The verified panel with avatar, name and phone appears only when name, sex, contact,
		// WeChat id and address are all non-empty; for example a blank WeChat id shows the
		// unverified panel even with every other field filled.
		if (!XingMing.equals("") && !sex.equals("") && !lxfs.equals("")
				&& !wxh.equals("") && !strAddress.equals("")) {
			rl_qurenzhengy.setVisibility(View.VISIBLE);
			rl_qurenzhengw.setVisibility(View.GONE);

			showHeadImg(touxiang);
			tv_xingming.setText(XingMing);
			tv_shoujihao.setText(lxfs);
		} else {
			tv_qurenzheng.setText("去认证");
			rl_qurenzhengy.setVisibility(View.GONE);
			rl_qurenzhengw.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Turns a stored avatar name into its drawable; an empty or null-text name leaves the current
	 * image, and a non-empty name missing from the list shows type_wu.
	 */
	private void showHeadImg(String HeadPortraitUrl) {
		if (!HeadPortraitUrl.equals("") && HeadPortraitUrl != null
				&& !HeadPortraitUrl.equals("null")) {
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
			}else if (HeadPortraitUrl.equals("type_kuaidiyuan")){
				iv_touxiang.setImageResource(R.drawable.type_kuaidiyuan);
			} else {
				iv_touxiang.setImageResource(R.drawable.type_wu);
			}
		}
	}

	/**
	 * 退出dialog
	 */
	private void initDialog() {
		// Builds the logout confirmation from a shared dialog layout by relabelling its title,
		// text and two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.baoming_zhdialog, null);
		Button bn_shaodeng = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		TextView tv_title = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_title);
		TextView tv_content = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_content);
		tv_title.setText("退出");
		tv_content.setText("退出将清空当前账号的信息，确定退出吗？");
		bn_shaodeng.setText("退出");
		bn_tianxie.setText("等会");
		// Both buttons go to myOnClick, whose cases for these ids dismiss the dialog kept in the
		// dialog field.
		bn_shaodeng.setOnClickListener(myOnClick);
		bn_tianxie.setOnClickListener(myOnClick);
		builder.setView(view);
		builder.create();
		// The dialog is shown first and its window then resized to the full display width and half
		// the display height.
		dialog = builder.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		params.width = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		params.height = activity.getWindowManager().getDefaultDisplay()
				.getHeight() / 2;
		dialog.getWindow().setAttributes(params);

	}

	@Override
	public void onAttach(Activity activity) {
		// Stored before anything else runs, because onCreateView and the worker threads read this
		// field.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
			@Nullable Bundle bundle) {
		// 获取存储更新信息的广播
		IntentFilter intentFilter = new IntentFilter();
		// Pairs with unregisterReceiver in onDestroy, called on the same activity.
		intentFilter.addAction("com.gyw.zgupdate");
		activity.registerReceiver(broadcastReceiver, intentFilter);
		// Must be loaded before onViewCreated, whose reFrushUI reads it.
		preferences = activity.getSharedPreferences("USER_INFO",
				activity.MODE_PRIVATE);
		XingMing = preferences.getString("XingMing", "");
		preferences2 = activity.getSharedPreferences("XINSHOUYINDAO", 0);
		// This application object is used only for its download flag in showGengXinDialog.
		application = new MyApplication();
		// Silent check with both flags false: a newer version only sets the badge, and no status
		// or failure toast appears.
		toGetGengXin(false, false);
		return inflater.inflate(R.layout.fragment_zhaogongmy, null);
	}

	/**
	 * 获取更新信息
	 */
	private void toGetGengXin(final boolean isclik, final boolean isfirst) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				HttpGet httpGet = new HttpGet(PublicStatic.BANBENGENGXIN);
				HttpClient client = new DefaultHttpClient();

				HttpResponse httpResponse;
				try {
					httpResponse = client.execute(httpGet);
					final int resultCode = httpResponse.getStatusLine()
							.getStatusCode();
					final String s = EntityUtils
							.toString(httpResponse.getEntity());
					try {
						final String resultStr = s;
						// Only a 200 body is parsed for version and Url; a 404 or any other code
						// goes to diaDis, and a 500 body is parsed for a Message shown only when
						// isfirst.
						if (resultCode == 200) {
							if (resultStr != null && !resultStr.equals("")) {
								JSONObject jsonObject = new JSONObject(
										resultStr);
								final String serviceApkVersion = jsonObject
										.getString("version").trim();
								serviceApkUrl = jsonObject.getString("Url");
								// 拿到APP的versionCode
								PackageManager manager = activity
										.getPackageManager();
								try {
									// Compares the installed versionCode with the server version
									// parsed as a double; for example local 12 against server 13
									// gives 12 < 13, so an update is offered, while server 12
									// gives the up-to-date message.
									double locversion = manager
											.getPackageInfo(
													activity.getPackageName(),
													0).versionCode;
									double servertion = Double
											.parseDouble(serviceApkVersion);
									// 需要升级app
									if (locversion < servertion) {
										// View and dialog work is posted to the UI thread, since
										// this code runs on the worker thread.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if (isclik) {
													showGengXinDialog();
												} else {
													tv_banbengengxintx
															.setText("1");
												}
											}
										});
									} else {
										diaDis("当前已经是最新版本");
									}
								} catch (PackageManager.NameNotFoundException e1) {
									e1.printStackTrace();
									diaDis("");
								}
							} else {
								diaDis("当前已经是最新版本");
							}

						} else if (resultCode == 404) {
							diaDis("找不到页面");

						} else if (resultCode == 500) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										JSONObject jsonObject = new JSONObject(
												resultStr);
										if (isfirst)
											showToast("获取更新信息失败："
													+ jsonObject
															.getString("Message"));
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});

						} else {
							diaDis("");
						}
					} catch (JSONException e1) {
						diaDis("");
						e1.printStackTrace();
					}
				} catch (ClientProtocolException e1) {
					diaDis("");
					e1.printStackTrace();
				} catch (IOException e1) {
					diaDis("");
					e1.printStackTrace();
				} finally {
					// Shuts the client's connections whether the request succeeded or threw.
					client.getConnectionManager().shutdown();
				}
			}

			// Posts a status message to the UI thread, where an empty text stands for a generic
			// failure; nothing is shown when isfirst is false.
			private void diaDis(final String s) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isfirst) {
							if (s.equals("")) {
								showToast("获取更新信息失败！");
							} else {
								showToast(s);
							}
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 显示更新Dialog
	 */
	private void showGengXinDialog() {
		// Confirming sets the download flag on the application object, then starts and binds
		// DownLoadApkService with the Url from the last version check, but only while the fragment
		// is between onStart and onStop.
		new AlertDialog.Builder(activity)
				.setMessage("发现新版本，是否现在更新")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								application.setDownload(true);
								if (isOnScreen && application.isDownload()) {
									Intent it = new Intent(activity,
											DownLoadApkService.class);
									// The Url reaches the service through its static field, set
									// before startService.
									DownLoadApkService.apkUrl = serviceApkUrl;
									activity.startService(it);
									activity.bindService(it, conn,
											Context.BIND_AUTO_CREATE);
								}
							}
						}).setNegativeButton("等会", null).create().show();
	}

	@Override
	public void onStart() {
		super.onStart();
		isOnScreen = true;
	}

	@Override
	public void onStop() {
		isOnScreen = false;
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver that onCreateView registered on the same activity.
		if (broadcastReceiver != null) {
			activity.unregisterReceiver(broadcastReceiver);
		}
		if (isBinded) {
			activity.unbindService(conn);
		}

		// 停止下载服务
		if (binder != null && binder.isCanceled()) {
			Intent it = new Intent(activity, DownLoadApkService.class);
			activity.stopService(it);
		}
	}

	/**
	 * 吐司
	 * 
	 * @param s
	 */
	private void showToast(final String s) {
		// Lets the worker threads in this class show toasts by posting to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Dispatches by view id; opening a screen first finishes the running instance held in that
	 * activity's static field, so only one copy stays open.
	 */
	public class MyOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			// 版本更新
			case R.id.rl_fragment_zhaogongmy_banbengengxin:
				// 有更新
				if (tv_banbengengxintx.getText().equals("1")) {
					showGengXinDialog();
				}
				// 直接检查版本更新
				else {
					toGetGengXin(true, true);
				}
				break;
			// 去认证
			case R.id.rl_fragment_zhaogongmy_qurenzheng_w:
				if (ZhaogongRenZhengActivity.activity != null) {
					ZhaogongRenZhengActivity.activity.finish();
				}
				intent.setClass(activity, ZhaogongRenZhengActivity.class);
				startActivity(intent);
				break;
			// 已认证
			case R.id.rl_fragment_zhaogongmy_qurenzheng_y:
				if (ZhaogongRenZhengActivity.activity != null) {
					ZhaogongRenZhengActivity.activity.finish();
				}
				intent.setClass(activity, ZhaogongRenZhengActivity.class);
				startActivity(intent);
				break;
			// 修改密码
			case R.id.tv_fragment_zhaogongmy_xiugaimima:
				if (XiugaiMiMaActivity.activity != null) {
					XiugaiMiMaActivity.activity.finish();
				}
				intent.setClass(activity, XiugaiMiMaActivity.class);
				startActivity(intent);
				break;
			// 人员管理
			case R.id.tv_fragment_zhaogongmy_renyuanguanli:
				if (ZgRenYuanGuanLiActivity.activity != null) {
					ZgRenYuanGuanLiActivity.activity.finish();
				}
				intent.putExtra("isfmor", "");
				intent.setClass(activity, ZgRenYuanGuanLiActivity.class);
				startActivity(intent);
				break;
			// 清除缓存
			case R.id.tv_fragment_zhaogongmy_qingchuhuancun:
				// 要删除缓存的路径
				File file = getActivity().getCacheDir();
				// Deletes the app's cache directory through CheckUtil.deleteFile; the toast
				// follows without checking any result.
				CheckUtil.deleteFile(file);
				showToast("清除缓存成功");
				break;
			// 意见反馈
			case R.id.tv_fragment_zhaogongmy_yijianfankui:
				// Feedback needs a saved name, and the static isYiJianFanKui flag is set before
				// ZiXunActivity starts.
				if (XingMing != null && !XingMing.equals("")
						&& !XingMing.equals("null")) {
					if (ZiXunActivity.activity != null) {
						ZiXunActivity.activity.finish();
					}
					ZiXunActivity.isYiJianFanKui=true;
					intent.setClass(getActivity(), ZiXunActivity.class);
					startActivity(intent);
				} else {
					showToast("请您先填写完简历之后再进行反馈");
				}

				break;
			// 关于我们
			case R.id.tv_fragment_zhaogongmy_guanyuwomen:
				if (AboutUsActivity.activity != null) {
					AboutUsActivity.activity.finish();
				}
				intent.setClass(activity, AboutUsActivity.class);
				startActivity(intent);
				break;
			// 切换用户端
			case R.id.tv_fragment_zhaogongmy_qiehuanyonghuduan:
				if (ZhaohuoMainActivity.activity != null) {
					ZhaohuoMainActivity.activity.finish();
				}
				intent.setClass(activity, ZhaohuoMainActivity.class);
				// Stores the other role under chosesonrole, starts its main screen in a cleared
				// new task, then ends this process.
				preferences.edit().putString("chosesonrole", "找活").commit();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;
			// 退出
			case R.id.tv_fragment_zhaogongmy_tuichu:
				initDialog();
				break;
			// 取消退出
			case R.id.bn_baoming_zhdialog_tianxie:
				// Cancel and confirm both rely on initDialog having set the dialog field.
				dialog.dismiss();
				break;
			// 确定退出
			case R.id.bn_baoming_zhdialog_shaodeng:
				dialog.dismiss();
				// Logout clears all notifications and every USER_INFO entry, then kills the
				// process.
				MessageNotification.clearNotifAll();
				preferences.edit().clear().commit();
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}

		}

	}

}
