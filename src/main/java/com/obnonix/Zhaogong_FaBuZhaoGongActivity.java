/*
 * Provides the screen where a user posts a job listing, or re-edits one that was rejected, and
 * submits it with site photos to the server. onCreate binds the views and listeners, fills the
 * form from intent extras when the extra isfro is "guanli_weitongguo", and starts a location
 * request. The picker dialogs (calendar, trade and sex lists, province/city/area wheels) write
 * their choices into shared fields such as strkgsj, strqizhishijian_start/end, xqlxids and
 * sheng/shi/qu. The submit handler validates the form and reads those fields, and MyAsyn then
 * posts fields and compressed images in the background, finishing the screen and broadcasting
 * completion on success.
 */
package com.obnonix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnonix.adapter.ChoseAdapter;
import com.obnonix.adapter.ZhaoGongFaBuzhaoGong_GvAdapter;
import com.obnonix.handler.XmlParserHandler;
import com.obnonix.model.AreaBean;
import com.obnonix.model.CityBean;
import com.obnonix.model.ProvinceBean;
import com.obnonix.util.CheckUtil;
import com.obnonix.util.FileUploader;
import com.obnonix.view.CalendarView;
import com.obnonix.view.ProgDialog;
import com.obnonix.view.ZiDingYiGridView;
import com.obnonix.util.PublicStatic;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class Zhaogong_FaBuZhaoGongActivity extends Activity {

	/**
	 * Set to the live instance in onCreate and used as the Context for toasts, dialogs and
	 * adapters throughout; other screens expose the same static field, which this class uses to
	 * finish an open picker, agreement or preview screen before starting a new one.
	 */
	public static Zhaogong_FaBuZhaoGongActivity activity = null;
	private MyOnClick myOnClick = new MyOnClick();// 监听事件的实例化对象
	private CalendarView calendar;
	/**
	 * Rebuilt on each calendarDialogs call; the OK handler dismisses it only when the chosen dates
	 * pass their checks.
	 */
	private AlertDialog calendarDialog = null;
	/**
	 * Holds whichever list dialog choseDialog opened last, so both the trade list's OK case and
	 * the sex list tap can dismiss it.
	 */
	private AlertDialog chosedlg = null;
	/**
	 * Adapter of the latest list dialog; the OK case of MyOnClick reads the selected labels and
	 * ids from it.
	 */
	private ChoseAdapter choseadapter;
	private TextView tv_title;
	private ImageButton ibn_left, ibn_right;
	private ScrollView sv;
	private TextView tv_address, tv_yhxy, tv_dingwei;
	private EditText et_title, et_dy, et_addressdetail, et_zgms, et_lxr,
			et_lxdh;
	private ToggleButton tn_bmzx;
	private CheckBox ck_xieyi;
	private Button bn_tijiao;
	private ImageView iv_addtp, iv_back;
	private TextView tv_xqlx, tv_kgsj, tv_qzsj, tv_yulan;

	private Spinner spinner;
	private EditText et_zgrs;
	private TextView tv_xbyq;
	private ZiDingYiGridView gv_fabuzhaogong;
	private ZhaoGongFaBuzhaoGong_GvAdapter adapter;
	/**
	 * Pay units offered by the spinner, in spinner order; strdydw holds the chosen one and starts
	 * as the first.
	 */
	private String[] choseDaiyu = { "元/天", "元/月", "元/年" };
	private String strdydw;

	/**
	 * Labels for the sex list dialog, indexed by the tapped row position.
	 */
	private String[] chosesex = { "男", "女" };

	/**
	 * Paths or URLs of the site photos shown in the grid: local paths come from the picker,
	 * http(s) URLs from a loaded rejected listing.
	 */
	private List<String> imgpth = new ArrayList<String>();

	/**
	 * Sent as BaoMingZiXun; the toggle switches it between this text and an empty string.
	 */
	private String strbmzx = "报名咨询";

	/**
	 * Non-empty means the agreement box counts as ticked; it starts non-empty and the checkbox
	 * listener clears it when unticked, so submit refuses while it is empty.
	 */
	private String strxieyi = "同意";
	/**
	 * Sign-up range picked in the calendar, kept in the yyyy年MM月dd日 form; the start is null until
	 * a range is picked or loaded.
	 */
	private String strqizhishijian_start;
	private String strqizhishijian_end = "";
	/**
	 * Work start day picked in the single-select calendar as yyyy-MM-dd; reset to empty when a day
	 * before today is tapped.
	 */
	private String strkgsj = "";
	/**
	 * Today's year, month and day as zero-padded strings, refreshed each time a calendar opens and
	 * used as the lower bound for picks and month navigation.
	 */
	private String stryear = "";
	private String strmonth = "";
	private String strday = "";
	private String strqzsj = "";

	/**
	 * Request code matched in onActivityResult to take the photo list back from the picker.
	 */
	public static final int REQUESTCODE_ZGXCZS = 2231;// 拍摄和直接上传现场照片

	private TencentLocationManager mLocationManager;

	private SharedPreferences preferences;

	/**
	 * True only after the locate link is tapped; the startup fix then fills coordinates and street
	 * without touching the address fields.
	 */
	private boolean isLockDingWei = false;

	/**
	 * Coordinates of the latest successful fix, sent as ZGWeiDu and ZGJingDu; they stay 0 if no
	 * fix arrived before submitting.
	 */
	double latitude = 0;
	double longlatude = 0;

	/**
	 * Street from the latest fix, sent as ZGAddressStreet.
	 */
	String locaStreet = "";

	/**
	 * isfrom comes from the isfro extra; id is filled only when a rejected listing is loaded and
	 * is then sent with the form.
	 */
	String isfrom = "";
	String id = "";

	WheelView mProvince, mCity, mArea;
	AlertDialog popupWindow;
	Button bn_cancel, bn_ok;
	LinearLayout ll;

	/**
	 * calformat is the yyyy-MM-dd form shown and sent, caldateFormat the 年月日 form of the sign-up
	 * range, xiedateFormat the slash form carried by loaded listings.
	 */
	SimpleDateFormat calformat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat caldateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	SimpleDateFormat xiedateFormat = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Province names in asset order, backing the province wheel; mCitisDatasMap maps a province
	 * name to its city names and mDistrictDatasMap a city name to its area names.
	 */
	protected String[] mProvinceDatas;

	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

	/**
	 * Names under the wheels; seeded from saved preferences so initProvinceDatas can find their
	 * indices, then overwritten as the wheels move.
	 */
	protected String mlastProvice = "";
	protected String mlastCity = "";
	protected String mlastArea = "";

	/**
	 * Province, city and area that are sent; they change only when the wheel dialog is confirmed,
	 * a fix lands with isLockDingWei set, or a rejected listing is loaded.
	 */
	String qu = "", sheng = "", shi = "";
	/**
	 * Trade ids joined by &, as loaded or as returned by the list adapter; sent as XuQiuLeiXing.
	 */
	String xqlxids = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaogong__fabuzhaogong);
		activity = this;
		// preferences must be set before initView, which fills the contact name and phone from it.
		preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
		mlastProvice = preferences.getString("Province", "");
		mlastCity = preferences.getString("City", "");
		// Default unit before any spinner callback changes it.
		strdydw = choseDaiyu[0];
		initView();

		// Only the value guanli_weitongguo loads a rejected listing into the form; any other value
		// leaves the blank form from initView.
		isfrom = getIntent().getStringExtra("isfro");

		if (isfrom.equals("guanli_weitongguo")) {
			initData();
		}

		// A location request starts on every open; with the flag false only the coordinates and
		// street are kept from it.
		isLockDingWei = false;
		initLocation();
	}

	/**
	 * Copies a rejected listing's extras into the form and into the fields the submit path reads.
	 * Runs after initView, since it writes to views and to the grid adapter created there.
	 */
	private void initData() {
		id = getIntent().getStringExtra("Id");
		String ZhaoGongBiaoTi = getIntent().getStringExtra("ZhaoGongBiaoTi");
		String Trades = getIntent().getStringExtra("XuQiuLeiXing");
		String ZhaoGongRenShu = getIntent().getStringExtra("ZhaoGongRenShu");
		String XingBieYaoQiu = getIntent().getStringExtra("XingBieYaoQiu");
		String KaiGongShiJian = getIntent().getStringExtra("KaiGongShiJian");
		getIntent().getStringExtra("QiZhiShiJian");
		String QiShiBaoMing = getIntent().getStringExtra("QiShiBaoMing");
		String JieZhiBaoMing = getIntent().getStringExtra("JieZhiBaoMing");
		String DaiYu = getIntent().getStringExtra("DaiYu");
		String DaiYuDanWei = getIntent().getStringExtra("DaiYuDanWei");
		String GongZuoDiDian = getIntent().getStringExtra("GongZuoDiDian");
		getIntent().getStringExtra("ZGJingDu");
		getIntent().getStringExtra("ZGWeiDu");
		String ZhaoGongMiaoShu = getIntent().getStringExtra("ZhaoGongMiaoShu");
		String LianXiRen = getIntent().getStringExtra("LianXiRen");
		String LianXiDianHua = getIntent().getStringExtra("LianXiDianHua");
		String XianChangZhaoPian = getIntent().getStringExtra(
				"XianChangZhaoPian");
		String BaoMingZiXun = getIntent().getStringExtra("BaoMingZiXun");

		String ZGAddressProvince = getIntent().getStringExtra(
				"ZGAddressProvince");
		sheng = ZGAddressProvince;
		String ZGAddressCity = getIntent().getStringExtra("ZGAddressCity");
		shi = ZGAddressCity;
		String ZGAddressArea = getIntent().getStringExtra("ZGAddressArea");
		qu = ZGAddressArea;
		// The rejection reason is shown once as a short toast.
		String WeiTongGuoYuanYin = getIntent().getStringExtra("WeiTongGuoYuanYin")
				.toString();
		Toast.makeText(activity, "驳回原因：" + WeiTongGuoYuanYin, Toast.LENGTH_SHORT)
				.show();

		et_title.setText(ZhaoGongBiaoTi);
		et_dy.setText(DaiYu);
		et_zgrs.setText(ZhaoGongRenShu);
		et_zgms.setText(ZhaoGongMiaoShu);
		et_lxdh.setText(LianXiDianHua);
		et_lxr.setText(LianXiRen);
		et_addressdetail.setText(GongZuoDiDian);
		tv_xbyq.setText(XingBieYaoQiu);
		tv_address.setText(ZGAddressProvince + ZGAddressCity + ZGAddressArea);
		
		// Selects the spinner row whose unit equals the loaded one; an unmatched unit keeps the
		// first unit.
		for (int j = 0; j < choseDaiyu.length; j++) {
			if(choseDaiyu[j].equals(DaiYuDanWei)){
				strdydw = choseDaiyu[j];
				spinner.setSelection(j);
			}
		}


		// An empty BaoMingZiXun means sign-up enquiries are off: the flag is cleared and the
		// toggle shows the off image.
		if (BaoMingZiXun.equals("")) {
			strbmzx = "";
			tn_bmzx.setBackgroundResource(R.drawable.bugongkai);
		} else {
			strbmzx = "报名咨询";
		}

		String tempTrades = "";

		// The raw ids are kept so resubmitting without reopening the trade list sends the same
		// trades.
		xqlxids = Trades;

		if (Trades != null && !Trades.equals("")) {

			{

				// Each known id prepends its label and a comma, so labels come out in reverse
				// order: ids "A&B" give "labelB,labelA,"; ids with no match add nothing.
				String[] str = Trades.split("&");
				for (int i = 0; i < str.length; i++) {

					if (str[i].equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
						tempTrades = "电工," + tempTrades;
					} else if (str[i]
							.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
						tempTrades = "保洁," + tempTrades;
					} else if (str[i]
							.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
						tempTrades = "力工," + tempTrades;
					} else if (str[i]
							.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
						tempTrades = "木工," + tempTrades;
					} else if (str[i]
							.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
						tempTrades = "万能工," + tempTrades;
					} else if (str[i]
							.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
						tempTrades = "水暖工," + tempTrades;
					} else if (str[i]
							.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
						tempTrades = "瓦工," + tempTrades;
					} else if (str[i]
							.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
						tempTrades = "油漆工," + tempTrades;
					} else if (str[i]
							.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
						tempTrades = "销售," + tempTrades;
					} else if (str[i]
							.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
						tempTrades = "司机," + tempTrades;
					} else if (str[i]
							.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
						tempTrades = "服务员," + tempTrades;
					} else if (str[i]
							.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
						tempTrades = "家政," + tempTrades;
					} else if (str[i]
							.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
						tempTrades = "安保," + tempTrades;
					} else if (str[i]
							.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
						tempTrades = "物业," + tempTrades;
					} else if (str[i]
							.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
						tempTrades = "其他," + tempTrades;
					} else if (str[i]
							.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
						tempTrades = "零活," + tempTrades;
					} else if (str[i]
							.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
						tempTrades = "汽车修理工," + tempTrades;
					} else if (str[i]
							.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
						tempTrades = "配菜," + tempTrades;
					} else if (str[i]
							.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
						tempTrades = "普工," + tempTrades;
					} else if (str[i]
							.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
						tempTrades = "导购员," + tempTrades;
					} else if (str[i]
							.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
						tempTrades = "发型师," + tempTrades;
					} else if (str[i]
							.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
						tempTrades = "迎宾," + tempTrades;
					} else if (str[i]
							.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
						tempTrades = "收银员," + tempTrades;
					} else if (str[i]
							.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
						tempTrades = "营业员," + tempTrades;
					} else if (str[i]
							.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
						tempTrades = "保姆," + tempTrades;
					} else if (str[i]
							.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
						tempTrades = "美容师," + tempTrades;
					} else if (str[i]
							.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
						tempTrades = "文员," + tempTrades;
					} else if (str[i]
							.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
						tempTrades = "杂工," + tempTrades;
					} else if (str[i]
							.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
						tempTrades = "厨师," + tempTrades;
					} else if (str[i]
							.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
						tempTrades = "理货员," + tempTrades;
					} else if (str[i]
							.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
						tempTrades = "快递员," + tempTrades;
					}
				}
			}
			// When no id matched the text stays unset; otherwise the trailing comma is cut off.
			if (tempTrades == null || tempTrades.equals("")
					|| tempTrades.equals("null")) {
			} else {
				tv_xqlx.setText(tempTrades.substring(0, tempTrades.length() - 1));
			}
		}

		// Converts the slash form to yyyy-MM-dd; DateFormat.parse reads from the start of the
		// string and ignores trailing text, and a failed parse leaves the field blank.
		try {
			tv_kgsj.setText(calformat.format(xiedateFormat
					.parse(KaiGongShiJian)));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// Sign-up bounds arrive with a 12-hour time part and are turned into the 年月日 form that the
		// calendar checks and the submit conversion expect; on a parse failure the raw text is
		// kept.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd h:mm:ss");

		try {
			QiShiBaoMing = caldateFormat.format(dateFormat.parse(QiShiBaoMing));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		try {
			JieZhiBaoMing = caldateFormat.format(dateFormat.parse(JieZhiBaoMing));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		strqizhishijian_start = QiShiBaoMing;
		strqizhishijian_end = JieZhiBaoMing;
		// Shown as start至end, the same shape the calendar OK handler writes.
		tv_qzsj.setText(strqizhishijian_start + "至"
				+ strqizhishijian_end);
		if (XianChangZhaoPian == null || XianChangZhaoPian.equals("")
				|| XianChangZhaoPian.equals("null")) {
		} else {
			// Stored photo paths are relative, so the service base URL is prefixed; MyAsyn later
			// recognises these by their http or https scheme.
			String[] xianchangzhaopian = XianChangZhaoPian.split("&");
			if (xianchangzhaopian.length > 0) {
				for (int i = 0; i < xianchangzhaopian.length; i++) {
					imgpth.add(PublicStatic.ServiceUrl + xianchangzhaopian[i]);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Binds views, fills contact fields from preferences, routes every tappable view through the
	 * one MyOnClick, and builds the pay-unit spinner.
	 */
	private void initView() {
		sv = (ScrollView) findViewById(R.id.sv_zg_fabuzhaogong);
		tv_address = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_gzdd);
		tv_yhxy = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_xieyi);
		tv_dingwei = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_dingwei);
		et_title = (EditText) findViewById(R.id.et_zg_fabuzhaogong_title);
		et_dy = (EditText) findViewById(R.id.et_zg_fabuzhaogong_daiyu);
		et_addressdetail = (EditText) findViewById(R.id.et_zg_fabuzhaogong_gzdddetail);
		et_zgms = (EditText) findViewById(R.id.et_zg_fabuzhaogong_zgms);
		et_lxr = (EditText) findViewById(R.id.et_zg_fabuzhaogong_lxr);
		et_lxdh = (EditText) findViewById(R.id.et_zg_fabuzhaogong_lxdh);
		tn_bmzx = (ToggleButton) findViewById(R.id.tn_zg_fabuzhaogong_bmzx);
		ck_xieyi = (CheckBox) findViewById(R.id.ck_zg_fabuzhaogong_xieyi);
		bn_tijiao = (Button) findViewById(R.id.bn_zg_fabuzhaogong_tijiaoshenhe);
		iv_addtp = (ImageView) findViewById(R.id.iv_zg_fabuzhaogong_addxczs);
		iv_back = (ImageView) findViewById(R.id.iv_zg_fabuzhaogong_back);
		tv_xqlx = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_xqlx);
		tv_kgsj = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_kgsj);
		tv_qzsj = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_qzsj);

		tv_yulan = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_more);

		spinner = (Spinner) findViewById(R.id.sp_zg_fabuzhaogong_daiyudanwei);
		tv_xbyq = (TextView) findViewById(R.id.tv_zg_fabuzhaogong_xbyq);

		et_zgrs = (EditText) findViewById(R.id.et_zg_fabuzhaogong_zgrs);

		gv_fabuzhaogong = (ZiDingYiGridView) findViewById(R.id.gv_zg_fabuzhaogong);

		adapter = new ZhaoGongFaBuzhaoGong_GvAdapter(this, imgpth);
		gv_fabuzhaogong.setAdapter(adapter);

		// 联系电话
		et_lxdh.setText(preferences.getString("ShouJiHao", ""));

		// 联系人为真实姓名
		et_lxr.setText(preferences.getString("XingMing", ""));

		bn_tijiao.setOnClickListener(myOnClick);
		iv_addtp.setOnClickListener(myOnClick);
		iv_back.setOnClickListener(myOnClick);
		tv_xqlx.setOnClickListener(myOnClick);
		tv_kgsj.setOnClickListener(myOnClick);
		tv_qzsj.setOnClickListener(myOnClick);
		tv_yhxy.setOnClickListener(myOnClick);
		tv_yulan.setOnClickListener(myOnClick);
		tv_xbyq.setOnClickListener(myOnClick);
		tv_dingwei.setOnClickListener(myOnClick);
		tv_address.setOnClickListener(myOnClick);
		
		MyonChecked myonChecked = new MyonChecked();
		tn_bmzx.setOnCheckedChangeListener(myonChecked);
		ck_xieyi.setOnCheckedChangeListener(myonChecked);

		// Items and drop-down rows share one single-TextView layout; the adapter is filled in
		// choseDaiyu order so spinner positions equal the array indices used in initData.
		ArrayAdapter<String> daiyuadapter = new ArrayAdapter<String>(this,
				R.layout.onetextview);

		for (int i = 0; i < choseDaiyu.length; i++) {
			daiyuadapter.add(choseDaiyu[i]);
		}

		daiyuadapter.setDropDownViewResource(R.layout.onetextview);

		spinner.setAdapter(daiyuadapter);
		spinner.setOnItemSelectedListener(new MyonSelected());
	}

	/**
	 * Shows a full-width calendar: type 0 picks one work start day into strkgsj, type 1 picks a
	 * sign-up range into strqizhishijian_start/end. The OK button checks the pick against the
	 * other date and today and only then writes it to the form.
	 */
	private void calendarDialogs(int type) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// dialog's own content rather than being overwritten by it.
		calendarDialog = localBuilder.create();
		calendarDialog.show();
		Window window = calendarDialog.getWindow();
		WindowManager.LayoutParams params = calendarDialog.getWindow().getAttributes();
		params.width = this.getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setContentView(R.layout.dialog_fabuzhaogong_calendar);

		ibn_left = (ImageButton) window
				.findViewById(R.id.ibn_dialog_calendar_left);
		ibn_right = (ImageButton) window
				.findViewById(R.id.ibn_dialog_calendar_right);
		Button bn_ok = (Button) window.findViewById(R.id.bn_dialog_calendar);
		tv_title = (TextView) window.findViewById(R.id.tv_dialog_calendar_title);
		calendar = (CalendarView) window.findViewById(R.id.cv_dialog_calendar);
		// Navigation starts at the current month, so the back arrow starts hidden.
		ibn_left.setVisibility(android.view.View.INVISIBLE);

		// 给日历对象添加监听事件
		MyCalendarItemClick calendarItemClick = new MyCalendarItemClick();
		// The listener needs the type to decide whether a single pick is stored as the work day.
		calendarItemClick.type = type;
		calendar.setOnItemClickListener(calendarItemClick);

		calendarDialog.setCanceledOnTouchOutside(false);
		ibn_left.setOnClickListener(myOnClick);
		ibn_right.setOnClickListener(myOnClick);

		// Sets the shared format field that MyCalendarItemClick and the OK handler parse with;
		// neither can run before a calendar has been opened here.
		format = new SimpleDateFormat("yyyy-MM-dd");
		String[] todaytimes = format.format(new Date(System.currentTimeMillis()))
				.split("-");
		stryear = todaytimes[0];
		strmonth = todaytimes[1];
		strday = todaytimes[2];
		// Today at midnight, rebuilt from the formatted string so the time of day is dropped; used
		// as the calendar's start and as the earliest allowed range day.
		Date initdate = new Date(Integer.parseInt(stryear) - 1900,
				Integer.parseInt(strmonth) - 1, Integer.parseInt(strday));

		// 设置日历数据
		calendar.setCalendarData(initdate);

		// The calendar reports its shown month as year-month-day text, split to build the title.
		String[] selectdate = calendar.getYearAndmonthAndDay().split("-");
		tv_title.setText(selectdate[0] + "年" + selectdate[1] + "月");

		// Range mode turns on multi-select in the calendar; other types use single selection.
		if (type == 1) {
			// 开启多选功能
			calendar.setSelectMore(true);
			if (!strqzsj.trim().equals("")) {
				if (selectdate[0].equals(stryear)) {
					if (selectdate[1].equals(strmonth)) {
						ibn_left.setVisibility(android.view.View.INVISIBLE);
					}
				}
			}
		} else {
			calendar.setSelected(false);
			if (type == 0) {
				if (!strkgsj.trim().equals("")) {
					if (selectdate[0].equals(stryear)) {
						if (selectdate[1].equals(strmonth)) {
							ibn_left.setVisibility(android.view.View.INVISIBLE);
						}
					}
				}
			}
		}

		bn_ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (type == 0) {
					// Nothing picked closes the dialog without changes.
					if (strkgsj.trim().equals("")) {
						calendarDialog.dismiss();
					} else {
						// With a sign-up range already set, its end must not be after the work
						// day: an end on the 12th with a work day on the 10th is refused and the
						// dialog stays open.
						if(strqizhishijian_end != null && !strqizhishijian_end.equals("")){
							
							try {
								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"yyyy年MM月dd日");
								Date endDate = dateFormat
										.parse(strqizhishijian_end);
								Date kgsjDate = format.parse(strkgsj);
								if(endDate.after(kgsjDate)){
									showToast("招聘起始时间不能晚于上班时间，请重新选择");
								}else{
									tv_kgsj.setText(strkgsj);
									calendarDialog.dismiss();
								}
							} catch (ParseException e) {
								showToast("日期格式转化异常");
								calendarDialog.dismiss();
								e.printStackTrace();
							}
						}else{
							tv_kgsj.setText(strkgsj);
							calendarDialog.dismiss();
						}
					}
				} else if (type == 1) {
					// An incomplete range closes the dialog without changes.
					if (strqizhishijian_start == null
							|| strqizhishijian_end == null
							|| strqizhishijian_start.trim().equals("")
							|| strqizhishijian_end.trim().equals("")) {
						calendarDialog.dismiss();
					} else {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy年MM月dd日");

						// Six days in milliseconds (518,400,000, within int range). The span is
						// end minus start, so a start on the 1st and end on the 7th (6 days)
						// passes while an end on the 8th (7 days) is refused, allowing at most
						// seven calendar days.
						long limittime = 6 * 24 * 60 * 60 * 1000;

						// 判断开工时间，最早的开工时间，不能比起始时间还要晚
						if (!tv_kgsj.getText().toString().trim().equals("")) {
							try {
								Date startdate = dateFormat
										.parse(strqizhishijian_start);
								Date endDate = dateFormat
										.parse(strqizhishijian_end);
								Date kgsjDate = format.parse(tv_kgsj.getText()
										.toString().trim());
								
								long lasttime = endDate.getTime()
										- startdate.getTime();
								

								// Checks run in order: range end after work day, either end before
								// today, span too long; the first failure shows its toast and
								// keeps the dialog open.
								if (endDate.after(kgsjDate)) {
									showToast("上班时间要晚于招聘截止时间哦，请重新选择");
								} else if (startdate.before(initdate)
										|| endDate.before(initdate)) {
									showToast("起止时间不能早于当天，请重新选择");
								} else if (lasttime > limittime) {
									showToast("报名时间不能超过7天，请重新选择");
								} else {
									tv_qzsj.setText(strqizhishijian_start
											+ "至" + strqizhishijian_end);
									calendarDialog.dismiss();
								}
							} catch (ParseException e) {
								showToast("日期格式解析异常");
								calendarDialog.dismiss();
								e.printStackTrace();
							}

						} else {
							// Without a work day set, the range is accepted only when it starts
							// after today.
							try {
								Date startdDate = dateFormat
										.parse(strqizhishijian_start);
								Date strTodays = dateFormat.parse(dateFormat
										.format(new Date(System
												.currentTimeMillis())));
								Date endDate = dateFormat
										.parse(strqizhishijian_end);

								long lasttime = endDate.getTime()
										- startdDate.getTime();
								// 判断起止时间，起始时间不能在今天，不然开工时间不能小于起始时间
								if (startdDate.after(strTodays)) {
									tv_qzsj.setText(strqizhishijian_start
											+ "至" + strqizhishijian_end);
									calendarDialog.dismiss();
								} else if (lasttime > limittime) {
									showToast("招聘时间不能超过7天，请重新选择");
								} else {
									showToast("开始招聘时间不能早于当前时间");
								}
							} catch (ParseException e) {
								showToast("日期格式解析异常");
								calendarDialog.dismiss();
								e.printStackTrace();
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Receives calendar taps; in multi-select mode it stores the range as 年月日 strings, otherwise
	 * it compares the tapped day with today's stryear, strmonth and strday.
	 */
	class MyCalendarItemClick implements CalendarView.OnItemClickListener {

		private int type;

		public void OnItemClick(Date selectedStartDate, Date selectedEndDate,
				Date downDate) {

			if (calendar.isSelectMore()) {
				if (selectedStartDate != null && selectedEndDate != null) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
					strqizhishijian_start = format.format(selectedStartDate);
					strqizhishijian_end = format.format(selectedEndDate);
				} else {
					Toast.makeText(getApplicationContext(),
							"招聘起始时间或截止时间不能为空！！", Toast.LENGTH_SHORT).show();
				}

			} else {
				// Splits the tapped day with the shared yyyy-MM-dd format; the parts are compared
				// as integers, so zero padding does not matter.
				String[] todaytimes = format.format(downDate).split("-");
				int thisyear = Integer.parseInt(todaytimes[0]);
				int thismonth = Integer.parseInt(todaytimes[1]);
				int thisday = Integer.parseInt(todaytimes[2]);
				int myear = Integer.parseInt(stryear);
				int mmonth = Integer.parseInt(strmonth);
				int mday = Integer.parseInt(strday);
				// A later year or month accepts the day; the same month accepts it only when the
				// day is today or later; anything earlier clears strkgsj. With today the 10th,
				// tapping the 9th of this month clears it and tapping the 10th sets it.
				if (thisyear >= myear) {
					if (thisyear == myear && thismonth < mmonth) {
						strkgsj = "";
					} else if (thisyear > myear || thismonth > mmonth) {

						if (type == 0) {
							strkgsj = format.format(downDate);
						}
						if (type == 1) {
							strqzsj = format.format(downDate);
						}

						// The title shows the picked date instead of the month.
						tv_title.setText(format.format(downDate));
					} else {
						if (thisday < mday) {
							strkgsj = "";
						} else {
							if (type == 0) {
								strkgsj = format.format(downDate);
							}
							if (type == 1) {
								strqzsj = format.format(downDate);
							}
							tv_title.setText(format.format(downDate));

						}
					}
				} else {
					strkgsj = "";
				}
			}
		}
	}

	/**
	 * Opens the list dialog: type 1 is the multi-select trade list with an OK button, type 0 the
	 * sex list that closes on a tap, type 2 only sets its own height. Heights are 65%, 20% and 75%
	 * of the screen for types 1, 0 and 2.
	 */
	private void choseDialog(final int type) {
		chosedlg = new AlertDialog.Builder(this).create();
		chosedlg.show();
		Window window = chosedlg.getWindow();
		WindowManager.LayoutParams params = chosedlg.getWindow().getAttributes();
		params.width = this.getResources().getDisplayMetrics().widthPixels;
		if (type == 1) {
			params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);
		} else if (type == 2) {
			params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
		} else if (type == 0) {
			params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2);
		}

		window.setAttributes(params);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setContentView(R.layout.dialog_fabuzhaogong);

		chosedlg.setCanceledOnTouchOutside(false);

		ListView listView = (ListView) window
				.findViewById(R.id.lv_dialog_fabuzhaogong);
		Button button = (Button) window
				.findViewById(R.id.bn_dialog_fabuzhaogong);
		// Only the trade list keeps its OK button, handled by the bn_dialog_fabuzhaogong case of
		// MyOnClick.
		if (type != 1) {
			button.setVisibility(View.GONE);
		}

		if (type == 1) {
			// Current ids go to the adapter only when there are some; null, empty or "null" are
			// passed as an empty string.
			if (xqlxids == null || xqlxids.equals("")
					|| xqlxids.equals("null")) {
				choseadapter = new ChoseAdapter(this, type, "");
			} else {
				choseadapter = new ChoseAdapter(this, type, xqlxids);
			}
		} else {
			choseadapter = new ChoseAdapter(this, type, "");
		}

		listView.setAdapter(choseadapter);
		button.setOnClickListener(myOnClick);

		if (type != 1) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The row position is used directly as the index into chosesex.
					if (type == 0) {
						chosedlg.dismiss();
						tv_xbyq.setText(chosesex[position]);
					}
				}
			});
		}
	}

	/**
	 * Assigned in calendarDialogs; stays null until a calendar has been opened.
	 */
	private SimpleDateFormat format;

	/**
	 * One click handler for the form, the calendar arrows and the trade list's OK button,
	 * dispatched on view id. A fresh Intent is made per click and used only by the cases that
	 * start a screen.
	 */
	private class MyOnClick implements View.OnClickListener {

		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.iv_zg_fabuzhaogong_back:
				finish();
				break;

			case R.id.tv_zg_fabuzhaogong_more:

				intentYuLanActivity();

				break;

			case R.id.tv_zg_fabuzhaogong_xqlx:

				choseDialog(1);

				break;

			case R.id.tv_zg_fabuzhaogong_xbyq:

				choseDialog(0);

				break;

			case R.id.tv_zg_fabuzhaogong_kgsj:

				calendarDialogs(0);

				break;

			case R.id.tv_zg_fabuzhaogong_qzsj:

				// The range checks compare against the work day, so it must be chosen first.
				if (tv_kgsj.getText().toString().trim().equals("")) {
					showToast("请先选择上班时间，后选招聘起止时间哦");
				} else {
					calendarDialogs(1);
				}

				break;

			case R.id.tv_zg_fabuzhaogong_gzdd:

				myChoseCityDialog();
				break;

			case R.id.tv_zg_fabuzhaogong_dingwei:

				// Setting the flag makes the next fix overwrite the address fields; updates are
				// registered again since the first fix removed them.
				isLockDingWei = true;
				initLocation();
				break;

			case R.id.iv_zg_fabuzhaogong_addxczs:

				// Any open picker instance is finished first so only one exists.
				if (XuanZeTuPianActivity.activity != null) {
					XuanZeTuPianActivity.activity.finish();
				}

				intent.setClass(Zhaogong_FaBuZhaoGongActivity.this,
						XuanZeTuPianActivity.class);

				// Always sends five slots, zgtupianzhanshi01 to zgtupianzhanshi05, empty where
				// there is no photo.
				for (int i = 0; i < 5; i++) {
					if (i < imgpth.size()) {
						intent.putExtra("zgtupianzhanshi0" + (i + 1),
								imgpth.get(i));
					} else {
						intent.putExtra("zgtupianzhanshi0" + (i + 1), "");
					}
				}

				startActivityForResult(intent, REQUESTCODE_ZGXCZS);

				break;

			case R.id.tv_zg_fabuzhaogong_xieyi:

				if (UserAgreementActivity.activity != null) {
					UserAgreementActivity.activity.finish();
				}
				intent.setClass(Zhaogong_FaBuZhaoGongActivity.this,
						UserAgreementActivity.class);
				startActivity(intent);

				break;

			case R.id.bn_zg_fabuzhaogong_tijiaoshenhe:

				String title = et_title.getText().toString().trim();
				String xqlx = tv_xqlx.getText().toString().trim();
				String zgrs = et_zgrs.getText().toString().trim();
				String sex = tv_xbyq.getText().toString().trim();
				String kgsj = tv_kgsj.getText().toString().trim();
				String qzsj = tv_qzsj.getText().toString().trim();
				String daiyu = et_dy.getText().toString().trim();

				String address = tv_address.getText().toString().trim();

				String addressdetail = et_addressdetail.getText().toString()
						.trim();

				String zgms = et_zgms.getText().toString().trim();
				String lxr = et_lxr.getText().toString().trim();
				String lxdh = et_lxdh.getText().toString().trim();

				// 判断是否同意协议
				if (strxieyi.equals("")) {
					Toast.makeText(activity, "请您阅读协议并勾选可同意后才可发布招工信息",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// 空判断
				if (title.equals("") || daiyu.equals("") || address.equals("")
						|| addressdetail.equals("") || zgms.equals("")
						|| lxr.equals("") || lxdh.equals("")
						|| zgrs.equals("") || kgsj.equals("")
						|| xqlx.equals("") || qzsj.equals("")) {
					Toast.makeText(activity, "检查一下是否有未填项", Toast.LENGTH_SHORT)
							.show();
					return;
				} else {
					// 格式判断
					if (!CheckUtil.isHanZi(lxr)) {
						showToast("联系人姓名只能是汉字");
					} else if (!CheckUtil.isMobileNO(lxdh)) {
						showToast("您所输入的联系电话格式错误，请重新输入！");
					} else if (!CheckUtil.isJinE(daiyu)) {
						showToast("您所输入的金额错误，请重新输入！");
					} else {
						
						// The range is stored in the Chinese 年月日 form for the dialogs, and a
						// yyyy-MM-dd copy of it is sent. The contains("年") test leaves a value that
						// is already dashed as it is.
						String startBaoMing = strqizhishijian_start;
						String endBaoMing = strqizhishijian_end;
						if(strqizhishijian_start != null && !strqizhishijian_start.equals("")){
							
							try {
								if(strqizhishijian_start.contains("年")){
									String sss = calformat.format(caldateFormat.parse(strqizhishijian_start));
									startBaoMing = calformat.format(calformat.parse(sss));
									
									}
							} catch (ParseException e) {
								// A failed conversion shows a toast, but submission goes on with
								// the unconverted text.
								e.printStackTrace();
								showToast("日期格式转换失败");
							}
						}
						
						if(!strqizhishijian_end.equals("")){
							
							try {
								if(strqizhishijian_end.contains("年")){
									String sss = calformat.format(caldateFormat.parse(strqizhishijian_end));
									endBaoMing = calformat.format(calformat.parse(sss));
									
									}
							} catch (ParseException e) {
								e.printStackTrace();
								showToast("日期格式转换失败");
							}
						}
						
						// -1 from getNetWorkAvalible means no network; anything else submits. qzsj
						// here is the displayed start至end text, while the converted bounds are
						// passed separately.
						if (CheckUtil.getNetWorkAvalible(activity) != -1) {
							toFaBuZhaoGong(title, daiyu, strdydw, addressdetail,
									zgms, lxr, lxdh, zgrs, qzsj,startBaoMing,endBaoMing,
									kgsj, xqlxids, sex);
						} else {
							showToast("当前网络不可用！");
						}
					}
				}

				break;

			case R.id.bn_dialog_fabuzhaogong:

				// Reads the ticked labels and ids; empty labels keep the dialog open, otherwise
				// the last character is cut off, as with the trailing comma trimmed in initData.
				String xiuqiuleixing = choseadapter.getSelecteds();
				xqlxids = choseadapter.getSelectedIds();
				if (xiuqiuleixing.trim().equals("")) {
					Toast.makeText(activity, "请至少要选择一项", Toast.LENGTH_SHORT)
							.show();
				} else {
					chosedlg.dismiss();
					tv_xqlx.setText(xiuqiuleixing.substring(0,
							xiuqiuleixing.length() - 1));
				}

				break;

			case R.id.ibn_dialog_calendar_left:
				// Moves the calendar back a month; the back arrow hides again once the shown month
				// is this month, checked only when the year matches.
				String leftYearAndmonth = calendar.clickLeftMonth();

				String[] yy = leftYearAndmonth.split("-");

				tv_title.setText(yy[0] + "年" + yy[1] + "月");

				if (Integer.parseInt(yy[0]) == Integer.parseInt(stryear)) {
					if (Integer.parseInt(yy[1]) == Integer.parseInt(strmonth)) {
						ibn_left.setVisibility(android.view.View.INVISIBLE);
					} else {
						ibn_left.setVisibility(android.view.View.VISIBLE);
					}
				}

				ibn_right.setVisibility(android.view.View.VISIBLE);

				break;

			case R.id.ibn_dialog_calendar_right:
				// Moving forward always re-enables back. The forward arrow hides once the shown
				// month is two after this one; the current month is zero-padded while the shown
				// one is compared unpadded, so this month "11" with shown "1" hides it.
				String rightYearAndmonth = calendar.clickRightMonth();

				String[] yas = rightYearAndmonth.split("-");
				tv_title.setText(yas[0] + "年" + yas[1] + "月");
				ibn_left.setVisibility(android.view.View.VISIBLE);

				if ((strmonth.equals("01") && yas[1].equals("3"))
						|| (strmonth.equals("02") && yas[1].equals("4"))
						|| (strmonth.equals("03") && yas[1].equals("5"))
						|| (strmonth.equals("04") && yas[1].equals("6"))
						|| (strmonth.equals("05") && yas[1].equals("7"))
						|| (strmonth.equals("06") && yas[1].equals("8"))
						|| (strmonth.equals("07") && yas[1].equals("9"))
						|| (strmonth.equals("08") && yas[1].equals("10"))
						|| (strmonth.equals("09") && yas[1].equals("11"))
						|| (strmonth.equals("10") && yas[1].equals("12"))
						|| (strmonth.equals("11") && yas[1].equals("1"))
						|| (strmonth.equals("12") && yas[1].equals("2"))) {
					ibn_right.setVisibility(android.view.View.INVISIBLE);
				}

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Keeps the string flags read on submit in step with the toggle and the agreement box; the box
	 * also swaps its own tick image.
	 */
	public class MyonChecked implements CompoundButton.OnCheckedChangeListener {

		public void onCheckedChanged(CompoundButton ck, boolean ischecked) {

			switch (ck.getId()) {
			case R.id.tn_zg_fabuzhaogong_bmzx:

				if (ischecked) {
					strbmzx = "报名咨询";
				} else {
					strbmzx = "";
				}

				break;

			case R.id.ck_zg_fabuzhaogong_xieyi:

				if (ischecked) {
					strxieyi = "同意协议";
					ck_xieyi.setButtonDrawable(R.drawable.checkon);
				} else {
					strxieyi = "";
					ck_xieyi.setButtonDrawable(R.drawable.checkpr);
				}

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Stores the chosen pay unit; the spinner also calls this for its initial selection and for
	 * the setSelection made in initData.
	 */
	private class MyonSelected implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			strdydw = (String) spinner.getItemAtPosition(position);
		}

		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	}

	/**
	 * Shows the province, city and area wheels. initProvinceDatas runs first because it builds the
	 * name arrays and maps and sets posp and posc; each province change refills the city wheel,
	 * each city change the area wheel, and only OK copies the names into sheng, shi and qu.
	 */
	public void myChoseCityDialog() {
		popupWindow = new AlertDialog.Builder(this).create();
		popupWindow.show();
		Window window = popupWindow.getWindow();
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setContentView(R.layout.popwindowss1);
		ll = (LinearLayout) window.findViewById(R.id.ll_popchose);
		mProvince = (WheelView) window.findViewById(R.id.wv_popchose_province);
		mCity = (WheelView) window.findViewById(R.id.wv_popchose_city);
		mArea = (WheelView) window.findViewById(R.id.wv_popchose_area);
		bn_cancel = (Button) window.findViewById(R.id.bn_popchose_cancel);
		bn_ok = (Button) window.findViewById(R.id.bn_popchose_ok);
		initProvinceDatas();

		mProvince.setVisibility(android.view.View.VISIBLE);
		mCity.setVisibility(android.view.View.VISIBLE);

		// 添加change事件
		mProvince.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities(false, false);
			}
		});
		// 添加change事件
		mCity.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas(false);
			}
		});
		// 添加change事件
		mArea.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The area name is looked up under the city chosen last, which updateAreas keeps
				// in mlastCity.
				mlastArea = mDistrictDatasMap.get(mlastCity)[newValue];
			}
		});
		bn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				closePopwindow();
			}
		});
		bn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closePopwindow();
				tv_address.setText(mlastProvice + mlastCity + mlastArea);
				
				sheng = mlastProvice;
				shi = mlastCity;
				qu = mlastArea;
				
			}
		});
		// Touching the outer layout closes the dialog like cancel.
		ll.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				closePopwindow();
				return false;
			}
		});
		mProvince
				.setViewAdapter(new ArrayWheelAdapter<String>(activity, mProvinceDatas));
		// 设置可见条目数量
		mProvince.setVisibleItems(11);
		mCity.setVisibleItems(11);
		mArea.setVisibleItems(11);

		// Starts on the saved province and city found while parsing; updateCities(true, true) then
		// applies posc and posd to the city and area wheels.
		mProvince.setCurrentItem(posp);

		mCity.setCurrentItem(posc);

		updateCities(true, true);
	}

	/**
	 * Dismisses the wheel dialog only if it is showing, and sets the activity window's alpha back
	 * to fully opaque.
	 */
	private void closePopwindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 1f;
			getWindow().setAttributes(params);
		}
	}

	/**
	 * Indices of the saved province, city and area found by initProvinceDatas; posc and posd are
	 * reset to 0 after their first use.
	 */
	int posp, posc, posd;

	/**
	 * Refills the city wheel from the province under the wheel and sets mlastProvice. With istrue
	 * it restores posc once; otherwise it starts at the first city and passes isstrue on to decide
	 * whether posd is restored.
	 */
	private void updateCities(boolean istrue, boolean isstrue) {
		int pCurrent = mProvince.getCurrentItem();
		mlastProvice = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mlastProvice);
		// A province with no city list gets one empty entry so the wheel has an item.
		if (cities == null) {
			cities = new String[] { "" };
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<String>(activity, cities));

		if (istrue) {
			mCity.setCurrentItem(posc);
			updateAreas(true);
			posc = 0;
		} else {
			mCity.setCurrentItem(0);
			updateAreas(isstrue);
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas(boolean istrue) {
		// Sets mlastCity from the city wheel; an absent area list becomes one empty name.
		int pCurrent = mCity.getCurrentItem();
		mlastCity = mCitisDatasMap.get(mlastProvice)[pCurrent];
		String[] areas = mDistrictDatasMap.get(mlastCity);

		if (areas == null) {
			areas = new String[] { "" };
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(activity, areas));
		if (istrue) {
			mArea.setCurrentItem(posd);
			// A posd beyond this city's area count falls back to the first area, e.g. posd 5 for a
			// city with 3 areas selects index 0; posd is reset to 0 either way.
			if (posd >= areas.length) {
				mlastArea = areas[0].toString();
				posd = 0;
			} else {
				mlastArea = areas[posd].toString();
				posd = 0;
			}

		} else {
			mArea.setCurrentItem(0);

			mlastArea = areas[0].toString();
		}

	}

	/**
	 * Parses assets/province_data.xml with XmlParserHandler, notes where the saved province, city
	 * and area names appear, and fills mProvinceDatas and the two name maps. Any error, including
	 * a missing asset, is only printed.
	 */
	protected void initProvinceDatas() {
		AssetManager asset = activity.getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();

			List<ProvinceBean> provinceList = null;
			List<AreaBean> alist = new ArrayList<AreaBean>();

			List<ProvinceBean> plist = handler.getDataList();

			List<ProvinceBean> prlist = new ArrayList<ProvinceBean>();
			// posp is the province index; posc and posd are indices within their own lists, and
			// when a name matches in several places the last match wins.
			for (int i = 0; i < plist.size(); i++) {
				if (mlastProvice.equals(plist.get(i).getName())) {

					posp = i;
				}
				ProvinceBean bean = new ProvinceBean();
				bean.setName(plist.get(i).getName());
				List<CityBean> clist = plist.get(i).getCityList();
				List<CityBean> cilist = new ArrayList<CityBean>();
				for (int j = 0; j < clist.size(); j++) {
					if (mlastCity.equals(clist.get(j).getName())) {
						posc = j;
					}
					CityBean bean1 = new CityBean();
					bean1.setName(clist.get(j).getName());
					bean1.setAreaList(clist.get(j).getAreaList());
					cilist.add(bean1);
					alist = clist.get(j).getAreaList();
					for (int k = 0; k < alist.size(); k++) {
						if (mlastArea.equals(alist.get(k).getName())) {

							posd = k;
						}
					}
				}
				bean.setCityList(cilist);
				prlist.add(bean);

			}
			provinceList = prlist;

			// The last-chosen names are reset here; the wheels overwrite them once updateCities
			// runs.
			if (provinceList != null && !provinceList.isEmpty()) {
				mlastProvice = provinceList.get(0).getName();
				List<CityBean> cityList = provinceList.get(0).getCityList();
				List<AreaBean> arealist = alist;
				if (cityList != null && !cityList.isEmpty()) {
					mlastCity = cityList.get(0).getName();
					mlastArea = arealist.get(0).getName();
				}
			}

			// Each city name becomes a key of mDistrictDatasMap, so a later city with the same
			// name replaces an earlier one's areas.
			mProvinceDatas = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				mProvinceDatas[i] = provinceList.get(i).getName();
				List<CityBean> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getName();
					List<AreaBean> arealist = cityList.get(j).getAreaList();
					String[] distrinctNameArray = new String[arealist.size()];
					AreaBean[] distrinctArray = new AreaBean[arealist.size()];
					for (int k = 0; k < arealist.size(); k++) {
						// 遍历市下面所有区/县的数据
						AreaBean areaBean = new AreaBean(arealist.get(k)
								.getName());
						distrinctArray[k] = areaBean;
						distrinctNameArray[k] = areaBean.getName();
					}
					// 区/县对于每个市的数据
					mDistrictDatasMap
							.put(cityNames[j], distrinctNameArray);
				}
				// 市对于每个省的数据
				mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the preview screen with the current form contents and no validation; any existing
	 * preview instance is finished first.
	 */
	private void intentYuLanActivity() {
		Intent intent = new Intent();

		if (ZhaogongYuLanActivity.activity != null) {
			ZhaogongYuLanActivity.activity.finish();
		}

		String title = et_title.getText().toString().trim();
		String xqlx = tv_xqlx.getText().toString().trim();
		String zgrs = et_zgrs.getText().toString().trim();
		String xbyq = tv_xbyq.getText().toString().trim();
		String kgsj = tv_kgsj.getText().toString().trim();
		// The sign-up end extra is always sent empty; the range travels in zgqzsj as displayed.
		String jzbmsj = "";
		String qzsj = tv_qzsj.getText().toString().trim();
		String dy = et_dy.getText().toString().trim();
		et_addressdetail.getText().toString().trim();
		String zgms = et_zgms.getText().toString().trim();
		String lxr = et_lxr.getText().toString().trim();
		String lxdh = et_lxdh.getText().toString().trim();

		intent.putExtra("zgtitle", title);
		intent.putExtra("zgxqlx", xqlx);
		intent.putExtra("zgzgrs", zgrs);
		intent.putExtra("zgxbyq", xbyq);
		intent.putExtra("zgkgsj", kgsj);
		intent.putExtra("zgjzsj", jzbmsj);
		intent.putExtra("zgqzsj", qzsj);

		// An empty pay is previewed as 0.0.
		if (!dy.equals("")) {
			intent.putExtra("zgdaiyu", dy);
		}else{
			intent.putExtra("zgdaiyu", "0.0");
		}
		
		intent.putExtra("zgdydw", strdydw);

		// Province, city and area names plus the detail text, joined with no separators.
		intent.putExtra("zgzgdd", sheng + shi + qu
				+ et_addressdetail.getText().toString());

		intent.putExtra("zgzgms", zgms);
		intent.putExtra("zglxr", lxr);
		intent.putExtra("zglxdh", lxdh);
		intent.putExtra("zgbmzx", strbmzx);

		// tpcount gives the real photo count while the slots always number five.
		intent.putExtra("tpcount", imgpth.size());
		for (int i = 0; i < 5; i++) {
			if (i < imgpth.size()) {
				intent.putExtra("zgtupianzhanshi0" + (i + 1), imgpth.get(i));
			} else {
				intent.putExtra("zgtupianzhanshi0" + (i + 1), "");
			}
		}

		intent.setClass(activity, ZhaogongYuLanActivity.class);
		startActivity(intent);
	}

	/**
	 * Copies the validated values into a new MyAsyn together with the user id from preferences and
	 * runs it. On API 11 and up it is queued on the serial executor, so repeated submits run one
	 * at a time.
	 */
	@SuppressLint("NewApi")
	public void toFaBuZhaoGong(String title, String daiyu, String daiyudanwei,
			String addressdetail, String zgms, String lxr, String lxdh,
			String zgrs, String qzsj, String QiShiBaoMing, String jzsj, String kgsj,
			String xqlx, String sex) {
		MyAsyn asyn = new MyAsyn();
		asyn.zhaogonguserid = preferences.getString("Id", "");
		asyn.title = title;
		asyn.daiyu = daiyu;
		asyn.daiyudanwei = daiyudanwei;
		asyn.addressdetail = addressdetail;
		asyn.zgms = zgms;
		asyn.lxr = lxr;
		asyn.lxdh = lxdh;
		asyn.zgrs = zgrs;
		asyn.qzsj = qzsj;
		asyn.QiShiBaoMing = QiShiBaoMing;
		asyn.jzsj = jzsj;
		asyn.xqlx = xqlx;
		asyn.sex = sex;
		asyn.kgsj = kgsj;
		asyn.zgrs = zgrs;

		if (Build.VERSION.SDK_INT < 11) {
			asyn.execute();
		} else {
			asyn.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
		}

	}

	/**
	 * Builds the form map, compresses each photo, posts everything with FileUploader.post and
	 * reports the result. The progress dialog is shown from the worker thread via runOnUiThread
	 * and dismissed by disDia or onPostExecute.
	 */
	private class MyAsyn extends AsyncTask<Void, Void, Void> {

		/**
		 * Created when the task is constructed in toFaBuZhaoGong, on the UI thread.
		 */
		final ProgDialog dialog = new ProgDialog(activity, "提交中");
		String zhaogonguserid = "";
		String title = "";
		String daiyu = "";
		String daiyudanwei = "";
		String addressdetail = "";
		String zgms = "";
		String lxr = "";
		String lxdh = "";
		String zgrs = "";
		String qzsj = "";
		String jzsj = "";
		String kgsj = "";
		String xqlx = "";
		String sex = "";
		String strResult = "";
		String QiShiBaoMing = "";

		@Override
		protected Void doInBackground(Void... params) {

			Zhaogong_FaBuZhaoGongActivity.this.runOnUiThread(new Runnable() {

				public void run() {
					dialog.show();
				}
			});

			Map<String, String> params1 = new HashMap<String, String>();
			params1.put("ZGUserId", zhaogonguserid);
			params1.put("ZhaoGongBiaoTi", title);
			params1.put("XuQiuLeiXing", xqlx);
			params1.put("ZhaoGongRenShu", zgrs);
			params1.put("XingBieYaoQiu", sex);
			params1.put("KaiGongShiJian", kgsj);
			// A midnight time is appended to QiZhiShiJian and an end-of-day time to JieZhiBaoMing,
			// so the last sign-up day counts in full.
			params1.put("QiZhiShiJian", qzsj + " 00:00:00");
			params1.put("JieZhiBaoMing", jzsj + " 23:59:59");
			// Id is sent only when a loaded listing is being resubmitted.
			if (!id.equals("")) {
				params1.put("Id", id);
			}
			params1.put("QiShiBaoMing", QiShiBaoMing);
			params1.put("DaiYu", daiyu);
			params1.put("DaiYuDanWei", daiyudanwei);
			params1.put("GongZuoDiDian", addressdetail);
			params1.put("ZhaoGongMiaoShu", zgms);
			params1.put("LianXiRen", lxr);
			params1.put("LianXiDianHua", lxdh);
			params1.put("BaoMingZiXun", strbmzx);
			params1.put("ZGJingDu", longlatude + "");
			params1.put("ZGWeiDu", latitude + "");

			Log.e("我的地址", sheng + "--------------" + shi + "------------"
					+ qu);

			params1.put("ZGAddressProvince", sheng);
			params1.put("ZGAddressCity", shi);
			params1.put("ZGAddressArea", qu);
			params1.put("ZGAddressStreet", locaStreet);

			// Compressed copies are collected so they can be deleted after the upload, whether it
			// returns or throws.
			List<String> tempFiles = new ArrayList<String>();
			try {

				Map<String, File> paMap = new HashMap<String, File>();
				String xianchangpath = null;
				for (int i = 0; i < imgpth.size(); i++) {

					// Loaded photos are URLs; their local file is taken from the image loader's
					// disk cache.
					if (imgpth.get(i).contains("http://") || imgpth.get(i).contains("https://")) {
						ImageLoader imageLoader = ImageLoader.getInstance();
						xianchangpath = imageLoader.getDiskCache()
								.get(imgpth.get(i)).getPath();
					} else {
						xianchangpath = imgpth.get(i);
					}
					try {
						xianchangpath = FileUploader
								.compressImage(xianchangpath);
					} catch (IOException e) {
						e.printStackTrace();
						// The uncompressed file is sent as it is and is not deleted afterwards.
						paMap.put(i + ".jpg", new File(xianchangpath));
						xianchangpath = null;
					}

					if (xianchangpath != null) {
						tempFiles.add(xianchangpath);
						// Parts are named by list position: 0.jpg, 1.jpg and so on.
						paMap.put(i + ".jpg", new File(xianchangpath));
					}
				}

				strResult = FileUploader
						.post(activity,
								PublicStatic.FABUXINXI,
								params1, paMap);
				DeleteFiles(tempFiles);

			} catch (IOException e) {
				e.printStackTrace();
				e.printStackTrace();
				// The message depends on the exception type; an empty message becomes a generic
				// upload-failed toast in disDia.
				if (e instanceof SocketTimeoutException) {
					disDia("响应超时");
				} else if (e instanceof ConnectTimeoutException) {
					disDia("连接超时");
				} else if (e instanceof UnknownHostException) {
					disDia("无法连接服务器");
				} else {
					disDia("");
				}
				DeleteFiles(tempFiles);
			}

			return null;
		}

		/**
		 * Dismisses the progress dialog and shows the message on the UI thread.
		 */
		private void disDia(final String s) {
			Zhaogong_FaBuZhaoGongActivity.this.runOnUiThread(new Runnable() {

				public void run() {
					dialog.dismiss();
					if (s.equals("")) {
						showToast("上传失败");
					} else {
						showToast(s);
					}
				}
			});

		}

		/**
		 * Deletes only paths that still exist as regular files, so a missing copy is skipped.
		 */
		private void DeleteFiles(List<String> tempFiles) {
			for (int i = 0; i < tempFiles.size(); i++) {
				File fil = new File(tempFiles.get(i));
				if (fil.exists() && fil.isFile()) {
					fil.getAbsoluteFile().delete();
				}
			}
		}

		protected void onPostExecute(Void result) {

			// strResult stays empty when post threw, and disDia has then already dismissed the
			// dialog and shown a toast.
			if (strResult == null || strResult.equals("")) {

			} else {
				Zhaogong_FaBuZhaoGongActivity.this.runOnUiThread(new Runnable() {

					public void run() {
						dialog.dismiss();
					}
				});
				// A response without "Code" counts as success: the screen closes and broadcasts
				// com.obnonix.fabuzhaogongwancheng. Otherwise the Message value, if present, is
				// shown.
				if (!strResult.contains("Code")) {

					Zhaogong_FaBuZhaoGongActivity.this.runOnUiThread(new Runnable() {

						public void run() {
							showToast("提交成功");
							activity.finish();

							Intent intent = new Intent("com.obnonix.fabuzhaogongwancheng");
							sendBroadcast(intent);
						}
					});
				} else {
					if (strResult.contains("Message")) {

						try {
							// A response that is not valid JSON is only printed.
							JSONObject jsonobject = new JSONObject(strResult);
							final String strError = jsonobject
									.getString("Message");
							Zhaogong_FaBuZhaoGongActivity.this.runOnUiThread(new Runnable() {

								public void run() {
									showToast(strError);
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			}
			super.onPostExecute(result);
		}
	}

	private void showToast(String s) {
		Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the photo list with the picker's result: tpsize gives the count and zhtp0, zhtp1
	 * and so on the paths.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_ZGXCZS && resultCode == RESULT_OK) {

			int size = data.getIntExtra("tpsize", -1);
			// The list is cleared even when tpsize is missing, in which case the grid is not laid
			// out again.
			imgpth.clear();
			if (size != -1) {
				for (int i = 0; i < size; i++) {
					imgpth.add(data.getStringExtra("zhtp" + i));
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						activity.getResources().getDisplayMetrics().widthPixels,
						LinearLayout.LayoutParams.FILL_PARENT);

				gv_fabuzhaogong.setLayoutParams(params);
				// Each column is a fifth of the screen width and the column count equals the photo
				// count, so five photos fill the width; 3 photos on a 1080-pixel screen give three
				// 216-pixel columns.
				gv_fabuzhaogong.setColumnWidth(activity.getResources()
						.getDisplayMetrics().widthPixels / 5);
				gv_fabuzhaogong.setStretchMode(GridView.NO_STRETCH);
				gv_fabuzhaogong.setNumColumns(imgpth.size());

				adapter.notifyDataSetChanged();
			}

		}

	}

	/**
	 * Handles fixes from the location manager: the first successful one stores coordinates and
	 * street, and only with isLockDingWei set also fills the address fields and the names sent
	 * with the form.
	 */
	public class MyLocation implements TencentLocationListener {

		String locProvince = "";
		String locCity = "";
		String locDistrist = "";

		public void onLocationChanged(TencentLocation location, int error,
				String reason) {
			if (error == TencentLocation.ERROR_OK) {
				// Updates stop after the first good fix; a later locate tap registers again.
				mLocationManager.removeUpdates(myLocation);
				latitude = location.getLatitude();
				longlatude = location.getLongitude();

				locProvince = location.getProvince().toString();
				locCity = location.getCity().toString();
				locDistrist = location.getDistrict().toString();
				locaStreet = location.getStreet().toString();

				if (isLockDingWei) {
					tv_address.setText(locProvince + locCity + locDistrist);
					et_addressdetail.setText(locaStreet);
					mlastProvice = locProvince;
					mlastCity = locCity;
					mlastArea = locDistrist;
					sheng = locProvince;
					shi = locCity;
					qu = locDistrist;
				}
			}
		}

		public void onStatusUpdate(String name, int status, String desc) {
		}
	}

	private MyLocation myLocation = new MyLocation();

	/**
	 * Registers myLocation for admin-area fixes in GCJ-02 coordinates every 3 seconds, until the
	 * first good fix removes it; called on create and on each locate tap.
	 */
	private void initLocation() {
		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager
				.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

		// 创建定位请求
		TencentLocationRequest request = TencentLocationRequest.create();
		// 修改定位请求参数
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);

		// 设置定位周期（位置监听器回调周期）为3s
		request.setInterval(3000);
		// 注册位置监听器，接收位置更新（定位周期为request设置的周期）
		mLocationManager.requestLocationUpdates(request, myLocation);
	}

	@Override
	protected void onDestroy() {
		// Removes the listener so no fix reaches the screen after it is destroyed.
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(myLocation);
		}
		super.onDestroy();
	}

}
