/*
 * Shows the login screen, checks the phone number and password, and posts them as a form to the
 * login endpoint on a background thread. On HTTP 200 it copies the returned JSON profile into the
 * USER_INFO preferences, opens the main screen for the stored role and starts the notification
 * service. The worker thread never touches views itself; each caught outcome is posted back with
 * runOnUiThread, which also dismisses the progress dialog. A second path signs in through the
 * Tencent SDK: onQQLogin starts it, onActivityResult routes the result to loginListener, and that
 * listener stores the token and openid before requesting the user profile. The static
 * loginActivity and sp fields are set in onCreate and shared by the click handler and the worker
 * thread.
 */
package com.obnonix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.servce.MessageNotification;
import com.obnonix.util.CheckUtil;
import com.obnonix.util.Util;
import com.obnonix.view.ProgDialog;
import com.obnonix.util.PublicStatic;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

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

public class LoginActivity extends Activity {

	/**
	 * Holds the live instance from onCreate until onDestroy clears it. onDestroy clears it only
	 * while it still points at this instance, so destroying an older login screen does not unset a
	 * newer one.
	 */
	public static LoginActivity loginActivity;

	private EditText et_telphone;
	private EditText et_psd;

	/**
	 * Shared SDK handle, recreated on each onCreate. The static initOpenidAndToken writes the
	 * token into it, so it must exist before any login callback arrives.
	 */
	public static Tencent mTencent;
	/**
	 * Tells onQQLogin whether the current session came from server-side login; it ends false after
	 * every login call and after a cancel.
	 */
	private static boolean isServerSideLogin = false;
	private UserInfo mInfo;
	/**
	 * USER_INFO preferences opened in onCreate. They hold chosesonrole, which picks both the logo
	 * and the target screen, plus the profile and credentials written after login.
	 */
	private static SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		loginActivity = this;
		// sp must be opened before initView runs, because initView reads chosesonrole from it.
		sp = loginActivity.getSharedPreferences("USER_INFO",
				MODE_PRIVATE);

		// 获取tencent类，
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

