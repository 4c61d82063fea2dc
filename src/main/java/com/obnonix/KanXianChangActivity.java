/*
 * Shows a grid of site photos taken from a semicolon-separated URL string in the intent, and lets
 * the user sign up for the entry whose id also comes from the intent. The sign-up button first
 * checks the resume fields stored in USER_INFO preferences. If all are filled, it sends a
 * broadcast and posts the entry id with the saved cookie on a background thread. Otherwise it
 * opens a dialog offering to wait or to go edit the resume. On success it closes itself and any
 * open detail screen, and failures appear as toasts.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.KanXianChang_LvAdapter;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.ZiDingYiGridView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现场照片类
 * 
 *
 */
public class KanXianChangActivity extends Activity {
	/**
	 * Holds the resume prompt from initTxGrjlxxDialog; the dialog's two buttons dismiss it through
	 * MyOnClick.
	 */
	private AlertDialog dialog = null;
	private SharedPreferences preferences;
	/**
	 * Cleared in onDestroy only while it still points to this instance, so a newer instance keeps
	 * its reference.
	 */
	public static KanXianChangActivity activity;
	private KanXianChang_LvAdapter adapter;
	private MyOnClick myOnClick = new MyOnClick();
	private String cookies = "";
	/**
	 * Sent as the ZGMessageId form field of the sign-up request.
	 */
	private String zgumessageid = "";// 找工信息id
	/**
	 * Semicolon-separated photo URLs, split into imgurllist by initimgdata.
	 */
	private String imgurl="";

