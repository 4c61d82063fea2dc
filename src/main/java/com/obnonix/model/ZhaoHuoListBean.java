/*
 * Models one post from a listing as a flat set of string fields, builds lists of such posts from a
 * JSON reply, and merges fetched pages into a list the caller keeps. getZhaoHuoListBean parses a
 * JSON object whose "Table" array holds one object per post. It fills a fresh bean for each
 * element, copying only the keys that are present. addNew and hasAll then compare a page against
 * the kept list by Id through hasId, so Id is the only field that matters for merging. Two posts
 * with the same Id are treated as one, whatever their other fields hold.
 */
package com.obnonix.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//找活列表
public class ZhaoHuoListBean
{
	/**
	 * Every field is a String, including those whose values look numeric, such as counts or
	 * coordinates; they hold exactly the text read from the JSON and are never converted, so
	 * callers parse them themselves.
	 */
	private String BaoMingZiXun;
	private String Id;
	private String BianHao;
	private String ZGUserID;
	private String ZGCheck;
	private String ZhaoGongBiaoTi;
	
	private String XuQiuLeiXing;
	private String ZhaoGongRenShu;
	private String XingBieYaoQiu;
	
	
	
	private String KaiGongShiJian;
	private String QiZhiShiJian;
	private String JieZhiBaoMing;
	private String DaiYu;
	private String DaiYuDanWei;
	
	/**
	 * QiShiBaoMing is declared below these accessors; the parser sets it last, from the key of the
	 * same name.
	 */
	public String getQiShiBaoMing() {
		return QiShiBaoMing;
	}
	public void setQiShiBaoMing(String qiShiBaoMing) {
		QiShiBaoMing = qiShiBaoMing;
	}
	private String QiShiBaoMing;
	private String GongZuoDiDian;
	private String ZGJingDu;
	private String ZGWeiDu;
	private String ZhaoGongMiaoShu;
	private String LianXiRen;
	private String LianXiDianHua;
	private String XianChangZhaoPian;
	private String ZGReadNum;
	
	private String ZGSignUpNum;
	private String ZGCreateTime;
	private String CreateTime;
	private String ZGAddressProvince;
	private String ZGAddressCity;
	
	private String ZGAddressArea;
	private String ZGAddressStreet;	
	private String WeiTongGuoYuanYin;	
	private String WeiTongGuoCiShu;	
	private String ZGJieZhi;

	public String getZGJieZhi() {
		return ZGJieZhi;
	}
	public void setZGJieZhi(String zGJieZhi) {
		ZGJieZhi = zGJieZhi;
	}
	/**
	 * Id is the key that hasId matches on; a post left with a null Id never counts as held, so
	 * addNew appends it again on every call.
	 */
	public void setId(String Id)
	{
		this.Id=Id;
	}
	public String getId()
	{
		return this.Id;
	}
	
	public void setBianHao(String BianHao)
	{
		this.BianHao=BianHao;
	}
	public String getBianHao()
	{
		return this.BianHao;
	}
		
	public void setZGUserID(String ZGUserID)
	{
		this.ZGUserID=ZGUserID;
	}
	public String getZGUserID()
	{
		return this.ZGUserID;
	}		
	
	public void setZGCheck(String ZGCheck)
	{
		this.ZGCheck=ZGCheck;
	}
	public String getZGCheck()
	{
		return this.ZGCheck;
	}		
		
	public void setZhaoGongBiaoTi(String ZhaoGongBiaoTi)
	{
		this.ZhaoGongBiaoTi=ZhaoGongBiaoTi;
	}
	public String getZhaoGongBiaoTi()
	{
		return this.ZhaoGongBiaoTi;
	}	
	
	public void setXuQiuLeiXing(String XuQiuLeiXing)
	{	
		this.XuQiuLeiXing=XuQiuLeiXing;
	}
	public String getXuQiuLeiXing()
	{
		return this.XuQiuLeiXing;
	}	
	
	public void setZhaoGongRenShu(String ZhaoGongRenShu)
	{
		this.ZhaoGongRenShu=ZhaoGongRenShu;
	}
	public String getZhaoGongRenShu()
	{
		return this.ZhaoGongRenShu;
	}	
	
	public void setXingBieYaoQiu(String XingBieYaoQiu)
	{
		this.XingBieYaoQiu=XingBieYaoQiu;	
	}
	public String getXingBieYaoQiu()
	{
		return this.XingBieYaoQiu;
	}	
	

