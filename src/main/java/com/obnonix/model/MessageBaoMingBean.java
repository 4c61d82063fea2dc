/*
 * Holds one flattened record as plain String fields and builds it from a JSONObject. The fields
 * are grouped by six key prefixes: MessageRecord_, Message_, OtherUser_, PlatformUser_,
 * ZGBaoMingMessage_ and ZGMessage_. Each field matches a JSON key of exactly the same name. The
 * static factory getBaoMingBean copies each key it lists into the field through the setter, but
 * only when the key is present, so absent keys leave the field null. Fields the factory has no key
 * for can be filled only by calling their setters. Every getter and setter is a bare read or write
 * of one field with no validation, conversion or shared state, so calls may come in any order.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable holder with no declared constructor, so the implicit no-argument constructor starts
 * every field at null until a setter or getBaoMingBean assigns it. It overrides no equals,
 * hashCode or toString. Two beans with identical field values therefore still compare unequal with
 * equals and print in the default Object form.
 */
public class MessageBaoMingBean {
    /**
     * MessageRecord_ fields: of these six, getBaoMingBean reads only the MessageRecord_Id key.
     * CreateTime, LeiXing, MessageId, OtherUserId and UserId stay null on a parsed bean unless a
     * caller sets them afterwards.
     */
    private String MessageRecord_CreateTime;
    private String MessageRecord_Id;
    private String MessageRecord_LeiXing;
    private String MessageRecord_MessageId;
    private String MessageRecord_OtherUserId;
    private String MessageRecord_UserId;
    /**
     * Message_ fields: the factory fills Message_Id and Message_LeiXing from keys of the same
     * names. Message_CreateTime, Message_YeWuId and Message_fMessage are never read by parsing and
     * stay null until set.
     */
    private String Message_CreateTime;
    private String Message_Id;
    private String Message_LeiXing;
    private String Message_YeWuId;
    private String Message_fMessage;
    /**
     * OtherUser_ fields: getBaoMingBean fills twenty of these thirty-one fields. It never reads
     * IsDongJie, IsRenZheng, LastLoginDate, RegisterDate, SecurityStamp, ServiceArea,
     * ShenFenZhengHao, ShouJiYanZheng, UserName, UserStatus or userPurview, so those stay null on
     * a parsed bean.
     */
    private String OtherUser_AddressCity;
    private String OtherUser_AddressCountry;
    private String OtherUser_AddressDetail;
    private String OtherUser_AddressDistrict;
    /**
     * Latitude and longitude are kept as the raw strings taken from JSON. A caller that needs
     * numbers must parse them itself and handle an empty, null or non-numeric value.
     */
    private String OtherUser_AddressLatitude;
    private String OtherUser_AddressLongitude;
    private String OtherUser_AddressProvince;
    private String OtherUser_ChuShengRiQi;
    private String OtherUser_HeadPortraitUrl;
    private String OtherUser_Id;
    private String OtherUser_IsDongJie;
    private String OtherUser_IsRenZheng;
    private String OtherUser_LastLoginDate;
    private String OtherUser_LianXiFangShi;
    private String OtherUser_NengLiZhanShi;
    private String OtherUser_Nickname;
    private String OtherUser_RegisterDate;
    private String OtherUser_Remark;
    private String OtherUser_SecurityStamp;
    private String OtherUser_ServiceArea;
    private String OtherUser_ShenFenZhengHao;
    private String OtherUser_ShouJiHao;
    private String OtherUser_ShouJiYanZheng;
    private String OtherUser_Trades;
    private String OtherUser_UserName;
    private String OtherUser_UserStatus;
    private String OtherUser_WeixinHao;
    private String OtherUser_WorkExp;
    private String OtherUser_XingBie;
    private String OtherUser_XingMing;
    private String OtherUser_userPurview;
    /**
     * PlatformUser_ fields: of these eighteen, the factory reads only the PlatformUser_Id key.
     * Every other PlatformUser_ field stays null on a parsed bean and is filled only through its
     * setter.
     */
    private String PlatformUser_AddressDetail;
    private String PlatformUser_ChuShengRiQi;
    private String PlatformUser_HeadPortraitUrl;
    private String PlatformUser_Id;
    private String PlatformUser_IsDongJie;
    private String PlatformUser_LastLoginDate;
    private String PlatformUser_LianXiFangShi;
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
     * ZGBaoMingMessage_ fields: the factory fills eight of these twelve. The four PingJia-related
     * fields (GZFPingJia, PingJiaLeave, PingJiaTime, YGFPingJia) have no key in getBaoMingBean and
     * stay null after parsing.
     */
    private String ZGBaoMingMessage_BaoMingTime;
    private String ZGBaoMingMessage_BaoMingUserID;
    private String ZGBaoMingMessage_BaoMingZGID;
    private String ZGBaoMingMessage_GZFPingJia;
    private String ZGBaoMingMessage_Id;
    private String ZGBaoMingMessage_IsRead;
    private String ZGBaoMingMessage_PingJiaLeave;
    private String ZGBaoMingMessage_PingJiaTime;
    private String ZGBaoMingMessage_UserCheck;
    private String ZGBaoMingMessage_YGFPingJia;
    private String ZGBaoMingMessage_ZGRenId;
    private String ZGBaoMingMessage_isCheck;
    /**
     * ZGMessage_ fields: the factory fills twenty-two of these thirty. XianChangZhaoPian, ZGCheck,
     * ZGCreateTime, ZGJingDu, ZGReadNum, ZGSignUpNum, ZGUserID and ZGWeiDu are never read by
     * parsing.
     */
    private String ZGMessage_BaoMingZiXun;
    private String ZGMessage_BianHao;
    private String ZGMessage_CreateTime;
    private String ZGMessage_DaiYu;
    private String ZGMessage_DaiYuDanWei;
    private String ZGMessage_GongZuoDiDian;
   private String  ZGMessage_Id;
   private String  ZGMessage_JieZhiBaoMing;
   private String  ZGMessage_KaiGongShiJian;
   private String  ZGMessage_LianXiDianHua;
   private String  ZGMessage_LianXiRen;
   private String  ZGMessage_QiShiBaoMing;
   private String  ZGMessage_QiZhiShiJian;
   private String  ZGMessage_XianChangZhaoPian;
   private String  ZGMessage_XingBieYaoQiu;
   private String  ZGMessage_XuQiuLeiXing;
   private String  ZGMessage_ZGAddressArea;
   private String  ZGMessage_ZGAddressCity;
   private String  ZGMessage_ZGAddressProvince;
   private String  ZGMessage_ZGAddressStreet;
   private String  ZGMessage_ZGCheck;
   /**
    * A separate field from ZGMessage_CreateTime. The factory fills only ZGMessage_CreateTime, so
    * on a parsed bean this one is null even when the other holds a value.
    */
   private String  ZGMessage_ZGCreateTime;
   private String  ZGMessage_ZGJingDu;
   /**
    * Count-like values such as this one, ZGSignUpNum and ZhaoGongRenShu are held as strings.
    * Arithmetic on them needs an explicit parse that copes with null or non-numeric text.
    */
   private String  ZGMessage_ZGReadNum;
   private String  ZGMessage_ZGSignUpNum;
   private String  ZGMessage_ZGUserID;
   private String  ZGMessage_ZGWeiDu;
   private String  ZGMessage_ZhaoGongBiaoTi;
   private String  ZGMessage_ZhaoGongMiaoShu;
   private String  ZGMessage_ZhaoGongRenShu;




