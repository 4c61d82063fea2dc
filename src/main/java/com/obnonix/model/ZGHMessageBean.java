/*
 * Holds one message row read from JSON as a flat bean of String fields plus two booleans, grouped
 * by the key prefixes MessageRecord_, Message_, PlatformUser_, OtherUser_, ZGBaoMingMessage_,
 * ZgShenHe_, ZgbmShenHe_ and ZGMessage_. Four static factories each build a fresh bean from a
 * JSONObject. Each one checks every key it knows with has and copies it through the matching
 * setter, so absent keys leave fields at null or false. getZGHMessageBean copies the widest set of
 * keys. The other three read only message, record and two-party user keys, and differ in how the
 * JieShouRen_ and FaSongRen_ keys map onto the PlatformUser_ and OtherUser_ slots. equals and
 * hashCode depend on Message_Id alone, so beans from different factories compare equal when their
 * Message_Id strings match.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable holder with only the implicit no-argument constructor. Nothing is required at
 * construction, so every String field starts null and both boolean fields start false until a
 * setter or a factory fills them. No method is synchronized, so a bean shared between threads
 * needs outside coordination.
 */
public class ZGHMessageBean {

	/**
	 * All four factories fill these six MessageRecord_ fields from keys of the same name, so their
	 * values don't depend on which factory built the bean.
	 */
	private String MessageRecord_Id;
	private String MessageRecord_LeiXing;
	private String MessageRecord_OtherUserId;
	private String MessageRecord_UserId;
	private String MessageRecord_MessageId;
	private String MessageRecord_CreateTime;
	/**
	 * Message_CreateTime, Message_Id, Message_LeiXing and Message_Message are filled by all four
	 * factories.
	 */
	private String Message_CreateTime;
	/**
	 * Message_Id is the only field equals and hashCode read. Changing it through setMessage_Id
	 * after the bean is placed in a HashSet or used as a HashMap key leaves the bean filed under
	 * its old hash, so lookups by the new value miss it.
	 */
	private String Message_Id;
	private String Message_LeiXing;
	/**
	 * Only getZGHMessageBean fills Message_YeWuId; the other three factories leave it null.
	 */
	private String Message_YeWuId;
	private String Message_Message;
	private String Message_fMessage;
	/**
	 * These three OtherUser_ fields and the matching PlatformUser_ Id, XingMing and
	 * HeadPortraitUrl are the only user fields that the factories other than getZGHMessageBean
	 * write. Three of the factories may take them from JieShouRen_ or FaSongRen_ keys instead of
	 * same-named keys.
	 */
	private String OtherUser_HeadPortraitUrl;
	private String OtherUser_Id;
	private String OtherUser_XingMing;
	/**
	 * PlatformUser_Id is set by all four factories. In getZghMessageBean it ends up equal to the
	 * usersid argument whenever JieShouRen_Id matches that argument.
	 */
	private String PlatformUser_Id;
	/**
	 * The PlatformUser_ fields from AddressDetail through XingBie are filled only by
	 * getZGHMessageBean, from keys of the same name; beans from the other factories hold null
	 * here.
	 */
	private String PlatformUser_AddressDetail;
	private String PlatformUser_ChuShengRiQi;
	private String PlatformUser_HeadPortraitUrl;
	private String PlatformUser_LastLoginDate;
	private String PlatformUser_LianXiFangShi;
	private String PlatformUser_NengLiZhanShi;
	private String PlatformUser_RegisterDate;
	private String PlatformUser_Remark;
	private String PlatformUser_SecurityStamp;
	private String PlatformUser_ShenFenZhengHao;
	private String PlatformUser_ShouJiHao;
	private String PlatformUser_ShouJiYanZheng;
	private String PlatformUser_Trades;
	private String PlatformUser_WeixinHao;
	private String PlatformUser_WorkExp;
	private String PlatformUser_XingBie;
	private String PlatformUser_XingMing;
	/**
	 * The OtherUser_ fields from AddressDetail through XingBie are likewise filled only by
	 * getZGHMessageBean and stay null in beans from the other factories.
	 */
	private String OtherUser_AddressDetail;
	private String OtherUser_ChuShengRiQi;
	private String OtherUser_LastLoginDate;
	private String OtherUser_LianXiFangShi;
	private String OtherUser_NengLiZhanShi;
	private String OtherUser_RegisterDate;
	private String OtherUser_Remark;
	private String OtherUser_SecurityStamp;
	private String OtherUser_ShenFenZhengHao;
	private String OtherUser_ShouJiHao;
	private String OtherUser_ShouJiYanZheng;
	private String OtherUser_Trades;
	private String OtherUser_WeixinHao;
	private String OtherUser_WorkExp;
	private String OtherUser_XingBie;
	/**
	 * ZGBaoMingMessage_ fields come only from getZGHMessageBean. IsRead, UserCheck and isCheck are
	 * stored as the strings the JSON gives; nothing here turns them into booleans.
	 */
	private String ZGBaoMingMessage_Id;
	private String ZGBaoMingMessage_BaoMingTime;
	private String ZGBaoMingMessage_BaoMingUserID;
	private String ZGBaoMingMessage_BaoMingZGID;
	private String ZGBaoMingMessage_IsRead;
	private String ZGBaoMingMessage_UserCheck;
	private String ZGBaoMingMessage_WeiTongGuoYuanYin;
	private String ZGBaoMingMessage_ZGRenId;
	/**
	 * ZGBaoMingMessage_isCheck can be filled from its own key or from ZGMessage_ZGCheck.
	 * getZGHMessageBean prefers its own key when both are present, and the stored value doesn't
	 * record which key supplied it.
	 */
	private String ZGBaoMingMessage_isCheck;
	/**
	 * These two are primitive booleans, so a bean whose JSON lacked ZgShenHe_IsResult or
	 * ZgbmShenHe_IsResult reads false, the same as an explicit false. Only getZGHMessageBean sets
	 * them.
	 */
	private boolean ZgShenHe_IsResult;
	/**
	 * The YuanYin strings sit beside the booleans, but no code ties them together. Either can be
	 * set or null whatever the boolean holds.
	 */
	private String ZgShenHe_YuanYin;
	private boolean ZgbmShenHe_IsResult;
	private String ZgbmShenHe_YuanYin;
	/**
	 * Every ZGMessage_ field is a String filled only by getZGHMessageBean. No value is parsed,
	 * trimmed or range-checked here, so any numeric or date handling, and its failures, belong to
	 * the caller.
	 */
	private String ZGMessage_BaoMingZiXun;
	private String ZGMessage_BianHao;
	private String ZGMessage_CreateTime;
	private String ZGMessage_DaiYu;
	private String ZGMessage_DaiYuDanWei;
	private String ZGMessage_GongZuoDiDian;
	private String ZGMessage_Id;
	private String ZGMessage_JieZhiBaoMing;
	private String ZGMessage_KaiGongShiJian;
	private String ZGMessage_LianXiDianHua;
	private String ZGMessage_LianXiRen;
	private String ZGMessage_QiZhiShiJian;
	private String ZGMessage_XianChangZhaoPian;
	private String ZGMessage_XingBieYaoQiu;
	private String ZGMessage_XuQiuLeiXing;
	private String ZGMessage_ZGAddressArea;
	private String ZGMessage_ZGAddressCity;
	private String ZGMessage_ZGAddressProvince;
	private String ZGMessage_ZGAddressStreet;
	private String ZGMessage_ZGJingDu;
	private String ZGMessage_ZGReadNum;
	private String ZGMessage_ZGUserID;
	private String ZGMessage_ZGWeiDu;
	private String ZGMessage_ZhaoGongBiaoTi;
	private String ZGMessage_ZhaoGongMiaoShu;
	private String ZGMessage_ZhaoGongRenShu;

	/**
	 * Each setter stores its argument as given, with no validation or trimming. Passing null
	 * clears the field, which is also how a factory represents an absent key.
	 */
	public void setMessageRecord_CreateTime(String MessageRecord_CreateTime) {
		this.MessageRecord_CreateTime = MessageRecord_CreateTime;
	}

	/**
	 * Getters return the stored value directly, so any String getter may return null when the
	 * bean's factory didn't fill that field.
	 */
	public String getMessageRecord_CreateTime() {
		return MessageRecord_CreateTime;
	}

	public String getMessage_fMessage() {
		return Message_fMessage;
	}

	public void setMessage_fMessage(String Message_fMessage) {
		this.Message_fMessage = Message_fMessage;
	}

	public void setMessageRecord_Id(String MessageRecord_Id) {
		this.MessageRecord_Id = MessageRecord_Id;
	}

