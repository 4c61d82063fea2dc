/*
 * Loads a paged list of applicants from the server, groups consecutive records that share a
 * job-posting id, and lets the user tick applicants and send them one message. initData fetches a
 * page on a worker thread and posts every change to childlist back to the UI thread. Header pulls,
 * the retry link and the refresh broadcast restart at page 1, and footer pulls ask for the next
 * page. MyExAdapter draws groups and children and keeps the ticks in _Selected (group positions)
 * and tl (child indices for each group), both of which are indexed like childlist. The send button
 * checks the selection, opens a message dialog, and totiJiao posts the message with the
 * deduplicated recipient ids.
 */
package com.obnonix.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.R;
import com.obnonix.model.ZGRenYuanGuanLi;
import com.obnonix.model.ZGRenYuanGuanLiBean;
import com.obnonix.model.ZGRenYuanGuanLiBeanList;
import com.obnonix.model.ZGRenYuanGuanLiGroup;
import com.obnonix.model.ZGRenYuanGuanLiTempSelector;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.PullResfreshView;
import com.obnonix.util.PublicStatic;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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

/*已录用*/

public class ZGRenYuanGuangLi_LuYongFragment extends Fragment {
	/**
	 * Its header listener reloads from page 1 and its footer listener loads the next page, both
	 * through initData.
	 */
	private PullResfreshView pv_shenhe;
	/**
	 * Group i here is adapter group position i and pairs with tl entry i; it is cleared and
	 * appended only inside runnables posted to the UI thread.
	 */
	List<ZGRenYuanGuanLiGroup> childlist = new ArrayList<ZGRenYuanGuanLiGroup>();
	private ExpandableListView exlv;
	private MyExAdapter myExAdapter;
	/**
	 * Placeholder shown in place of the list when nothing is loaded; tv_temp holds its message and
	 * tv_retry reloads.
	 */
	private RelativeLayout rl_temp;
	private TextView tv_temp;
	private TextView tv_retry;
	private Button bn_qufa;
	private SharedPreferences preferences;
	/**
	 * Read once in onCreateView for page fetches; totiJiao reads the cookie from preferences again
	 * at send time instead.
	 */
	private String cookie;
	private String userId = "";
	/**
	 * Holds the ';'-joined application ids from getSelecteds, used only to decide whether anyone
	 * is selected before the dialog opens.
	 */
	String strIds = "";
	/**
	 * Reloads from page 1 whenever the matching broadcast arrives while the receiver is
	 * registered.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.gyw.zgrenyuanguanli_luyongrefrush")) {
				initData(true);
			}
		}
	};

	@Override
	public void onDestroy() {
		if (broadcastReceiver != null) {
			// Pairs with the registerReceiver call in onCreateView, which uses the same activity.
			getActivity().unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Kept as a field because totiJiao reads the cookie from it again when a message is sent.
		preferences = getActivity().getSharedPreferences("USER_INFO", getActivity().MODE_PRIVATE);
		cookie = preferences.getString("Cookies", "");
		userId = preferences.getString("Id", "");
		IntentFilter filter = new IntentFilter("com.gyw.zgrenyuanguanli_luyongrefrush");
		// Registered on the activity so refresh broadcasts arrive while this fragment is alive;
		// onDestroy removes it.
		getActivity().registerReceiver(broadcastReceiver, filter);
		return inflater.inflate(R.layout.fragment_zgrenyuanguanli_luyong, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		pv_shenhe = (PullResfreshView) view.findViewById(R.id.pv_fragment_zgrenyuanguanli_luyong);
		bn_qufa = (Button) view.findViewById(R.id.bn_fragment_zgrenyuanguanli_luyong_qunfagaozhi);
		exlv = (ExpandableListView) view.findViewById(R.id.elv_fragment_zgrenyuanguanli_luyong);
		rl_temp = (RelativeLayout) view.findViewById(R.id.rl_temp_fragment_zgrenyuanguanli_luyong);
		tv_temp = (TextView) view.findViewById(R.id.tv_temp_fragment_zgrenyuanguanli_luyong);
		tv_retry = (TextView) view.findViewById(R.id.tv_temp_fragment_zgrenyuanguanli_luyong_retry);
		MyonHeaderRefrushListener headerRefrushListener = new MyonHeaderRefrushListener();
		pv_shenhe.setOnHeaderRefreshListener(headerRefrushListener);
		MyOnFooterRefreshListener footerRefreshListener = new MyOnFooterRefreshListener();
		pv_shenhe.setOnFooterRefreshListener(footerRefreshListener);
		MyOnClick onclick = new MyOnClick();
		tv_retry.setOnClickListener(onclick);
		bn_qufa.setOnClickListener(onclick);
		// The adapter must be attached before initData runs, because the posted UI runnables call
		// myExAdapter.
		myExAdapter = new MyExAdapter();
		exlv.setAdapter(myExAdapter);
		initData(true);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Stores the posting id that dingWeiZhaoGongID looks for, then reloads from page 1.
	 */
	public void loadData(String zgid) {
		this.zgid = zgid;
		initData(true);
	}

