/*
 * Holds one city-list entry and parses the whole JSON array of entries in file order.
 */
package com.obnonix.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的一项：拼音首字母、省、市
 */
public class ChoseCityBean {

	private String ltersort;
	private String province;
	private String city;

	/**
	 * 解析 res/raw/city：[{"letter":"H","province":"黑龙江省","city":"哈尔滨市"},...]
	 */
	public static List<ChoseCityBean> getChoseCityBean(String json) throws JSONException {
		// Entries keep their array order; the adapter's letter grouping depends on the file being
		// sorted.
		List<ChoseCityBean> list = new ArrayList<ChoseCityBean>();
		// Malformed text or a missing letter, province or city key throws JSONException, so no
		// partial list is returned.
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			ChoseCityBean bean = new ChoseCityBean();
			bean.ltersort = object.getString("letter");
			bean.province = object.getString("province");
			bean.city = object.getString("city");
			list.add(bean);
		}
		return list;
	}

	public String getLtersort() {
		return ltersort;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
