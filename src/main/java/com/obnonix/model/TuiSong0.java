/*
 * Holds one record of 29 String properties behind plain getters and setters, with no explicit
 * constructor, no parsing and no other logic. Every field starts null and changes only through its
 * own setter, and no setter touches another field. Related values are kept consistent only by
 * whoever fills the object: the four ZGAddress parts and GongZuoDiDian, ZGJingDu and ZGWeiDu,
 * DaiYu and DaiYuDanWei, and CreateTime and ZGCreateTime.
 */
package com.obnonix.model;

public class TuiSong0 {
    /**
     * Every value is held as a String whatever it contains, including ZGReadNum, ZGSignUpNum,
     * CreateTime and ZGCreateTime. Any numeric or date use needs the caller to parse the text and
     * allow for null.
     */
    private String  BianHao,Id,ZGUserID,ZGCheck,ZhaoGongBiaoTi,XuQiuLeiXing,ZhaoGongRenShu,XingBieYaoQiu,KaiGongShiJian,QiZhiShiJian,
                        JieZhiBaoMing,DaiYu,DaiYuDanWei,GongZuoDiDian,ZGJingDu,ZGWeiDu,ZhaoGongMiaoShu,LianXiRen,LianXiDianHua,
                        XianChangZhaoPian,ZGReadNum,ZGSignUpNum,ZGCreateTime,CreateTime,
                        BaoMingZiXun,ZGAddressProvince,ZGAddressCity,ZGAddressArea,ZGAddressStreet;

    public String getBianHao() {
        return BianHao;
    }

    /**
     * This setter's parameter is spelled with a lowercase first letter, so it differs from the
     * field name and the field can be assigned without this.
     */
    public void setBianHao(String bianHao) {
        BianHao = bianHao;
    }

    /**
     * Id and BianHao are independent fields; setting one never fills the other.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getZGUserID() {
        return ZGUserID;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required. Without it the
     * parameter would be assigned to itself and the field would stay null. The same holds for
     * every setter from here to the end of the class.
     */
    public void setZGUserID(String ZGUserID) {
        this.ZGUserID = ZGUserID;
    }

    public String getZGCheck() {
        return ZGCheck;
    }

    public void setZGCheck(String ZGCheck) {
        this.ZGCheck = ZGCheck;
    }

    public String getZhaoGongBiaoTi() {
        return ZhaoGongBiaoTi;
    }

    public void setZhaoGongBiaoTi(String ZhaoGongBiaoTi) {
        this.ZhaoGongBiaoTi = ZhaoGongBiaoTi;
    }

    public String getXuQiuLeiXing() {
        return XuQiuLeiXing;
    }

    public void setXuQiuLeiXing(String XuQiuLeiXing) {
        this.XuQiuLeiXing = XuQiuLeiXing;
    }

    public String getZhaoGongRenShu() {
        return ZhaoGongRenShu;
    }

    public void setZhaoGongRenShu(String ZhaoGongRenShu) {
        this.ZhaoGongRenShu = ZhaoGongRenShu;
    }

    public String getXingBieYaoQiu() {
        return XingBieYaoQiu;
    }

    public void setXingBieYaoQiu(String XingBieYaoQiu) {
        this.XingBieYaoQiu = XingBieYaoQiu;
    }

    public String getKaiGongShiJian() {
        return KaiGongShiJian;
    }

    public void setKaiGongShiJian(String KaiGongShiJian) {
        this.KaiGongShiJian = KaiGongShiJian;
    }

    public String getQiZhiShiJian() {
        return QiZhiShiJian;
    }

    public void setQiZhiShiJian(String QiZhiShiJian) {
        this.QiZhiShiJian = QiZhiShiJian;
    }

    public String getJieZhiBaoMing() {
        return JieZhiBaoMing;
    }

    public void setJieZhiBaoMing(String JieZhiBaoMing) {
        this.JieZhiBaoMing = JieZhiBaoMing;
    }