	public String getMessageRecord_Id() {
		return MessageRecord_Id;
	}

	public void setMessageRecord_LeiXing(String MessageRecord_LeiXing) {
		this.MessageRecord_LeiXing = MessageRecord_LeiXing;
	}

	public String getMessageRecord_LeiXing() {
		return MessageRecord_LeiXing;
	}

	public void setMessageRecord_MessageId(String MessageRecord_MessageId) {
		this.MessageRecord_MessageId = MessageRecord_MessageId;
	}

	public String getMessageRecord_MessageId() {
		return MessageRecord_MessageId;
	}

	public void setMessageRecord_OtherUserId(String MessageRecord_OtherUserId) {
		this.MessageRecord_OtherUserId = MessageRecord_OtherUserId;
	}

	public String getMessageRecord_OtherUserId() {
		return MessageRecord_OtherUserId;
	}

	public void setMessageRecord_UserId(String MessageRecord_UserId) {
		this.MessageRecord_UserId = MessageRecord_UserId;
	}

	public String getMessageRecord_UserId() {
		return MessageRecord_UserId;
	}

	public void setMessage_CreateTime(String Message_CreateTime) {
		this.Message_CreateTime = Message_CreateTime;
	}

	public String getMessage_CreateTime() {
		return Message_CreateTime;
	}

	public void setMessage_Message(String Message_Message) {
		this.Message_Message = Message_Message;
	}

	public String getMessage_Message() {
		return Message_Message;
	}

	public void setMessage_Id(String Message_Id) {
		this.Message_Id = Message_Id;
	}

	public String getMessage_Id() {
		return Message_Id;
	}

	public void setMessage_LeiXing(String Message_LeiXing) {
		this.Message_LeiXing = Message_LeiXing;
	}

	public String getMessage_LeiXing() {
		return Message_LeiXing;
	}

	public void setMessage_YeWuId(String Message_YeWuId) {
		this.Message_YeWuId = Message_YeWuId;
	}

	public String getMessage_YeWuId() {
		return Message_YeWuId;
	}

	/**
	 * Of the PlatformUser_ accessors, only Id, XingMing and HeadPortraitUrl are called by
	 * factories other than getZGHMessageBean.
	 */
	public void setPlatformUser_AddressDetail(String PlatformUser_AddressDetail) {
		this.PlatformUser_AddressDetail = PlatformUser_AddressDetail;
	}

	public String getPlatformUser_AddressDetail() {
		return PlatformUser_AddressDetail;
	}

	public void setPlatformUser_ChuShengRiQi(String PlatformUser_ChuShengRiQi) {
		this.PlatformUser_ChuShengRiQi = PlatformUser_ChuShengRiQi;
	}

	public String getPlatformUser_ChuShengRiQi() {
		return PlatformUser_ChuShengRiQi;
	}

	public void setPlatformUser_HeadPortraitUrl(
			String PlatformUser_HeadPortraitUrl) {
		this.PlatformUser_HeadPortraitUrl = PlatformUser_HeadPortraitUrl;
	}

	public String getPlatformUser_HeadPortraitUrl() {
		return PlatformUser_HeadPortraitUrl;
	}

	public void setPlatformUser_Id(String PlatformUser_Id) {
		this.PlatformUser_Id = PlatformUser_Id;
	}

	public String getPlatformUser_Id() {
		return PlatformUser_Id;
	}

	public void setPlatformUser_LastLoginDate(String PlatformUser_LastLoginDate) {
		this.PlatformUser_LastLoginDate = PlatformUser_LastLoginDate;
	}

	public String getPlatformUser_LastLoginDate() {
		return PlatformUser_LastLoginDate;
	}

	public void setPlatformUser_LianXiFangShi(String PlatformUser_LianXiFangShi) {
		this.PlatformUser_LianXiFangShi = PlatformUser_LianXiFangShi;
	}

	public String getPlatformUser_LianXiFangShi() {
		return PlatformUser_LianXiFangShi;
	}

	public void setPlatformUser_NengLiZhanShi(String PlatformUser_NengLiZhanShi) {
		this.PlatformUser_NengLiZhanShi = PlatformUser_NengLiZhanShi;
	}

	public String getPlatformUser_NengLiZhanShi() {
		return PlatformUser_NengLiZhanShi;
	}

	public void setPlatformUser_RegisterDate(String PlatformUser_RegisterDate) {
		this.PlatformUser_RegisterDate = PlatformUser_RegisterDate;
	}

	public String getPlatformUser_RegisterDate() {
		return PlatformUser_RegisterDate;
	}

	public void setPlatformUser_Remark(String PlatformUser_Remark) {
		this.PlatformUser_Remark = PlatformUser_Remark;
	}

	public String getPlatformUser_Remark() {
		return PlatformUser_Remark;
	}

	public void setPlatformUser_SecurityStamp(
			String PlatformUser_SecurityStamp) {
		this.PlatformUser_SecurityStamp = PlatformUser_SecurityStamp;
	}

	public String getPlatformUser_SecurityStamp() {
		return PlatformUser_SecurityStamp;
	}

	public void setPlatformUser_ShenFenZhengHao(
			String PlatformUser_ShenFenZhengHao) {
		this.PlatformUser_ShenFenZhengHao = PlatformUser_ShenFenZhengHao;
	}

	public String getPlatformUser_ShenFenZhengHao() {
		return PlatformUser_ShenFenZhengHao;
	}

	public void setPlatformUser_ShouJiHao(String PlatformUser_ShouJiHao) {
		this.PlatformUser_ShouJiHao = PlatformUser_ShouJiHao;
	}

	public String getPlatformUser_ShouJiHao() {
		return PlatformUser_ShouJiHao;
	}

	public void setPlatformUser_ShouJiYanZheng(
			String PlatformUser_ShouJiYanZheng) {
		this.PlatformUser_ShouJiYanZheng = PlatformUser_ShouJiYanZheng;
	}

	public String getPlatformUser_ShouJiYanZheng() {
		return PlatformUser_ShouJiYanZheng;
	}

	public void setPlatformUser_Trades(String PlatformUser_Trades) {
		this.PlatformUser_Trades = PlatformUser_Trades;
	}

	public String getPlatformUser_Trades() {
		return PlatformUser_Trades;
	}

	public void setPlatformUser_WeixinHao(String PlatformUser_WeixinHao) {
		this.PlatformUser_WeixinHao = PlatformUser_WeixinHao;
	}

	public String getPlatformUser_WeixinHao() {
		return PlatformUser_WeixinHao;
	}

	public void setPlatformUser_WorkExp(String PlatformUser_WorkExp) {
		this.PlatformUser_WorkExp = PlatformUser_WorkExp;
	}

	public String getPlatformUser_WorkExp() {
		return PlatformUser_WorkExp;
	}

	public void setPlatformUser_XingBie(String PlatformUser_XingBie) {
		this.PlatformUser_XingBie = PlatformUser_XingBie;
	}

	public String getPlatformUser_XingBie() {
		return PlatformUser_XingBie;
	}

	public void setPlatformUser_XingMing(String PlatformUser_XingMing) {
		this.PlatformUser_XingMing = PlatformUser_XingMing;
	}

	public String getPlatformUser_XingMing() {
		return PlatformUser_XingMing;
	}

	/**
	 * Of the OtherUser_ accessors, as with PlatformUser_, only HeadPortraitUrl, Id and XingMing
	 * are written by the three narrower factories.
	 */
	public void setOtherUser_AddressDetail(String OtherUser_AddressDetail) {
		this.OtherUser_AddressDetail = OtherUser_AddressDetail;
	}

	public String getOtherUser_AddressDetail() {
		return OtherUser_AddressDetail;
	}

	public void setOtherUser_ChuShengRiQi(String OtherUser_ChuShengRiQi) {
		this.OtherUser_ChuShengRiQi = OtherUser_ChuShengRiQi;
	}

	public String getOtherUser_ChuShengRiQi() {
		return OtherUser_ChuShengRiQi;
	}

	public void setOtherUser_HeadPortraitUrl(String OtherUser_HeadPortraitUrl) {
		this.OtherUser_HeadPortraitUrl = OtherUser_HeadPortraitUrl;
	}

	public String getOtherUser_HeadPortraitUrl() {
		return OtherUser_HeadPortraitUrl;
	}

	public void setOtherUser_Id(String OtherUser_Id) {
		this.OtherUser_Id = OtherUser_Id;
	}

	public String getOtherUser_Id() {
		return OtherUser_Id;
	}

	public void setOtherUser_LastLoginDate(String OtherUser_LastLoginDate) {
		this.OtherUser_LastLoginDate = OtherUser_LastLoginDate;
	}

