/*
 * Holds string constants shared across the app: two key names and a set of service endpoint URLs.
 * Each URL joins one base address with a fixed path under "/api", grouped as Account, ZhaoGong,
 * Files or Manage. All values are set once when the class is initialized, so the base address must
 * be chosen before any constant is first read.
 */
package com.obnonix.util;

public class PublicStatic {

    /**
     * Read from the system property only once, during class initialization; changing the property
     * later leaves this and every URL below unchanged. Because this value comes from a method
     * call, the URL constants built from it are not compile-time constants: other classes read
     * them at run time instead of copying them in.
     */
    public static final String ServiceUrl = System.getProperty("obnonix.service.url", "http://203.0.113.1:80");

    /** 保存用户信息 **/
    public static final String USERINFO = "USER_INFO";

    /** 新手引导 **/

    public static final String XINSHOU_YINDAO = "XINSHOUYINDAO";

	public static final String XIUGAIMIMA = ServiceUrl + "/api/Account/XiuGaiMiMa";
    public static final String WODESHENQING =  ServiceUrl + "/api/ZhaoGong/WoDeShenQing";
	public static final String FANHUIZHAOGONGXINXI = ServiceUrl + "/api/ZhaoGong/FanHuiZhaoGongXinXi";
	public static final String GONGZUOZIXUN = ServiceUrl + "/api/ZhaoGong/GongZuoZiXun";
	public static final String ZHAOGONGXIANGXI = ServiceUrl + "/api/ZhaoGong/ZhaoGongXiangXi";
	public static final String FANHUIBAOMINGRENYUAN= ServiceUrl + "/api/ZhaoGong/FanHuiBaoMingRenYuan";
	public static final String ZHAOGONGBAOMINGSHENHE= ServiceUrl + "/api/ZhaoGong/ZhaoGongBaoMingShenHe";
	public static final String FANHUIBAOMINGXINXI= ServiceUrl + "/api/ZhaoGong/FanHuiBaoMingXinXi";
	public static final String SHANCHUXINXI= ServiceUrl + "/api/ZhaoGong/ShanChuXinXi";
	public static final String GETMESSAGERECORDGROUP= ServiceUrl + "/api/ZhaoGong/GetMessageRecordGroup";
	/**
	 * This is the only endpoint under the Files group.
	 */
	public static final String BANBENGENGXIN= ServiceUrl + "/api/Files/GetVersion";
 	public static final String FABUXINXI= ServiceUrl + "/api/ZhaoGong/SaveZhaoGongXinXi";
	public static final String DENGLU= ServiceUrl + "/api/Account/Login";
	public static final String ZHUCE= ServiceUrl + "/api/Account/YongHuZhuCe";
	public static final String TIJIAOYANZHENGMA= ServiceUrl + "/api/Account/TiJiaoYanZhengMa";
	public static final String HUOQUYANZHENGMA= ServiceUrl + "/api/Account/HuoQuYanZhengMa";
	public static final String TIJIAOXINMIMA= ServiceUrl + "/api/Account/TiJiaoXinMiMa";
	public static final String GETMESSAGERECORDLIST= ServiceUrl + "/api/zhaogong/GetMessageRecordList";
	public static final String DELETEMESSAGERECORD= ServiceUrl + "/api/ZhaoGong/DeleteMessageRecord";
	public static final String JIEZHIBAOMING= ServiceUrl + "/api/ZhaoGong/JieZhiZhaoGong";
	public static final String JIAZAIGERENXINXI= ServiceUrl + "/api/Account/JiaZaiXinXi";
	public static final String WANSHANGERENXINXI= ServiceUrl + "/api/Account/WanShanGeRenXinXi";
	public static final String JIANLIBIANJI= ServiceUrl + "/api/Account/JianLiBianJi";
	public static final String BAOMINGXINXI= ServiceUrl + "/api/ZhaoGong/BaoMingXinXi";
	public static final String HUOQUZHAOGONGBAOMINGLIEBIAO= ServiceUrl + "/api/ZhaoGong/HuoQuZhaoGongBaoMingLieBiao";
	/**
	 * These four endpoints use the Manage group; the others use Account or ZhaoGong.
	 */
	public static final String HUOQULUNBOTULIEBIAO= ServiceUrl + "/api/Manage/HuoQuLunBoTuLieBiao";
	public static final String GETXITONGMESSAGERECORDLIST= ServiceUrl + "/api/Manage/GetXiTongMessageRecordList";
	public static final String GETKEFUMESSAGERECORDLIST= ServiceUrl + "/api/Manage/GetKeFuMessageRecordList";
	public static final String SENDMESSAGE= ServiceUrl + "/api/Manage/SendMessage";
    public static final String SHENQINGGUANLIXINXI = ServiceUrl +"/api/ZhaoGong/ShenQingGuanLiXinXi";
}
