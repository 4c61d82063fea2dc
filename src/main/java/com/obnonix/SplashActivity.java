/*
 * Shows a start screen that, unless a saved flag is set, first asks a server for the latest
 * version and then, if a password is saved, logs in on its own with the saved phone number and
 * password. Each request runs on a background thread with Apache HttpClient. Results are posted
 * back to the UI thread, which dismisses the progress dialog, shows a toast, or reveals the two
 * role buttons. After a successful login the profile fields go to LoginActivity.spCommit and the
 * credentials and any cookie are saved in USER_INFO. The screen then opens the main activity
 * picked by the saved chosesonrole value, starts MessageNotification and finishes. When the server
 * version is higher, the user may start and bind DownLoadApkService, whose callback can close this
 * screen.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.application.MyApplication;
import com.obnonix.fragment.ZhaohuoMyFragment;
import com.obnonix.servce.DownLoadApkService;
import com.obnonix.servce.MessageNotification;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 闪动界面
 */
public class SplashActivity extends Activity {

	private Button bn_zhaogong;
	private Button bn_zhaohuo;
	/**
	 * The USER_INFO preferences: read in initView, and written by a successful login and by both
	 * role buttons.
	 */
	private SharedPreferences sp;
	/**
	 * Saved credentials, defaulting to empty strings; auto-login only runs when userpsd is
	 * non-empty.
	 */
	private String userphone = "";
	private String userpsd = "";
	/**
	 * True between onStart and onStop; the update dialog's positive button starts the download
	 * only while this is true.
	 */
	private boolean isOnScreen = true;
	private TextView tv_hint;
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
	 * still points to that same instance.
	 */
	public static SplashActivity activity;
	/**
	 * Holds the download flag that the update dialog's positive button sets and then checks.
	 */
	private MyApplication application;
	/**
	 * Set by conn once DownLoadApkService is bound; onDestroy uses both to unbind and to stop a
	 * canceled download.
	 */
	private DownLoadApkService.DownloadBinder binder;
	private boolean isBinded;
	/**
	 * Loaded from the isChangsss preference. When true, the update check and auto-login are
	 * skipped, and the buttons open a main activity directly and clear the flag.
	 */
	public boolean isChangeDuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		activity = this;
		application = new MyApplication();

