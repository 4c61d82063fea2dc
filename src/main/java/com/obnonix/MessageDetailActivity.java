/*
 * Shows one conversation between the current user and one other party as a chat list, loaded page
 * by page from the server, and lets the user send and delete messages. onCreate reads the session
 * cookie and own id from preferences and picks the two participants from intent extras according
 * to "isfrom", sometimes seeding the list with a message passed in the intent. initData, totiJiao
 * and delMsgYiTiao each run one HTTP call on a worker thread and change the shared list and views
 * only inside runOnUiThread. The broadcast receiver appends messages that arrive while the screen
 * is open, and each merge deduplicates through quChong and re-sorts by creation time with the
 * comparator. The static activity field must be set before initView, because the adapter, dialogs
 * and network checks use it as their context.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.MessageDetailAdapter;
import com.obnonix.model.ZGHMessageBean;
import com.obnonix.model.ZGHMessageJsonBean;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息詳情
 */
public class MessageDetailActivity extends Activity {
	private ListView lv;
	private MessageDetailAdapter adapter;
	/**
	 * Delete confirmation dialog, kept in a field so MyClick can dismiss it when either of the
	 * dialog's buttons is clicked.
	 */
	private AlertDialog dialog;
	/**
	 * Session cookie string from preferences, sent as the Cookie header on the list request.
	 */
	private String cookies = "";
	/**
	 * Message list shared with the adapter. It is replaced by a new instance after deduplication,
	 * so each merge ends by passing the current instance to adapter.reFrush.
	 */
	private List<ZGHMessageBean> list = new ArrayList<ZGHMessageBean>();
	private String messagetype = "";
	/**
	 * Current user's id from the "Id" preference, compared against message ids to find the other
	 * party.
	 */
	private String strId = "";
	private PullResfreshView pv_messagedetail;
	private ImageView iv_back;
	private EditText et_huifu;
	private Button bn_send;
	private RelativeLayout rl_temp;
	private TextView tv_temp;
	private TextView tv_retry;
	/**
	 * Page index sent as PageIndex. It starts at 1, is increased before each pull-down load of
	 * older messages, and is decreased again when that load fails, so the same page is asked for
	 * on the next try.
	 */
	private int SumNum = 1;
	/**
	 * Page size sent as QueryLimit.
	 */
	private int Num = 10;
	private MyClick myClick = new MyClick();
	/**
	 * Participants of the conversation, sent as query parameters; either one may be the current
	 * user, so code compares them with strId to find the other party.
	 */
	private String userId = "";
	private String otherUserId = "";
	/**
	 * Extra naming the screen that opened this one; onCreate uses it to decide where userId,
	 * otherUserId and messagetype come from.
	 */
	private String isfrom = "";
	/**
	 * Set for the "kefu" variants: the initial load is skipped, and totiJiao sends the "kefu"
	 * parameters and closes the screen after a successful send.
	 */
	boolean isKeFu = false;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		// Must come before initView, which builds the adapter from this static field.
		activity = this;
		preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
		cookies = preferences.getString("Cookies", "");
		strId = preferences.getString("Id", "");
		messagetype = getIntent().getStringExtra("messagetype");
		IntentFilter intentfilter1 = new IntentFilter();
		intentfilter1.addAction("com.gyw.updatemsgidetail");
		// Not exported on API 33 and above, so only this app can deliver the update broadcast;
		// older versions use the plain registration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(broadcastReceiver, intentfilter1, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, intentfilter1);
		}
		// Runs before the isfrom branches because the push branches call adapter.reFrush and lv
		// directly.
		initView();
		isfrom = getIntent().getStringExtra("isfrom");
		// Both ids and the message type come from the extras; a type of "kefu" marks the kefu
		// conversation.
		if (isfrom.equals("youxinlaliebiao")) {
			userId = getIntent().getStringExtra("UseId");
			otherUserId = getIntent().getStringExtra("OtherUserId");
			messagetype = getIntent().getStringExtra("messagetype");

			if (messagetype.equals("kefu")) {
				isKeFu = true;
			} else {
				isKeFu = false;
			}
		} else if (isfrom.equals("zhaohuolistdetial")) {
			// Here the current user is always one side, the other side comes from the
			// ZhaoGongRenId extra, and the type is fixed to "zixun".
			userId = strId;
			otherUserId = getIntent().getStringExtra("ZhaoGongRenId");
			messagetype = "zixun";
		} else if (isfrom.equals("tuisongxinxi")) { // 推送的信息
			// Builds one bean from the pushed extras so the message shows at once; the normal page
			// load below then merges in the history.
			userId = getIntent().getStringExtra("PlatformUser_Id");
			otherUserId = getIntent().getStringExtra("OtherUser_Id");
			String neirong = getIntent().getStringExtra("neirong");
			String fssj = getIntent().getStringExtra("fssj");
			String id = getIntent().getStringExtra("id");
			String msgleixing = getIntent().getStringExtra("msgleixing");
			String pheadurl = getIntent().getStringExtra("pheadurl");
			String oheadurl = getIntent().getStringExtra("oheadurl");
			ZGHMessageBean bean = new ZGHMessageBean();
			bean.setPlatformUser_Id(userId);
			bean.setOtherUser_Id(otherUserId);
			bean.setMessage_Message(neirong);
			bean.setMessage_CreateTime(fssj);
			bean.setMessage_Id(id);
			bean.setPlatformUser_HeadPortraitUrl(pheadurl);
			bean.setOtherUser_HeadPortraitUrl(oheadurl);
			bean.setMessageRecord_LeiXing(msgleixing);
			list.add(bean);
			adapter.reFrush(list);
			lv.smoothScrollToPosition(list.size() - 1);
		} else if (isfrom.equals("kefutuisongxinxi")) { // 客服推送的信息

			// Builds the pushed message the same way, but with isKeFu set no page is loaded, so
			// this bean stays the only entry.
			isKeFu = true;
			userId = getIntent().getStringExtra("PlatformUser_Id");
			otherUserId = getIntent().getStringExtra("OtherUser_Id");
			String neirong = getIntent().getStringExtra("neirong");
			String fssj = getIntent().getStringExtra("fssj");
			String id = getIntent().getStringExtra("id");
			String msgleixing = getIntent().getStringExtra("msgleixing");
			String pheadurl = getIntent().getStringExtra("pheadurl");
			String neirongs = getIntent().getStringExtra("neirong");
			String oheadurl = getIntent().getStringExtra("oheadurl");
			ZGHMessageBean bean = new ZGHMessageBean();
			bean.setPlatformUser_Id(userId);
			bean.setOtherUser_Id(otherUserId);
			bean.setMessage_Message(neirong);
			bean.setMessage_CreateTime(fssj);
			bean.setMessage_Id(id);
			bean.setMessage_Message(neirongs);
			bean.setPlatformUser_HeadPortraitUrl(pheadurl);
			bean.setOtherUser_HeadPortraitUrl(oheadurl);
			bean.setMessageRecord_LeiXing(msgleixing);
			list.add(bean);
			adapter.reFrush(list);

		} else if (isfrom.equals("kefumessagerecord")) {
			// Only marks the conversation as kefu; the ids stay empty and nothing is loaded.
			isKeFu = true;
		}

		// 记录当前会话对方的 Id
		if (userId.equals(strId)) {
			// Stores whichever id is not the current user under "tepsss"; for example, when userId
			// equals strId, otherUserId is stored. onDestroy clears it.
			preferences.edit().putString("tepsss", otherUserId).commit();
		} else {
			preferences.edit().putString("tepsss", userId).commit();
		}

		if (!isKeFu) {
			// Passing true requests the current page without changing SumNum and scrolls to the
			// newest message afterwards.
			initData(true);
		}

	}

	/**
	 * 獲取控件
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_message_detail_back);
		pv_messagedetail = (PullResfreshView) findViewById(R.id.pv_message_detail);
		rl_temp = (RelativeLayout) findViewById(R.id.rl_temp_message_detail);
		lv = (ListView) findViewById(R.id.lv_message_detail);
		et_huifu = (EditText) findViewById(R.id.et_message_detail_huifu);
		bn_send = (Button) findViewById(R.id.bn_message_detail_send);
		tv_temp = (TextView) findViewById(R.id.tv_temp_message_detail);
		tv_retry = (TextView) findViewById(R.id.tv_temp_message_detail_retry);
		// The adapter starts with the same list instance that the loads and the receiver change.
		adapter = new MessageDetailAdapter(MessageDetailActivity.activity, list);
		lv.setAdapter(adapter);
		// Pulling the header loads an older page; the footer listener only hides itself.
		MyonHeaderRefrushListener headerlistener = new MyonHeaderRefrushListener();
		MyOnFooterRefreshListener footerlistener = new MyOnFooterRefreshListener();
		pv_messagedetail.setOnHeaderRefreshListener(headerlistener);
		pv_messagedetail.setOnFooterRefreshListener(footerlistener);
		iv_back.setOnClickListener(myClick);
		bn_send.setOnClickListener(myClick);
		tv_retry.setOnClickListener(myClick);
		MyOnItemLongClick myOnItemLongClick = new MyOnItemLongClick();
		lv.setOnItemLongClickListener(myOnItemLongClick);

	}

	/**
	 * 獲取數據
	 * 
	 * @param isXialashuaxin
	 */
	private void initData(final boolean isXialashuaxin) {
		// A result of -1 is handled as no network and shows the offline placeholder instead of
		// loading.
		if (CheckUtil.getNetWorkAvalible(MessageDetailActivity.this) != -1) {
			final ProgDialog dialog = new ProgDialog(MessageDetailActivity.activity, "加载中");
			dialog.show();
			lv.requestLayout();
			rl_temp.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpClient httpClient = null;
					try {
						// Only header pulls move to the next page. For example, after the first
						// load SumNum is 1, so one pull requests PageIndex=2.
						if (!isXialashuaxin) {
							MessageDetailActivity.this.SumNum++;
						}
						HttpGet httpGet = new HttpGet(
								PublicStatic.ServiceUrl + "/api/zhaogong/GetMessageRecordList?UserId=" + userId + "&OtherUserId=" + otherUserId + "&MessageType=" + messagetype + "&QueryLimit=" + Num + "&PageIndex=" + SumNum);
						httpGet.addHeader("Cookie", cookies);
						httpClient = new DefaultHttpClient();
						// Connect and read timeouts are both 20 seconds; a timeout surfaces as an
						// IOException and goes through disDialog.
						httpClient.getParams().setParameter("http.connection.timeout", 20000);
						httpClient.getParams().setParameter("http.socket.timeout", 20000);
						HttpResponse response = httpClient.execute(httpGet);
						final int resultCode = response.getStatusLine().getStatusCode();
						final String resultStr = EntityUtils.toString(response.getEntity());
						Log.e("TAG","消息列表="+resultStr);
						// Only a 200 response is parsed. The list and views are changed inside
						// runOnUiThread because this code runs on the worker thread.
						if (resultCode == 200) {
							// 响应成功
							MessageDetailActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
									if (resultStr != null && !resultStr.equals("") && !resultStr.equals("null")) {
										// This literal body means no records: with an empty list
										// the placeholder shows, otherwise only a toast appears.
										if (resultStr.equals("暂无数据")) {
											if (list.size() == 0) {
												rl_temp.setVisibility(View.VISIBLE);
												lv.setVisibility(View.GONE);
											} else {
												showToast("没有更多数据了");
											}
										} else {
											try {
												rl_temp.setVisibility(View.GONE);
												lv.setVisibility(View.VISIBLE);
												ZGHMessageJsonBean zghMessageJsonBean = ZGHMessageJsonBean.getZghMessageJsonBean(resultStr, strId);
												List<ZGHMessageBean> templist = zghMessageJsonBean.getTable();
												// Treats the page as exhausted when every returned
												// item is already in the list, or when an empty
												// table arrives while the list has content. For
												// example, requesting a page again that returns ten
												// known messages adds nothing.
												if ((templist.size() != 0 && list.containsAll(templist)) || (templist.size() == 0 && list.size() != 0)) {
													showToast("没有更多数据了");
												} else {

													// The older page goes to the front, but quChong
													// loses the order, so the sort by creation time
													// restores chronological order.
													list.addAll(0, templist);
													list = quChong(list);
													Collections.sort(list, comparator);

												}
											} catch (JSONException e) {
												showToast("数据解析失败！");
												e.printStackTrace();
												// A parse failure undoes the page increment, so the
												// same page is requested next time.
												if (!isXialashuaxin) {
													MessageDetailActivity.this.SumNum--;
												}
											}
										}
									} else { // 没有更多信息
										if (list.size() > 0) {
											showToast("没有更多数据了");
											rl_temp.setVisibility(View.GONE);
											lv.setVisibility(View.VISIBLE);
										} else {
											rl_temp.setVisibility(View.VISIBLE);
											lv.setVisibility(View.GONE);
										}

									}
									// Runs for every 200 outcome; paging loads do not jump to the
									// newest message.
									adapter.reFrush(list);
									if (isXialashuaxin) {
										lv.smoothScrollToPosition(list.size() - 1);
									}
								}
							});
						} else if (resultCode == 404) {
							// 404错误
							disDialog("找不到页面");
						} else if (resultCode == 500) {
							// 服务器异常
							try {
								// The server's error text is read from the "Message" field; a body
								// that is not JSON falls back to the generic failure toast.
								JSONObject jsonObject = new JSONObject(resultStr);
								String strError = jsonObject.getString("Message");
								disDialog(strError);
							} catch (JSONException e) {
								e.printStackTrace();
								disDialog("");
							}
						} else {
							disDialog("");
						}
					} catch (IOException e) {
						e.printStackTrace();
						disDialog("");
					} finally {
						if (httpClient != null) {
							// Each request creates its own client, so shutting down its connection
							// manager releases that request's connections.
							httpClient.getConnectionManager().shutdown();
						}
					}
				}

				// Error path on the UI thread: it dismisses the progress dialog, undoes the page
				// increment for paging loads, and shows a generic toast for an empty message. With
				// an empty list it also switches to the retry placeholder with an underlined retry
				// link.
				private void disDialog(final String s) {
					MessageDetailActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							if (!isXialashuaxin) {
								MessageDetailActivity.this.SumNum--;
							}
							if (s.equals("")) {
								showToast("加载失败");
							} else {
								showToast(s);
							}
							if (list.size() == 0) {
								rl_temp.setVisibility(View.VISIBLE);
								lv.setVisibility(View.GONE);
								tv_temp.setText("重新刷一下试试");
								tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
							}
						}
					});
				}
			}).start();
		} else {
			showToast("当前网络不可用！");
			// When offline, the placeholder replaces the list only if nothing has been loaded yet.
			if (list.size() == 0) {
				rl_temp.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}

		}
	}

	/**
	 * 删除List中重复数据
	 * 
	 * @param list
	 * @return
	 */
	public static List<ZGHMessageBean> quChong(List<ZGHMessageBean> list) {
		// Equality is decided by ZGHMessageBean's equals and hashCode. The result order is not
		// defined, so each caller sorts afterwards; an empty list gives an empty list.
		Set<ZGHMessageBean> s = new HashSet<ZGHMessageBean>(list);
		List<ZGHMessageBean> tlist = new ArrayList<ZGHMessageBean>(s);
		return tlist;
	}

	/**
	 * Set in onCreate and reset to null in onDestroy; used as the context for the adapter, the
	 * dialogs and the network checks.
	 */
	public static MessageDetailActivity activity;

	/**
	 * 点击事件
	 */
	private class MyClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// One listener handles back, retry and send, plus both buttons of the delete dialog,
			// which live in the dialog's inflated layout.
			switch (view.getId()) {
			case R.id.iv_message_detail_back: // 返回
				finish();
				break;
			case R.id.tv_temp_message_detail_retry: // 刷新
				initData(true);
				break;
			case R.id.bn_message_detail_send: // 发送
				// Text that is empty after trimming is rejected before any network check.
				if (et_huifu.getText().toString().trim().equals("")) {
					showToast("没有填写咨询反馈，不能提交");
					return;
				}
				// Kept in a field because totiJiao's worker thread reads it.
				ZiXunFAnKuiNeiRong = et_huifu.getText().toString().trim();
				if (CheckUtil.getNetWorkAvalible(MessageDetailActivity.activity) != -1) {
					totiJiao();

				} else {
					showToast("当前网络不可用！");
				}
				break;
			case R.id.bn_baoming_zhdialog_tianxie: // 提示框-不删
				dialog.dismiss();
				break;
			case R.id.bn_baoming_zhdialog_shaodeng: // 提示框 -删除
				dialog.dismiss();
				// Deletes the message chosen by the last long click, using the del* fields it
				// stored.
				delMsgYiTiao();
				break;

			}
		}
	}

	private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
		@Override
		public void onFooterRefresh(PullResfreshView view) {
			// No loading happens at the bottom; the footer is hidden and the refresh ends at once.
			pv_messagedetail.setmFooterViewInVisible();
			pv_messagedetail.onFooterRefreshComplete();

		}
	}

	private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
		@Override
		public void onHeaderRefresh(PullResfreshView view) {
			// initData returns before its request finishes, so the header refresh ends right away
			// rather than when the data arrives.
			initData(false);
			pv_messagedetail.onHeaderRefreshComplete();
		}
	}

	/**
	 * Trimmed reply text, written by the send click on the UI thread and read by totiJiao's
	 * worker.
	 */
	String ZiXunFAnKuiNeiRong = "";

	// 这里直接提交
	public void totiJiao() {
		final ProgDialog dialog = new ProgDialog(this, "提交中");
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				HttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter("http.connection.timeout", 20000);
				httpClient.getParams().setParameter("http.socket.timeout", 20000);
				HttpPost httpPost = new HttpPost(PublicStatic.SENDMESSAGE);
				// A kefu message goes out with an empty receiver, an explicit sender and type
				// "kefu". Otherwise the receiver is otherUserId followed by ";", the type is
				// "zixun", and no sender field is sent.
				if (isKeFu) {
					params.add(new BasicNameValuePair("JieShouRen", ""));
					params.add(new BasicNameValuePair("Message", ZiXunFAnKuiNeiRong));
					params.add(new BasicNameValuePair("FaSongRen", strId));
					params.add(new BasicNameValuePair("LeiXing", "kefu"));
				} else {
					params.add(new BasicNameValuePair("JieShouRen", otherUserId + ";"));
					params.add(new BasicNameValuePair("Message", ZiXunFAnKuiNeiRong));
					params.add(new BasicNameValuePair("LeiXing", "zixun"));
				}
				try {
					// The cookie is read again from preferences at send time rather than taken
					// from the cookies field.
					httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));
					Log.v("gg", ZiXunFAnKuiNeiRong + "    --" + strId);
					// Parameters are form-encoded as UTF-8 so non-ASCII message text survives.
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

					HttpResponse response = httpClient.execute(httpPost);
					final int resultCode = response.getStatusLine().getStatusCode();
					final String result = EntityUtils.toString(response.getEntity());
					System.out.println("返回消息信息ss：" + result);
					if (resultCode == 200)
					{ // 成功
						MessageDetailActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								// On success for a normal conversation, the returned message is
								// parsed and appended, the input is cleared, and the raw JSON is
								// broadcast under "com.gyw.updatemessage". A kefu conversation
								// just closes the screen.
								if (!isKeFu) {
									try {
										ZGHMessageJsonBean tepbean = ZGHMessageJsonBean.getMessageJsonBeanss(result, strId);
										list.addAll(tepbean.getTable());
										rl_temp.setVisibility(View.GONE);
										lv.setVisibility(View.VISIBLE);
										et_huifu.setText("");
										Intent intent2 = new Intent("com.gyw.updatemessage");
										intent2.putExtra("messagejson", result);
										sendBroadcast(intent2);
									} catch (JSONException e) {
										showToast("数据显示失败");
										e.printStackTrace();
									}
									adapter.reFrush(list);
									lv.smoothScrollToPosition(list.size() - 1);
								} else {
									finish();
								}

							}
						});
					} else if (resultCode == 404) { // 404

						MessageDetailActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("找不到页面");
							}
						});
					} else if (resultCode == 500) { // 服务器异常

						// A 500 body that is not JSON throws JSONException, which is caught below
						// and shown as the generic failure.
						JSONObject jsonObject = new JSONObject(result);
						final String strError = jsonObject.getString("Message");
						MessageDetailActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast(strError);
							}
						});
					} else { // 提示失败
						showErr("");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					showErr("");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					showErr("");
				} catch (IOException e) {
					e.printStackTrace();
					// Timeouts and unknown hosts get their own toast text; any other IOException
					// gets the generic text.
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
					showErr("");
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}

			// Dismisses the progress dialog on the UI thread and shows the given text, or the
			// generic submit-failure text when it is empty.
			private void showErr(final String s) {
				MessageDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (s.equals("")) {
							showToast("提交失败");
						} else {
							showToast(s);
						}
					}
				});
			}
		}).start();
	}

	public class MyOnItemLongClick implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The other party is whichever id of the pressed message is not the current user. For
			// example, if OtherUser_Id equals strId, PlatformUser_Id is stored.
			if (strId.equals(list.get(position).getOtherUser_Id().toString())) {
				delduifangid = list.get(position).getPlatformUser_Id().toString();
			} else {
				delduifangid = list.get(position).getOtherUser_Id().toString();
			}
			delmsgid = list.get(position).getMessageRecord_Id().toString();
			delmsgtype = list.get(position).getMessage_LeiXing().toString();
			// These fields pass the choice to delMsgYiTiao, which runs only after the user
			// confirms in the dialog.
			delposition = position;
			delHintAlertDialog();
			// Returning false leaves the long press unconsumed.
			return false;
		}

		/**
		 * Inflates the shared confirmation layout, relabels it for deletion and routes both
		 * buttons to myClick.
		 */
		private void delHintAlertDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(MessageDetailActivity.activity);
			View view = LayoutInflater.from(MessageDetailActivity.activity).inflate(R.layout.baoming_zhdialog, null);
			Button bn_shaodeng = (Button) view.findViewById(R.id.bn_baoming_zhdialog_shaodeng);
			Button bn_tianxie = (Button) view.findViewById(R.id.bn_baoming_zhdialog_tianxie);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_title);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_baoming_zhdialog_content);
			tv_title.setText("删除？");
			tv_content.setText("您确定要删除这条消息吗？");
			bn_shaodeng.setText("删除");
			bn_tianxie.setText("不删");
			bn_shaodeng.setOnClickListener(myClick);
			bn_tianxie.setOnClickListener(myClick);
			builder.setView(view);
			builder.create();
			dialog = builder.show();
			// Window attributes are changed after show; the dialog is sized to the full display
			// width and half its height.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = MessageDetailActivity.activity.getWindowManager().getDefaultDisplay().getWidth();
			params.height = MessageDetailActivity.activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
			dialog.getWindow().setAttributes(params);
		}
	}

	/**
	 * Delete target, written by the long-click listener and read by delMsgYiTiao.
	 */
	String delduifangid = "";
	String delmsgid = "";
	String delmsgtype = "";
	int delposition;

	public void delMsgYiTiao() {
		final ProgDialog dialog = new ProgDialog(this, "提交中");
		// The bean is taken before the worker starts, so the later removal targets that object
		// even if positions change meanwhile.
		final ZGHMessageBean delbean = list.get(delposition);
		dialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The request body is empty; all three values travel as query parameters.
				HttpPost httpPost = new HttpPost(PublicStatic.ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord?OtherUserId=" + delduifangid + "&MessageRecordId=" + delmsgid + "&MessageLeiXing=" + delmsgtype);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter("http.connection.timeout", 20000);
				httpClient.getParams().setParameter("http.socket.timeout", 20000);
				try {
					httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));

					HttpResponse response = httpClient.execute(httpPost);
					final int resultCode = response.getStatusLine().getStatusCode();
					final String result = EntityUtils.toString(response.getEntity());
					if (resultCode == 200)
					{ // 成功
						MessageDetailActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								// remove(Object) uses the bean's equals; the adapter is then
								// notified about the same list instance.
								list.remove(delbean);
								adapter.notifyDataSetChanged();

							}
						});
					} else if (resultCode == 404) { // 404

						MessageDetailActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("找不到页面");
							}
						});
					} else if (resultCode == 500) { // 服务器异常

						// A 500 body that is not JSON falls through to the JSONException handler
						// and the generic failure.
						JSONObject jsonObject = new JSONObject(result);
						final String strError = jsonObject.getString("Message");
						MessageDetailActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast(strError);
							}
						});
					} else { // 提示失败
						showErr("");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					showErr("");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					showErr("");
				} catch (IOException e) {
					e.printStackTrace();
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
					showErr("");
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}

			// Same failure display as in totiJiao: the given text, or the generic submit-failure
			// text when it is empty.
			private void showErr(final String s) {
				MessageDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (s.equals("")) {
							showToast("提交失败");
						} else {
							showToast(s);
						}
					}
				});
			}
		}).start();
	}

	private void showToast(String s) {
		// Every caller in this class invokes this on the UI thread, directly or through
		// runOnUiThread.
		Toast.makeText(MessageDetailActivity.this, s, Toast.LENGTH_SHORT).show();
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs on the main thread because it was registered without a handler, so it may
			// change list and views directly. It also replaces userId and otherUserId with the ids
			// from the broadcast.
			if (intent.getAction().equals("com.gyw.updatemsgidetail")) {
				userId = intent.getStringExtra("PlatformUser_Id");
				otherUserId = intent.getStringExtra("OtherUser_Id");
				String neirong = intent.getStringExtra("neirong");
				String fssj = intent.getStringExtra("fssj");
				String id = intent.getStringExtra("id");
				String msgleixing = intent.getStringExtra("msgleixing");
				String pheadurl = intent.getStringExtra("pheadurl");
				String oheadurl = intent.getStringExtra("oheadurl");
				intent.getStringExtra("messagetype");

				ZGHMessageBean bean = new ZGHMessageBean();
				bean.setPlatformUser_Id(userId);
				bean.setOtherUser_Id(otherUserId);
				bean.setMessage_Message(neirong);
				bean.setMessage_CreateTime(fssj);
				bean.setMessage_Id(id);
				bean.setMessageRecord_LeiXing(msgleixing);
				bean.setPlatformUser_HeadPortraitUrl(pheadurl);
				bean.setOtherUser_HeadPortraitUrl(oheadurl);
				try {
					// Copies the record id and message type from the first entry of the
					// "messagejson" extra, which the long-click delete needs. If parsing fails,
					// these stay unset and the message is still shown.
					ZGHMessageBean pushed = ZGHMessageJsonBean.getZghMessageJsonBean(intent.getStringExtra("messagejson"), strId).getTable().get(0);
					bean.setMessageRecord_Id(pushed.getMessageRecord_Id());
					bean.setMessage_LeiXing(pushed.getMessage_LeiXing());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				list.add(bean);
				// Merged with the same deduplicate, sort and refresh steps as a page load, then
				// scrolled to the newest message.
				list = quChong(list);
				Collections.sort(list, comparator);
				adapter.reFrush(list);
				lv.smoothScrollToPosition(list.size() - 1);
			}
		}
	};

	/**
	 * Parses times with a 'T' separator, three-digit milliseconds and a numeric zone offset such
	 * as "+0800". It is used only from sorts that run on the UI thread.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	Comparator<ZGHMessageBean> comparator = new Comparator<ZGHMessageBean>() {
		// Orders messages by parsed creation time, oldest first. If either value fails to parse,
		// it compares the raw strings instead.
		public int compare(ZGHMessageBean lhs, ZGHMessageBean rhs) {
			Date dateL = null;
			Date dateR = null;
			try {
				String lshijian = lhs.getMessage_CreateTime().toString();
				String rshijian = rhs.getMessage_CreateTime().toString();
				dateL = df.parse(lshijian);
				dateR = df.parse(rshijian);
			} catch (ParseException e) {
				e.printStackTrace();
				return lhs.getMessage_CreateTime().toString().compareTo(rhs.getMessage_CreateTime().toString());
			}
			return dateL.compareTo(dateR);
		}
	};

	@Override
	public void onDestroy() {
		// Unregisters the receiver, clears the stored other-party id, and drops the static
		// reference before the platform teardown.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		preferences.edit().putString("tepsss", "").commit();
		activity = null;
		super.onDestroy();
	}
}