	public String getOtherUser_LastLoginDate() {
		return OtherUser_LastLoginDate;
	}

	public void setOtherUser_LianXiFangShi(String OtherUser_LianXiFangShi) {
		this.OtherUser_LianXiFangShi = OtherUser_LianXiFangShi;
	}

	public String getOtherUser_LianXiFangShi() {
		return OtherUser_LianXiFangShi;
	}

	public void setOtherUser_NengLiZhanShi(String OtherUser_NengLiZhanShi) {
		this.OtherUser_NengLiZhanShi = OtherUser_NengLiZhanShi;
	}

	public String getOtherUser_NengLiZhanShi() {
		return OtherUser_NengLiZhanShi;
	}

	public void setOtherUser_RegisterDate(String OtherUser_RegisterDate) {
		this.OtherUser_RegisterDate = OtherUser_RegisterDate;
	}

	public String getOtherUser_RegisterDate() {
		return OtherUser_RegisterDate;
	}

	public void setOtherUser_Remark(String OtherUser_Remark) {
		this.OtherUser_Remark = OtherUser_Remark;
	}

	public String getOtherUser_Remark() {
		return OtherUser_Remark;
	}

	public void setOtherUser_SecurityStamp(String OtherUser_SecurityStamp) {
		this.OtherUser_SecurityStamp = OtherUser_SecurityStamp;
	}

	public String getOtherUser_SecurityStamp() {
		return OtherUser_SecurityStamp;
	}

	public void setOtherUser_ShenFenZhengHao(String OtherUser_ShenFenZhengHao) {
		this.OtherUser_ShenFenZhengHao = OtherUser_ShenFenZhengHao;
	}

	public String getOtherUser_ShenFenZhengHao() {
		return OtherUser_ShenFenZhengHao;
	}

	public void setOtherUser_ShouJiHao(String OtherUser_ShouJiHao) {
		this.OtherUser_ShouJiHao = OtherUser_ShouJiHao;
	}

	public String getOtherUser_ShouJiHao() {
		return OtherUser_ShouJiHao;
	}

	public void setOtherUser_ShouJiYanZheng(String OtherUser_ShouJiYanZheng) {
		this.OtherUser_ShouJiYanZheng = OtherUser_ShouJiYanZheng;
	}

	public String getOtherUser_ShouJiYanZheng() {
		return OtherUser_ShouJiYanZheng;
	}

	public void setOtherUser_Trades(String OtherUser_Trades) {
		this.OtherUser_Trades = OtherUser_Trades;
	}

	public String getOtherUser_Trades() {
		return OtherUser_Trades;
	}

	public void setOtherUser_WeixinHao(String OtherUser_WeixinHao) {
		this.OtherUser_WeixinHao = OtherUser_WeixinHao;
	}

	public String getOtherUser_WeixinHao() {
		return OtherUser_WeixinHao;
	}

	public void setOtherUser_WorkExp(String OtherUser_WorkExp) {
		this.OtherUser_WorkExp = OtherUser_WorkExp;
	}

	public String getOtherUser_WorkExp() {
		return OtherUser_WorkExp;
	}

	public void setOtherUser_XingBie(String OtherUser_XingBie) {
		this.OtherUser_XingBie = OtherUser_XingBie;
	}

	public String getOtherUser_XingBie() {
		return OtherUser_XingBie;
	}

	public void setOtherUser_XingMing(String OtherUser_XingMing) {
		this.OtherUser_XingMing = OtherUser_XingMing;
	}

	public String getOtherUser_XingMing() {
		return OtherUser_XingMing;
	}

	/**
	 * In the ZGBaoMingMessage_ accessors, setZGBaoMingMessage_isCheck may receive the
	 * ZGMessage_ZGCheck value from getZGHMessageBean.
	 */
	public void setZGBaoMingMessage_BaoMingTime(
			String ZGBaoMingMessage_BaoMingTime) {
		this.ZGBaoMingMessage_BaoMingTime = ZGBaoMingMessage_BaoMingTime;
	}

	public String getZGBaoMingMessage_BaoMingTime() {
		return ZGBaoMingMessage_BaoMingTime;
	}

	public void setZGBaoMingMessage_BaoMingUserID(
			String ZGBaoMingMessage_BaoMingUserID) {
		this.ZGBaoMingMessage_BaoMingUserID = ZGBaoMingMessage_BaoMingUserID;
	}

	public String getZGBaoMingMessage_BaoMingUserID() {
		return ZGBaoMingMessage_BaoMingUserID;
	}

	public void setZGBaoMingMessage_BaoMingZGID(
			String ZGBaoMingMessage_BaoMingZGID) {
		this.ZGBaoMingMessage_BaoMingZGID = ZGBaoMingMessage_BaoMingZGID;
	}

	public String getZGBaoMingMessage_BaoMingZGID() {
		return ZGBaoMingMessage_BaoMingZGID;
	}

	public void setZGBaoMingMessage_Id(String ZGBaoMingMessage_Id) {
		this.ZGBaoMingMessage_Id = ZGBaoMingMessage_Id;
	}

	public String getZGBaoMingMessage_Id() {
		return ZGBaoMingMessage_Id;
	}

	public void setZGBaoMingMessage_isCheck(String ZGBaoMingMessage_isCheck) {
		this.ZGBaoMingMessage_isCheck = ZGBaoMingMessage_isCheck;
	}

	public String getZGBaoMingMessage_isCheck() {
		return ZGBaoMingMessage_isCheck;
	}

	/**
	 * Takes a primitive boolean, so a caller can't record an unknown result. An unset value and
	 * false look the same through getZgShenHe_IsResult.
	 */
	public void setZgShenHe_IsResult(boolean ZgShenHe_IsResult) {
		this.ZgShenHe_IsResult = ZgShenHe_IsResult;
	}

	public boolean getZgShenHe_IsResult() {
		return ZgShenHe_IsResult;
	}

	public void setZgbmShenHe_IsResult(boolean ZgbmShenHe_IsResult) {
		this.ZgbmShenHe_IsResult = ZgbmShenHe_IsResult;
	}

	public boolean getZgbmShenHe_IsResult() {
		return ZgbmShenHe_IsResult;
	}

	public void setZgbmShenHe_YuanYin(String ZgbmShenHe_YuanYin) {
		this.ZgbmShenHe_YuanYin = ZgbmShenHe_YuanYin;
	}

	public String getZgbmShenHe_YuanYin() {
		return ZgbmShenHe_YuanYin;
	}

	public void setZgShenHe_YuanYin(String ZgShenHe_YuanYin) {
		this.ZgShenHe_YuanYin = ZgShenHe_YuanYin;
	}

	public String getZgShenHe_YuanYin() {
		return ZgShenHe_YuanYin;
	}

	public void setZGBaoMingMessage_IsRead(String ZGBaoMingMessage_IsRead) {
		this.ZGBaoMingMessage_IsRead = ZGBaoMingMessage_IsRead;
	}

	public String getZGBaoMingMessage_IsRead() {
		return ZGBaoMingMessage_IsRead;
	}

	public void setZGBaoMingMessage_UserCheck(String ZGBaoMingMessage_UserCheck) {
		this.ZGBaoMingMessage_UserCheck = ZGBaoMingMessage_UserCheck;
	}

	public String getZGBaoMingMessage_UserCheck() {
		return ZGBaoMingMessage_UserCheck;
	}

	public void setZGBaoMingMessage_WeiTongGuoYuanYin(
			String ZGBaoMingMessage_WeiTongGuoYuanYin) {
		this.ZGBaoMingMessage_WeiTongGuoYuanYin = ZGBaoMingMessage_WeiTongGuoYuanYin;
	}

	public String getZGBaoMingMessage_WeiTongGuoYuanYin() {
		return ZGBaoMingMessage_WeiTongGuoYuanYin;
	}

	public void setZGBaoMingMessage_ZGRenId(String ZGBaoMingMessage_ZGRenId) {
		this.ZGBaoMingMessage_ZGRenId = ZGBaoMingMessage_ZGRenId;
	}

	public String getZGBaoMingMessage_ZGRenId() {
		return ZGBaoMingMessage_ZGRenId;
	}

	/**
	 * Each ZGMessage_ accessor pairs with a key of the same name that is read in getZGHMessageBean
	 * and nowhere else.
	 */
	public void setZGMessage_BaoMingZiXun(String ZGMessage_BaoMingZiXun) {
		this.ZGMessage_BaoMingZiXun = ZGMessage_BaoMingZiXun;
	}

	public String getZGMessage_BaoMingZiXun() {
		return ZGMessage_BaoMingZiXun;
	}