	public void setKaiGongShiJian(String KaiGongShiJian)
	{
		this.KaiGongShiJian=KaiGongShiJian;	
	}
	public String getKaiGongShiJian()
	{
		return this.KaiGongShiJian;
	}	

	public void setQiZhiShiJian(String QiZhiShiJian)
	{
		this.QiZhiShiJian=QiZhiShiJian;	
	}
	public String getQiZhiShiJian()
	{
		return this.QiZhiShiJian;
	}		
	
	public void setJieZhiBaoMing(String JieZhiBaoMing)
	{
		this.JieZhiBaoMing=JieZhiBaoMing;
	}
	public String getJieZhiBaoMing()
	{
		return this.JieZhiBaoMing;
	}		
	
	public void setDaiYu(String DaiYu)
	{
		this.DaiYu=DaiYu;		
	}
	public String getDaiYu()
	{
		return this.DaiYu;
	}
	
	public void setDaiYuDanWei(String DaiYuDanWei)
	{
		this.DaiYuDanWei=DaiYuDanWei;	
	}
	public String getDaiYuDanWei()
	{
		return this.DaiYuDanWei;
	}
		
	public void setGongZuoDiDian(String GongZuoDiDian)
	{
		this.GongZuoDiDian=GongZuoDiDian;	
	}
	public String getGongZuoDiDian()
	{
		return this.GongZuoDiDian;
	}
		
	public void setZGJingDu(String ZGJingDu)
	{
		this.ZGJingDu=ZGJingDu;	
	}
	public String getZGJingDu()
	{
		return this.ZGJingDu;
	}
	
	public void setZGWeiDu(String ZGWeiDu)
	{
		this.ZGWeiDu=ZGWeiDu;	
	}
	public String getZGWeiDu()
	{
		return this.ZGWeiDu;
	}
	
	public void setZhaoGongMiaoShu(String ZhaoGongMiaoShu)
	{
		this.ZhaoGongMiaoShu=ZhaoGongMiaoShu;	
	}
	public String getZhaoGongMiaoShu()
	{
		return this.ZhaoGongMiaoShu;
	}
	
	public void setLianXiRen(String LianXiRen)
	{
		this.LianXiRen=LianXiRen;	
	}
	public String getLianXiRen()
	{
		return this.LianXiRen;
	}
	
	public void setLianXiDianHua(String LianXiDianHua)
	{	
		this.LianXiDianHua=LianXiDianHua;	
	}
	public String getLianXiDianHua()
	{
		return this.LianXiDianHua;
	}
		
	public void setXianChangZhaoPian(String XianChangZhaoPian)
	{
		this.XianChangZhaoPian=XianChangZhaoPian;	
	}
	public String getXianChangZhaoPian()
	{
		return this.XianChangZhaoPian;
	}
	
	public void setZGReadNum(String ZGReadNum)
	{
		this.ZGReadNum=ZGReadNum;	
	}
	public String getZGReadNum()
	{
		return this.ZGReadNum;
	}	
		
	public void setZGSignUpNum(String ZGSignUpNum)
	{
		this.ZGSignUpNum=ZGSignUpNum;	
	}
	public String getZGSignUpNum()
	{
		return this.ZGSignUpNum;
	}
	
	public void setZGCreateTime(String ZGCreateTime)
	{
		this.ZGCreateTime=ZGCreateTime;		
	}
	public String getZGCreateTime()
	{
		return this.ZGCreateTime;
	}
	
	public void setBaoMingZiXun(String BaoMingZiXun)
	{
		this.BaoMingZiXun=BaoMingZiXun;	
	}
	public String getBaoMingZiXun()
	{
		return this.BaoMingZiXun;
	}
	
	public void setCreateTime(String CreateTime)
	{
		this.CreateTime=CreateTime;		
	}
	public String getCreateTime()
	{
		return this.CreateTime;
	}
	
	public void setZGAddressProvince(String ZGAddressProvince)
	{	
		this.ZGAddressProvince=ZGAddressProvince;	
	}
	public String getZGAddressProvince()
	{
		return this.ZGAddressProvince;
	}
	
	public void setZGAddressCity(String ZGAddressCity)
	{
		this.ZGAddressCity=ZGAddressCity;	
	}
	public String getZGAddressCity()
	{
		return this.ZGAddressCity;
	}
		
	public void setZGAddressArea(String ZGAddressArea)
	{
		this.ZGAddressArea=ZGAddressArea;	
	}
	public String getZGAddressArea()
	{
		return this.ZGAddressArea;
	}
	