    /**
     * This and the next three accessor pairs cover the ZGBaoMingMessage_ fields that
     * getBaoMingBean never reads. On a bean built from JSON these getters return null until the
     * matching setters are called.
     */
    public String getZGBaoMingMessage_GZFPingJia() {
        return ZGBaoMingMessage_GZFPingJia;
    }

    public void setZGBaoMingMessage_GZFPingJia(String ZGBaoMingMessage_GZFPingJia) {
        this.ZGBaoMingMessage_GZFPingJia = ZGBaoMingMessage_GZFPingJia;
    }

    public String getZGBaoMingMessage_PingJiaLeave() {
        return ZGBaoMingMessage_PingJiaLeave;
    }

    public void setZGBaoMingMessage_PingJiaLeave(String ZGBaoMingMessage_PingJiaLeave) {
        this.ZGBaoMingMessage_PingJiaLeave = ZGBaoMingMessage_PingJiaLeave;
    }

    public String getZGBaoMingMessage_PingJiaTime() {
        return ZGBaoMingMessage_PingJiaTime;
    }

    public void setZGBaoMingMessage_PingJiaTime(String ZGBaoMingMessage_PingJiaTime) {
        this.ZGBaoMingMessage_PingJiaTime = ZGBaoMingMessage_PingJiaTime;
    }

    public String getZGBaoMingMessage_YGFPingJia() {
        return ZGBaoMingMessage_YGFPingJia;
    }

    public void setZGBaoMingMessage_YGFPingJia(String ZGBaoMingMessage_YGFPingJia) {
        this.ZGBaoMingMessage_YGFPingJia = ZGBaoMingMessage_YGFPingJia;
    }
    /**
     * Returns ZGMessage_ZGCreateTime, not ZGMessage_CreateTime. The factory never assigns this
     * field, so a parsed bean returns null here while getZGMessage_CreateTime may return the
     * parsed value.
     */
    public String getZGMessage_ZGCreateTime() {
        return ZGMessage_ZGCreateTime;
    }

    public void setZGMessage_ZGCreateTime(String ZGMessage_ZGCreateTime) {
        this.ZGMessage_ZGCreateTime = ZGMessage_ZGCreateTime;
    }

    /**
     * Returns the stored string unchanged. A caller that wants to compare or add counts must parse
     * it, and the result is null on any bean built only by getBaoMingBean.
     */
    public String getZGMessage_ZGSignUpNum() {
        return ZGMessage_ZGSignUpNum;
    }

    public void setZGMessage_ZGSignUpNum(String ZGMessage_ZGSignUpNum) {
        this.ZGMessage_ZGSignUpNum = ZGMessage_ZGSignUpNum;
    }


    /**
     * Accessors in this class are not kept next to their partners. The setter for this field comes
     * after the DaiYuDanWei pair below, and the factory calls that setter for the
     * OtherUser_AddressCity key.
     */
    public String getOtherUser_AddressCity() {
        return OtherUser_AddressCity;
    }

    /**
     * Filled by the factory from the ZGMessage_DaiYuDanWei key, which is read after
     * ZGMessage_QiZhiShiJian and before ZGMessage_XingBieYaoQiu.
     */
    public String getZGMessage_DaiYuDanWei() {
        return ZGMessage_DaiYuDanWei;
    }

    public void setZGMessage_DaiYuDanWei(String ZGMessage_DaiYuDanWei) {
        this.ZGMessage_DaiYuDanWei = ZGMessage_DaiYuDanWei;
    }
    public void setOtherUser_AddressCity(String otherUser_AddressCity) {
        OtherUser_AddressCity = otherUser_AddressCity;
    }

    public String getOtherUser_AddressCountry() {
        return OtherUser_AddressCountry;
    }

    public void setOtherUser_AddressCountry(String otherUser_AddressCountry) {
        OtherUser_AddressCountry = otherUser_AddressCountry;
    }

    public String getOtherUser_AddressDistrict() {
        return OtherUser_AddressDistrict;
    }

    public void setOtherUser_AddressDistrict(String otherUser_AddressDistrict) {
        OtherUser_AddressDistrict = otherUser_AddressDistrict;
    }

    /**
     * Gives back the latitude exactly as it was parsed or set, with no range check. A value
     * outside -90..90 or a non-numeric string passes through untouched.
     */
    public String getOtherUser_AddressLatitude() {
        return OtherUser_AddressLatitude;
    }

    public void setOtherUser_AddressLatitude(String otherUser_AddressLatitude) {
        OtherUser_AddressLatitude = otherUser_AddressLatitude;
    }

    public String getOtherUser_AddressLongitude() {
        return OtherUser_AddressLongitude;
    }

    public void setOtherUser_AddressLongitude(String otherUser_AddressLongitude) {
        OtherUser_AddressLongitude = otherUser_AddressLongitude;
    }

    public String getOtherUser_AddressProvince() {
        return OtherUser_AddressProvince;
    }

    public void setOtherUser_AddressProvince(String otherUser_AddressProvince) {
        OtherUser_AddressProvince = otherUser_AddressProvince;
    }

    /**
     * The factory has no key for this field, so the result is null on a parsed bean until
     * setOtherUser_IsRenZheng is called.
     */
    public String getOtherUser_IsRenZheng() {
        return OtherUser_IsRenZheng;
    }

    public void setOtherUser_IsRenZheng(String otherUser_IsRenZheng) {
        OtherUser_IsRenZheng = otherUser_IsRenZheng;
    }

    public String getOtherUser_Nickname() {
        return OtherUser_Nickname;
    }

    public void setOtherUser_Nickname(String otherUser_Nickname) {
        OtherUser_Nickname = otherUser_Nickname;
    }

    /**
     * Like UserName, UserStatus and userPurview, this field is never read from JSON by
     * getBaoMingBean. It can be non-null only after its setter runs.
     */
    public String getOtherUser_ServiceArea() {
        return OtherUser_ServiceArea;
    }

    public void setOtherUser_ServiceArea(String otherUser_ServiceArea) {
        OtherUser_ServiceArea = otherUser_ServiceArea;
    }

    public String getOtherUser_UserName() {
        return OtherUser_UserName;
    }

    public void setOtherUser_UserName(String otherUser_UserName) {
        OtherUser_UserName = otherUser_UserName;
    }

