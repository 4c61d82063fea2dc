/*
 * Lets the user submit either feedback or a job enquiry, depending on the static isYiJianFanKui
 * flag, which is read during onCreate. In enquiry mode onCreate reads the enquiry extras; initView
 * sets the title and hint, and the call option is shown or hidden from the phone, bmzx and
 * review-status values. Submitting trims the text, rejects empty input or blocked words and checks
 * the network. totiJiao then posts a form on a background thread with the saved Id and Cookies and
 * reports the outcome on the UI thread. The call dialog starts ACTION_CALL with the stored phone
 * number.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询 / 意见反馈页面：提交咨询内容或意见反馈，并可拨打对方电话
 */
public class ZiXunActivity extends Activity {
	/**
	 * The mode flag is read in onCreate, initView, submit validation and totiJiao. Nothing here
	 * resets it, so its value carries over to later instances until a caller changes it.
	 */
	public static boolean isYiJianFanKui = false;// 为true时是意见反馈
	public static ZiXunActivity activity;

	EditText et_zixun;
	TextView tv_wenzi;
	private String ZiXunNeiRong = "";
	private String ZhaoGongId = "";
	private String ZhaoGongRenId = "";
	private String ZiXunRenId = "";
	private ImageView iv_more;
	private TextView tv_more;