	private String zgid = "";

	/**
	 * When isXialashuaxin is true the list and both selection stores are cleared and page 1 is
	 * requested; when false the next page is appended. A progress dialog covers the request, and
	 * each exit path dismisses it or hands that to a helper that does.
	 */
	private void initData(final boolean isXialashuaxin) {
		final ProgDialog dialog = new ProgDialog(getActivity(), "加载中");
		dialog.show();
		rl_temp.setVisibility(View.GONE);
		exlv.setVisibility(View.VISIBLE);
		exlv.requestLayout();
		// A result of -1 from CheckUtil is taken as no connection, and the else branch shows the
		// offline state without any request.
		if (CheckUtil.getNetWorkAvalible(getActivity()) != -1) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (isXialashuaxin) {
							// The clear is posted to the UI thread so the adapter's data is never
							// changed from the worker thread.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									childlist.clear();
									_Selected.clear();
									tl.clear();
									myExAdapter.notifyDataSetChanged();
								}
							});
							// The page counter restarts here; a reload followed by two footer
							// pulls requests pages 1, 2 and 3.
							sum = 1;
						} else {
							sum++;
						}
						ZGRenYuanGuanLi.isshenhe = 1;
						// Blocking call on the worker thread; sum is passed as the page to fetch.
						final HttpResponse httpResponse = ZGRenYuanGuanLi.toGetZGRenYuanGuanLi("zhaogong", cookie, sum);
						final int resultCode = httpResponse.getStatusLine().getStatusCode();
						// The body is read before the status is checked so the 500 branch can
						// parse its Message field.
						final String resultStr = EntityUtils.toString(httpResponse.getEntity());
						if (resultCode == 200) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
									// An empty or literal "null" body means no rows: with rows
									// already shown it only toasts, otherwise the placeholder
									// replaces the list.
									if (resultStr == null || resultStr.equals("") || resultStr.equals("null")) {
										if (childlist.size() > 0) {
											showToast("没有更多数据了");
											rl_temp.setVisibility(View.GONE);
											exlv.setVisibility(View.VISIBLE);
										} else {
											rl_temp.setVisibility(View.VISIBLE);
											exlv.setVisibility(View.GONE);
										}
									} else {
										rl_temp.setVisibility(View.GONE);
										exlv.setVisibility(View.VISIBLE);
										try {
											ZGRenYuanGuanLiBeanList bl = ZGRenYuanGuanLiBeanList.getZGRenYuanGuanLiBeanList(resultStr);
											List<ZGRenYuanGuanLiBean> l = bl.getItems();
											if (l.size() > 0) {
												// Grouping starts from the last existing group so a
												// page that continues the same posting extends it.
												// With last group A and page items A, A, B, A, A
												// gains two items, then new groups B and A are
												// added, so a posting can appear twice when its
												// items are not adjacent.
												ZGRenYuanGuanLiGroup gg = null;
												if (childlist.size() > 0) {
													gg = childlist.get(childlist.size() - 1);
												}
												// consecutive items of the same job posting form one group
												for (int i = 0; i < l.size(); i++) {
													ZGRenYuanGuanLiBean guanLiBean = l.get(i);
													if (gg == null || !guanLiBean.getZGMessage_Id().equals(gg.getZGRenYuanZGId())) {
														gg = new ZGRenYuanGuanLiGroup();
														gg.setZGRenYuanZGId(guanLiBean.getZGMessage_Id());
														childlist.add(gg);
													}
													gg.getList().add(guanLiBean);
												}
												// Adds selectors for the groups so tl has an entry
												// at every index the getters read.
												myExAdapter.init();
												myExAdapter.notifyDataSetChanged();
											}
											// A full reload opens the first group.
											if (isXialashuaxin)
												exlv.expandGroup(0);
											// The send button appears only while at least one
											// group is shown.
											if (childlist.size() > 0) {
												rl_temp.setVisibility(View.GONE);
												bn_qufa.setVisibility(View.VISIBLE);
												exlv.setVisibility(View.VISIBLE);
											} else {
												rl_temp.setVisibility(View.VISIBLE);
												bn_qufa.setVisibility(View.GONE);
												exlv.setVisibility(View.GONE);
											}
										} catch (JSONException e) {
											showToast("数据解析失败！");
											e.printStackTrace();
										}
									}
								}
							});
						} else if (resultCode == 404) {
							// 404 and 500 carry their own message text; any other status falls
							// back to the generic failure toast.
							disDialog("找不到页面");
						} else if (resultCode == 500) {
							try {
								// If a 500 body is not JSON with a Message field, the catch below
								// falls back to the generic toast.
								String strError = new JSONObject(resultStr).getString("Message");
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
					}
				}

				// For a footer load it undoes the earlier sum++ so the next pull retries the same
				// page: a failed page 3 leaves sum at 2, and the next pull asks for 3 again. An
				// empty s shows the generic failure text. The placeholder appears only when
				// nothing is loaded yet.
				private void disDialog(final String s) {
					if (!isXialashuaxin) {
						sum--;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							if (s.equals("")) {
								showToast("加载失败");
							} else {
								showToast(s);
							}
							if (childlist.size() == 0) {
								rl_temp.setVisibility(View.VISIBLE);
								exlv.setVisibility(View.GONE);
								tv_temp.setText("重新刷一下试试");
								tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
							}
						}
					});
				}
			}).start();
		} else {
			// Offline: no request is made and sum is left unchanged.
			dialog.dismiss();
			showToast("当前网络不可用！");
			if (childlist.size() == 0) {
				rl_temp.setVisibility(View.VISIBLE);
				exlv.setVisibility(View.GONE);
				tv_temp.setText("没有网络，什么也加载不出来T_T");
				tv_retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
		}
		// Runs on the calling thread right after the fetch thread starts, so it sees childlist as
		// it was before this fetch's results are posted.
		dingWeiZhaoGongID();
	}

	/**
	 * Expands every group holding a bean whose BaoMingZGID equals zgid; a group with several
	 * matches is expanded once per match.
	 */
	private void dingWeiZhaoGongID() {
		// 定位招工ID
		for (int i = 0; i < childlist.size(); i++) {
			List<ZGRenYuanGuanLiBean> te = childlist.get(i).getList();
			for (int che = 0; che < te.size(); che++) {
				ZGRenYuanGuanLiBean zgRenYuanGuanLiBean = te.get(che);
				if (zgRenYuanGuanLiBean.getZGBaoMingMessage_BaoMingZGID().equals(zgid)) {
					exlv.expandGroup(i);
				}
			}
		}
	}

	/**
	 * Completion is signalled right after initData returns, before the worker finishes, so the
	 * pull indicator closes while the progress dialog still covers the request.
	 */
	private class MyOnFooterRefreshListener implements PullResfreshView.OnFooterRefreshListener {
		@Override
		public void onFooterRefresh(PullResfreshView pullResfreshView) {
			initData(false);
			pv_shenhe.onFooterRefreshComplete();
		}
	}

	private class MyonHeaderRefrushListener implements PullResfreshView.OnHeaderRefreshListener {
		@Override
		public void onHeaderRefresh(PullResfreshView pullResfreshView) {
			initData(true);
			pv_shenhe.onHeaderRefreshComplete();
		}
	}

	/**
	 * Page counter: set to 1 on a full reload, raised on a footer pull, and lowered again when
	 * that pull fails.
	 */
	private int sum;
	/**
	 * Message field of the dialog built most recently, read by that dialog's send button.
	 */
	EditText et;

	/**
	 * The retry link reloads from page 1; the send button opens the dialog only when something is
	 * selected.
	 */
	private class MyOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_temp_fragment_zgrenyuanguanli_luyong_retry:
				initData(true);
				break;
			case R.id.bn_fragment_zgrenyuanguanli_luyong_qunfagaozhi:
				strIds = myExAdapter.getSelecteds();
				// With nothing ticked, getSelecteds splits "" into one empty string and returns
				// ";", whose length is 1, so the length check is what rejects an empty selection.
				if (!strIds.equals("") && strIds.length() > 1) {
					showBohuiAlertDialog();
				} else {
					showToast("至少选择一人");
				}
				break;
			}
		}
	}

	/**
	 * Kept as a field so totiJiao can close it after a successful send; on failure it stays open.
	 */
	Dialog alertDialog;

	// 弹出驳回理由对话框
	private void showBohuiAlertDialog() {

		// Shown first and given its content view afterwards; the width is set to the full screen
		// width and the background made transparent.
		alertDialog = new Dialog(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_zgrenyuanguanli, null);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(params);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// 此处可以设置dialog显示的位置
		window.setGravity(Gravity.CENTER_VERTICAL);
		et = (EditText) view.findViewById(R.id.et_dialog_zgrenyuanguanli);
		Button button = (Button) view.findViewById(R.id.bn_dialog_zgrenyuanguanli);
		alertDialog.setContentView(view);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank or whitespace-only text is replaced by a default message.
				String tongzhi = et.getText().toString().trim();
				if (tongzhi.equals("")) {
					tongzhi = "该招工人员未填写驳回原因";
				}
				// The recipients are applicant person ids, not the application ids gathered in
				// strIds.
				String getJieShouRenIds = myExAdapter.getJieShouRenIds();
				totiJiao(tongzhi, getJieShouRenIds);
			}
		});

	}

	/**
	 * Group positions whose own tick is set; because it holds positions it is cleared together
	 * with childlist on reload.
	 */
	private List<Integer> _Selected = new ArrayList<>();

	/**
	 * Posts a form to PublicStatic.SENDMESSAGE with JieShouRen (the ';'-joined recipients),
	 * Message, FaSongRen set to userId and LeiXing "zixun". Connection and read timeouts are both
	 * 20000 ms. Results are reported on the UI thread.
	 */
	public void totiJiao(final String etString, final String jieShouRenIds) {
		final ProgDialog dialog = new ProgDialog(getActivity(), "提交中");
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				DefaultHttpClient client = new DefaultHttpClient();
				client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
				client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
				HttpPost httpPost = new HttpPost(PublicStatic.SENDMESSAGE);

				System.out.println(jieShouRenIds);
				params.add(new BasicNameValuePair("JieShouRen", jieShouRenIds));
				params.add(new BasicNameValuePair("Message", etString));
				params.add(new BasicNameValuePair("FaSongRen", userId));
				params.add(new BasicNameValuePair("LeiXing", "zixun"));
				try {
					// The cookie is read from preferences again here instead of using the cookie
					// field.
					httpPost.addHeader("Cookie", preferences.getString("Cookies", ""));
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse httpresponse = client.execute(httpPost);
					int resultCode = httpresponse.getStatusLine().getStatusCode();
					String result = EntityUtils.toString(httpresponse.getEntity());
					// On success both dialogs close and adapter.clear drops every tick; the loaded
					// list itself is kept.
					if (resultCode == 200) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								alertDialog.dismiss();
								showToast("发送成功");
								myExAdapter.clear();
							}
						});
					} else if (resultCode == 404) {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("找不到页面");
							}
						});
					} else if (resultCode == 500) {
						// A non-JSON 500 body throws JSONException and ends in the generic failure
						// toast.
						final String strError = new JSONObject(result).getString("Message");
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast(strError);
							}
						});
					} else {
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
					// Shuts down this call's client on every path, success or failure.
					client.getConnectionManager().shutdown();
				}
			}

			// Closes only the progress dialog, so the message dialog stays open for another try;
			// an empty s shows the generic failure text.
			private void showErr(final String s) {
				getActivity().runOnUiThread(new Runnable() {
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

	/**
	 * Posts to the UI thread so worker threads can call it directly.
	 */
	private void showToast(final String text) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Entry i holds the child indices ticked in group i, in the order they were ticked.
	 */
	private List<ZGRenYuanGuanLiTempSelector> tl = new ArrayList<>();

	// ExpandListview适配器
	private class MyExAdapter extends BaseExpandableListAdapter {

		// 父总数
		@Override
		public int getGroupCount() {
			// One group for each entry of childlist.
			return childlist.size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childlist.get(groupPosition).getList().get(childPosition);
		}

		/**
		 * Appends one empty selector for every current group without clearing tl first. After a
		 * footer load tl therefore has more entries than childlist, but the getters only read
		 * indexes below childlist.size(), and those stay aligned with the groups.
		 */
		public void init() {
			for (int c = 0; c < childlist.size(); c++) {
				ZGRenYuanGuanLiTempSelector object = new ZGRenYuanGuanLiTempSelector();
				object.setId(c);
				object.setL(new ArrayList<Integer>());
				tl.add(object);
			}
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids are their positions within the group.
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Returns 0 when no groups are loaded.
			return childlist.size() == 0 ? childlist.size() : childlist.get(groupPosition).getList().size();
		}

		/**
		 * Maps each ticked index to its applicant id and appends ';': ticks [2, 0] give the ids of
		 * children 2 and 0, in that order, each followed by ';'.
		 */
		public String getChildJieShouRenIds(int parentpos) {
			String baomingrenIds = "";
			List<Integer> subtl = tl.get(parentpos).getL();
			List<ZGRenYuanGuanLiBean> renYuanGuanLiBeans = childlist.get(parentpos).getList();
			for (int i = 0; i < subtl.size(); i++) {
				baomingrenIds += renYuanGuanLiBeans.get(subtl.get(i)).getBaoMingRen_Id() + ";";
			}
			return baomingrenIds;
		}

		/**
		 * Same walk as getChildJieShouRenIds but collects application message ids, which is what
		 * getSelecteds builds on.
		 */
		public String getchildSelecteds(int parentpos) {
			String retu = "";
			List<Integer> subtl = tl.get(parentpos).getL();
			List<ZGRenYuanGuanLiBean> renYuanGuanLiBeans = childlist.get(parentpos).getList();
			for (int i = 0; i < subtl.size(); i++) {
				retu += renYuanGuanLiBeans.get(subtl.get(i)).getZGBaoMingMessage_Id() + ";";
			}
			return retu;
		}

		/**
		 * With childposition -1, true ticks every index 0..n-1 of the group and false clears them
		 * all; otherwise one index is added if missing or removed if present. _Selected is left
		 * alone, so unticking the last child does not change the group's own tick.
		 */
		public void childSelectede(int parentpos, int childposition, boolean state) {
			List<Integer> subtl = tl.get(parentpos).getL();
			List<Integer> subt = new ArrayList<>();
			// childposition -1 selects or clears the whole group
			if (childposition == -1) {
				if (state) {
					for (int i = 0; i < childlist.get(parentpos).getList().size(); i++) {
						subt.add(i);
					}
					tl.get(parentpos).getL().clear();
					tl.get(parentpos).getL().addAll(subt);
				} else {
					tl.get(parentpos).getL().clear();
				}
			} else {
				if (state) {
					if (!subtl.contains(childposition)) {
						subtl.add(childposition);
					}
				} else {
					if (subtl.contains(childposition)) {
						for (int s = 0; s < subtl.size(); s++) {
							// The Integer is unboxed for this comparison; duplicates are never
							// added, so at most one entry is removed.
							if (subtl.get(s) == childposition) {
								subtl.remove(s);
							}
						}
					}

				}
			}
			myExAdapter.notifyDataSetChanged();
		}

		/**
		 * A child counts as ticked when its index is in its group's tl list.
		 */
		public Boolean getchildSelected(int gropos, int position) {
			List<Integer> tlist = tl.get(gropos).getL();
			return tlist.contains(position);

		}

		/**
		 * Binds the name, phone, avatar and tick from tl. The click handler toggles the tick,
		 * keeps the group open and sets an interim image; notifyDataSetChanged then rebinds the
		 * row with the tick images chosen above.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final int childgroupPosition = groupPosition;
			final int childpos = childPosition;
			final ViewHolder holder;
			// Rows are reused through their tag so views are only looked up when the row is first
			// inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.adapter_fragment_zgrenyuanguanli_luyong, null);
				holder.iv_childtx = (ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zgrenyuanguanli_luyong);
				holder.tv_childxm = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zgrenyuanguanli_luyong_xm);
				holder.tv_childshoujihao = (TextView) convertView.findViewById(R.id.tv_adapter_fragment_zgrenyuanguanli_luyong_shoujihao);
				holder.iv_childcheck = (ImageView) convertView.findViewById(R.id.iv_adapter_fragment_zgrenyuanguanli_luyong_xuanze);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_childxm.setText("报名人姓名：" + childlist.get(groupPosition).getList().get(childpos).getBaoMingRen_XingMing());
			if (getchildSelected(childgroupPosition, childpos)) {
				holder.iv_childcheck.setImageResource(R.drawable.xieyiduihao);
			} else {
				holder.iv_childcheck.setImageResource(R.drawable.xieyiwuduihao);
			}
			holder.tv_childshoujihao.setText("报名人手机号:" + childlist.get(groupPosition).getList().get(childpos).getBaoMingRen_LianXiFangShi());
			showHeadImg(childlist.get(groupPosition).getList().get(childpos).getBaoMingRen_HeadPortraitUrl(), holder.iv_childtx);
			holder.iv_childcheck.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					childSelectede(childgroupPosition, childpos, !getchildSelected(childgroupPosition, childpos));
					exlv.expandGroup(childgroupPosition);
					if (getchildSelected(childgroupPosition, childpos)) {
						((ImageView) v).setImageResource(R.drawable.shape_radiobutton_o);
					} else {
						((ImageView) v).setImageResource(R.drawable.shape_radiobutton_p);
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Each known "type_" key picks its own drawable, and any other non-empty text shows
		 * type_wu. A null, empty or "null" value leaves the ImageView as it was.
		 */
		private void showHeadImg(String HeadPortraitUrl, ImageView iv_touxiang) {
			if (HeadPortraitUrl != null && !HeadPortraitUrl.equals("") && !HeadPortraitUrl.equals("null")) {
				if (HeadPortraitUrl.equals("type_dian")) {
					iv_touxiang.setImageResource(R.drawable.type_dian);
				} else if (HeadPortraitUrl.equals("type_jie")) {
					iv_touxiang.setImageResource(R.drawable.type_jie);
				} else if (HeadPortraitUrl.equals("type_li")) {
					iv_touxiang.setImageResource(R.drawable.type_li);
				} else if (HeadPortraitUrl.equals("type_mu")) {
					iv_touxiang.setImageResource(R.drawable.type_mu);
				} else if (HeadPortraitUrl.equals("type_neng")) {
					iv_touxiang.setImageResource(R.drawable.type_neng);
				} else if (HeadPortraitUrl.equals("type_shui")) {
					iv_touxiang.setImageResource(R.drawable.type_shui);
				} else if (HeadPortraitUrl.equals("type_wa")) {
					iv_touxiang.setImageResource(R.drawable.type_wa);
				} else if (HeadPortraitUrl.equals("type_you")) {
					iv_touxiang.setImageResource(R.drawable.type_you);
				} else if (HeadPortraitUrl.equals("type_xiaoshou")) {
					iv_touxiang.setImageResource(R.drawable.type_xiaoshou);
				} else if (HeadPortraitUrl.equals("type_siji")) {
					iv_touxiang.setImageResource(R.drawable.type_siji);
				} else if (HeadPortraitUrl.equals("type_fuwuyuan")) {
					iv_touxiang.setImageResource(R.drawable.type_fuwuyuan);
				} else if (HeadPortraitUrl.equals("type_jiazheng")) {
					iv_touxiang.setImageResource(R.drawable.type_jiazheng);
				} else if (HeadPortraitUrl.equals("type_anbao")) {
					iv_touxiang.setImageResource(R.drawable.type_anbao);
				} else if (HeadPortraitUrl.equals("type_wuye")) {
					iv_touxiang.setImageResource(R.drawable.type_wuye);
				} else if (HeadPortraitUrl.equals("type_qita")) {
					iv_touxiang.setImageResource(R.drawable.type_qita);
				} else if (HeadPortraitUrl.equals("type_linghuo")) {
					iv_touxiang.setImageResource(R.drawable.type_linghuo);
				} else if (HeadPortraitUrl.equals("type_qichexiuli")) {
					iv_touxiang.setImageResource(R.drawable.type_qichexiuli);
				} else if (HeadPortraitUrl.equals("type_peicai")) {
					iv_touxiang.setImageResource(R.drawable.type_peicai);
				} else if (HeadPortraitUrl.equals("type_pugong")) {
					iv_touxiang.setImageResource(R.drawable.type_pugong);
				} else if (HeadPortraitUrl.equals("type_daogou")) {
					iv_touxiang.setImageResource(R.drawable.type_daogou);
				} else if (HeadPortraitUrl.equals("type_faxingshi")) {
					iv_touxiang.setImageResource(R.drawable.type_faxingshi);
				} else if (HeadPortraitUrl.equals("type_yingbin")) {
					iv_touxiang.setImageResource(R.drawable.type_yingbin);
				} else if (HeadPortraitUrl.equals("type_shouyinyuan")) {
					iv_touxiang.setImageResource(R.drawable.type_shouyinyuan);
				} else if (HeadPortraitUrl.equals("type_yingyeyuan")) {
					iv_touxiang.setImageResource(R.drawable.type_yingyeyuan);
				} else if (HeadPortraitUrl.equals("type_baomu")) {
					iv_touxiang.setImageResource(R.drawable.type_baomu);
				} else if (HeadPortraitUrl.equals("type_meirongshi")) {
					iv_touxiang.setImageResource(R.drawable.type_meirongshi);
				} else if (HeadPortraitUrl.equals("type_wenyuan")) {
					iv_touxiang.setImageResource(R.drawable.type_wenyuan);
				} else if (HeadPortraitUrl.equals("type_zagong")) {
					iv_touxiang.setImageResource(R.drawable.type_zagong);
				} else if (HeadPortraitUrl.equals("type_chushi")) {
					iv_touxiang.setImageResource(R.drawable.type_chushi);
				} else if (HeadPortraitUrl.equals("type_lihuoyuan")) {
					iv_touxiang.setImageResource(R.drawable.type_lihuoyuan);
				} else if (HeadPortraitUrl.equals("type_kuaidiyuan")) {
					iv_touxiang.setImageResource(R.drawable.type_kuaidiyuan);
				}else {
					iv_touxiang.setImageResource(R.drawable.type_wu);
				}
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Group objects are the ZGRenYuanGuanLiGroup entries themselves.
			return childlist.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * The group's own tick comes from _Selected, not from its children's ticks.
		 */
		public Boolean getSelected(int position) {
			return _Selected.contains(position);

		}

		// 是否稳定id
		@Override
		public boolean hasStableIds() {
			return true;
		}

		// 子项是否可选
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * The title comes from the group's first bean; every group gets a bean as soon as it is
		 * created, so index 0 exists. A tick click flips the group in _Selected and ticks or
		 * clears all of its children to match.
		 */
		@Override
		public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.adapterg_fragment_zgrenyuanguanli_luyong, null);
				holder.tv_grouptitle = (TextView) convertView.findViewById(R.id.tv_adapterg_fragment_zgrenyuanguanli_luyong_title);
				holder.iv_groupcheck = (ImageView) convertView.findViewById(R.id.iv_adapterg_fragment_zgrenyuanguanli_luyong_xuanze);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (childlist.size() > 0) {
				// Guarded by the size check above, since this view can be asked for while
				// childlist is empty.
				holder.tv_grouptitle.setText(childlist.get(groupPosition).getList().get(0).getZGMessage_ZhaoGongBiaoTi());
				if (getSelected(groupPosition)) {
					holder.iv_groupcheck.setImageResource(R.drawable.xieyiduihao);
				} else {
					holder.iv_groupcheck.setImageResource(R.drawable.xieyiwuduihao);
				}
				holder.iv_groupcheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isExpanded) {
							exlv.expandGroup(groupPosition);
						} else {
							exlv.collapseGroup(groupPosition);
						}
						Selectede(groupPosition, !getSelected(groupPosition));
						// Whatever the toggle above did, this expands the group, so it always ends
						// open after a click.
						exlv.expandGroup(groupPosition);
						if (getSelected(groupPosition)) {
							((ImageView) v).setImageResource(R.drawable.shape_radiobutton_o);
							childSelectede(groupPosition, -1, true);
						} else {
							((ImageView) v).setImageResource(R.drawable.shape_radiobutton_p);
							childSelectede(groupPosition, -1, false);
						}
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}

		// 得到已选接收人ID（去重）
		public String getJieShouRenIds() {
			// Joins every group's recipient ids, splits on ';', removes duplicates with a HashSet
			// and joins again with a trailing ';'. "a;b;a;" becomes "a;b;" in HashSet order, not
			// in tick order; with no ticks the result is ";".
			String retu = "";
			for (int i = 0; i < childlist.size(); i++) {
				retu += getChildJieShouRenIds(i);
			}
			String[] ss = retu.split(";");
			List<String> numList = new ArrayList<>();
			for (String i : ss) {
				numList.add(i);
			}
			Set<String> numSet = new HashSet<>();
			numSet.addAll(numList);
			Iterator<String> iterator = numSet.iterator();
			String rs = "";
			while (iterator.hasNext()) {
				rs += iterator.next() + ";";
			}
			return rs;
		}

		// 得到已选选项
		public String getSelecteds() {
			// Same dedupe as getJieShouRenIds over application ids; with nothing ticked it returns
			// ";", which MyOnClick treats as empty.
			String retu = "";
			for (int i = 0; i < childlist.size(); i++) {
				retu += getchildSelecteds(i);
			}
			String[] ss = retu.split(";");
			List<String> numList = new ArrayList<>();
			for (String o : ss) {
				numList.add(o);
			}
			Set<String> numSet = new HashSet<>();
			numSet.addAll(numList);
			Iterator<String> iterator = numSet.iterator();
			String rs = "";
			while (iterator.hasNext()) {
				rs += iterator.next() + ";";
			}
			return rs;
		}

		// 清除全部已选
		public void clear() {
			// Drops all group and child ticks, then init rebuilds one empty selector per loaded
			// group so later lookups still find an entry.
			_Selected.clear();
			tl.clear();
			init();
			myExAdapter.notifyDataSetChanged();
		}

		// 设置父项是否已选
		public void Selectede(int position, boolean state) {
			// remove(Integer.valueOf(...)) removes by value; remove(int) would remove by index and
			// drop the wrong entry.
			if (state) {
				if (!_Selected.contains(position)) {
					_Selected.add(position);
				}
			} else {
				if (_Selected.contains(position)) {
					_Selected.remove(Integer.valueOf(position));
				}
			}
		}

		// 父项与子项共用的ViewHolder
		class ViewHolder {
			/**
			 * Group rows fill only the first two fields and child rows the other four.
			 */
			TextView tv_grouptitle;
			ImageView iv_groupcheck;
			TextView tv_childxm;
			TextView tv_childshoujihao;
			ImageView iv_childtx;
			ImageView iv_childcheck;
		}
	}
}