    /**
     * The lower-case "u" is part of both the field and the accessor names, so reflection-based or
     * key-based lookups must use this exact spelling. The setter comes after the QiShiBaoMing
     * pair.
     */
    public String getOtherUser_userPurview() {
        return OtherUser_userPurview;
    }

    /**
     * ZGMessage_QiShiBaoMing is the last key getBaoMingBean reads. Its value is assigned after all
     * the OtherUser_ keys.
     */
    public String getZGMessage_QiShiBaoMing() {
        return ZGMessage_QiShiBaoMing;
    }

    public void setZGMessage_QiShiBaoMing(String ZGMessage_QiShiBaoMing) {
        this.ZGMessage_QiShiBaoMing = ZGMessage_QiShiBaoMing;
    }
    public void setOtherUser_userPurview(String otherUser_userPurview) {
        OtherUser_userPurview = otherUser_userPurview;
    }

    public String getOtherUser_UserStatus() {
        return OtherUser_UserStatus;
    }

    public void setOtherUser_UserStatus(String otherUser_UserStatus) {
        OtherUser_UserStatus = otherUser_UserStatus;
    }

    /**
     * This run of setters, through setOtherUser_ShouJiYanZheng, has its matching getters grouped
     * further down, after getOtherUser_ShouJiHao, in the same order.
     */
    public void setPlatformUser_IsDongJie(String platformUser_IsDongJie) {
        PlatformUser_IsDongJie = platformUser_IsDongJie;
    }

    public void setPlatformUser_ShouJiYanZheng(String platformUser_ShouJiYanZheng) {
        PlatformUser_ShouJiYanZheng = platformUser_ShouJiYanZheng;
    }

    /**
     * Called by the factory with the string under the ZGMessage_DaiYu key. The value is stored as
     * given, with no unit applied; the unit sits in the separate DaiYuDanWei field.
     */
    public void setZGMessage_DaiYu(String ZGMessage_DaiYu) {
        this.ZGMessage_DaiYu = ZGMessage_DaiYu;
    }

    /**
     * ZGJingDu and ZGWeiDu are stored as plain strings and are never filled by getBaoMingBean.
     * They differ from the OtherUser_ latitude and longitude fields, which the factory does fill.
     */
    public void setZGMessage_ZGJingDu(String ZGMessage_ZGJingDu) {
        this.ZGMessage_ZGJingDu = ZGMessage_ZGJingDu;
    }

    public void setZGMessage_ZGReadNum(String ZGMessage_ZGReadNum) {
        this.ZGMessage_ZGReadNum = ZGMessage_ZGReadNum;
    }

    public void setZGMessage_ZGWeiDu(String ZGMessage_ZGWeiDu) {
        this.ZGMessage_ZGWeiDu = ZGMessage_ZGWeiDu;
    }

    /**
     * The factory passes the string from the ZGMessage_ZhaoGongRenShu key here. A caller storing a
     * count must convert it to text first, for example String.valueOf(3) gives "3".
     */
    public void setZGMessage_ZhaoGongRenShu(String ZGMessage_ZhaoGongRenShu) {
        this.ZGMessage_ZhaoGongRenShu = ZGMessage_ZhaoGongRenShu;
    }

    public void setOtherUser_IsDongJie(String otherUser_IsDongJie) {
        OtherUser_IsDongJie = otherUser_IsDongJie;
    }

    public void setOtherUser_ShouJiYanZheng(String otherUser_ShouJiYanZheng) {
        OtherUser_ShouJiYanZheng = otherUser_ShouJiYanZheng;
    }

    /**
     * Of the MessageRecord_ accessor pairs that follow, only setMessageRecord_Id is called by
     * getBaoMingBean. The other five fields depend on the caller.
     */
    public void setMessageRecord_CreateTime(String MessageRecord_CreateTime){
        this.MessageRecord_CreateTime = MessageRecord_CreateTime;
    }

    public String getMessageRecord_CreateTime(){
        return this.MessageRecord_CreateTime;
    }

    public void setMessageRecord_Id(String MessageRecord_Id){
        this.MessageRecord_Id = MessageRecord_Id;
    }

    public String getMessageRecord_Id(){
        return this.MessageRecord_Id;
    }

    public void setMessageRecord_LeiXing(String MessageRecord_LeiXing){
        this.MessageRecord_LeiXing = MessageRecord_LeiXing;
    }

    public String getMessageRecord_LeiXing(){
        return this.MessageRecord_LeiXing;
    }

    public void setMessageRecord_MessageId(String MessageRecord_MessageId){
        this.MessageRecord_MessageId = MessageRecord_MessageId;
    }

    public String getMessageRecord_MessageId(){
        return this.MessageRecord_MessageId;
    }

    public void setMessageRecord_OtherUserId(String MessageRecord_OtherUserId){
        this.MessageRecord_OtherUserId = MessageRecord_OtherUserId;
    }

    public String getMessageRecord_OtherUserId(){
        return this.MessageRecord_OtherUserId;
    }

    public void setMessageRecord_UserId(String MessageRecord_UserId){
        this.MessageRecord_UserId = MessageRecord_UserId;
    }

    public String getMessageRecord_UserId(){
        return this.MessageRecord_UserId;
    }

    /**
     * Message_ accessor pairs. The factory calls setMessage_Id and setMessage_LeiXing; CreateTime,
     * fMessage and YeWuId are left to the caller.
     */
    public void setMessage_CreateTime(String Message_CreateTime){
        this.Message_CreateTime = Message_CreateTime;
    }

    public String getMessage_CreateTime(){
        return this.Message_CreateTime;
    }

    /**
     * The lower-case "f" is part of the field name and of the accessor names; keep it when
     * matching JSON keys or calling these methods.
     */
    public void setMessage_fMessage(String Message_fMessage){
        this.Message_fMessage = Message_fMessage;
    }

    public String getMessage_fMessage(){
        return this.Message_fMessage;
    }

    public void setMessage_Id(String Message_Id){
        this.Message_Id = Message_Id;
    }

    public String getMessage_Id(){
        return this.Message_Id;
    }

    public void setMessage_LeiXing(String Message_LeiXing){
        this.Message_LeiXing = Message_LeiXing;
    }

    public String getMessage_LeiXing(){
        return this.Message_LeiXing;
    }

    public void setMessage_YeWuId(String Message_YeWuId){
        this.Message_YeWuId = Message_YeWuId;
    }

    public String getMessage_YeWuId(){
        return this.Message_YeWuId;
    }

    /**
     * These eight ZGBaoMingMessage_ pairs are the ones the factory fills. They appear in the same
     * order in which getBaoMingBean reads their keys, from BaoMingTime through ZGRenId.
     */
    public void setZGBaoMingMessage_BaoMingTime(String ZGBaoMingMessage_BaoMingTime){
        this.ZGBaoMingMessage_BaoMingTime = ZGBaoMingMessage_BaoMingTime;
    }

    public String getZGBaoMingMessage_BaoMingTime(){
        return this.ZGBaoMingMessage_BaoMingTime;
    }