		initView();
	}

	@Override
	protected void onDestroy() {
		if (loginActivity == this) {
			loginActivity = null;
		}
		super.onDestroy();
	}

	/** 初始化布局控件 */
	private void initView() {
		Button bn_login = (Button) findViewById(R.id.bn_login);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_login_back);
		ImageView iv_logotype = (ImageView) findViewById(R.id.iv_login_logotype);
		TextView tv_registe = (TextView) findViewById(R.id.tv_login_registe);
		TextView tv_forgetpsd = (TextView) findViewById(R.id.tv_login_forgetpsd);
		et_psd = (EditText) findViewById(R.id.et_login_psd);
		et_telphone = (EditText) findViewById(R.id.et_login_telphone);
		TextView tv_qq = (TextView) findViewById(R.id.tv_login_qq);
		TextView tv_weixin = (TextView) findViewById(R.id.tv_login_weixin);
		MyOnClick onClick = new MyOnClick();
		bn_login.setOnClickListener(onClick);
		tv_forgetpsd.setOnClickListener(onClick);
		tv_registe.setOnClickListener(onClick);
		iv_back.setOnClickListener(onClick);
		tv_qq.setOnClickListener(onClick);
		tv_weixin.setOnClickListener(onClick);
		// A missing chosesonrole reads as an empty string, so any value other than 找活 shows the
		// second logo.
		if (sp.getString("chosesonrole", "")
				.equals("找活")) {
			iv_logotype.setImageResource(R.drawable.login_zhaohuo);
		} else {
			iv_logotype.setImageResource(R.drawable.login_zhaogong);
		}

		// The fields are prefilled only when the starting intent carries both shoujihao and mima
		// and neither is empty; otherwise the inputs keep the layout's contents.
		String regtel = getIntent().getStringExtra("shoujihao");
		String regpsd = getIntent().getStringExtra("mima");
		if (regtel != null && regpsd != null && !regtel.equals("")
				&& !regpsd.equals("")) {
			et_psd.setText(regpsd);
			et_telphone.setText(regtel);
		}

	}

	public void showToast(String str) {
		Toast.makeText(LoginActivity.this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * One listener serves all six clickable views and dispatches on the view id; t is built up
	 * front but only the register and forgot-password branches use it.
	 */
	public class MyOnClick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent t = new Intent();
			switch (v.getId()) {
			case R.id.iv_login_back:
				LoginActivity.this.finish();
				break;
			case R.id.bn_login:
				// Checks run in order: blank fields, phone format, password format, then
				// connectivity. The first failing check shows its toast and stops, and all checks
				// use trimmed text, so surrounding spaces never reach the server.
				if (et_telphone.getText().toString().trim().equals("")
						|| et_psd.getText().toString().trim().equals("")) {
					showToast("请检查是否有未填项");
				} else {
					if (!CheckUtil.isMobileNO(et_telphone.getText().toString()
							.trim())) {
						showToast("您所输入的手机号格式不正确请重新输入");
					} else {
						if (!CheckUtil.isPassword(et_psd.getText().toString()
								.trim())) {
							showToast("您所输入的密码格式不正确请重新输入");
						} else {
							String telphone = et_telphone.getText().toString().trim();
							String psd = et_psd.getText().toString().trim();
							int netWorkAvalible = CheckUtil
									.getNetWorkAvalible(loginActivity);
							// getNetWorkAvalible returns -1 when no network is usable; any other
							// value lets the request start.
							if (netWorkAvalible != -1) {
								toLogin(telphone, psd);
							} else {
								showToast("当前网络不可用");
							}

						}

					}
				}
				break;
			case R.id.tv_login_qq:
				onQQLogin();
				break;
			case R.id.tv_login_weixin:
				showToast("暂时没有此功能");
				break;
			case R.id.tv_login_registe:
				// Any open registration screen is finished before a new one starts, so at most one
				// of them stays on the back stack.
				if (RegisteActivity.activity != null) {
					RegisteActivity.activity.finish();
				}
				t.setClass(LoginActivity.this, RegisteActivity.class);
				LoginActivity.this.startActivity(t);
				break;

			case R.id.tv_login_forgetpsd:
				t.setClass(LoginActivity.this, DuanXinYanZhengActivity.class);
				LoginActivity.this.startActivity(t);
				break;
			default:
				break;
			}
		}
	}

	/** 开启线程向服务器发送登录请求 */
	private void toLogin(final String telphone, final String psd) {
		// 登录dialog处理
		final ProgDialog dialog = new ProgDialog(this, "登录中");
		// The dialog is shown on the caller's thread before the worker starts; each caught outcome
		// in the worker dismisses it through runOnUiThread.
		dialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Credentials are sent as a UTF-8 form body with the fields ShouJiHao and MiMa.
				HttpPost httpPost = new HttpPost(PublicStatic.DENGLU);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				try {
					params.add(new BasicNameValuePair("ShouJiHao",
							telphone));
					params.add(new BasicNameValuePair("MiMa", psd));
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					final DefaultHttpClient client = new DefaultHttpClient();
					// The connect and read timeouts are both 20000 ms; going past them surfaces as
					// ConnectTimeoutException or SocketTimeoutException in the IOException handler
					// below.
					client.getParams().setParameter(
							"http.connection.timeout", 20000);
					client.getParams().setParameter(
							"http.socket.timeout", 20000);
					final HttpResponse httpResponse;
					final int resultCode;
					final String result;
					// The body is read completely before the finally block shuts the connection
					// manager down, because the entity stream cannot be read after that; the
					// status code and text are kept in finals for the branches below.
					try {
						httpResponse = client.execute(httpPost);
						resultCode = httpResponse.getStatusLine()
								.getStatusCode();
						result = EntityUtils.toString(httpResponse
								.getEntity());
					} finally {
						client.getConnectionManager().shutdown();
					}
					// Status dispatch: 200 parses and saves the profile, 500 shows the server's
					// Message field, and 404 and every other code show a fixed toast.
					if (resultCode == 200) {

						try {
							// Each getString throws JSONException when its key is absent, so one
							// missing field aborts the whole save and only dismisses the dialog. A
							// JSON null comes back as the text "null", which spCommit skips.
							JSONObject jsonObject = new JSONObject(result);
							String id = jsonObject.getString("Id");// 编号
							String ShouJiHao = jsonObject.getString("ShouJiHao");// 手机号（登录名）
							String ShouJiYanZheng = jsonObject
									.getString("ShouJiYanZheng");// 手机验证
							String RegisterDate = jsonObject
									.getString("RegisterDate");// 注册日期
							String LastLoginDate = jsonObject
									.getString("LastLoginDate");// 最后登录日期
							String Nickname = jsonObject.getString("Nickname");// 昵称
							String HeadPortraitUrl = jsonObject
									.getString("HeadPortraitUrl");// 头像地址
							String SecurityStamp = null;// 安全戳
							String UserName = jsonObject.getString("UserName");// 用户名
							String role = jsonObject.getString("Roles");

							String XingMing = jsonObject.getString("XingMing");// 姓名
							String XingBie = jsonObject.getString("XingBie");// 性别
							String SuoZaiDiZhi = null;// 所在地址

							String AddressCountry = jsonObject
									.getString("AddressCountry");// 国家
							String AddressProvince = jsonObject
									.getString("AddressProvince");// 省
							String AddressCity = jsonObject
									.getString("AddressCity");// 城市
							String AddressDistrict = jsonObject
									.getString("AddressDistrict");// 区、县
							String AddressDetail = jsonObject
									.getString("AddressDetail");// 详细地址
							String AddressLatitude = jsonObject
									.getString("AddressLatitude");// 纬度
							String AddressLongitude = jsonObject
									.getString("AddressLongitude");// 经度
							String LianXiFangShi = jsonObject
									.getString("LianXiFangShi");// 联系方式
							String WeiXinHao = jsonObject.getString("WeixinHao");// 微信号
							String ShenFenZhengHao = jsonObject
									.getString("ShenFenZhengHao");// 身份证号
							String UserStatus = jsonObject
									.getString("UserStatus");// 用户状态
							String Remark = jsonObject.getString("Remark");// 备注
							String Trades = jsonObject.getString("Trades");// 行业
							String ServiceArea = jsonObject
									.getString("ServiceArea");// 服务范围
							String WorkExp = jsonObject.getString("WorkExp");// 工作经验
							String userPurview = jsonObject
									.getString("userPurview");// 用户权限
							String NengLiZhanShi = jsonObject
									.getString("NengLiZhanShi");// 能力展示
							String chuShengRiQi = jsonObject
									.getString("ChuShengRiQi");// 出生日期

							// spCommit writes the profile with its own editor and commit; the
							// credentials and cookie follow in a second commit on the same
							// preferences file.
							spCommit(LoginActivity.this, id, ShouJiHao,
									ShouJiYanZheng, RegisterDate, LastLoginDate,
									Nickname, HeadPortraitUrl, SecurityStamp,
									UserName, role, XingMing, XingBie,
									SuoZaiDiZhi, AddressCountry, AddressProvince,
									AddressCity, AddressDistrict, AddressDetail,
									AddressLatitude, AddressLongitude,
									LianXiFangShi, WeiXinHao, ShenFenZhengHao,
									UserStatus, Remark, Trades, ServiceArea,
									WorkExp, userPurview, NengLiZhanShi,
									chuShengRiQi);

							final SharedPreferences.Editor editor = sp.edit();

							editor.putString("telphone", telphone);
							editor.putString("psd", psd);

							// Only the first Set-Cookie header is kept; when none is sent, any
							// Cookies value saved earlier stays.
							if (httpResponse.containsHeader("Set-Cookie")) {

								String cookies = httpResponse.getFirstHeader(
										"Set-Cookie").getValue();
								editor.putString("Cookies", cookies);

							}
							editor.commit();
							// Navigation runs on the UI thread after both commits, so the next
							// screen can read the saved profile.
							LoginActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();

									if (sp.getString("chosesonrole", "")
											.equals("找活")) {
										Intent t = new Intent();
										t.setClass(LoginActivity.this,
												ZhaohuoMainActivity.class);
										LoginActivity.this.startActivity(t);
									} else {
										Intent t = new Intent();
										t.setClass(LoginActivity.this,
												ZhaogongMainActivity.class);
										LoginActivity.this.startActivity(t);
									}

									// The splash and registration screens are finished so that
									// Back from the main screen does not return to them; the
									// notification service starts last, then this screen closes.
									if (SplashActivity.activity != null) {

										SplashActivity.activity.finish();
									}
									if (RegisteActivity.activity != null) {
										RegisteActivity.activity.finish();
									}

									// 登陆成功开启推送服务
									Intent t = new Intent();
									t.setClass(LoginActivity.this,
											MessageNotification.class);
									startService(t);
									LoginActivity.this.finish();
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();

							diadimiss();
						}

					} else if (resultCode == 404) {
						LoginActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								diadimiss();
								showToast("找不到网页");
							}
						});
					} else if (resultCode == 500) {

						try {
							// On 500 the body is parsed as JSON with a Message key; if that parse
							// fails, the JSONException branch only dismisses the dialog.
							JSONObject jsonObject = new JSONObject(result);
							final String resultErr = jsonObject.get("Message")
									.toString();

							LoginActivity.this.runOnUiThread(new Runnable() {

								@Override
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
						LoginActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showToast("登录失败");
								dialog.dismiss();
							}
						});
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					diadimissToast();
				} catch (IOException e) {

					e.printStackTrace();
					// Each of these IOException subtypes gets its own toast; any other I/O
					// failure, like the ClientProtocolException above, shows the generic failure
					// toast.
					if (e instanceof SocketTimeoutException) {
						LoginActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("响应超时");
							}
						});
					} else if (e instanceof ConnectTimeoutException) {
						LoginActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("连接超时");
							}
						});
					} else if (e instanceof UnknownHostException) {
						LoginActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("无法连接服务器");
							}
						});
					} else {
						diadimissToast();
					}
				}
			}

			// Posts the dialog dismissal plus the generic failure toast to the UI thread, for
			// failures that have no more specific message.
			private void diadimissToast() {
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						showToast("登录失败");
					}
				});
			}

			// Posts only the dismissal; it is used when a response arrives but cannot be parsed.
			private void diadimiss() {

				LoginActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						dialog.dismiss();
					}
				});

			}

		}).start();
	}

	/**
	 * Receives what=0 with the profile JSON and what=1 with the avatar bitmap from updateUserInfo;
	 * messages are handled on the main thread, since the handler is created along with the
	 * activity.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				JSONObject response = (JSONObject) msg.obj;
				response.has("nickname");
			} else if (msg.what == 1) {
				// 获取图片成功
				Bitmap figureLocal = (Bitmap) msg.obj;
			}
		};
	};

	/**
	 * Starts the SDK login with scope all. With no valid session it logs in directly; with a valid
	 * one it logs out first and then logs in again, so loginListener always gets a fresh token.
	 * isServerSideLogin is false on every path out.
	 */
	private void onQQLogin() {

		if (!mTencent.isSessionValid()) {
			mTencent.login(this, "all", loginListener);
			isServerSideLogin = false;
			Log.d("SDKQQAgentPref",
					"FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
		} else {
			if (isServerSideLogin) { // Server-Side 模式的登陆,
										// 先退出，再进行SSO登陆
				mTencent.logout(this);
				mTencent.login(this, "all", loginListener);
				isServerSideLogin = false;
				Log.d("SDKQQAgentPref",
						"FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
				return;
			}
			mTencent.logout(this);

			mTencent.login(this, "all", loginListener);
		}
	}

	/**
	 * Needs a valid session, so it runs only after initOpenidAndToken has installed the token. The
	 * profile JSON goes to mHandler at once as what=0. When the response has figureurl, the avatar
	 * is fetched on a separate thread and posted as what=1; a missing figureurl_qq_2 still posts a
	 * null bitmap.
	 */
	private void updateUserInfo() {
		if (mTencent != null && mTencent.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(final Object response) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					mHandler.sendMessage(msg);
					new Thread() {

						@Override
						public void run() {
							JSONObject json = (JSONObject) response;
							if (json.has("figureurl")) {
								Bitmap bitmap = null;
								try {
									bitmap = Util.getbitmap(json
											.getString("figureurl_qq_2"));
								} catch (JSONException e) {

								}
								Message msg = new Message();
								msg.obj = bitmap;
								msg.what = 1;
								mHandler.sendMessage(msg);
							}
						}

					}.start();
				}

				@Override
				public void onCancel() {
				}
			};
			mInfo = new UserInfo(this, mTencent.getQQToken());
			mInfo.getUserInfo(listener);

		}
	}

	/**
	 * Used by both onQQLogin and onActivityResult. After BaseUiListener's checks pass, it stores
	 * the token and openid before fetching the profile; that order matters because updateUserInfo
	 * first checks that the session is valid.
	 */
	IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {
			initOpenidAndToken(values);
			updateUserInfo();
		}

	};

	/**
	 * onComplete rejects a null or empty JSON response with a failure dialog and only otherwise
	 * calls doComplete, which subclasses override; the base doComplete does nothing.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				Util.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				Util.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
				return;
			}
			Util.showResultDialog(LoginActivity.this, response.toString(),
					"登录成功");

			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			// errorDetail from the SDK is appended to the failure text shown to the user.
			Util.toastMessage(LoginActivity.this, "登录失败: " + e.errorDetail);
		}

		@Override
		public void onCancel() {
			Util.toastMessage(LoginActivity.this, "用户取消: ");
			if (isServerSideLogin) {
				isServerSideLogin = false;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("工友网QQ登录", "-->onActivityResult " + requestCode
				+ " resultCode=" + resultCode);
		// QQ登录与应用吧的回调请求码
		if (requestCode == 11101
				|| requestCode == 10102) {
			// Only the two request codes named above are forwarded to the SDK with loginListener;
			// results from other started activities reach just the superclass.
			Tencent.onActivityResultData(requestCode, resultCode, data,
					loginListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads access_token, expires_in and openid and installs them on the shared mTencent only when
	 * all three are non-empty. A missing key throws JSONException, which the empty catch swallows,
	 * so the SDK keeps whatever token it had before.
	 */
	public static void initOpenidAndToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Writes each field under its own key only when it is non-null, non-empty and not the literal
	 * text "null", so fields that were not sent keep their earlier values instead of being
	 * cleared. Example: Nickname "null" leaves the saved Nickname unchanged, while "abc" replaces
	 * it. The birth date is stored under the key NianLing.
	 */
	public static void spCommit(Context context, String id, String ShouJiHao,
			String ShouJiYanZheng, String RegisterDate, String LastLoginDate,
			String Nickname, String HeadPortraitUrl, String SecurityStamp,
			String UserName, String Roles, String XingMing, String XingBie,
			String SuoZaiDiZhi, String AddressCountry, String AddressProvince,
			String AddressCity, String AddressDistrict, String AddressDetail,
			String AddressLatitude, String AddressLongitude,
			String LianXiFangShi, String WeiXinHao, String ShenFenZhengHao,
			String UserStatus, String Remark, String Trades,
			String ServiceArea, String WorkExp, String userPurview,
			String NengLiZhanShi, String chushengriqi) {

		SharedPreferences sp = context.getSharedPreferences("USER_INFO",
				MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		if (id != null && !id.equals("") && !id.equals("null")) {
			editor.putString("Id", id);
		}
		if (ShouJiHao != null && !ShouJiHao.equals("")
				&& !ShouJiHao.equals("null")) {
			editor.putString("ShouJiHao", ShouJiHao);
		}
		if (ShouJiYanZheng != null && !ShouJiYanZheng.equals("")
				&& !ShouJiYanZheng.equals("null")) {
			editor.putString("ShouJiYanZheng", ShouJiYanZheng);
		}
		if (RegisterDate != null && !RegisterDate.equals("")
				&& !RegisterDate.equals("null")) {
			editor.putString("RegisterDate", RegisterDate);
		}
		if (LastLoginDate != null && !LastLoginDate.equals("")
				&& !LastLoginDate.equals("null")) {
			editor.putString("LastLoginDate", LastLoginDate);
		}

		if (Nickname != null && !Nickname.equals("")
				&& !Nickname.equals("null")) {
			editor.putString("Nickname", Nickname);
		}
		if (HeadPortraitUrl != null && !HeadPortraitUrl.equals("")
				&& !HeadPortraitUrl.equals("null")) {
			editor.putString("HeadPortraitUrl", HeadPortraitUrl);
		}
		if (SecurityStamp != null && !SecurityStamp.equals("")
				&& !SecurityStamp.equals("null")) {
			editor.putString("SecurityStamp", SecurityStamp);
		}
		if (UserName != null && !UserName.equals("")
				&& !UserName.equals("null")) {
			editor.putString("UserName", UserName);
		}
		if (Roles != null && !Roles.equals("") && !Roles.equals("null")) {
			editor.putString("Roles", Roles);
		}
		if (XingMing != null && !XingMing.equals("")
				&& !XingMing.equals("null")) {
			editor.putString("XingMing", XingMing);
		}
		if (XingBie != null && !XingBie.equals("") && !XingBie.equals("null")) {
			editor.putString("XingBie", XingBie);
		}
		if (SuoZaiDiZhi != null && !SuoZaiDiZhi.equals("")
				&& !SuoZaiDiZhi.equals("null")) {
			editor.putString("SuoZaiDiZhi", "");
		}

		if (AddressCountry != null && !AddressCountry.equals("")
				&& !AddressCountry.equals("null")) {
			editor.putString("AddressCountry", AddressCountry);
		}
		if (AddressProvince != null && !AddressProvince.equals("")
				&& !AddressProvince.equals("null")) {
			editor.putString("AddressProvince", AddressProvince);
		}
		if (AddressCity != null && !AddressCity.equals("")
				&& !AddressCity.equals("null")) {
			editor.putString("AddressCity", AddressCity);
		}
		if (AddressDistrict != null && !AddressDistrict.equals("")
				&& !AddressDistrict.equals("null")) {
			editor.putString("AddressDistrict", AddressDistrict);
		}
		if (AddressDetail != null && !AddressDetail.equals("")
				&& !AddressDetail.equals("null")) {
			editor.putString("AddressDetail", AddressDetail);
		}
		if (AddressLatitude != null && !AddressLatitude.equals("")
				&& !AddressLatitude.equals("null")) {
			editor.putString("AddressLatitude", AddressLatitude);
		}
		if (AddressLongitude != null && !AddressLongitude.equals("")
				&& !AddressLongitude.equals("null")) {
			editor.putString("AddressLongitude", AddressLongitude);
		}
		if (LianXiFangShi != null && !LianXiFangShi.equals("")
				&& !LianXiFangShi.equals("null")) {
			editor.putString("LianXiFangShi", LianXiFangShi);
		}
		if (WeiXinHao != null && !WeiXinHao.equals("")
				&& !WeiXinHao.equals("null")) {
			editor.putString("WeiXinHao", WeiXinHao);
		}
		if (ShenFenZhengHao != null && !ShenFenZhengHao.equals("")
				&& !ShenFenZhengHao.equals("null")) {
			editor.putString("ShenFenZhengHao", ShenFenZhengHao);
		}
		if (UserStatus != null && !UserStatus.equals("")
				&& !UserStatus.equals("null")) {
			editor.putString("UserStatus", UserStatus);
		}
		if (Remark != null && !Remark.equals("") && !Remark.equals("null")) {
			editor.putString("Remark", Remark);
		}
		if (Trades != null && !Trades.equals("") && !Trades.equals("null")) {
			editor.putString("Trades", Trades);
		}
		if (ServiceArea != null && !ServiceArea.equals("")
				&& !ServiceArea.equals("null")) {
			editor.putString("ServiceArea", ServiceArea);
		}
		if (WorkExp != null && !WorkExp.equals("") && !WorkExp.equals("null")) {
			editor.putString("WorkExp", WorkExp);
		}
		if (userPurview != null && !userPurview.equals("")
				&& !userPurview.equals("null")) {
			editor.putString("userPurview", userPurview);
		}
		if (NengLiZhanShi != null && !NengLiZhanShi.equals("")
				&& !NengLiZhanShi.equals("null")) {
			editor.putString("NengLiZhanShi", NengLiZhanShi);
		}

		if (chushengriqi != null && !chushengriqi.equals("")
				&& !chushengriqi.equals("null")) {
			editor.putString("NianLing", chushengriqi);
		}
		// commit writes synchronously; in this file spCommit is called from the login worker
		// thread, so that write does not block the UI thread.
		editor.commit();

	}

}
