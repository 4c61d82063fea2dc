/*
 * Holds one user's profile as plain strings and builds it from JSON in two ways. getGrxx copies
 * each known key from a profile object into the field spelled the same way, so a key missing from
 * the object leaves that field null. getTableGrxx reads a smaller shape whose Id, UserId, RoleId,
 * Id1 and RoleName keys fill the table* fields and RoleName instead. The two groups of fields are
 * separate, so an object built by one factory has only that factory's fields set. Both factories
 * return a new object on every call.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Grxx  {
	/**
	 * getGrxx fills these from keys of the same name; getTableGrxx leaves them null.
	 */
	private String ZGAddressProvince;
	private String ZGAddressCity;
	private String ZGAddressArea;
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

	/**
	 * getTableGrxx is the only method that fills the four table* fields and RoleName. tableId and
	 * Id are separate fields, so the same Id key lands in tableId under getTableGrxx and in Id
	 * under getGrxx.
	 */
	private String tableId;
	
	private String tableUserId;
	private String tableRoleId;
	private String tableId1;
	
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	public String getTableUserId() {
		return tableUserId;
	}
	public void setTableUserId(String tableUserId) {
		this.tableUserId = tableUserId;
	}
	public String getTableRoleId() {
		return tableRoleId;
	}
	public void setTableRoleId(String tableRoleId) {
		this.tableRoleId = tableRoleId;
	}
	public String getTableId1() {
		return tableId1;
	}
	public void setTableId1(String tableId1) {
		this.tableId1 = tableId1;
	}
	public String getRoleName() {
		return RoleName;
	}
	public void setRoleName(String roleName) {
		RoleName = roleName;
	}
	private String RoleName;//角色
	//注册数据
	private String Id;
	private String ShouJiHao;
	private String ShouJiYanZheng;
	private String MiMa;
	/**
	 * RegisterDate and LastLoginDate are the strings copied from JSON, not parsed dates, so
	 * comparing them compares text.
	 */
	private String RegisterDate;
	private String LastLoginDate;
	private String NickName;
	private String HeadPortraitUrl;
	private String SecurityStamp;
	private String UserName;
	private String XingMing;
	private String XingBie;
	private String SuoZaiDiZhi;
	/**
	 * The address coordinates are kept as strings, so any code that needs a number must parse them
	 * and handle empty or malformed values itself.
	 */
	private String AddressCountry;
	private String AddressProvince;
	private String AddressCity;
	private String AddressDistrict;
	private String AddressDetail;
	private String AddressLatitude;
	
	private String AddressLongitude;
	private String LianXiFangShi;
	private String WeixinHao;
	private String ShenFenZhengHao;
	
	/**
	 * Kept as text; getGrxx does not check it against any set of values.
	 */
	private String UserStatus;
	private String Remark;
	private String Trades;
	private String ServiceArea;
	private String WorkExp;
    private String userPurview;
	private String NengLiZhanShi;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	/**
	 * The no-argument constructor leaves every field null, which is why keys absent from the JSON
	 * stay null in both factories.
	 */
	public Grxx() {
		super();
	}
	public String getShouJiHao() {
		return ShouJiHao;
	}
	public void setShouJiHao(String shouJiHao) {
		ShouJiHao = shouJiHao;
	}
	public String getShouJiYanZheng() {
		return ShouJiYanZheng;
	}
	public void setShouJiYanZheng(String shouJiYanZheng) {
		ShouJiYanZheng = shouJiYanZheng;
	}
	public String getMiMa() {
		return MiMa;
	}
	public void setMiMa(String miMa) {
		MiMa = miMa;
	}
	public String getRegisterDate() {
		return RegisterDate;
	}
	public void setRegisterDate(String registerDate) {
		RegisterDate = registerDate;
	}
	public String getLastLoginDate() {
		return LastLoginDate;
	}
	public void setLastLoginDate(String lastLoginDate) {
		LastLoginDate = lastLoginDate;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getHeadPortraitUrl() {
		return HeadPortraitUrl;
	}
	public void setHeadPortraitUrl(String headPortraitUrl) {
		HeadPortraitUrl = headPortraitUrl;
	}
	public String getSecurityStamp() {
		return SecurityStamp;
	}
	public void setSecurityStamp(String securityStamp) {
		SecurityStamp = securityStamp;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getXingMing() {
		return XingMing;
	}
	public void setXingMing(String xingMing) {
		XingMing = xingMing;
	}
	public String getXingBie() {
		return XingBie;
	}
	public void setXingBie(String xingBie) {
		XingBie = xingBie;
	}
	public String getSuoZaiDiZhi() {
		return SuoZaiDiZhi;
	}
	public void setSuoZaiDiZhi(String suoZaiDiZhi) {
		SuoZaiDiZhi = suoZaiDiZhi;
	}
	public String getAddressCountry() {
		return AddressCountry;
	}
	public void setAddressCountry(String addressCountry) {
		AddressCountry = addressCountry;
	}
	public String getAddressProvince() {
		return AddressProvince;
	}
	public void setAddressProvince(String addressProvince) {
		AddressProvince = addressProvince;
	}
	public String getAddressCity() {
		return AddressCity;
	}
	public void setAddressCity(String addressCity) {
		AddressCity = addressCity;
	}
	public String getAddressDistrict() {
		return AddressDistrict;
	}
	public void setAddressDistrict(String addressDistrict) {
		AddressDistrict = addressDistrict;
	}
	public String getAddressDetail() {
		return AddressDetail;
	}
	public void setAddressDetail(String addressDetail) {
		AddressDetail = addressDetail;
	}
	public String getAddressLatitude() {
		return AddressLatitude;
	}
	public void setAddressLatitude(String addressLatitude) {
		AddressLatitude = addressLatitude;
	}
	public String getAddressLongitude() {
		return AddressLongitude;
	}
	public void setAddressLongitude(String addressLongitude) {
		AddressLongitude = addressLongitude;
	}
	public String getLianXiFangShi() {
		return LianXiFangShi;
	}
	public void setLianXiFangShi(String lianXiFangShi) {
		LianXiFangShi = lianXiFangShi;
	}
	public String getWeixinHao() {
		return WeixinHao;
	}
	public void setWeixinHao(String weixinHao) {
		WeixinHao = weixinHao;
	}
	public String getShenFenZhengHao() {
		return ShenFenZhengHao;
	}
	public void setShenFenZhengHao(String shenFenZhengHao) {
		ShenFenZhengHao = shenFenZhengHao;
	}
	public String getUserStatus() {
		return UserStatus;
	}
	public void setUserStatus(String userStatus) {
		UserStatus = userStatus;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getTrades() {
		return Trades;
	}
	public void setTrades(String trades) {
		Trades = trades;
	}
	public String getServiceArea() {
		return ServiceArea;
	}
	public void setServiceArea(String serviceArea) {
		ServiceArea = serviceArea;
	}
	public String getWorkExp() {
		return WorkExp;
	}
	public void setWorkExp(String workExp) {
		WorkExp = workExp;
	}
	
	public String getUserPurview() {
		return userPurview;
	}
	public void setUserPurview(String userPurview) {
		this.userPurview = userPurview;
	}
	public String getNengLiZhanShi() {
		return NengLiZhanShi;
	}
	public void setNengLiZhanShi(String nengLiZhanShi) {
		NengLiZhanShi = nengLiZhanShi;
	}
	
	/**
	 * Each key is tested with has before getString, so a missing key is skipped rather than
	 * raising JSONException. An empty object {} yields a Grxx with every field null, and keys not
	 * listed here are ignored.
	 */
	public static Grxx getGrxx(JSONObject jsonObject) throws JSONException{
		Grxx grxx=new Grxx();
		if (jsonObject.has("Id")) {
	     	grxx.setId(jsonObject.getString("Id"));
	     }
		if (jsonObject.has("ShouJiHao")) {
	     	grxx.setShouJiHao(jsonObject.getString("ShouJiHao"));
	     }
		if (jsonObject.has("MiMa")) {
	     	grxx.setMiMa(jsonObject.getString("MiMa"));
	     }
		if (jsonObject.has("ShouJiYanZheng")){
	     	grxx.setShouJiYanZheng(jsonObject.getString("ShouJiYanZheng"));
	     }
		if (jsonObject.has("RegisterDate")) {
	     	grxx.setRegisterDate(jsonObject.getString("RegisterDate"));
	     }
		
		if (jsonObject.has("LastLoginDate")) {
	     	grxx.setLastLoginDate(jsonObject.getString("LastLoginDate"));
	     }
    	if (jsonObject.has("NickName")) {
	     	grxx.setNickName(jsonObject.getString("NickName"));
	     }
    	if (jsonObject.has("HeadPortraitUrl")) {
	     	grxx.setHeadPortraitUrl(jsonObject.getString("HeadPortraitUrl"));
	     }
      
    	if (jsonObject.has("SecurityStamp")) {
	     	grxx.setSecurityStamp(jsonObject.getString("SecurityStamp"));
	     }
    	if (jsonObject.has("UserName")) {
	     	grxx.setUserName(jsonObject.getString("UserName"));
	     }
    	if (jsonObject.has("XingMing")) {
	     	grxx.setXingMing(jsonObject.getString("XingMing"));
	     }
    	if (jsonObject.has("XingBie")) {
	     	grxx.setXingBie(jsonObject.getString("XingBie"));
	     }
    	if (jsonObject.has("SuoZaiDiZhi")) {
	     	grxx.setSuoZaiDiZhi(jsonObject.getString("SuoZaiDiZhi"));
	     }
    	if (jsonObject.has("AddressCountry")) {
	     	grxx.setAddressCountry(jsonObject.getString("AddressCountry"));
	     }
    	if (jsonObject.has("AddressProvince")) {
	     	grxx.setAddressProvince(jsonObject.getString("AddressProvince"));
	     }
    	if (jsonObject.has("AddressCity")) {
	     	grxx.setAddressCity(jsonObject.getString("AddressCity"));
	     }
		
    	if (jsonObject.has("AddressDistrict")) {
	     	grxx.setAddressDistrict(jsonObject.getString("AddressDistrict"));
	     }
    	if (jsonObject.has("AddressDetail")) {
	     	grxx.setAddressDetail(jsonObject.getString("AddressDetail"));
	     }
    	if (jsonObject.has("AddressLatitude")) {
	     	grxx.setAddressLatitude(jsonObject.getString("AddressLatitude"));
	     }
    	if (jsonObject.has("AddressLongitude")) {
	     	grxx.setAddressLongitude(jsonObject.getString("AddressLongitude"));
	     }
    	if (jsonObject.has("LianXiFangShi")) {
	     	grxx.setLianXiFangShi(jsonObject.getString("LianXiFangShi"));
	     }
		if (jsonObject.has("WeixinHao")) {
	     	grxx.setWeixinHao(jsonObject.getString("WeixinHao"));
	     }
    	if (jsonObject.has("ShenFenZhengHao")) {
	     	grxx.setShenFenZhengHao(jsonObject.getString("ShenFenZhengHao"));
	     }
		if (jsonObject.has("ShenFenZhengHao")) {
	     	grxx.setShenFenZhengHao(jsonObject.getString("ShenFenZhengHao"));
	     }
		if (jsonObject.has("UserStatus")) {
	     	grxx.setUserStatus(jsonObject.getString("UserStatus"));
	     }
		if (jsonObject.has("Remark")) {
	     	grxx.setRemark(jsonObject.getString("Remark"));
	     }
		if (jsonObject.has("Trades")) {
	     	grxx.setTrades(jsonObject.getString("Trades"));
	     }
		if (jsonObject.has("ServiceArea")) {
	     	grxx.setServiceArea(jsonObject.getString("ServiceArea"));
	     }
		if (jsonObject.has("WorkExp")) {
	     	grxx.setWorkExp(jsonObject.getString("WorkExp"));
	     }
		// The key is userPurview with a lower-case u, matching the field.
		if (jsonObject.has("userPurview")) {
	     	grxx.setUserPurview(jsonObject.getString("userPurview"));
	     }
		if (jsonObject.has("NengLiZhanShi")) {
	     	grxx.setNengLiZhanShi(jsonObject.getString("NengLiZhanShi"));
	     }
		// ChuShengRiQi is stored as whatever string arrives; no date parsing or format check
		// happens here.
		if (jsonObject.has("ChuShengRiQi")) {
	     	grxx.setChuShengRiQi(jsonObject.getString("ChuShengRiQi"));
	     }
		// The ZG keys feed the three fields declared first in the class and are kept apart from
		// the plain Address fields. For example, {"AddressCity":"a","ZGAddressCity":"b"} makes
		// getAddressCity() return a and getZGAddressCity() return b.
		if (jsonObject.has("ZGAddressProvince")) {
	     	grxx.setZGAddressProvince(jsonObject.getString("ZGAddressProvince"));
	     }
		if (jsonObject.has("ZGAddressCity")) {
	     	grxx.setZGAddressCity(jsonObject.getString("ZGAddressCity"));
	     }
		if (jsonObject.has("ZGAddressArea")) {
	     	grxx.setZGAddressArea(jsonObject.getString("ZGAddressArea"));
	     }
		// A new object is built on each call, so callers may change the result without affecting
		// any other instance.
		return grxx;
	}
	/**
	 * Being declared after getGrxx has no effect; getGrxx fills this field from the ChuShengRiQi
	 * key.
	 */
	private String ChuShengRiQi;
	
	public String getChuShengRiQi() {
		return ChuShengRiQi;
	}
	public void setChuShengRiQi(String chuShengRiQi) {
		ChuShengRiQi = chuShengRiQi;
	}
	/**
	 * Builds a Grxx from a different, smaller JSON shape. Id goes to tableId rather than Id, so
	 * getId() returns null on the result, and RoleName is the one field outside the table* group
	 * that it fills. Missing keys are skipped as in getGrxx; for example,
	 * {"Id":"7","RoleName":"r"} gives getTableId() = 7, getRoleName() = r and null from every
	 * other getter.
	 */
	public static Grxx getTableGrxx(JSONObject jsonObject) throws JSONException{
		Grxx grxx=new Grxx();
		if (jsonObject.has("Id")) {
	     	grxx.setTableId(jsonObject.getString("Id"));
	     }
	
			if (jsonObject.has("UserId")) {
		     	grxx.setTableUserId(jsonObject.getString("UserId"));
		     }
			
			if (jsonObject.has("RoleId")) {
		     	grxx.setTableRoleId(jsonObject.getString("RoleId"));
		     }
			
			
			// Id1 is a different key from Id; both may appear in one object and fill tableId1 and
			// tableId respectively.
			if (jsonObject.has("Id1")) {
		     	grxx.setTableId1(jsonObject.getString("Id1"));
		     }
			
			if (jsonObject.has("RoleName")) {
		     	grxx.setRoleName(jsonObject.getString("RoleName"));
		     }
			
			
			return grxx;
	  }
	}