    public void setZGBaoMingMessage_BaoMingUserID(String ZGBaoMingMessage_BaoMingUserID){
        this.ZGBaoMingMessage_BaoMingUserID = ZGBaoMingMessage_BaoMingUserID;
    }

    public String getZGBaoMingMessage_BaoMingUserID(){
        return this.ZGBaoMingMessage_BaoMingUserID;
    }

    public void setZGBaoMingMessage_BaoMingZGID(String ZGBaoMingMessage_BaoMingZGID){
        this.ZGBaoMingMessage_BaoMingZGID = ZGBaoMingMessage_BaoMingZGID;
    }

    public String getZGBaoMingMessage_BaoMingZGID(){
        return this.ZGBaoMingMessage_BaoMingZGID;
    }

    public void setZGBaoMingMessage_Id(String ZGBaoMingMessage_Id){
        this.ZGBaoMingMessage_Id = ZGBaoMingMessage_Id;
    }

    public String getZGBaoMingMessage_Id(){
        return this.ZGBaoMingMessage_Id;
    }

    /**
     * Stored as a string, not a boolean. Whatever text the JSON held, for example "1" or "true",
     * is returned unchanged, and any interpretation is left to the caller.
     */
    public void setZGBaoMingMessage_isCheck(String ZGBaoMingMessage_isCheck){
        this.ZGBaoMingMessage_isCheck = ZGBaoMingMessage_isCheck;
    }

    public String getZGBaoMingMessage_isCheck(){
        return this.ZGBaoMingMessage_isCheck;
    }

    public void setZGBaoMingMessage_IsRead(String ZGBaoMingMessage_IsRead){
        this.ZGBaoMingMessage_IsRead = ZGBaoMingMessage_IsRead;
    }

    public String getZGBaoMingMessage_IsRead(){
        return this.ZGBaoMingMessage_IsRead;
    }

    public void setZGBaoMingMessage_UserCheck(String ZGBaoMingMessage_UserCheck){
        this.ZGBaoMingMessage_UserCheck = ZGBaoMingMessage_UserCheck;
    }

    public String getZGBaoMingMessage_UserCheck(){
        return this.ZGBaoMingMessage_UserCheck;
    }

    public void setZGBaoMingMessage_ZGRenId(String ZGBaoMingMessage_ZGRenId){
        this.ZGBaoMingMessage_ZGRenId = ZGBaoMingMessage_ZGRenId;
    }

    public String getZGBaoMingMessage_ZGRenId(){
        return this.ZGBaoMingMessage_ZGRenId;
    }

    /**
     * ZGMessage_ accessor pairs. All of them are filled by the factory except XianChangZhaoPian,
     * ZGCheck and ZGUserID, which stay null on a parsed bean.
     */
    public void setZGMessage_BaoMingZiXun(String ZGMessage_BaoMingZiXun){
        this.ZGMessage_BaoMingZiXun = ZGMessage_BaoMingZiXun;
    }

    public String getZGMessage_BaoMingZiXun(){
        return this.ZGMessage_BaoMingZiXun;
    }

    public void setZGMessage_BianHao(String ZGMessage_BianHao){
        this.ZGMessage_BianHao = ZGMessage_BianHao;
    }

    public String getZGMessage_BianHao(){
        return this.ZGMessage_BianHao;
    }

    public void setZGMessage_CreateTime(String ZGMessage_CreateTime){
        this.ZGMessage_CreateTime = ZGMessage_CreateTime;
    }

    public String getZGMessage_CreateTime(){
        return this.ZGMessage_CreateTime;
    }

    public void setZGMessage_GongZuoDiDian(String ZGMessage_GongZuoDiDian){
        this.ZGMessage_GongZuoDiDian = ZGMessage_GongZuoDiDian;
    }

    public String getZGMessage_GongZuoDiDian(){
        return this.ZGMessage_GongZuoDiDian;
    }

    public void setZGMessage_Id(String ZGMessage_Id){
        this.ZGMessage_Id = ZGMessage_Id;
    }

    public String getZGMessage_Id(){
        return this.ZGMessage_Id;
    }

    public void setZGMessage_JieZhiBaoMing(String ZGMessage_JieZhiBaoMing){
        this.ZGMessage_JieZhiBaoMing = ZGMessage_JieZhiBaoMing;
    }

    public String getZGMessage_JieZhiBaoMing(){
        return this.ZGMessage_JieZhiBaoMing;
    }

    public void setZGMessage_KaiGongShiJian(String ZGMessage_KaiGongShiJian){
        this.ZGMessage_KaiGongShiJian = ZGMessage_KaiGongShiJian;
    }

    public String getZGMessage_KaiGongShiJian(){
        return this.ZGMessage_KaiGongShiJian;
    }

    public void setZGMessage_LianXiDianHua(String ZGMessage_LianXiDianHua){
        this.ZGMessage_LianXiDianHua = ZGMessage_LianXiDianHua;
    }

    public String getZGMessage_LianXiDianHua(){
        return this.ZGMessage_LianXiDianHua;
    }

    public void setZGMessage_LianXiRen(String ZGMessage_LianXiRen){
        this.ZGMessage_LianXiRen = ZGMessage_LianXiRen;
    }

    public String getZGMessage_LianXiRen(){
        return this.ZGMessage_LianXiRen;
    }

    public void setZGMessage_QiZhiShiJian(String ZGMessage_QiZhiShiJian){
        this.ZGMessage_QiZhiShiJian = ZGMessage_QiZhiShiJian;
    }

    public String getZGMessage_QiZhiShiJian(){
        return this.ZGMessage_QiZhiShiJian;
    }

    /**
     * getBaoMingBean has no key for this field, so it is null after parsing unless set here.
     */
    public void setZGMessage_XianChangZhaoPian(String ZGMessage_XianChangZhaoPian){
        this.ZGMessage_XianChangZhaoPian = ZGMessage_XianChangZhaoPian;
    }

    public String getZGMessage_XianChangZhaoPian(){
        return this.ZGMessage_XianChangZhaoPian;
    }

    public void setZGMessage_XingBieYaoQiu(String ZGMessage_XingBieYaoQiu){
        this.ZGMessage_XingBieYaoQiu = ZGMessage_XingBieYaoQiu;
    }

    public String getZGMessage_XingBieYaoQiu(){
        return this.ZGMessage_XingBieYaoQiu;
    }

    public void setZGMessage_XuQiuLeiXing(String ZGMessage_XuQiuLeiXing){
        this.ZGMessage_XuQiuLeiXing = ZGMessage_XuQiuLeiXing;
    }

    public String getZGMessage_XuQiuLeiXing(){
        return this.ZGMessage_XuQiuLeiXing;
    }

    public void setZGMessage_ZGAddressArea(String ZGMessage_ZGAddressArea){
        this.ZGMessage_ZGAddressArea = ZGMessage_ZGAddressArea;
    }