	public void setZGMessage_BianHao(String ZGMessage_BianHao) {
		this.ZGMessage_BianHao = ZGMessage_BianHao;
	}

	public String getZGMessage_BianHao() {
		return ZGMessage_BianHao;
	}

	public void setZGMessage_CreateTime(String ZGMessage_CreateTime) {
		this.ZGMessage_CreateTime = ZGMessage_CreateTime;
	}

	public String getZGMessage_CreateTime() {
		return ZGMessage_CreateTime;
	}

	public void setZGMessage_DaiYu(String ZGMessage_DaiYu) {
		this.ZGMessage_DaiYu = ZGMessage_DaiYu;
	}

	public String getZGMessage_DaiYu() {
		return ZGMessage_DaiYu;
	}

	public void setZGMessage_DaiYuDanWei(String ZGMessage_DaiYuDanWei) {
		this.ZGMessage_DaiYuDanWei = ZGMessage_DaiYuDanWei;
	}

	public String getZGMessage_DaiYuDanWei() {
		return ZGMessage_DaiYuDanWei;
	}

	public void setZGMessage_GongZuoDiDian(String ZGMessage_GongZuoDiDian) {
		this.ZGMessage_GongZuoDiDian = ZGMessage_GongZuoDiDian;
	}

	public String getZGMessage_GongZuoDiDian() {
		return ZGMessage_GongZuoDiDian;
	}

	public void setZGMessage_Id(String ZGMessage_Id) {
		this.ZGMessage_Id = ZGMessage_Id;
	}

	public String getZGMessage_Id() {
		return ZGMessage_Id;
	}

	public void setZGMessage_JieZhiBaoMing(String ZGMessage_JieZhiBaoMing) {
		this.ZGMessage_JieZhiBaoMing = ZGMessage_JieZhiBaoMing;
	}

	public String getZGMessage_JieZhiBaoMing() {
		return ZGMessage_JieZhiBaoMing;
	}

	public void setZGMessage_KaiGongShiJian(String ZGMessage_KaiGongShiJian) {
		this.ZGMessage_KaiGongShiJian = ZGMessage_KaiGongShiJian;
	}

	public String getZGMessage_KaiGongShiJian() {
		return ZGMessage_KaiGongShiJian;
	}

	public void setZGMessage_LianXiDianHua(String ZGMessage_LianXiDianHua) {
		this.ZGMessage_LianXiDianHua = ZGMessage_LianXiDianHua;
	}

	public String getZGMessage_LianXiDianHua() {
		return ZGMessage_LianXiDianHua;
	}

	public void setZGMessage_LianXiRen(String ZGMessage_LianXiRen) {
		this.ZGMessage_LianXiRen = ZGMessage_LianXiRen;
	}

	public String getZGMessage_LianXiRen() {
		return ZGMessage_LianXiRen;
	}

	public void setZGMessage_QiZhiShiJian(String ZGMessage_QiZhiShiJian) {
		this.ZGMessage_QiZhiShiJian = ZGMessage_QiZhiShiJian;
	}

	public String getZGMessage_QiZhiShiJian() {
		return ZGMessage_QiZhiShiJian;
	}

	public void setZGMessage_XianChangZhaoPian(
			String ZGMessage_XianChangZhaoPian) {
		this.ZGMessage_XianChangZhaoPian = ZGMessage_XianChangZhaoPian;
	}

	public String getZGMessage_XianChangZhaoPian() {
		return ZGMessage_XianChangZhaoPian;
	}

	public void setZGMessage_XingBieYaoQiu(String ZGMessage_XingBieYaoQiu) {
		this.ZGMessage_XingBieYaoQiu = ZGMessage_XingBieYaoQiu;
	}

	public String getZGMessage_XingBieYaoQiu() {
		return ZGMessage_XingBieYaoQiu;
	}

	public void setZGMessage_XuQiuLeiXing(String ZGMessage_XuQiuLeiXing) {
		this.ZGMessage_XuQiuLeiXing = ZGMessage_XuQiuLeiXing;
	}

	public String getZGMessage_XuQiuLeiXing() {
		return ZGMessage_XuQiuLeiXing;
	}

	public void setZGMessage_ZGAddressArea(String ZGMessage_ZGAddressArea) {
		this.ZGMessage_ZGAddressArea = ZGMessage_ZGAddressArea;
	}

	public String getZGMessage_ZGAddressArea() {
		return ZGMessage_ZGAddressArea;
	}

	public void setZGMessage_ZGAddressCity(String ZGMessage_ZGAddressCity) {
		this.ZGMessage_ZGAddressCity = ZGMessage_ZGAddressCity;
	}

	public String getZGMessage_ZGAddressCity() {
		return ZGMessage_ZGAddressCity;
	}

	public void setZGMessage_ZGAddressProvince(
			String ZGMessage_ZGAddressProvince) {
		this.ZGMessage_ZGAddressProvince = ZGMessage_ZGAddressProvince;
	}

	public String getZGMessage_ZGAddressProvince() {
		return ZGMessage_ZGAddressProvince;
	}

	public void setZGMessage_ZGAddressStreet(String ZGMessage_ZGAddressStreet) {
		this.ZGMessage_ZGAddressStreet = ZGMessage_ZGAddressStreet;
	}

	public String getZGMessage_ZGAddressStreet() {
		return ZGMessage_ZGAddressStreet;
	}

	public void setZGMessage_ZGJingDu(String ZGMessage_ZGJingDu) {
		this.ZGMessage_ZGJingDu = ZGMessage_ZGJingDu;
	}

	public String getZGMessage_ZGJingDu() {
		return ZGMessage_ZGJingDu;
	}

	public void setZGMessage_ZGReadNum(String ZGMessage_ZGReadNum) {
		this.ZGMessage_ZGReadNum = ZGMessage_ZGReadNum;
	}

	public String getZGMessage_ZGReadNum() {
		return ZGMessage_ZGReadNum;
	}

	public void setZGMessage_ZGUserID(String ZGMessage_ZGUserID) {
		this.ZGMessage_ZGUserID = ZGMessage_ZGUserID;
	}

	public String getZGMessage_ZGUserID() {
		return ZGMessage_ZGUserID;
	}

	public void setZGMessage_ZGWeiDu(String ZGMessage_ZGWeiDu) {
		this.ZGMessage_ZGWeiDu = ZGMessage_ZGWeiDu;
	}

	public String getZGMessage_ZGWeiDu() {
		return ZGMessage_ZGWeiDu;
	}

	public void setZGMessage_ZhaoGongBiaoTi(String ZGMessage_ZhaoGongBiaoTi) {
		this.ZGMessage_ZhaoGongBiaoTi = ZGMessage_ZhaoGongBiaoTi;
	}

	public String getZGMessage_ZhaoGongBiaoTi() {
		return ZGMessage_ZhaoGongBiaoTi;
	}

	public void setZGMessage_ZhaoGongMiaoShu(String ZGMessage_ZhaoGongMiaoShu) {
		this.ZGMessage_ZhaoGongMiaoShu = ZGMessage_ZhaoGongMiaoShu;
	}

	public String getZGMessage_ZhaoGongMiaoShu() {
		return ZGMessage_ZhaoGongMiaoShu;
	}

	public void setZGMessage_ZhaoGongRenShu(String ZGMessage_ZhaoGongRenShu) {
		this.ZGMessage_ZhaoGongRenShu = ZGMessage_ZhaoGongRenShu;
	}

	public String getZGMessage_ZhaoGongRenShu() {
		return ZGMessage_ZhaoGongRenShu;
	}

