/*
 * Holds a flat record of String properties, each with a getter and a setter and no other logic.
 * Nothing in the class fills it, so callers set each value, and any property left unset reads back
 * as null. Unlike ZGHMessageBean1 it has no JSON factory. It carries SuoZaiDiZhi, ChuShengRiQi and
 * ZgFaBuXianZhi, which that class lacks, and it lacks Column1 and NianLing.
 */
package com.obnonix.model;

public class TuiSong2 {


    /**
     * Every field is a String and starts as null. No setter converts, trims or checks its
     * argument, so null, empty or malformed text passes straight through, and the matching getter
     * returns exactly the reference that was last stored.
     */
    private String Id;
    private String ShouJiHao;
    private String ShouJiYanZheng;
    private String MiMa;
    /**
     * RegisterDate and LastLoginDate are raw text rather than date types, so callers must do any
     * parsing, comparison or formatting themselves, matching whatever text format the values
     * carry.
     */
    private String RegisterDate ;
    private String LastLoginDate;
    private String NickName;
    private String HeadPortraitUrl;
    private String SecurityStamp;
    private String UserName;
    private String XingMing;
    private String XingBie;
    private String SuoZaiDiZhi;
    private String AddressCountry;
    private String AddressProvince;
    private String AddressCity;
    private String AddressDistrict;
    private String AddressDetail;
    /**
     * Latitude and longitude are strings too. Arithmetic needs a parse such as Double.parseDouble,
     * which throws NumberFormatException on non-numeric text and NullPointerException while the
     * field is still null.
     */
    private String AddressLatitude;
    private String AddressLongitude;
    private String LianXiFangShi;
    private String WeixinHao;
    private String ShenFenZhengHao;
    private String UserStatus;
    private String Remark;
    private String Trades;
    private String ServiceArea;
    private String WorkExp;
    /**
     * userPurview is the only field whose name starts with a lower-case letter, so its name is
     * identical to the setter's parameter name.
     */
    private String userPurview;
    private String NengLiZhanShi;
    /**
     * IsRenZheng and IsDongJie hold text rather than boolean values, so a test on them must
     * compare strings, and a null here means the value was never set.
     */
    private String IsRenZheng;
    private String IsDongJie;
    private String ChuShengRiQi;
    private String ZgFaBuXianZhi;

    /**
     * The ChuShengRiQi accessors come first although the field is declared near the end; the order
     * of members has no effect on behaviour.
     */
    public String getChuShengRiQi() {
        return ChuShengRiQi;
    }

    /**
     * Plain assignment works because the parameter starts lower-case and the field upper-case, so
     * the bare name ChuShengRiQi resolves to the field, not the parameter.
     */
    public void setChuShengRiQi(String chuShengRiQi) {
        ChuShengRiQi = chuShengRiQi;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    /**
     * Here this. is required. Without it the statement would assign the parameter to itself and
     * the field would stay null.
     */
    public void setUserPurview(String userPurview) {
        this.userPurview = userPurview;
    }

    public String getNengLiZhanShi() {
        return NengLiZhanShi;
    }

    public void setNengLiZhanShi(String nengLiZhanShi) {
        NengLiZhanShi = nengLiZhanShi;
    }


    public String getIsRenZheng() {
        return IsRenZheng;
    }

    public void setIsRenZheng(String isRenZheng) {
        IsRenZheng = isRenZheng;
    }


    public String getIsDongJie() {
        return IsDongJie;
    }

    public void setIsDongJie(String isDongJie) {
        IsDongJie = isDongJie;
    }

    /**
     * Like every getter here it returns the stored value as is, so callers that want a default for
     * an unset value must test for null.
     */
    public String getZgFaBuXianZhi() {
        return ZgFaBuXianZhi;
    }

    public void setZgFaBuXianZhi(String zgFaBuXianZhi) {
        ZgFaBuXianZhi = zgFaBuXianZhi;
    }
}