    public String getZGMessage_ZGAddressArea(){
        return this.ZGMessage_ZGAddressArea;
    }

    public void setZGMessage_ZGAddressCity(String ZGMessage_ZGAddressCity){
        this.ZGMessage_ZGAddressCity = ZGMessage_ZGAddressCity;
    }

    public String getZGMessage_ZGAddressCity(){
        return this.ZGMessage_ZGAddressCity;
    }

    public void setZGMessage_ZGAddressProvince(String ZGMessage_ZGAddressProvince){
        this.ZGMessage_ZGAddressProvince = ZGMessage_ZGAddressProvince;
    }

    public String getZGMessage_ZGAddressProvince(){
        return this.ZGMessage_ZGAddressProvince;
    }

    public void setZGMessage_ZGAddressStreet(String ZGMessage_ZGAddressStreet){
        this.ZGMessage_ZGAddressStreet = ZGMessage_ZGAddressStreet;
    }

    public String getZGMessage_ZGAddressStreet(){
        return this.ZGMessage_ZGAddressStreet;
    }

    /**
     * ZGCheck and ZGUserID, the next pair, are never filled by the factory. ZGUserID is also a
     * separate field from PlatformUser_Id and ZGBaoMingMessage_ZGRenId.
     */
    public void setZGMessage_ZGCheck(String ZGMessage_ZGCheck){
        this.ZGMessage_ZGCheck = ZGMessage_ZGCheck;
    }

    public String getZGMessage_ZGCheck(){
        return this.ZGMessage_ZGCheck;
    }

    public void setZGMessage_ZGUserID(String ZGMessage_ZGUserID){
        this.ZGMessage_ZGUserID = ZGMessage_ZGUserID;
    }

    public String getZGMessage_ZGUserID(){
        return this.ZGMessage_ZGUserID;
    }

    public void setZGMessage_ZhaoGongBiaoTi(String ZGMessage_ZhaoGongBiaoTi){
        this.ZGMessage_ZhaoGongBiaoTi = ZGMessage_ZhaoGongBiaoTi;
    }

    public String getZGMessage_ZhaoGongBiaoTi(){
        return this.ZGMessage_ZhaoGongBiaoTi;
    }

    public void setZGMessage_ZhaoGongMiaoShu(String ZGMessage_ZhaoGongMiaoShu){
        this.ZGMessage_ZhaoGongMiaoShu = ZGMessage_ZhaoGongMiaoShu;
    }

    public String getZGMessage_ZhaoGongMiaoShu(){
        return this.ZGMessage_ZhaoGongMiaoShu;
    }

    /**
     * PlatformUser_ accessor pairs. Of these, the factory calls only setPlatformUser_Id, so every
     * other getter in this group returns null on a parsed bean.
     */
    public void setPlatformUser_AddressDetail(String PlatformUser_AddressDetail){
        this.PlatformUser_AddressDetail = PlatformUser_AddressDetail;
    }

    public String getPlatformUser_AddressDetail(){
        return this.PlatformUser_AddressDetail;
    }

    public void setPlatformUser_HeadPortraitUrl(String PlatformUser_HeadPortraitUrl){
        this.PlatformUser_HeadPortraitUrl = PlatformUser_HeadPortraitUrl;
    }

    public String getPlatformUser_HeadPortraitUrl(){
        return this.PlatformUser_HeadPortraitUrl;
    }

    /**
     * The only PlatformUser_ setter that getBaoMingBean calls, reading the PlatformUser_Id key in
     * the middle of the ZGMessage_ keys.
     */
    public void setPlatformUser_Id(String PlatformUser_Id){
        this.PlatformUser_Id = PlatformUser_Id;
    }

    public String getPlatformUser_Id(){
        return this.PlatformUser_Id;
    }

    public void setPlatformUser_LastLoginDate(String PlatformUser_LastLoginDate){
        this.PlatformUser_LastLoginDate = PlatformUser_LastLoginDate;
    }

    public String getPlatformUser_LastLoginDate(){
        return this.PlatformUser_LastLoginDate;
    }

    public void setPlatformUser_LianXiFangShi(String PlatformUser_LianXiFangShi){
        this.PlatformUser_LianXiFangShi = PlatformUser_LianXiFangShi;
    }

    public String getPlatformUser_LianXiFangShi(){
        return this.PlatformUser_LianXiFangShi;
    }

    /**
     * The parameter is lower-case and the field upper-case, so the assignment needs no "this."
     * qualifier. The factory never fills this field.
     */
    public String getPlatformUser_ChuShengRiQi() {
        return PlatformUser_ChuShengRiQi;
    }

    public void setPlatformUser_ChuShengRiQi(String platformUser_ChuShengRiQi) {
        PlatformUser_ChuShengRiQi = platformUser_ChuShengRiQi;
    }

    public void setPlatformUser_RegisterDate(String PlatformUser_RegisterDate){
        this.PlatformUser_RegisterDate = PlatformUser_RegisterDate;
    }

    public String getPlatformUser_RegisterDate(){
        return this.PlatformUser_RegisterDate;
    }

    public void setPlatformUser_Remark(String PlatformUser_Remark){
        this.PlatformUser_Remark = PlatformUser_Remark;
    }

    public String getPlatformUser_Remark(){
        return this.PlatformUser_Remark;
    }

    public void setPlatformUser_SecurityStamp(String PlatformUser_SecurityStamp){
        this.PlatformUser_SecurityStamp = PlatformUser_SecurityStamp;
    }

    public String getPlatformUser_SecurityStamp(){
        return this.PlatformUser_SecurityStamp;
    }

    public void setPlatformUser_ShenFenZhengHao(String PlatformUser_ShenFenZhengHao){
        this.PlatformUser_ShenFenZhengHao = PlatformUser_ShenFenZhengHao;
    }

    public String getPlatformUser_ShenFenZhengHao(){
        return this.PlatformUser_ShenFenZhengHao;
    }

    public void setPlatformUser_ShouJiHao(String PlatformUser_ShouJiHao){
        this.PlatformUser_ShouJiHao = PlatformUser_ShouJiHao;
    }

    public String getPlatformUser_ShouJiHao(){
        return this.PlatformUser_ShouJiHao;
    }

    public void setPlatformUser_Trades(String PlatformUser_Trades){
        this.PlatformUser_Trades = PlatformUser_Trades;
    }

    public String getPlatformUser_Trades(){
        return this.PlatformUser_Trades;
    }

    public void setPlatformUser_WeixinHao(String PlatformUser_WeixinHao){
        this.PlatformUser_WeixinHao = PlatformUser_WeixinHao;
    }

    public String getPlatformUser_WeixinHao(){
        return this.PlatformUser_WeixinHao;
    }

    public void setPlatformUser_WorkExp(String PlatformUser_WorkExp){
        this.PlatformUser_WorkExp = PlatformUser_WorkExp;
    }