	/**
	 * 根据jsonObject得打消息Bean
	 * 
	 * @param jo
	 * @param userids
	 * @throws JSONException
	 */
	public static ZGHMessageBean getZGHMessageBean(JSONObject jo,
			String userids) throws JSONException {

		// Builds a new bean from jo by checking each known key with has and copying it through the
		// matching setter, so an absent key leaves its field at null or false instead of failing.
		// It fills the widest set of fields of the four factories and reads no JieShouRen_ or
		// FaSongRen_ keys, so user data must already sit under PlatformUser_ and OtherUser_ names.
		// jo must be non-null. Any JSONException from getString or getBoolean ends the call, and
		// the partly built bean is discarded.
		ZGHMessageBean messageRecordBean = new ZGHMessageBean();

		// The six MessageRecord_ keys map one-to-one onto same-named fields. Nothing here compares
		// MessageRecord_UserId or MessageRecord_OtherUserId with the user ids set further down.
		if (jo.has("MessageRecord_CreateTime")) {
			messageRecordBean.setMessageRecord_CreateTime(jo
					.getString("MessageRecord_CreateTime"));
		}
		if (jo.has("MessageRecord_Id")) {
			messageRecordBean.setMessageRecord_Id(jo.getString("MessageRecord_Id"));
		}
		if (jo.has("MessageRecord_LeiXing")) {
			messageRecordBean.setMessageRecord_LeiXing(jo
					.getString("MessageRecord_LeiXing"));
		}
		if (jo.has("MessageRecord_MessageId")) {
			messageRecordBean.setMessageRecord_MessageId(jo
					.getString("MessageRecord_MessageId"));
		}
		if (jo.has("MessageRecord_OtherUserId")) {
			messageRecordBean.setMessageRecord_OtherUserId(jo
					.getString("MessageRecord_OtherUserId"));
		}
		if (jo.has("MessageRecord_UserId")) {
			messageRecordBean.setMessageRecord_UserId(jo
					.getString("MessageRecord_UserId"));
		}

		// Message_ keys come next, including Message_YeWuId, which no other factory reads.
		if (jo.has("Message_CreateTime")) {
			messageRecordBean
					.setMessage_CreateTime(jo.getString("Message_CreateTime"));
		}
		if (jo.has("Message_Message")) {
			messageRecordBean.setMessage_Message(jo.getString("Message_Message"));
		}
		if (jo.has("Message_fMessage")) {
			messageRecordBean
					.setMessage_Message(jo.getString("Message_fMessage"));
		}
		if (jo.has("Message_Id")) {
			messageRecordBean.setMessage_Id(jo.getString("Message_Id"));
		}
		if (jo.has("Message_LeiXing")) {
			messageRecordBean.setMessage_LeiXing(jo.getString("Message_LeiXing"));
		}
		if (jo.has("Message_YeWuId")) {
			messageRecordBean.setMessage_YeWuId(jo.getString("Message_YeWuId"));
		}

		// Copies the full PlatformUser_ profile with one has check per key; a missing key such as
		// PlatformUser_WeixinHao just leaves that field null.
		if (jo.has("PlatformUser_AddressDetail")) {
			messageRecordBean.setPlatformUser_AddressDetail(jo
					.getString("PlatformUser_AddressDetail"));
		}
		if (jo.has("PlatformUser_ChuShengRiQi")) {
			messageRecordBean.setPlatformUser_ChuShengRiQi(jo
					.getString("PlatformUser_ChuShengRiQi"));
		}
		if (jo.has("PlatformUser_HeadPortraitUrl")) {
			messageRecordBean.setPlatformUser_HeadPortraitUrl(jo
					.getString("PlatformUser_HeadPortraitUrl"));
		}
		if (jo.has("PlatformUser_Id")) {
			messageRecordBean.setPlatformUser_Id(jo.getString("PlatformUser_Id"));
		}
		if (jo.has("PlatformUser_LastLoginDate")) {
			messageRecordBean.setPlatformUser_LastLoginDate(jo
					.getString("PlatformUser_LastLoginDate"));
		}
		if (jo.has("PlatformUser_LianXiFangShi")) {
			messageRecordBean.setPlatformUser_LianXiFangShi(jo
					.getString("PlatformUser_LianXiFangShi"));
		}
		if (jo.has("PlatformUser_NengLiZhanShi")) {
			messageRecordBean.setPlatformUser_NengLiZhanShi(jo
					.getString("PlatformUser_NengLiZhanShi"));
		}
		if (jo.has("PlatformUser_RegisterDate")) {
			messageRecordBean.setPlatformUser_RegisterDate(jo
					.getString("PlatformUser_RegisterDate"));
		}
		if (jo.has("PlatformUser_Remark")) {
			messageRecordBean
					.setPlatformUser_Remark(jo.getString("PlatformUser_Remark"));
		}
		if (jo.has("PlatformUser_SecurityStamp")) {
			messageRecordBean.setPlatformUser_SecurityStamp(jo
					.getString("PlatformUser_SecurityStamp"));
		}
		if (jo.has("PlatformUser_ShenFenZhengHao")) {
			messageRecordBean.setPlatformUser_ShenFenZhengHao(jo
					.getString("PlatformUser_ShenFenZhengHao"));
		}
		if (jo.has("PlatformUser_ShouJiHao")) {
			messageRecordBean.setPlatformUser_ShouJiHao(jo
					.getString("PlatformUser_ShouJiHao"));
		}
		if (jo.has("PlatformUser_ShouJiYanZheng")) {
			messageRecordBean.setPlatformUser_ShouJiYanZheng(jo
					.getString("PlatformUser_ShouJiYanZheng"));
		}
		if (jo.has("PlatformUser_Trades")) {
			messageRecordBean
					.setPlatformUser_Trades(jo.getString("PlatformUser_Trades"));
		}
		if (jo.has("PlatformUser_WeixinHao")) {
			messageRecordBean.setPlatformUser_WeixinHao(jo
					.getString("PlatformUser_WeixinHao"));
		}
		if (jo.has("PlatformUser_WorkExp")) {
			messageRecordBean
					.setPlatformUser_WorkExp(jo.getString("PlatformUser_WorkExp"));
		}
		if (jo.has("PlatformUser_XingBie")) {
			messageRecordBean
					.setPlatformUser_XingBie(jo.getString("PlatformUser_XingBie"));
		}
		if (jo.has("PlatformUser_XingMing")) {
			messageRecordBean
					.setPlatformUser_XingMing(jo.getString("PlatformUser_XingMing"));
		}

		// Copies the OtherUser_ profile the same way. OtherUser_Id is taken only from its own key,
		// so it can disagree with MessageRecord_OtherUserId if the JSON does.
		if (jo.has("OtherUser_AddressDetail")) {
			messageRecordBean.setOtherUser_AddressDetail(jo
					.getString("OtherUser_AddressDetail"));
		}
		if (jo.has("OtherUser_ChuShengRiQi")) {
			messageRecordBean.setOtherUser_ChuShengRiQi(jo
					.getString("OtherUser_ChuShengRiQi"));
		}
		if (jo.has("OtherUser_HeadPortraitUrl")) {
			messageRecordBean.setOtherUser_HeadPortraitUrl(jo
					.getString("OtherUser_HeadPortraitUrl"));
		}
		if (jo.has("OtherUser_Id")) {
			messageRecordBean.setOtherUser_Id(jo.getString("OtherUser_Id"));
		}
		if (jo.has("OtherUser_LastLoginDate")) {
			messageRecordBean.setOtherUser_LastLoginDate(jo
					.getString("OtherUser_LastLoginDate"));
		}
		if (jo.has("OtherUser_LianXiFangShi")) {
			messageRecordBean.setOtherUser_LianXiFangShi(jo
					.getString("OtherUser_LianXiFangShi"));
		}
		if (jo.has("OtherUser_NengLiZhanShi")) {
			messageRecordBean.setOtherUser_NengLiZhanShi(jo
					.getString("OtherUser_NengLiZhanShi"));
		}
		if (jo.has("OtherUser_RegisterDate")) {
			messageRecordBean.setOtherUser_RegisterDate(jo
					.getString("OtherUser_RegisterDate"));
		}
		if (jo.has("OtherUser_Remark")) {
			messageRecordBean
					.setOtherUser_Remark(jo.getString("OtherUser_Remark"));
		}
		if (jo.has("OtherUser_SecurityStamp")) {
			messageRecordBean.setOtherUser_SecurityStamp(jo
					.getString("OtherUser_SecurityStamp"));
		}
		if (jo.has("OtherUser_ShenFenZhengHao")) {
			messageRecordBean.setOtherUser_ShenFenZhengHao(jo
					.getString("OtherUser_ShenFenZhengHao"));
		}
		if (jo.has("OtherUser_ShouJiHao")) {
			messageRecordBean.setOtherUser_ShouJiHao(jo
					.getString("OtherUser_ShouJiHao"));
		}
		if (jo.has("OtherUser_ShouJiYanZheng")) {
			messageRecordBean.setOtherUser_ShouJiYanZheng(jo
					.getString("OtherUser_ShouJiYanZheng"));
		}
		if (jo.has("OtherUser_Trades")) {
			messageRecordBean.setOtherUser_Trades(jo.getString("OtherUser_Trades"));
		}
		if (jo.has("OtherUser_WeixinHao")) {
			messageRecordBean.setOtherUser_WeixinHao(jo
					.getString("OtherUser_WeixinHao"));
		}
		if (jo.has("OtherUser_WorkExp")) {
			messageRecordBean
					.setOtherUser_WorkExp(jo.getString("OtherUser_WorkExp"));
		}
		if (jo.has("OtherUser_XingBie")) {
			messageRecordBean
					.setOtherUser_XingBie(jo.getString("OtherUser_XingBie"));
		}
		if (jo.has("OtherUser_XingMing")) {
			messageRecordBean
					.setOtherUser_XingMing(jo.getString("OtherUser_XingMing"));
		}

		// ZGBaoMingMessage_ keys follow; each is copied as plain text.
		if (jo.has("ZGBaoMingMessage_BaoMingTime")) {
			messageRecordBean.setZGBaoMingMessage_BaoMingTime(jo
					.getString("ZGBaoMingMessage_BaoMingTime"));
		}
		if (jo.has("ZGBaoMingMessage_BaoMingUserID")) {
			messageRecordBean.setZGBaoMingMessage_BaoMingUserID(jo
					.getString("ZGBaoMingMessage_BaoMingUserID"));
		}
		if (jo.has("ZGBaoMingMessage_BaoMingZGID")) {
			messageRecordBean.setZGBaoMingMessage_BaoMingZGID(jo
					.getString("ZGBaoMingMessage_BaoMingZGID"));
		}
		if (jo.has("ZGBaoMingMessage_Id")) {
			messageRecordBean
					.setZGBaoMingMessage_Id(jo.getString("ZGBaoMingMessage_Id"));
		}
		// isCheck accepts two source keys. With ZGBaoMingMessage_isCheck "1" and ZGMessage_ZGCheck
		// "0" both present, the inner test picks the first and the field becomes "1". With only
		// ZGMessage_ZGCheck present it becomes "0". With neither, the outer test skips the block
		// and the field stays null.
		if (jo.has("ZGBaoMingMessage_isCheck")
				|| jo.has("ZGMessage_ZGCheck")) {
			if (jo.has("ZGBaoMingMessage_isCheck"))
				messageRecordBean.setZGBaoMingMessage_isCheck(jo
						.getString("ZGBaoMingMessage_isCheck"));
			else
				messageRecordBean.setZGBaoMingMessage_isCheck(jo
						.getString("ZGMessage_ZGCheck"));
		}
		// Unlike most keys, this one is read with getBoolean. A value org.json can't read as a
		// boolean throws JSONException, and the whole call fails instead of storing the text.
		if (jo.has("ZgShenHe_IsResult")) {
			messageRecordBean.setZgShenHe_IsResult(jo
					.getBoolean("ZgShenHe_IsResult"));
		}

		// The same getBoolean rule applies to the Zgbm result; an absent key leaves the field
		// false.
		if (jo.has("ZgbmShenHe_IsResult")) {
			messageRecordBean.setZgbmShenHe_IsResult(jo
					.getBoolean("ZgbmShenHe_IsResult"));
		}
		if (jo.has("ZgbmShenHe_YuanYin")) {
			messageRecordBean.setZgbmShenHe_YuanYin(jo
					.getString("ZgbmShenHe_YuanYin"));
		}
		if (jo.has("ZgShenHe_YuanYin")) {
			messageRecordBean.setZgShenHe_YuanYin(jo.getString("ZgShenHe_YuanYin"));
		}

		// IsRead and UserCheck are read with getString, unlike the two ShenHe results, so their
		// text is kept exactly as given.
		if (jo.has("ZGBaoMingMessage_IsRead")) {
			messageRecordBean.setZGBaoMingMessage_IsRead(jo
					.getString("ZGBaoMingMessage_IsRead"));
		}
		if (jo.has("ZGBaoMingMessage_UserCheck")) {
			messageRecordBean.setZGBaoMingMessage_UserCheck(jo
					.getString("ZGBaoMingMessage_UserCheck"));
		}
		if (jo.has("ZGBaoMingMessage_WeiTongGuoYuanYin")) {
			messageRecordBean.setZGBaoMingMessage_WeiTongGuoYuanYin(jo
					.getString("ZGBaoMingMessage_WeiTongGuoYuanYin"));
		}
		if (jo.has("ZGBaoMingMessage_ZGRenId")) {
			messageRecordBean.setZGBaoMingMessage_ZGRenId(jo
					.getString("ZGBaoMingMessage_ZGRenId"));
		}

		// ZGMessage_ keys are the last and largest group, and none of them has a fallback key.
		if (jo.has("ZGMessage_BaoMingZiXun")) {
			messageRecordBean.setZGMessage_BaoMingZiXun(jo
					.getString("ZGMessage_BaoMingZiXun"));
		}
		if (jo.has("ZGMessage_BianHao")) {
			messageRecordBean.setZGMessage_BianHao(jo.getString("ZGMessage_BianHao"));
		}
		if (jo.has("ZGMessage_CreateTime")) {
			messageRecordBean.setZGMessage_CreateTime(jo
					.getString("ZGMessage_CreateTime"));
		}
		if (jo.has("ZGMessage_DaiYu")) {
			messageRecordBean.setZGMessage_DaiYu(jo.getString("ZGMessage_DaiYu"));
		}
		if (jo.has("ZGMessage_DaiYuDanWei")) {
			messageRecordBean.setZGMessage_DaiYuDanWei(jo
					.getString("ZGMessage_DaiYuDanWei"));
		}
		if (jo.has("ZGMessage_GongZuoDiDian")) {
			messageRecordBean.setZGMessage_GongZuoDiDian(jo
					.getString("ZGMessage_GongZuoDiDian"));
		}
		if (jo.has("ZGMessage_Id")) {
			messageRecordBean.setZGMessage_Id(jo.getString("ZGMessage_Id"));
		}
		if (jo.has("ZGMessage_JieZhiBaoMing")) {
			messageRecordBean.setZGMessage_JieZhiBaoMing(jo
					.getString("ZGMessage_JieZhiBaoMing"));
		}
		if (jo.has("ZGMessage_KaiGongShiJian")) {
			messageRecordBean.setZGMessage_KaiGongShiJian(jo
					.getString("ZGMessage_KaiGongShiJian"));
		}
		if (jo.has("ZGMessage_LianXiDianHua")) {
			messageRecordBean.setZGMessage_LianXiDianHua(jo
					.getString("ZGMessage_LianXiDianHua"));
		}
		if (jo.has("ZGMessage_LianXiRen")) {
			messageRecordBean
					.setZGMessage_LianXiRen(jo.getString("ZGMessage_LianXiRen"));
		}
		if (jo.has("ZGMessage_QiZhiShiJian")) {
			messageRecordBean.setZGMessage_QiZhiShiJian(jo
					.getString("ZGMessage_QiZhiShiJian"));
		}
		if (jo.has("ZGMessage_XianChangZhaoPian")) {
			messageRecordBean.setZGMessage_XianChangZhaoPian(jo
					.getString("ZGMessage_XianChangZhaoPian"));
		}
		if (jo.has("ZGMessage_XingBieYaoQiu")) {
			messageRecordBean.setZGMessage_XingBieYaoQiu(jo
					.getString("ZGMessage_XingBieYaoQiu"));
		}
		if (jo.has("ZGMessage_XuQiuLeiXing")) {
			messageRecordBean.setZGMessage_XuQiuLeiXing(jo
					.getString("ZGMessage_XuQiuLeiXing"));
		}
		if (jo.has("ZGMessage_ZGAddressArea")) {
			messageRecordBean.setZGMessage_ZGAddressArea(jo
					.getString("ZGMessage_ZGAddressArea"));
		}
		if (jo.has("ZGMessage_ZGAddressCity")) {
			messageRecordBean.setZGMessage_ZGAddressCity(jo
					.getString("ZGMessage_ZGAddressCity"));
		}
		if (jo.has("ZGMessage_ZGAddressProvince")) {
			messageRecordBean.setZGMessage_ZGAddressProvince(jo
					.getString("ZGMessage_ZGAddressProvince"));
		}
		if (jo.has("ZGMessage_ZGAddressStreet")) {
			messageRecordBean.setZGMessage_ZGAddressStreet(jo
					.getString("ZGMessage_ZGAddressStreet"));
		}
		if (jo.has("ZGMessage_ZGJingDu")) {
			messageRecordBean.setZGMessage_ZGJingDu(jo.getString("ZGMessage_ZGJingDu"));
		}
		if (jo.has("ZGMessage_ZGReadNum")) {
			messageRecordBean.setZGMessage_ZGReadNum(jo
					.getString("ZGMessage_ZGReadNum"));
		}
		if (jo.has("ZGMessage_ZGUserID")) {
			messageRecordBean.setZGMessage_ZGUserID(jo.getString("ZGMessage_ZGUserID"));
		}
		if (jo.has("ZGMessage_ZGWeiDu")) {
			messageRecordBean.setZGMessage_ZGWeiDu(jo.getString("ZGMessage_ZGWeiDu"));
		}
		if (jo.has("ZGMessage_ZhaoGongBiaoTi")) {
			messageRecordBean.setZGMessage_ZhaoGongBiaoTi(jo
					.getString("ZGMessage_ZhaoGongBiaoTi"));
		}
		if (jo.has("ZGMessage_ZhaoGongMiaoShu")) {
			messageRecordBean.setZGMessage_ZhaoGongMiaoShu(jo
					.getString("ZGMessage_ZhaoGongMiaoShu"));
		}
		if (jo.has("ZGMessage_ZhaoGongRenShu")) {
			messageRecordBean.setZGMessage_ZhaoGongRenShu(jo
					.getString("ZGMessage_ZhaoGongRenShu"));
		}

		// The bean is returned even when jo held none of the known keys; in that case every String
		// is null and both booleans are false.
		return messageRecordBean;
	}

