/*
 * Holds the details of one job posting as strings and fills them from a JSON object.
 * getZhaoGongXiangXi is the only builder: it copies each known key that is present and leaves the
 * others null, so callers must allow null in any field. Counts, dates, coordinates and the phone
 * are kept as the text the server sent; nothing is parsed or checked.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoGongXiangXi {

	// GongZuoLeiXing 工作类型
	private String GongZuoLeiXing;
	// ZhaoGongRenShu 招工人数
	private String ZhaoGongRenShu;
	// DaiYu 待遇
	private String DaiYu;
	// DaiYuDanWei 待遇单位
	private String DaiYuDanWei;
	// XingBie 性别
	private String XingBie;
	// LianXiRen 联系人
	private String LianXiRen;
	// QiZhiShiJian 起止时间
	private String QiZhiShiJian;
	// KaiGongRiQi 开工日期
	private String KaiGongRiQi;
	// JieZhiZhaoGong 结止招工
	private String JieZhiZhaoGong;
	// GongZuoNeiRong 工作内容
	private String GongZuoNeiRong;
	// XiangXiDiZhi 详细地址
	private String XiangXiDiZhi;
	// BiaoTi 标题
	private String BiaoTi;
	// ReadNum 阅读次数
	private String ReadNum;
	// ZhaoPian 招聘照片
	private String ZhaoPian;
	// DiDianWeiDu 地点纬度
	private String DiDianWeiDu;
	// DiDianJingDu 地点经度
	private String DiDianJingDu;
	// LianXiRenDianHua 联系人电话
	private String LianXiRenDianHua;
	// ZhaoGongRenId 招工人Id
	private String ZhaoGongRenId;
	// Id 招工Id
	private String Id;
	// BaoMingZiXun 报名咨询
	private String BaoMingZiXun;
	//ZGAddressProvince 省
	private String ZGAddressProvince;
	//ZGAddressCity 市
	private String ZGAddressCity;
	//ZGAddressArea 县
	private String ZGAddressArea;
	/**
	 * Filled from the JSON key of the same name and kept as raw text like every other field.
	 */
	private String QiShiBaoMing;
	
	
	/**
	 * None of the accessors below copy, trim or validate, so a setter may store null or an empty
	 * string.
	 */
	public String getQiShiBaoMing() {
		return QiShiBaoMing;
	}

	public void setQiShiBaoMing(String qiShiBaoMing) {
		QiShiBaoMing = qiShiBaoMing;
	}

	/**
	 * The three address parts have no rule tying them together, and each setter changes only its
	 * own field.
	 */
	public String getZGAddressProvince() {
		return ZGAddressProvince;
	}

	public void setZGAddressProvince(String zGAddressProvince) {
		ZGAddressProvince = zGAddressProvince;
	}

	public String getZGAddressCity() {
		return ZGAddressCity;
	}

	public void setZGAddressCity(String zGAddressCity) {
		ZGAddressCity = zGAddressCity;
	}

	public String getZGAddressArea() {
		return ZGAddressArea;
	}

	public void setZGAddressArea(String zGAddressArea) {
		ZGAddressArea = zGAddressArea;
	}

	public String getBaoMingZiXun() {
		return BaoMingZiXun;
	}

	public void setBaoMingZiXun(String baoMingZiXun) {
		BaoMingZiXun = baoMingZiXun;
	}

	public String getLianXiRenDianHua() {
		return LianXiRenDianHua;
	}

	public void setLianXiRenDianHua(String lianXiRenDianHua) {
		LianXiRenDianHua = lianXiRenDianHua;
	}

	public String getZhaoGongRenId() {
		return ZhaoGongRenId;
	}

	public void setZhaoGongRenId(String zhaoGongRenId) {
		ZhaoGongRenId = zhaoGongRenId;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getGongZuoLeiXing() {
		return GongZuoLeiXing;
	}

	public void setGongZuoLeiXing(String gongZuoLeiXing) {
		GongZuoLeiXing = gongZuoLeiXing;
	}

	public String getZhaoGongRenShu() {
		return ZhaoGongRenShu;
	}

	public void setZhaoGongRenShu(String zhaoGongRenShu) {
		ZhaoGongRenShu = zhaoGongRenShu;
	}

	public String getDaiYu() {
		return DaiYu;
	}

	public void setDaiYu(String daiYu) {
		DaiYu = daiYu;
	}

	public String getDaiYuDanWei() {
		return DaiYuDanWei;
	}

	public void setDaiYuDanWei(String daiYuDanWei) {
		DaiYuDanWei = daiYuDanWei;
	}

	public String getXingBie() {
		return XingBie;
	}

	public void setXingBie(String xingBie) {
		XingBie = xingBie;
	}

	public String getLianXiRen() {
		return LianXiRen;
	}

	public void setLianXiRen(String lianXiRen) {
		LianXiRen = lianXiRen;
	}

	public String getQiZhiShiJian() {
		return QiZhiShiJian;
	}

	public void setQiZhiShiJian(String qiZhiShiJian) {
		QiZhiShiJian = qiZhiShiJian;
	}

	public String getKaiGongRiQi() {
		return KaiGongRiQi;
	}

	public void setKaiGongRiQi(String kaiGongRiQi) {
		KaiGongRiQi = kaiGongRiQi;
	}

	public String getJieZhiZhaoGong() {
		return JieZhiZhaoGong;
	}

	public void setJieZhiZhaoGong(String jieZhiZhaoGong) {
		JieZhiZhaoGong = jieZhiZhaoGong;
	}

	public String getGongZuoNeiRong() {
		return GongZuoNeiRong;
	}

	public void setGongZuoNeiRong(String gongZuoNeiRong) {
		GongZuoNeiRong = gongZuoNeiRong;
	}

	public String getXiangXiDiZhi() {
		return XiangXiDiZhi;
	}

	public void setXiangXiDiZhi(String xiangXiDiZhi) {
		XiangXiDiZhi = xiangXiDiZhi;
	}

	public String getBiaoTi() {
		return BiaoTi;
	}

	public void setBiaoTi(String biaoTi) {
		BiaoTi = biaoTi;
	}

	public String getReadNum() {
		return ReadNum;
	}

	public void setReadNum(String readNum) {
		ReadNum = readNum;
	}

	public String getZhaoPian() {
		return ZhaoPian;
	}

	public void setZhaoPian(String zhaoPian) {
		ZhaoPian = zhaoPian;
	}

	public String getDiDianWeiDu() {
		return DiDianWeiDu;
	}

	public void setDiDianWeiDu(String diDianWeiDu) {
		DiDianWeiDu = diDianWeiDu;
	}

	public String getDiDianJingDu() {
		return DiDianJingDu;
	}

	public void setDiDianJingDu(String diDianJingDu) {
		DiDianJingDu = diDianJingDu;
	}

	/**
	 * Builds a new object from one JSON item; each key is tested with has first, so an absent key
	 * leaves its field null instead of throwing, while a present value that getString rejects
	 * makes the whole call throw JSONException.
	 */
	public static ZhaoGongXiangXi getZhaoGongXiangXi(JSONObject jsonObject) throws JSONException {
		ZhaoGongXiangXi zhaoGongXiangXi = new ZhaoGongXiangXi();
		
		// Each check is independent and writes a different field, so their order carries no
		// meaning.
		if (jsonObject.has("Id")) {
			zhaoGongXiangXi.setId(jsonObject.getString("Id"));
		}
		if (jsonObject.has("GongZuoLeiXing")) {
			zhaoGongXiangXi.setGongZuoLeiXing(jsonObject.getString("GongZuoLeiXing"));
		}
		if (jsonObject.has("ZhaoGongRenShu")) {
			zhaoGongXiangXi.setZhaoGongRenShu(jsonObject.getString("ZhaoGongRenShu"));
		}
		// Pay amount and its unit are separate keys, so one can be set while the other stays null.
		if (jsonObject.has("DaiYu")) {
			zhaoGongXiangXi.setDaiYu(jsonObject.getString("DaiYu"));
		}
		if (jsonObject.has("DaiYuDanWei")) {
			zhaoGongXiangXi.setDaiYuDanWei(jsonObject.getString("DaiYuDanWei"));
		}
		if (jsonObject.has("XingBie")) {
			zhaoGongXiangXi.setXingBie(jsonObject.getString("XingBie"));
		}
		if (jsonObject.has("LianXiRen")) {
			zhaoGongXiangXi.setLianXiRen(jsonObject.getString("LianXiRen"));
		}
		// The period, start date and closing entries are stored as given with no date parsing, so
		// any format is accepted.
		if (jsonObject.has("QiZhiShiJian")) {
			zhaoGongXiangXi.setQiZhiShiJian(jsonObject.getString("QiZhiShiJian"));
		}
		if (jsonObject.has("KaiGongRiQi")) {
			zhaoGongXiangXi.setKaiGongRiQi(jsonObject.getString("KaiGongRiQi"));
		}
		if (jsonObject.has("JieZhiZhaoGong")) {
			zhaoGongXiangXi.setJieZhiZhaoGong(jsonObject.getString("JieZhiZhaoGong"));
		}
		if (jsonObject.has("GongZuoNeiRong")) {
			zhaoGongXiangXi.setGongZuoNeiRong(jsonObject.getString("GongZuoNeiRong"));
		}
		if (jsonObject.has("XiangXiDiZhi")) {
			zhaoGongXiangXi.setXiangXiDiZhi(jsonObject.getString("XiangXiDiZhi"));
		}
		
		if (jsonObject.has("BiaoTi")) {
			zhaoGongXiangXi.setBiaoTi(jsonObject.getString("BiaoTi"));
		}
		// ReadNum holds a count but is stored as text, so callers must parse it before doing
		// arithmetic.
		if (jsonObject.has("ReadNum")) {
			zhaoGongXiangXi.setReadNum(jsonObject.getString("ReadNum"));
		}
		// ZhaoPian is stored exactly as the server's string.
		if (jsonObject.has("ZhaoPian")) {
			zhaoGongXiangXi.setZhaoPian(jsonObject.getString("ZhaoPian"));
		}
		// Latitude and longitude are two separate keys, and a post may carry one without the
		// other, so check both before using them as a point.
		if (jsonObject.has("DiDianWeiDu")) {
			zhaoGongXiangXi.setDiDianWeiDu(jsonObject.getString("DiDianWeiDu"));
		}
		if (jsonObject.has("DiDianJingDu")) {
			zhaoGongXiangXi.setDiDianJingDu(jsonObject.getString("DiDianJingDu"));
		}
		// The contact phone is copied as is, with no format check.
		if (jsonObject.has("LianXiRenDianHua")) {
			zhaoGongXiangXi.setLianXiRenDianHua(jsonObject.getString("LianXiRenDianHua"));
		}
		if (jsonObject.has("ZhaoGongRenId")) {
			zhaoGongXiangXi.setZhaoGongRenId(jsonObject.getString("ZhaoGongRenId"));
		}
		if (jsonObject.has("BaoMingZiXun")) {
			zhaoGongXiangXi.setBaoMingZiXun(jsonObject.getString("BaoMingZiXun"));
		}
		// Province, city and area are filled independently, so a partial address, such as a
		// province and city with no area, is possible.
		if (jsonObject.has("ZGAddressProvince")) {
			zhaoGongXiangXi.setZGAddressProvince(jsonObject.getString("ZGAddressProvince"));
		}
		if (jsonObject.has("ZGAddressCity")) {
			zhaoGongXiangXi.setZGAddressCity(jsonObject.getString("ZGAddressCity"));
		}
		if (jsonObject.has("ZGAddressArea")) {
			zhaoGongXiangXi.setZGAddressArea(jsonObject.getString("ZGAddressArea"));
		}
		// New fields belong here with the same has check, so that an absent key stays harmless.
		if (jsonObject.has("QiShiBaoMing")) {
			zhaoGongXiangXi.setQiShiBaoMing(jsonObject.getString("QiShiBaoMing"));
		}
		// The returned object is new on each call and holds only strings taken from the input.
		return zhaoGongXiangXi;
	}
}