    public String getPlatformUser_WorkExp(){
        return this.PlatformUser_WorkExp;
    }

    public void setPlatformUser_XingBie(String PlatformUser_XingBie){
        this.PlatformUser_XingBie = PlatformUser_XingBie;
    }

    public String getPlatformUser_XingBie(){
        return this.PlatformUser_XingBie;
    }

    public void setPlatformUser_XingMing(String PlatformUser_XingMing){
        this.PlatformUser_XingMing = PlatformUser_XingMing;
    }

    public String getPlatformUser_XingMing(){
        return this.PlatformUser_XingMing;
    }

    /**
     * OtherUser_ accessor pairs. The factory fills all of these fields except LastLoginDate,
     * RegisterDate, SecurityStamp and ShenFenZhengHao.
     */
    public void setOtherUser_AddressDetail(String OtherUser_AddressDetail){
        this.OtherUser_AddressDetail = OtherUser_AddressDetail;
    }

    public String getOtherUser_AddressDetail(){
        return this.OtherUser_AddressDetail;
    }

    public void setOtherUser_HeadPortraitUrl(String OtherUser_HeadPortraitUrl){
        this.OtherUser_HeadPortraitUrl = OtherUser_HeadPortraitUrl;
    }

    public String getOtherUser_HeadPortraitUrl(){
        return this.OtherUser_HeadPortraitUrl;
    }

    public void setOtherUser_Id(String OtherUser_Id){
        this.OtherUser_Id = OtherUser_Id;
    }

    public String getOtherUser_Id(){
        return this.OtherUser_Id;
    }

    /**
     * No key for this field is read by the factory, so a parsed bean returns null here until the
     * setter is used.
     */
    public void setOtherUser_LastLoginDate(String OtherUser_LastLoginDate){
        this.OtherUser_LastLoginDate = OtherUser_LastLoginDate;
    }

    public String getOtherUser_LastLoginDate(){
        return this.OtherUser_LastLoginDate;
    }

    public void setOtherUser_LianXiFangShi(String OtherUser_LianXiFangShi){
        this.OtherUser_LianXiFangShi = OtherUser_LianXiFangShi;
    }

    public String getOtherUser_LianXiFangShi(){
        return this.OtherUser_LianXiFangShi;
    }

    public void setOtherUser_NengLiZhanShi(String OtherUser_NengLiZhanShi){
        this.OtherUser_NengLiZhanShi = OtherUser_NengLiZhanShi;
    }

    public String getOtherUser_NengLiZhanShi(){
        return this.OtherUser_NengLiZhanShi;
    }

    public String getOtherUser_ChuShengRiQi() {
        return OtherUser_ChuShengRiQi;
    }

    public void setOtherUser_ChuShengRiQi(String otherUser_ChuShengRiQi) {
        OtherUser_ChuShengRiQi = otherUser_ChuShengRiQi;
    }

    /**
     * RegisterDate, SecurityStamp and ShenFenZhengHao below are likewise never read from JSON by
     * getBaoMingBean and depend entirely on the caller.
     */
    public void setOtherUser_RegisterDate(String OtherUser_RegisterDate){
        this.OtherUser_RegisterDate = OtherUser_RegisterDate;
    }

    public String getOtherUser_RegisterDate(){
        return this.OtherUser_RegisterDate;
    }

    public void setOtherUser_Remark(String OtherUser_Remark){
        this.OtherUser_Remark = OtherUser_Remark;
    }

    public String getOtherUser_Remark(){
        return this.OtherUser_Remark;
    }

    public void setOtherUser_SecurityStamp(String OtherUser_SecurityStamp){
        this.OtherUser_SecurityStamp = OtherUser_SecurityStamp;
    }

    public String getOtherUser_SecurityStamp(){
        return this.OtherUser_SecurityStamp;
    }

    public void setOtherUser_ShenFenZhengHao(String OtherUser_ShenFenZhengHao){
        this.OtherUser_ShenFenZhengHao = OtherUser_ShenFenZhengHao;
    }

    public String getOtherUser_ShenFenZhengHao(){
        return this.OtherUser_ShenFenZhengHao;
    }

    public void setOtherUser_ShouJiHao(String OtherUser_ShouJiHao){
        this.OtherUser_ShouJiHao = OtherUser_ShouJiHao;
    }

    public String getOtherUser_ShouJiHao(){
        return this.OtherUser_ShouJiHao;
    }

    /**
     * Getters for the setters grouped earlier, from PlatformUser_IsDongJie through
     * OtherUser_ShouJiYanZheng. Of these, the factory fills only DaiYu and ZhaoGongRenShu.
     */
    public String getPlatformUser_IsDongJie() {
        return PlatformUser_IsDongJie;
    }

    public String getPlatformUser_ShouJiYanZheng() {
        return PlatformUser_ShouJiYanZheng;
    }

    public String getZGMessage_DaiYu() {
        return ZGMessage_DaiYu;
    }

    public String getZGMessage_ZGJingDu() {
        return ZGMessage_ZGJingDu;
    }

    public String getZGMessage_ZGReadNum() {
        return ZGMessage_ZGReadNum;
    }

    public String getZGMessage_ZGWeiDu() {
        return ZGMessage_ZGWeiDu;
    }

    public String getZGMessage_ZhaoGongRenShu() {
        return ZGMessage_ZhaoGongRenShu;
    }

    public String getOtherUser_IsDongJie() {
        return OtherUser_IsDongJie;
    }

    public String getOtherUser_ShouJiYanZheng() {
        return OtherUser_ShouJiYanZheng;
    }

    /**
     * OtherUser_Trades and the pairs after it are filled by the factory from keys of the same
     * names, read near the end of getBaoMingBean.
     */
    public void setOtherUser_Trades(String OtherUser_Trades){
        this.OtherUser_Trades = OtherUser_Trades;
    }

    public String getOtherUser_Trades(){
        return this.OtherUser_Trades;
    }

    public void setOtherUser_WeixinHao(String OtherUser_WeixinHao){
        this.OtherUser_WeixinHao = OtherUser_WeixinHao;
    }

    public String getOtherUser_WeixinHao(){
        return this.OtherUser_WeixinHao;
    }

    public void setOtherUser_WorkExp(String OtherUser_WorkExp){
        this.OtherUser_WorkExp = OtherUser_WorkExp;
    }

    public String getOtherUser_WorkExp(){
        return this.OtherUser_WorkExp;
    }

    public void setOtherUser_XingBie(String OtherUser_XingBie){
        this.OtherUser_XingBie = OtherUser_XingBie;
    }

    public String getOtherUser_XingBie(){
        return this.OtherUser_XingBie;
    }

    public void setOtherUser_XingMing(String OtherUser_XingMing){
        this.OtherUser_XingMing = OtherUser_XingMing;
    }

    public String getOtherUser_XingMing(){
        return this.OtherUser_XingMing;
    }