	@Override
	public boolean equals(Object obj) {

		// instanceof is false for null, so equals(null) returns false without a separate check,
		// and an instance of a subclass can compare equal.
		if (!(obj instanceof ZGHMessageBean)) {
			return false;
		}
		ZGHMessageBean s = (ZGHMessageBean) obj;

		// Compares Message_Id only, null-safely. Two beans with Message_Id "42" are equal even if
		// every other field differs. Two beans whose Message_Id is null are also equal, so beans
		// built from JSON without Message_Id collapse to one entry in a HashSet.
		return Message_Id == null ? s.Message_Id == null : Message_Id.equals(s.Message_Id);
	}

	@Override
	public int hashCode() {
		// The hash uses the same single field as equals, which keeps the equals and hashCode
		// contract: equal beans share Message_Id and so share a hash.
		String in = Message_Id;

		// A null Message_Id hashes to 0, consistent with equals treating all beans with a null id
		// as one.
		return in == null ? 0 : in.hashCode();
	}

	/**
	 * 根据jsonObject得打消息Bean
	 * 
	 * @param jsonObject
	 * @param usersid
	 * @throws JSONException
	 */
	public static ZGHMessageBean getZghMessageBean(JSONObject jsonObject,
			String usersid) throws JSONException {
		// Builds a bean for a two-party message relative to usersid. It first copies message,
		// record and plain PlatformUser_ and OtherUser_ keys. Then, if JieShouRen_Id is present,
		// it overwrites the user slots: the JieShouRen_ party goes to PlatformUser_ when
		// JieShouRen_Id equals usersid, and otherwise the FaSongRen_ party does. jsonObject must
		// be non-null.
		ZGHMessageBean messageBean = new ZGHMessageBean();
		// Message keys are copied as in getZGHMessageBean, except that Message_YeWuId isn't read
		// here.
		if (jsonObject.has("Message_CreateTime")) {

			messageBean.setMessage_CreateTime(jsonObject
					.getString("Message_CreateTime"));

		}
		if (jsonObject.has("Message_Message")) {
			messageBean.setMessage_Message(jsonObject.getString("Message_Message"));
		}
		if (jsonObject.has("Message_fMessage")) {
			messageBean
					.setMessage_Message(jsonObject.getString("Message_fMessage"));
		}
		if (jsonObject.has("Message_Id")) {
			messageBean.setMessage_Id(jsonObject.getString("Message_Id"));
		}
		if (jsonObject.has("Message_LeiXing")) {
			messageBean.setMessage_LeiXing(jsonObject.getString("Message_LeiXing"));
		}
		if (jsonObject.has("MessageRecord_CreateTime")) {
			messageBean.setMessageRecord_CreateTime(jsonObject
					.getString("MessageRecord_CreateTime"));
		}
		if (jsonObject.has("MessageRecord_Id")) {
			messageBean.setMessageRecord_Id(jsonObject.getString("MessageRecord_Id"));
		}
		if (jsonObject.has("MessageRecord_LeiXing")) {
			messageBean.setMessageRecord_LeiXing(jsonObject
					.getString("MessageRecord_LeiXing"));
		}
		if (jsonObject.has("MessageRecord_MessageId")) {
			messageBean.setMessageRecord_MessageId(jsonObject
					.getString("MessageRecord_MessageId"));
		}
		if (jsonObject.has("MessageRecord_OtherUserId")) {
			messageBean.setMessageRecord_OtherUserId(jsonObject
					.getString("MessageRecord_OtherUserId"));
		}
		if (jsonObject.has("MessageRecord_UserId")) {
			messageBean.setMessageRecord_UserId(jsonObject
					.getString("MessageRecord_UserId"));
		}
		// These plain user keys run before the JieShouRen_ block. Any of the six fields the block
		// sets later is overwritten, while one the block skips keeps this value. For example,
		// PlatformUser_XingMing "A" with a matching JieShouRen_Id but no JieShouRen_XingMing
		// leaves "A" in place.
		if (jsonObject.has("PlatformUser_Id")) {
			messageBean.setPlatformUser_Id(jsonObject.getString("PlatformUser_Id"));
		}
		if (jsonObject.has("PlatformUser_XingMing")) {
			messageBean
					.setPlatformUser_XingMing(jsonObject
							.getString("PlatformUser_XingMing"));
		}
		if (jsonObject.has("PlatformUser_HeadPortraitUrl")) {
			messageBean.setPlatformUser_HeadPortraitUrl(jsonObject
					.getString("PlatformUser_HeadPortraitUrl"));
		}
		if (jsonObject.has("OtherUser_HeadPortraitUrl")) {
			messageBean.setOtherUser_HeadPortraitUrl(jsonObject
					.getString("OtherUser_HeadPortraitUrl"));
		}
		if (jsonObject.has("OtherUser_Id")) {
			messageBean.setOtherUser_Id(jsonObject.getString("OtherUser_Id"));
		}
		if (jsonObject.has("OtherUser_XingMing")) {
			messageBean
					.setOtherUser_XingMing(jsonObject.getString("OtherUser_XingMing"));
		}
		// The current user is treated as the platform user, the peer as the other user
		if (jsonObject.has("JieShouRen_Id")) {
			// String.equals is exact and case-sensitive. With usersid "7", a JieShouRen_Id of "7"
			// takes this branch, while " 7" or "07" falls to the else branch. usersid must be
			// non-null whenever JieShouRen_Id is present, or this call throws
			// NullPointerException; without JieShouRen_Id, usersid isn't touched and may be null.
			if (usersid.equals(jsonObject.getString("JieShouRen_Id"))) {
				// In this branch PlatformUser_Id becomes the JieShouRen_Id value, which equals
				// usersid, and the FaSongRen_ keys feed OtherUser_.
				messageBean.setPlatformUser_Id(jsonObject
						.getString("JieShouRen_Id"));
				// Each remaining copy is guarded. A missing JieShouRen_ or FaSongRen_ key keeps
				// whatever the plain PlatformUser_ or OtherUser_ key set earlier, or null.
				if (jsonObject.has("JieShouRen_XingMing")) {
					messageBean.setPlatformUser_XingMing(jsonObject
							.getString("JieShouRen_XingMing"));
				}
				if (jsonObject.has("JieShouRen_HeadPortraitUrl")) {
					messageBean.setPlatformUser_HeadPortraitUrl(jsonObject
							.getString("JieShouRen_HeadPortraitUrl"));
				}
				if (jsonObject.has("FaSongRen_HeadPortraitUrl")) {
					messageBean.setOtherUser_HeadPortraitUrl(jsonObject
							.getString("FaSongRen_HeadPortraitUrl"));
				}
				if (jsonObject.has("FaSongRen_Id")) {
					messageBean.setOtherUser_Id(jsonObject
							.getString("FaSongRen_Id"));
				}
				if (jsonObject.has("FaSongRen_XingMing")) {
					messageBean.setOtherUser_XingMing(jsonObject
							.getString("FaSongRen_XingMing"));
				}
			} else {
				// FaSongRen_Id is read without a has check, so it must be present here; if it is
				// absent, getString throws JSONException and no bean is returned. FaSongRen_Id
				// isn't compared with usersid. For example, usersid "9", JieShouRen_Id "7" and
				// FaSongRen_Id "9" give PlatformUser_Id "9" and OtherUser_Id "7".
				messageBean.setPlatformUser_Id(jsonObject
						.getString("FaSongRen_Id"));
				if (jsonObject.has("FaSongRen_XingMing")) {
					messageBean.setPlatformUser_XingMing(jsonObject
							.getString("FaSongRen_XingMing"));
				}
				if (jsonObject.has("FaSongRen_HeadPortraitUrl")) {
					messageBean.setPlatformUser_HeadPortraitUrl(jsonObject
							.getString("FaSongRen_HeadPortraitUrl"));
				}
				if (jsonObject.has("JieShouRen_HeadPortraitUrl")) {
					messageBean.setOtherUser_HeadPortraitUrl(jsonObject
							.getString("JieShouRen_HeadPortraitUrl"));
				}
				// JieShouRen_Id is known to be present from the outer test, so this check succeeds
				// every time it runs here.
				if (jsonObject.has("JieShouRen_Id")) {
					messageBean.setOtherUser_Id(jsonObject
							.getString("JieShouRen_Id"));
				}
				if (jsonObject.has("JieShouRen_XingMing")) {
					messageBean.setOtherUser_XingMing(jsonObject
							.getString("JieShouRen_XingMing"));
				}
			}
		}
		// If JieShouRen_Id was absent, the user slots hold only what the plain PlatformUser_ and
		// OtherUser_ keys supplied.
		return messageBean;

	}

