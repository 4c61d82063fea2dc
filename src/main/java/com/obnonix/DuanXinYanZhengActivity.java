/*
 * Runs SMS phone verification. The user enters a phone number, requests a code, and submits the
 * code. A successful submission opens the new-password screen with that number. The phone field is
 * prefilled from the "telphone" entry in the "USER_INFO" preferences. getyzm sends the code
 * request on a background thread and starts DuanXinYanZhengService. The registered receiver takes
 * "counting1" broadcasts carrying seconds left and updates the request button. totijiaoyanzhengma
 * posts the number and code as a form and maps the HTTP status or network exception to a toast.
 * Every network result returns to the UI through runOnUiThread.
 */
package com.obnonix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.servce.DuanXinYanZhengService;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DuanXinYanZhengActivity extends Activity {

	public static DuanXinYanZhengActivity activity;
	private EditText et_shoujihaoma, et_yanzhengma;
	private TextView tv_getyanzhengma;
	private SharedPreferences preferences;
	private String sjhm;
	/**
	 * Created with the activity, registered in onCreate and unregistered in onDestroy.
	 */
	MyReceiver receiver = new MyReceiver();

	private String shoujihaoma = "", yanzhengma = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duanxinyanzheng);
		activity = this;
		preferences = getSharedPreferences("USER_INFO", 0);
		sjhm = preferences.getString("telphone", "");// 获取本地手机号码

		ImageView iv_back = (ImageView) findViewById(R.id.iv_duanxinyanzheng_back);
		tv_getyanzhengma = (TextView) findViewById(R.id.tv_duanxinyanzheng_huoquyanzhengma);
		et_yanzhengma = (EditText) findViewById(R.id.et_duanxinyanzheng_telphone);
		Button bn_ok = (Button) findViewById(R.id.bn_duanxinyanzheng);
		et_shoujihaoma = (EditText) findViewById(R.id.et_duanxinyanzheng_telphone_l);

		MyOnClick onClick = new MyOnClick();
		iv_back.setOnClickListener(onClick);
		tv_getyanzhengma.setOnClickListener(onClick);
		bn_ok.setOnClickListener(onClick);

		if (!sjhm.equals("")) {
			et_shoujihaoma.setText(sjhm);
		}

		// The filter lists only the "counting1" action.
		IntentFilter filter = new IntentFilter("counting1");
		registerReceiver(receiver, filter);
	}

	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_duanxinyanzheng_back:
				DuanXinYanZhengActivity.activity.finish();
				break;
			case R.id.tv_duanxinyanzheng_huoquyanzhengma:
				// Text is read at click time, so edits after the last request are used.
				shoujihaoma = et_shoujihaoma.getText().toString();
				if (checkShoujihaoma(shoujihaoma)) {
					getyzm();
				}
				break;
			case R.id.bn_duanxinyanzheng:
				yanzhengma = et_yanzhengma.getText().toString();
				shoujihaoma = et_shoujihaoma.getText().toString();
				if (checkShoujihaoma(shoujihaoma)) {
					if (checkYanZhengMa(yanzhengma)) {
						totijiaoyanzhengma(shoujihaoma, yanzhengma);
					}
				}
				break;
			}
		}
	}

	class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A time of 0 (also the default when "time1" is absent) re-enables the button. Any
			// other value keeps the grey style and shows a countdown, e.g. 30 gives "30秒后重发". Only
			// 0 turns it back on.
			if (intent.getAction().equals("counting1")) {
				int time = intent.getIntExtra("time1", 0);
				if (time == 0) {
					tv_getyanzhengma.setEnabled(true);
					tv_getyanzhengma.setText("再次获取");
					tv_getyanzhengma.setBackgroundResource(R.drawable.redbutton);
				} else {
					tv_getyanzhengma.setBackgroundResource(R.drawable.greybutton);
					tv_getyanzhengma.setText(time + "秒后重发");
				}
			} else {
				// Joins the bodies of all PDUs in order so a multi-part message is read as one
				// text.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				SmsMessage[] sms = new SmsMessage[objs.length];

				String str = "";

				for (int i = 0; i < objs.length; i++) {
					sms[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
					str += sms[i].getDisplayMessageBody();
				}

				if (str.contains("工友网")) {
					// Takes the four characters after the first full-width colon, e.g. "…：1234。"
					// yields "1234".
					String yzm = str.substring(str.indexOf("：") + 1, str.indexOf("：") + 5);
					et_yanzhengma.setText(yzm);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * 提交验证码
	 */
	private void totijiaoyanzhengma(final String shoujihaoma, final String yanzhengma) {
		// Created on the UI thread; each outcome below dismisses it from the UI thread.
		final ProgDialog dialog = new ProgDialog(this, "提交中");
		dialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpPost httpPost = new HttpPost(PublicStatic.TIJIAOYANZHENGMA);
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				DefaultHttpClient client = new DefaultHttpClient();
				try {
					params.add(new BasicNameValuePair("ShouJiHaoMa", shoujihaoma));
					params.add(new BasicNameValuePair("YanZhengMa", yanzhengma));
					httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
					HttpParams httpParams = client.getParams();
					// Both connect and read timeouts are 20 * 1000 = 20000 ms.
					httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000); // 设置连接超时
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000); // 设置响应超时
					HttpResponse httpResponse = client.execute(httpPost);
					int resultCode = httpResponse.getStatusLine().getStatusCode();
					// The body is read before the status check so the 500 branch can parse it.
					final String result = EntityUtils.toString(httpResponse.getEntity());

					// On 200 the new-password screen opens with the phone number; this activity
					// stays open underneath.
					if (resultCode == 200) {// 成功
						runOnUiThread(new Runnable() {
							public void run() {
								dialog.dismiss();
								// 跳新密码页面
								Intent intent = new Intent();
								intent.setClass(DuanXinYanZhengActivity.this, XinMiMaActivity.class);
								intent.putExtra("shoujihaoma", shoujihaoma);
								startActivity(intent);
							}
						});
					} else if (resultCode == 404) {// 网页未找到
						runOnUiThread(new Runnable() {
							public void run() {
								diadimiss();
								showToast("找不到网页");
							}
						});
					} else if (resultCode == 500) {// 内部错误
						// A 500 body is expected to be JSON with a "Message" key, which is shown
						// as a toast. A parse failure only dismisses the dialog.
						try {
							JSONObject jtr = new JSONObject(result);
							final String resultErr = jtr.get("Message").toString();
							runOnUiThread(new Runnable() {
								public void run() {
									showToast(resultErr);
									dialog.dismiss();
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
							diadimiss();
						}
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								showToast("提交失败");
								dialog.dismiss();
							}
						});
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					diadimiss();
				} catch (IOException e) {
					e.printStackTrace();
					// The exception subtype chooses the toast: SocketTimeoutException for a read
					// timeout, ConnectTimeoutException for a connect timeout and
					// UnknownHostException for a failed host lookup. Any other IOException only
					// dismisses the dialog.
					if (e instanceof SocketTimeoutException) {// 响应超时
						runOnUiThread(new Runnable() {
							public void run() {
								dialog.dismiss();
								showToast("响应超时");
							}
						});
					} else if (e instanceof ConnectTimeoutException) {// 链接超时
						runOnUiThread(new Runnable() {
							public void run() {
								dialog.dismiss();
								showToast("连接超时");
							}
						});
					} else if (e instanceof UnknownHostException) {// 无法连接服务器
						runOnUiThread(new Runnable() {
							public void run() {
								dialog.dismiss();
								showToast("无法连接服务器");
							}
						});
					} else {
						diadimiss();
					}
				} finally {
					// Runs after every outcome, releasing the connections of this per-request
					// client.
					client.getConnectionManager().shutdown();
				}
			}

			// Dismisses the dialog from the worker thread by posting to the UI thread.
			private void diadimiss() {
				runOnUiThread(new Runnable() {
					public void run() {
						dialog.dismiss();
					}
				});
			}
		}).start();
	}

	private boolean checkShoujihaoma(String shoujihaoma) {
		boolean result = false;
		// Empty input, then a length of 1–10, then CheckUtil.isMobileNO are checked in turn, each
		// with its own toast. For example, "1380013" (7 digits) stops at the length check. Input
		// longer than 11 characters goes on to the format check.
		if (shoujihaoma.equals("")) {
			showToast("请输入手机号！");
		} else if (shoujihaoma.length() > 0 && shoujihaoma.length() < 11) {
			showToast("手机号位数不正确，请重新输入！");
		} else if (!CheckUtil.isMobileNO(shoujihaoma)) {
			showToast("手机号格式不正确，请重新输入！");
		} else {
			result = true;
		}
		return result;
	}

	private boolean checkYanZhengMa(String yanzhengma) {
		// Only an empty code is rejected; its length and content are left to the server.
		boolean result = true;
		if (yanzhengma.equals("")) {
			showToast("请输入验证码！");
			result = false;
		}
		return result;
	}

	/**
	 * 请求服务器发送验证码
	 */
	private void getyzm() {
		// The button is disabled before the request so repeated taps do nothing. It comes back on
		// through yzmFailed or a countdown broadcast of 0.
		tv_getyanzhengma.setEnabled(false);
		tv_getyanzhengma.setBackgroundResource(R.drawable.greybutton);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				try {
					// MessageFormat puts the phone number in place of {0} as a query parameter.
					String apiUrl = MessageFormat.format(PublicStatic.HUOQUYANZHENGMA + "?ShouJiHaoMa={0}", shoujihaoma);

					HttpPost httppost = new HttpPost(apiUrl);
					HttpResponse response = httpClient.execute(httppost);
					// The body is consumed and discarded; the status code is not checked, so only
					// exceptions count as failure.
					if (response.getEntity() != null) {
						response.getEntity().consumeContent();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					yzmFailed();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					yzmFailed();
				} catch (IOException e) {
					e.printStackTrace();
					yzmFailed();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}).start();
		// The service starts right after the thread is launched, without waiting for the request;
		// yzmFailed stops it if the request throws.
		startService(new Intent(this, DuanXinYanZhengService.class));
	}

	/**
	 * Undoes getyzm's UI changes on the UI thread: it stops the service, restores the red enabled
	 * button and reports the failure.
	 */
	private void yzmFailed() {
		runOnUiThread(new Runnable() {
			public void run() {
				stopService(new Intent(DuanXinYanZhengActivity.this, DuanXinYanZhengService.class));
				tv_getyanzhengma.setEnabled(true);
				tv_getyanzhengma.setBackgroundResource(R.drawable.redbutton);
				showToast("验证码发送失败");
			}
		});
	}

	private void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
}