    public String getDaiYu() {
        return DaiYu;
    }

    public void setDaiYu(String DaiYu) {
        this.DaiYu = DaiYu;
    }

    public String getDaiYuDanWei() {
        return DaiYuDanWei;
    }

    public void setDaiYuDanWei(String DaiYuDanWei) {
        this.DaiYuDanWei = DaiYuDanWei;
    }

    public String getGongZuoDiDian() {
        return GongZuoDiDian;
    }

    public void setGongZuoDiDian(String GongZuoDiDian) {
        this.GongZuoDiDian = GongZuoDiDian;
    }

    /**
     * ZGJingDu and ZGWeiDu are written independently, so a caller changing one must set the other
     * itself if the two are to match.
     */
    public String getZGJingDu() {
        return ZGJingDu;
    }

    public void setZGJingDu(String ZGJingDu) {
        this.ZGJingDu = ZGJingDu;
    }

    public String getZGWeiDu() {
        return ZGWeiDu;
    }

    public void setZGWeiDu(String ZGWeiDu) {
        this.ZGWeiDu = ZGWeiDu;
    }

    public String getZhaoGongMiaoShu() {
        return ZhaoGongMiaoShu;
    }

    public void setZhaoGongMiaoShu(String ZhaoGongMiaoShu) {
        this.ZhaoGongMiaoShu = ZhaoGongMiaoShu;
    }

    public String getLianXiRen() {
        return LianXiRen;
    }

    public void setLianXiRen(String LianXiRen) {
        this.LianXiRen = LianXiRen;
    }

    public String getLianXiDianHua() {
        return LianXiDianHua;
    }

    public void setLianXiDianHua(String LianXiDianHua) {
        this.LianXiDianHua = LianXiDianHua;
    }

    public String getXianChangZhaoPian() {
        return XianChangZhaoPian;
    }

    public void setXianChangZhaoPian(String XianChangZhaoPian) {
        this.XianChangZhaoPian = XianChangZhaoPian;
    }

    public String getZGReadNum() {
        return ZGReadNum;
    }

    public void setZGReadNum(String ZGReadNum) {
        this.ZGReadNum = ZGReadNum;
    }

    public String getZGSignUpNum() {
        return ZGSignUpNum;
    }

    public void setZGSignUpNum(String ZGSignUpNum) {
        this.ZGSignUpNum = ZGSignUpNum;
    }

    /**
     * ZGCreateTime and CreateTime are separate fields with separate accessors; writing either
     * leaves the other unchanged.
     */
    public String getZGCreateTime() {
        return ZGCreateTime;
    }

    public void setZGCreateTime(String ZGCreateTime) {
        this.ZGCreateTime = ZGCreateTime;
    }

    public String getBaoMingZiXun() {
        return BaoMingZiXun;
    }

    public void setBaoMingZiXun(String BaoMingZiXun) {
        this.BaoMingZiXun = BaoMingZiXun;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * The four address parts are stored apart from GongZuoDiDian, and nothing here joins them into
     * it or splits it into them.
     */
    public String getZGAddressProvince() {
        return ZGAddressProvince;
    }

    public void setZGAddressProvince(String ZGAddressProvince) {
        this.ZGAddressProvince = ZGAddressProvince;
    }

    public String getZGAddressCity() {
        return ZGAddressCity;
    }

    public void setZGAddressCity(String ZGAddressCity) {
        this.ZGAddressCity = ZGAddressCity;
    }

    public String getZGAddressArea() {
        return ZGAddressArea;
    }

    public void setZGAddressArea(String ZGAddressArea) {
        this.ZGAddressArea = ZGAddressArea;
    }

    public String getZGAddressStreet() {
        return ZGAddressStreet;
    }

    public void setZGAddressStreet(String ZGAddressStreet) {
        this.ZGAddressStreet = ZGAddressStreet;
    }
}
