/*
 * Holds one sign-up record for a 指工 posting, the posting it refers to, and the person who signed
 * up, all as 51 plain String fields with public getters and setters and no validation. The static
 * factory getZgRenYuanGuanLiBean is the only code here that fills a bean in bulk. It reads each
 * field from the JSON key spelled exactly like the field name, so one flat JSONObject supplies all
 * three groups at once. Keys missing from that object leave their fields null, and no value is
 * parsed or converted, so numbers, times and coordinates reach callers as text.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 包含指工报名的人员信息的实体类
 * */
public class ZGRenYuanGuanLiBean {
    /**
     * The seven ZGBaoMingMessage_ fields describe the sign-up record itself. Like every field in
     * this class, they start null and stay null unless a setter or the JSON factory gives them a
     * value.
     */
    private String ZGBaoMingMessage_Id;          //baomingxinxi        id
    private String ZGBaoMingMessage_IsRead;      //baomingxinxi        是否已阅读
    private String ZGBaoMingMessage_ZGRenId;     //baomingxinxi        ZGRen表的Id
    private String ZGBaoMingMessage_BaoMingTime; //baomingxinxi        报名时间
    private String ZGBaoMingMessage_BaoMingZGID; //baomingxinxi        指工报名表的id
    private String ZGBaoMingMessage_BaoMingUserID;//baomingxinxi       报名人员的id
    /**
     * Only a String is kept here, and no set of allowed status values is enforced. This status is
     * separate from ZGMessage_ZGCheck below, and neither one is derived from the other.
     */
    private String ZGBaoMingMessage_UserCheck;   //baomingxinxi        审核状态
    /**
     * The 27 ZGMessage_ fields, from here down to ZGMessage_JieZhiBaoMing, hold the posting data.
     * A bean built from JSON carries whatever posting values that object contained, independent of
     * any other bean.
     */
    private String ZGMessage_Id;                 //zhigongxinxi        id
    private String ZGMessage_ZGUserID;           //zhigongxinxi        指工发布人员的ID
    private String ZGMessage_ZhaoGongBiaoTi;     //zhigongxinxi        招工标题
    private String ZGMessage_ZhaoGongMiaoShu;    //zhigongxinxi        招工描述
    private String ZGMessage_BaoMingZiXun;       //zhigongxinxi        报名咨询
    private String ZGMessage_XuQiuLeiXing;       //zhigongxinxi        需求类型
    /**
     * Start time and period are stored as the raw text from the source. Any comparison or sorting
     * by date needs the caller to parse them first.
     */
    private String ZGMessage_KaiGongShiJian;     //zhigongxinxi        开工时间
    private String ZGMessage_QiZhiShiJian;       //zhigongxinxi        起止时间
    private String ZGMessage_ZhaoGongRenShu;     //zhigongxinxi        招工人数
    private String ZGMessage_GongZuoDiDian;      //zhigongxinxi        工作地点
    private String ZGMessage_LianXiRen;          //zhigongxinxi        联系人
    private String ZGMessage_LianXiDianHua;      //zhigongxinxi        联系电话
    private String ZGMessage_ZGAddressProvince;  //zhigongxinxi        工地省
    private String ZGMessage_ZGAddressCity;      //zhigongxinxi        工地市
    private String ZGMessage_ZGAddressArea;      //zhigongxinxi        工地县
    private String ZGMessage_ZGAddressStreet;    //zhigongxinxi        工地详细地址(具体到街道)
    /**
     * Longitude and latitude are strings, so map or distance code must convert them itself. For
     * example, Double.parseDouble("116.4") gives 116.4, while a null or non-numeric value would
     * throw there, not here.
     */
    private String ZGMessage_ZGJingDu;           //zhigongxinxi        经度
    private String ZGMessage_ZGWeiDu;            //zhigongxinxi        纬度
    private String ZGMessage_DaiYu;              //zhigongxinxi        待遇
    private String ZGMessage_DaiYuDanWei;        //zhigongxinxi        待遇单位
    private String ZGMessage_XingBieYaoQiu;      //zhigongxinxi        性别要求
    private String ZGMessage_CreateTime;         //zhigongxinxi        创建时间
    private String ZGMessage_BianHao;            //zhigongxinxi        招工信息编号
    private String ZGMessage_XianChangZhaoPian;  //zhigongxinxi        现场照片
    private String ZGMessage_ZGCheck;            //zhigongxinxi        审核状态
    /**
     * The read count is a String snapshot. Nothing in this class increments it or keeps it in step
     * with the server.
     */
    private String ZGMessage_ZGReadNum;          //zhigongxinxi        阅读数
    private String ZGMessage_JieZhiBaoMing;      //zhigongxinxi        截至报名时间
    /**
     * The 17 BaoMingRen_ fields, down to BaoMingRen_NengLiZhanShi, hold the applicant's profile as
     * copied from the same JSON object.
     */
    private String BaoMingRen_XingMing;          //指工  //baomingrenyuanxinxi 姓名
    private String BaoMingRen_XingBie;           //指工  //baomingrenyuanxinxi 性别
    private String BaoMingRen_ChuShengRiQi;      //指工  //baomingrenyuanxinxi 出生日期
    private String BaoMingRen_ShouJiYanZheng;    //指工  //baomingrenyuanxinxi 手机号验证
    private String BaoMingRen_Trades;            //指工  //baomingrenyuanxinxi 行业类型
    private String BaoMingRen_ShouJiHao;         //指工  //baomingrenyuanxinxi 手机号
    private String BaoMingRen_ShenFenZhengHao;   //指工  //baomingrenyuanxinxi 身份证号
    private String BaoMingRen_WeixinHao;         //指工  //baomingrenyuanxinxi 微信号
    private String BaoMingRen_LianXiFangShi;     //指工  //baomingrenyuanxinxi 其他联系方式
    private String BaoMingRen_HeadPortraitUrl;   //指工  //baomingrenyuanxinxi 头像URL
    private String BaoMingRen_WorkExp;           //指工  //baomingrenyuanxinxi 工作经验
    private String BaoMingRen_Id;                //指工  //baomingrenyuanxinxi 注册用户名Id
    private String BaoMingRen_RegisterDate;      //指工  //baomingrenyuanxinxi 注册日期
    private String BaoMingRen_LastLoginDate;     //指工  //baomingrenyuanxinxi 上次登录日期
    private String BaoMingRen_AddressDetail;     //指工  //baomingrenyuanxinxi 地址详情
    private String BaoMingRen_Remark;            //指工  //baomingrenyuanxinxi 备注
    private String BaoMingRen_NengLiZhanShi;    //指工   //baomingrenyuanxinxi 能力展示