	/**
	 * 根据jsonObject得打消息Bean
	 * 
	 * @param jsonObject
	 * @throws JSONException
	 */
	public static ZGHMessageBean getMessageBeanss(JSONObject jsonObject)
			throws JSONException {
		// Uses a fixed orientation with no user argument: the FaSongRen_ party fills PlatformUser_
		// and the JieShouRen_ party fills OtherUser_, the reverse of getMessageBean. It reads no
		// plain PlatformUser_ or OtherUser_ keys, so JSON that uses only those names yields null
		// user fields here. jsonObject must be non-null, and a JSONException from any getString
		// propagates.
		ZGHMessageBean messageBean = new ZGHMessageBean();
		if (jsonObject.has("FaSongRen_Id")) {
			messageBean.setPlatformUser_Id(jsonObject.getString("FaSongRen_Id"));
		}
		if (jsonObject.has("FaSongRen_XingMing")) {
			messageBean.setPlatformUser_XingMing(jsonObject
					.getString("FaSongRen_XingMing"));
		}
		if (jsonObject.has("FaSongRen_HeadPortraitUrl")) {
			messageBean.setPlatformUser_HeadPortraitUrl(jsonObject
					.getString("FaSongRen_HeadPortraitUrl"));
		}
		// JieShouRen_ keys go to OtherUser_ here. Each is copied independently, so OtherUser_Id
		// can be set while OtherUser_XingMing stays null.
		if (jsonObject.has("JieShouRen_HeadPortraitUrl")) {
			messageBean.setOtherUser_HeadPortraitUrl(jsonObject
					.getString("JieShouRen_HeadPortraitUrl"));
		}
		if (jsonObject.has("JieShouRen_Id")) {
			messageBean.setOtherUser_Id(jsonObject.getString("JieShouRen_Id"));
		}
		if (jsonObject.has("JieShouRen_XingMing")) {
			messageBean.setOtherUser_XingMing(jsonObject
					.getString("JieShouRen_XingMing"));
		}
		// Message and record keys follow, copied as in getZghMessageBean. The user and message
		// groups write disjoint fields, so their order doesn't change the result.
		if (jsonObject.has("Message_CreateTime")) {
			messageBean
					.setMessage_CreateTime(jsonObject.getString("Message_CreateTime"));
		}
		if (jsonObject.has("Message_Message")) {
			messageBean.setMessage_Message(jsonObject.getString("Message_Message"));
		}
		if (jsonObject.has("Message_fMessage")) {
			messageBean
					.setMessage_Message(jsonObject.getString("Message_fMessage"));
		}
		if (jsonObject.has("Message_Id")) {
			messageBean.setMessage_Id(jsonObject.getString("Message_Id"));
		}
		if (jsonObject.has("Message_LeiXing")) {
			messageBean.setMessage_LeiXing(jsonObject.getString("Message_LeiXing"));
		}
		if (jsonObject.has("MessageRecord_CreateTime")) {
			messageBean.setMessageRecord_CreateTime(jsonObject
					.getString("MessageRecord_CreateTime"));
		}
		if (jsonObject.has("MessageRecord_Id")) {
			messageBean.setMessageRecord_Id(jsonObject.getString("MessageRecord_Id"));
		}
		if (jsonObject.has("MessageRecord_LeiXing")) {
			messageBean.setMessageRecord_LeiXing(jsonObject
					.getString("MessageRecord_LeiXing"));
		}
		if (jsonObject.has("MessageRecord_MessageId")) {
			messageBean.setMessageRecord_MessageId(jsonObject
					.getString("MessageRecord_MessageId"));
		}
		if (jsonObject.has("MessageRecord_OtherUserId")) {
			messageBean.setMessageRecord_OtherUserId(jsonObject
					.getString("MessageRecord_OtherUserId"));
		}
		if (jsonObject.has("MessageRecord_UserId")) {
			messageBean.setMessageRecord_UserId(jsonObject
					.getString("MessageRecord_UserId"));
		}
		return messageBean;
	}

