/*
 * Shows and edits a job seeker's résumé, section by section, and saves each change to the server.
 * onCreate loads the saved profile from the "USER_INFO" preferences into the screen, and initView
 * must run before initData because initData writes into the views that initView finds. Text
 * sections are edited in place, while the avatar, basic info and ability images come back from
 * child activities through onActivityResult. Every save goes through toTiJiaoJL, which sends one
 * numbered field on a plain thread, or, for code 9, uploads the whole image list through MyAsyn.
 * On a successful save the current str* fields are written back to preferences through
 * LoginActivity.spCommit.
 */
package com.obnonix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.ChoseAdapter;
import com.obnonix.adapter.ZhaoGongFaBuzhaoGong_GvAdapter;
import com.obnonix.http.JianLiBianJiHttp;
import com.obnonix.http.MyHttpException;
import com.obnonix.http.MyHttpResult;
import com.obnonix.util.CheckUtil;
import com.obnonix.util.FileUploader;
import com.obnonix.view.ZiDingYiGridView;
import com.obnonix.util.PublicStatic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhJianLiBianjiActivity extends Activity {
	/**
	 * Request codes for the child screens. onActivityResult tests the first two by name, and any
	 * other request code that returns RESULT_OK is handled as an image-selection result.
	 */
	public static final int REQUESTCODE_XUANZETOUXIANG = 2351;// 选择头像返回码
	public static final int REQUESTCODE_JIBENXINXI = 2352;
	public static final int REQUESTCODE_XUANZETUPIAN = 2353;
	private ImageView iv_back;
	private ChoseAdapter choseadapter;// 自定义adapter
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy. choseDialog
	 * passes it to ChoseAdapter, and the empty-selection toast uses it.
	 */
	public static ZhJianLiBianjiActivity activity;

	private AlertDialog chosedlg = null;

	/********************** 头像 **********************/
	private LinearLayout ll_more;
	private ImageView iv_touxiang;
	private TextView tv_addtouxiang;

	/********************** 求职意向 **********************/
	private TextView tv_showqiuzhiyixiang;
	private TextView tv_addqiuzhiyixiang;

	/********************** 工作经验 **********************/
	private EditText et_showgongzuojingyan;
	private TextView tv_addgongzuojingyan;

	/********************** 联系方式 **********************/
	private LinearLayout ll_showlianxifangshi;
	private EditText et_showlianxifangshi_sjh;
	private EditText et_showlianxifangshi_wxh;
	private TextView tv_addlianxifangshi;

	/********************** 基本信息 **********************/
	private TextView tv_showjibenxinxi;
	private TextView tv_addjibenxinxi;

	/********************** 能力展示 **********************/
	private TextView tv_addnenglizhanshi;
	/**
	 * Grid of ability images backed by adapter; initData and onActivityResult set its width and
	 * column count by hand.
	 */
	private ZiDingYiGridView gv_shownenglizhanshi;// 能力展示
	private ZhaoGongFaBuzhaoGong_GvAdapter adapter;

	private SharedPreferences preferences;

	/**
	 * Age text passed to the basic-info and preview screens; initData overwrites it when all basic
	 * fields are stored, and so does the basic-info result.
	 */
	private String ages = "123";
	/**
	 * Image paths or URLs shared by reference with adapter, MyAsyn and the outgoing intents. The
	 * code clears and refills this same list and then calls notifyDataSetChanged; assigning a new
	 * list would leave the adapter showing the old one.
	 */
	private List<String> imgpth = new ArrayList<String>();

	/********************************** 提交JL字段 ***********************************/
	private String strid = "";
	/**
	 * Id string of the chosen trades, filled by the dialog button in choseDialog and sent as field
	 * 1 when the section is saved.
	 */
	private String strQzyxIds = "";
	/**
	 * Avatar key such as "type_dian". It is loaded from HeadPortraitUrl, replaced in
	 * onActivityResult, and sent as field 0.
	 */
	private String strtxname = "";
	private String strgzjy = "";
	/**
	 * Contact values are set only after a successful local save check, so spCommit gets empty
	 * strings until the user saves this section.
	 */
	private String strlianxifangshi_sjh = "";
	private String strlianxifangshi_wxh = "";
	private String strusername = "";
	private String struserage = "";
	private String strusersex = "";
	private String struserjianjie = "";

	/********************************** 提交JL字段 ***********************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zh_jianlibianji);
		activity = this;
		// The same preferences file also supplies the "Cookies" value that toTiJiaoJL sends with
		// each request.
		preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
		strid = preferences.getString("Id", "");

		// initView must come first: initData calls setText and setImageResource on the view fields
		// that initView assigns.
		initView();
		initData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only if it still points at this instance, so an older instance
		// being destroyed after a newer one started does not wipe the newer reference.
		if (activity == this) {
			activity = null;
		}
	}

	/**
	 * State shared between initData, choseDialog and onActivityResult: tempTrades collects trade
	 * labels, and zhuserages holds the age string returned by the basic-info screen.
	 */
	String showqzyx = "";
	String tempTrades = "";
	String shownianling = "";
	String zhuserages = "";

	/**
	 * Fills every section from preferences. A section whose value is present gets its action label
	 * switched to "编辑", and MyOnClick later reads that label as the section's edit state.
	 */
	private void initData() {
		String NianLing = preferences.getString("NianLing", "");
		String XingMing = preferences.getString("XingMing", "");
		String XingBie = preferences.getString("XingBie", "");
		String WeiXinHao = preferences.getString("WeiXinHao", "");
		String LianXiFangShi = preferences.getString("LianXiFangShi", "");
		String WorkExp = preferences.getString("WorkExp", "");
		String Trades = preferences.getString("Trades", "");
		String HeadPortraitUrl = preferences.getString("HeadPortraitUrl", "");
		String Remark = preferences.getString("Remark", "");
		String NengLiZhanShi = preferences.getString("NengLiZhanShi", "");

		strusername = XingMing;
		strusersex = XingBie;
		struserage = NianLing;
		struserjianjie = Remark;
		strtxname = HeadPortraitUrl;
		// Maps the stored avatar key to its drawable. Any other non-empty key falls back to
		// type_wu, and an empty key leaves the layout's image and label untouched.
		if (!HeadPortraitUrl.equals("")) {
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
			} else {
				iv_touxiang.setImageResource(R.drawable.type_wu);
			}
			tv_addtouxiang.setText("编辑");
		}
		if (Trades != null && !Trades.equals("")) {
			{
				// Trades holds ids joined by "&". Each known id puts its label and a comma in
				// front of what has been collected so far, so labels come out in reverse order and
				// unknown ids are skipped. For example, ids for 电工 then 保洁 give "保洁,电工,".
				String[] tradeIds = Trades.split("&");
				for (int i = 0; i < tradeIds.length; i++) {
					if (tradeIds[i].equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
						tempTrades = "电工," + tempTrades;
					} else if (tradeIds[i]
							.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
						tempTrades = "保洁," + tempTrades;
					} else if (tradeIds[i]
							.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
						tempTrades = "力工," + tempTrades;
					} else if (tradeIds[i]
							.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
						tempTrades = "木工," + tempTrades;
					} else if (tradeIds[i]
							.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
						tempTrades = "万能工," + tempTrades;
					} else if (tradeIds[i]
							.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
						tempTrades = "水暖工," + tempTrades;
					} else if (tradeIds[i]
							.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
						tempTrades = "瓦工," + tempTrades;
					} else if (tradeIds[i]
							.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
						tempTrades = "油漆工," + tempTrades;
					} else if (tradeIds[i]
							.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
						tempTrades = "销售," + tempTrades;
					} else if (tradeIds[i]
							.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
						tempTrades = "司机," + tempTrades;
					} else if (tradeIds[i]
							.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
						tempTrades = "服务员," + tempTrades;
					} else if (tradeIds[i]
							.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
						tempTrades = "家政," + tempTrades;
					} else if (tradeIds[i]
							.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
						tempTrades = "安保," + tempTrades;
					} else if (tradeIds[i]
							.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
						tempTrades = "物业," + tempTrades;
					} else if (tradeIds[i]
							.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
						tempTrades = "其他," + tempTrades;
					} else if (tradeIds[i]
							.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
						tempTrades = "零活," + tempTrades;
					} else if (tradeIds[i]
							.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
						tempTrades = "汽车修理工," + tempTrades;
					} else if (tradeIds[i]
							.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
						tempTrades = "配菜," + tempTrades;
					} else if (tradeIds[i]
							.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
						tempTrades = "普工," + tempTrades;
					} else if (tradeIds[i]
							.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
						tempTrades = "导购员," + tempTrades;
					} else if (tradeIds[i]
							.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
						tempTrades = "发型师," + tempTrades;
					} else if (tradeIds[i]
							.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
						tempTrades = "迎宾," + tempTrades;
					} else if (tradeIds[i]
							.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
						tempTrades = "收银员," + tempTrades;
					} else if (tradeIds[i]
							.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
						tempTrades = "营业员," + tempTrades;
					} else if (tradeIds[i]
							.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
						tempTrades = "保姆," + tempTrades;
					} else if (tradeIds[i]
							.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
						tempTrades = "美容师," + tempTrades;
					} else if (tradeIds[i]
							.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
						tempTrades = "文员," + tempTrades;
					} else if (tradeIds[i]
							.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
						tempTrades = "杂工," + tempTrades;
					} else if (tradeIds[i]
							.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
						tempTrades = "厨师," + tempTrades;
					} else if (tradeIds[i]
							.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
						tempTrades = "理货员," + tempTrades;
					} else if (tradeIds[i]
							.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
						tempTrades = "快递员," + tempTrades;
					}
				}
			}
			if (tempTrades != null && !tempTrades.equals("")
					&& !tempTrades.equals("null")) {
				// Drops the trailing comma that every prepended label leaves, so "保洁,电工," is shown
				// as "保洁,电工".
				tv_showqiuzhiyixiang.setText(tempTrades.substring(0,
						tempTrades.length() - 1));
				tv_addqiuzhiyixiang.setText("编辑");
			}
		}
		if (WorkExp != null && !WorkExp.equals("")
				&& !WorkExp.equals("null")) {
			et_showgongzuojingyan.setText(WorkExp);
			tv_addgongzuojingyan.setText("编辑");
		}
		// The experience box stays read-only until its section label is clicked while it reads
		// "添加" or "编辑".
		et_showgongzuojingyan.setEnabled(false);

		// The contact row is shown filled and locked only when both the phone number and the
		// WeChat id are stored; otherwise it keeps its layout state and label.
		if (LianXiFangShi != null && !LianXiFangShi.equals("")
				&& !LianXiFangShi.equals("null") && WeiXinHao != null
				&& !WeiXinHao.equals("") && !WeiXinHao.equals("null")) {
			ll_showlianxifangshi.setVisibility(View.VISIBLE);
			et_showlianxifangshi_sjh.setText(LianXiFangShi);
			et_showlianxifangshi_wxh.setText(WeiXinHao);
			tv_addlianxifangshi.setText("编辑");
			et_showlianxifangshi_sjh.setEnabled(false);
			et_showlianxifangshi_wxh.setEnabled(false);
		}

		// The basic-info text is built only when name, sex, birth value and intro are all present
		// and none is the literal "null".
		if (XingMing != null && !XingMing.equals("") && !XingMing.equals("null")) {
			if (XingBie != null && !XingBie.equals("") && !XingBie.equals("null")) {
				if (NianLing != null && !NianLing.equals("") && !NianLing.equals("null")) {
					if (Remark != null && !Remark.equals("") && !Remark.equals("null")) {
						tv_addjibenxinxi.setText("编辑");
						if (NianLing != null && !NianLing.equals("") && !NianLing.equals("null")) {
							// NianLing must hold a numeric year before its first "-". The age is
							// the current calendar year minus that year, with "岁" appended, and a
							// value without "-" makes substring throw.
							shownianling = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(NianLing.substring(0, NianLing.indexOf("-"))) + "岁";
						} else {
							shownianling = NianLing;
						}
						tv_showjibenxinxi.setText("姓名：" + XingMing + "\n性别："
								+ XingBie + "\n年龄：" + shownianling + "\n简介：" + Remark);
						// Here ages keeps the "岁" suffix, because it is copied from the display
						// text.
						ages = shownianling;
					}
				}
			}
		}


		// 显示能力展示
		String url = Environment.getExternalStorageDirectory().toString();
		if (!NengLiZhanShi.equals("") && !NengLiZhanShi.equals("null")) {
			if (NengLiZhanShi != null) {
				imgpth.clear();
				Log.e("nenglizhanshi", NengLiZhanShi);

				// NengLiZhanShi is a ";"-joined list. Entries that contain the storage root or an
				// http/https scheme are kept as they are, and any other entry gets
				// PublicStatic.ServiceUrl put in front. For example, "a.jpg" becomes ServiceUrl +
				// "a.jpg".
				if (NengLiZhanShi.contains(";")) {
					String[] imgurlss = NengLiZhanShi.split(";");
					for (int i = 0; i < imgurlss.length; i++) {
						if (imgurlss[i].contains(url) || imgurlss[i].contains("http://") || imgurlss[i].contains("https://")) {
							imgpth.add(imgurlss[i]);
						} else {
							imgpth.add(PublicStatic.ServiceUrl + imgurlss[i]);
						}
					}
				} else {
					if (NengLiZhanShi.contains(url) || NengLiZhanShi.contains("http://") || NengLiZhanShi.contains("https://")) {
						imgpth.add(NengLiZhanShi);
					} else {
						imgpth.add(PublicStatic.ServiceUrl + NengLiZhanShi);
					}
				}

				// The grid takes 80% of the screen width, and each column gets a fifth of that
				// with no stretching. The column count equals the image count, so all images sit
				// in one row. On a 1080 px screen that is 864 px wide with 172 px columns.
				RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
						(int) (getResources().getDisplayMetrics().widthPixels * 0.8),
						RelativeLayout.LayoutParams.MATCH_PARENT);
				gv_shownenglizhanshi.setLayoutParams(linearParams);
				gv_shownenglizhanshi.setColumnWidth((int) ((int) (getResources()
						.getDisplayMetrics().widthPixels * 0.8)) / 5);
				gv_shownenglizhanshi.setStretchMode(GridView.NO_STRETCH);
				gv_shownenglizhanshi.setNumColumns(imgpth.size());

				adapter.notifyDataSetChanged();
				tv_addnenglizhanshi.setText("编辑");
			}
		}
	}

	/**
	 * Binds the views, attaches adapter to the shared imgpth list, and routes every clickable item
	 * to a single MyOnClick instance that switches on the view id.
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_zh_jianlibianji_back);
		ll_more = (LinearLayout) findViewById(R.id.ll_zh_jianlibianji_more);

		// 头像
		iv_touxiang = (ImageView) findViewById(R.id.iv_zh_jianlibianji_touxiang);
		tv_addtouxiang = (TextView) findViewById(R.id.tv_zh_jianlibianji_addtouxiang);
		// 求职意向
		tv_showqiuzhiyixiang = (TextView) findViewById(R.id.tv_zh_jianlibianji_showqiuzhiyixiang);
		tv_addqiuzhiyixiang = (TextView) findViewById(R.id.tv_zh_jianlibianji_addqiuzhiyixiang);
		// 工作经验
		et_showgongzuojingyan = (EditText) findViewById(R.id.et_zh_jianlibianji_showgongzuojingyan);
		tv_addgongzuojingyan = (TextView) findViewById(R.id.tv_zh_jianlibianji_addgongzuojingyan);
		// 联系方式
		ll_showlianxifangshi = (LinearLayout) findViewById(R.id.ll_zh_jianlibianji_showlianxifangshi);
		et_showlianxifangshi_sjh = (EditText) findViewById(R.id.et_zh_jianlibianji_showlianxifangshi_sjh);
		et_showlianxifangshi_wxh = (EditText) findViewById(R.id.et_zh_jianlibianji_showlianxifangshi_wxh);
		tv_addlianxifangshi = (TextView) findViewById(R.id.tv_zh_jianlibianji_addlianxifangshi);
		// 基本信息
		tv_showjibenxinxi = (TextView) findViewById(R.id.tv_zh_jianlibianji_showjibenxinxi);
		tv_addjibenxinxi = (TextView) findViewById(R.id.tv_zh_jianlibianji_addjibenxinxi);

		// 能力展示
		tv_addnenglizhanshi = (TextView) findViewById(R.id.tv_zh_jianlibianji_addnenglizhanshi);
		gv_shownenglizhanshi = (ZiDingYiGridView) findViewById(R.id.gv_zh_jianlibianji_shownenglizhanshi);
		adapter = new ZhaoGongFaBuzhaoGong_GvAdapter(
				ZhJianLiBianjiActivity.this, imgpth);
		gv_shownenglizhanshi.setAdapter(adapter);

		MyOnClick myc = new MyOnClick();
		iv_back.setOnClickListener(myc);
		ll_more.setOnClickListener(myc);

		tv_addtouxiang.setOnClickListener(myc);
		tv_addqiuzhiyixiang.setOnClickListener(myc);
		tv_addgongzuojingyan.setOnClickListener(myc);
		tv_addlianxifangshi.setOnClickListener(myc);
		tv_addjibenxinxi.setOnClickListener(myc);
		tv_addnenglizhanshi.setOnClickListener(myc);
	}

	/**
	 * Builds the trade picker. The dialog is shown before its window is sized and given the custom
	 * layout, so the window exists when getWindow is called. It takes 80% of the screen width and
	 * 75% of the height.
	 */
	private void choseDialog() {

		chosedlg = new AlertDialog.Builder(this).create();
		chosedlg.show();
		Window window = chosedlg.getWindow();

		WindowManager.LayoutParams lp = chosedlg.getWindow().getAttributes();
		lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
		lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
		window.setAttributes(lp);

		window.setContentView(R.layout.dialog_fabuzhaogong);
		// Outside taps do not close the dialog; only the button dismisses it.
		chosedlg.setCanceledOnTouchOutside(false);

		final ListView listView = (ListView) window
				.findViewById(R.id.lv_dialog_fabuzhaogong);
		Button bn_fabu = (Button) window
				.findViewById(R.id.bn_dialog_fabuzhaogong);

		// The adapter gets the stored Trades string along with the activity handle.
		choseadapter = new ChoseAdapter(activity, 1, preferences.getString("Trades", ""));
		listView.setAdapter(choseadapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each tap flips the selection state of that row and redraws the list.
				choseadapter.Selectede(position,
						!choseadapter.getSelected(position));
				choseadapter.notifyDataSetChanged();
			}
		});
		bn_fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before validation, so an empty choice shows the toast and
				// leaves the previous text and ids as they were.
				chosedlg.dismiss();
				String xiuqiuleixing = choseadapter.getSelecteds();

				if (xiuqiuleixing.trim().equals("")) {
					Toast.makeText(ZhJianLiBianjiActivity.activity, "请至少要选择一项",
							Toast.LENGTH_SHORT).show();
				} else {
					// getSelecteds returns labels with a trailing separator, and the last
					// character is cut off for display.
					showqzyx = choseadapter.getSelecteds().substring(0,
							choseadapter.getSelecteds().length() - 1);
					tv_showqiuzhiyixiang.setText(showqzyx);

					// Only the ids are stored here; nothing is sent yet. The label already reads
					// "保存", so the next click on it calls toTiJiaoJL(1, strQzyxIds).
					strQzyxIds = choseadapter.getSelectedIds().substring(0,
							choseadapter.getSelectedIds().length());
				}

			}
		});
	}

	/**
	 * Handles three kinds of result: avatar choice, basic info, and any other OK result, which is
	 * treated as the image list. Results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_XUANZETOUXIANG
				&& resultCode == RESULT_OK) {
			// The avatar screen returns a drawable id, which is mapped back to its key name for
			// the server. If the id matches no listed drawable, strtxname keeps its previous
			// value, and that value is sent as field 0.
			int txId = data.getIntExtra("zhusertouxiang", -1);
			iv_touxiang.setImageResource(txId);
			tv_addtouxiang.setText("编辑");

			if (txId == R.drawable.type_dian) {
				strtxname = "type_dian";
			} else if (txId == R.drawable.type_jie) {
				strtxname = "type_jie";
			} else if (txId == R.drawable.type_li) {
				strtxname = "type_li";
			} else if (txId == R.drawable.type_mu) {
				strtxname = "type_mu";
			} else if (txId == R.drawable.type_neng) {
				strtxname = "type_neng";
			} else if (txId == R.drawable.type_shui) {
				strtxname = "type_shui";
			} else if (txId == R.drawable.type_wa) {
				strtxname = "type_wa";
			} else if (txId == R.drawable.type_you) {
				strtxname = "type_you";
			} else if (txId == R.drawable.type_xiaoshou) {
				strtxname = "type_xiaoshou";
			} else if (txId == R.drawable.type_siji) {
				strtxname = "type_siji";
			} else if (txId == R.drawable.type_fuwuyuan) {
				strtxname = "type_fuwuyuan";
			} else if (txId == R.drawable.type_jiazheng) {
				strtxname = "type_jiazheng";
			} else if (txId == R.drawable.type_anbao) {
				strtxname = "type_anbao";
			} else if (txId == R.drawable.type_wuye) {
				strtxname = "type_wuye";
			} else if (txId == R.drawable.type_qita) {
				strtxname = "type_qita";
			} else if (txId == R.drawable.type_linghuo) {
				strtxname = "type_linghuo";
			} else if (txId == R.drawable.type_qichexiuli) {
				strtxname = "type_qichexiuli";
			} else if (txId == R.drawable.type_peicai) {
				strtxname = "type_peicai";
			} else if (txId == R.drawable.type_pugong) {
				strtxname = "type_pugong";
			} else if (txId == R.drawable.type_daogou) {
				strtxname = "type_daogou";
			} else if (txId == R.drawable.type_faxingshi) {
				strtxname = "type_faxingshi";
			} else if (txId == R.drawable.type_yingbin) {
				strtxname = "type_yingbin";
			} else if (txId == R.drawable.type_shouyinyuan) {
				strtxname = "type_shouyinyuan";
			} else if (txId == R.drawable.type_yingyeyuan) {
				strtxname = "type_yingyeyuan";
			} else if (txId == R.drawable.type_baomu) {
				strtxname = "type_baomu";
			} else if (txId == R.drawable.type_meirongshi) {
				strtxname = "type_meirongshi";
			} else if (txId == R.drawable.type_wenyuan) {
				strtxname = "type_wenyuan";
			} else if (txId == R.drawable.type_zagong) {
				strtxname = "type_zagong";
			} else if (txId == R.drawable.type_chushi) {
				strtxname = "type_chushi";
			} else if (txId == R.drawable.type_lihuoyuan) {
				strtxname = "type_lihuoyuan";
			} else if (txId == R.drawable.type_kuaidiyuan) {
				strtxname = "type_kuaidiyuan";
			}
			toTiJiaoJL(0, strtxname);
		} else if (requestCode == REQUESTCODE_JIBENXINXI
				&& resultCode == RESULT_OK) {
			// Takes the four basic-info values plus a separate age string. The age string is shown
			// with "岁" added and stored in ages without it.
			strusername = data.getStringExtra("zhusername");
			strusersex = data.getStringExtra("zhusersex");
			struserage = data.getStringExtra("zhuserage");
			struserjianjie = data.getStringExtra("zhuserjianjie");
			zhuserages = data.getStringExtra("zhuserages");
			ages = zhuserages;
			tv_showjibenxinxi.setText("姓名：" + strusername + "\n性别："
					+ strusersex + "\n年龄：" + zhuserages + "岁" + "\n简介："
					+ struserjianjie);
			tv_addjibenxinxi.setText("编辑");

			// Four separate saves, fields 5 to 8, each on its own thread, so they complete in no
			// fixed order and each success shows its own toast.
			toTiJiaoJL(5, strusername);
			toTiJiaoJL(6, strusersex);
			toTiJiaoJL(7, struserage);
			toTiJiaoJL(8, struserjianjie);
		} else if (resultCode == RESULT_OK) {
			// Images arrive as extras "zhtp0" to "zhtp{n-1}" with the count in "tpsize". When no
			// count is present the list is left empty and nothing is uploaded.
			int size = data.getIntExtra("tpsize", -1);
			imgpth.clear();
			if (size != -1) {
				for (int i = 0; i < size; i++) {
					imgpth.add(data.getStringExtra("zhtp" + i));
				}

				RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
						(int) (getResources().getDisplayMetrics().widthPixels * 0.8),
						RelativeLayout.LayoutParams.MATCH_PARENT);
				gv_shownenglizhanshi.setLayoutParams(linearParams);
				gv_shownenglizhanshi.setColumnWidth((int) (getResources()
						.getDisplayMetrics().widthPixels * 0.8) / 5);
				gv_shownenglizhanshi.setStretchMode(GridView.NO_STRETCH);
				gv_shownenglizhanshi.setNumColumns(imgpth.size());

				adapter.notifyDataSetChanged();
				// Code 9 makes toTiJiaoJL upload the whole imgpth list as files; the string value
				// is not used on that path.
				toTiJiaoJL(9, "");
			}
		}
	}

	/**
	 * @param strwhat
	 *            1求职意向 2工作经验 3联系电话 4微信号
	 * */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void toTiJiaoJL(final int strwhat, final String strValue) {
		if (CheckUtil.getNetWorkAvalible(ZhJianLiBianjiActivity.this) != -1) {
			if (strwhat == 9) {
				MyAsyn asyn = new MyAsyn();
				// Below API 11 plain execute is used. From API 11 the serial executor is named
				// explicitly, so image uploads run one after another.
				if (Build.VERSION.SDK_INT < 11) {
					asyn.execute();
				} else {
					asyn.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				}
			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// Sends the stored cookie, the user id, the field code and the value
							// in one request.
							MyHttpResult czHttpResult = JianLiBianJiHttp
									.getInstance().Call(
											preferences.getString("Cookies",
													""), strid, strwhat,
											strValue);
							String result = czHttpResult.getStrResult()
									.toString();
							if (result != null && !result.equals("")
									&& !result.equals("null")) {
								// Success is recognised by "RowNum" appearing in the response
								// text. A response carrying "Message" is parsed as JSON and that
								// message is shown. Any other response gives no feedback.
								if (result.contains("RowNum")) {
									showToast("保存信息成功");

									// Writes the current values of every edited field back to
									// preferences at fixed argument positions, not just the field
									// sent. Other positions are passed as null.
									LoginActivity.spCommit(
											ZhJianLiBianjiActivity.this, null,
											null, null, null, null, null,
											strtxname, null, null, null,
											strusername, strusersex, null, null,
											null, null, null, null, null, null,
											strlianxifangshi_sjh,
											strlianxifangshi_wxh, null, null,
											struserjianjie, strQzyxIds, null,
											strgzjy, null, null, struserage);
								} else if (result.contains("Message")) {
									try {
										JSONObject jsonObject = new JSONObject(
												result);
										showToast(jsonObject.getString("Message"));
										System.out.println(result);
									} catch (JSONException e) {
										e.printStackTrace();
										showToast("上传失败");
									}
								}
							}
						} catch (ClientProtocolException e) {
							e.printStackTrace();
							showToast("上传失败");
						} catch (IOException e) {
							e.printStackTrace();
							// Timeout and host errors are IOException subtypes, so they are told
							// apart here to choose the toast text.
							if (e instanceof SocketTimeoutException) {
								showToast("响应超时");
							} else if (e instanceof ConnectTimeoutException) {
								showToast("连接超时");
							} else if (e instanceof UnknownHostException) {
								showToast("无法连接服务器");
							} else {
								showToast("读取错误：" + e.getMessage());
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("上传失败");
						} catch (MyHttpException e) {
							e.printStackTrace();
							showToast("上传失败");
						} catch (Exception e) {
							e.printStackTrace();
							showToast("上传失败");
						}
					}
				}).start();
			}
		} else {
			showToast("上传失败！");
		}
	}

	/**
	 * 异步上传图片
	 * */
	private class MyAsyn extends AsyncTask<Void, Void, Void> {

		/**
		 * Sends the image list as one multipart post, with form fields Id, ColumnName
		 * "NengLiZhanShi" and an empty ColumnValue. Remote images are read from the ImageLoader
		 * disk cache, and local paths are used directly.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			Map<String, String> text = new HashMap<String, String>();
			text.put("Id", strid);
			text.put("ColumnName", "NengLiZhanShi");
			text.put("ColumnValue", "");
			Map<String, File> paMap = new HashMap<String, File>();
			List<String> tempFiles = new ArrayList<String>();
			String fileName;
			for (int i = 0; i < imgpth.size(); i++) {
				if (imgpth.get(i).contains("http://") || imgpth.get(i).contains("https://")) {
					ImageLoader imageLoader = ImageLoader.getInstance();
					// A remote image must already be in the disk cache, because its cached file
					// path is the one that gets compressed and uploaded.
					fileName = imageLoader.getDiskCache().get(imgpth.get(i))
							.getPath();
				} else {
					fileName = imgpth.get(i);
				}
				try {
					// Compressed copies are tracked for deletion. If compression throws, fileName
					// keeps the original path, so the uncompressed file is uploaded and not
					// deleted.
					fileName = FileUploader.compressImage(fileName);
					if (fileName != null) {
						tempFiles.add(fileName);
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				if (fileName != null) {
					// Parts are keyed by list position, so two images go up as "0.jpg" and
					// "1.jpg".
					paMap.put(i + ".jpg", new File(fileName));
				}
			}
			try {
				String result = FileUploader.post(
						ZhJianLiBianjiActivity.this,
						PublicStatic.JIANLIBIANJI,
						text, paMap);
				// Compressed copies are deleted right after the post, both here and on the
				// IOException path.
				DeleteFiles(tempFiles);
				if (result != null && !result.equals("")
						&& !result.equals("null")) {
					if (result.contains("RowNum")) {
						showToast("保存图片成功");

						// The saved copy keeps the original paths, each followed by ";". For
						// example, [p1, p2] becomes "p1;p2;", and initData splits this again;
						// split drops the trailing empty piece.
						String fileNae = "";
						for (int i = 0; i < imgpth.size(); i++) {

							fileNae = fileNae + imgpth.get(i) + ";";
						}
						// 本地做一份
						LoginActivity.spCommit(ZhJianLiBianjiActivity.this,
								null, null, null, null, null, null, null, null,
								null, null, null, null, null, null, null, null,
								null, null, null, null, null, null, null, null,
								null, null, null, null, null, fileNae, null);
					} else if (result.contains("Message")) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							final String msg = jsonObject.getString("Message");
							// The response is handled on the background thread, so the message is
							// posted to the UI thread before showing it.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(ZhJianLiBianjiActivity.this,
											msg, Toast.LENGTH_SHORT).show();
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (IOException e) {
				DeleteFiles(tempFiles);
				e.printStackTrace();
				showToast("上传失败");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

		/**
		 * Removes only paths that still exist as regular files; missing entries are skipped.
		 */
		private void DeleteFiles(List<String> tempFiles) {
			// 删除压缩后的图片
			for (int j = 0; j < tempFiles.size(); j++) {
				File fil = new File(tempFiles.get(j));
				if (fil.exists() && fil.isFile()) {
					fil.getAbsoluteFile().delete();
				}
			}
		}

	}

	/**
	 * Each section label doubles as its state. "添加" or "编辑" switches the section into edit mode
	 * and sets the label to "保存", and "保存" validates, submits and sets it back to "编辑".
	 */
	private class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			switch (v.getId()) {
			case R.id.iv_zh_jianlibianji_back:
				finish();
				break;
			case R.id.tv_zh_jianlibianji_addtouxiang:
				// Any open instance of the target screen is finished first, so only one copy is on
				// the stack when the new one starts.
				if (TouXiangXuanZeActivity.activity != null) {
					TouXiangXuanZeActivity.activity.finish();
				}
				it.setClass(ZhJianLiBianjiActivity.this,
						TouXiangXuanZeActivity.class);
				it.putExtra("touxiang", strtxname);
				startActivityForResult(it, REQUESTCODE_XUANZETOUXIANG);
				break;
			case R.id.tv_zh_jianlibianji_addqiuzhiyixiang:
				// The first click opens the picker; the following click on "保存" sends the ids
				// collected by the dialog.
				String qzyx = tv_addqiuzhiyixiang.getText().toString().trim();
				if (qzyx.equals("添加") || qzyx.equals("编辑")) {
					choseDialog();
					tv_addqiuzhiyixiang.setText("保存");
				} else if (qzyx.equals("保存")) {
					toTiJiaoJL(1, strQzyxIds);
					tv_addqiuzhiyixiang.setText("编辑");
				}
				break;
			case R.id.tv_zh_jianlibianji_addgongzuojingyan:
				String gzjy = tv_addgongzuojingyan.getText().toString().trim();
				if (gzjy.equals("添加") || gzjy.equals("编辑")) {
					et_showgongzuojingyan.setEnabled(true);
					tv_addgongzuojingyan.setText("保存");
				} else if (gzjy.equals("保存")) {
					String etgzjy = et_showgongzuojingyan.getText().toString()
							.trim();
					// If the text contains a blocked word, the box stays editable and the label
					// stays "保存", so the user can change it and try again.
					if (CheckUtil.isHasPingDangZi(
							ZhJianLiBianjiActivity.this, etgzjy)) {
						showToast("您输入的工作经验内容含有屏蔽字，请修改输入内容");
						et_showgongzuojingyan.setEnabled(true);
					} else {
						toTiJiaoJL(2, etgzjy);
						strgzjy = etgzjy;
						et_showgongzuojingyan.setEnabled(false);
						tv_addgongzuojingyan.setText("编辑");
					}
				}
				break;
			case R.id.tv_zh_jianlibianji_addlianxifangshi:
				String lxfs = tv_addlianxifangshi.getText().toString().trim();
				if (lxfs.equals("添加") || lxfs.equals("编辑")) {
					et_showlianxifangshi_sjh.setEnabled(true);
					et_showlianxifangshi_wxh.setEnabled(true);
					tv_addlianxifangshi.setText("保存");
					ll_showlianxifangshi.setVisibility(View.VISIBLE);
				} else if (lxfs.equals("保存")) {

					String etlxfs_sjh = et_showlianxifangshi_sjh.getText()
							.toString().trim();
					String etlxfs_wxh = et_showlianxifangshi_wxh.getText()
							.toString().trim();

					// Only the WeChat id is checked for blocked words; the phone number is sent as
					// typed.
					if (CheckUtil.isHasPingDangZi(ZhJianLiBianjiActivity.this,
							etlxfs_wxh)) {
						showToast("您输入的微信号内容含有屏蔽字，请修改输入内容");
					} else {
						// Phone and WeChat id go out as two independent requests, fields 3 and 4.
						toTiJiaoJL(3, etlxfs_sjh);
						toTiJiaoJL(4, etlxfs_wxh);
						strlianxifangshi_sjh = etlxfs_sjh;
						strlianxifangshi_wxh = etlxfs_wxh;
						et_showlianxifangshi_sjh.setEnabled(false);
						et_showlianxifangshi_wxh.setEnabled(false);
						// The contact row is hidden when both values are empty after saving.
						if (etlxfs_sjh.equals("") && etlxfs_wxh.equals("")) {
							ll_showlianxifangshi.setVisibility(View.GONE);
						} else {
							ll_showlianxifangshi.setVisibility(View.VISIBLE);
						}
						tv_addlianxifangshi.setText("编辑");
					}
				}
				break;
			case R.id.tv_zh_jianlibianji_addjibenxinxi:
				if (ZhaohuoJiBenXinXiActivity.activity != null) {
					ZhaohuoJiBenXinXiActivity.activity.finish();
				}
				it.setClass(ZhJianLiBianjiActivity.this,
						ZhaohuoJiBenXinXiActivity.class);
				it.putExtra("xingming", strusername);
				it.putExtra("xingbie", strusersex);
				// Both the raw birth value and the age string are passed, along with ages, which
				// may or may not carry "岁" depending on where it was last set.
				it.putExtra("chushengriqi", struserage);
				it.putExtra("nianling", zhuserages);
				it.putExtra("yijuhuajianjie", struserjianjie);
				it.putExtra("ages", ages);
				startActivityForResult(it, REQUESTCODE_JIBENXINXI);
				break;
			case R.id.tv_zh_jianlibianji_addnenglizhanshi:
				if (XuanZeTuPianActivity.activity != null) {
					XuanZeTuPianActivity.activity.finish();
				}
				it.setClass(ZhJianLiBianjiActivity.this,
						XuanZeTuPianActivity.class);
				// Five slots are always sent, as "zgtupianzhanshi01" to "zgtupianzhanshi05", with
				// an empty string for each unused slot; images past the fifth are not passed.
				for (int i = 0; i < 5; i++) {
					if (i < imgpth.size()) {
						it.putExtra("zgtupianzhanshi0" + (i + 1),
								imgpth.get(i));
					} else {
						it.putExtra("zgtupianzhanshi0" + (i + 1), "");
					}
				}
				startActivityForResult(it, REQUESTCODE_XUANZETUPIAN);
				break;
			// Opens the preview with a snapshot of what is currently on screen, read from the view
			// texts and fields rather than from preferences.
			case R.id.ll_zh_jianlibianji_more:
				if (ZhaohuoJianLiYuLanActivity.activity != null) {
					ZhaohuoJianLiYuLanActivity.activity.finish();
				}
				it.putExtra("touxiangid", strtxname);
				it.putExtra("qzyx", tv_showqiuzhiyixiang.getText().toString()
						.trim());
				it.putExtra("gzjy", et_showgongzuojingyan.getText().toString()
						.trim());
				it.putExtra("lianxifangshi_sjh", et_showlianxifangshi_sjh
						.getText().toString().trim());
				it.putExtra("lianxifangshi_wxsh", et_showlianxifangshi_wxh
						.getText().toString().trim());
				it.putExtra("xingming", strusername);
				it.putExtra("sex", strusersex);
				it.putExtra("nianling", ages);
				it.putExtra("jianjie", struserjianjie);

				// Images go as "nenglizhanshi00", "nenglizhanshi01" and so on, with the count in
				// "nenglizhanshiSize" so the preview knows how many keys to read.
				it.putExtra("nenglizhanshiSize", imgpth.size());
				for (int i = 0; i < imgpth.size(); i++) {
					it.putExtra("nenglizhanshi0" + i, imgpth.get(i));
				}
				tv_addjibenxinxi.setText("编辑");
				it.setClass(ZhJianLiBianjiActivity.this,
						ZhaohuoJianLiYuLanActivity.class);
				startActivity(it);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Posts the toast to the UI thread so the background threads and MyAsyn can call it directly.
	 */
	private void showToast(final String str) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(ZhJianLiBianjiActivity.this, str,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