		initView();

	}

	/***
	 * 初始化
	 */
	private void initView() {

		bn_zhaogong = (Button) findViewById(R.id.bn_splash_zhaogong);
		bn_zhaohuo = (Button) findViewById(R.id.bn_splash_zhaohuo);
		tv_hint = (TextView) findViewById(R.id.tv_splash_hint);

		MyOnClick myOnClick = new MyOnClick();

		bn_zhaogong.setOnClickListener(myOnClick);
		bn_zhaohuo.setOnClickListener(myOnClick);

		// 获取本地存储
		sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
		userphone = sp.getString("telphone", "");
		userpsd = sp.getString("psd", "");
		// Missing keys read as empty strings or false, so a first run behaves like a logged-out
		// user with the flag off.
		isChangeDuan = sp.getBoolean("isChangsss", false);
		// 判断是否需要自动登录
		if (!isChangeDuan) {
			toGetGengXin();
			// Buttons are revealed here only when both saved values are empty; otherwise they stay
			// as laid out while the update check decides whether to log in.
			if (userphone.equals("") && userpsd.equals("")) {
				bn_zhaogong.setVisibility(View.VISIBLE);
				bn_zhaohuo.setVisibility(View.VISIBLE);

			}
		} else {
			bn_zhaogong.setVisibility(View.VISIBLE);
			bn_zhaohuo.setVisibility(View.VISIBLE);
		}

	}

	/***
	 * 登录方法
	 */
	private void toLogin(final String telphone, final String psd) {
		// Shown on the UI thread before the worker starts; every outcome below reaches dismiss()
		// on this same instance.
		final ProgDialog dialog = new ProgDialog(this, "登录中");
		dialog.show();

		new Thread(new Runnable() {

			@Override
			public void run() {
				// url
				HttpPost httpPost = new HttpPost(PublicStatic.DENGLU);
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				// 获取httpclient
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					// 设置参数
					params.add(new BasicNameValuePair("ShouJiHao", telphone));
					params.add(new BasicNameValuePair("MiMa", psd));

					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					// Both timeouts are in milliseconds, so 20000 gives 20 seconds to connect and
					// 20 seconds between reads.
					httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
					httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
					HttpResponse httpResponse = httpClient.execute(httpPost);
					int resultCode = httpResponse.getStatusLine().getStatusCode();
					// The body is read before the status is checked, because both the 200 and the
					// 500 branches parse it as JSON.
					String result = EntityUtils.toString(httpResponse.getEntity());
					// 登录成功
					if (resultCode == 200) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(result);

							// getString throws JSONException when a key is absent, so every field
							// listed here is required; a single missing one ends in diadimiss with
							// no toast.
							String id = jsonObject.getString("Id");
							String ShouJiHao = jsonObject.getString("ShouJiHao");
							String ShouJiYanZheng = jsonObject.getString("ShouJiYanZheng");
							String RegisterDate = jsonObject.getString("RegisterDate");
							String LastLoginDate = jsonObject.getString("LastLoginDate");
							String Nickname = jsonObject.getString("Nickname");
							String HeadPortraitUrl = jsonObject.getString("HeadPortraitUrl");
							String UserName = jsonObject.getString("UserName");
							String XingMing = jsonObject.getString("XingMing");
							String XingBie = jsonObject.getString("XingBie");
							String role = jsonObject.getString("Roles");
							String AddressCountry = jsonObject.getString("AddressCountry");
							String AddressProvince = jsonObject.getString("AddressProvince");
							String AddressCity = jsonObject.getString("AddressCity");
							String AddressDistrict = jsonObject.getString("AddressDistrict");
							String AddressDetail = jsonObject.getString("AddressDetail");
							String AddressLatitude = jsonObject.getString("AddressLatitude");
							String AddressLongitude = jsonObject.getString("AddressLongitude");
							String LianXiFangShi = jsonObject.getString("LianXiFangShi");
							String WeiXinHao = jsonObject.getString("WeixinHao");
							String ShenFenZhengHao = jsonObject.getString("ShenFenZhengHao");
							String UserStatus = jsonObject.getString("UserStatus");
							String Remark = jsonObject.getString("Remark");

							String Trades = jsonObject.getString("Trades");
							String ServiceArea = jsonObject.getString("ServiceArea");
							String WorkExp = jsonObject.getString("WorkExp");

							String userPurview = jsonObject.getString("userPurview");

							String NengLiZhanShi = jsonObject.getString("NengLiZhanShi");
							String NianLing = jsonObject.getString("ChuShengRiQi");

							LoginActivity.spCommit(SplashActivity.this, id, ShouJiHao, ShouJiYanZheng, RegisterDate,
									LastLoginDate, Nickname, HeadPortraitUrl, null, UserName, role, XingMing,
									XingBie, null, AddressCountry, AddressProvince, AddressCity, AddressDistrict,
									AddressDetail, AddressLatitude, AddressLongitude, LianXiFangShi, WeiXinHao,
									ShenFenZhengHao, UserStatus, Remark, Trades, ServiceArea, WorkExp, userPurview,
									NengLiZhanShi, NianLing);

							// 缓存用户登录信息
							Editor editor = sp.edit();
							editor.putString("telphone", telphone);
							editor.putString("psd", psd);
							// Only the first Set-Cookie header is kept.
							if (httpResponse.containsHeader("Set-Cookie")) { // 如果有cookies则保存下来
								editor.putString("Cookies", httpResponse.getFirstHeader("Set-Cookie").getValue());
							}
							// commit writes synchronously, so the values are stored before the UI
							// runnable below reads sp.
							editor.commit();

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									Intent intent = new Intent();
									// 登录成功，关闭启动页
									// 判断跳转界面
									if (sp.getString("chosesonrole", "").equals("找活")) {
										intent.setClass(SplashActivity.this, ZhaohuoMainActivity.class);
									} else {
										intent.setClass(SplashActivity.this, ZhaogongMainActivity.class);
									}
									startActivity(intent);
									if (activity != null) {
										activity.finish();
									}
									// A registration screen still open on the back stack is closed
									// too, through its static reference.
									if (RegisteActivity.activity != null) {
										RegisteActivity.activity.finish();
									}
									// The same Intent is reused with a new target to start the
									// MessageNotification service.
									intent.setClass(SplashActivity.this, MessageNotification.class);
									startService(intent);
									finish();

								}
							});

						} catch (JSONException e) {
							e.printStackTrace();
							diadimiss();
						}

					}
					// 页面找不到
					else if (resultCode == 404) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								diadimiss();
								showToast("找不到网页");
								bn_zhaogong.setVisibility(View.VISIBLE);
								bn_zhaohuo.setVisibility(View.VISIBLE);
								tv_hint.setVisibility(View.INVISIBLE);
							}
						});
					}
					// 登录失败
					else if (resultCode == 500) {
						JSONObject errJsonObject;
						try {
							errJsonObject = new JSONObject(result);
							final String resultErr = errJsonObject.get("Message").toString();
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// 显示登录错误信息
									showToast(resultErr);
									dialog.dismiss();
									bn_zhaogong.setVisibility(View.VISIBLE);
									bn_zhaohuo.setVisibility(View.VISIBLE);
									tv_hint.setVisibility(View.INVISIBLE);
								}
							});
						} catch (JSONException e1) {
							e1.printStackTrace();
							diadimiss();
						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast("登录失败");
								dialog.dismiss();
								bn_zhaogong.setVisibility(View.VISIBLE);
								bn_zhaohuo.setVisibility(View.VISIBLE);
								tv_hint.setVisibility(View.INVISIBLE);
							}
						});
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					diadimiss();
				} catch (IOException e) {
					e.printStackTrace();
					// 连接超时/响应超时
					if (e instanceof SocketTimeoutException) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								diadimiss();
								showToast("响应超时");
							}
						});
					} else if (e instanceof ConnectTimeoutException) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								diadimiss();

								showToast("连接超时");
							}
						});

					} else if (e instanceof UnknownHostException) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								diadimiss();
								showToast("无法连接服务器");
							}
						});
					} else {
						// Other I/O failures only reset the UI, without a toast.
						diadimiss();
					}
				} finally {
					// Runs on every path, including JSON and HTTP errors, so each login attempt
					// releases its own client's connections.
					httpClient.getConnectionManager().shutdown();
				}

			}

			// Callable from the worker thread because it posts itself to the UI thread: dismiss
			// the dialog, show both buttons, hide the hint.
			private void diadimiss() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						bn_zhaogong.setVisibility(View.VISIBLE);
						bn_zhaohuo.setVisibility(View.VISIBLE);
						tv_hint.setVisibility(View.INVISIBLE);
					}
				});

			}
		}).start();

	}

	/***
	 * 显示信息方法
	 * 
	 * @param s
	 */
	private void showToast(String s) {
		// Toasts must be created on the UI thread; every caller inside toLogin wraps this in
		// runOnUiThread.
		Toast.makeText(SplashActivity.this, s, Toast.LENGTH_SHORT).show();
	}

	/***
	 * 按钮点击事件
	 */
	public class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// One editor for the role value; the flag reset below uses a separate editor from
			// sp.edit().
			Editor editor = sp.edit();

			switch (v.getId()) {
			case R.id.bn_splash_zhaogong:

				// With the flag set, the user skips login, the flag is cleared so the next launch
				// follows the normal path, and this screen finishes; startActivity below still
				// runs after finish().
				if (isChangeDuan) {
					intent.setClass(SplashActivity.this, ZhaogongMainActivity.class);
					sp.edit().putBoolean("isChangsss", false).commit();
					finish();
				} else {
					intent.setClass(SplashActivity.this, LoginActivity.class);
				}
				// The chosen role is stored on both paths and read later by toLogin to pick the
				// main activity after an auto-login.
				editor.putString("chosesonrole", "招工").commit();
				break;

			case R.id.bn_splash_zhaohuo:
				if (isChangeDuan) {
					intent.setClass(SplashActivity.this, ZhaohuoMainActivity.class);
					sp.edit().putBoolean("isChangsss", false).commit();
					finish();
				} else {
					intent.setClass(SplashActivity.this, LoginActivity.class);
				}
				editor.putString("chosesonrole", "找活").commit();
				break;

			default:
				break;
			}
			startActivity(intent);
		}

	}

	/**
	 * 获取版本更新信息
	 */
	private void toGetGengXin() {
		// A result of -1 means no usable network; no request or login is tried then.
		int netWorkState = CheckUtil.getNetWorkAvalible(activity);
		if (netWorkState != -1) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpClient client = new DefaultHttpClient();
					try {
						HttpGet httpget = new HttpGet(PublicStatic.BANBENGENGXIN);
						client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
						client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
						HttpResponse response = client.execute(httpget);
						int resultCode = response.getStatusLine().getStatusCode();
						String resultStr = EntityUtils.toString(response.getEntity());
						try {
							if (resultCode == 200) {
								// An empty or non-200 response, bad JSON, a missing package or an
								// HTTP error all lead to diaDis, so a failed check never blocks
								// the auto-login.
								if (resultStr != null && !resultStr.equals("")) {
									JSONObject jsonObject = new JSONObject(resultStr);
									String serviceApkVersion = jsonObject.getString("version").trim();
									final String serviceApkUrl = jsonObject.getString("Url");

									PackageManager packageManager = SplashActivity.this.getPackageManager();
									try {
										// versionCode is compared as a double with the server's
										// version string. Example: local 12 and server "13" gives
										// 12 < 13, so the dialog appears; server "12" goes
										// straight to diaDis.
										double locversion = packageManager
												.getPackageInfo(SplashActivity.this.getPackageName(), 0).versionCode;
										double servertion = Double.parseDouble(serviceApkVersion);
										if (locversion < servertion) {
											SplashActivity.this.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this)
															.setMessage("发现新版本，是否现在更新")
															.setPositiveButton("更新",
																	new DialogInterface.OnClickListener() {

																		@Override
																		public void onClick(DialogInterface dialog,
																				int which) {
																			dialog.dismiss();
																			// apkUrl is a static field set before the service
																			// starts. Starting and binding the service together
																			// keeps it running after this activity unbinds.
																			application.setDownload(true);
																			if (isOnScreen
																					&& application.isDownload()) {
																				Intent it = new Intent(activity,
																						DownLoadApkService.class);
																				DownLoadApkService.apkUrl = serviceApkUrl;
																				activity.startService(it);
																				activity.bindService(it, conn,
																						Context.BIND_AUTO_CREATE);
																			}
																		}
																	})
															.setNegativeButton("等会", new DialogInterface.OnClickListener() {
																@Override
																public void onClick(DialogInterface dialog,
																		int which) {
																	// Choosing to wait runs the same auto-login that
																	// diaDis would; choosing to update starts no login.
																	if (!userpsd.equals("")) {
																		tv_hint.setVisibility(View.VISIBLE);
																		toLogin(userphone, userpsd);
																	}

																}
															}).create();
													dialog.show();
												}
											});
										} else {
											diaDis();
										}
									} catch (PackageManager.NameNotFoundException e) {
										diaDis();
									}
								} else {
									diaDis();
								}
							} else {
								diaDis();
							}
						} catch (JSONException e) {
							diaDis();
						}
					} catch (ClientProtocolException e) {
						diaDis();
					} catch (IOException e) {
						diaDis();
					} finally {
						client.getConnectionManager().shutdown();
					}
				}

				// Posts the auto-login to the UI thread; it only runs when a password was saved,
				// and shows the hint text while logging in.
				private void diaDis() {
					SplashActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!userpsd.equals("")) {
								tv_hint.setVisibility(View.VISIBLE);
								toLogin(userphone, userpsd);
							}
						}
					});
				}
			}).start();
		} else {
			// With no network, the buttons are shown at once so the user can continue to
			// LoginActivity.
			showToast("当前网络不可用！");
			bn_zhaogong.setVisibility(View.VISIBLE);
			bn_zhaohuo.setVisibility(View.VISIBLE);
			tv_hint.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * On connect, the callback is registered before binder.start(), so the service can report
	 * "finish" back to this screen.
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
	 * Closes the splash screen when the download service reports "finish"; any other value is
	 * ignored.
	 */
	private ZhaohuoMyFragment.ICallbackResult callback = new ZhaohuoMyFragment.ICallbackResult() {
		@Override
		public void OnBackResult(Object s) {
			if ("finish".equals(s)) {
				SplashActivity.this.finish();
			}
		}
	};

	@Override
	protected void onStart() {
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
		// Unbinds only if a binding exists, and stops the service only when the binder reports the
		// download was canceled, so a running download keeps going.
		super.onDestroy();
		if (isBinded) {
			activity.unbindService(conn);
		}

		if (binder != null) {
			if (binder.isCanceled()) {
				Intent it = new Intent(activity, DownLoadApkService.class);
				activity.stopService(it);
			}
		}
		if (activity == this) {
			activity = null;
		}
	}
}