    /**
     * The accessors below only store and return the reference. They accept null, so passing null
     * clears a field, and no setter checks length, format or consistency with other fields.
     */
    public void setZGBaoMingMessage_BaoMingTime(String ZGBaoMingMessage_BaoMingTime) {
        this.ZGBaoMingMessage_BaoMingTime = ZGBaoMingMessage_BaoMingTime;
    }
    public String getZGBaoMingMessage_BaoMingTime(){
        return ZGBaoMingMessage_BaoMingTime;
    }
    public void setZGBaoMingMessage_BaoMingUserID(String ZGBaoMingMessage_BaoMingUserID) {
        this.ZGBaoMingMessage_BaoMingUserID = ZGBaoMingMessage_BaoMingUserID;
    }
    public String getZGBaoMingMessage_BaoMingUserID(){
        return ZGBaoMingMessage_BaoMingUserID;
    }
    public void setZGBaoMingMessage_BaoMingZGID(String ZGBaoMingMessage_BaoMingZGID) {
        this.ZGBaoMingMessage_BaoMingZGID = ZGBaoMingMessage_BaoMingZGID;
    }
    public String getZGBaoMingMessage_BaoMingZGID(){
        return ZGBaoMingMessage_BaoMingZGID;
    }
    public void setZGBaoMingMessage_Id(String ZGBaoMingMessage_Id) {
        this.ZGBaoMingMessage_Id = ZGBaoMingMessage_Id;
    }
    public String getZGBaoMingMessage_Id(){
        return ZGBaoMingMessage_Id;
    }

