/*
 * Shows one job-signup record on a single screen: the job posting's details alongside the
 * applicant's details and photos. onCreate fills the string fields from one of two sources, chosen
 * by the "isfrom" extra: either individual intent extras, or a JSON string that jieXiJson reads.
 * initView then binds those fields to the layout's text views and grid, formatting dates, pay, age
 * and job-type identifiers on the way. The fields must therefore be filled before initView runs. A
 * static reference to the latest instance is kept and cleared in onDestroy.
 */
package com.obnonix;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.adapter.KanXianChang_LvAdapter;
import com.obnonix.view.ZiDingYiGridView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageBaoMingDetailActivity extends Activity {

	/**
	 * Set to the most recently created instance in onCreate. The back button finishes the
	 * instance that owns it.
	 */
	public static MessageBaoMingDetailActivity activity;
	/**
	 * Job-posting values, each starting as an empty string so a key missing from the JSON shows as
	 * blank text. In the intent branch a missing extra leaves the field null, and string
	 * concatenation in initView then shows it as "null".
	 */
	private String ZhaogongBiaoTi = "", XuQiuLeiXing = "", ZhaoGongRenShu = "", XingBieYaoQiu = "", KaiGongShiJian = "",
			QiZhiShiJian = "", JieZhiBaoMing = "", DaiYu = "", DaiYuDanWei = "", GongZuoDiDian = "", ZhaoGongMiaoShu = "";
	/**
	 * Applicant values, filled the same way as the posting fields. chushengriqi holds a birth
	 * value whose text before the first hyphen is read as a year.
	 */
	private String BaoMingTime = "", ShouJiHao = "", XingMing = "", XingBie = "", LianXiFangShi = "", WeixinHao = "",
					ShenFenZhengHao = "", WorkExp = "", NengLiZhanShi ="", chushengriqi="", Trades="";
	/**
	 * Selects the data source in onCreate. Only the exact value "messagebaomingxiangxi" takes the
	 * intent-extra branch; any other value takes the JSON branch.
	 */
	private String isfrom = "";
	private ImageView iv_back;

	/**
	 * Labels for the layout ids numbered 00 to 17. Each is set once in initView, and tv_17 only
	 * has its visibility toggled.
	 */
	private TextView tv_00, tv_01, tv_02, tv_03, tv_04, tv_05, tv_06,
			tv_07, tv_08, tv_09, tv_10, tv_11, tv_12, tv_13,tv_14,tv_15,tv_16,tv_17;
	/**
	 * Grid that receives the photo adapter when NengLiZhanShi holds at least one entry.
	 */
	private ZiDingYiGridView gv;

	/**
	 * Created only when there are photos; otherwise it stays null.
	 */
	private KanXianChang_LvAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_baomingdetail);
		// Set before any branch can fail, so the static field points at this instance while it is
		// alive.
		activity = this;
		isfrom = getIntent().getStringExtra("isfrom");
		// The extra branch copies each value one-to-one. The extra named "NianLing" goes into
		// chushengriqi, so it is expected in the same hyphenated form used for the age
		// calculation.
		if(isfrom.equals("messagebaomingxiangxi")){
			ZhaogongBiaoTi = getIntent().getStringExtra("ZhaogongBiaoTi");
			XuQiuLeiXing = getIntent().getStringExtra("XuQiuLeiXing");
			ZhaoGongRenShu = getIntent().getStringExtra("ZhaoGongRenShu");
			XingBieYaoQiu = getIntent().getStringExtra("XingBieYaoQiu");
			KaiGongShiJian = getIntent().getStringExtra("KaiGongShiJian");
			QiZhiShiJian = getIntent().getStringExtra("QiZhiShiJian");
			JieZhiBaoMing = getIntent().getStringExtra("JieZhiBaoMing");
			// qishishijian is declared further down, but as an instance field it is already
			// initialised when onCreate runs.
			qishishijian = getIntent().getStringExtra("qishishijian");
			DaiYu = getIntent().getStringExtra("DaiYu");
			DaiYuDanWei = getIntent().getStringExtra("DaiYuDanWei");
			GongZuoDiDian = getIntent().getStringExtra("GongZuoDiDian");
			ZhaoGongMiaoShu = getIntent().getStringExtra("ZhaoGongMiaoShu");
			BaoMingTime = getIntent().getStringExtra("BaoMingTime");
			ShouJiHao = getIntent().getStringExtra("ShouJiHao");
			XingMing = getIntent().getStringExtra("XingMing");
			XingBie = getIntent().getStringExtra("XingBie");
			LianXiFangShi = getIntent().getStringExtra("LianXiFangShi");
			WeixinHao = getIntent().getStringExtra("WeixinHao");
			WorkExp = getIntent().getStringExtra("WorkExp");
			NengLiZhanShi = getIntent().getStringExtra("NengLiZhanShi");
			chushengriqi = getIntent().getStringExtra("NianLing");
			Trades = getIntent().getStringExtra("Trades");
		}else{
			// The JSON branch expects an object holding a "Table" array; only that array's first
			// element is read.
			String strjson = getIntent().getStringExtra("strjson");
			jieXiJson(strjson);
		}
		// Must run after either branch, because it reads every field the branch filled.
		initView();
	}
	/***
	 * 解析json
	 */
	private void jieXiJson(String strjson) {
		// Reads a single row, Table[0], and copies each known key into its field. A key is copied
		// only if it is present and not JSON null; otherwise the field keeps its previous value,
		// normally the empty-string initialiser. Values go through getAsString, so numeric JSON
		// values arrive as their text form.
		Log.e("json", strjson);
		JsonObject jsonObject = new JsonParser().parse(strjson).getAsJsonObject();
		JsonArray table = jsonObject.get("Table").getAsJsonArray();
		// An empty Table array makes get(0) throw, so callers must send at least one row.
		JsonObject firstobj = table.get(0).getAsJsonObject();
		if (firstobj.has("OtherUser_XingMing") && !firstobj.get("OtherUser_XingMing").isJsonNull()) {
			//报名人姓名
			XingMing = firstobj.get("OtherUser_XingMing").getAsString();
		}
		if (firstobj.has("OtherUser_ShouJiHao") && !firstobj.get("OtherUser_ShouJiHao").isJsonNull()) {
			//报名人手机号
			ShouJiHao = firstobj.get("OtherUser_ShouJiHao").getAsString();
		}

		if (firstobj.has("OtherUser_XingBie") && !firstobj.get("OtherUser_XingBie").isJsonNull()) {
			//报名人性别
			XingBie = firstobj.get("OtherUser_XingBie").getAsString();
		}
		if (firstobj.has("OtherUser_LianXiFangShi") && !firstobj.get("OtherUser_LianXiFangShi").isJsonNull()) {
			//联系方式
			LianXiFangShi = firstobj.get("OtherUser_LianXiFangShi").getAsString();
		}
		if (firstobj.has("OtherUser_WeixinHao") && !firstobj.get("OtherUser_WeixinHao").isJsonNull()) {
			//微信帐号
			WeixinHao = firstobj.get("OtherUser_WeixinHao").getAsString();
		}
		if (firstobj.has("OtherUser_WorkExp") && !firstobj.get("OtherUser_WorkExp").isJsonNull()) {
			//工作经验
			WorkExp = firstobj.get("OtherUser_WorkExp").getAsString();
		}
		if (firstobj.has("OtherUser_NengLiZhanShi") && !firstobj.get("OtherUser_NengLiZhanShi").isJsonNull()) {
			//能力展示
			NengLiZhanShi = firstobj.get("OtherUser_NengLiZhanShi").getAsString();
		}
		if (firstobj.has("OtherUser_ChuShengRiQi") && !firstobj.get("OtherUser_ChuShengRiQi").isJsonNull()) {
			//出生日期
			chushengriqi = firstobj.get("OtherUser_ChuShengRiQi").getAsString();
		}
		if (firstobj.has("OtherUser_Trades") && !firstobj.get("OtherUser_Trades").isJsonNull()) {
			//求职意向
			Trades = firstobj.get("OtherUser_Trades").getAsString();
		}
		if (firstobj.has("ZGBaoMingMessage_BaoMingTime") && !firstobj.get("ZGBaoMingMessage_BaoMingTime").isJsonNull()) {
			//报名时间
			BaoMingTime = firstobj.get("ZGBaoMingMessage_BaoMingTime").getAsString();
		}
		if (firstobj.has("ZGMessage_ZhaoGongBiaoTi") && !firstobj.get("ZGMessage_ZhaoGongBiaoTi").isJsonNull()) {
			//招工标题
			ZhaogongBiaoTi = firstobj.get("ZGMessage_ZhaoGongBiaoTi").getAsString();
		}
		if (firstobj.has("ZGMessage_XuQiuLeiXing") && !firstobj.get("ZGMessage_XuQiuLeiXing").isJsonNull()) {
			//需求类型(用工方式)
			XuQiuLeiXing = firstobj.get("ZGMessage_XuQiuLeiXing").getAsString();
		}
		if (firstobj.has("ZGMessage_ZhaoGongRenShu") && !firstobj.get("ZGMessage_ZhaoGongRenShu").isJsonNull()) {
			//招聘人数
			ZhaoGongRenShu = firstobj.get("ZGMessage_ZhaoGongRenShu").getAsString();
		}
		if (firstobj.has("ZGMessage_XingBieYaoQiu") && !firstobj.get("ZGMessage_XingBieYaoQiu").isJsonNull()) {
			//性别要求
			XingBieYaoQiu = firstobj.get("ZGMessage_XingBieYaoQiu").getAsString();
		}
		if (firstobj.has("ZGMessage_KaiGongShiJian") && !firstobj.get("ZGMessage_KaiGongShiJian").isJsonNull()) {
			//开工时间
			KaiGongShiJian = firstobj.get("ZGMessage_KaiGongShiJian").getAsString();
		}
		if (firstobj.has("ZGMessage_QiZhiShiJian") && !firstobj.get("ZGMessage_QiZhiShiJian").isJsonNull()) {
			//起止时间
			QiZhiShiJian = firstobj.get("ZGMessage_QiZhiShiJian").getAsString();
		}
		if (firstobj.has("ZGMessage_JieZhiBaoMing") && !firstobj.get("ZGMessage_JieZhiBaoMing").isJsonNull()) {
			//结止报名
			JieZhiBaoMing = firstobj.get("ZGMessage_JieZhiBaoMing").getAsString();
		}

		if (firstobj.has("ZGMessage_DaiYu") && !firstobj.get("ZGMessage_DaiYu").isJsonNull()) {
			//待遇
			DaiYu = firstobj.get("ZGMessage_DaiYu").getAsString();
		}
		if (firstobj.has("ZGMessage_DaiYuDanWei") && !firstobj.get("ZGMessage_DaiYuDanWei").isJsonNull()) {
			//待遇单位
			DaiYuDanWei = firstobj.get("ZGMessage_DaiYuDanWei").getAsString();
		}
		// Only the detail-address key is checked for presence and null. The province, city and
		// area keys are read unconditionally and joined, with no separator, in front of it.
		if (firstobj.has("ZGMessage_GongZuoDiDian") && !firstobj.get("ZGMessage_GongZuoDiDian").isJsonNull()) {
			//工作地点
			GongZuoDiDian = firstobj.get("ZGMessage_ZGAddressProvince").getAsString() + firstobj.get("ZGMessage_ZGAddressCity").getAsString()
					+ firstobj.get("ZGMessage_ZGAddressArea").getAsString()+firstobj.get("ZGMessage_GongZuoDiDian").getAsString();
			Log.e("尝试", firstobj.get("ZGMessage_GongZuoDiDian").getAsString());
		}
		if (firstobj.has("ZGMessage_ZhaoGongMiaoShu") && !firstobj.get("ZGMessage_ZhaoGongMiaoShu").isJsonNull()) {
			//招工描述
			ZhaoGongMiaoShu = firstobj.get("ZGMessage_ZhaoGongMiaoShu").getAsString();
		}

		// The signup start time goes into qishishijian, which initView pairs with JieZhiBaoMing to
		// show the signup window.
		if (firstobj.has("ZGMessage_QiShiBaoMing") && !firstobj.get("ZGMessage_QiShiBaoMing").isJsonNull()) {
			//起始时间
			qishishijian = firstobj.get("ZGMessage_QiShiBaoMing").getAsString();
		}
	}

	/**
	 * Looks up every view, then writes each label from the fields. Date fields are parsed and
	 * reformatted in separate try blocks, so one unparsable value leaves only its own label at the
	 * layout's default while the others are still set.
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_message_baomingdetail_back);

		tv_00 = (TextView) findViewById(R.id.tv_message_baomingdetail_00);
		tv_01 = (TextView) findViewById(R.id.tv_message_baomingdetail_01);
		tv_02 = (TextView) findViewById(R.id.tv_message_baomingdetail_02);
		tv_03 = (TextView) findViewById(R.id.tv_message_baomingdetail_03);
		tv_04 = (TextView) findViewById(R.id.tv_message_baomingdetail_04);
		tv_05 = (TextView) findViewById(R.id.tv_message_baomingdetail_05);
		tv_06 = (TextView) findViewById(R.id.tv_message_baomingdetail_06);
		tv_07 = (TextView) findViewById(R.id.tv_message_baomingdetail_07);
		tv_08 = (TextView) findViewById(R.id.tv_message_baomingdetail_08);
		tv_09 = (TextView) findViewById(R.id.tv_message_baomingdetail_09);
		tv_10 = (TextView) findViewById(R.id.tv_message_baomingdetail_10);
		tv_11 = (TextView) findViewById(R.id.tv_message_baomingdetail_11);
		tv_12 = (TextView) findViewById(R.id.tv_message_baomingdetail_12);
		tv_13 = (TextView) findViewById(R.id.tv_message_baomingdetail_13);
		tv_14 = (TextView) findViewById(R.id.tv_message_baomingdetail_14);
		tv_15 = (TextView) findViewById(R.id.tv_message_baomingdetail_15);
		tv_16 = (TextView) findViewById(R.id.tv_message_baomingdetail_16);
		tv_17 = (TextView) findViewById(R.id.tv_message_baomingdetail_17);
		// ZiDingYiGridView is cast directly from the layout, so the layout id must refer to that
		// view type.
		gv = (ZiDingYiGridView)findViewById(R.id.gv_message_baomingdetail);
		//招工标题
		tv_00.setText("招工标题："+ZhaogongBiaoTi);
		//需求类型(用工方式)
		tv_01.setText("需求类型："+getXqlx(XuQiuLeiXing));
		//招聘人数
		tv_02.setText("招工人数："+ZhaoGongRenShu+"人");
		//性别要求
		tv_03.setText("性别要求："+XingBieYaoQiu);
		//报名起止时间
		try {
			// Parses both ends with tdateFormat, which expects a trailing zone offset after the
			// seconds, and prints only the yyyy-MM-dd part of each, joined by "至". If either end
			// fails to parse, tv_05 is left unchanged.
			tv_05.setText("报名起止时间："+forDateFormat.format(tdateFormat.parse(qishishijian))+"至"+
					forDateFormat.format(tdateFormat.parse(JieZhiBaoMing)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//待遇 待遇单位
		if((DaiYu!=null&&!DaiYu.equals(""))&&(!DaiYu.equals("null"))&&(Double.parseDouble(DaiYu)==0)){
			tv_06.setText("面议");
		}else{
			tv_06.setText("待遇："+DaiYu+DaiYuDanWei);
		}

		//招工描述
		tv_07.setText("招工描述："+ZhaoGongMiaoShu);
		//工作地点
		tv_08.setText("工作地点："+GongZuoDiDian);
		//报名人姓名
		tv_10.setText("报名人姓名："+XingMing);
		//报名人性别
		tv_11.setText("报名人性别："+XingBie);


		//年龄
		if((chushengriqi!=null&&!chushengriqi.equals(""))&&(!chushengriqi.equals("null"))){
			// Age is the current calendar year minus the digits before the first hyphen; month and
			// day are ignored. For example, a prefix of 1990 read in year 2020 gives 30.
			String regex = "-";
			String nianling = chushengriqi.substring(0,chushengriqi.indexOf(regex));
			Calendar calendar=Calendar.getInstance();
			int year=calendar.get(Calendar.YEAR);
			int age=year-Integer.parseInt(nianling);
			tv_12.setText("报名人年龄："+age+"岁");
		}else{
			// Empty, null or literal "null" birth values show 保密 instead of an age.
			tv_12.setText("报名人年龄：保密");
		}


		//报名人联系方式
		tv_13.setText("报名人联系方式："+LianXiFangShi);
		//报名人微信帐号
		tv_14.setText("报名人微信帐号："+WeixinHao);
		//报名人工作经验
		tv_15.setText("报名人工作经验："+WorkExp);
		//报名人求职意向（多）
		tv_16.setText("报名人求职意向："+getXqlx(Trades));
		//开工时间
		try {
			// dateFormat1 has no milliseconds. DateFormat.parse(String) stops once the pattern is
			// matched and does not require the whole string to be consumed, so a value with extra
			// trailing text still parses.
			tv_04.setText("开工时间："+forDateFormat.format(dateFormat1.parse(KaiGongShiJian)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//报名时间
		try {
			// BaoMingTime must include the .SSS milliseconds to match dateFormat. It is printed
			// with a space in place of the T and without milliseconds.
			tv_09.setText("报名时间:"+format.format(dateFormat.parse(BaoMingTime)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		//图片展示
		if ((NengLiZhanShi != null && !NengLiZhanShi.equals("")) && (!NengLiZhanShi.equals("null"))) {
			tv_17.setVisibility(View.VISIBLE);
			List<String> imgth=new ArrayList<String>();
			String[] strnlzs = NengLiZhanShi.split(";");
			for(int i=0;i<strnlzs.length;i++){
				imgth.add(strnlzs[i]);
			}
			adapter = new KanXianChang_LvAdapter(this,imgth);
			gv.setAdapter(adapter);
		} else {
			tv_17.setVisibility(View.GONE);
		}

		// Uses the enclosing instance rather than the static field, so the back button closes this
		// screen even if a newer instance has replaced the static reference.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageBaoMingDetailActivity.this.finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Clears the static field only if it still points at this instance, so destroying an older
		// screen does not erase the reference to a newer one.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * 时间格式化
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	/**
	 * Parses the signup start and end times; the Z pattern needs an offset such as +0800 after the
	 * seconds.
	 */
	SimpleDateFormat tdateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	/**
	 * Parses the work start time; a plain date-time with a T separator and no zone.
	 */
	SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Output pattern for the signup time, with a space separator and whole seconds.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Output pattern for date-only labels; shared by the signup-window and work-start labels.
	 */
	SimpleDateFormat forDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Signup start time; filled from the "qishishijian" extra or the ZGMessage_QiShiBaoMing key,
	 * then shown as the first half of tv_05.
	 */
	String  qishishijian="";

	/***
	 * 需求类型转化
	 */
	private String getXqlx(String strxqlx) {
		// Null or empty input returns "", as does input in which no identifier matches one of the
		// listed values.
		String tempTrades = "";
		if (strxqlx != null && !strxqlx.equals("")) {
			// Multiple identifiers are "&"-separated. Each matched label is prepended together
			// with a trailing comma, so the labels come out in reverse input order and the result
			// ends with a comma. For example, if the first identifier maps to 电工 and the second to
			// 保洁, the result is "保洁,电工,". Unknown identifiers are skipped, and a repeated
			// identifier adds its label again.
			if (strxqlx.contains("&")) {
				String[] str = strxqlx.split("&");
				for (int i = 0; i < str.length; i++) {

					if (str[i].equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
						tempTrades = "电工,"+tempTrades;
					} else if (str[i].equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
						tempTrades = "保洁,"+tempTrades;
					} else if (str[i].equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
						tempTrades = "力工,"+tempTrades;
					} else if (str[i].equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
						tempTrades = "木工,"+tempTrades;
					} else if (str[i].equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
						tempTrades = "万能工,"+tempTrades;
					} else if (str[i].equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
						tempTrades = "水暖工,"+tempTrades;
					} else if (str[i].equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
						tempTrades = "瓦工,"+tempTrades;
					} else if (str[i].equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
						tempTrades = "油漆工,"+tempTrades;
					} else if (str[i].equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
						tempTrades = "销售,"+tempTrades;
					} else if (str[i].equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
						tempTrades = "司机,"+tempTrades;
					} else if (str[i].equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
						tempTrades = "服务员,"+tempTrades;
					} else if (str[i].equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
						tempTrades = "家政,"+tempTrades;
					} else if (str[i].equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
						tempTrades = "安保,"+tempTrades;
					} else if (str[i].equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
						tempTrades = "物业,"+tempTrades;
					} else if (str[i].equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
						tempTrades = "其他,"+tempTrades;
					} else if (str[i].equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
						tempTrades = "零活,"+tempTrades;
					} else if (str[i].equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
						tempTrades = "汽车修理工,"+tempTrades;
					} else if (str[i].equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
						tempTrades = "配菜,"+tempTrades;
					} else if (str[i].equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
						tempTrades = "普工,"+tempTrades;
					} else if (str[i].equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
						tempTrades = "导购员,"+tempTrades;
					} else if (str[i].equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
						tempTrades = "发型师,"+tempTrades;
					} else if (str[i].equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
						tempTrades = "迎宾,"+tempTrades;
					} else if (str[i].equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
						tempTrades = "收银员,"+tempTrades;
					} else if (str[i].equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
						tempTrades = "营业员,"+tempTrades;
					} else if (str[i].equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
						tempTrades = "保姆,"+tempTrades;
					} else if (str[i].equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
						tempTrades = "美容师,"+tempTrades;
					} else if (str[i].equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
						tempTrades = "文员,"+tempTrades;
					} else if (str[i].equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
						tempTrades = "杂工,"+tempTrades;
					} else if (str[i].equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
						tempTrades = "厨师,"+tempTrades;
					} else if (str[i].equals("68664B48-5C60-4234-B235-F46899DE663C")) {
						tempTrades = "理货员,"+tempTrades;
					} else if (str[i].equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
						tempTrades = "快递员,"+tempTrades;
					}
				}
			} else {//只传一个
				// A single identifier gets the same mapping as the loop above, giving one label
				// followed by a comma, or "" when it matches none. Any change to the identifier
				// table has to be made in both branches.
				if (strxqlx.equals("2B812FB4-0BD4-4777-AB9E-CD46F3AD7046")) {
					tempTrades = "电工,"+tempTrades;
				} else if (strxqlx.equals("6F18E17A-6FF4-4FC7-A994-068FCC781DE7")) {
					tempTrades = "保洁,"+tempTrades;
				} else if (strxqlx.equals("531E59C2-773D-4EC5-A249-00A0D402CC53")) {
					tempTrades = "力工,"+tempTrades;
				} else if (strxqlx.equals("1C46E93A-A1AC-4C66-9297-6E1C450D4D0D")) {
					tempTrades = "木工,"+tempTrades;
				} else if (strxqlx.equals("82831460-05DD-4C92-9E0D-5B4A710BF0E9")) {
					tempTrades = "万能工,"+tempTrades;
				} else if (strxqlx.equals("E17D5F4B-5BF3-4E34-931B-96E4B7CD1BEB")) {
					tempTrades = "水暖工,"+tempTrades;
				} else if (strxqlx.equals("07B130AC-76B8-4179-925A-B4035B9CD942")) {
					tempTrades = "瓦工,"+tempTrades;
				} else if (strxqlx.equals("2FAE9899-0DE1-41EC-97CE-A0C8BE353F1E")) {
					tempTrades = "油漆工,"+tempTrades;
				} else if (strxqlx.equals("02611114-F7CF-4550-994F-0A299644EBD2")) {
					tempTrades = "销售,"+tempTrades;
				} else if (strxqlx.equals("6AA26921-C7D6-4905-A21D-6F3E4004487E")) {
					tempTrades = "司机,"+tempTrades;
				} else if (strxqlx.equals("6328B0CF-9193-4A8E-BBD9-0907EB466896")) {
					tempTrades = "服务员,"+tempTrades;
				} else if (strxqlx.equals("8A7DCF47-2FBD-4E6D-8F86-F9B91C016343")) {
					tempTrades = "家政,"+tempTrades;
				} else if (strxqlx.equals("70FDF75A-C682-41B5-A64E-2180A355912E")) {
					tempTrades = "安保,"+tempTrades;
				} else if (strxqlx.equals("C53E94CA-8B24-4E23-96DB-CAFFE612D1E4")) {
					tempTrades = "物业,"+tempTrades;
				} else if (strxqlx.equals("50EC87EC-0D83-4295-B757-3A99651E46CA")) {
					tempTrades = "其他,"+tempTrades;
				} else if (strxqlx.equals("56806A01-D2DD-40E8-8638-2DEED98D6893")) {
					tempTrades = "零活,"+tempTrades;
				} else if (strxqlx.equals("70909C20-9EEE-43D6-9E6C-5C6A308A3C25")) {
					tempTrades = "汽车修理工,"+tempTrades;
				} else if (strxqlx.equals("7C16AF05-0A9F-4D4D-BA16-DEA0567E0AF9")) {
					tempTrades = "配菜,"+tempTrades;
				} else if (strxqlx.equals("1F6FA0A0-8DC7-46C9-BFC5-D8AA284AE9AA")) {
					tempTrades = "普工,"+tempTrades;
				} else if (strxqlx.equals("AA889049-5BC5-4717-8A51-23B7350952E2")) {
					tempTrades = "导购员,"+tempTrades;
				} else if (strxqlx.equals("E780E815-3D82-4CC0-92E5-2CD87DFB06DE")) {
					tempTrades = "发型师,"+tempTrades;
				} else if (strxqlx.equals("FFC4B6C3-0C22-4CC0-85F6-20330897A7E8")) {
					tempTrades = "迎宾,"+tempTrades;
				} else if (strxqlx.equals("6072A202-3B6C-43EA-8E0B-291C4387E234")) {
					tempTrades = "收银员,"+tempTrades;
				} else if (strxqlx.equals("C1567BE9-AA29-47AB-B1FA-DE71D5FE6729")) {
					tempTrades = "营业员,"+tempTrades;
				} else if (strxqlx.equals("796F7085-4059-413E-9BD4-CB4B5C933E84")) {
					tempTrades = "保姆,"+tempTrades;
				} else if (strxqlx.equals("CB6D9C9D-04C4-4620-8C15-928980C29D7D")) {
					tempTrades = "美容师,"+tempTrades;
				} else if (strxqlx.equals("60690D5F-80AF-4C18-A622-5C85C6A1C150")) {
					tempTrades = "文员,"+tempTrades;
				} else if (strxqlx.equals("077DDAFA-8EC2-4695-89AF-C80A4A6CC62A")) {
					tempTrades = "杂工,"+tempTrades;
				} else if (strxqlx.equals("CBEBDE89-1E7A-4E61-B336-B2295476353D")) {
					tempTrades = "厨师,"+tempTrades;
				} else if (strxqlx.equals("68664B48-5C60-4234-B235-F46899DE663C")) {
					tempTrades = "理货员,"+tempTrades;
				} else if (strxqlx.equals("6D78CB79-238D-4CFC-864B-EAEF7809983C")) {
					tempTrades = "快递员,"+tempTrades;
				}
			}
		}
		// The trailing comma is returned as-is; both callers print the result directly after their
		// label text.
		return tempTrades;
	}

}
