/*
 * Shows one job posting, fetched by the "Id" intent extra, and lets a job seeker see the site
 * photo, open the map, ask about the job, phone the contact or sign up. onCreate reads the stored
 * cookie and the intent extras, then initData posts the Id on a worker thread. On success it hands
 * the parsed ZhaoGongXiangXi to refrushUI on the UI thread, which copies its values into fields,
 * sets the texts and decides which buttons show. The click listener and the dialogs read those
 * fields later, so actions only carry real values after a successful load. Signing up and job
 * consulting first check the resume values cached in the USER_INFO preferences; sign-up then
 * broadcasts an action and posts the posting id to the server.
 */
package com.obnonix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.ZgBaoMingRenyuanListAdapter;
import com.obnonix.model.Grxx;
import com.obnonix.model.ZhaoGongXiangXi;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.ShowTipsBuilder;
import com.obnonix.view.ShowTipsView;
import com.obnonix.view.ZiDingYiGridView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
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

/**
 * A static reference to the live instance lets other screens finish it. This screen finishes other
 * screens' instances the same way before it opens them.
 */
public class ZhaohuoListDetailActivity extends Activity {

	private LinearLayout ll_zhaohuolistdetail;
	/**
	 * Filled by refrushUI. tv_more also works as an action button: its label, "人员管理" or "打电话",
	 * decides what a click on it does.
	 */
	private TextView tv_zhtitle, tv_lxr, tv_dsryd, tv_more, tv_gzlx, tv_zprs,
			tv_xbyq, tv_gzdy, tv_kgrq, tv_gznr, tv_gzzx, tv_bmqzsj, tv_gzdz,
			tv_temp, tv_zhaogongrenyuan, tv_retry;
	/**
	 * One listener is shared by every clickable view, including the two buttons of the resume
	 * dialog built in initTxGrjlxxDialog; it dispatches on the view id.
	 */
	private MyOnClick click = new MyOnClick();
	private ZiDingYiGridView gv;
	/**
	 * Bound once in initView to the zgbaomingrenlist created there; the grid is only made visible
	 * for users whose role is not "找活".
	 */
	private ZgBaoMingRenyuanListAdapter renyuanListadapter;
	private List<Grxx> zgbaomingrenlist;
	/**
	 * USER_INFO holds the session cookie, the chosen role under "chosesonrole" and the cached
	 * resume fields read by getJianLi.
	 */
	private SharedPreferences preferences;
	private RelativeLayout rl_temp;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
	 * older instance being destroyed does not clear a newer one.
	 */
	public static ZhaohuoListDetailActivity activity;
	/**
	 * Every value starts as "", so string calls made before the detail loads get no null. gzid,
	 * iscome and shenghezhuangtai are then replaced by intent extras, which can be null, hence the
	 * null checks on them in refrushUI.
	 */
	private String gzid = "", iscome = "", shenghezhuangtai = "", cookies = "",
			id = "", biaoti = "", lianxiren = "", daiyu = "", readnum = "",
			jiezhizhaogong = "", xingbie = "", zhaogongrenshu = "",
			gongzuoleixing = "", kaigongriqi = "", gongzuoneirong = "",
			qizhishijian = "", lianxidianhua = "", zguserid = "", zhaopian = "",
			NianLing = "", XingMing = "", XingBie = "", WeiXinHao = "",
			LianXiFangShi = "", WorkExp = "", Trades = "",
			HeadPortraitUrl = "", Remark = "", NengLiZhanShi = "",
			xiangxidizhi = "", jingdu = "", weidu = "", bmzx = "";
	/**
	 * Holds whichever guide tip is current; each step of initXinShouZhiyin replaces it.
	 */
	ShowTipsView showtips0;
	private Button bn_baoming, bn_kxc, bn_znr; // 报名按钮、看现场
	/**
	 * Shared by the phone dialog and the resume dialog; the button handlers dismiss whichever of
	 * them was shown last.
	 */
	private AlertDialog dialog = null;
	ScrollView sv_zhaohuolistdetail;
	/**
	 * XINSHOUYINDAO stores whether the first-use guide for this screen has been finished.
	 */
	SharedPreferences preferences2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaohuolistdetail);
		// Mode 0 opens the preference file as private to the app.
		preferences = getSharedPreferences("USER_INFO", 0);
		preferences2 = getSharedPreferences("XINSHOUYINDAO",0);
		cookies = preferences.getString("Cookies", "");
		// The posting id that initData sends to the server.
		gzid = getIntent().getStringExtra("Id");
		iscome = getIntent().getStringExtra("IsCome");
		shenghezhuangtai = getIntent().getStringExtra("shenghezhuangtai");
		// Must be set before initView and initData, because both pass activity as the context to
		// the adapter, CheckUtil and ProgDialog.
		activity = this;
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	private void initView() {
		sv_zhaohuolistdetail = (ScrollView) findViewById(R.id.sv_zhaohuolistdetail);
		rl_temp = (RelativeLayout) findViewById(R.id.rl_temp_zhaohuolistdetail);
		tv_temp = (TextView) findViewById(R.id.tv_temp_zhaohuolistdetail);
		tv_retry = (TextView) findViewById(R.id.tv_temp_zhaohuolistdetail_retry);
		ll_zhaohuolistdetail = (LinearLayout) findViewById(R.id.ll_zhaohuolistdetail);
		gv = (ZiDingYiGridView) findViewById(R.id.gv_zhaohuolistdetail_renshuliebiao);
		tv_zhaogongrenyuan = (TextView) findViewById(R.id.tv_zhaohuolistdetail_renshuliebiao);
		zgbaomingrenlist = new ArrayList<Grxx>();
		renyuanListadapter = new ZgBaoMingRenyuanListAdapter(activity,
				zgbaomingrenlist);
		gv.setAdapter(renyuanListadapter);
		tv_zhtitle = (TextView) findViewById(R.id.tv_zhaohuolistdetail_zhtitle);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_zhaohuolistdetail_back);
		tv_more = (TextView) findViewById(R.id.tv_zhaohuolistdetail_more);
		tv_gzlx = (TextView) findViewById(R.id.tv_zhaohuolistdetail_gzlx);
		tv_zprs = (TextView) findViewById(R.id.tv_zhaohuolistdetail_zprs);
		tv_gzzx = (TextView) findViewById(R.id.tv_zhaohuolistdetail_gzzx);
		tv_gzdy = (TextView) findViewById(R.id.tv_zhaohuolistdetail_gzdy);
		tv_xbyq = (TextView) findViewById(R.id.tv_zhaohuolistdetail_xbyq);
		tv_lxr = (TextView) findViewById(R.id.tv_zhaohuolistdetail_lxr);
		tv_bmqzsj = (TextView) findViewById(R.id.tv_zhaohuolistdetail_bmqzsj);
		tv_kgrq = (TextView) findViewById(R.id.tv_zhaohuolistdetail_kgrq);
		tv_gznr = (TextView) findViewById(R.id.tv_zhaohuolistdetail_gznr);
		tv_dsryd = (TextView) findViewById(R.id.tv_zhaohuolistdetail_dsryd);
		tv_gzdz = (TextView) findViewById(R.id.tv_zhaohuolistdetail_gzaddress);
		bn_kxc = (Button) findViewById(R.id.bn_zhaohuolistdetail_kxc);
		bn_znr = (Button) findViewById(R.id.bn_zhaohuolistdetail_znr);
		bn_baoming = (Button) findViewById(R.id.bn_zhaohuolistdetail_baoming);
		// The retry text belongs to the placeholder layout shown when there is no network;
		// clicking it calls initData again.
		iv_back.setOnClickListener(click);
		tv_retry.setOnClickListener(click);
		tv_more.setOnClickListener(click);
		bn_kxc.setOnClickListener(click);
		bn_znr.setOnClickListener(click);
		bn_baoming.setOnClickListener(click);
		tv_gzzx.setOnClickListener(click);
	}

	private void initData() {
		// A result of -1 is treated as no network, and the placeholder with its retry text is
		// shown instead of the content.
		if (CheckUtil.getNetWorkAvalible(activity) != -1) {
			// This local progress dialog shadows the dialog field, so the success path and diaDiss
			// dismiss this one, not the phone or resume dialog.
			final ProgDialog dialog = new ProgDialog(activity, "加载中");
			dialog.show();
			// The request runs off the main thread; every view change goes back through
			// runOnUiThread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpClient hc = new DefaultHttpClient();
					try {
						HttpPost hp = new HttpPost(
								PublicStatic.ZHAOGONGXIANGXI);
						// Sends the cookie saved at login so the server can tie the request to the
						// session.
						hp.addHeader("Cookie", cookies);
						List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
						params.add(new BasicNameValuePair("Id", gzid));
						// Form-encoded body with a single "Id" field, encoded as UTF-8.
						hp.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
						// Both the connect and read timeouts are 20000 ms (20 s); when one
						// expires, the IOException branch below turns it into a toast.
						hc.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
						hc.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT, 20000);
						HttpResponse hr = hc.execute(hp);
						// The body is read before the status is checked, so the 500 branch can
						// still pull "Message" out of it.
						int resultCode = hr.getStatusLine().getStatusCode();
						String resultStr = EntityUtils.toString(hr
								.getEntity());
						if (resultCode == 200) {
							// Parsing happens on the worker thread; malformed JSON lands in the
							// JSONException branch and shows the generic failure toast.
							JSONObject json = new JSONObject(resultStr);
							final ZhaoGongXiangXi zgxx = ZhaoGongXiangXi
									.getZhaoGongXiangXi(json);
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									// Swaps the placeholder for the content before filling it, so
									// a retry after an offline start shows the loaded detail.
									rl_temp.setVisibility(View.GONE);
									ll_zhaohuolistdetail
											.setVisibility(View.VISIBLE);
									refrushUI(zgxx);
								}
							});
						} else if (resultCode == 404) {
							diaDiss("找不到页面");
						} else if (resultCode == 500) {
							// A 500 body is expected to be JSON with a "Message" field whose text
							// is shown to the user; a non-JSON body falls through to the generic
							// toast.
							String strError = new JSONObject(resultStr)
									.getString("Message");
							diaDiss(strError);
						} else {
							diaDiss("获取详情失败");
						}
					} catch (ClientProtocolException e) {
						// An empty message makes diaDiss show the default "获取详情失败".
						diaDiss("");
						e.printStackTrace();
					} catch (IOException e) {
						// The subclass of IOException picks the text: read timeout, connect
						// timeout or unknown host; any other I/O error gets the default text.
						if (e instanceof SocketTimeoutException) {
							diaDiss("响应超时");
						} else if (e instanceof ConnectTimeoutException) {
							diaDiss("连接超时");
						} else if (e instanceof UnknownHostException) {
							diaDiss("无法连接服务器");
						} else {
							diaDiss("");
						}
						e.printStackTrace();
					} catch (JSONException e) {
						diaDiss("");
						e.printStackTrace();
					} finally {
						// Runs on success and on every failure, releasing the connections of the
						// client created for this request.
						hc.getConnectionManager().shutdown();
					}
				}

				// Failure paths only dismiss the progress dialog and toast; the content and
				// placeholder visibility stay as they were.
				private void diaDiss(final String msg) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
							if (msg.equals("")) {
								showToast("获取详情失败");
							}else {
								showToast(msg);
							}
						}

					});
				}
			}).start();
		} else {
			showToast("当前网络不可用！");
			// Hides the content and shows the placeholder so the user can tap retry once the
			// network is back.
			ll_zhaohuolistdetail.setVisibility(View.GONE);
			rl_temp.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies the detail into fields, formats the texts, then decides visibility in several blocks.
	 * Later blocks override earlier ones, so the order of the blocks decides the final state of
	 * tv_more and the buttons.
	 */
	@SuppressLint("SimpleDateFormat")
	private void refrushUI(ZhaoGongXiangXi zgxx) {
		// These fields are kept for later use: id for sign-up and staff management, zhaopian for
		// the site screen, jingdu/weidu for the map, lianxidianhua for the call and zguserid for
		// consulting.
		id = zgxx.getId().toString();
		biaoti = zgxx.getBiaoTi().toString();
		lianxiren = zgxx.getLianXiRen().toString();
		daiyu = zgxx.getDaiYu().toString();
		readnum = zgxx.getReadNum().toString();
		jiezhizhaogong = zgxx.getJieZhiZhaoGong().toString();
		xingbie = zgxx.getXingBie().toString();
		zhaogongrenshu = zgxx.getZhaoGongRenShu().toString();
		gongzuoleixing = zgxx.getGongZuoLeiXing().toString();
		kaigongriqi = zgxx.getKaiGongRiQi().toString();
		gongzuoneirong = zgxx.getGongZuoNeiRong().toString();
		qizhishijian = zgxx.getQiZhiShiJian().toString();
		lianxidianhua = zgxx.getLianXiRenDianHua().toString();
		zguserid = zgxx.getZhaoGongRenId().toString();
		zhaopian = zgxx.getZhaoPian().toString();
		xiangxidizhi = zgxx.getXiangXiDiZhi().toString();
		jingdu = zgxx.getDiDianJingDu().toString();
		weidu = zgxx.getDiDianWeiDu().toString();
		bmzx = zgxx.getBaoMingZiXun().toString();
		sheng = zgxx.getZGAddressProvince().toString();
		qishishijian = zgxx.getQiZhiShiJian().toString();
		shi = zgxx.getZGAddressCity().toString();
		xian = zgxx.getZGAddressArea().toString();
		String daiyudanwei = zgxx.getDaiYuDanWei().toString();
		// Start of the sign-up window; jiezhizhaogong is its end.
		QiShiBaoMing = zgxx.getQiShiBaoMing().toString();
		// 判断gzdy是否是0.0，如果是显示面议
		if (Double.parseDouble(daiyu) == 0.0) {
			tv_gzdy.setText("面议");
		} else {
			// Any value that parses to zero, such as "0" or "0.00", shows "面议"; otherwise the
			// amount is followed directly by the unit text, for example "150" plus the unit.
			tv_gzdy.setText(daiyu + daiyudanwei);
		}

		tv_zhtitle.setText(biaoti);
		tv_lxr.setText(lianxiren);
		// For example, readnum "35" shows "35人阅读".
		tv_dsryd.setText(readnum + "人阅读");
		tv_xbyq.setText(xingbie);
		// For example, zhaogongrenshu "3" shows "3人".
		tv_zprs.setText(zhaogongrenshu + "人");
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy/MM/dd");
		// kaigongriqi goes through the Date(String) constructor, so it must be in a form
		// Date.parse accepts; it is shown as yyyy/MM/dd.
		tv_kgrq.setText(dateFormat.format(new Date(kaigongriqi)));
		tv_gznr.setText(gongzuoneirong);
		// Both ends of the sign-up window arrive as yyyy-MM-dd'T'HH:mm:ss; each is reformatted as
		// yyyy年MM月dd日 and the two are joined with "至".
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat(
				"yyyy年MM月dd日");
		try {
			tv_bmqzsj.setText(sdf2.format(sdf.parse(QiShiBaoMing)) + "至"
					+ sdf2.format(sdf.parse(jiezhizhaogong)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Province, city, area and detailed address are joined with no separator.
		tv_gzdz.setText(sheng + shi + xian +  xiangxidizhi);
		// 工作类型id解析
		if (gongzuoleixing != null && !gongzuoleixing.equals("")) {
			// Each known type ID adds its label and a comma in front of what was built so far, so
			// labels come out in the reverse of the input order. Unknown IDs are skipped.
			String tempgongzuoleixing = "";
			if (gongzuoleixing.contains("&")) {
				// Trace with two known IDs "A&B": after A the text is "LA,", after B it is
				// "LB,LA,", and the trim at the end gives "LB,LA".
				String strs[] = gongzuoleixing.split("&");
				for (int i = 0; i < strs.length; i++) {
					if (strs[i].equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
						tempgongzuoleixing = "电工,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
						tempgongzuoleixing = "保洁,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
						tempgongzuoleixing = "力工," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
						tempgongzuoleixing = "木工," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
						tempgongzuoleixing = "万能工," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
						tempgongzuoleixing = "水暖工," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
						tempgongzuoleixing = "瓦工," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
						tempgongzuoleixing = "油漆工,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
						tempgongzuoleixing = "销售," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
						tempgongzuoleixing = "司机," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
						tempgongzuoleixing = "服务员," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
						tempgongzuoleixing = "家政," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
						tempgongzuoleixing = "安保," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
						tempgongzuoleixing = "物业,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
						tempgongzuoleixing = "其他," + tempgongzuoleixing;
					} else if (strs[i]
							.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
						tempgongzuoleixing = "零活,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
						tempgongzuoleixing = "汽车修理工,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
						tempgongzuoleixing = "配菜,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
						tempgongzuoleixing = "普工,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
						tempgongzuoleixing = "导购员,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
						tempgongzuoleixing = "发型师,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
						tempgongzuoleixing = "迎宾,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
						tempgongzuoleixing = "收银员,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
						tempgongzuoleixing = "营业员,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
						tempgongzuoleixing = "保姆,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
						tempgongzuoleixing = "美容师,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
						tempgongzuoleixing = "文员,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
						tempgongzuoleixing = "杂工,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
						tempgongzuoleixing = "厨师,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
						tempgongzuoleixing = "理货员,"+ tempgongzuoleixing;
					} else if (strs[i]
							.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
						tempgongzuoleixing = "快递员,"+ tempgongzuoleixing;
					}
				}
			} else {
				// A single ID without "&" goes through the same table; an unknown ID leaves the
				// text empty.
				if (gongzuoleixing.equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
					tempgongzuoleixing = "电工,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
					tempgongzuoleixing = "保洁,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
					tempgongzuoleixing = "力工," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
					tempgongzuoleixing = "木工," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
					tempgongzuoleixing = "万能工," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
					tempgongzuoleixing = "水暖工," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
					tempgongzuoleixing = "瓦工," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
					tempgongzuoleixing = "油漆工,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
					tempgongzuoleixing = "销售," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
					tempgongzuoleixing = "司机," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
					tempgongzuoleixing = "服务员," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
					tempgongzuoleixing = "家政," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
					tempgongzuoleixing = "安保," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
					tempgongzuoleixing = "物业,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
					tempgongzuoleixing = "其他," + tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
					tempgongzuoleixing = "零活,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
					tempgongzuoleixing = "汽车修理工,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
					tempgongzuoleixing = "配菜,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
					tempgongzuoleixing = "普工,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
					tempgongzuoleixing = "导购员,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
					tempgongzuoleixing = "发型师,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
					tempgongzuoleixing = "迎宾,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
					tempgongzuoleixing = "收银员,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
					tempgongzuoleixing = "营业员,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
					tempgongzuoleixing = "保姆,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
					tempgongzuoleixing = "美容师,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
					tempgongzuoleixing = "文员,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
					tempgongzuoleixing = "杂工,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
					tempgongzuoleixing = "厨师,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
					tempgongzuoleixing = "理货员,"+ tempgongzuoleixing;
				} else if (gongzuoleixing
						.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
					tempgongzuoleixing = "快递员,"+ tempgongzuoleixing;
				}
			}
			// Drops the trailing comma, or shows "" when nothing matched. When gongzuoleixing is
			// empty, tv_gzlx keeps its layout text.
			tv_gzlx.setText(tempgongzuoleixing.length() > 0 ? tempgongzuoleixing.substring(0, tempgongzuoleixing.length()-1) : "");
		}
		// IsCome names the screen that opened this one and picks the starting set of actions.
		if (iscome != null && !iscome.equals("")) {
			// Opened from the job list: every action is shown, and the guide runs on first use.
			if (iscome.equals("fromzglb")) {
				tv_more.setVisibility(View.VISIBLE);
				tv_gzzx.setVisibility(View.VISIBLE);
				bn_kxc.setVisibility(View.VISIBLE);
				bn_znr.setVisibility(View.VISIBLE);
				bn_baoming.setVisibility(View.VISIBLE);
				boolean isyindao = preferences2.getBoolean("xinshouzhiyin_zhaohuolistdetailactivity", false);// 判断是否执行新手指引
				// The flag is written only at the last guide step, so leaving the guide early
				// shows it again on the next visit.
				if (!isyindao) {
					initXinShouZhiyin();
				}
			} else if (iscome.equals("fromwdsqjiezhibaoming")) {
				// Opened from the user's own applications: read-only view with the action buttons
				// removed.
				tv_more.setVisibility(View.INVISIBLE);
				tv_gzzx.setVisibility(View.INVISIBLE);
				bn_kxc.setVisibility(View.GONE);
				bn_znr.setVisibility(View.GONE);
				bn_baoming.setVisibility(View.GONE);
			} else if (iscome.equals("fromguanlijiezhibaoming")) {
				tv_more.setVisibility(View.INVISIBLE);
				tv_gzzx.setVisibility(View.INVISIBLE);
				bn_kxc.setVisibility(View.GONE);
				bn_znr.setVisibility(View.GONE);
				bn_baoming.setVisibility(View.GONE);
				// In the management entries the label switches tv_more to staff management, and
				// torenyuanguanli records which entry to pass on to ZgRenYuanGuanLiActivity.
				tv_more.setText("人员管理");
				torenyuanguanli = "fromguanlijiezhibaoming";
			} else if (iscome.equals("fromguanlidishenhe")) {
				tv_more.setVisibility(View.INVISIBLE);
				tv_gzzx.setVisibility(View.INVISIBLE);
				bn_kxc.setVisibility(View.GONE);
				bn_znr.setVisibility(View.GONE);
				bn_baoming.setVisibility(View.GONE);
				tv_more.setText("人员管理");
				torenyuanguanli = "fromguanlidishenhe";
			}
			
		}
		// Overrides whatever the IsCome branch did to tv_more: a non-empty value that is not the
		// literal "null" turns it into the call button, otherwise it is hidden.
		if (bmzx != null && !bmzx.equals("") && !bmzx.equals("null")) {
			tv_more.setText("打电话");
			tv_more.setVisibility(View.VISIBLE);
		} else {
			tv_more.setVisibility(View.GONE);
		}
		// Consulting is shown again whatever IsCome said; the role check below can still hide it.
		tv_gzzx.setVisibility(View.VISIBLE);
		// Any role other than "找活", including an unset role (""), gets the employer view: seeker
		// actions hidden, the applicant grid shown and tv_more shown as staff management.
		if (!preferences.getString("chosesonrole", "").equals("找活")) {
			tv_more.setVisibility(View.INVISIBLE);
			tv_gzzx.setVisibility(View.INVISIBLE);
			bn_kxc.setVisibility(View.GONE);
			bn_znr.setVisibility(View.GONE);
			bn_baoming.setVisibility(View.GONE);
			gv.setVisibility(View.VISIBLE);
			tv_zhaogongrenyuan.setVisibility(View.GONE);
			tv_more.setText("人员管理");
			tv_more.setVisibility(View.VISIBLE);
		} 
		// The review status runs last. Only "yitongguo" leaves tv_more visible, while any other
		// non-empty value hides it; its label is not changed here.
		if (shenghezhuangtai != null 
				&& !shenghezhuangtai.equals("null")
				&& !shenghezhuangtai.equals("")) {
			if (shenghezhuangtai.equals("yitongguo")) {
				tv_more.setVisibility(View.VISIBLE);
			}else {
				tv_more.setVisibility(View.INVISIBLE);
			}
		} 
		
	}
	/**
	 * Set by refrushUI. torenyuanguanli stays "" unless the screen was opened from one of the
	 * management entries.
	 */
	String sheng = "", shi = "", xian = "";
	String torenyuanguanli = "";
	String qishishijian = "", QiShiBaoMing = "";

	/**
	 * A chain of four tips: site photo, location, sign-up, consulting. Each tip's callback builds
	 * and shows the next one. The sign-up and consulting steps first scroll their target into
	 * view, and only the last step stores the finished flag.
	 */
	private void initXinShouZhiyin() {
		showtips0 = new ShowTipsBuilder(ZhaohuoListDetailActivity.this)
				.setTarget(bn_kxc)
				.setTitle("看现场")
				.setDescription("点这看活的现场")
				.setDelay(0)
				.setBackgroundAlpha(128)
				.setCloseButtonColor(Color.RED)
				.setCloseButtonTextColor(Color.WHITE)
				.setButtonText("下一步")
				.setCallback(
						new ShowTipsBuilder.ShowTipsViewInterface() {
							@Override
							public void gotItClicked() {
								showtips0 = new ShowTipsBuilder(
										ZhaohuoListDetailActivity.this)
										.setTarget(bn_znr)
										.setTitle("在哪儿")
										.setDescription(
												"点这看工作地点")
										.setDelay(0)
										.setBackgroundAlpha(128)
										.setCloseButtonColor(
												Color.RED)
										.setButtonText(
												"下一步")
										.setCloseButtonTextColor(
												Color.WHITE)
										.setCallback(
												new ShowTipsBuilder.ShowTipsViewInterface() {
													@Override
													public void gotItClicked() {
														// Scrolls so the sign-up button is on screen before
														// the tip points at it.
														sv_zhaohuolistdetail
																.scrollTo(
																		bn_baoming
																				.getLeft(),
																		bn_baoming
																				.getBottom());
														showtips0 = new ShowTipsBuilder(
																ZhaohuoListDetailActivity.this)
																.setTarget(
																		bn_baoming)
																.setTitle(
																		"报名")
																.setDescription(
																		"只有信息完整的小伙伴才能报名")
																.setDelay(0)
																.setBackgroundAlpha(
																		128)
																.setButtonText(
																		"下一步")
																.setCloseButtonColor(
																		Color.RED)
																.setCloseButtonTextColor(
																		Color.WHITE)
																.setCallback(
																		new ShowTipsBuilder.ShowTipsViewInterface() {
																			@Override
																			public void gotItClicked() {
																				sv_zhaohuolistdetail
																				.scrollTo(
																						tv_gzzx
																								.getLeft(),
																						tv_gzzx
																								.getBottom());

																				// The last tip has no callback, so the chain ends
																				// here.
																				showtips0 = new ShowTipsBuilder(
																						ZhaohuoListDetailActivity.this)
																						.setTarget(
																								tv_gzzx)
																						.setTitle(
																								"工作咨询")
																						.setDescription(
																								"点这进行沟通")
																						.setDelay(
																								0)
																						.setButtonText(
																								"我知道了")
																						.setBackgroundAlpha(
																								128)
																						.setCloseButtonColor(
																								Color.RED)
																						.setCloseButtonTextColor(
																								Color.WHITE)
																						.build();
																				showtips0
																						.show(ZhaohuoListDetailActivity.this);
																				// commit writes the flag synchronously, so the guide
																				// is marked done before this step returns.
																				preferences2
																						.edit()
																						.putBoolean(
																								"xinshouzhiyin_zhaohuolistdetailactivity",
																								true)
																						.commit();
																				// Called right after the last tip is shown, so the
																				// page returns to the top behind it.
																				sv_zhaohuolistdetail
																				.scrollTo(0, 0);
																			}
																		}
																		)
																.build();
														showtips0
																.show(ZhaohuoListDetailActivity.this);

													}
												})
										.build();
								showtips0.show(ZhaohuoListDetailActivity.this);
							}
						}).build();
		showtips0.show(ZhaohuoListDetailActivity.this);
	}
	

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the fields filled by refrushUI. Before opening another screen, it finishes that
	 * screen's live instance through its static reference, so only one copy stays open.
	 */
	public class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// One Intent per click; each case adds its extras and target class.
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.iv_zhaohuolistdetail_back:
				finish();
				break;
			case R.id.tv_zhaohuolistdetail_more:
				// The current label, not a flag, decides the action, so the labels set in
				// refrushUI act as the switch.
				if (tv_more.getText().equals("人员管理")) {
					if (ZgRenYuanGuanLiActivity.activity != null) {
						ZgRenYuanGuanLiActivity.activity.finish();
					}
					intent.putExtra("isfmor", "");
					// Passes the posting id returned by the server, not the Id extra, along with
					// the entry marker.
					intent.putExtra("zgid", id);
					intent.putExtra("torenyuanguanli", torenyuanguanli);
					intent.setClass(ZhaohuoListDetailActivity.this,
							ZgRenYuanGuanLiActivity.class);
					startActivity(intent);
				}else if (tv_more.getText().equals("打电话")) {
					callPhoneDialog();
				}
				break;
			case R.id.tv_temp_zhaohuolistdetail_retry:
			// Both ids reload the detail through initData.
			case R.id.ll_zhaohuolistdetail:
				initData();
				break;
			case R.id.tv_zhaohuolistdetail_gzzx:// 工作咨询
				// Reloads the resume fields first, so edits made on another screen are seen.
				getJianLi();
				// Every one of NianLing, XingMing, XingBie, WeiXinHao, LianXiFangShi, WorkExp,
				// Trades, HeadPortraitUrl and Remark must be non-empty and not the text "null";
				// NengLiZhanShi is not checked.
				if (NianLing != null && !NianLing.equals("")
						&& !NianLing.equals("null") && XingMing != null
						&& !XingMing.equals("") && !XingMing.equals("null")&& !XingBie.equals("") && !XingBie.equals("null") 
						&& XingBie != null && !WeiXinHao.equals("null") && !WeiXinHao.equals("null") 
						&& !WeiXinHao.equals("") && WeiXinHao != null  && !LianXiFangShi.equals("") 
						&& !LianXiFangShi.equals("null") && LianXiFangShi != null && !WorkExp.equals("") 
						&& !WorkExp.equals("null") && WorkExp != null && !Trades.equals("") 
						&& !Trades.equals("null") && Trades != null && HeadPortraitUrl != null && !HeadPortraitUrl.equals("") 
						&& !HeadPortraitUrl.equals("null")&& !Remark.equals("")
						&& Remark != null && !Remark.equals("null")) {
					if (MessageDetailActivity.activity != null) {
						MessageDetailActivity.activity.finish();
					}
					// The poster's user id tells the message screen whom to talk to.
					intent.putExtra("ZhaoGongRenId", zguserid);
					intent.putExtra("isfrom", "zhaohuolistdetial");
					intent.setClass(ZhaohuoListDetailActivity.this,
							MessageDetailActivity.class);
					startActivity(intent);
				} else {
					showToast("您当前没有填写个人简历，请填写后在进行咨询");
				}
				break;
			case R.id.bn_zhaohuolistdetail_kxc:// 看现场
				if (KanXianChangActivity.activity != null) {
					KanXianChangActivity.activity.finish();
				}
				// Passes the posting id and the photo value to the site screen.
				intent.putExtra("zgumessageid", id);
				intent.putExtra("imgurl", zhaopian);
				intent.setClass(ZhaohuoListDetailActivity.this,
						KanXianChangActivity.class);
				startActivity(intent);
				break;
			case R.id.bn_zhaohuolistdetail_znr:// 在哪儿
				if (MyMapActivity.activity != null) {
					MyMapActivity.activity.finish();
				}
				// Passes the coordinates as the strings received from the server.
				intent.putExtra("jingdu", jingdu);
				intent.putExtra("weidu", weidu);
				intent.setClass(ZhaohuoListDetailActivity.this,
						MyMapActivity.class);
				startActivity(intent);
				break;
			case R.id.bn_zhaohuolistdetail_baoming:// 报名
				initDiaLog();
				break;
			// Button of the resume dialog from initTxGrjlxxDialog; that dialog is the one in the
			// dialog field, so it is dismissed before the resume editor opens.
			case R.id.bn_baoming_zhdialog_tianxie:// 填写
				dialog.dismiss();
				if (ZhJianLiBianjiActivity.activity != null) {
					ZhJianLiBianjiActivity.activity.finish();
				}
				intent.setClass(ZhaohuoListDetailActivity.this,
						ZhJianLiBianjiActivity.class);
				startActivity(intent);
				break;
			case R.id.bn_baoming_zhdialog_shaodeng:// 稍等
				dialog.dismiss();
				break;
			default:
				break;
			}
		}

	}

	/***************************************************** 报名 ***************************************************************/
	// 拨打电话确认对话框
	public void callPhoneDialog() {
		// Reuses the sign-up dialog layout with new title, text and button labels. Its buttons get
		// their own listeners, so the resume-dialog cases in MyOnClick are not used here.
		AlertDialog.Builder builder = new AlertDialog.Builder(ZhaohuoListDetailActivity.this);
		View view = LayoutInflater.from(ZhaohuoListDetailActivity.this).inflate(R.layout.baoming_zhdialog, null);
		Button bn_shaodeng = (Button) view.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_content);
		tv_title.setText("打电话");
		tv_content.setText("您将直接拨打给对方，确定打过去吗？");
		bn_shaodeng.setText("不打");
		bn_tianxie.setText("拨打");
		bn_shaodeng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bn_tianxie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// ACTION_CALL places the call at once rather than opening the dialer; the number
				// is trimmed of surrounding spaces.
				Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+ lianxidianhua.trim()));
				startActivity(intent);
			}
		});
		builder.setView(view);
		builder.create();
		// show() builds and shows the dialog; keeping it in the field lets both button listeners
		// dismiss it.
		dialog = builder.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Full screen width and half the height, for example a 1080×1920 display gives a 1080×960
		// dialog.
		lp.width= getWindowManager().getDefaultDisplay().getWidth();
		lp.width= getWindowManager().getDefaultDisplay().getWidth();
		lp.height= getWindowManager().getDefaultDisplay().getHeight()/2;
		dialog.getWindow().setAttributes(lp);
	}

	// 报名提示对话框
	public void initDiaLog() {
		// Same completeness test as job consulting. On success the broadcast goes out before the
		// request is sent, whatever the server later answers; otherwise the user is asked to fill
		// in the resume.
		getJianLi();
		if (NianLing != null && !NianLing.equals("")
				&& !NianLing.equals("null") && XingMing != null
				&& !XingMing.equals("") && !XingMing.equals("null")&& !XingBie.equals("") && !XingBie.equals("null") 
				&& XingBie != null && !WeiXinHao.equals("null") && !WeiXinHao.equals("null") 
				&& !WeiXinHao.equals("") && WeiXinHao != null  && !LianXiFangShi.equals("") 
				&& !LianXiFangShi.equals("null") && LianXiFangShi != null && !WorkExp.equals("") 
				&& !WorkExp.equals("null") && WorkExp != null && !Trades.equals("") 
				&& !Trades.equals("null") && Trades != null && HeadPortraitUrl != null && !HeadPortraitUrl.equals("") 
				&& !HeadPortraitUrl.equals("null")&& !Remark.equals("")
				&& Remark != null && !Remark.equals("null")) {
			Intent intent = new Intent();
			intent.setAction("com.gyw.zhuserbaoming");
			sendBroadcast(intent);
			toToJiaoXinxi();
		}else {
			initTxGrjlxxDialog();
		}
	}
	// 报名提示对话框
	private void initTxGrjlxxDialog() {
		// Keeps the layout's own texts; both buttons go to MyOnClick, which handles their ids as
		// "填写" and "稍等".
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(ZhaohuoListDetailActivity.this);
		// 填写个人简历对话框
		View view = LayoutInflater.from(ZhaohuoListDetailActivity.this).inflate(R.layout.baoming_zhdialog, null);
		Button bn_shaodeng = (Button) view.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		bn_shaodeng.setOnClickListener(click);
		bn_tianxie.setOnClickListener(click);
		localBuilder.setView(view);
		localBuilder.create();
		// Stored in the field so the MyOnClick button cases can dismiss it.
		dialog = localBuilder.show();
		WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
		localLayoutParams.width= getWindowManager().getDefaultDisplay().getWidth();
		localLayoutParams.height= getWindowManager().getDefaultDisplay().getHeight()/2;
		dialog.getWindow().setAttributes(localLayoutParams);
	}

	/**
	 * Missing keys read as "", which fails the completeness test in MyOnClick and initDiaLog.
	 */
	private void getJianLi() {
		NianLing = preferences.getString("NianLing", "");
		XingMing = preferences.getString("XingMing", "");
		XingBie = preferences.getString("XingBie", "");
		WeiXinHao = preferences.getString("WeiXinHao", "");
		LianXiFangShi = preferences.getString("LianXiFangShi", "");
		WorkExp = preferences.getString("WorkExp", "");
		Trades = preferences.getString("Trades", "");
		HeadPortraitUrl = preferences.getString("HeadPortraitUrl", "");
		Remark = preferences.getString("Remark", "");
		NengLiZhanShi = preferences.getString("NengLiZhanShi", "");
	}
	
	// 提交信息
	private void toToJiaoXinxi() {
		// Sends the sign-up request with the same thread, timeout and error handling as initData.
		if (CheckUtil.getNetWorkAvalible(activity) != -1) {
			final ProgDialog dialog = new ProgDialog(activity, "申请中");
			dialog.show();
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpClient client = new DefaultHttpClient();
					try {
						HttpPost httpPost = new HttpPost(
								PublicStatic.BAOMINGXINXI); 
						httpPost.addHeader("Cookie", cookies);
						List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
						// Sends the server's posting id as ZGMessageId, so it is "" if the detail
						// was never loaded.
						params.add(new BasicNameValuePair("ZGMessageId", id));
						httpPost.setEntity(new UrlEncodedFormEntity(params,
								HTTP.UTF_8));
						client.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
						client.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT, 20000);
						HttpResponse hr = client.execute(httpPost);
						int resultCode = hr.getStatusLine().getStatusCode();
						String resultStr = EntityUtils.toString(hr.getEntity());
						// On success the screen closes after the toast.
						if (resultCode == 200) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									showToast("报名成功！！！");
									ZhaohuoListDetailActivity.this.finish();
								}
							});
						} else if (resultCode == 404) {
							diaDiss("找不到页面");
						} else if (resultCode == 500) {
							// As in initData, a 500 body must be JSON with a "Message" field, or
							// the JSONException branch shows the default text.
							String strError = new JSONObject(resultStr)
									.getString("Message");
							diaDiss(strError);
						} else {
							diaDiss("报名失败");
						}
					} catch (ClientProtocolException e) {
						diaDiss("");
						e.printStackTrace();
					} catch (IOException e) {
						if (e instanceof SocketTimeoutException) {
							diaDiss("响应超时");
						} else if (e instanceof ConnectTimeoutException) {
							diaDiss("连接超时");
						} else if (e instanceof UnknownHostException) {
							diaDiss("无法连接服务器");
						} else {
							diaDiss("");
						}
						e.printStackTrace();
					} catch (JSONException e) {
						diaDiss("");
						e.printStackTrace();
					} finally {
						// Releases this request's client on every outcome.
						client.getConnectionManager().shutdown();
					}
				}

				// An empty message shows the default "报名失败".
				private void diaDiss(final String msg) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
							if (msg.equals("")) {
								showToast("报名失败");
							} else {
								showToast(msg);
							}

						}
					});
				}
			}).start();
		} else {
			// No request is sent while offline; only the toast is shown.
			showToast("当前网络不可用");
		}
	}

}