	// 简历的item
	private String NianLing="",XingMing="",XingBie="",WeiXinHao="",LianXiFangShi="",WorkExp="",Trades="",HeadPortraitUrl="",Remark="";
	/**
	 * Loaded by getJianLi but not part of the completeness check in initDiaLog.
	 */
	private String NengLiZhanShi="";
	private ZiDingYiGridView lv_xianchang;
	private List<String> imgurllist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kanxianchang);
		preferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
		cookies = preferences.getString("Cookies", "");
		zgumessageid = getIntent().getStringExtra("zgumessageid");
		imgurl = getIntent().getStringExtra("imgurl");
		activity = this;
		// initView must come first: it creates the adapter that initimgdata notifies.
		initView();
		initimgdata();
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	private void initimgdata() {
		// For example "a.jpg;b.jpg" gives two entries. "a.jpg;" gives one, because split drops
		// trailing empty strings.
		if(imgurl.contains(";")){
			String[] imgurls = imgurl.split(";");
			for (int i = 0; i < imgurls.length; i++) {
				imgurllist.add(imgurls[i]);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void initView() {
		final TextView tv_title = (TextView) findViewById(R.id.tv_kanxianchang_title);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_kanxianchang_back);
		tv_title.setText("现场照片");
		iv_back.setOnClickListener(myOnClick);
		lv_xianchang = (ZiDingYiGridView) findViewById(R.id.gv_kanxianchang);
		Button bn_kanxianchang = (Button) findViewById(R.id.bn_kanxianchang);
		bn_kanxianchang.setOnClickListener(myOnClick);
		// Relies on activity having been assigned in onCreate before initView runs.
		adapter = new KanXianChang_LvAdapter(activity, imgurllist);
		lv_xianchang.setAdapter(adapter);
	}

	/**
	 * 取出简历的基本信息
	 */
	private void getJianLi() {
		// Each missing key reads as the empty string, which initDiaLog treats as not filled.
		NianLing=preferences.getString("NianLing", "");//年龄
		XingMing=preferences.getString("XingMing", "");//姓名
		XingBie=preferences.getString("XingBie", "");//性别
		WeiXinHao=preferences.getString("WeiXinHao", "");//微信号
		LianXiFangShi=preferences.getString("LianXiFangShi", "");//联系方式
		WorkExp=preferences.getString("WorkExp", "");//WorkExp
		Trades=preferences.getString("Trades", "");//Trades
		HeadPortraitUrl=preferences.getString("HeadPortraitUrl", "");//HeadPortraitUrl
		Remark=preferences.getString("Remark", "");//Remark
		NengLiZhanShi=preferences.getString("NengLiZhanShi", "");//NengLiZhanShi
	}

	/**
	 * toast弹出信息
	 * 
	 * @param message
	 *            提示内容
	 */
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		
	}
	/**
	 * Nine fields must each be non-null, non-empty and not the literal "null". The broadcast goes
	 * out before the request is sent, so it fires whether or not sign-up succeeds.
	 */
	public void initDiaLog() {
		getJianLi();
		if(NianLing!=null&&!NianLing.equals("")&&!NianLing.equals("null")
				&&XingMing!=null&&!XingMing.equals("")&&!XingMing.equals("null")
				&&XingBie!=null&&!XingBie.equals("")&&!XingBie.equals("null")
				&&WeiXinHao!=null&&!WeiXinHao.equals("")&&!WeiXinHao.equals("null")
				&&LianXiFangShi!=null&&!LianXiFangShi.equals("")&&!LianXiFangShi.equals("null")
				&&WorkExp!=null&&!WorkExp.equals("")&&!WorkExp.equals("null")
				&&Trades!=null&&!Trades.equals("")&&!Trades.equals("null")
				&&HeadPortraitUrl!=null&&!HeadPortraitUrl.equals("")&&!HeadPortraitUrl.equals("null")
				&&Remark!=null&&!Remark.equals("")&&!Remark.equals("null")){
			Intent intent=new Intent();
			intent.setAction("com.gyw.zhuserbaoming");
			sendBroadcast(intent);
			toToJiaoXinxi();
		}else{
			initTxGrjlxxDialog();
		}
	}

	/**
	 * 投递的网络请求
	 */
	private void toToJiaoXinxi() {
		if (CheckUtil.getNetWorkAvalible(activity) != -1) {
			final ProgDialog dialog = new ProgDialog(activity,"申请中");
			dialog.show();
			new Thread(new Runnable() {

				@Override
				public void run() {
					// A new client per request; the finally block shuts its connection manager
					// down on every path.
					HttpClient client = new DefaultHttpClient();
					try {
						HttpPost request = new HttpPost(PublicStatic.BAOMINGXINXI);
						request.addHeader("Cookie", cookies);
						List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
						params.add(new BasicNameValuePair("ZGMessageId", zgumessageid));
						// Form body is UTF-8 with the single ZGMessageId field, plus the stored
						// cookie header.
						request.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));

						// Connect and read timeouts are both 20000 ms, and exceeding them lands in
						// the timeout branches below.
						client.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
						client.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT, 20000);
						HttpResponse response = client.execute(request);
						final int resultCode = response.getStatusLine().getStatusCode();
						final String strResult = EntityUtils.toString(response.getEntity());

						// On success, both this screen and the detail screen behind it are closed.
						if (resultCode == 200) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									showToast("报名成功！！！");
									finish();
									if (ZhaohuoListDetailActivity.activity != null) {
										ZhaohuoListDetailActivity.activity
												.finish();
									}
								}
							});
						} else if(resultCode == 404){
							diaDiss("找不到页面");
						} else if(resultCode == 500){
							// If the 500 body is not JSON with "Message", the JSONException catch
							// shows the generic failure text.
							JSONObject jsonObject = new JSONObject(strResult);
							String Message = jsonObject.getString("Message");
							diaDiss(Message);
						}else {
							diaDiss("报名失败");
						}

					} catch (ClientProtocolException e) {
						diaDiss("");
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						if (e instanceof SocketTimeoutException) {
							// 响应超时
							diaDiss("响应超时");
						} else if (e instanceof ConnectTimeoutException) {
							// 连接超时
							diaDiss("连接超时");
						} else if (e instanceof UnknownHostException) {
							// 服务器ip错误
							diaDiss("无法连接服务器");
						} else {
							diaDiss("");
						}
					} catch (JSONException e) {
						diaDiss("");
						e.printStackTrace();
					} finally {
						client.getConnectionManager().shutdown();
					}
				}
				
				// An empty string means no specific reason and shows the generic "报名失败".
				private void diaDiss(final String s) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
							if (s.equals("")) {
								showToast("报名失败");
							} else {
								showToast(s);
							}
						}
					});
				}
			}).start();
		} else {
			showToast("当前网络不可用！");
		}
	}
	/**
	 * 提示填写简历信息的对话框
	 * 
	 */
	private void initTxGrjlxxDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.baoming_zhdialog, null);
		Button bn_shaodeng = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		bn_shaodeng.setOnClickListener(myOnClick);
		bn_tianxie.setOnClickListener(myOnClick);
		builder.setView(view);
		builder.create();
		// Width and height are applied after show, once the dialog has a window. On a 1080x1920
		// display it becomes 1080 wide and 960 high.
		dialog = builder.show();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = getWindowManager().getDefaultDisplay()
				.getWidth();
		layoutParams.height = getWindowManager().getDefaultDisplay()
				.getHeight() / 2;
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 全局的OnClickListener
	 * 
	 * 
	 */
	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.iv_kanxianchang_back:// 返回按钮
				finish();
				break;
			case R.id.bn_kanxianchang:// 报名按钮
				initDiaLog();
				break;
			case R.id.bn_baoming_zhdialog_shaodeng:// 稍等
				// Both dialog buttons can only be reached while the prompt is showing, so the
				// field is set here.
				dialog.dismiss();
				break;
			case R.id.bn_baoming_zhdialog_tianxie:// 去填写
				dialog.dismiss();
				// Closes any resume editor held in its static field before opening a fresh one.
				if (ZhJianLiBianjiActivity.activity != null) {
					ZhJianLiBianjiActivity.activity.finish();
				}
				intent = new Intent(KanXianChangActivity.this,
						ZhJianLiBianjiActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