	public void setZGAddressStreet(String ZGAddressStreet)
	{
		this.ZGAddressStreet=ZGAddressStreet;	
	}
	public String getZGAddressStreet()
	{
		return this.ZGAddressStreet;
	}
	
	public void setWeiTongGuoYuanYin(String WeiTongGuoYuanYin)
	{
		this.WeiTongGuoYuanYin=WeiTongGuoYuanYin;	
	}
	public String getWeiTongGuoYuanYin()
	{
		return this.WeiTongGuoYuanYin;
	}
	
	public void setWeiTongGuoCiShu(String WeiTongGuoCiShu)
	{
		this.WeiTongGuoCiShu=WeiTongGuoCiShu;	
	}
	public String getWeiTongGuoCiShu()
	{
		return this.WeiTongGuoCiShu;
	}		
	
	/** Whether the list already holds a post with this one's Id; a post without an Id matches none. */
	private static boolean hasId(List<ZhaoHuoListBean> list, ZhaoHuoListBean post)
	{
		// A linear scan, so merging a page of m posts into a list of n costs about n times m
		// comparisons.
		for (ZhaoHuoListBean b : list) {
			// The null check on the listed post skips entries without an Id; when the incoming
			// post has a null Id, equals(null) is false for every entry, so it matches none.
			if (b.getId() != null && b.getId().equals(post.getId())) {
				return true;
			}
		}
		return false;
	}

	/** Appends the posts of the page that the list does not hold yet; returns whether any was new. */
	public static boolean addNew(List<ZhaoHuoListBean> list, List<ZhaoHuoListBean> page)
	{
		// Example: with list Ids 1 and 2 and page Ids 2 and 3, post 2 is found and skipped, post 3
		// is appended, and the result is true; a page of only 1 and 2 returns false and leaves the
		// list unchanged.
		boolean added = false;
		for (ZhaoHuoListBean p : page) {
			if (!hasId(list, p)) {
				// Adding at once matters: later posts of the same page are checked against the
				// grown list, so two page entries sharing Id 5 add only the first.
				list.add(p);
				added = true;
			}
		}
		// False when the page is empty or every post was already held; the list is then unchanged.
		return added;
	}