    /**
     * IsRead is kept as text rather than a boolean. Callers decide which string means read, since
     * the bean never interprets it.
     */
    public void setZGBaoMingMessage_IsRead(String ZGBaoMingMessage_IsRead) {
        this.ZGBaoMingMessage_IsRead = ZGBaoMingMessage_IsRead;
    }
    public String getZGBaoMingMessage_IsRead(){
        return ZGBaoMingMessage_IsRead;
    }
    public void setZGBaoMingMessage_UserCheck(String ZGBaoMingMessage_UserCheck) {
        this.ZGBaoMingMessage_UserCheck = ZGBaoMingMessage_UserCheck;
    }
    public String getZGBaoMingMessage_UserCheck(){
        return ZGBaoMingMessage_UserCheck;
    }
    public void setZGBaoMingMessage_ZGRenId(String ZGBaoMingMessage_ZGRenId) {
        this.ZGBaoMingMessage_ZGRenId = ZGBaoMingMessage_ZGRenId;
    }
    public String getZGBaoMingMessage_ZGRenId(){
        return ZGBaoMingMessage_ZGRenId;
    }
    /**
     * The ZGMessage_ accessors follow, arranged alphabetically by field name rather than in
     * declaration order, matching the order the factory reads them.
     */
    public void setZGMessage_BaoMingZiXun(String ZGMessage_BaoMingZiXun) {
        this.ZGMessage_BaoMingZiXun = ZGMessage_BaoMingZiXun;
    }
    public String getZGMessage_BaoMingZiXun(){
        return ZGMessage_BaoMingZiXun;
    }
    public void setZGMessage_BianHao(String ZGMessage_BianHao) {
        this.ZGMessage_BianHao = ZGMessage_BianHao;
    }
    public String getZGMessage_BianHao(){
        return ZGMessage_BianHao;
    }
    public void setZGMessage_CreateTime(String ZGMessage_CreateTime) {
        this.ZGMessage_CreateTime = ZGMessage_CreateTime;
    }
    public String getZGMessage_CreateTime(){
        return ZGMessage_CreateTime;
    }
    public void setZGMessage_DaiYu(String ZGMessage_DaiYu) {
        this.ZGMessage_DaiYu = ZGMessage_DaiYu;
    }
    public String getZGMessage_DaiYu(){
        return ZGMessage_DaiYu;
    }
    public void setZGMessage_DaiYuDanWei(String ZGMessage_DaiYuDanWei) {
        this.ZGMessage_DaiYuDanWei = ZGMessage_DaiYuDanWei;
    }
    public String getZGMessage_DaiYuDanWei(){
        return ZGMessage_DaiYuDanWei;
    }
    public void setZGMessage_GongZuoDiDian(String ZGMessage_GongZuoDiDian) {
        this.ZGMessage_GongZuoDiDian = ZGMessage_GongZuoDiDian;
    }
    public String getZGMessage_GongZuoDiDian(){
        return ZGMessage_GongZuoDiDian;
    }
    public void setZGMessage_Id(String ZGMessage_Id) {
        this.ZGMessage_Id = ZGMessage_Id;
    }
    public String getZGMessage_Id(){
        return ZGMessage_Id;
    }
    /**
     * The sign-up deadline is plain text. The bean never compares it with the current time, so any
     * "closed" check belongs to the caller.
     */
    public void setZGMessage_JieZhiBaoMing(String ZGMessage_JieZhiBaoMing) {
        this.ZGMessage_JieZhiBaoMing = ZGMessage_JieZhiBaoMing;
    }
    public String getZGMessage_JieZhiBaoMing(){
        return ZGMessage_JieZhiBaoMing;
    }
    public void setZGMessage_KaiGongShiJian(String ZGMessage_KaiGongShiJian) {
        this.ZGMessage_KaiGongShiJian = ZGMessage_KaiGongShiJian;
    }
    public String getZGMessage_KaiGongShiJian(){
        return ZGMessage_KaiGongShiJian;
    }
    /**
     * Keeping the phone number as a String preserves leading zeros and a leading plus sign, which
     * a numeric type would drop.
     */
    public void setZGMessage_LianXiDianHua(String ZGMessage_LianXiDianHua) {
        this.ZGMessage_LianXiDianHua = ZGMessage_LianXiDianHua;
    }
    public String getZGMessage_LianXiDianHua(){
        return ZGMessage_LianXiDianHua ;
    }
    public void setZGMessage_LianXiRen(String ZGMessage_LianXiRen) {
        this.ZGMessage_LianXiRen = ZGMessage_LianXiRen;
    }
    public String getZGMessage_LianXiRen(){
        return ZGMessage_LianXiRen;
    }
    public void setZGMessage_QiZhiShiJian(String ZGMessage_QiZhiShiJian) {
        this.ZGMessage_QiZhiShiJian = ZGMessage_QiZhiShiJian;
    }
    public String getZGMessage_QiZhiShiJian(){
        return ZGMessage_QiZhiShiJian;
    }
    public void setZGMessage_XianChangZhaoPian(String ZGMessage_XianChangZhaoPian) {
        this.ZGMessage_XianChangZhaoPian = ZGMessage_XianChangZhaoPian;
    }
    public String getZGMessage_XianChangZhaoPian(){
        return ZGMessage_XianChangZhaoPian;
    }
    public void setZGMessage_XingBieYaoQiu(String ZGMessage_XingBieYaoQiu) {
        this.ZGMessage_XingBieYaoQiu = ZGMessage_XingBieYaoQiu;
    }
    public String getZGMessage_XingBieYaoQiu(){
        return ZGMessage_XingBieYaoQiu;
    }
    public void setZGMessage_XuQiuLeiXing(String ZGMessage_XuQiuLeiXing) {
        this.ZGMessage_XuQiuLeiXing = ZGMessage_XuQiuLeiXing;
    }
    public String getZGMessage_XuQiuLeiXing(){
        return ZGMessage_XuQiuLeiXing;
    }
    public void setZGMessage_ZGAddressArea(String ZGMessage_ZGAddressArea) {
        this.ZGMessage_ZGAddressArea = ZGMessage_ZGAddressArea;
    }
    public String getZGMessage_ZGAddressArea(){
        return ZGMessage_ZGAddressArea;
    }
    public void setZGMessage_ZGAddressCity(String ZGMessage_ZGAddressCity) {
        this.ZGMessage_ZGAddressCity = ZGMessage_ZGAddressCity;
    }
    public String getZGMessage_ZGAddressCity(){
        return ZGMessage_ZGAddressCity;
    }
    public void setZGMessage_ZGAddressProvince(String ZGMessage_ZGAddressProvince) {
        this.ZGMessage_ZGAddressProvince = ZGMessage_ZGAddressProvince;
    }
    public String getZGMessage_ZGAddressProvince(){
        return ZGMessage_ZGAddressProvince;
    }
    public void setZGMessage_ZGAddressStreet(String ZGMessage_ZGAddressStreet) {
        this.ZGMessage_ZGAddressStreet = ZGMessage_ZGAddressStreet;
    }
    public String getZGMessage_ZGAddressStreet(){
        return ZGMessage_ZGAddressStreet;
    }
    public void setZGMessage_ZGCheck(String ZGMessage_ZGCheck) {
        this.ZGMessage_ZGCheck = ZGMessage_ZGCheck;
    }
    public String getZGMessage_ZGCheck(){
        return ZGMessage_ZGCheck;
    }
    public void setZGMessage_ZGJingDu(String ZGMessage_ZGJingDu) {
        this.ZGMessage_ZGJingDu = ZGMessage_ZGJingDu;
    }
    public String getZGMessage_ZGJingDu(){
        return ZGMessage_ZGJingDu;
    }
    public void setZGMessage_ZGReadNum(String ZGMessage_ZGReadNum) {
        this.ZGMessage_ZGReadNum = ZGMessage_ZGReadNum;
    }
    public String getZGMessage_ZGReadNum(){
        return ZGMessage_ZGReadNum;
    }
    public void setZGMessage_ZGUserID(String ZGMessage_ZGUserID) {
        this.ZGMessage_ZGUserID = ZGMessage_ZGUserID;
    }
    public String getZGMessage_ZGUserID(){
        return ZGMessage_ZGUserID;
    }
    public void setZGMessage_ZGWeiDu(String ZGMessage_ZGWeiDu) {
        this.ZGMessage_ZGWeiDu = ZGMessage_ZGWeiDu;
    }
    public String getZGMessage_ZGWeiDu(){
        return ZGMessage_ZGWeiDu;
    }
    public void setZGMessage_ZhaoGongBiaoTi(String ZGMessage_ZhaoGongBiaoTi) {
        this.ZGMessage_ZhaoGongBiaoTi = ZGMessage_ZhaoGongBiaoTi;
    }
    public String getZGMessage_ZhaoGongBiaoTi(){
        return ZGMessage_ZhaoGongBiaoTi;
    }
    public void setZGMessage_ZhaoGongMiaoShu(String ZGMessage_ZhaoGongMiaoShu) {
        this.ZGMessage_ZhaoGongMiaoShu = ZGMessage_ZhaoGongMiaoShu;
    }
    public String getZGMessage_ZhaoGongMiaoShu(){
        return ZGMessage_ZhaoGongMiaoShu;
    }
    /**
     * The head count is text. Arithmetic needs Integer.parseInt, which would throw
     * NumberFormatException on a non-numeric value such as an empty string.
     */
    public void setZGMessage_ZhaoGongRenShu(String ZGMessage_ZhaoGongRenShu) {
        this.ZGMessage_ZhaoGongRenShu = ZGMessage_ZhaoGongRenShu;
    }
    public String getZGMessage_ZhaoGongRenShu(){
        return ZGMessage_ZhaoGongRenShu;
    }
    /**
     * The BaoMingRen_ accessors follow, again in alphabetical order, mirroring the last block of
     * the factory.
     */
    public void setBaoMingRen_AddressDetail(String BaoMingRen_AddressDetail) {
        this.BaoMingRen_AddressDetail = BaoMingRen_AddressDetail;
    }
    public String getBaoMingRen_AddressDetail(){
        return BaoMingRen_AddressDetail;
    }
    public void setBaoMingRen_ChuShengRiQi(String BaoMingRen_ChuShengRiQi) {
        this.BaoMingRen_ChuShengRiQi = BaoMingRen_ChuShengRiQi;
    }
    public String getBaoMingRen_ChuShengRiQi(){
        return BaoMingRen_ChuShengRiQi;
    }
    public void setBaoMingRen_HeadPortraitUrl(String BaoMingRen_HeadPortraitUrl) {
        this.BaoMingRen_HeadPortraitUrl = BaoMingRen_HeadPortraitUrl;
    }
    public String getBaoMingRen_HeadPortraitUrl(){
        return BaoMingRen_HeadPortraitUrl;
    }
    public void setBaoMingRen_Id(String BaoMingRen_Id) {
        this.BaoMingRen_Id = BaoMingRen_Id;
    }
    public String getBaoMingRen_Id(){
        return BaoMingRen_Id;
    }
    public void setBaoMingRen_LastLoginDate(String BaoMingRen_LastLoginDate) {
        this.BaoMingRen_LastLoginDate = BaoMingRen_LastLoginDate;
    }
    public String getBaoMingRen_LastLoginDate(){
        return BaoMingRen_LastLoginDate;
    }
    public void setBaoMingRen_LianXiFangShi(String BaoMingRen_LianXiFangShi) {
        this.BaoMingRen_LianXiFangShi = BaoMingRen_LianXiFangShi;
    }
    public String getBaoMingRen_LianXiFangShi(){
        return BaoMingRen_LianXiFangShi;
    }
    public void setBaoMingRen_NengLiZhanShi(String BaoMingRen_NengLiZhanShi) {
        this.BaoMingRen_NengLiZhanShi = BaoMingRen_NengLiZhanShi;
    }
    public String getBaoMingRen_NengLiZhanShi(){
        return BaoMingRen_NengLiZhanShi;
    }
    public void setBaoMingRen_RegisterDate(String BaoMingRen_RegisterDate) {
        this.BaoMingRen_RegisterDate = BaoMingRen_RegisterDate;
    }
    public String getBaoMingRen_RegisterDate(){
        return BaoMingRen_RegisterDate;
    }
    public void setBaoMingRen_Remark(String BaoMingRen_Remark) {
        this.BaoMingRen_Remark = BaoMingRen_Remark;
    }
    public String getBaoMingRen_Remark(){
        return BaoMingRen_Remark;
    }
    /**
     * The ID number is returned exactly as stored, with no masking or format check applied in this
     * class.
     */
    public void setBaoMingRen_ShenFenZhengHao(String BaoMingRen_ShenFenZhengHao) {
        this.BaoMingRen_ShenFenZhengHao = BaoMingRen_ShenFenZhengHao;
    }
    public String getBaoMingRen_ShenFenZhengHao(){
        return BaoMingRen_ShenFenZhengHao ;
    }
    public void setBaoMingRen_ShouJiHao(String BaoMingRen_ShouJiHao) {
        this.BaoMingRen_ShouJiHao = BaoMingRen_ShouJiHao;
    }
    public String getBaoMingRen_ShouJiHao(){
        return BaoMingRen_ShouJiHao;
    }
    public void setBaoMingRen_ShouJiYanZheng(String BaoMingRen_ShouJiYanZheng) {
        this.BaoMingRen_ShouJiYanZheng = BaoMingRen_ShouJiYanZheng;
    }
    public String getBaoMingRen_ShouJiYanZheng(){
        return BaoMingRen_ShouJiYanZheng;
    }
    public void setBaoMingRen_Trades(String BaoMingRen_Trades) {
        this.BaoMingRen_Trades = BaoMingRen_Trades;
    }
    public String getBaoMingRen_Trades(){
        return BaoMingRen_Trades;
    }
    public void setBaoMingRen_WeixinHao(String BaoMingRen_WeixinHao) {
        this.BaoMingRen_WeixinHao = BaoMingRen_WeixinHao;
    }
    public String getBaoMingRen_WeixinHao(){
        return BaoMingRen_WeixinHao;
    }
    public void setBaoMingRen_WorkExp(String BaoMingRen_WorkExp) {
        this.BaoMingRen_WorkExp = BaoMingRen_WorkExp;
    }
    public String getBaoMingRen_WorkExp(){
        return BaoMingRen_WorkExp;
    }
    public void setBaoMingRen_XingBie(String BaoMingRen_XingBie) {
        this.BaoMingRen_XingBie = BaoMingRen_XingBie;
    }
    public String getBaoMingRen_XingBie(){
        return BaoMingRen_XingBie;
    }
    /**
     * This is the last accessor pair. Within this class, only the static factory below calls the
     * setters.
     */
    public void setBaoMingRen_XingMing(String BaoMingRen_XingMing) {
        this.BaoMingRen_XingMing = BaoMingRen_XingMing;
    }
    public String getBaoMingRen_XingMing(){
        return BaoMingRen_XingMing;
    }