	/**
	 * 根据jsonObject得打消息Bean
	 * 
	 * @param jsonObject
	 * @throws JSONException
	 */
	public static ZGHMessageBean getMessageBean(JSONObject jsonObject)
			throws JSONException {
		// Mirrors getMessageBeanss: the JieShouRen_ party fills PlatformUser_ and the FaSongRen_
		// party fills OtherUser_, as in the first branch of getZghMessageBean but without
		// comparing any id. Given JieShouRen_Id "7" and FaSongRen_Id "9", this yields
		// PlatformUser_Id "7" and OtherUser_Id "9", while getMessageBeanss on the same object
		// yields "9" and "7".
		ZGHMessageBean messageBean = new ZGHMessageBean();
		if (jsonObject.has("JieShouRen_Id")) {
			messageBean.setPlatformUser_Id(jsonObject.getString("JieShouRen_Id"));
		}
		if (jsonObject.has("JieShouRen_XingMing")) {
			messageBean
					.setPlatformUser_XingMing(jsonObject
							.getString("JieShouRen_XingMing"));
		}
		if (jsonObject.has("JieShouRen_HeadPortraitUrl")) {
			messageBean.setPlatformUser_HeadPortraitUrl(jsonObject
					.getString("JieShouRen_HeadPortraitUrl"));
		}
		if (jsonObject.has("FaSongRen_HeadPortraitUrl")) {
			messageBean.setOtherUser_HeadPortraitUrl(jsonObject
					.getString("FaSongRen_HeadPortraitUrl"));
		}
		if (jsonObject.has("FaSongRen_Id")) {
			messageBean.setOtherUser_Id(jsonObject.getString("FaSongRen_Id"));
		}
		if (jsonObject.has("FaSongRen_XingMing")) {
			messageBean.setOtherUser_XingMing(jsonObject
					.getString("FaSongRen_XingMing"));
		}
		// Message and record keys use the same has-then-get pattern; a missing key leaves its
		// field null.
		if (jsonObject.has("Message_CreateTime")) {
			messageBean
					.setMessage_CreateTime(jsonObject.getString("Message_CreateTime"));
		}
		if (jsonObject.has("Message_Message")) {
			messageBean.setMessage_Message(jsonObject.getString("Message_Message"));
		}
		if (jsonObject.has("Message_Id")) {
			messageBean.setMessage_Id(jsonObject.getString("Message_Id"));
		}
		if (jsonObject.has("Message_LeiXing")) {
			messageBean.setMessage_LeiXing(jsonObject.getString("Message_LeiXing"));
		}
		if (jsonObject.has("MessageRecord_CreateTime")) {
			messageBean.setMessageRecord_CreateTime(jsonObject
					.getString("MessageRecord_CreateTime"));
		}
		if (jsonObject.has("MessageRecord_Id")) {
			messageBean.setMessageRecord_Id(jsonObject.getString("MessageRecord_Id"));
		}
		if (jsonObject.has("MessageRecord_LeiXing")) {
			messageBean.setMessageRecord_LeiXing(jsonObject
					.getString("MessageRecord_LeiXing"));
		}
		if (jsonObject.has("MessageRecord_MessageId")) {
			messageBean.setMessageRecord_MessageId(jsonObject
					.getString("MessageRecord_MessageId"));
		}
		if (jsonObject.has("MessageRecord_OtherUserId")) {
			messageBean.setMessageRecord_OtherUserId(jsonObject
					.getString("MessageRecord_OtherUserId"));
		}
		if (jsonObject.has("MessageRecord_UserId")) {
			messageBean.setMessageRecord_UserId(jsonObject
					.getString("MessageRecord_UserId"));
		}
		// Equality depends on Message_Id, so a bean from this factory and one from
		// getZGHMessageBean for the same message compare equal even though they fill different
		// fields.
		return messageBean;
	}
}
