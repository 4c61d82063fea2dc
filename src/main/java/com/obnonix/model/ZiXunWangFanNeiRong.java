/*
 * Represents one consultation entry and its reply as eight string fields. getZixunFanNeiRong fills
 * a new instance from a JSONObject the caller has already parsed and located, copying only keys
 * that are present. The caller therefore handles the surrounding reply and any array of entries.
 */
package com.obnonix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiXunWangFanNeiRong {

	/**
	 * All fields stay null until set; the three ids are text, not numbers.
	 */
	private String Id;
	private String ZhaoGongId;
	private String ZhaoGongRenId;
	private String ZiXunRenId;
	private String ZiXunNeiRong;
	private String HuiFuNeiRong;
	private String ZiXunShiJian;
	private String HuiFuShiJian;

	public  String getId() {
		return Id;
	}
	public  void setId(String id) {
		Id = id;
	}
	public  String getZhaoGongId() {
		return ZhaoGongId;
	}
	public  void setZhaoGongId(String zhaoGongId) {
		ZhaoGongId = zhaoGongId;
	}
	public  String getZhaoGongRenId() {
		return ZhaoGongRenId;
	}
	public  void setZhaoGongRenId(String zhaoGongRenId) {
		ZhaoGongRenId = zhaoGongRenId;
	}
	public  String getZiXunRenId() {
		return ZiXunRenId;
	}
	public  void setZiXunRenId(String ziXunRenId) {
		ZiXunRenId = ziXunRenId;
	}
	public  String getZiXunNeiRong() {
		return ZiXunNeiRong;
	}
	public  void setZiXunNeiRong(String ziXunNeiRong) {
		ZiXunNeiRong = ziXunNeiRong;
	}
	public  String getHuiFuNeiRong() {
		return HuiFuNeiRong;
	}
	public  void setHuiFuNeiRong(String huiFuNeiRong) {
		HuiFuNeiRong = huiFuNeiRong;
	}
	public  String getZiXunShiJian() {
		return ZiXunShiJian;
	}
	public  void setZiXunShiJian(String ziXunShiJian) {
		ZiXunShiJian = ziXunShiJian;
	}
	public  String getHuiFuShiJian() {
		return HuiFuShiJian;
	}
	public  void setHuiFuShiJian(String huiFuShiJian) {
		HuiFuShiJian = huiFuShiJian;
	}
	/**
	 * Each key is optional: a missing key leaves its field null instead of throwing, and a null
	 * jsonobj fails at the first has call.
	 */
	public static ZiXunWangFanNeiRong getZixunFanNeiRong(JSONObject jsonobj)
			throws JSONException {
		ZiXunWangFanNeiRong zwfnr = new ZiXunWangFanNeiRong();

		if (jsonobj.has("Id")) {
			zwfnr.setId(jsonobj.getString("Id"));
		}
		
		if (jsonobj.has("ZhaoGongId")) {
			zwfnr.setZhaoGongId(jsonobj.getString("ZhaoGongId"));
		}
		if (jsonobj.has("ZhaoGongRenId")) {
			zwfnr.setZhaoGongRenId(jsonobj.getString("ZhaoGongRenId"));
		}
		if (jsonobj.has("ZiXunRenId")) {
			zwfnr.setZiXunRenId(jsonobj.getString("ZiXunRenId"));
		}
		
		if (jsonobj.has("ZiXunNeiRong")) {
			zwfnr.setZiXunNeiRong(jsonobj.getString("ZiXunNeiRong"));
		}
		if (jsonobj.has("HuiFuNeiRong")) {
			zwfnr.setHuiFuNeiRong(jsonobj.getString("HuiFuNeiRong"));
		}
		if (jsonobj.has("ZiXunShiJian")) {
			zwfnr.setZiXunShiJian(jsonobj.getString("ZiXunShiJian"));
		}
		
		if (jsonobj.has("HuiFuShiJian")) {
			zwfnr.setHuiFuShiJian(jsonobj.getString("HuiFuShiJian"));
		}
		
		// A new object is returned even when no key matched, so an all-null result means the JSON
		// held none of these fields.
		return zwfnr;

	}
}