    /**
     * Builds a new bean from a flat JSONObject whose keys equal the field names. jo must not be
     * null, because the first jo.has call would throw NullPointerException. Each of the 51 fields
     * is guarded by has() before getString(), because getString on a missing key throws
     * JSONException; the guard lets absent keys simply leave the field null. If getString rejects
     * a value that is present, the JSONException leaves the method and the partly filled bean is
     * lost. Example: {"ZGMessage_Id":"12","BaoMingRen_Id":"7"} gives those two fields set and the
     * other 49 null.
     */
    public static ZGRenYuanGuanLiBean getZgRenYuanGuanLiBean(JSONObject jo) throws JSONException {
        // A fresh bean is created on every call, and the method keeps no static state. Beans built
        // from different JSON objects therefore never share field values through this factory.
        ZGRenYuanGuanLiBean o = new ZGRenYuanGuanLiBean();
        // Each key string must stay identical to its field name, including case. A misspelled or
        // renamed key raises no error here; has() just returns false and the field silently stays
        // null.
        if (jo.has("ZGBaoMingMessage_BaoMingTime")) {
            o.setZGBaoMingMessage_BaoMingTime(jo.getString("ZGBaoMingMessage_BaoMingTime"));
        }
        if (jo.has("ZGBaoMingMessage_BaoMingUserID")) {
            o.setZGBaoMingMessage_BaoMingUserID(jo.getString("ZGBaoMingMessage_BaoMingUserID"));
        }
        if (jo.has("ZGBaoMingMessage_BaoMingZGID")) {
            o.setZGBaoMingMessage_BaoMingZGID(jo.getString("ZGBaoMingMessage_BaoMingZGID"));
        }
        // Both ZGBaoMingMessage_Id and ZGMessage_Id are read independently from their own keys.
        // The factory does not relate either one to ZGBaoMingMessage_BaoMingZGID.
        if (jo.has("ZGBaoMingMessage_Id")) {
            o.setZGBaoMingMessage_Id(jo.getString("ZGBaoMingMessage_Id"));
        }
        if (jo.has("ZGBaoMingMessage_IsRead")) {
            o.setZGBaoMingMessage_IsRead(jo.getString("ZGBaoMingMessage_IsRead"));
        }
        if (jo.has("ZGBaoMingMessage_UserCheck")) {
            o.setZGBaoMingMessage_UserCheck(jo.getString("ZGBaoMingMessage_UserCheck"));
        }
        if (jo.has("ZGBaoMingMessage_ZGRenId")) {
            o.setZGBaoMingMessage_ZGRenId(jo.getString("ZGBaoMingMessage_ZGRenId"));
        }

        // The posting keys start here. The order of these checks does not affect the result,
        // because each key writes a different field and no step reads a value set by another.
        if (jo.has("ZGMessage_BaoMingZiXun")) {
            o.setZGMessage_BaoMingZiXun(jo.getString("ZGMessage_BaoMingZiXun"));
        }
        if (jo.has("ZGMessage_BianHao")) {
            o.setZGMessage_BianHao(jo.getString("ZGMessage_BianHao"));
        }
        if (jo.has("ZGMessage_CreateTime")) {
            o.setZGMessage_CreateTime(jo.getString("ZGMessage_CreateTime"));
        }
        if (jo.has("ZGMessage_DaiYu")) {
            o.setZGMessage_DaiYu(jo.getString("ZGMessage_DaiYu"));
        }
        if (jo.has("ZGMessage_DaiYuDanWei")) {
            o.setZGMessage_DaiYuDanWei(jo.getString("ZGMessage_DaiYuDanWei"));
        }
        if (jo.has("ZGMessage_GongZuoDiDian")) {
            o.setZGMessage_GongZuoDiDian(jo.getString("ZGMessage_GongZuoDiDian"));
        }
        // If the JSON lacks this key, the bean has no posting id even when other posting fields
        // are present. Callers that need the id should test it for null.
        if (jo.has("ZGMessage_Id")) {
            o.setZGMessage_Id(jo.getString("ZGMessage_Id"));
        }
        if (jo.has("ZGMessage_JieZhiBaoMing")) {
            o.setZGMessage_JieZhiBaoMing(jo.getString("ZGMessage_JieZhiBaoMing"));
        }
        if (jo.has("ZGMessage_KaiGongShiJian")) {
            o.setZGMessage_KaiGongShiJian(jo.getString("ZGMessage_KaiGongShiJian"));
        }
        if (jo.has("ZGMessage_LianXiDianHua")) {
            o.setZGMessage_LianXiDianHua(jo.getString("ZGMessage_LianXiDianHua"));
        }
        if (jo.has("ZGMessage_LianXiRen")) {
            o.setZGMessage_LianXiRen(jo.getString("ZGMessage_LianXiRen"));
        }
        if (jo.has("ZGMessage_QiZhiShiJian")) {
            o.setZGMessage_QiZhiShiJian(jo.getString("ZGMessage_QiZhiShiJian"));
        }
        if (jo.has("ZGMessage_XianChangZhaoPian")) {
            o.setZGMessage_XianChangZhaoPian(jo.getString("ZGMessage_XianChangZhaoPian"));
        }
        if (jo.has("ZGMessage_XingBieYaoQiu")) {
            o.setZGMessage_XingBieYaoQiu(jo.getString("ZGMessage_XingBieYaoQiu"));
        }
        if (jo.has("ZGMessage_XuQiuLeiXing")) {
            o.setZGMessage_XuQiuLeiXing(jo.getString("ZGMessage_XuQiuLeiXing"));
        }
        if (jo.has("ZGMessage_ZGAddressArea")) {
            o.setZGMessage_ZGAddressArea(jo.getString("ZGMessage_ZGAddressArea"));
        }
        if (jo.has("ZGMessage_ZGAddressCity")) {
            o.setZGMessage_ZGAddressCity(jo.getString("ZGMessage_ZGAddressCity"));
        }
        if (jo.has("ZGMessage_ZGAddressProvince")) {
            o.setZGMessage_ZGAddressProvince(jo.getString("ZGMessage_ZGAddressProvince"));
        }
        if (jo.has("ZGMessage_ZGAddressStreet")) {
            o.setZGMessage_ZGAddressStreet(jo.getString("ZGMessage_ZGAddressStreet"));
        }
        if (jo.has("ZGMessage_ZGCheck")) {
            o.setZGMessage_ZGCheck(jo.getString("ZGMessage_ZGCheck"));
        }
        // Coordinates are read with getString, so they stay text even when the source sends them
        // as JSON numbers in a library that converts them.
        if (jo.has("ZGMessage_ZGJingDu")) {
            o.setZGMessage_ZGJingDu(jo.getString("ZGMessage_ZGJingDu"));
        }
        // The read count is read as text, like every other field, so a later numeric use needs its
        // own parse.
        if (jo.has("ZGMessage_ZGReadNum")) {
            o.setZGMessage_ZGReadNum(jo.getString("ZGMessage_ZGReadNum"));
        }
        if (jo.has("ZGMessage_ZGUserID")) {
            o.setZGMessage_ZGUserID(jo.getString("ZGMessage_ZGUserID"));
        }
        if (jo.has("ZGMessage_ZGWeiDu")) {
            o.setZGMessage_ZGWeiDu(jo.getString("ZGMessage_ZGWeiDu"));
        }
        if (jo.has("ZGMessage_ZhaoGongBiaoTi")) {
            o.setZGMessage_ZhaoGongBiaoTi(jo.getString("ZGMessage_ZhaoGongBiaoTi"));
        }
        if (jo.has("ZGMessage_ZhaoGongMiaoShu")) {
            o.setZGMessage_ZhaoGongMiaoShu(jo.getString("ZGMessage_ZhaoGongMiaoShu"));
        }
        if (jo.has("ZGMessage_ZhaoGongRenShu")) {
            o.setZGMessage_ZhaoGongRenShu(jo.getString("ZGMessage_ZhaoGongRenShu"));
        }


        // The applicant keys start here and cover all 17 BaoMingRen_ fields, each read only when
        // its key is present.
        if (jo.has("BaoMingRen_AddressDetail")) {
            o.setBaoMingRen_AddressDetail(jo.getString("BaoMingRen_AddressDetail"));
        }
        if (jo.has("BaoMingRen_ChuShengRiQi")) {
            o.setBaoMingRen_ChuShengRiQi(jo.getString("BaoMingRen_ChuShengRiQi"));
        }
        if (jo.has("BaoMingRen_HeadPortraitUrl")) {
            o.setBaoMingRen_HeadPortraitUrl(jo.getString("BaoMingRen_HeadPortraitUrl"));
        }
        if (jo.has("BaoMingRen_Id")) {
            o.setBaoMingRen_Id(jo.getString("BaoMingRen_Id"));
        }
        if (jo.has("BaoMingRen_LastLoginDate")) {
            o.setBaoMingRen_LastLoginDate(jo.getString("BaoMingRen_LastLoginDate"));
        }
        if (jo.has("BaoMingRen_LianXiFangShi")) {
            o.setBaoMingRen_LianXiFangShi(jo.getString("BaoMingRen_LianXiFangShi"));
        }
        if (jo.has("BaoMingRen_NengLiZhanShi")) {
            o.setBaoMingRen_NengLiZhanShi(jo.getString("BaoMingRen_NengLiZhanShi"));
        }
        if (jo.has("BaoMingRen_RegisterDate")) {
            o.setBaoMingRen_RegisterDate(jo.getString("BaoMingRen_RegisterDate"));
        }
        if (jo.has("BaoMingRen_Remark")) {
            o.setBaoMingRen_Remark(jo.getString("BaoMingRen_Remark"));
        }
        // The ID number and mobile number are copied verbatim, with no check of length, digits or
        // verification state.
        if (jo.has("BaoMingRen_ShenFenZhengHao")) {
            o.setBaoMingRen_ShenFenZhengHao(jo.getString("BaoMingRen_ShenFenZhengHao"));
        }
        if (jo.has("BaoMingRen_ShouJiHao")) {
            o.setBaoMingRen_ShouJiHao(jo.getString("BaoMingRen_ShouJiHao"));
        }
        // The phone-verification value is stored as given. Nothing here ties it to
        // BaoMingRen_ShouJiHao or rejects a mismatch.
        if (jo.has("BaoMingRen_ShouJiYanZheng")) {
            o.setBaoMingRen_ShouJiYanZheng(jo.getString("BaoMingRen_ShouJiYanZheng"));
        }
        if (jo.has("BaoMingRen_Trades")) {
            o.setBaoMingRen_Trades(jo.getString("BaoMingRen_Trades"));
        }
        if (jo.has("BaoMingRen_WeixinHao")) {
            o.setBaoMingRen_WeixinHao(jo.getString("BaoMingRen_WeixinHao"));
        }
        if (jo.has("BaoMingRen_WorkExp")) {
            o.setBaoMingRen_WorkExp(jo.getString("BaoMingRen_WorkExp"));
        }
        if (jo.has("BaoMingRen_XingBie")) {
            o.setBaoMingRen_XingBie(jo.getString("BaoMingRen_XingBie"));
        }
        // This is the last key read. After it, every field whose key appears in jo has been
        // copied, and all others remain null.
        if (jo.has("BaoMingRen_XingMing")) {
            o.setBaoMingRen_XingMing(jo.getString("BaoMingRen_XingMing"));
        }


        // The result is never null. If jo contained none of the 51 keys, the returned bean has
        // every field null, so callers cannot tell an empty object from a missing record by the
        // return value alone.
        return o;
    }
}
