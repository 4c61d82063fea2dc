/*
 * Runs the sign-up screen: it checks the phone number, password and confirmation as the user types
 * and again on submit, then posts them with an optional invitation code to the server on a
 * background thread. A 200 reply is parsed as JSON, its Id and ShouJiHao are saved through
 * LoginActivity.spCommit, and the login screen is opened with the phone and password as extras.
 * Other status codes and network exceptions each dismiss the progress dialog and show a message. A
 * static field exposes the live instance and is cleared only by that same instance.
 */
package com.obnonix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class RegisteActivity extends Activity {

	/**
	 * Bound in initView, which onCreate calls before any listener can fire, so the handlers can
	 * read them without null checks.
	 */
	private EditText et_telphone, et_fpsd, et_spsd, et_yaoqingma;// 电话、第一个密码、第二个密码、邀请码
	private TextView tv_login, tv_forgetpsd;// 登录、忘记密码
	private Button bn_registe;// 注册
	/**
	 * Set in onCreate and read by the click handler as the Context for the network check.
	 */
	public static RegisteActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registe);
		activity = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the reference, so it is cleared only when it
		// still points to this one.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * 设置控件
	 */
	private void initView() {
		ImageView iv_back = (ImageView) findViewById(R.id.iv_registe_back);
		et_telphone = (EditText) findViewById(R.id.et_resigte_telphone);
		et_fpsd = (EditText) findViewById(R.id.et_resigte_fpsd);
		et_spsd = (EditText) findViewById(R.id.et_resigte_spsd);
		tv_login = (TextView) findViewById(R.id.tv_registe_login);
		tv_forgetpsd = (TextView) findViewById(R.id.tv_registe_forgetpsd);
		bn_registe = (Button) findViewById(R.id.bn_registe);
		et_yaoqingma = (EditText) findViewById(R.id.et_resigte_yaoqingma);

		// One listener serves three fields and dispatches on view id; the invitation code field
		// gets none, so it is never checked.
		OnEditFocusChange focusChange = new OnEditFocusChange();
		et_telphone.setOnFocusChangeListener(focusChange);
		et_fpsd.setOnFocusChangeListener(focusChange);
		et_spsd.setOnFocusChangeListener(focusChange);
		// One handler serves all four clickable views, switching on view id.
		MyOnClick onClick = new MyOnClick();
		bn_registe.setOnClickListener(onClick);
		tv_forgetpsd.setOnClickListener(onClick);
		tv_login.setOnClickListener(onClick);
		iv_back.setOnClickListener(onClick);
	}

	/**
	 * 提示
	 * 
	 * @param toast
	 */
	public void showToast(String toast) {
		Toast.makeText(RegisteActivity.this, toast, Toast.LENGTH_SHORT).show();
	}

	public class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			switch (v.getId()) {
			case R.id.tv_registe_login:// 登录
				// The existing login screen is finished before a new one starts, so the old one
				// does not stay beneath it.
				if (LoginActivity.loginActivity != null) {
					LoginActivity.loginActivity.finish();
				}
				it.setClass(RegisteActivity.this, LoginActivity.class);
				startActivity(it);
				break;
			case R.id.tv_registe_forgetpsd:// 找回密码（暂未实现）
				showToast("当前没有功能");
				break;
			// The checks run in order: empty fields, phone format, password format, match, then
			// network. The first that fails stops the submit.
			case R.id.bn_registe:// 注册
				// 判断是否有未填选项
				if (et_telphone.getText().toString().trim().equals("")
						|| et_fpsd.getText().toString().trim().equals("")
						|| et_spsd.getText().toString().trim().equals("")) {
					showToast("请检查是否有未填选项");
					// 手机号码格式是否正确
				} else if (!CheckUtil.isMobileNO(et_telphone.getText()
						.toString())) {
					// This branch shows no toast. If one of these fields has focus, clearing it
					// fires OnEditFocusChange with hasFocus false, and that listener shows the
					// format message.
					et_telphone.clearFocus();
					et_fpsd.clearFocus();
					et_spsd.clearFocus();
					// 密码格式
				} else if (!CheckUtil.isPassword(et_fpsd.getText().toString())
						&& !CheckUtil.isPassword(et_spsd.getText().toString())) {
					et_telphone.clearFocus();
					et_fpsd.clearFocus();
					et_spsd.clearFocus();
					// 比对密码和确认密码
				} else if (!et_fpsd.getText().toString()
						.equals(et_spsd.getText().toString())) {
					showToast("密码和确认密码不符，请重新输入");
				} else {
					final String tel = et_telphone.getText().toString().trim();// 手机号码
					final String psd = et_fpsd.getText().toString().trim();// 密码
					final String yaoqingma = et_yaoqingma.getText().toString().trim();// 邀请码
					// 判断当前网络是否可用
					int netWorkInt = CheckUtil.getNetWorkAvalible(activity);
					if (netWorkInt != -1) {
						toRegist(tel, psd,yaoqingma);// 调用注册
					} else {
						showToast("当前网络不可用！");
					}
				}
				break;
			case R.id.iv_registe_back:
				finish();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 焦点改变
	 * 
	 */
	public class OnEditFocusChange implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			// 手机号码焦点改变
			case R.id.et_resigte_telphone:
				// The phone is checked only when the field loses focus, so typing is never
				// interrupted.
				if (!hasFocus) {
					if (!CheckUtil.isMobileNO(et_telphone.getText().toString()
							.trim())) {
						showToast("您所输入的手机号格式不正确请重新输入");
					}
				}
				break;
			// 登录密码焦点改变
			case R.id.et_resigte_fpsd:
				if (!hasFocus) {
					// An empty field is reported before isPassword runs, with the same message as
					// a bad format.
					if (et_fpsd.getText().toString().trim().equals("")
							|| !CheckUtil.isPassword(et_fpsd.getText()
									.toString().trim())) {
						showToast("密码格式不正确，6-8位由字母、数字组成");
					}
				}
				break;
			case R.id.et_resigte_spsd:
				if (!hasFocus) {
					if (et_spsd.getText().toString().trim().equals("")
							|| !CheckUtil.isPassword(et_spsd.getText()
									.toString().trim())) {
						showToast("确认密码格式不正确，6-8位由字母、数字组成");
					}
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 注册
	 * 
	 * @param shoujihao
	 *            手机号码
	 * @param mima
	 *            密码
	 * @param yaoqingma
	 *            邀请码
	 */
	public void toRegist(final String shoujihao, final String mima,
			final String yaoqingma) {
		// The dialog is shown on the UI thread before the worker starts. Each branch below
		// dismisses it through runOnUiThread.
		final ProgDialog dialog = new ProgDialog(RegisteActivity.this, "注册中");
		dialog.show();
		// The HTTP call runs off the main thread. Every view or toast update is posted back with
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost post = new HttpPost(
						PublicStatic.ZHUCE);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					// These are the form field names the server reads. The invitation code is sent
					// even when it is an empty string.
					params.add(new BasicNameValuePair("ShouJiHao", shoujihao));
					params.add(new BasicNameValuePair("MiMa", mima));
					params.add(new BasicNameValuePair("YaoQingMa", yaoqingma));
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

					// Both limits are 20000 ms: one for opening the connection, one for waiting on
					// data.
					client.getParams().setParameter(
							"http.connection.timeout",
							20000);// 连接超时
					client.getParams().setParameter("http.socket.timeout",
							20000);// 响应超时
					HttpResponse response = client.execute(post);
					int resultCode = response.getStatusLine().getStatusCode();

					// 如果状态码为200 ok
					String result = EntityUtils.toString(response.getEntity());
					if (resultCode == 200) {
						try {
							JSONObject jo = new JSONObject(result);
							// getString throws JSONException when a key is missing, which leads to
							// the "注册失败" branch below.
							String id = jo.getString("Id");
							String ShouJiHao = jo.getString("ShouJiHao");
							// Only the id and phone are stored; every other parameter is passed as
							// null.
							LoginActivity.spCommit(RegisteActivity.this, id, ShouJiHao,
									null, null, null, null, null, null, null,
									null, null, null, null, null, null, null,
									null, null, null, null, null, null, null,
									null, null, null, null, null, null, null,
									null);
							runOnUiThread(new Runnable() {
								public void run() {
									dialog.dismiss();
									showToast("注册成功");
									// The screen is finished and restarted so it receives the new
									// phone and password extras. This activity itself stays open.
									if (LoginActivity.loginActivity != null) {
										LoginActivity.loginActivity.finish();
									}
									Intent it = new Intent();
									it.setClass(RegisteActivity.this,
											LoginActivity.class);
									it.putExtra("shoujihao", shoujihao);
									it.putExtra("mima", mima);
									startActivity(it);
								}
							});
						} catch (JSONException e1) {
							e1.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
									showToast("注册失败");
								}
							});
						}
					}
					// 如果状态码为404（找不到网页）
					else if (resultCode == 404) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("找不到网页");
							}
						});
					}
					// 如果状态码为500 (服务器内部错误)
					else if (resultCode == 500) {
						// For a 500, the server's JSON Message is shown to the user.
						try {
							JSONObject jo = new JSONObject(result);
							final String resultErr = jo.get("Message")
									.toString();
							runOnUiThread(new Runnable() {
								public void run() {
									dialog.dismiss();
									showToast(resultErr);
								}
							});
						} catch (JSONException e1) {
							// If the 500 body is not JSON, the dialog is dismissed and no toast is
							// shown.
							diadimiss();
							e1.printStackTrace();
						}
					}
					// 其他状态码
					else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("注册失败");
							}
						});
					}

				} catch (ClientProtocolException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							showToast("注册失败");
						}
					});
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					if (e instanceof SocketTimeoutException) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("响应超时");
							}
						});
					} else if (e instanceof ConnectTimeoutException) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("连接超时");
							}
						});
					} else if (e instanceof UnknownHostException) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("无法连接服务器");
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("注册失败");
							}
						});
					}
				} finally {
					// Runs on success and on both caught exception types, releasing the client's
					// connections before the thread ends.
					client.getConnectionManager().shutdown();
				}
			}

			// Dismisses the dialog on the UI thread without a toast; it is used only when a 500
			// body cannot be parsed.
			private void diadimiss() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		}).start();
	}
}
