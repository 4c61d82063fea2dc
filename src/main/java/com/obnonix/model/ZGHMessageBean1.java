/*
 * Holds a flat record of String properties and fills it from one JSON object through the static
 * factory getZGHMessageBean1, the only place the class reads input. Each property is copied only
 * when its key is present, so a partial object yields a bean whose other properties stay null.
 * ZGHMessageJsonBean calls the factory once per element of its Table1 array. Apart from Column1
 * and NianLing, every property here also exists in TuiSong2.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZGHMessageBean1 {


    /**
     * The fields are split into two blocks: the first ten here and the rest after the accessors.
     * Java lets accessors use fields declared further down, so the split changes nothing at run
     * time.
     */
    private String Column1;
    private String Id;
    private String ShouJiHao ;
    private String ShouJiYanZheng;
    private String MiMa;
    private String RegisterDate ;
    private String LastLoginDate;
    private String NickName ;
    private String HeadPortraitUrl;
    private String SecurityStamp ;

    /**
     * Like every getter in this class it hands back the stored reference without copying or
     * defaulting, so a key missing from the parsed row shows up here as null.
     */
    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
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

    /**
     * Reads UserName, which is declared further down. This is the first accessor whose field lives
     * in the second block, and like the rest it returns null until the setter or the factory
     * assigns it.
     */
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
     * this. is needed because the field and the parameter share the name userPurview; a bare
     * assignment would leave the field unchanged.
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

    /**
     * NianLing is stored as text like every other field, so any numeric use needs a parse by the
     * caller, which throws on null or non-digit text.
     */
    public String getNianLing() {
        return NianLing;
    }

    public void setNianLing(String nianLing) {
        NianLing = nianLing;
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
     * This is the second field block. The factory writes every field through its setter, so logic
     * added to a setter also applies to JSON input.
     */
    private String UserName ;

    private String XingMing;
    private String XingBie;
    private String AddressCountry;
    private String AddressProvince;
    private String AddressCity;
    private String AddressDistrict;
    private String AddressDetail;
    private String AddressLatitude ;
    private String AddressLongitude ;
    private String LianXiFangShi;
    private String WeixinHao;
    private String ShenFenZhengHao;
    private String UserStatus;
    private String Remark;
    private String Trades;
    private String ServiceArea ;
    private String WorkExp;
    private String userPurview;
    private String NengLiZhanShi;
    private String NianLing;
    private String IsRenZheng;
    private String IsDongJie;

    /**
     * Builds a bean from one JSON row by testing each known key with has before reading it with
     * getString, so absent keys are skipped rather than raising JSONException. Keys not listed are
     * ignored. Example: {"Id":"7","NickName":"a","Extra":1} gives Id "7", NickName "a" and null
     * for every other field.
     */
    public static ZGHMessageBean1 getZGHMessageBean1(JSONObject jsonObject) throws JSONException {
        ZGHMessageBean1 zghMessageBean1 = new ZGHMessageBean1();

        // Each block touches a single field, so the blocks are independent and their order does
        // not matter. A field added to the class stays null on parsed rows until a block like this
        // one is added for its key.
        if (jsonObject.has("Column1")) {
            zghMessageBean1.setColumn1(jsonObject.getString("Column1"));
        }
        if (jsonObject.has("Id")) {
            zghMessageBean1.setId(jsonObject.getString("Id"));
        }
        if (jsonObject.has("ShouJiHao")) {
            zghMessageBean1.setShouJiHao(jsonObject.getString("ShouJiHao"));
        }
        if (jsonObject.has("ShouJiYanZheng")) {
            zghMessageBean1.setShouJiYanZheng(jsonObject.getString("ShouJiYanZheng"));
        }
        if (jsonObject.has("MiMa")) {
            zghMessageBean1.setMiMa(jsonObject.getString("MiMa"));
        }
        // Dates are copied as the raw text the JSON holds. No date parsing happens here, so a
        // value in any format is accepted.
        if (jsonObject.has("RegisterDate")) {
            zghMessageBean1.setRegisterDate(jsonObject.getString("RegisterDate"));
        }
        if (jsonObject.has("LastLoginDate")) {
            zghMessageBean1.setLastLoginDate(jsonObject.getString("LastLoginDate"));
        }
        if (jsonObject.has("NickName")) {
            zghMessageBean1.setNickName(jsonObject.getString("NickName"));
        }
        if (jsonObject.has("HeadPortraitUrl")) {
            zghMessageBean1.setHeadPortraitUrl(jsonObject.getString("HeadPortraitUrl"));
        }
        if (jsonObject.has("SecurityStamp")) {
            zghMessageBean1.setSecurityStamp(jsonObject.getString("SecurityStamp"));
        }
        // UserName is filled from its own key only; nothing derives it from NickName or ShouJiHao
        // when it is absent.
        if (jsonObject.has("UserName")) {
            zghMessageBean1.setUserName(jsonObject.getString("UserName"));
        }
        if (jsonObject.has("XingMing")) {
            zghMessageBean1.setXingMing(jsonObject.getString("XingMing"));
        }
        if (jsonObject.has("XingBie")) {
            zghMessageBean1.setXingBie(jsonObject.getString("XingBie"));
        }
        if (jsonObject.has("AddressCountry")) {
            zghMessageBean1.setAddressCountry(jsonObject.getString("AddressCountry"));
        }
        if (jsonObject.has("AddressProvince")) {
            zghMessageBean1.setAddressProvince(jsonObject.getString("AddressProvince"));
        }
        if (jsonObject.has("AddressCity")) {
            zghMessageBean1.setAddressCity(jsonObject.getString("AddressCity"));
        }
        if (jsonObject.has("AddressDistrict")) {
            zghMessageBean1.setAddressDistrict(jsonObject.getString("AddressDistrict"));
        }
        if (jsonObject.has("AddressDetail")) {
            zghMessageBean1.setAddressDetail(jsonObject.getString("AddressDetail"));
        }
        // Latitude and longitude are read as strings too. The bean never converts them, so a
        // malformed number is only noticed by a caller that parses it.
        if (jsonObject.has("AddressLatitude")) {
            zghMessageBean1.setAddressLatitude(jsonObject.getString("AddressLatitude"));
        }
        if (jsonObject.has("AddressLongitude")) {
            zghMessageBean1.setAddressLongitude(jsonObject.getString("AddressLongitude"));
        }
        if (jsonObject.has("LianXiFangShi")) {
            zghMessageBean1.setLianXiFangShi(jsonObject.getString("LianXiFangShi"));
        }
        if (jsonObject.has("WeixinHao")) {
            zghMessageBean1.setWeixinHao(jsonObject.getString("WeixinHao"));
        }
        if (jsonObject.has("ShenFenZhengHao")) {
            zghMessageBean1.setShenFenZhengHao(jsonObject.getString("ShenFenZhengHao"));
        }
        if (jsonObject.has("UserStatus")) {
            zghMessageBean1.setUserStatus(jsonObject.getString("UserStatus"));
        }
        if (jsonObject.has("Remark")) {
            zghMessageBean1.setRemark(jsonObject.getString("Remark"));
        }
        if (jsonObject.has("Trades")) {
            zghMessageBean1.setTrades(jsonObject.getString("Trades"));
        }
        if (jsonObject.has("ServiceArea")) {
            zghMessageBean1.setServiceArea(jsonObject.getString("ServiceArea"));
        }
        if (jsonObject.has("WorkExp")) {
            zghMessageBean1.setWorkExp(jsonObject.getString("WorkExp"));
        }
        // This key alone starts with a lower-case letter, matching the field name. JSON keys are
        // case-sensitive, so a row carrying UserPurview instead would leave the field null.
        if (jsonObject.has("userPurview")) {
            zghMessageBean1.setUserPurview(jsonObject.getString("userPurview"));
        }
        if (jsonObject.has("NengLiZhanShi")) {
            zghMessageBean1.setNengLiZhanShi(jsonObject.getString("NengLiZhanShi"));
        }
        if (jsonObject.has("NianLing")) {
            zghMessageBean1.setNianLing(jsonObject.getString("NianLing"));
        }
        // IsRenZheng and IsDongJie are stored as the row's text rather than as booleans, so
        // callers must compare strings.
        if (jsonObject.has("IsRenZheng")) {
            zghMessageBean1.setIsRenZheng(jsonObject.getString("IsRenZheng"));
        }
        if (jsonObject.has("IsDongJie")) {
            zghMessageBean1.setIsDongJie(jsonObject.getString("IsDongJie"));
        }

        // The bean is returned even when no key matched, so an empty object {} yields a bean with
        // every field null rather than an error.
        return zghMessageBean1;
    }

}