    /**
     * Builds a new bean from one JSON object. For each key it lists, it first checks has and then
     * calls getString, so a missing key is skipped and its field stays null. For example,
     * {"Message_Id":"7","OtherUser_Id":"12"} gives a bean whose getMessage_Id() is "7", whose
     * getOtherUser_Id() is "12" and whose other getters return null. A null argument fails with
     * NullPointerException at the first has call. A JSONException from any getString propagates,
     * and the partly filled bean is dropped.
     */
    public static MessageBaoMingBean getBaoMingBean(JSONObject jsonObject) throws JSONException {
       // A fresh instance per call, so beans from separate calls never share state. Every field
       // starts null and only present keys change it.
       MessageBaoMingBean baoMingBean=new MessageBaoMingBean();
        // The has guard skips a missing key, because getString throws JSONException for a missing
        // key and would abort the whole build. has checks only that the key exists, not what type
        // its value holds.
        if (jsonObject.has("ZGBaoMingMessage_BaoMingTime")) {
           baoMingBean.setZGBaoMingMessage_BaoMingTime(jsonObject.getString("ZGBaoMingMessage_BaoMingTime"));
        }
        if (jsonObject.has("ZGBaoMingMessage_BaoMingUserID")) {
           baoMingBean.setZGBaoMingMessage_BaoMingUserID(jsonObject.getString("ZGBaoMingMessage_BaoMingUserID"));
        }
        if (jsonObject.has("ZGBaoMingMessage_BaoMingZGID")) {
           baoMingBean.setZGBaoMingMessage_BaoMingZGID(jsonObject.getString("ZGBaoMingMessage_BaoMingZGID"));
        }
        // The key is copied as text even when it looks like a number. Any numeric use of the ID
        // must parse the returned string.
        if (jsonObject.has("ZGBaoMingMessage_Id")) {
           baoMingBean.setZGBaoMingMessage_Id(jsonObject.getString("ZGBaoMingMessage_Id"));
        }
        if (jsonObject.has("ZGBaoMingMessage_isCheck")) {
           baoMingBean.setZGBaoMingMessage_isCheck(jsonObject.getString("ZGBaoMingMessage_isCheck"));
        }
        if (jsonObject.has("ZGBaoMingMessage_IsRead")) {
           baoMingBean.setZGBaoMingMessage_IsRead(jsonObject.getString("ZGBaoMingMessage_IsRead"));
        }
        if (jsonObject.has("ZGBaoMingMessage_UserCheck")) {
           baoMingBean.setZGBaoMingMessage_UserCheck(jsonObject.getString("ZGBaoMingMessage_UserCheck"));
        }
        if (jsonObject.has("ZGBaoMingMessage_ZGRenId")) {
           baoMingBean.setZGBaoMingMessage_ZGRenId(jsonObject.getString("ZGBaoMingMessage_ZGRenId"));
        }
        // From here the ZGMessage_ keys begin. Each key writes its own field, so the order of
        // these blocks does not change the result, except where the same field is written more
        // than once.
        if (jsonObject.has("ZGMessage_BaoMingZiXun")) {
           baoMingBean.setZGMessage_BaoMingZiXun(jsonObject.getString("ZGMessage_BaoMingZiXun"));
        }
        if (jsonObject.has("ZGMessage_BianHao")) {
           baoMingBean.setZGMessage_BianHao(jsonObject.getString("ZGMessage_BianHao"));
        }
        if (jsonObject.has("ZGMessage_CreateTime")) {
           baoMingBean.setZGMessage_CreateTime(jsonObject.getString("ZGMessage_CreateTime"));
        }
        if (jsonObject.has("ZGMessage_DaiYu")) {
           baoMingBean.setZGMessage_DaiYu(jsonObject.getString("ZGMessage_DaiYu"));
        }
        if (jsonObject.has("ZGMessage_GongZuoDiDian")) {
           baoMingBean.setZGMessage_GongZuoDiDian(jsonObject.getString("ZGMessage_GongZuoDiDian"));
        }
        // The only PlatformUser_ key the factory reads. Its placement among the ZGMessage_ keys
        // has no effect on the outcome.
        if (jsonObject.has("PlatformUser_Id")) {
           baoMingBean.setPlatformUser_Id(jsonObject.getString("PlatformUser_Id"));
        }
        if (jsonObject.has("ZGMessage_Id")) {
            baoMingBean.setZGMessage_Id(jsonObject.getString("ZGMessage_Id"));
        }
        if (jsonObject.has("ZGMessage_JieZhiBaoMing")) {
            baoMingBean.setZGMessage_JieZhiBaoMing(jsonObject.getString("ZGMessage_JieZhiBaoMing"));
        }
        if (jsonObject.has("ZGMessage_KaiGongShiJian")) {
            baoMingBean.setZGMessage_KaiGongShiJian(jsonObject.getString("ZGMessage_KaiGongShiJian"));
        }
        if (jsonObject.has("ZGMessage_LianXiDianHua")) {
            baoMingBean.setZGMessage_LianXiDianHua(jsonObject.getString("ZGMessage_LianXiDianHua"));
        }
        if (jsonObject.has("ZGMessage_LianXiRen")) {
            baoMingBean.setZGMessage_LianXiRen(jsonObject.getString("ZGMessage_LianXiRen"));
        }
        if (jsonObject.has("ZGMessage_QiZhiShiJian")) {
            baoMingBean.setZGMessage_QiZhiShiJian(jsonObject.getString("ZGMessage_QiZhiShiJian"));
        }
        // Read after QiZhiShiJian rather than next to ZGMessage_DaiYu. Either order yields the
        // same bean, since each block writes a different field.
        if (jsonObject.has("ZGMessage_DaiYuDanWei")) {
            baoMingBean.setZGMessage_DaiYuDanWei(jsonObject.getString("ZGMessage_DaiYuDanWei"));
        }
        if (jsonObject.has("ZGMessage_XingBieYaoQiu")) {
            baoMingBean.setZGMessage_XingBieYaoQiu(jsonObject.getString("ZGMessage_XingBieYaoQiu"));
        }
        if (jsonObject.has("ZGMessage_XuQiuLeiXing")) {
            baoMingBean.setZGMessage_XuQiuLeiXing(jsonObject.getString("ZGMessage_XuQiuLeiXing"));
        }
        if (jsonObject.has("ZGMessage_ZGAddressArea")) {
            baoMingBean.setZGMessage_ZGAddressArea(jsonObject.getString("ZGMessage_ZGAddressArea"));
        }
        if (jsonObject.has("ZGMessage_ZGAddressCity")) {
            baoMingBean.setZGMessage_ZGAddressCity(jsonObject.getString("ZGMessage_ZGAddressCity"));
        }
        if (jsonObject.has("ZGMessage_ZGAddressProvince")) {
            baoMingBean.setZGMessage_ZGAddressProvince(jsonObject.getString("ZGMessage_ZGAddressProvince"));
        }
        if (jsonObject.has("ZGMessage_ZGAddressStreet")) {
            baoMingBean.setZGMessage_ZGAddressStreet(jsonObject.getString("ZGMessage_ZGAddressStreet"));
        }
        if (jsonObject.has("ZGMessage_ZhaoGongBiaoTi")) {
            baoMingBean.setZGMessage_ZhaoGongBiaoTi(jsonObject.getString("ZGMessage_ZhaoGongBiaoTi"));
        }
        // Message_LeiXing, Message_Id and MessageRecord_Id are the only Message_ and
        // MessageRecord_ keys read. Every other field under those prefixes stays null after
        // parsing.
        if (jsonObject.has("Message_LeiXing")) {
            baoMingBean.setMessage_LeiXing(jsonObject.getString("Message_LeiXing"));
        }
        if (jsonObject.has("Message_Id")) {
            baoMingBean.setMessage_Id(jsonObject.getString("Message_Id"));
        }
        if (jsonObject.has("MessageRecord_Id")) {
            baoMingBean.setMessageRecord_Id(jsonObject.getString("MessageRecord_Id"));
        }
        if (jsonObject.has("ZGMessage_ZhaoGongMiaoShu")) {
            baoMingBean.setZGMessage_ZhaoGongMiaoShu(jsonObject.getString("ZGMessage_ZhaoGongMiaoShu"));
        }
        // The value goes in as a string. A numeric count must be parsed by the caller, and a
        // missing key leaves the field null rather than zero.
        if (jsonObject.has("ZGMessage_ZhaoGongRenShu")) {
            baoMingBean.setZGMessage_ZhaoGongRenShu(jsonObject.getString("ZGMessage_ZhaoGongRenShu"));
        }
        if (jsonObject.has("OtherUser_AddressCity")) {
            baoMingBean.setOtherUser_AddressCity(jsonObject.getString("OtherUser_AddressCity"));
        }
        if (jsonObject.has("ZGMessage_ZhaoGongBiaoTi")) {
            baoMingBean.setZGMessage_ZhaoGongBiaoTi(jsonObject.getString("ZGMessage_ZhaoGongBiaoTi"));
        }
        if (jsonObject.has("OtherUser_AddressCity")) {
            baoMingBean.setOtherUser_AddressCity(jsonObject.getString("OtherUser_AddressCity"));
        }
        // Here begins the run of OtherUser_ keys for the address and profile fields. Each present
        // key is copied verbatim.
        if (jsonObject.has("OtherUser_AddressCountry")) {
            baoMingBean.setOtherUser_AddressCountry(jsonObject.getString("OtherUser_AddressCountry"));
        }
        if (jsonObject.has("OtherUser_AddressDetail")) {
            baoMingBean.setOtherUser_AddressDetail(jsonObject.getString("OtherUser_AddressDetail"));
        }
        if (jsonObject.has("OtherUser_AddressDistrict")) {
            baoMingBean.setOtherUser_AddressDistrict(jsonObject.getString("OtherUser_AddressDistrict"));
        }
        // Coordinates are copied as strings with no range or format check. A value such as "abc"
        // is stored as-is.
        if (jsonObject.has("OtherUser_AddressLatitude")) {
            baoMingBean.setOtherUser_AddressLatitude(jsonObject.getString("OtherUser_AddressLatitude"));
        }
        if (jsonObject.has("OtherUser_AddressLongitude")) {
            baoMingBean.setOtherUser_AddressLongitude(jsonObject.getString("OtherUser_AddressLongitude"));
        }
        if (jsonObject.has("OtherUser_AddressProvince")) {
            baoMingBean.setOtherUser_AddressProvince(jsonObject.getString("OtherUser_AddressProvince"));
        }
        if (jsonObject.has("OtherUser_HeadPortraitUrl")) {
            baoMingBean.setOtherUser_HeadPortraitUrl(jsonObject.getString("OtherUser_HeadPortraitUrl"));
        }
        // The other party's ID is read from OtherUser_Id. It is distinct from the
        // MessageRecord_OtherUserId field, which the factory never fills.
        if (jsonObject.has("OtherUser_Id")) {
            baoMingBean.setOtherUser_Id(jsonObject.getString("OtherUser_Id"));
        }
      if (jsonObject.has("OtherUser_LianXiFangShi")) {
            baoMingBean.setOtherUser_LianXiFangShi(jsonObject.getString("OtherUser_LianXiFangShi"));
        }
        if (jsonObject.has("OtherUser_NengLiZhanShi")) {
            baoMingBean.setOtherUser_NengLiZhanShi(jsonObject.getString("OtherUser_NengLiZhanShi"));
        }
        // Copied as text with no date parsing. Any format the server sends is preserved exactly.
        if (jsonObject.has("OtherUser_ChuShengRiQi")) {
            baoMingBean.setOtherUser_ChuShengRiQi(jsonObject.getString("OtherUser_ChuShengRiQi"));
        }
        if (jsonObject.has("OtherUser_Nickname")) {
            baoMingBean.setOtherUser_Nickname(jsonObject.getString("OtherUser_Nickname"));
        }
        if (jsonObject.has("OtherUser_Remark")) {
            baoMingBean.setOtherUser_Remark(jsonObject.getString("OtherUser_Remark"));
        }
        // Stored verbatim; no normalisation of spacing or prefixes is done here.
        if (jsonObject.has("OtherUser_ShouJiHao")) {
            baoMingBean.setOtherUser_ShouJiHao(jsonObject.getString("OtherUser_ShouJiHao"));
        }
        if (jsonObject.has("OtherUser_Trades")) {
            baoMingBean.setOtherUser_Trades(jsonObject.getString("OtherUser_Trades"));
        }
        if (jsonObject.has("OtherUser_WeixinHao")) {
            baoMingBean.setOtherUser_WeixinHao(jsonObject.getString("OtherUser_WeixinHao"));
        }
        if (jsonObject.has("OtherUser_WorkExp")) {
            baoMingBean.setOtherUser_WorkExp(jsonObject.getString("OtherUser_WorkExp"));
        }
        if (jsonObject.has("OtherUser_XingBie")) {
            baoMingBean.setOtherUser_XingBie(jsonObject.getString("OtherUser_XingBie"));
        }
        // The last OtherUser_ key read. After it, only ZGMessage_QiShiBaoMing remains.
        if (jsonObject.has("OtherUser_XingMing")) {
            baoMingBean.setOtherUser_XingMing(jsonObject.getString("OtherUser_XingMing"));
        }
        // Read last, after all the OtherUser_ keys. Its position does not affect other fields,
        // since it writes only ZGMessage_QiShiBaoMing.
        if (jsonObject.has("ZGMessage_QiShiBaoMing")) {
            baoMingBean.setZGMessage_QiShiBaoMing(jsonObject.getString("ZGMessage_QiShiBaoMing"));
        }
        // The factory never returns null: with an empty JSONObject the result is a bean whose
        // getters all return null.
        return baoMingBean;
    }
}
