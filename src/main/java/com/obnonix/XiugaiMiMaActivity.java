/*
 * Lets a user change their password using credentials stored in the "USER_INFO" preferences.
 * onCreate reads the saved password. On a tap of the confirm button, the old password is matched
 * against it, all three fields are format-checked, the new password and its confirmation are
 * compared, and the network is checked. Only then does toEditPsd post the old and new passwords,
 * with the saved cookie, to PublicStatic.XIUGAIMIMA on a worker thread. A 200 reply overwrites the
 * saved "psd" and closes the screen. Other statuses and IO errors show a toast and dismiss the
 * progress dialog on the UI thread.
 */
package com.obnonix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：修改密码
 */
public class XiugaiMiMaActivity extends Activity {

	private EditText et_oldmm,et_newmm,et_confirmm;
	private SharedPreferences sp;
	/**
	 * Read once in onCreate; it defaults to "" when no password was stored. The old-password check
	 * compares against this value.
	 */
	private String userpsd;
	/**
	 * Holds the live instance; onDestroy clears it only while it still refers to this instance.
	 */
	public static XiugaiMiMaActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiugaimima);
		activity = this;
		initView();
		// Kept as a field because the worker thread reads "Cookies" from it and writes "psd" back
		// to it.
		sp = this.getSharedPreferences("USER_INFO", MODE_PRIVATE);
		userpsd = sp.getString("psd", "");
	}
	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	/**********
	 *@desc 初始化控件
	 */
	private void initView() {
		et_oldmm=(EditText) findViewById(R.id.et_zhxiugaimm_shuoldrumm);
		et_newmm=(EditText) findViewById(R.id.et_zhxiugaimm_shurunewxmm);
		et_confirmm=(EditText) findViewById(R.id.et_zhxiugaimm_shuruconfirmxmm);
		Button bn_zhxiugaimm=(Button) findViewById(R.id.bn_zhxiugaimm);
		ImageView iv_back=(ImageView) findViewById(R.id.iv_zhxiugaimm_back);
		MyOnClick myOnClick=new MyOnClick();
		bn_zhxiugaimm.setOnClickListener(myOnClick);
		iv_back.setOnClickListener(myOnClick);
	}
	/**
	 *@desc 提交新密码
	 */
	private void toEditPsd(final String oldpsd ,final String newpsd ) {
		final ProgDialog dialog=new ProgDialog(this, "修改中");
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost httpPost=new HttpPost(PublicStatic.XIUGAIMIMA);
				List<NameValuePair> list=new ArrayList<NameValuePair>();
				DefaultHttpClient client=new DefaultHttpClient();
				try {
					
					/*
					 * 原密码+新密码
					 */
					
					list.add(new BasicNameValuePair("MiMa", oldpsd));
					list.add(new BasicNameValuePair("XinMiMa", newpsd));
					// Sends the stored "Cookies" value as the Cookie header, or an empty header
					// when none was saved.
					httpPost.addHeader("Cookie", sp.getString("Cookies", ""));
					httpPost.setEntity(new UrlEncodedFormEntity(list,HTTP.UTF_8));
					//设置Post提交的超时时间
					client.getParams().setParameter("http.connection.timeout", 20000);
					client.getParams().setParameter("http.socket.timeout", 20000);
					final HttpResponse httpResponse = client.execute(httpPost);
					final int code=httpResponse.getStatusLine().getStatusCode();
					// The body is read before branching so the 500 branch can parse it.
					final String result=EntityUtils.toString(httpResponse.getEntity()) ;
					//验证提交返回状态码
					if(code==200){
						// Only "psd" is updated; the stored cookie is left unchanged.
						Editor localEditor=sp.edit();
						localEditor.putString("psd", newpsd);
						localEditor.commit();
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								showToast("密码修改成功！");
								finish();
								
							}
						});
					}else if(code==404){
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								showToast("找不到网页");
								
							}
						});
						
					}else if(code==500){
						try {
							// A 500 body is parsed as JSON and its "Message" value is shown. On a
							// JSONException, the dialog is dismissed and a generic failure toast
							// is posted instead.
							JSONObject json=new JSONObject(result);
							final String resultErr=json.get("Message").toString();
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									dialog.dismiss();
									showToast(resultErr);
									
								}
							});
						} catch (JSONException e) {
							diadimiss();
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									showToast("密码修改失败");
								}
							});
							e.printStackTrace();
						}
						
					}else{
						// Any status other than 200, 404 or 500 is reported as a failed change.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								dialog.dismiss();
								showToast("密码修改失败");
							}
						});
					}
				}catch (ClientProtocolException e) {
					// ClientProtocolException subclasses IOException, so it is caught first; it
					// only dismisses the dialog.
					diadimiss();
					e.printStackTrace();
				}catch (IOException e) {
					// Timeouts and unknown host get specific toasts, and any other IOException
					// dismisses the dialog.
					if (e instanceof SocketTimeoutException) {
						// read time out
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showToast("响应超时");
								dialog.dismiss();
							}
						});
					} else if (e instanceof ConnectTimeoutException) {
						// connect time out
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showToast("连接超时");
								dialog.dismiss();
							}
						});
					}else if(e instanceof UnknownHostException){
						//不能连接服务器
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showToast("无法连接服务器");
								dialog.dismiss();
							}
						});
					}else{
						diadimiss();
					}
					// Runs after whichever branch above was taken, so every IOException path also
					// prints the trace and posts a further dismissal.
					e.printStackTrace();
					diadimiss();
					
				} finally {
					// Shuts down the connection manager on every path, releasing its connections.
					client.getConnectionManager().shutdown();
				}
				
			}
			/**
			 *@desc 关闭dialog
			 */
			private void diadimiss() {
				// Posts the dismissal to the UI thread so the worker thread can call it.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		}).start();
	}

	
	
	
	public void showToast(String toast){
		
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
	public class MyOnClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.bn_zhxiugaimm:
				// All three inputs are trimmed, so surrounding spaces are ignored both in the
				// comparison with the saved password and in what is sent.
				String stroldmm = et_oldmm.getText().toString().trim();
				String strnewmm = et_newmm.getText().toString().trim();
				String strconfirmm = et_confirmm.getText().toString().trim();
				
				// The old password is checked against the saved copy before any format check, so a
				// wrong old password is reported first even if it is also malformed.
				if(!userpsd.equals(stroldmm)){
					showToast("原密码错误！");
				}else if((!CheckUtil.isPassword(stroldmm) || !CheckUtil.isPassword(strnewmm) || !CheckUtil.isPassword(strconfirmm))){
					showToast("输入的密码格式错误,密码格式：由字母和数字组成6-8位");
				}else{
					if((!strnewmm.equals(strconfirmm))){
						showToast("新密码两次不一致！");
					}else{
						// A result of -1 is treated as no network, and nothing is sent. Otherwise
						// the confirmation is passed as the new password; it equals strnewmm at
						// that point.
						if(CheckUtil.getNetWorkAvalible(activity)==-1){
							showToast("当前网络不可用！");
						}else{
							/*
							 * 当所有条件都符合时，开始提交服务器
							 */
							toEditPsd(stroldmm,strconfirmm);
						}
					}
				}
				break;
			// The back icon closes the screen without saving anything.
			case R.id.iv_zhxiugaimm_back:
				finish();
				break;
			}
		}
		
	}
}