	private String lianxidianhua = "";
	private String bmzx = "";
	private String shenghezhuangtai = "";// 审核状态

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun);
		activity = this;

		// USER_INFO supplies the user Id and Cookies that totiJiao sends.
		preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
		// In feedback mode these fields keep their "" defaults, which the visibility checks below
		// treat as absent.
		if (!isYiJianFanKui) {
			lianxidianhua = getIntent().getStringExtra("lianxidianhua");
			ZhaoGongId = getIntent().getStringExtra("ZhaoGongId");
			ZhaoGongRenId = getIntent().getStringExtra("ZhaoGongRenId");
			bmzx = getIntent().getStringExtra("bmzx");
			shenghezhuangtai = getIntent().getStringExtra("shenghezhuangtai");// 审核状态

		}
		initView();
		// The phone label and icon are hidden in feedback mode, or when either the phone or bmzx
		// value is null, empty or the text "null".
		if (lianxidianhua == null || lianxidianhua.equals("") || lianxidianhua.equals("null")
				|| bmzx == null || bmzx.equals("") || bmzx.equals("null") || isYiJianFanKui) {
			tv_more.setVisibility(View.INVISIBLE);
			iv_more.setVisibility(View.INVISIBLE);
		}
		// 审核状态为 "yitongguo" 时显示打电话按钮，其他状态隐藏
		if (shenghezhuangtai != null && !shenghezhuangtai.equals("")
				&& !shenghezhuangtai.equals("null")) {
			// This check runs after the one above and only touches the text label. A status of
			// yitongguo can make tv_more visible again even if the phone or bmzx check hid it,
			// while iv_more stays hidden. With no usable status the earlier result stands.
			if (shenghezhuangtai.equals("yitongguo")) {
				tv_more.setVisibility(View.VISIBLE);
			} else {
				tv_more.setVisibility(View.INVISIBLE);
			}
		}

	}

	private void initView() {
		TextView tv_title = (TextView) findViewById(R.id.tv_zixun_title);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_zixun_back);
		iv_more = (ImageView) findViewById(R.id.iv_zixun_more);
		tv_more = (TextView) findViewById(R.id.tv_zixun_more);
		TextView tv_hint = (TextView) findViewById(R.id.tv_zixun_hint);
		// The mode flag decides the title and hint text only; the layout is the same for both
		// modes.
		if (isYiJianFanKui) {
			tv_title.setText("意见反馈");
			tv_hint.setText("您的每一条建议和意见我们都会仔细审核并回复");
		} else {
			tv_title.setText("咨询");
			tv_hint.setText("对方回复后，在消息中会有提示");
		}

		et_zixun = (EditText) findViewById(R.id.et_zixun);

		tv_wenzi = (TextView) findViewById(R.id.tv_zixun_wenzi);
		Button bn_tijiao = (Button) findViewById(R.id.bn_zixun_tijiao);

		// The watcher rewrites tv_wenzi on every edit, so tv_wenzi has to be looked up before this
		// listener can fire.
		et_zixun.addTextChangedListener(textWatcher);

		MyOnClick myOnClick = new MyOnClick();
		// One shared listener dispatches on view id for the call label, the back icon and the
		// submit button.
		tv_more.setOnClickListener(myOnClick);
		iv_back.setOnClickListener(myOnClick);
		bn_tijiao.setOnClickListener(myOnClick);
	}

	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_zixun_back:
				// 返回
				finish();
				break;

			case R.id.tv_zixun_more:
				// 电话
				callPhoneDialog();
				break;

			case R.id.bn_zixun_tijiao:

				// 提交
				if (et_zixun.getText().toString().trim().equals("")) {
					// 没有填写内容
					if (isYiJianFanKui) {
						showToast("没有填写意见和建议，不能提交");

					} else {
						showToast("没有填写咨询，不能提交");
					}
					return;
				}

				// Stored in a field because the worker thread in totiJiao reads ZiXunNeiRong
				// directly instead of taking it as a parameter; trimming makes whitespace-only
				// input count as empty.
				ZiXunNeiRong = et_zixun.getText().toString().trim();

				if (CheckUtil.isHasPingDangZi(ZiXunActivity.this, ZiXunNeiRong)) {
					// 输入内容含有屏挡字
					showToast("您当前输入的内容含有屏挡字，请修改输入内容");
				} else {
					// A return of -1 is treated as no network; any other value goes on to
					// submission.
					int netWorkState = CheckUtil.getNetWorkAvalible(ZiXunActivity.activity);
					if (netWorkState != -1) {
						totiJiao();
					} else {
						showToast("当前网络不可用！");
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {
		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// temp holds the text last passed to onTextChanged, which runs before afterTextChanged
			// on each edit. With 30 characters typed the label reads 还能输入70字.
			tv_wenzi.setText("还能输入" + (100 - temp.length()) + "字");

		}

	};
	/**
	 * Kept as a field so the button listeners, created before the dialog exists, can dismiss it;
	 * builder.show assigns it.
	 */
	private AlertDialog dialog = null;

	/**
	 * 打电话Dialog
	 */
	public void callPhoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.baoming_zhdialog,
				null);

		Button bn_shaodeng = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
		Button bn_tianxie = (Button) view
				.findViewById(R.id.bn_baoming_zhdialog_tianxie);
		TextView tv_title = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_title);

		TextView tv_content = (TextView) view
				.findViewById(R.id.tv_baoming_zhdialog_content);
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
		// ACTION_CALL dials at once without the dialer asking for confirmation, which on Android
		// needs the CALL_PHONE permission.
		bn_tianxie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(
						Intent.ACTION_CALL, Uri.parse("tel:"+ lianxidianhua.trim()));
				startActivity(intent);
			}
		});
		builder.setView(view); // 装载视图
		builder.create(); // 创建
		dialog = builder.show(); // 显示
		// Sizing is applied after show: the width becomes the full display width and the height
		// half the display height, so a 1080x1920 display gives a 1080x960 dialog.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		params.width = this.getWindowManager().getDefaultDisplay().getWidth();
		params.height = this.getWindowManager().getDefaultDisplay().getHeight() / 2;
		dialog.getWindow().setAttributes(params);

	}

	public void totiJiao() {

		// This local ProgDialog shadows the dialog field, so every dialog.dismiss inside totiJiao
		// closes the progress dialog and not the call dialog.
		final ProgDialog dialog = new ProgDialog(ZiXunActivity.this, "提交中");
		dialog.show();

		// The Id is read on the calling thread and captured as final for the worker; an absent Id
		// is sent as an empty string.
		final String strId = preferences.getString("Id", "");

		// All network work runs on this new thread, and every UI change from it goes through
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> list = new ArrayList<NameValuePair>();

				// A new client is created for each submission, with 20000 ms (20 s) limits for
				// both connecting and waiting on socket reads.
				DefaultHttpClient client = new DefaultHttpClient();
				client.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
				client.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 20000);
				HttpPost httpost = null;

				// Feedback posts to SENDMESSAGE with an empty recipient and type kefu; an enquiry
				// posts to GONGZUOZIXUN with the job, poster and enquirer ids.
				if (isYiJianFanKui) {
					httpost = new HttpPost(PublicStatic.SENDMESSAGE);
					list.add(new BasicNameValuePair(
							"JieShouRen", ""));
					list.add(new BasicNameValuePair(
							"Message", ZiXunNeiRong));
					list.add(new BasicNameValuePair(
							"FaSongRen", strId));
					list.add(new BasicNameValuePair(
							"LeiXing", "kefu"));
				} else {
					httpost = new HttpPost(PublicStatic.GONGZUOZIXUN);
					list.add(new BasicNameValuePair(
							"ZiXunNeiRong", ZiXunNeiRong));
					list.add(new BasicNameValuePair(
							"ZhaoGongId", ZhaoGongId));
					list.add(new BasicNameValuePair(
							"ZhaoGongRenId", ZhaoGongRenId));
					list.add(new BasicNameValuePair(
							"ZiXunRenId", strId));
				}


				try {

					// The cookie string saved in USER_INFO is sent unchanged; if none is saved, an
					// empty Cookie header is sent.
					httpost.addHeader(
							"Cookie",
							preferences
									.getString("Cookies", ""));

					httpost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
					HttpResponse httpResponse = client.execute(httpost);
					int resultCode = httpResponse.getStatusLine()
							.getStatusCode();
					// The body is read for every status, but only the 500 branch parses it.
					String result = EntityUtils
							.toString(httpResponse.getEntity());

					if (resultCode == 200) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("提交成功");
								ZiXunActivity.this.finish();
							}
						});
					} else if (resultCode == 404) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("找不到页面");
							}
						});
					} else if (resultCode == 500) {
						// On 500 the body must be JSON with a Message string; if it is not, the
						// JSONException handler below shows the generic failure text instead.
						JSONObject jsonObject = new JSONObject(result);
						final String strError = jsonObject
								.getString("Message");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast(strError);
							}
						});

					} else {
						// 出错
						showErr("");
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// 出错
					showErr("");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					// 出错
					showErr("");
				} catch (IOException e) {
					e.printStackTrace();
					// SocketTimeoutException maps to the 20 s read limit and
					// ConnectTimeoutException to the connect limit; other IO failures get the
					// generic message.
					if (e instanceof SocketTimeoutException) {
						showErr("响应超时");
					} else if (e instanceof ConnectTimeoutException) {
						showErr("连接超时");
					} else if (e instanceof UnknownHostException) {
						showErr("无法连接服务器");
					} else {
						showErr("");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// 出错
					showErr("");
				} finally {
					// Runs on every path, success or failure, releasing the connections of the
					// per-submission client.
					client.getConnectionManager().shutdown();
				}
			}

			// Shared by all failure paths: an empty s shows the generic 提交失败, otherwise s itself
			// is shown.
			private void showErr(final String s) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if(s.equals("")){
							showToast("提交失败");
						}else{
							showToast(s);
						}
					}
				});
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	private void showToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

}