	/** Whether every post of the page is already in the list; so is every post of an empty page. */
	public static boolean hasAll(List<ZhaoHuoListBean> list, List<ZhaoHuoListBean> page)
	{
		// Stops at the first post not held: against list Ids 1 and 2, a page of 2 and 3 returns
		// false when it reaches 3.
		for (ZhaoHuoListBean p : page) {
			if (!hasId(list, p)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Throws JSONException when the text is not a JSON object, when "Table" is missing or not an
	 * array, or when an element is not an object; no partial list is returned then.
	 */
	public static List<ZhaoHuoListBean> getZhaoHuoListBean(
			String strjson) throws JSONException {
		
		
		JSONObject jsonobj = new JSONObject(strjson);
		JSONArray jsonArray = jsonobj.getJSONArray("Table");

		// A new list is built on each call; merging it into earlier pages is left to addNew.
		List<ZhaoHuoListBean> shiGongList = new ArrayList<ZhaoHuoListBean>();
		// Index order is kept, so the result lists posts in the order the reply gives them.
		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.getJSONObject(i);
					
			// A fresh bean per element, so keys absent here leave that post's fields null rather
			// than carrying values over from the previous element.
			ZhaoHuoListBean zhh = new ZhaoHuoListBean();
					
			// Each key is copied only when present; an absent Id stays null, which hasId never
			// matches.
			if (jsonObject.has("Id")) {
				zhh.setId(jsonObject.getString("Id"));
			}
			if (jsonObject.has("BianHao")) {
				zhh.setBianHao(jsonObject.getString("BianHao"));
			}
			if (jsonObject.has("ZGUserID")) {
				zhh.setZGUserID(jsonObject.getString("ZGUserID"));
			}
			if (jsonObject.has("DaiYu")) {
				zhh.setDaiYu(jsonObject.getString("DaiYu"));
			}
			
			if (jsonObject.has("DaiYuDanWei")) {
				zhh.setDaiYuDanWei(jsonObject.getString("DaiYuDanWei"));
			}
			if (jsonObject.has("ZGCheck")) {
				zhh.setZGCheck(jsonObject.getString("ZGCheck"));
			}
			
			if (jsonObject.has("XuQiuLeiXing")) {
				zhh.setXuQiuLeiXing(jsonObject.getString("XuQiuLeiXing"));
			}
			if (jsonObject.has("ZhaoGongRenShu")) {
				zhh.setZhaoGongRenShu(jsonObject.getString("ZhaoGongRenShu"));
			}
						
			if (jsonObject.has("XingBieYaoQiu")) {
				zhh.setXingBieYaoQiu(jsonObject.getString("XingBieYaoQiu"));
			}
			if (jsonObject.has("KaiGongShiJian")) {
				zhh.setKaiGongShiJian(jsonObject.getString("KaiGongShiJian"));
			}
			
			
			if (jsonObject.has("QiZhiShiJian")) {
				zhh.setQiZhiShiJian(jsonObject.getString("QiZhiShiJian"));
			}
						
			if (jsonObject.has("JieZhiBaoMing")) {
				zhh.setJieZhiBaoMing(jsonObject.getString("JieZhiBaoMing"));
			}
			if (jsonObject.has("GongZuoDiDian")) {
				zhh.setGongZuoDiDian(jsonObject.getString("GongZuoDiDian"));
			}
			
			if (jsonObject.has("ZGJingDu")) {
				zhh.setZGJingDu(jsonObject.getString("ZGJingDu"));
			}
			if (jsonObject.has("ZGWeiDu")) {
				zhh.setZGWeiDu(jsonObject.getString("ZGWeiDu"));
			}
			
			if (jsonObject.has("ZhaoGongMiaoShu")) {
				zhh.setZhaoGongMiaoShu(jsonObject.getString("ZhaoGongMiaoShu"));
			}
			if (jsonObject.has("LianXiDianHua")) {
				zhh.setLianXiDianHua(jsonObject.getString("LianXiDianHua"));
			}
			
			if (jsonObject.has("XianChangZhaoPian")) {
				zhh.setXianChangZhaoPian(jsonObject.getString("XianChangZhaoPian"));
			}			
										
			if (jsonObject.has("ZGReadNum")) {
				zhh.setZGReadNum(jsonObject.getString("ZGReadNum"));
			}
			if (jsonObject.has("ZGSignUpNum")) {
				zhh.setZGSignUpNum(jsonObject.getString("ZGSignUpNum"));
			}			
			
			if (jsonObject.has("ZGCreateTime")) {
				zhh.setZGCreateTime(jsonObject.getString("ZGCreateTime"));
			}
			
			if (jsonObject.has("CreateTime")) {
				zhh.setCreateTime(jsonObject.getString("CreateTime"));
			}
			if (jsonObject.has("ZGAddressProvince")) {
				zhh.setZGAddressProvince(jsonObject.getString("ZGAddressProvince"));
			}
			
			if (jsonObject.has("ZGAddressCity")) {
				zhh.setZGAddressCity(jsonObject.getString("ZGAddressCity"));
			}
			if (jsonObject.has("ZGAddressArea")) {
				zhh.setZGAddressArea(jsonObject.getString("ZGAddressArea"));
			}
						
			if (jsonObject.has("ZGAddressStreet")) {
				zhh.setZGAddressStreet(jsonObject.getString("ZGAddressStreet"));
			}
			if (jsonObject.has("WeiTongGuoYuanYin")) {
				zhh.setWeiTongGuoYuanYin(jsonObject.getString("WeiTongGuoYuanYin"));
			}
			
			if (jsonObject.has("WeiTongGuoCiShu")) {
				zhh.setWeiTongGuoCiShu(jsonObject.getString("WeiTongGuoCiShu"));
			}			
            
			if (jsonObject.has("LianXiRen")) {
				zhh.setLianXiRen(jsonObject.getString("LianXiRen"));
			}
			if (jsonObject.has("BaoMingZiXun")) {
				zhh.setBaoMingZiXun(jsonObject.getString("BaoMingZiXun"));
			}
             
			if (jsonObject.has("ZhaoGongBiaoTi")) {
				zhh.setZhaoGongBiaoTi(jsonObject.getString("ZhaoGongBiaoTi"));
			}
			if (jsonObject.has("ZGJieZhi")) {
				zhh.setZGJieZhi(jsonObject.getString("ZGJieZhi"));
			}
			if (jsonObject.has("QiShiBaoMing")) {
				zhh.setQiShiBaoMing(jsonObject.getString("QiShiBaoMing"));
			}
									
			// Every element yields a bean, even one with none of the known keys.
			shiGongList.add(zhh);
		}
		return shiGongList;

	}
	
}
