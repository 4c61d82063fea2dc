/*
 * Sets a new password for the phone number passed in the "shoujihaoma" intent extra. checkpsd
 * validates the two password fields and, if they pass, toTiJiao posts the phone number and
 * password to PublicStatic.TIJIAOXINMIMA on a worker thread. Results are sent back to the UI
 * thread to dismiss the progress dialog and show a toast. On a 200 reply, the phone number, the
 * password and the first Set-Cookie value are saved to the "USER_INFO" preferences. Earlier
 * screens that still hold static references are then finished, LoginActivity is started with the
 * credentials, and DuanXinYanZhengService is stopped.
 */
package com.obnonix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnonix.servce.DuanXinYanZhengService;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:新密码
 */
public class XinMiMaActivity extends Activity {
	/**
	 * Holds the live instance so other screens can reach it. onDestroy clears it only while it
	 * still points at this instance, so a newer instance's reference survives.
	 */
	public static XinMiMaActivity activity;
	private EditText et_confxinmima;
	private EditText et_xinmima;
	private String psd="";//新密码
	private String confpsd="";//确认密码
	/**
	 * Filled from the "shoujihaoma" extra in onCreate; it is null when the extra is absent. It is
	 * sent as "ShouJiHao" and stored under "telphone".
	 */
	private String telphone="";//电话号码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinmima);
		activity=this;
		telphone=getIntent().getStringExtra("shoujihaoma");
		ImageView iv_back=(ImageView) findViewById(R.id.iv_xinmima_back);
		et_confxinmima=(EditText) findViewById(R.id.et_xinmima_confpsd);
		et_xinmima=(EditText) findViewById(R.id.et_xinmima_newpsd);
		Button bn_ok=(Button) findViewById(R.id.bn_xinmima);
		MyOnClick click=new MyOnClick();
		bn_ok.setOnClickListener(click);
		iv_back.setOnClickListener(click);
	}
	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	/**
	 *@desc string转toast
	 */
	private void showToast(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	/**
	 *@desc 密码验证
	 */
	private void checkpsd(){
		
		// The checks run in order and stop at the first failure, so one tap shows at most one
		// toast. toTiJiao only runs when every check passes.
		psd=et_xinmima.getText().toString();//新密码
		confpsd=et_confxinmima.getText().toString();//确认密码
		if(psd.equals("")){//密码为空
			showToast("请输入新密码");
		}else 	if(psd.length()>1 && psd.length()<6){//新密码格式错误
			showToast("新密码不符合设置格式,请重新输入！");
		}else if(!CheckUtil.isPassword(psd)){//新密码格式错误
			showToast("新密码不符合设置格式,请重新输入！");
		}else if(confpsd.equals("")){//确认密码为空
			showToast("请输入确认密码");
		}else if(confpsd.length()>1 && confpsd.length()<6){//确认密码格式错误
			showToast("确认密码不符合设置格式,请重新输入！");
		}else if(!CheckUtil.isPassword(confpsd)){//确认密码格式错误
			showToast("确认密码不符合设置格式,请重新输入！");
		}else if(!psd.equals(confpsd)){
			showToast("新密码与确认密码不符,请重新输入！");
		}else{
			toTiJiao(psd);
		}
		
	}
	/**
	 *@desc 提交新密码
	 */
	private void toTiJiao(final String psd) {
		// Shown on the UI thread before the worker starts. Each outcome below dismisses it through
		// runOnUiThread, because views may only be touched on the UI thread.
		final ProgDialog dialog=new ProgDialog(this, "提交中");
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost httpPost=new HttpPost(PublicStatic.TIJIAOXINMIMA);
				List<NameValuePair> list=new ArrayList<NameValuePair>();
				DefaultHttpClient client=new DefaultHttpClient();
				try {
					
					/*
					 * 手机号码+新密码
					 */
					list.add(new BasicNameValuePair("ShouJiHao", telphone));
					list.add(new BasicNameValuePair("XinMiMa", psd));
					// Form-encodes the pairs as UTF-8, so non-ASCII characters are sent as
					// percent-encoded UTF-8 bytes.
					httpPost.setEntity(new UrlEncodedFormEntity(list,HTTP.UTF_8));
					//设置Post提交的超时时间
					client.getParams().setParameter("http.connection.timeout", 20000);
					client.getParams().setParameter("http.socket.timeout", 20000);
					final HttpResponse httpResponse = client.execute(httpPost);
					final int code=httpResponse.getStatusLine().getStatusCode();
					// The body is read before branching on the status so the 500 branch can parse
					// it as JSON.
					final String result=EntityUtils.toString(httpResponse.getEntity()) ;
					//验证提交返回状态码
					if(code==200){
						// XiugaiMiMaActivity later reads "psd" and "Cookies" from this same
						// "USER_INFO" file.
						SharedPreferences sp=getSharedPreferences("USER_INFO", MODE_PRIVATE);
						Editor editor=sp.edit();
						editor.putString("telphone", telphone);
						editor.putString("psd", psd);
						// Only the first Set-Cookie header is kept. If the reply has none, any
						// earlier "Cookies" value is left as it was.
						if(httpResponse.containsHeader("Set-Cookie")){//判断是否存在此头
							String cookieValue=httpResponse.getFirstHeader("Set-Cookie").getValue();//获取cookie的值	
							editor.putString("Cookies", cookieValue);
						}
						// commit writes synchronously on this worker thread, before the screen
						// switch is posted.
						editor.commit();
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								Intent intent=new Intent();
								// Each earlier screen that is still referenced is finished,
								// including an existing LoginActivity, before a new LoginActivity
								// is started with the phone and password as extras.
								if(SplashActivity.activity!=null){
									SplashActivity.activity.finish();
								}
								if(RegisteActivity.activity!=null){
									RegisteActivity.activity.finish();
								}
								if(DuanXinYanZhengActivity.activity!=null){
									DuanXinYanZhengActivity.activity.finish();
								}
								if(LoginActivity.loginActivity!=null){
									LoginActivity.loginActivity.finish();
								}
								intent.setClass(XinMiMaActivity.this, LoginActivity.class);
								intent.putExtra("shoujihao", telphone);
								intent.putExtra("mima", psd);
								startActivity(intent);
								stopService(new Intent(XinMiMaActivity.this, DuanXinYanZhengService.class));
								finish();
							}
						});
					}else if(code==404){
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								diadimiss();
								showToast("找不到网页");
								
							}
						});
						
					}else if(code==500){
						try {
							// A 500 body is parsed as JSON and its "Message" value becomes the
							// toast. If parsing fails or the key is missing, JSONException is
							// thrown and the dialog is only dismissed, with no toast.
							JSONObject json=new JSONObject(result);
							final String resultErr=json.get("Message").toString();
							runOnUiThread(new Runnable() {
								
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
						
					}else {
						// Any status other than 200, 404 or 500 gets a generic failure toast.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showToast("提交失败");
								dialog.dismiss();
								
							}
						});
					}
				}catch (ClientProtocolException e) {
					// ClientProtocolException is a subclass of IOException, so it must be caught
					// first. Here it only dismisses the dialog.
					e.printStackTrace();
					diadimiss();
				}catch (IOException e) {
					e.printStackTrace();
					// Read timeout, connect timeout and unknown host each get their own toast. Any
					// other IOException only dismisses the dialog.
					if (e instanceof SocketTimeoutException) {
						// read time out
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								showToast("响应超时");
							}
						});
					} else if (e instanceof ConnectTimeoutException) {
						// connect time out
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								showToast("连接超时");
							}
						});
					}else if(e instanceof UnknownHostException){
						//不能连接服务器
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								showToast("无法连接服务器");
							}
						});
					}else{
						diadimiss();
					}
				} finally {
					// Releases the client's connections on every path, whether the call succeeded
					// or threw.
					client.getConnectionManager().shutdown();
				}
				
			}
			/**
			 *@desc 关闭dialog
			 */
			private void diadimiss() {
				// Posts the dismissal to the UI thread so it can be called from the worker thread.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		}).start();
	}
	/**
	 *@desc 添加监听
	 */
	private class MyOnClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			// The back icon just finishes; the confirm button runs validation, which may start the
			// submit.
			switch (v.getId()) {
			case R.id.iv_xinmima_back://返回
				finish();
				break;
			case R.id.bn_xinmima:
				checkpsd();
				break;
			default:
				break;
			}
		}
		
	}
}
